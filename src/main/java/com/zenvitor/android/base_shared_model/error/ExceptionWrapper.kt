package com.zenvitor.android.base_shared_model.error

object ExceptionWrapper {

    /**
     * A CatException is returned unchanged, and only other throwables go through wrapper, so
     * wrapping never nests. By default another throwable becomes an UNSPECIFIED CatException.
     */
    fun toCatException(cause: Throwable, wrapper: (Throwable) -> CatException = { CatException(ErrorCategory.UNSPECIFIED, it.message, it) }): CatException {
        return if (cause !is CatException) wrapper(cause) else cause
    }

}
