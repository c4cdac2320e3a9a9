/*
 * Drives a sign-in screen: RxBinding streams turn button clicks, keyboard actions and text edits
 * into calls on the view model, and three LiveData observers turn the view model's validation and
 * sign-in results back into validators, loading state, snackbars and navigator callbacks. Field
 * validators are built from server-supplied Validations, fetched silently when the view model
 * first appears and again on demand when a sign-in click finds none loaded. A successful on-demand
 * load re-clicks the sign-in button, so the same click pipeline runs again, now with validators.
 * Each consumed result is reset in the view model so that a recreated view does not replay it.
 */
package com.zenvitor.android.auth.ui.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.FragmentAuthSignInBaseBinding
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.util.KeyboardHelper
import com.zenvitor.android.shared_ui.util.TextNormalizer
import com.zenvitor.android.shared_ui.validation.setMaxLength
import com.zenvitor.android.shared_ui.validation.TextInputValidator
import com.zenvitor.android.shared_ui.validation.ValidatorFactories
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SignInFragment : ViewModelFragment<SignInViewModel>() {
    companion object {
        /**
         * The same tag is exposed through getTag() and logTag.
         */
        private val TAG = FragmentTags.tagFor(SignInFragment::class.java)
        fun getTag() = TAG

        fun newInstance() = SignInFragment()
    }

    /**
     * Set in onAttach and cleared in onDetach; calls go through ?. so a click arriving while
     * detached does nothing.
     */
    var navigator: SignInNavigator? = null
    /**
     * Read only when hiding the keyboard on a sign-in click, so it must be assigned before the
     * first click or that click throws UninitializedPropertyAccessException.
     */
    lateinit var activityContext: Context

    private lateinit var binding: FragmentAuthSignInBaseBinding

    /**
     * Created in onCreateView and disposed in onDestroyView, so each view gets a fresh container;
     * a disposed CompositeDisposable immediately disposes anything added to it.
     */
    private lateinit var uiDisposables: CompositeDisposable
    /**
     * Both stay null until bindValidations runs; canSubmit treats a null password validator as
     * "validations not loaded yet".
     */
    private var emailValidator: TextInputValidator<CharSequence>? = null
    private var passwordValidator: TextInputValidator<CharSequence>? = null

    override fun getViewModelClass(): Class<SignInViewModel> = SignInViewModel::class.java

    private val validationsUpdateObserver = Observer<Resource<Validations, CatException>> {
        handleValidationsUpdate(it)
    }

    private val validationsObserver = Observer<Resource<Validations, CatException>> {
        handleValidationsResult(it)
    }

    private val signInObserver = Observer<Resource<Unit, CatException>> {
        handleSignInResult(it)
    }

    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)
        viewModel.getValidationsLiveData().observe(viewLifecycleOwner, validationsObserver)
        viewModel.getValidationsUpdateLiveData().observe(viewLifecycleOwner, validationsUpdateObserver)
        // The view model outlives the view, so after recreation the earlier update result is
        // redelivered to the new observer and rebinds the validators; only a never-filled update
        // stream triggers a fresh request.
        if (viewModel.getValidationsUpdateLiveData().value == null) {
            viewModel.refreshValidations()
        }
        viewModel.getSignInLiveData().observe(viewLifecycleOwner, signInObserver)
    }

    override fun onViewDestroyed() {
        viewModel.getValidationsLiveData().removeObservers(viewLifecycleOwner)
        viewModel.getValidationsUpdateLiveData().removeObservers(viewLifecycleOwner)
        viewModel.getSignInLiveData().removeObservers(viewLifecycleOwner)
        super.onViewDestroyed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        uiDisposables = CompositeDisposable()
        binding = FragmentAuthSignInBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUiEvents(uiDisposables)
    }

    private fun bindUiEvents(disposables: CompositeDisposable) {
        // throttleFirst passes the first click and drops any within the next 500 ms, e.g. clicks
        // at 0, 200 and 600 ms deliver only 0 and 600. For sign-in, doOnNext runs before the
        // filter, so errors are cleared and the keyboard hidden even when the click is then
        // rejected.
        disposables.addAll(
            binding.authSignInSignInBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext { onSignInClicked(it) }
                .filter { canSubmit(it) }
                .map { collectCredentials(it) }
                .subscribe { submitCredentials(it) },

            binding.authSignInPasswordTextInputEdit.editorActions { it == EditorInfo.IME_ACTION_GO }
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onPasswordDone(it) },

            binding.authSignInEmailTextInputEdit.textChanges()
                .subscribe { onEmailChanged(it) },

            binding.authSignInPasswordTextInputEdit.textChanges()
                .subscribe { onPasswordChanged(it) },

            binding.authSignInForgotPasswordText.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onForgotPasswordClicked(it) },

            binding.authSignInNoAccountText.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onSignUpClicked(it) }
        )
    }

    private fun onForgotPasswordClicked(unit: Unit) {
        navigator?.onForgotPasswordRequested()
    }

    private fun onSignUpClicked(unit: Unit) {
        navigator?.onSignUpRequested()
    }

    private fun onSignInClicked(unit: Unit) {
        clearInputErrors()
        KeyboardHelper.hideKeyboardFromFragment(activityContext, this)
    }

    // Without loaded validations, request them; the sign-in click is repeated once they arrive.
    private fun canSubmit(unit: Unit): Boolean {
        return if (hasPasswordValidator()) {
            isFormValid()
        } else {
            viewModel.loadValidations()
            false
        }
    }

    /**
     * The email goes through TextNormalizer.trim while the password is sent exactly as typed;
     * requireNotNull throws if the password field's text is null.
     */
    private fun collectCredentials(unit: Unit): Tuple2<String, String> {
        val email = TextNormalizer.trim(binding.authSignInEmailTextInputEdit.text.toString())
        val password = requireNotNull(binding.authSignInPasswordTextInputEdit.text).toString()
        return Tuple2(email, password)
    }

    private fun submitCredentials(credentials: Tuple2<String, String>) {
        viewModel.signIn(credentials.first, credentials.second)
    }

    private fun onPasswordDone(actionId: Int) {
        // Routes the keyboard's GO action through the button so it gets the same throttling,
        // validation and lazy validation loading as a tap.
        binding.authSignInSignInBtn.performClick()
    }

    private fun onEmailChanged(text: CharSequence) {
        // On every keystroke, and a no-op until validations have been bound.
        emailValidator?.validateAndFocus(binding.authSignInEmailTextInputEdit.text ?: "", false)
    }

    private fun onPasswordChanged(text: CharSequence) {
        passwordValidator?.validateAndFocus(binding.authSignInPasswordTextInputEdit.text ?: "", false)
    }

    private fun clearInputErrors() {
        ValidatorFactories.clearErrors(binding.authSignInPasswordTextInput, binding.authSignInEmailTextInput)
    }

    /**
     * Each call replaces both validators, so whichever of the background refresh or the on-demand
     * load finishes last decides the rules in force.
     */
    private fun bindValidations(validations: Validations) {
        emailValidator = ValidatorFactories.fromValidationField(
            binding.authSignInEmailTextInput,
            binding.authSignInEmailTextInputEdit,
            validations.login.email)

        // A max length is applied only when the field carries a length constraint; otherwise the
        // field's existing limit is left as it is.
        validations.login.email.length?.let { constraints ->
            binding.authSignInEmailTextInputEdit.setMaxLength(constraints.max)
        }

        passwordValidator = ValidatorFactories.fromValidationField(
            binding.authSignInPasswordTextInput,
            binding.authSignInPasswordTextInputEdit,
            validations.login.password,
            false)

        validations.login.password.length?.let { constraints ->
            binding.authSignInPasswordTextInputEdit.setMaxLength(constraints.max)
        }
    }

    private fun showError(error: CatException) {
        val snackbar = SnackbarHelper.styleSnackbar(
            binding.root,
            error.message ?: getString(R.string.network_error_default),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    private fun handleSignInResult(resource: Resource<Unit, CatException>) {
        binding.setLoading(Resource.isLoading(resource))
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Resetting to the initial state stops LiveData redelivering this SUCCESS or ERROR
                // to the observer of a recreated view, which would navigate or show the snackbar a
                // second time; other statuses only drive the loading flag.
                viewModel.resetSignInState()
                navigator?.onPasswordChanged()
            }
            ResourceStatus.ERROR -> {
                // An ERROR resource without an error throws here.
                val error = requireNotNull(resource.error)
                Timber.e(error)
                showError(error)
                viewModel.resetSignInState()
            }
            else -> {
            }
        }
    }

    private fun isFormValid(): Boolean {
        // arrayOf evaluates every element, so both validate calls run before the check. An element
        // is null when its validator is missing, and all { it == true } treats null as a failure:
        // password valid plus email invalid, or email validator absent, both give false.
        return arrayOf(
            passwordValidator?.validate(binding.authSignInPasswordTextInputEdit.text ?: "")?.second,
            emailValidator?.validate(binding.authSignInEmailTextInputEdit.text ?: "")?.second
        ).all { it == true }
    }

    private fun hasPasswordValidator(): Boolean = passwordValidator != null

    private fun handleValidationsResult(resource: Resource<Validations, CatException>) {
        binding.setLoading(Resource.isLoading(resource))
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val validations = requireNotNull(resource.data)
                bindValidations(validations)
                // Reset before re-clicking so the SUCCESS is not replayed later. The click now
                // finds a password validator, so canSubmit validates instead of requesting
                // validations again.
                viewModel.resetValidations()
                binding.authSignInSignInBtn.performClick()
            }
            ResourceStatus.ERROR -> {
                val error = requireNotNull(resource.error)
                Timber.e(error)
                showError(error)
                viewModel.resetValidations()
            }
            else -> {
            }
        }
    }

    private fun handleValidationsUpdate(resource: Resource<Validations, CatException>) {
        // Background refresh: it shows no loading state or snackbar, and an error is only logged,
        // leaving any existing validators in place.
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val validations = requireNotNull(resource.data)
                bindValidations(validations)
            }
            ResourceStatus.ERROR -> {
                val error = requireNotNull(resource.error)
                Timber.e(error)
            }
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SignInNavigator; attaching to any other context fails
        // fast.
        if (context !is SignInNavigator) {
            throw RuntimeException("$context must implement " + SignInNavigator::class.java)
        } else {
            navigator = context
        }
    }

    override fun onDestroyView() {
        // Stops all click and text streams for this view before it is torn down.
        uiDisposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        navigator = null
    }

    override val logTag: String get() {
        return TAG
    }

    /**
     * Callbacks the host activity provides. onPasswordChanged is the one invoked after a
     * successful sign-in.
     */
    interface SignInNavigator {
        fun onPasswordChanged()
        fun onSignUpRequested()
        fun onForgotPasswordRequested()
    }
}
