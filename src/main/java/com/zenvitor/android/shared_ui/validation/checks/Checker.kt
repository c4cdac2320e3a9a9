/*
 * Validation rule that pairs a boolean test of a value with an error value.
 */
package com.zenvitor.android.shared_ui.validation.checks

abstract class Checker<in D, out E> {

    abstract fun check(value: D) : Boolean

    abstract fun error() : E

    companion object
}
