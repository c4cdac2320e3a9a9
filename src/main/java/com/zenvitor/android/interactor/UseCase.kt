package com.zenvitor.android.interactor

import io.reactivex.Completable

/**
 * Fixes the result type to Completable; Arg is the single input type.
 */
abstract class UseCase<Arg> : BaseUseCase<Completable, Arg>()
