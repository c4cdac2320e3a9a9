/*
 * Builds a Single that emits one loading Resource carrying data, created anew for each
 * subscription through defer.
 */
package com.zenvitor.android.interactor.utils

import com.zenvitor.android.resource.Resource
import io.reactivex.Single

class RxInteractorUtils {

    companion object {
        fun <T, E> loadingSource(data: T?): Single<Resource<T, E>> {
            return Single.defer { Single.just(Resource.loading<T, E>(data)) }
        }
    }

}
