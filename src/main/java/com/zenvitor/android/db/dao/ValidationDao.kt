package com.zenvitor.android.db.dao

import io.reactivex.Completable as b_2
import io.reactivex.Single as k

/**
 * Counts and clears stored validations and signals.
 */
abstract class ValidationDao {
    abstract fun getValidationCount(): k<Int>

    abstract fun getSignalCount(): k<Int>

    abstract fun clearValidations(): b_2
}
