/*
 * Couples a value with its load status and an optional error, so a caller can handle one object
 * whatever the state. The companion factories fix the status. loading always drops the error,
 * while success and error keep whatever error they are given. equals and hashCode both use all
 * three fields.
 */
package com.zenvitor.android.resource

class Resource<T, E>(val status: ResourceStatus, val data: T?, val error: E?) {

    companion object {
        fun <T, E> success(data: T, error: E?): Resource<T, E> {
            return Resource(ResourceStatus.SUCCESS, data, error)
        }

        /**
         * Both arguments default to null, so initial() yields a state with no data and no error.
         */
        fun <T, E> initial(data: T? = null, error: E? = null): Resource<T, E> {
            return Resource(ResourceStatus.INITIAL, data, error)
        }

        fun <T, E> error(data: T?, error: E?): Resource<T, E> {
            return Resource(ResourceStatus.ERROR, data, error)
        }

        fun <T, E> loading(data: T?): Resource<T, E> {
            return Resource(ResourceStatus.LOADING, data, null)
        }

        fun isLoading(r: Resource<*, *>): Boolean {
            return r.status == ResourceStatus.LOADING
        }
    }

    override fun toString(): String {
        return """Resource(
              status: $status
              data: $data
              error: $error
        )"""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*, *>) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Each step multiplies by 31 before adding; a null field adds 0, so values that equals treats
     * as equal also hash the same.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}
