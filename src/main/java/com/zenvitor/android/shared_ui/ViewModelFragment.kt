/*
 * Fragment base whose ViewModel is fetched in onViewCreated, after onAttach has injected the
 * factory. The ViewModel is scoped to the fragment, not its view, and onViewDestroyed runs before
 * super.onDestroyView.
 */
package com.zenvitor.android.shared_ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

abstract class ViewModelFragment<VM : ViewModel> : BaseFragment() {
    @Inject
    protected lateinit var factory: ViewModelProvider.Factory

    protected lateinit var viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so an ImpressionViewModel logs an impression under
        // getScreenName, which is empty by default, each time the view is rebuilt, such as on
        // return from the back stack.
        viewModel = ViewModelProvider(this, factory).get(getViewModelClass())

        (viewModel as? ImpressionViewModel)?.logImpression(getScreenName())

        onViewModelCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        onViewDestroyed()
        super.onDestroyView()

    }

    protected abstract fun getViewModelClass(): Class<VM>
    protected open fun getScreenName(): String = ""

    protected open fun onViewModelCreated(savedInstanceState: Bundle?) { /* stub for override */
    }

    protected open fun onViewDestroyed() { /* stub for override */
    }
}
