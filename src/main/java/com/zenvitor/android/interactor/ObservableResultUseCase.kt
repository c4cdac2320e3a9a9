/*
 * Sets the use case result to an Observable that emits Result items.
 */
package com.zenvitor.android.interactor

import io.reactivex.Observable

abstract class ObservableResultUseCase<Result, Arg> : BaseUseCase<Observable<Result>, Arg>()
