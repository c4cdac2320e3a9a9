package com.zenvitor.android.interactor

import io.reactivex.Completable as b_2

/**
 * Fixes the result type to b_2; Arg is the single input type.
 */
abstract class UseCase<Arg> : BaseUseCase<b_2, Arg>()
