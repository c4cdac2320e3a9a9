/*
 * Turns the gateway's logged-user check into a Resource. A returned AuthData becomes a success
 * with no error, and any failure from checkLoggedUser becomes an error result with null data.
 * Callers therefore read the outcome from the Resource status rather than from the Single's error
 * channel.
 */
package com.zenvitor.android.hub_splash.auth

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.interactor.SingleResultUseCase
import com.zenvitor.android.resource.Resource
import io.reactivex.Observable
import io.reactivex.Single

class CheckLoggedInteractor(private val authGateway: AuthGateway) : SingleResultUseCase<Resource<AuthData, CatException>, Unit>() {

    override fun execute(args: Unit): Single<Resource<AuthData, CatException>> {
        return authGateway.checkLoggedUser()
                .map { this.toSuccess(it) }
                .onErrorReturn { this.toError(it) }
    }

    private fun toSuccess(authData: AuthData): Resource<AuthData, CatException> = with(authData) {
        Resource.success(this, null as CatException?)
    }

    /**
     * The throwable goes through ErrorConverterHelper.wrapIfNeeded, so the error slot holds a
     * CatException.
     */
    private fun toError(t: Throwable): Resource<AuthData, CatException> {
        return Resource.error(null, ErrorConverterHelper.wrapIfNeeded(t))
    }
}
