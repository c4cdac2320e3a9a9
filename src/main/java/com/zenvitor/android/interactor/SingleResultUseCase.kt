/*
 * Sets the use case result to a Single of Result.
 */
package com.zenvitor.android.interactor

import io.reactivex.Single

abstract class SingleResultUseCase<Result, Arg> : BaseUseCase<Single<Result>, Arg>()
