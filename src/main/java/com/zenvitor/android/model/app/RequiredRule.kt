package com.zenvitor.android.model.app

/**
 * The field must not be empty; message tells the user so.
 */
data class RequiredRule(val message: String)
