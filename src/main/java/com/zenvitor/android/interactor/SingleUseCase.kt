package com.zenvitor.android.interactor

/**
 * Takes Unit as its argument; Result is returned without any Rx wrapper.
 */
abstract class SingleUseCase<Result> : BaseUseCase<Result, Unit>()
