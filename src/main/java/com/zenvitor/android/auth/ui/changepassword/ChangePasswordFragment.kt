/*
 * Collects a new password and its repeat for an account, identified by an email and a verification
 * code passed as fragment arguments, and submits the change through the view model. Rx streams on
 * the views run from onViewCreated until onDestroyView. Every submit goes through the button's
 * click stream, including the keyboard Go action and the re-click after validations load. The view
 * model's LiveData results come back through observers: validation rules build the two validators,
 * and the change result either shows a toast and notifies the host, which must implement Listener,
 * or shows an error snackbar.
 */
package com.zenvitor.android.auth.ui.changepassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.FragmentChangePasswordBaseBinding
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.util.KeyboardHelper
import com.zenvitor.android.shared_ui.validation.setMaxLength
import com.zenvitor.android.shared_ui.validation.TextInputValidator
import com.zenvitor.android.shared_ui.validation.ValidatorFactories
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import com.zenvitor.android.shared_ui.view.navigation.ForgotPasswordListener
import com.zenvitor.android.model.app.Validations
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ChangePasswordFragment : ViewModelFragment<ChangePasswordViewModel>() {
    override fun getViewModelClass(): Class<ChangePasswordViewModel> =
        ChangePasswordViewModel::class.java

    /**
     * Contract the host activity must implement; onAttach throws for any other context, so
     * listener is non-null between attach and detach.
     */
    interface Listener : ForgotPasswordListener {

        fun onPasswordChanged()
    }

    companion object {
        val TAG = FragmentTags.tagFor(ChangePasswordFragment::class.java)
        /**
         * Both keys are built from VerifyCodeFragment's simple name, for example
         * "VerifyCodeFragment.ARG_EMAIL".
         */
        private val argEmailKey = "${VerifyCodeFragment::class.java.simpleName}.ARG_EMAIL"
        private val argVerificationCodeKey = "${VerifyCodeFragment::class.java.simpleName}.ARG_VERIFICATION_CODE"

        /**
         * Puts email and code into the arguments that onCreate reads; onCreate throws if the email
         * is absent.
         */
        fun newInstance(email: String, verificationCode: Int): ChangePasswordFragment {
            val args = bundleOf(argEmailKey to email, argVerificationCodeKey to verificationCode)
            val fragment = ChangePasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val logTag: String
        get() = TAG

    var listener: Listener? = null

    /**
     * Must be assigned before a submit click or a successful result, because onSubmitClicked and
     * onChangePasswordResult read it.
     */
    internal lateinit var activityContext: Context

    private lateinit var binding: FragmentChangePasswordBaseBinding

    /**
     * Stays null until bindValidations runs; hasValidators uses this nullness as the sign that
     * validation rules are loaded.
     */
    private var passwordValidator: TextInputValidator<CharSequence>? = null

    /**
     * Set in the same bindValidations call as passwordValidator, so both are null or both are set.
     */
    private var repeatValidator: TextInputValidator<CharSequence>? = null

    /**
     * Holds the view streams for the current view only; onDestroyView clears it.
     */
    private lateinit var uiDisposables: CompositeDisposable

    private lateinit var email: String
    private var verificationCode: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ${Listener::class.java}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        email =
            arguments?.getString(argEmailKey) ?: throw IllegalArgumentException("Forgot to pass $argEmailKey")

        verificationCode = arguments?.getInt(argVerificationCodeKey)
            ?: throw IllegalArgumentException("Forgot to pass $argVerificationCodeKey")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh container is made for each new view, before onViewCreated adds the streams to
        // it.
        uiDisposables = CompositeDisposable()
        binding = FragmentChangePasswordBaseBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUiEvents(uiDisposables)
    }

    override fun onDestroyView() {
        // clear disposes the streams bound to the old view's widgets but leaves the container
        // usable.
        uiDisposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Later callbacks reach listener only through safe calls, so they are dropped after
        // detach.
        listener = null
    }

    /*
    ---------------------------------------------------------------------------------------------
        UI Events
    ---------------------------------------------------------------------------------------------
    */

    private fun bindUiEvents(disposables: CompositeDisposable) {
        // The submit stream keeps the first tap in each 500 ms window, so taps at 0, 300 and 600
        // ms pass at 0 and 600. doOnNext runs for every passed tap, even one that fails
        // validation, so old errors are cleared and the keyboard hidden before the validators draw
        // new errors. The two textChanges streams skip the text present at subscription, so
        // opening the screen shows no errors.
        disposables.addAll(

            binding.authChangePasswordBtn.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext { onSubmitClicked(Unit) }
                .filter { validateBeforeSubmit(Unit) }
                .map { readPassword(Unit) }
                .subscribe { submitPassword(it) },

            //forgot password
            binding.authChangePasswordForgotGetBackText.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { onForgotClicked(Unit) },

            binding.authChangePasswordRepeatTextInputEdit.editorActions { it == EditorInfo.IME_ACTION_GO }
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { triggerSubmit(it) },

            binding.authChangePasswordTextInputEdit.textChanges()
                .skipInitialValue()
                .subscribe { onPasswordTextChanged(Unit) },

            binding.authChangePasswordRepeatTextInputEdit.textChanges()
                .skipInitialValue()
                .subscribe { onRepeatTextChanged(Unit) }
        )
    }

    /**
     * Validates while typing; does nothing until validators exist, and treats null text as empty.
     */
    private fun onRepeatTextChanged(unit: Unit) {
        repeatValidator?.validateAndFocus(binding.authChangePasswordRepeatTextInputEdit.text ?: "", false)
    }

    private fun onSubmitClicked(unit: Unit) {
        clearErrorLayouts()
        KeyboardHelper.hideKeyboardFromFragment(activityContext, this)
    }

    /**
     * With no validators yet, this requests them and drops the click; onValidationsResult installs them
     * and clicks the button again, so a first submit goes through in two passes.
     */
    private fun validateBeforeSubmit(unit: Unit): Boolean {
        return if (hasValidators()) {
            isFormValid()
        } else {
            viewModel.loadValidations()
            false
        }
    }

    private fun readPassword(unit: Unit): String {
        // requireNotNull throws if the field holds no text object; the characters are copied into
        // a new String.
        val text = requireNotNull(binding.authChangePasswordTextInputEdit.text)
        val chars = CharArray(text.length)
        text.getChars(0, text.length, chars, 0)
        return String(chars)
    }

    private fun submitPassword(password: String) {
        // The stored email and code go with the password; the outcome arrives through
        // changePasswordObserver.
        viewModel.changePassword(email, password, verificationCode)
    }

    private fun onForgotClicked(unit: Unit) {
        listener?.onForgotPasswordClicked()
    }

    private fun triggerSubmit(actionId: Int) {
        // Routing Go through performClick gives it the same throttle, error clearing and
        // validation as a tap; the editor stream also has its own 500 ms throttle.
        binding.authChangePasswordBtn.performClick()
    }

    private fun onPasswordTextChanged(unit: Unit) {
        passwordValidator?.validateAndFocus(binding.authChangePasswordTextInputEdit.text ?: "", false)
    }

    /*
    ---------------------------------------------------------------------------------------------
        ViewModel Observers
   ---------------------------------------------------------------------------------------------
   */

    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)

        // validations answers the on-demand loads from validateBeforeSubmit, while
        // validationsUpdate answers the load made when the view is created.
        viewModel.validations.observe(viewLifecycleOwner, validationsObserver)

        viewModel.validationsUpdate.observe(viewLifecycleOwner, validationsUpdateObserver)
        // Validations are requested only when none are held yet; a value kept in the view model is
        // replayed to validationsUpdateObserver instead.
        if (viewModel.validationsUpdate.value == null) {
            viewModel.loadValidationsUpdate()
        }

        // Reset runs before the observer is attached, so the observer starts from the state that
        // reset leaves.
        viewModel.resetChangePassword()
        viewModel.changePasswordResult.observe(viewLifecycleOwner, changePasswordObserver)

    }

    override fun onViewDestroyed() {
        // Detaches all three observers before the view's lifecycle ends.
        viewModel.validations.removeObservers(viewLifecycleOwner)
        viewModel.validationsUpdate.removeObservers(viewLifecycleOwner)
        viewModel.changePasswordResult.removeObservers(viewLifecycleOwner)
        super.onViewDestroyed()
    }


    private val changePasswordObserver: Observer<Resource<Unit, CatException>> = Observer {
        onChangePasswordResult(it)
    }

    private fun onChangePasswordResult(result: Resource<Unit, CatException>) {
        // Loading is set for every status, so the indicator shows while the request runs and hides
        // on success or error.
        binding.setLoading(Resource.isLoading(result))
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // The result is reset after each final status, so one outcome is acted on once.
                viewModel.resetChangePassword()
                Toast.makeText(
                    activityContext.applicationContext,
                    R.string.auth_change_password_success,
                    Toast.LENGTH_LONG
                ).show()
                listener?.onPasswordChanged()
            }
            ResourceStatus.ERROR -> {
                viewModel.resetChangePassword()
                // An ERROR status must carry an error; a null one throws here.
                val error = requireNotNull(result.error)
                Timber.e(error)
                showError(error)
            }
            else -> {
                //ignoring for now
            }
        }
    }

    private val validationsUpdateObserver: Observer<Resource<Validations, CatException>> = Observer {
        onValidationsUpdateResult(it)
    }

    private val validationsObserver: Observer<Resource<Validations, CatException>> = Observer {
        onValidationsResult(it)
    }

    private fun onValidationsResult(result: Resource<Validations, CatException>) {
        binding.setLoading(Resource.isLoading(result))
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                // The order matters: bindValidations sets passwordValidator before the synthetic
                // click, so validateBeforeSubmit takes the validation path on the re-click instead
                // of requesting validations again.
                val validations = requireNotNull(result.data)
                bindValidations(validations)
                viewModel.resetValidations()
                binding.authChangePasswordBtn.performClick()
            }
            ResourceStatus.ERROR -> {
                val error = requireNotNull(result.error)
                Timber.e(error)
                showError(error)
                // Validators stay null after an error, so the next submit requests the validations
                // again.
                viewModel.resetValidations()
            }
            else -> {
                //ignoring for now
            }
        }
    }

    /**
     * Binds the rules silently, with no loading indicator and no re-click. An error is only
     * logged, and submit then falls back to loadValidations.
     */
    private fun onValidationsUpdateResult(result: Resource<Validations, CatException>) {
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                val validations = requireNotNull(result.data)
                bindValidations(validations)
            }
            ResourceStatus.ERROR -> {
                val error = requireNotNull(result.error)
                Timber.e(error)
            }
            else -> {
                //ignoring for now
            }
        }
    }

    /*
    ---------------------------------------------------------------------------------------------
        UI Logic
    ---------------------------------------------------------------------------------------------
    */

    private fun clearErrorLayouts() {
        ValidatorFactories.clearErrors(
            binding.authChangePasswordTextInput, binding.authChangePasswordRepeatTextInput
        )
    }

    private fun hasValidators(): Boolean {
        return passwordValidator != null
    }

    private fun bindValidations(validations: Validations) {

        val passwordLength = validations.registration.password.length
        // The maximum length is applied only when the password rule has a length.
        passwordLength?.apply { binding.authChangePasswordTextInputEdit.setMaxLength(max) }

        passwordValidator = ValidatorFactories.fromValidationField(
            binding.authChangePasswordTextInput,
            binding.authChangePasswordTextInputEdit,
            validations.registration.password,
            true
        )

        // The repeat field reads the same password length rule, so both fields share one maximum.
        val repeatLength = validations.registration.password.length
        repeatLength?.apply { binding.authChangePasswordRepeatTextInputEdit.setMaxLength(max) }


        // Checks the repeat field against the password field's current text. It uses the
        // required-field message when the repeat is empty and the mismatch message otherwise.
        repeatValidator = ValidatorFactories.createPasswordConfirmValidator(
            binding.authChangePasswordRepeatTextInput,
            binding.authChangePasswordRepeatTextInputEdit,
            getString(R.string.auth_sign_in_required_field_error_text),
            getString(R.string.auth_change_password_confirmation_error),
            editTextToCompare = binding.authChangePasswordTextInputEdit
        )

    }

    private fun isFormValid(): Boolean {
        // Both validators run before all() is evaluated, so both fields show their errors. A
        // missing result counts as false. For example, a valid password with a mismatched repeat
        // gives [true, false], which is false.
        return arrayOf(
            passwordValidator?.validate(binding.authChangePasswordTextInputEdit.text ?: "")?.second,
            repeatValidator?.validate(binding.authChangePasswordRepeatTextInputEdit.text ?: "")?.second
        ).all { it ?: false }
    }

    private fun showError(error: CatException) {
        // Uses the default network error string when the exception has no message.
        SnackbarHelper.styleSnackbar(
            binding.root, error.message ?: getString(R.string.network_error_default), BaseTransientBottomBar.LENGTH_LONG
        ).show()
    }

}
