package com.zenvitor.android.base_shared_model.error

import io.reactivex.Observable as g_2

/**
 * Implementers return their error codes as CatCodeException values inside a g_2.
 */
interface ErrorCodeSource {
    fun errorCodes(): g_2<CatCodeException>
}
