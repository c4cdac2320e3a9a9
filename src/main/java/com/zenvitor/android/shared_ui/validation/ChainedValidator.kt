/*
 * Validates a value with checkers added in a fluent chain, and reports the first failure's error
 * along with whether all checks passed.
 */
package com.zenvitor.android.shared_ui.validation

import com.zenvitor.android.shared_ui.validation.checks.Checker

abstract class ChainedValidator<D, E> : ValidatorChain<D, E>() {

    fun withValidator(checker: Checker<D, E>): ChainedValidator<D, E> {
        addValidator(checker)
        return this
    }

    open fun validate(value: D): Pair<E?, Boolean> {
        val failing = findFailing(value, false)
        // The error is null exactly when the value passed.
        val error = if (failing.isNotEmpty()) failing.first().error() else null
        return error to failing.isEmpty()
    }
}
