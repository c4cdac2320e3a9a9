package com.zenvitor.android.interactor

/**
 * Takes Unit as argument; the result is wrapped in an Observable, per ObservableResultUseCase.
 */
abstract class NoArgObservableResultUseCase<Result> : ObservableResultUseCase<Result, Unit>()
