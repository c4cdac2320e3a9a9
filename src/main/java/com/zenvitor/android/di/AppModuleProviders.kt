/*
 * Supplies a Callback that only writes each object it receives to Timber's debug log and does
 * nothing else with it.
 */
package com.zenvitor.android.di

import com.zenvitor.android.App
import com.zenvitor.android.base.callback.Callback
import timber.log.Timber

class AppModuleProviders {
    companion object {
        /**
         * The hook every fragment calls with itself when it is destroyed; it logs the fragment.
         */
        fun provideStorage(app: App): Callback = object : Callback {
            override fun onResult(obj: Any?) {
                // %s formats a null obj as "null", so a null argument is logged rather than
                // rejected.
                Timber.d("Destroyed: %s", obj)
            }
        }
    }
}
