/*
 * Shows either the terms or the privacy text, chosen by a boolean intent extra, and keeps a
 * back-button and retry flow around it. `onViewModelCreated` reads the flag, observes the view
 * model's LiveData and starts a load only when no result is cached yet. `resultObserver` maps each
 * resource onto the binding: the loading flag, the title on success, or a retry snackbar on error.
 * Pressing retry calls `loadTerms` again with the same flag. Toolbar click subscriptions live in
 * `uiDisposables` from `onCreate` until `onDestroy`.
 */
package com.zenvitor.android.auth.ui.terms_conditions

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.TermsConditionsBaseBinding
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.shared_ui.IntentFactory
import com.zenvitor.android.shared_ui.SessionActivity
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SignUpTermsConditionsActivity : SessionActivity<TermsConditionsViewModel>() {

    companion object {
        /**
         * Prefixing the key with the class's simple name keeps it from colliding with extras used
         * by other screens.
         */
        private val EXTRA_IS_PRIVACY = SignUpTermsConditionsActivity::class.java.simpleName + ".ARG_IS_PRIVACY"

        /**
         * The only place the extra is written, so callers must go through here for the privacy
         * flag to reach `onViewModelCreated`.
         */
        fun createIntent(packageContext: Context, isPrivacy: Boolean): Intent =
            IntentFactory.createIntent(packageContext, SignUpTermsConditionsActivity::class.java,
                    bundleOf(EXTRA_IS_PRIVACY to isPrivacy))
    }

    override fun getViewModelClass(): Class<TermsConditionsViewModel> {
        return TermsConditionsViewModel::class.java
    }

    private lateinit var binding: TermsConditionsBaseBinding
    private lateinit var uiDisposables: CompositeDisposable
    private var isPrivacy = false

    /**
     * The loading flag is refreshed for every resource before branching. SUCCESS without data, or
     * ERROR without an error, makes `requireNotNull` throw `IllegalArgumentException`. Any other
     * status only changes the loading flag.
     */
    private val resultObserver = Observer<Resource<String, CatException>> { resource ->
        binding.isLoading = Resource.isLoading(resource)
        when (resource.status) {
            ResourceStatus.SUCCESS -> { // Success
                binding.title = requireNotNull(resource.data)
            }

            ResourceStatus.ERROR -> {
                val error = requireNotNull(resource.error).also { Timber.e(it) }
                showError(error)
            }

            else -> {
            }
        }
    }

    /**
     * Session-level errors reported to this screen end in a logout rather than a message.
     */
    override fun onError(exception: CatException?) {
        viewModel.logoutUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiDisposables = CompositeDisposable()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_terms_conditions)
        bindToolbarTitle()
        bindBackButton(uiDisposables)
    }

    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)
        // A missing extras bundle, or a bundle without the key, both give false, so the terms text
        // is the default.
        isPrivacy = intent.extras?.getBoolean(EXTRA_IS_PRIVACY) ?: false
        viewModel.termsConditionsLiveData.observe(this, resultObserver)
        // When a retained view model already holds a result, for example after a rotation, it is
        // shown again instead of being fetched anew.
        if (viewModel.termsConditionsLiveData.value == null) {
            viewModel.loadTerms(isPrivacy)
        }
    }

    override fun onViewModelDestroyed() {
        viewModel.termsConditionsLiveData.removeObservers(this)
        super.onViewModelDestroyed()
    }

    override fun onDestroy() {
        uiDisposables.dispose()
        super.onDestroy()
    }

    // Toolbar back button clicks (500 ms window, main thread) act as a back press
    private fun bindBackButton(uiDisposables: CompositeDisposable) {
        binding.signUpTermsConditionsToolbar.setBackIcon(R.drawable.ic_toolbar_back)
        uiDisposables.addAll(
            binding.signUpTermsConditionsToolbar.tbTopStartButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    onBackPressed()
                }
        )
    }

    private fun bindToolbarTitle() {
        binding.signUpTermsConditionsToolbar.setText(getString(if (isPrivacy)
            R.string.privacy_title else R.string.terms_title))
    }

    private fun showError(exception: CatException) {
        // Exceptions without a message fall back to the generic network error string.
        val message = exception.message ?: getString(R.string.network_error_default)

        // Retry repeats the same request, so the result arrives through `resultObserver` like the
        // first load.
        SnackbarHelper.makeRetrySnackbar(binding.root, message,
                listener = View.OnClickListener { viewModel.loadTerms(isPrivacy) }).show()
    }
}
