package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.UseCase
import io.reactivex.Completable

class GatewayRequestUseCase(private val authGateway: AuthGateway) : UseCase<String>() {

    /**
     * args goes unchanged to sendImpressionLogs; the gateway result is returned as is.
     */
    override fun execute(args: String): Completable {
        return authGateway.sendImpressionLogs(args)
    }

}
