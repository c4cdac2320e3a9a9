/*
 * Holds the state of the sign-in screen in three LiveData streams: on-demand validations,
 * background validation updates and the sign-in result. Each request method disposes its previous
 * subscription before starting, so only the latest call of each kind can post. Results are
 * observed on the main thread and written with setValue; stream errors are wrapped as UNSPECIFIED
 * CatException error resources. The fragment consumes a result and then calls a reset method,
 * which puts the stream back to Resource.initial().
 */
package com.zenvitor.android.auth.ui.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.auth.interactor.LoginInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.factory.GetValidationsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class SignInViewModel(
    private val validationsInteractor: GetValidationsUseCase,
    private val signInInteractor: LoginInteractor) : ViewModel() {

    /**
     * These two start with no value; the fragment uses a null update value to decide whether to
     * start a background refresh.
     */
    private val validationsLiveDataMutable = MutableLiveData<Resource<Validations, CatException>>()
    private val validationsUpdateLiveDataMutable = MutableLiveData<Resource<Validations, CatException>>()
    /**
     * Starts at Resource.initial() so an observer's first delivery is a neutral state rather than
     * a result.
     */
    private val signInLiveDataMutable = MutableLiveData<Resource<Unit, CatException>>(Resource.initial())
    /**
     * Starting from an already-disposed Disposable lets every request method call dispose()
     * unconditionally, with no null check.
     */
    private var validationsDisposable: Disposable = Disposables.disposed()
    private var validationsUpdateDisposable: Disposable = Disposables.disposed()
    private var signInDisposable: Disposable = Disposables.disposed()

    override fun onCleared() {
        super.onCleared()
        validationsDisposable.dispose()
        validationsUpdateDisposable.dispose()
        signInDisposable.dispose()
    }

    fun loadValidations() {
        validationsDisposable.dispose()
        // observeOn is needed because assigning LiveData.value off the main thread throws.
        validationsDisposable = validationsInteractor.get(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Resource<Validations, CatException> -> postValidations(result) },
                { error: Throwable -> postValidationsError(error) }
            )
    }

    fun signIn(email: String, password: String) {
        signInDisposable.dispose()
        signInDisposable = signInInteractor.get(Tuple2(email, password))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {result: Resource<Unit, CatException> -> postSignIn(result) },
                {error: Throwable -> postSignInError(error) })
    }

    fun getSignInLiveData(): LiveData<Resource<Unit, CatException>> = signInLiveDataMutable

    fun resetSignInState() {
        signInLiveDataMutable.value = Resource.initial()
    }

    /**
     * Uses the same source as loadValidations but its own disposable and LiveData, so a refresh
     * neither cancels an on-demand load nor triggers the fragment's re-click.
     */
    fun refreshValidations() {
        validationsUpdateDisposable.dispose()
        validationsUpdateDisposable = validationsInteractor.get(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Resource<Validations, CatException> -> postValidationsUpdate(result) },
                { error: Throwable -> postValidationsUpdateError(error) }
            )
    }

    fun getValidationsLiveData(): LiveData<Resource<Validations, CatException>> = validationsLiveDataMutable

    fun resetValidations() {
        validationsLiveDataMutable.value = Resource.initial()
    }

    fun getValidationsUpdateLiveData(): LiveData<Resource<Validations, CatException>> = validationsUpdateLiveDataMutable

    private fun postValidations(resource: Resource<Validations, CatException>) {
        validationsLiveDataMutable.value = resource
    }

    private fun postValidationsError(e: Throwable) {
        Timber.e(e)
        // No data is attached to the error; the throwable's message becomes the exception message
        // and is shown in the fragment's snackbar.
        validationsLiveDataMutable.value = Resource.error(
            null,
            CatException(ErrorCategory.UNSPECIFIED, e.message, e)
        )
    }

    private fun postSignIn(resource: Resource<Unit, CatException>) {
        signInLiveDataMutable.value = resource
    }

    private fun postSignInError(e: Throwable) {
        Timber.e(e)
        signInLiveDataMutable.value = Resource.error(
            null,
            CatException(ErrorCategory.UNSPECIFIED, e.message, e)
        )
    }

    private fun postValidationsUpdate(resource: Resource<Validations, CatException>) {
        validationsUpdateLiveDataMutable.value = resource
    }

    private fun postValidationsUpdateError(e: Throwable) {
        Timber.e(e)
        validationsUpdateLiveDataMutable.value = Resource.error(
            null,
            CatException(ErrorCategory.UNSPECIFIED, e.message, e)
        )
    }
}
