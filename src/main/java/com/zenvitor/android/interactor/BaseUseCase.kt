package com.zenvitor.android.interactor

/**
 * Holds only type parameters; each subclass declares its own execute method.
 */
abstract class BaseUseCase<Result, Arg> {
}
