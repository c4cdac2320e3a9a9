package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.UseCase
import io.reactivex.Completable as b_2

class GatewayRequestUseCase(private val authGateway: AuthGateway) : UseCase<String>() {

    /**
     * args goes unchanged to sendResetPassword; the gateway result is returned as is.
     */
    override fun execute(args: String): b_2 {
        return authGateway.sendResetPassword(args)
    }

}
