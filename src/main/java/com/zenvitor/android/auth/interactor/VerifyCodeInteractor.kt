/*
 * Checks a String and Int pair with AuthGateway.verifyCode and turns the outcome into a stream of
 * Resource values for the caller to render.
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

/**
 * The tuple fields go to verifyCode in order. Subscribers get a loading state, then a success
 * or error Resource.
 */
class VerifyCodeInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Unit, CatException>, Tuple2<String, Int>>() {
    override fun execute(args: Tuple2<String, Int>): Observable<Resource<Unit, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null).toObservable()
        // onErrorReturn turns any failure into a value, so the concatenated Observable completes
        // normally. No error from this step reaches the subscriber's onError.
        val interactorObs = authGateway.verifyCode(args._1, args._2).map { toSuccess(it) }.onErrorReturn { toError(it) }.toObservable()
        // concat waits for the loading source to complete before it subscribes to the gateway
        // stream, which keeps the order loading first, then the result.
        return Observable.concat(loading, interactorObs)

    }
    private fun toSuccess(it: Unit): Resource<Unit, CatException> = Resource.success(it, null)

    /**
     * wrapIfNeeded supplies the CatException that Resource.error takes, and the data slot is left
     * null.
     */
    private fun toError(it: Throwable): Resource<Unit, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))

}
