package com.zenvitor.android.shared_ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creators are looked up by exact class first, with assignable subtypes as a fallback.
 */
class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {// if the given view model was not registered we then find what of registered model classes can be assigned from requested model class

            // If several registered classes match, the last one iterated wins, so the result
            // depends on map order.
            for ((key, value) in creators) {
                // if the registered class is a subtype of modelClass
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                }
            }
        }
        // if the class is still not found
        if (creator == null) throw IllegalArgumentException("Unknown model class: $modelClass")
        // then we get the model in try-catch block
        try {
            // The cast is unchecked; provider failures are rethrown wrapped in RuntimeException.
            return creator.get() as T// ViewModel is get from the creators map
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
