/*
 * Logs in through AuthGateway with a pair of Strings and wraps the outcome as Resources: a loading
 * value first, then one success or error.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.support.Tuple2
import io.reactivex.Observable

class LoginInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Unit, CatException>, Tuple2<String, String>>() {
    override fun execute(args: Tuple2<String, String>): Observable<Resource<Unit, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null).toObservable()
        // The tuple's fields go to login in order, so callers must build the pair in the order
        // login expects.
        val interactorObs = authGateway.login(args._1, args._2)
                .map { toSuccess(it) }
                .onErrorReturn { toError(it) }
                .toObservable()
        return Observable.concat(loading, interactorObs)

    }
    private fun toSuccess(it: Unit): Resource<Unit, CatException> = Resource.success(it, null)

    private fun toError(it: Throwable): Resource<Unit, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))

}
