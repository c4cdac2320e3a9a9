/*
 * Shows an email form that requests a password-recovery code and passes the entered address to the
 * hosting activity once the request succeeds. View setup builds the email validator, then wires
 * click, keyboard-action and text-change streams into a CompositeDisposable that is created in
 * onCreateView and disposed in onDestroyView. A valid, trimmed email goes to the view model, whose
 * LiveData the fragment observes to toggle loading and then either notify the listener or show a
 * Snackbar. The result is reset to initial before observing and after each final outcome, so a
 * replayed SUCCESS or ERROR is not acted on twice.
 */
package com.zenvitor.android.auth.ui.recoverpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.InputFormBinding
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.util.KeyboardHelper
import com.zenvitor.android.shared_ui.util.TextNormalizer
import com.zenvitor.android.shared_ui.validation.TextInputValidator
import com.zenvitor.android.shared_ui.validation.ValidatorFactories
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import com.zenvitor.android.shared_ui.view.interaction.OnFragmentInteractionListener
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RecoverPasswordFragment : ViewModelFragment<RecoverPasswordViewModel>() {
    interface OnCodeSentListener : OnFragmentInteractionListener {
        fun onCodeSent(email: String)
    }

    var listener: OnCodeSentListener? = null
    lateinit var activityContext: Context
    private lateinit var binding: InputFormBinding
    private lateinit var uiDisposables: CompositeDisposable
    private lateinit var validatorEmail: TextInputValidator<CharSequence>
    private val resultObserver = Observer { resource: Resource<Unit, CatException> -> onRecoverResult(resource) }

    private fun bindRecoverButtons(disposables: CompositeDisposable) {
        // Taps within 500 ms of an accepted tap are dropped, so a double tap sends only one
        // request; the error is cleared and the keyboard hidden before validation runs.
        val sendCode = binding.authRecoverPasswordSendCodeBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext {
                    ValidatorFactories.clearError(binding.authRecoverPasswordEmailTextInput)
                    KeyboardHelper.hideKeyboardFromFragment(activityContext, this)
                }
                .map { TextNormalizer.trim(binding.authRecoverPasswordEmailTextInputEdit.text.toString()) }
                .filter { s: String -> validatorEmail.validate(s).second }
                .subscribe { viewModel.requestVerificationCode(it) }
        val forgotGetBack = binding.authRecoverPasswordForgotGetBackText.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { listener?.onGetBack() }
        // The keyboard's Go action is routed through performClick, so it goes through the same
        // throttle, trimming and validation as a tap on the button.
        val imeDone = binding.authRecoverPasswordEmailTextInputEdit.editorActions { it == EditorInfo.IME_ACTION_GO }
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { binding.authRecoverPasswordSendCodeBtn.performClick() }
        val emailChanges = binding.authRecoverPasswordEmailTextInputEdit.textChanges()
                .skipInitialValue()
                .subscribe { validatorEmail.validateAndFocus(binding.authRecoverPasswordEmailTextInputEdit.text ?: "", false) }
        disposables.addAll(sendCode, forgotGetBack, imeDone, emailChanges)
    }

    private fun onRecoverResult(result: Resource<Unit, CatException>) {
        binding.setLoading(Resource.isLoading(result))
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // Resetting before notifying means that if the observer attaches again, LiveData
                // replays the initial state instead of SUCCESS, so onCodeSent does not fire a
                // second time.
                viewModel.resetVerificationCode()
                // The email is read again from the field and trimmed the same way as for the
                // request, so the listener gets the address that was sent unless the field was
                // edited in between.
                listener?.onCodeSent(TextNormalizer.trim(binding.authRecoverPasswordEmailTextInputEdit.text.toString()))
            }
            ResourceStatus.ERROR -> {
                viewModel.resetVerificationCode()
                // An ERROR resource is expected to carry its exception; if it has none,
                // requireNotNull throws IllegalArgumentException here.
                val exception = requireNotNull(result.error)
                Timber.e(exception)
                showError(exception)
            }
            else -> {
            }
        }
    }

    private fun setupEmailValidator() {
        validatorEmail = ValidatorFactories
                .createEmailValidator(binding.authRecoverPasswordEmailTextInput, binding.authRecoverPasswordEmailTextInputEdit, getString(R.string.auth_sign_in_required_field_error_text), getString(R.string.auth_sign_in_invalid_email_format_text))
    }

    private fun showError(exception: CatException) {
        SnackbarHelper.styleSnackbar(binding.root,
                exception.message ?: getString(R.string.network_error_default), Snackbar.LENGTH_LONG)
                .show()
    }

    override fun getViewModelClass(): Class<RecoverPasswordViewModel> =
        RecoverPasswordViewModel::class.java

    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)
        // Any result left from an earlier view is cleared before observing, because LiveData
        // delivers its current value to a new observer at once.
        viewModel.resetVerificationCode()
        viewModel.getVerificationCode().observe(viewLifecycleOwner, resultObserver)
    }

    override fun onViewDestroyed() {
        viewModel.getVerificationCode().removeObservers(viewLifecycleOwner)
        super.onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The validator has to exist before bindRecoverButtons, whose streams call it; both rely
        // on the binding created in onCreateView.
        setupEmailValidator()
        bindRecoverButtons(uiDisposables)
    }

    override val logTag: String get() {
        return TAG
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnCodeSentListener makes attach throw, rather than
        // leaving results undelivered through a null listener.
        if (context !is OnCodeSentListener) {
            throw RuntimeException(context.toString() + " must implement " + OnCodeSentListener::class.java.toString())
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh composite is made for each view, because a disposed CompositeDisposable also
        // disposes anything added to it later.
        uiDisposables = CompositeDisposable()
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        uiDisposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        val TAG: String = FragmentTags.tagFor(RecoverPasswordFragment::class.java)
        fun newInstance(): RecoverPasswordFragment {
            return RecoverPasswordFragment()
        }
    }
}
