/*
 * Runs a sign-up form. It fetches field rules and country phone codes from SignUpViewModel, builds
 * a validator for each field from the rules, and submits the trimmed form as one sign-up call.
 * Data arrives through LiveData observers attached in onViewModelCreated, and each load starts the
 * next: country codes lead to a network check, a successful check leads to an IP country lookup,
 * and that lookup preselects a country. Submit clicks run an Rx chain of filters. If the rules
 * have not arrived, the first click requests them and handleValidationsUpdate clicks submit again
 * once they land. The phone-hint flags survive recreation through the saved-state bundle.
 */
package com.zenvitor.android.auth.ui.signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.ProfileFormBinding
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.model.country.CountryPhoneCode
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.span.linkify
import com.zenvitor.android.shared_ui.tag.FragmentTags
import com.zenvitor.android.shared_ui.util.KeyboardHelper
import com.zenvitor.android.shared_ui.util.PhoneHints
import com.zenvitor.android.shared_ui.util.TextNormalizer
import com.zenvitor.android.shared_ui.validation.TextInputValidator
import com.zenvitor.android.shared_ui.validation.ValidatorFactories
import com.zenvitor.android.shared_ui.validation.setMaxLength
import com.zenvitor.android.shared_ui.view.SnackbarHelper
import com.zenvitor.android.shared_ui.view.error.IErrorNotifier
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.support.Tuple9
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit

