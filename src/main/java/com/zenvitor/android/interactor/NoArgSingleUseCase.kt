package com.zenvitor.android.interactor

/**
 * Takes Unit as argument; the result is wrapped in an Observable, per SingleResultUseCase.
 */
abstract class NoArgSingleUseCase<Result> : SingleResultUseCase<Result, Unit>()
