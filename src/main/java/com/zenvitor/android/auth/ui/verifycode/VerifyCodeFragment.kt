/*
 * Runs the screen where a user types the verification code sent to an email address read from the
 * fragment arguments. Input comes from the continue button or the keyboard GO action. It is
 * trimmed and checked by a length validator, then parsed to an Int and sent to the view model. Two
 * LiveData streams, verify and resend, drive the loading flags, snackbars and the host callback.
 * The lifecycle order matters: onAttach requires a listener, onCreate reads the email, and
 * onCreateView builds the binding and disposables before onViewCreated creates the validator and
 * subscribes the view streams.
 */
package com.zenvitor.android.auth.ui.verifycode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.AuthIdIds
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.AuthActionsBinding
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
import com.zenvitor.android.shared_ui.view.listener.BackListener
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VerifyCodeFragment : ViewModelFragment<VerifyCodeViewModel>() {

  /**
   * Host contract. onAttach throws unless the attaching context implements it. onCodeVerified
   * receives the code re-read from the input field when the result arrives, not the Int passed to
   * the view model.
   */
  interface VerifyCodeListener : BackListener {

    /**
     * Code is verified.
     * @param email User's email.
     * @param code Verify code.
     */
    fun onCodeVerified(email: String, code: Int)
  }

  companion object {
    private val TAG = FragmentTags.tagFor(VerifyCodeFragment::class.java)
    /**
     * Derived from the simple class name, so the key is "VerifyCodeFragment.ARG_EMAIL".
     */
    private val ARG_EMAIL_KEY = VerifyCodeFragment::class.java.simpleName + ".ARG_EMAIL"

    /**
     * Fragment tag.
     */
    val tag: String get() {
      return TAG
    }

    /**
     * Create new instance of this fragment.
     * @param email User email.
     */
    fun newInstance(email: String): VerifyCodeFragment {
      val fragment = VerifyCodeFragment()
      // The email travels in the arguments bundle, so onCreate can read it again after the
      // fragment is recreated.
      fragment.arguments = bundleOf(ARG_EMAIL_KEY to email)
      return fragment
    }
  }

  /**
   * Fragment use this listener to publish its events if required.
   */
  var listener: VerifyCodeListener? = null

  override val logTag: String = TAG

  lateinit var activityContext: Context
  private lateinit var binding: AuthActionsBinding
  private lateinit var uiDisposables: CompositeDisposable
  private lateinit var validatorCode: TextInputValidator<CharSequence>
  private lateinit var email: String

  override fun getViewModelClass() = VerifyCodeViewModel::class.java

  /**
   * These observers are created once per fragment instance and attached again to each new view
   * lifecycle in onViewModelCreated.
   */
  private val verifyObserver = Observer<Resource<Unit, CatException>> { onVerifyResult(it) }
  private val sendCodeObserver = Observer<Resource<Unit, CatException>> { onSendCodeResult(it) }

  //region LIFECYCLE
  override fun onViewModelCreated(savedInstanceState: Bundle?) {
    super.onViewModelCreated(savedInstanceState)
    // LiveData replays its last value to a new observer. Resetting to the initial state before
    // observing keeps an old SUCCESS or ERROR from firing the callback or snackbar again.
    viewModel.resetVerifyCodeState()
    viewModel.verifyCodeLiveData.observe(viewLifecycleOwner, verifyObserver)
    viewModel.resetVerificationCodeState()
    viewModel.verificationCodeLiveData.observe(viewLifecycleOwner, sendCodeObserver)
  }

  override fun onViewDestroyed() {
    viewModel.verifyCodeLiveData.removeObservers(viewLifecycleOwner)
    super.onViewDestroyed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupValidator()
    bindUi(uiDisposables)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails fast when the host cannot receive events, so later calls through listener can assume
    // it was set.
    if (context is VerifyCodeListener) listener = context
    else throw RuntimeException("$context must implement ${VerifyCodeListener::class.java}")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A fragment built without newInstance has no email and throws here instead of sending
    // requests with a blank address.
    this.email = arguments?.getString(ARG_EMAIL_KEY) ?: throw IllegalArgumentException("Forgot to pass $ARG_EMAIL_KEY")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // A disposed CompositeDisposable disposes anything added to it later, so each new view needs a
    // fresh one.
    uiDisposables = CompositeDisposable()
    binding = AuthActionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Unsubscribes every view stream from bindUi before the binding's views go away.
    uiDisposables.dispose()
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }
  //endregion

  /**
   * Bind view model to views.
   */
  private fun bindUi(uiDisposables: CompositeDisposable) {
    // throttleFirst keeps only the first click in any 500 ms window. Each accepted click clears
    // the old error and hides the keyboard. The trimmed text passes only when the validator pair's
    // second value is true. Leading zeros are lost in parsing: "  0123 " becomes "0123" and then
    // 123.
    val submitCodeDisposable = binding.authVerificationCodeContinueBtn.clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .doOnNext {
        ValidatorFactories.Factory.clearError(binding.authVerificationCodeTextInput)
        KeyboardHelper.hideKeyboardFromFragment(activityContext, this)
      }
      .map {
        TextNormalizer.trim(binding.authVerificationCodeTextInputEdit.text.toString())
      }
      .filter { code -> validatorCode.validate(code).second }
      .map { code -> code.toInt() }
      .subscribe { code -> requestVerify(code) }

    val getBackDisposable = binding.authVerificationCodeGetBackText.clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe { onGetBackClicked(it) }

    // Only IME_ACTION_GO actions pass the predicate.
    val imeDisposable = binding.authVerificationCodeTextInputEdit.editorActions { actionId ->
        actionId == EditorInfo.IME_ACTION_GO }
        .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe { onCodeImeDone(it) }

    val sendDisposable = binding.authVerificationResendCodeBtn.clicks()
      .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe { onResendClicked(it) }

    // skipInitialValue drops the emission made on subscribe, so an empty field is not flagged as
    // soon as the screen appears. After that, every edit revalidates the current text.
    val validateTextChangeDisposable = binding.authVerificationCodeTextInputEdit.textChanges()
      .skipInitialValue()
      .subscribe(
        {
          val text = binding.authVerificationCodeTextInputEdit.text ?: ""
          validatorCode.validateAndFocus(text, false)
        }
      )

    uiDisposables.addAll(
      submitCodeDisposable,
      getBackDisposable,
      imeDisposable,
      sendDisposable,
      validateTextChangeDisposable
    )
  }

  /**
   * Verify user code that was entered by user.
   * @param code User code.
   */
  private fun requestVerify(code: Int) {
    viewModel.verifyCode(email, code)
  }

  /**
   * Get back button was clicked.
   */
  private fun onGetBackClicked(unit: Unit) {
    listener?.onBack()
  }

  /**
   * User pressed IME GO button; submits the code.
   * @param actionId IME action code. Should be IME_ACTION_GO.
   */
  private fun onCodeImeDone(actionId: Int) {
    // Routes the keyboard action through the button's click stream, so it gets the same throttle,
    // validation and parsing as a tap.
    binding.authVerificationCodeContinueBtn.performClick()
  }

  /**
   * User requested resend verification code.
   */
  private fun onResendClicked(unit: Unit) {
    viewModel.requestVerificationCode(email)
  }

  /**
   * Process verify result emitted by view model and update UI.
   * If result is not actual yet – it will be ignored.
   * @param result Verify result.
   */
  private fun onVerifyResult(result: Resource<Unit, CatException>) {
    // The layout's loading flag follows only the verify request. Resend progress uses isRefreshing
    // instead.
    binding.isLoading = Resource.isLoading(result)
    when(result.status) {
      ResourceStatus.SUCCESS -> {
        // Resetting to initial marks the result as consumed, so a later view does not deliver it
        // again. Loading and initial states fall to the empty branch and only update the flag.
        viewModel.resetVerifyCodeState()
        listener?.onCodeVerified(email, TextNormalizer.trim(binding.authVerificationCodeTextInputEdit.text.toString()).toInt())
      }
      ResourceStatus.ERROR -> {
        viewModel.resetVerifyCodeState()
        // An ERROR resource without an error object throws here.
        val error = requireNotNull(result.error)
        Timber.e(error)
        showError(error)
      }
      else -> {}
    }
  }

  /**
   * Show snackbar with given error.
   * @param exception Error to show.
   */
  private fun showError(exception: CatException) {
    // Falls back to the generic network message when the exception has no message.
    showSnackbar(exception.message ?: getString(R.string.network_error_default))
  }

  /**
   * Show snackbar with given message.
   * @param message Message to show.
   */
  private fun showSnackbar(message: String) {
    SnackbarHelper.styleSnackbar(binding.root, message, Snackbar.LENGTH_LONG).show()
  }

  /**
   * Process verification code result emitted by view model and update UI.
   * If result is not actual yet – it will be ignored.
   * @param result Verification code sending result.
   */
  private fun onSendCodeResult(result: Resource<Unit, CatException>) {
    // A separate flag from isLoading, so a resend and a verify can show progress independently.
    binding.isRefreshing = Resource.isLoading(result)
    when(result.status) {
      ResourceStatus.SUCCESS -> {
        viewModel.resetVerificationCodeState()
        showSnackbar(getString(R.string.auth_verification_code_was_sent_text))
      }
      ResourceStatus.ERROR -> {
        viewModel.resetVerificationCodeState()
        val error = requireNotNull(result.error)
        Timber.e(error)
        showError(error)
      }
      else -> {}
    }
  }

  /**
   * Setup code input validator.
   */
  private fun setupValidator() {
    // The expected code length comes from resources. The same number fills the length error text;
    // for example, a length of 6 is formatted into auth_recover_invalid_code_length_text.
    val codeLength = resources.getInteger(AuthIdIds.verificationCodeLength)
    val factory = ValidatorFactories.Factory
    val layout = binding.authVerificationCodeTextInput
    val editText = binding.authVerificationCodeTextInputEdit
    val emptyMessage = getString(R.string.auth_sign_in_required_field_error_text)
    val lengthMessage = getString(R.string.auth_recover_invalid_code_length_text, codeLength)
    validatorCode = factory.createLengthValidator(
      layout,
      editText,
      codeLength,
      emptyErrorMessage = emptyMessage,
      invalidLengthErrorMessage = lengthMessage
    )
  }
}
