/*
 * Same ViewModel setup as InjectedViewModelActivity, but built on BaseActivity without a child
 * injector or loadData on start. The view model comes from the injected factory in onCreate, and
 * the hooks follow its creation and the activity's destruction.
 */
package com.zenvitor.android.shared_ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

abstract class ViewModelActivity<VM : ViewModel> : BaseActivity() {
    @Inject
    protected lateinit var factory: ViewModelProvider.Factory

    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())

        onViewModelCreated(savedInstanceState)
    }

    override fun onDestroy() {
        onViewModelDestroyed()
        super.onDestroy()
    }

    protected abstract fun getViewModelClass(): Class<VM>

    protected open fun onViewModelCreated(savedInstanceState: Bundle?) { /* stub for override */
    }

    protected open fun onViewModelDestroyed() { /* stub for override */
    }
}
