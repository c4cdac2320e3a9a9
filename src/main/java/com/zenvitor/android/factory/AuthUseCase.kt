package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.UseCase
import io.reactivex.Completable

/**
 * Takes Unit as argument and yields Completable, per UseCase.
 */
class AuthUseCase(private val authGateway: AuthGateway) : UseCase<Unit>() {
    /**
     * App init: restores the stored session, so that the first requests carry it.
     */
    override fun execute(args: Unit): Completable = authGateway.restoreSession()
}
