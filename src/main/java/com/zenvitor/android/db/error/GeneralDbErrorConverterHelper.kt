/*
 * The converter that TradingRepositoryImpl's error handlers pass to
 * ErrorConverterHelper.wrapIfNeeded.
 */
package com.zenvitor.android.db.error

import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory

/**
 * Turns a failure of a database call into a CatException of the DATABASE category, keeping its
 * message and cause.
 */
object GeneralDbErrorConverterHelper {
    /**
     * t.message may be null and is passed on unchanged.
     */
    fun handleException(t: Throwable): CatException =
        CatException(ErrorCategory.DATABASE, t.message, t)
}
