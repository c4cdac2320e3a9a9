/*
 * Broad kinds of failure that a CatException is tagged with.
 */
package com.zenvitor.android.base_shared_model.error

enum class ErrorCategory {
    UNSPECIFIED,
    REMOTE,
    DATABASE,
    ARGUMENTS,
    MEDIA
}
