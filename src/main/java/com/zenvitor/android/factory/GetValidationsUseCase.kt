/*
 * Turns the gateway's validations request, with args passed as the logged flag, into a stream of
 * Resource states: first a loading state with no data, then either a success with the validations
 * or an error that holds the wrapped throwable.
 */
package com.zenvitor.android.factory

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.ObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import io.reactivex.Observable

class GetValidationsUseCase(private val authGateway: AuthGateway) : ObservableResultUseCase<Resource<Validations, CatException>, Boolean>() {

    override fun execute(args: Boolean): Observable<Resource<Validations, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Validations, CatException>(null)

        val authSource = authGateway.let {
            // Because of onErrorReturn, a failure reaches subscribers as an error item rather than
            // through onError.
            it.getValidations(logged = args)
                .map { Resource.success(it, null as CatException?) }
                .onErrorReturn { th: Throwable -> Resource.error(null, ErrorConverterHelper.wrapIfNeeded(th)) }
        }

        return Observable.concat(loading.toObservable(), authSource.toObservable())
    }

}
