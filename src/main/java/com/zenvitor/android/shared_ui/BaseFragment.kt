/*
 * Base for fragments. It injects dependencies in onAttach before super runs, and after destruction
 * it passes the fragment to the injected Callback. Subclasses must supply logTag.
 */
package com.zenvitor.android.shared_ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenvitor.android.base.callback.Callback
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseFragment : Fragment() {
    @Inject
    protected lateinit var refWatcher: Callback

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The tag the fragment is added under.
     */
    abstract val logTag: String

    override fun onDestroy() {
        super.onDestroy()
        refWatcher.onResult(this)
    }
}
