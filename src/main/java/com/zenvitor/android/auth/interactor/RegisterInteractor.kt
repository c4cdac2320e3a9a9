/*
 * Registers a new account through AuthGateway from a nine-field tuple and streams the result as
 * Resources: a loading value, then one success or error.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.support.Tuple9
import io.reactivex.Observable

class RegisterInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Unit, CatException>,
        Tuple9<String, String,String, String, String, String, String, String, Boolean>>() {
    override fun execute(args:  Tuple9<String, String,String, String, String, String, String, String, Boolean>):
            Observable<Resource<Unit, CatException>> {
        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null).toObservable()
        // Named arguments tie each tuple position to a register parameter: _1 email, _2 password,
        // _3 firstName, _4 lastName, _5 phone, _6 phonePrefix, _7 country, _8 userIp, _9
        // subscription. Callers must fill the tuple in this order, because swapping any of the
        // eight Strings still compiles.
        val interactorObs = authGateway.register(email = args._1, password = args._2, firstName = args._3, lastName = args._4,
                phone = args._5, phonePrefix = args._6, country = args._7, userIp = args._8, subscription = args._9)
                .map { toSuccess(it) }
                .onErrorReturn { toError(it) }
                .toObservable()
        return Observable.concat(loading, interactorObs)

    }
    private fun toSuccess(it: Unit): Resource<Unit, CatException> = Resource.success(it, null)

    /**
     * Any Throwable is converted with ErrorConverterHelper.wrapIfNeeded before it is stored as the
     * Resource error. The data slot stays null.
     */
    private fun toError(it: Throwable): Resource<Unit, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))

}
