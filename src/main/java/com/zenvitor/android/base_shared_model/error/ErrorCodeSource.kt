package com.zenvitor.android.base_shared_model.error

import io.reactivex.Observable

/**
 * Implementers return their error codes as CatCodeException values inside an Observable.
 */
interface ErrorCodeSource {
    fun errorCodes(): Observable<CatCodeException>
}
