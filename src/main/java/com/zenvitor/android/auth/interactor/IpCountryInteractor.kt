/*
 * Looks up the country for the device's IP as a Single Resource. Unlike the Observable
 * interactors, it emits no loading value, only one success or error.
 */
package com.zenvitor.android.auth.interactor

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.UserGateway
import com.zenvitor.android.interactor.NoArgSingleResultUseCase
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.resource.Resource
import io.reactivex.Single

class IpCountryInteractor constructor(private val generalGateway: UserGateway) : NoArgSingleResultUseCase<Resource<IpCountry,CatException>>() {
    override fun execute(args: Unit): Single<Resource<IpCountry,CatException>> {
        // The cast to CatException? lets the compiler infer the error type parameter of
        // Resource.success. Failures become an error Resource with null data.
        return generalGateway.getIpCountry().map { Resource.success(it, null as CatException?) }.onErrorReturn { Resource.Companion.error(null,ErrorConverterHelper.wrapIfNeeded(it)) }
    }
}
