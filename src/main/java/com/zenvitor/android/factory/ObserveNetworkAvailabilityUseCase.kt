/*
 * Turns the user gateway's network availability stream into Resource states: loading comes first,
 * then one success item for each value the gateway emits.
 */
package com.zenvitor.android.factory

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.gateway.UserGateway
import com.zenvitor.android.interactor.NoArgObservableResultUseCase
import com.zenvitor.android.interactor.utils.RxInteractorUtils
import io.reactivex.Observable

class ObserveNetworkAvailabilityUseCase(private val generalGateway: UserGateway) : NoArgObservableResultUseCase<Resource<Unit, CatException>>() {

    override fun execute(args: Unit): Observable<Resource<Unit, CatException>> {

        val loading = RxInteractorUtils.loadingSource<Unit, CatException>(null)

        val authSource = generalGateway.run {
            observeNetworkAvailability()
                .map { Resource.success(it, null as CatException?) }
                .onErrorReturn { th: Throwable -> Resource.error(null, ErrorConverterHelper.wrapIfNeeded(th)) }
        }

        // concat subscribes to the gateway stream only after loading completes; since
        // onErrorReturn emits its error item and then completes, the first failure ends the
        // stream.
        return Observable.concat(loading.toObservable(), authSource)
    }

}
