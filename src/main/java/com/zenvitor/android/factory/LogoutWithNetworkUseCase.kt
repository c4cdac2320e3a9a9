/*
 * Runs the gateway logout, with args choosing whether the network is used, and reports it as
 * Resource states: first loading with no data, then either a success carrying the logout result or
 * an error with the wrapped throwable.
 */
package com.zenvitor.android.factory

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.BaseUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import io.reactivex.Observable

class LogoutWithNetworkUseCase(private val authGateway: AuthGateway) : BaseUseCase<Observable<Resource<Unit, CatException>>, Boolean>() {

    override fun execute(args: Boolean): Observable<Resource<Unit, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null)

        val authSource = authGateway.run {
            // The cast to CatException? sets the error type parameter, which a bare null cannot
            // supply, and onErrorReturn turns a failure into an error item.
            logout(withNetwork = args)
                .map { Resource.success(it, null as CatException?) }
                .onErrorReturn { th: Throwable -> Resource.error(null, ErrorConverterHelper.wrapIfNeeded(th)) }
        }

        // Emits the loading state first, then the result or the error
        return Observable.concat(loading.toObservable(), authSource.toObservable())
    }

}
