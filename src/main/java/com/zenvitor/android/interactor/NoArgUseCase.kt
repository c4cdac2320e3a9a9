/*
 * Fixes BaseUseCase's second type parameter to Unit, leaving only the Result type for subclasses
 * to choose.
 */
package com.zenvitor.android.interactor

abstract class NoArgUseCase<Result> : BaseUseCase<Result, Unit>()
