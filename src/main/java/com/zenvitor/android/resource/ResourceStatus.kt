/*
 * The four states a Resource can hold; isLoading tests for LOADING only.
 */
package com.zenvitor.android.resource

enum class ResourceStatus {
    INITIAL,
    SUCCESS,
    ERROR,
    LOADING
}
