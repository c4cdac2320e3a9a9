package com.zenvitor.android.base_shared_model.error

object ExceptionWrapper {

    /**
     * A CatException is returned unchanged, and only other throwables go through wrapper, so
     * wrapping never nests.
     */
    fun wrapIfNeeded(cause: Throwable, wrapper: (Throwable) -> CatException): CatException {
        return if (cause !is CatException) wrapper(cause) else cause
    }

}
