/*
 * Changes a password through AuthGateway and reports progress as a stream of Resource values:
 * first a loading value, then one success or error. Every failure is turned into an error
 * Resource, so subscribers do not get onError from the gateway step.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.support.Tuple3
import io.reactivex.Observable

class ChangePasswordInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Unit, CatException>, Tuple3<String, String, Int>>() {
    override fun execute(args: Tuple3<String, String, Int>): Observable<Resource<Unit, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null).toObservable()
        // The three tuple fields go to changePassword in order. onErrorReturn sits after map, so
        // it catches failures from both the gateway and map.
        val interactorObs = authGateway.changePassword(args._1, args._2, args._3).map { toSuccess(it) }.onErrorReturn { toError(it) }.toObservable()
        return Observable.concat(loading, interactorObs)

    }
    private fun toSuccess(it: Unit): Resource<Unit, CatException> = Resource.success(it, null)

    private fun toError(it: Throwable): Resource<Unit, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))

}
