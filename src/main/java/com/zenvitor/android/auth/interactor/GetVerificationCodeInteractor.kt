/*
 * Requests a verification code for the given String through AuthGateway. It emits a loading
 * Resource, then one success or error Resource.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import com.zenvitor.android.resource.Resource
import io.reactivex.Observable

class GetVerificationCodeInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Unit, CatException>, String>() {
    override fun execute(args: String): Observable<Resource<Unit, CatException>> {
        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null).toObservable()
        val interactorObs = authGateway.getVerificationCode(args).map { toSuccess(it) }.onErrorReturn { toError(it) }.toObservable()
        // concat subscribes to the gateway stream only after the loading source completes, so the
        // loading value always comes first. A gateway failure becomes an error Resource instead of
        // ending the stream with onError.
        return Observable.concat(loading, interactorObs)

    }
    private fun toSuccess(it: Unit): Resource<Unit, CatException> = Resource.success(it, null)

    private fun toError(it: Throwable): Resource<Unit, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))
}
