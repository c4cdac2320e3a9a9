/*
 * Runs the sign-up screen's background requests and publishes each result as read-only LiveData.
 * Every request method follows one pattern: it disposes that stream's previous subscription, calls
 * the interactor, moves to the main thread, then publishes either the emitted Resource or an
 * UNSPECIFIED error Resource. Each stream owns one MutableLiveData and one Disposable, so a
 * request on one stream never cancels another. The reset methods return a stream to initial after
 * its result is handled, and onCleared disposes all six subscriptions.
 */
package com.zenvitor.android.auth.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.auth.interactor.CountryListInteractor
import com.zenvitor.android.auth.interactor.IpCountryInteractor
import com.zenvitor.android.auth.interactor.RegisterInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.factory.GetValidationsUseCase
import com.zenvitor.android.factory.ObserveNetworkAvailabilityUseCase
import com.zenvitor.android.model.country.CountryPhoneCode
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.support.Tuple9
import com.zenvitor.android.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * Takes the five interactors in the order SignUpViewModelFactory.newInstance passes them; each is
 * used only through its get call.
 */
class SignUpViewModel(
    private val validationsInteractor: GetValidationsUseCase,
    private val signUpInteractor: RegisterInteractor,
    private val networkAvailabilityInteractor: ObserveNetworkAvailabilityUseCase,
    private val ipCountryInteractor: IpCountryInteractor,
    private val countriesPhoneCodesInteractor: CountryListInteractor
) : ViewModel() {

    /**
     * Written by requestValidations and resetValidations. Unlike signUpLiveData, it holds no value
     * until the first result or reset arrives.
     */
    private val validationsLiveData = MutableLiveData<Resource<Validations, CatException>>()
    /**
     * Written only by updateValidations and resetValidationsUpdate, so observers of validations
     * never see a refresh.
     */
    private val validationsUpdateLiveData = MutableLiveData<Resource<Validations, CatException>>()
    /**
     * Starts as initial, so a new observer immediately receives a state that is neither loading
     * nor error.
     */
    private val signUpLiveData =
        MutableLiveData<Resource<Unit, CatException>>(Resource.initial())
    /**
     * Holds a plain list, not a Resource, so observers of this stream see neither loading nor
     * error states.
     */
    private val countriesPhoneCodesLiveData = MutableLiveData<List<CountryPhoneCode>>()
    /**
     * Written by requestNetworkAvailability; empty until the first result.
     */
    private val networkAvailabilityLiveData =
        MutableLiveData<Resource<Unit, CatException>>()
    /**
     * Written by requestIpCountry; empty until the first result.
     */
    private val ipCountryLiveData = MutableLiveData<Resource<IpCountry, CatException>>()

    /**
     * Starts as an already-disposed Disposable so the first dispose() in each request is a no-op
     * and needs no null check. The same holds for the fields below.
     */
    private var validationsDisposable: Disposable =
        Disposables.disposed()
    private var validationsUpdateDisposable: Disposable =
        Disposables.disposed()
    private var signUpDisposable: Disposable =
        Disposables.disposed()
    private var countriesPhoneCodesDisposable: Disposable =
        Disposables.disposed()
    private var networkAvailabilityDisposable: Disposable =
        Disposables.disposed()
    private var ipCountryDisposable: Disposable =
        Disposables.disposed()

    fun requestNetworkAvailability() {
        // Cancels any earlier request, so a slower previous response can never overwrite the
        // result of this newer one.
        networkAvailabilityDisposable.dispose()
        // Results are switched to the main thread because LiveData.value may only be set there.
        networkAvailabilityDisposable = networkAvailabilityInteractor.get(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The interactor's Resource is published as it arrives, whatever state it carries.
                networkAvailabilityLiveData.value = it
            }, {
                Timber.e(it)
                // A failure becomes an error Resource with category UNSPECIFIED, so observers get
                // a value they can show instead of the stream ending silently.
                networkAvailabilityLiveData.value =
                    Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, it.message, it))
            })
    }

    /**
     * Typed as LiveData so observers can read it but only this class can write it.
     */
    val networkAvailability: LiveData<Resource<Unit, CatException>>
        get() = networkAvailabilityLiveData

    /**
     * Calling it again before the first call finishes drops the first result, so only the latest
     * attempt ever reaches signUp.
     */
    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phone: String,
        phonePrefix: String,
        country: String,
        userIp: String,
        subscription: Boolean
    ) {
        signUpDisposable.dispose()
        // Tuple9 is positional, so this argument order is exactly how the values reach the
        // interactor.
        signUpDisposable = signUpInteractor.get(
            Tuple9(
                email, password, firstName, lastName, phone, phonePrefix, country,
                userIp, subscription
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Overwrites the initial value, or an earlier result that was not yet reset.
                signUpLiveData.value = it
            }, {
                Timber.e(it)
                signUpLiveData.value =
                    Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, it.message, it))
            })
    }

    /**
     * Observers get the initial value at once, then each result, until resetSignUp puts initial
     * back.
     */
    val signUp: LiveData<Resource<Unit, CatException>>
        get() = signUpLiveData

    /**
     * LiveData redelivers its last value to new observers, so resetting stops a finished sign-up
     * result from being handled again.
     */
    fun resetSignUp() {
        signUpLiveData.value = Resource.initial()
    }

    /**
     * Makes the same call as requestValidations but reports through its own LiveData. A refresh
     * does not disturb observers of validations, and resetValidations leaves this one untouched.
     */
    fun updateValidations() {
        // Cancels only an earlier refresh; a running requestValidations keeps going because it has
        // its own Disposable.
        validationsUpdateDisposable.dispose()
        // Passes false, the same argument requestValidations uses.
        validationsUpdateDisposable = validationsInteractor.get(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                validationsUpdateLiveData.value = it
            }, {
                Timber.e(it)
                validationsUpdateLiveData.value =
                    Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, it.message, it))
            })
    }

    /**
     * Empty until the first refresh result arrives.
     */
    val validationsUpdate: LiveData<Resource<Validations, CatException>>
        get() = validationsUpdateLiveData

    /**
     * Like resetSignUp, stops a handled validations result from being handled again.
     */
    fun resetValidationsUpdate() {
        validationsUpdateLiveData.value = Resource.initial()
    }

    /**
     * Re-requesting drops any pending load, so only the newest call can write a new list.
     */
    fun requestCountriesPhoneCodes() {
        countriesPhoneCodesDisposable.dispose()
        countriesPhoneCodesDisposable = countriesPhoneCodesInteractor.get(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaces the whole list on each success.
                countriesPhoneCodesLiveData.value = it
            }, {
                // Failures here are only logged. The list keeps its previous value, or has none if
                // nothing has loaded yet.
                Timber.e(it)
            })
    }

    val countriesPhoneCodes: LiveData<List<CountryPhoneCode>>
        get() = countriesPhoneCodesLiveData

    /**
     * Same pattern as requestNetworkAvailability, feeding ipCountry.
     */
    fun requestIpCountry() {
        ipCountryDisposable.dispose()
        ipCountryDisposable = ipCountryInteractor.get(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ipCountryLiveData.value = it
            }, {
                Timber.e(it)
                ipCountryLiveData.value =
                    Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, it.message, it))
            })
    }

    val ipCountry: LiveData<Resource<IpCountry, CatException>>
        get() = ipCountryLiveData

    /**
     * Shares the interactor and its argument with updateValidations but writes validations
     * instead.
     */
    fun requestValidations() {
        validationsDisposable.dispose()
        validationsDisposable = validationsInteractor.get(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                validationsLiveData.value = it
            }, {
                Timber.e(it)
                validationsLiveData.value =
                    Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, it.message, it))
            })
    }

    val validations: LiveData<Resource<Validations, CatException>>
        get() = validationsLiveData

    /**
     * After a reset the stream holds an initial Resource, while before the first request it held
     * no value at all, so a new observer then receives initial rather than nothing.
     */
    fun resetValidations() {
        validationsLiveData.value = Resource.initial()
    }

    /**
     * Stops every pending request so no callback writes to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Each dispose is a no-op for a stream that never ran or already finished, so clearing
        // works at any point.
        validationsDisposable.dispose()
        validationsUpdateDisposable.dispose()
        signUpDisposable.dispose()
        countriesPhoneCodesDisposable.dispose()
        networkAvailabilityDisposable.dispose()
        ipCountryDisposable.dispose()
    }
}
