/*
 * Holds an ordered list of checkers and finds which of them fail for a value; subclasses add the
 * checkers and decide how failures are reported.
 */
package com.zenvitor.android.shared_ui.validation

import com.zenvitor.android.shared_ui.validation.checks.Checker

abstract class ValidatorChain<D, E> {

    /**
     * Checkers run in the order they were added; duplicates are kept and run twice.
     */
    private val validators: ArrayList<Checker<D, E>> = ArrayList()

    protected fun addValidator(checker: Checker<D, E>) {
        validators.add(checker)
    }

    // Stops at the first failing checker unless collectAll is set.
    protected open fun findFailing(value: D, collectAll: Boolean): List<Checker<D, E>> {
        val iterator: Iterator<Checker<D, E>> = validators.iterator()
        val failedCheckers: MutableList<Checker<D, E>> = mutableListOf()
        while (iterator.hasNext()) {
            val checker: Checker<D, E> = iterator.next()
            if (!checker.check(value)) {
                if (collectAll.not()) {
                    // Later checkers are not run.
                    return listOf(checker)
                } else {
                    failedCheckers.add(checker)
                }
            }
        }

        // An empty list means every checker passed, which includes the case where no checkers were
        // added.
        return failedCheckers
    }
}
