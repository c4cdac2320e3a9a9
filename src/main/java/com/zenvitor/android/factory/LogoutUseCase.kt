package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.SingleUseCase
import io.reactivex.Completable as b_2

class LogoutUseCase(private val authGateway: AuthGateway) : SingleUseCase<b_2>() {

    /**
     * args is ignored; it only matches the Unit argument type.
     */
    override fun execute(args: Unit): b_2 {
        return authGateway.logout()
    }

}
