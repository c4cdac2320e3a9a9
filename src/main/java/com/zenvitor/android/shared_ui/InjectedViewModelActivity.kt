/*
 * Activity base that gets its ViewModel from the injected factory in onCreate, after BaseActivity
 * has injected it, and then calls onViewModelCreated. loadData runs on every onStart, and
 * onViewModelDestroyed runs before super.onDestroy.
 */
package com.zenvitor.android.shared_ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

abstract class InjectedViewModelActivity<VM : ViewModel> : InjectedActivity() {
    @Inject
    protected lateinit var factory: ViewModelProvider.Factory

    protected lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This needs factory, so super.onCreate must come first. ViewModelProvider returns the
        // same instance after a configuration change.
        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())

        onViewModelCreated(savedInstanceState)
    }

    override fun onDestroy() {
        onViewModelDestroyed()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    protected abstract fun getViewModelClass(): Class<VM>

    abstract fun loadData()

    protected open fun onViewModelCreated(savedInstanceState: Bundle?) {  /* stub for override */
    }

    protected open fun onViewModelDestroyed() { /* stub for override */
    }
}
