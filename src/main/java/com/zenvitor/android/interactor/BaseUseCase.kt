package com.zenvitor.android.interactor

/**
 * Each subclass implements execute; callers run the use case through get.
 */
abstract class BaseUseCase<Result, Arg> {
    abstract fun execute(args: Arg): Result

    fun get(args: Arg): Result = execute(args)
}
