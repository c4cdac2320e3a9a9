package com.zenvitor.android.interactor

/**
 * Takes Unit as argument; the result is wrapped in a Single, per ObservableResultUseCase.
 */
abstract class NoArgSingleResultUseCase<Result> : ObservableResultUseCase<Result, Unit>()
