package com.zenvitor.android.factory

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.interactor.UseCase

/**
 * Takes Unit as argument and yields b_2, per UseCase.
 */
class AuthUseCase(private val authGateway: AuthGateway) : UseCase<Unit>()
