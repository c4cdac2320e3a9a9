package com.zenvitor.android.shared_ui.validation.checks

/**
 * Specific case of {[Checker]} implementation allowing to create checkers
 * more inline way using lambda functions
 */
abstract class FunctionChecker<in D, out E>(private val check: (D) -> Boolean, private val error: () -> E) : Checker<D, E>() {
    /**
     * Inside this class, check and error name the lambdas, not these methods.
     */
    override fun check(value: D) = check.invoke(value)

    override fun error(): E = error.invoke()
}
