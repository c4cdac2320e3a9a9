/*
 * Loads one of two text documents from AuthGateway as a Resource of String: true picks the privacy
 * policy and false the terms.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import com.zenvitor.android.resource.Resource
import io.reactivex.Observable

class PolicyInteractor constructor(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<String, CatException>, Boolean>() {
    override fun execute(args: Boolean): Observable<Resource<String, CatException>> {

        val loading = RxInteractorUtils.loadingSource<String, CatException>(null).toObservable()

        // Both branches share the same map and onErrorReturn steps. Either way, subscribers see a
        // loading value, then the loaded String as success or the wrapped error.
        val interactorObs = if (args) authGateway.getPrivacyPolicy().map {
            toSuccess(
                it
            )
        }.onErrorReturn {
            toError(
                it
            )
        }.toObservable()
        else authGateway.getTerms().map { toSuccess(it) }.onErrorReturn { toError(it) }.toObservable()
        return Observable.concat(loading, interactorObs)

    }
    /**
     * The gateway's String is passed through unchanged. The null second argument means there is no
     * error.
     */
    private fun toSuccess(it: String): Resource<String, CatException> = Resource.success(it,null)

    private fun toError(it: Throwable): Resource<String, CatException> = Resource.error(null, ErrorConverterHelper.wrapIfNeeded(it))
}
