/*
 * Activity base that shows session errors from SessionViewModel. It observes errorLiveData from
 * view-model creation until destruction, and loadData reruns initApp on each start.
 */
package com.zenvitor.android.shared_ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zenvitor.android.base_shared_model.error.CatException
import javax.inject.Inject

abstract class SessionActivity<VM : SessionViewModel> : InjectedViewModelActivity<VM>() {
    @Inject
    lateinit var holder: EmptyHolder

    private val errorObserver = Observer<CatException> { error -> showError(error) }

    /**
     * clearError runs before onError and delivers null to this same observer; both null checks
     * make that second call do nothing. A message, if present, shows as a long toast.
     */
    private fun showError(error: CatException?) {
        error?.let {
            viewModel.clearError()

            onError(error)
        }

        error?.message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
    }

    protected abstract fun onError(error: CatException?)

    override fun loadData() {
        viewModel.initApp()
    }

    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)

        viewModel.errorLiveData.observe(this, errorObserver)
    }

    override fun onViewModelDestroyed() {
        super.onViewModelDestroyed()

        viewModel.errorLiveData.removeObserver(errorObserver)
    }
}