/*
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [SignUpFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
internal class SignUpFragment : ViewModelFragment<SignUpViewModel>() {
    /**
     * Must be assigned before the view is bound, because the spinner adapter, link colours,
     * keyboard hiding and the phone-hint calls read it. Reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activityContext: Context

    /**
     * Read in onCreateView for the form title, so it must be set before the view is created.
     */
    lateinit var appConfig: AppInfo

    /**
     * True only when onViewCreated received no saved state. applyFormState uses it so a suggested
     * password is filled once, and not again after recreation.
     */
    private var isFirstCreate:Boolean = false
    /**
     * Together with phoneGmsAsked, this decides whether the phone field can take focus on touch.
     * It also decides whether a tap on the empty phone field asks the host for permission or asks
     * the system for a hint.
     */
    private var phonePermissionRequested = false
    private var phoneGmsAsked = false

    /**
     * Assigned in onCreateView. Every handler below reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: ProfileFormBinding
    /**
     * A new container is created for each view, because a disposed CompositeDisposable immediately
     * disposes anything added to it later and so cannot be reused.
     */
    private lateinit var uiDisposables: CompositeDisposable

    /**
     * Stays null until applyFormState runs with rules from the server. The text-change handlers
     * skip validation while these are null, and validateForm treats a null phoneValidator as
     * meaning the rules have not loaded yet.
     */
    private var firstNameValidator: TextInputValidator<CharSequence>? = null
    private var lastNameValidator: TextInputValidator<CharSequence>? = null
    private var emailValidator: TextInputValidator<CharSequence>? = null
    private var passwordValidator: TextInputValidator<CharSequence>? = null
    private var phoneValidator: TextInputValidator<CharSequence>? = null

    override fun getViewModelClass(): Class<SignUpViewModel> =
        SignUpViewModel::class.java

    override val logTag: String
        get() = TAG

    companion object {
        val TAG = FragmentTags.tagFor(SignUpFragment::class.java)
        /**
         * The bundle keys are prefixed with the class's simple name so they don't collide with
         * other entries in the same saved state.
         */
        private val PHONE_PERMISSION_TRIED_KEY =
                SignUpFragment::class.java.simpleName + ".ARG_PHONE_PERMISSION_REQUESTED_TRIED"
        private val PHONE_GMS_TRIED_KEY =
                SignUpFragment::class.java.simpleName + ".ARG_PHONE_GMS_ASKED_TRIED"

        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }

    /**
     * Set in onAttach from the host and cleared in onDetach. The safe calls below drop any
     * callback that happens after detach.
     */
    var listener: Listener? = null

    /**
     * The observers are kept as fields so the same instances are attached for each view.
     * validations drives the initial form setup, while validationsUpdate carries the reload
     * started by a submit click.
     */
    private val validationsObserver = Observer<Resource<Validations, CatException>> {
        handleValidationsResult(it)
    }

    private val validationsUpdateObserver = Observer<Resource<Validations, CatException>> {
        handleValidationsUpdate(it)
    }

    private val submitObserver = Observer<Resource<Unit, CatException>> {
        handleSubmitState(it)
    }

    private val countriesObserver = Observer<List<CountryPhoneCode>>{
        this.onCountriesLoaded(it)
    }

    private val networkAvailabilityObserver = Observer<Resource<Unit, CatException>> { res ->
        this.onNetworkAvailabilityChanged(res)
    }

    private val ipCountryObserver = Observer<Resource<IpCountry, CatException>> {
        this.onIpCountryLoaded(it)
    }

    /**
     * Saves both phone-hint flags so that a recreated fragment doesn't repeat the permission or
     * hint request. onViewCreated reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(PHONE_PERMISSION_TRIED_KEY, phonePermissionRequested)
        outState.putBoolean(PHONE_GMS_TRIED_KEY, phoneGmsAsked)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. Rules and country
     * codes are requested only when their LiveData holds no value, so a recreated view reuses
     * earlier results instead of fetching again.
     */
    override fun onViewModelCreated(savedInstanceState: Bundle?) {
        super.onViewModelCreated(savedInstanceState)
        viewModel.validationsUpdate.observe(viewLifecycleOwner, validationsUpdateObserver)
        viewModel.validations.observe(viewLifecycleOwner, validationsObserver)

        if(viewModel.validations.value == null) {
            viewModel.requestValidations()
        }

        viewModel.signUp.observe(viewLifecycleOwner, submitObserver)
        viewModel.ipCountry.observe(viewLifecycleOwner, ipCountryObserver)

        // load network state
        viewModel.networkAvailability.observe(viewLifecycleOwner, networkAvailabilityObserver)
        viewModel.countriesPhoneCodes.observe(viewLifecycleOwner, countriesObserver)

        if(viewModel.countriesPhoneCodes.value == null) {
            viewModel.requestCountriesPhoneCodes()
        }
    }

    /**
     * Detaches the observers before the base class runs its own view teardown.
     */
    override fun onViewDestroyed() {
        viewModel.validationsUpdate.removeObservers(viewLifecycleOwner)
        viewModel.validations.removeObservers(viewLifecycleOwner)
        viewModel.signUp.removeObservers(viewLifecycleOwner)
        viewModel.networkAvailability.removeObservers(viewLifecycleOwner)
        viewModel.ipCountry.removeObservers(viewLifecycleOwner)

        super.onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // record if we've just been created
        isFirstCreate = savedInstanceState == null

        // phone hint requested state
        phonePermissionRequested = savedInstanceState?.getBoolean(PHONE_PERMISSION_TRIED_KEY) ?: false
        phoneGmsAsked = savedInstanceState?.getBoolean(PHONE_GMS_TRIED_KEY) ?: false

        // Runs after onCreateView has created binding and uiDisposables, and after the flags above
        // are restored. Subscriptions made here can therefore rely on both.
        bindViews(this.uiDisposables)
    }

    /**
     * Only SUCCESS changes the form; an ERROR is only logged and loading is ignored.
     * requireNotNull throws IllegalArgumentException if a SUCCESS or ERROR resource is missing its
     * payload.
     */
    private fun handleValidationsResult(resource: Resource<Validations, CatException>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // handle success case - update UI
                applyFormState(requireNotNull(resource.data))
            }

            ResourceStatus.ERROR -> {
                Timber.d(requireNotNull(resource.error))
            }

            else -> {
            }
        }
    }

    /**
     * The loading flag is set from every emission, so the form shows progress while rules
     * requested by a submit click are loading.
     */
    private fun handleValidationsUpdate(resource: Resource<Validations, CatException>) {
        binding.isLoading = Resource.isLoading(resource)

        when (resource.status) {
            // The update is reset before performClick. The click re-enters the submit chain, where
            // validateForm now finds phoneValidator set and validates the fields locally instead
            // of requesting the rules again.
            ResourceStatus.SUCCESS -> {
                // handle success case - update UI
                applyFormState(requireNotNull(resource.data))

                // request validations completed
                viewModel.resetValidationsUpdate()

                // request submit
                binding.authSignUpBtn.performClick()
            }

            // On failure no resubmit happens. The next click finds phoneValidator still null and
            // requests the rules again.
            ResourceStatus.ERROR -> {
                val error = requireNotNull(resource.error)
                Timber.d(error)
                // restore normal UI
                showError(error)

                // request validations completed
                viewModel.resetValidationsUpdate()
            }

            else -> {
            }
        }
    }

    /**
     * The star projection lets any payload type through, since only the status and error are read.
     * On success the state is reset before the host is told, so the host may navigate away safely.
     */
    private fun handleSubmitState(resource: Resource<*, CatException>) {
        binding.isLoading = Resource.isLoading(resource)

        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // record request completed
                viewModel.resetSignUp()
                listener?.onSignUpCompleted()
            }

            ResourceStatus.ERROR -> {
                val error = requireNotNull(resource.error)
                Timber.d(error)
                // restore normal UI
                showError(error)

                // record request completed
                viewModel.resetSignUp()
            }

            else -> {
            }
        }
    }

    /**
     * Only SUCCESS starts the IP lookup. On error or while loading, the country stays as chosen by
     * the device locale or the phone hint.
     */
    private fun onNetworkAvailabilityChanged(resource: Resource<Unit, CatException>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                viewModel.requestIpCountry()
            }

            else -> {
            }
        }
    }

    /**
     * If the country list has not loaded yet, nothing is selected. fillCountryFields also writes
     * only while the phone code input is enabled, so a number already taken from a phone hint is
     * not overridden.
     */
    private fun onIpCountryLoaded(resource: Resource<IpCountry, CatException>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val ipCountry = requireNotNull(resource.data)
                // preselect the country detected from the IP address
                viewModel.countriesPhoneCodes.value?.let {
                    selectCountryByCode(it, ipCountry.countryCode)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Acts only on an OK result for this request code. parsePhoneHint may return null, in which
     * case the form stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 125: phone hint selector request
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            // this was the phone number hint picked from system
            val phone = PhoneHints.parsePhoneHint(activityContext, data)
            if (null != phone) {
                // apply this data to the form
                applyPhoneHint(phone)
            }
        }
    }

    /**
     * Both flags are set whichever path ran. After this, taps on the empty phone field do nothing
     * more, and the field becomes focusable.
     */
    fun requestPhoneNumber() {
        // apply the device phone number, otherwise ask the system for a phone hint
        if (!tryApplyPhoneHint()) {
            PhoneHints.requestPhoneHint(requireActivity())
        }

        // mark as active
        phonePermissionRequested = true
        phoneGmsAsked = true

        updateFocusability()
    }

    /**
     * While either request is still pending, a touch does not focus the field. The tap then
     * reaches the click stream in bindViews without opening the keyboard.
     */
    private fun updateFocusability() {
        // the phone field becomes editable once both phone requests were made
        binding.authSignUpPhoneTextInputEdit.isFocusableInTouchMode = phonePermissionRequested && phoneGmsAsked
    }

    /**
     * Returns true only when a device number was found and written into the form. Callers decide
     * what to do when it returns false.
     */
    private fun tryApplyPhoneHint(): Boolean {
        PhoneHints.readPhoneNumber(activityContext)?.let {
            applyPhoneHint(it)

            return true
        }

        return false
    }

    /**
     * The order matters here. The country is selected by phone code while countryCodeInput is
     * still enabled, because fillCountryFields writes only to an enabled input. Disabling first
     * would skip that selection. The tuple's first value is the phone code and the second is the
     * number.
     */
    private fun applyPhoneHint(phone: Tuple2<String, String>) {
        // check we have country phone codes to properly apply
        viewModel.countriesPhoneCodes.value?.let {
            // apply the country to the selection
            selectCountryByPhoneCode(it, phone.first)
        }
        // apply the phone code to the field
        // and disable input as well
        binding.countryCodeInput.apply {
            isEnabled = false
            setText(phone.first)
        }
        // apply the phone number to the field
        // and disable input as well
        binding.authSignUpPhoneTextInputEdit.apply {
            isEnabled = false
            setText(phone.second)
        }
    }

    /**
     * The keyboard is hidden before the host handles the link. The flag is false for terms and
     * true for privacy.
     */
    private fun onTermsLinkClick(privacy: Boolean) {
        hideKeyboard()
        listener?.onTermsLinkClick(privacy)
    }

    /**
     * The host activity must implement Listener, or attaching throws RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement " + SignUpFragment.Listener::class.java.toString()
            )
        }
    }

    /**
     * Creates a new binding and disposable container for each view. The title comes from
     * appConfig, which must already be set.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        uiDisposables = CompositeDisposable()
        binding = ProfileFormBinding.inflate(inflater, container, false)
        binding.title = appConfig.name

        return binding.root
    }

    /**
     * Disposing here stops the click and text subscriptions before the view is torn down, so no
     * handler touches a stale binding.
     */
    override fun onDestroyView() {
        this.uiDisposables.dispose()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun bindViews(disposables: CompositeDisposable) {
        // Each throttleFirst lets the first click through and drops any further clicks within 500
        // ms on the main thread. In the submit chain each filter stops the click in order: form
        // rules, then terms, then country. Only a click that passes all three builds and sends a
        // request.
        disposables.addAll(
                // submit in 0.5 s throttle
                binding.authSignUpBtn.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(::resetErrorsAndHideKeyboard)
                        .filter(::validateForm)
                        .filter(::validateTerms)
                        .filter(::validateCountry)
                        .map(::buildSignUpRequest)
                        .subscribe(::submitSignUp),
                // spinner for selecting country
                binding.authSignUpCountrySpinner.clicks().subscribe(::onCountryClick),
                // terms
                binding.authSignUpTermsCb.clicks().subscribe(::onTermsClick),
                // inputs
                binding.authSignUpFirstNameTextInputEdit.textChanges().subscribe(this::onFirstNameChanged),
                binding.authSignUpLastNameTextInputEdit.textChanges().subscribe(this::onLastNameChanged),
                binding.authSignUpEmailTextInputEdit.textChanges().subscribe(this::onEmailChanged),
                binding.authSignUpPasswordTextInputEdit.textChanges().subscribe(this::onPasswordChanged),
                binding.authSignUpPhoneTextInputEdit.textChanges().subscribe(this::onPhoneChanged),
                // generate password button
                binding
                        .authSignUpPasswordGeneratorBtn
                        .clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(::onGeneratePassword),
                // request the phone number when the empty phone field is clicked
                binding.authSignUpPhoneTextInputEdit
                        .clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .filter(::isPhoneEmpty)
                        .subscribe(::onPhoneFieldClick),
                // "have an account" link
                binding.authSignUpHaveAnAccountText
                        .clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(::onHaveAccountClick)
        )

        // prepare terms and privacy text
        val fullText = getString(
                R.string.auth_sign_up_accept_terms_and_conditions_and_privacy_text,
                getString(R.string.auth_sign_up_terms_and_conditions_text),
                getString(R.string.auth_sign_up_privacy_text)
        )
        // Both links are applied to the same full sentence, and each call marks one substring. The
        // terms link reports false and the privacy link reports true to onTermsLinkClick.
        val linkText = getString(R.string.auth_sign_up_terms_and_conditions_text)
        val linkColor = ContextCompat.getColor(activityContext, R.color.login_color)

        binding.authSignUpTermsText.linkify(
                fullText, linkText, linkColor, { this.onTermsLinkClick(false) }, underline = true
        )

        val privacyLinkText = getString(R.string.auth_sign_up_privacy_text)
        val privacyLinkColor = ContextCompat.getColor(activityContext, R.color.login_color)

        binding.authSignUpTermsText.linkify(
                fullText, privacyLinkText, privacyLinkColor, { this.onTermsLinkClick(true) }, underline = true
        )

    }

    /**
     * The Unit parameter is unused and only matches the doOnNext consumer signature.
     */
    private fun resetErrorsAndHideKeyboard(it: Unit) {
        // reset errors
        clearErrors()
        hideKeyboard()
    }

    /**
     * On the first submit before validations arrive, this returns false and requests them.
     * handleValidationsUpdate then clicks submit again.
     */
    private fun validateForm(it: Unit): Boolean {
        // validate the full form locally once validators exist,
        // otherwise request the validations and stop here
        return if (hasPhoneValidator()) {
            allFieldsValid()
        } else {
            viewModel.updateValidations()

            false
        }
    }

    /**
     * If the box is unchecked, a short snackbar is shown and the click stops here.
     */
    private fun validateTerms(it: Unit): Boolean {
        // ensure the user has accepted the terms
        val termsAccepted = binding.authSignUpTermsCb.isChecked

        if (!termsAccepted) {
            showMessage(getString(R.string.auth_sign_up_please_accept_text))
        }

        return termsAccepted
    }

    /**
     * buildSignUpRequest reads the IP with !! and casts the spinner tag. This check is what
     * guarantees both are present when a request is built.
     */
    private fun validateCountry(it: Unit): Boolean {
        // ensure the IP country has been loaded
        val ipCountryLoaded = viewModel.ipCountry.value?.data != null
        // Both checks always run, so the network snackbar and the country field error can appear
        // together. The click passes only if both hold.
        if (!ipCountryLoaded) {
            showMessage(getString(R.string.network_error_connection))
        }
        // ensure a country is selected, as none is when neither locale nor IP nor hint matched one
        val countrySelected = binding.authSignUpCountrySpinner.tag != null
        if (!countrySelected) {
            binding.authSignUpCountryTextInputLayout.error = getString(R.string.auth_sign_in_required_field_error_text)
        }

        return ipCountryLoaded && countrySelected
    }

    /**
     * Tuple order: email, password, first name, last name, phone, phone code, country code from
     * the spinner tag, IP, false. validateCountry has made sure the spinner tag holds a String.
     */
    private fun buildSignUpRequest(it: Unit): Tuple9<String, String, String, String, String, String, String, String, Boolean> {
        // Every text value except the password is trimmed, so the password is sent exactly as
        // typed. The final Boolean is always false here.
        return Tuple9(
            TextNormalizer.trim(binding.authSignUpEmailTextInputEdit.text.toString()), // emailText
            binding.authSignUpPasswordTextInputEdit.text.toString(), // passwordText
            TextNormalizer.trim(binding.authSignUpFirstNameTextInputEdit.text.toString()), // firstnameText
            TextNormalizer.trim(binding.authSignUpLastNameTextInputEdit.text.toString()), // lastnameText
            TextNormalizer.trim(binding.authSignUpPhoneTextInputEdit.text.toString()), // phoneText
            TextNormalizer.trim(binding.countryCodeInput.text.toString()), // codeText
            binding.authSignUpCountrySpinner.tag as String, // countrySpinner.tag
            viewModel.ipCountry.value!!.data!!.ip, // ipCountry.data.ip
            false
        )
    }

    /**
     * Unpacks the tuple into signUp in the same order that buildSignUpRequest filled it.
     */
    private fun submitSignUp(it: Tuple9<String, String, String, String, String, String, String, String, Boolean>) {
        viewModel.signUp(
            it.first,
            it.second,
            it.third,
            it.fourth,
            it.fifth,
            it.sixth,
            it.seventh,
            it.eighth,
            it.ninth
        )
    }

    /**
     * Validators are rebuilt from the rules each time rules arrive, so later rules replace earlier
     * ones.
     */
    private fun applyFormState(validations: Validations) {
        // create the client side validators and length limits of each field
        firstNameValidator = ValidatorFactories.fromValidationField(
                binding.authSignUpFirstNameTextInputLayout,
                binding.authSignUpFirstNameTextInputEdit,
                validations.registration.firstName
        )
        // A maximum length is set on a field only when its rule includes a length. Without one,
        // the field keeps whatever limit it already had.
        validations.registration.firstName.length?.let {
            binding.authSignUpFirstNameTextInputEdit.setMaxLength(it.max)
        }

        lastNameValidator = ValidatorFactories.fromValidationField(
                binding.authSignUpLastNameTextInputLayout,
                binding.authSignUpLastNameTextInputEdit,
                validations.registration.lastName
        )
        validations.registration.lastName.length?.let {
            binding.authSignUpLastNameTextInputEdit.setMaxLength(it.max)
        }

        emailValidator = ValidatorFactories.fromValidationField(
                binding.authSignUpEmailTextInputLayout,
                binding.authSignUpEmailTextInputEdit,
                validations.registration.email
        )
        validations.registration.email.length?.let {
            binding.authSignUpEmailTextInputEdit.setMaxLength(it.max)
        }

        passwordValidator = ValidatorFactories.fromValidationField(
                binding.authSignUpPasswordTextInputLayout,
                binding.authSignUpPasswordTextInputEdit,
                validations.registration.password
        )
        validations.registration.password.length?.let {
            binding.authSignUpPasswordTextInputEdit.setMaxLength(it.max)
        }

        // The phone validator is assigned last of the five. validateForm uses it alone to decide
        // whether the rules have been applied.
        phoneValidator = ValidatorFactories.fromValidationField(
                binding.authSignUpPhoneTextInputLayout,
                binding.authSignUpPhoneTextInputEdit,
                validations.registration.phone
        )
        validations.registration.phone.length?.let {
            binding.authSignUpPhoneTextInputEdit.setMaxLength(it.max)
        }

        // suggest a password on first creation
        if (isFirstCreate && binding.authSignUpPasswordTextInputEdit.text.isNullOrEmpty()) {
            // Only runs when the view had no saved state and no password was typed yet.
            binding.authSignUpPasswordTextInputEdit.setText(generatePassword())
        }
    }

    /**
     * Both the spinner and the code input are written only while countryCodeInput is enabled. The
     * spinner is disabled after a fill, but a later fill still rewrites it, because the gate is
     * the code input. For example, a locale match fills the spinner, then an IP match for another
     * country replaces it. After a phone hint disables the code input, neither later match changes
     * anything.
     */
    private fun fillCountryFields(match: CountryPhoneCode) {
        val countrySpinner = binding.authSignUpCountrySpinner

        if (binding.countryCodeInput.isEnabled) {
            countrySpinner.setText(match.displayCountry)
            countrySpinner.tag = match.countryCode
            // lock country field
            countrySpinner.isEnabled = false
        }

        val countryCode = binding.countryCodeInput

        if (countryCode.isEnabled) {
            countryCode.setText(match.phoneCode)
        }

    }

    /**
     * Takes the first entry whose country code equals the given code; with no match the form is
     * left as it is.
     */
    private fun selectCountryByCode(
            countriesPhoneCodes: List<CountryPhoneCode>, localeCode: String
    ) {
        val match = countriesPhoneCodes.firstOrNull {
            it.countryCode == localeCode
        }

        if (null != match) {
            fillCountryFields(match)
        }
    }

    /**
     * Matches on the phone code, so if several countries share a code, the first one in the list
     * wins.
     */
    private fun selectCountryByPhoneCode(
            countriesPhoneCodes: List<CountryPhoneCode>, phoneCode: String
    ) {
        val match = countriesPhoneCodes.firstOrNull {
            it.phoneCode == phoneCode
        }

        if (null != match) {
            fillCountryFields(match)
        }
    }

    /**
     * The labels are mapped from the list in the same order, so an adapter position indexes
     * straight into countriesPhoneCodes.
     */
    private fun setupCountrySpinner(countriesPhoneCodes: List<CountryPhoneCode>) {
        // apply data to country spinner and country code

        // prepare adapter with labels
        val labelsAdapter = ArrayAdapter(
                activityContext, R.layout.spinner_item, countriesPhoneCodes.map { it.displayCountry }
        )
        // apply adapter to widget
        val countrySpinner = binding.authSignUpCountrySpinner
        with(countrySpinner) {
            setAdapter(labelsAdapter)
            // A manual pick always sets the tag that validateCountry and buildSignUpRequest read.
            // It updates the phone code only while that input is enabled.
            setOnItemClickListener { parent, view, position, id ->
                val selected = countriesPhoneCodes[position]

                // value is set on the tag for now
                tag = selected.countryCode

                // apply to phone code field
                binding.countryCodeInput.apply {
                    if (isEnabled) {
                        setText(selected.phoneCode)
                    }
                }
            }
        }

        // preselect the country of the device locale
        selectCountryByCode(countriesPhoneCodes, Locale.getDefault().country)
    }

    /**
     * Clears the error state of all six layouts, including the country layout that validateCountry
     * can set.
     */
    private fun clearErrors() {
        // clear errors
        ValidatorFactories.clearErrors(
                binding.authSignUpFirstNameTextInputLayout,
                binding.authSignUpLastNameTextInputLayout,
                binding.authSignUpEmailTextInputLayout,
                binding.authSignUpPasswordTextInputLayout,
                binding.authSignUpCountryTextInputLayout,
                binding.authSignUpPhoneTextInputLayout
        )
    }

    /**
     * The device number is applied before the spinner is set up, so once the phone code input is
     * disabled, the locale preselection cannot overwrite it. The network check starts only
     * afterwards, which keeps the IP-based selection after the locale one.
     */
    private fun onCountriesLoaded(
            countriesPhoneCodes: List<CountryPhoneCode>
    ) {
        // apply the device phone number if available
        tryApplyPhoneHint()
        updateFocusability()

        setupCountrySpinner(countriesPhoneCodes)

        if(viewModel.networkAvailability.value == null) {
            viewModel.requestNetworkAvailability()
        }
    }

    /**
     * Opening the country spinner or toggling terms only hides the keyboard.
     */
    private fun onCountryClick(it: Unit) {
        hideKeyboard()
    }

    private fun onTermsClick(it: Unit) {
        hideKeyboard()
    }

    /**
     * textChanges emits the current text as soon as it is subscribed. Before the rules arrive the
     * validator is null, so nothing is validated. Each handler re-reads the field's text rather
     * than the emitted value.
     */
    private fun onPhoneChanged(string: CharSequence) {
        // update validity of phone number
        phoneValidator?.validateAndFocus(binding.authSignUpPhoneTextInputEdit.text ?: "", false)
    }

    private fun onEmailChanged(string: CharSequence) {
        // update validity of email
        emailValidator?.validateAndFocus(binding.authSignUpEmailTextInputEdit.text ?: "", false)
    }

    private fun onFirstNameChanged(string: CharSequence) {
        // update validity of first name
        firstNameValidator?.validateAndFocus(binding.authSignUpFirstNameTextInputEdit.text ?: "", false)
    }

    private fun onLastNameChanged(string: CharSequence) {
        // update validity of last name
        lastNameValidator?.validateAndFocus(binding.authSignUpLastNameTextInputEdit.text ?: "", false)
    }

    private fun onPasswordChanged(string: CharSequence) {
        // update validity of password
        passwordValidator?.validateAndFocus(binding.authSignUpPasswordTextInputEdit.text ?: "", false)
    }

    /**
     * Generates random 10-character passwords until one fully matches the password regex from
     * resources.
     */
    private fun generatePassword(): String {
        // generate random 10 character passwords until one matches the password rules
        val match = getString(R.string.auth_sign_up_password_generator_regex).toPattern()

        // Builds an alphabet of 62 characters: the 10 digits, then lowercase, then uppercase.
        val chars = (('0'..'9') + ('a'..'z') + ('A'..'Z')).joinToString("")
        val random = SecureRandom()

        var suggestion: String
        do {
            // nextInt(62) picks an index from 0 to 61. Ten of these map to characters. The
            // do-while then requires the whole string to match, not just part of it.
            suggestion = generateSequence { random.nextInt(chars.length) }.take(10).map { chars[it] }.joinToString("")
        } while (!match.matcher(suggestion).matches())

        return suggestion
    }

    private fun hideKeyboard() {
        KeyboardHelper.hideKeyboardFromFragment(activityContext, this)
    }

    /**
     * Replacing the text also fires onPasswordChanged, so the suggestion is validated like typed
     * input.
     */
    private fun onGeneratePassword(it: Unit) {
        hideKeyboard()

        // generate a password suggestion
        binding.authSignUpPasswordTextInputEdit.setText(generatePassword())
    }

    /**
     * Only reached when the phone field is empty. Without the permission and before any request,
     * the host is asked to get it. Otherwise the system hint is requested once, and both flags are
     * set so later taps do nothing.
     */
    private fun onPhoneFieldClick(it: Unit) {
        if (!phonePermissionRequested && !PhoneHints.hasPhonePermission(activityContext)) {
            // let the host ask for the phone permission first
            listener?.onPhonePermissionRequired()
        } else if (!phoneGmsAsked) {
            phonePermissionRequested = true
            phoneGmsAsked = true
            PhoneHints.requestPhoneHint(requireActivity())
            updateFocusability()
        }
    }

    private fun onHaveAccountClick(it: Unit) {
        listener?.onHaveAccount()
    }

    /**
     * A null text counts as empty.
     */
    private fun isPhoneEmpty(it: Unit): Boolean {
        return binding.authSignUpPhoneTextInputEdit.text?.isEmpty() ?: true
    }

    /**
     * Falls back to a default network message when the error has no message.
     */
    private fun showError(error: CatException) {
        val message = error.message ?: getString(R.string.network_error_default)
        SnackbarHelper.styleSnackbar(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    private fun showMessage(message: String) {
        SnackbarHelper.styleSnackbar(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The host contract that onAttach enforces. It extends IErrorNotifier.
     */
    interface Listener : IErrorNotifier {
        // terms (false) or privacy policy (true) link clicked
        fun onTermsLinkClick(privacy: Boolean)
        // "have an account" link clicked
        fun onHaveAccount()
        // sign up completed
        fun onSignUpCompleted()
        // phone field clicked while the phone permission is missing
        fun onPhonePermissionRequired()
    }

    private fun hasPhoneValidator(): Boolean {
        return phoneValidator != null
    }

    /**
     * arrayOf calls all five validators rather than stopping at the first failure. A validator
     * that is still null gives null, which counts as invalid.
     */
    private fun allFieldsValid(): Boolean {
        // every field is evaluated, then all must be valid
        val results = arrayOf(
                phoneValidator?.validate(binding.authSignUpPhoneTextInputEdit.text ?: "")?.second,
                passwordValidator?.validate(binding.authSignUpPasswordTextInputEdit.text ?: "")?.second,
                emailValidator?.validate(binding.authSignUpEmailTextInputEdit.text ?: "")?.second,
                lastNameValidator?.validate(binding.authSignUpLastNameTextInputEdit.text ?: "")?.second,
                firstNameValidator?.validate(binding.authSignUpFirstNameTextInputEdit.text ?: "")?.second
        )
        return results.all { it == true }
    }

}
