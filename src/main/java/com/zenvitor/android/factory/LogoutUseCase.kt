/*
 * Completes when the gateway's restoreSession call completes and ignores its Unit argument; errors
 * pass through unchanged.
 */
package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.NoArgUseCase
import io.reactivex.Completable

class LogoutUseCase(private val authGateway: AuthGateway) : NoArgUseCase<Completable>() {

    override fun execute(args: Unit): Completable {
        return authGateway.restoreSession()
    }

}
