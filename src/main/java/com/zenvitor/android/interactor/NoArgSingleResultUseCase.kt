package com.zenvitor.android.interactor

/**
 * Takes Unit as argument; the result is wrapped in a Single, per SingleResultUseCase.
 */
abstract class NoArgSingleResultUseCase<Result> : SingleResultUseCase<Result, Unit>()
