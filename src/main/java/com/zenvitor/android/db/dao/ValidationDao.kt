package com.zenvitor.android.db.dao

import e.a.b_2
import e.a.k

/**
 * Counts and clears stored validations and signals.
 */
abstract class ValidationDao {
    abstract fun getValidationCount(): k<Int>

    abstract fun getSignalCount(): k<Int>

    abstract fun clearValidations(): b_2
}
