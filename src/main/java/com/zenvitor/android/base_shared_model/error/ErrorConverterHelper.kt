/*
 * Gives error handling a single exception type by turning any Throwable into a CatException:
 * CatExceptions pass through, and others go through the given or default wrapper.
 */
package com.zenvitor.android.base_shared_model.error

object ErrorConverterHelper {

    /**
     * A CatException is returned unchanged, and only other throwables go through wrapper, so
     * wrapping never nests. By default another throwable becomes an UNSPECIFIED CatException.
     */
    fun wrapIfNeeded(cause: Throwable, wrapper: (Throwable) -> CatException = { CatException(ErrorCategory.UNSPECIFIED, it.message, it) }): CatException {
        return if (cause !is CatException) wrapper(cause) else cause
    }

}
