/*
 * Exposes three independent request results to the UI as LiveData: password-validation rules
 * loaded into two separate streams, and the outcome of a password change. Each public load or
 * change call cancels that stream's earlier subscription and starts a new one from the interactor.
 * It then switches to the main thread and stores either the emitted Resource or a wrapped error in
 * the matching LiveData. All subscriptions are disposed in onCleared, and the reset methods put a
 * stream back to its initial state so an observer that attaches again does not handle an old
 * outcome twice.
 */
package com.zenvitor.android.auth.ui.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.auth.interactor.ChangePasswordInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.support.Tuple3
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.factory.GetValidationsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class ChangePasswordViewModel
constructor(private val validationsInteractor: GetValidationsUseCase, private val changePasswordInteractor: ChangePasswordInteractor) : ViewModel() {
    // Starts with no value, so observers receive nothing until loadValidations or resetValidations
    // sets one; changePasswordLiveData, by contrast, begins at Resource.initial().
    private val validationsLiveData: MutableLiveData<Resource<Validations, CatException>> = MutableLiveData()
    private val validationsUpdateLiveData: MutableLiveData<Resource<Validations, CatException>> = MutableLiveData()
    private val changePasswordLiveData: MutableLiveData<Resource<Unit, CatException>> = MutableLiveData(Resource.initial())
    // Starting from an already-disposed handle lets every request method and onCleared call
    // dispose() unconditionally, even before anything has been subscribed.
    private var validationsDisposable: Disposable = Disposables.disposed()
    private var validationsUpdateDisposable: Disposable = Disposables.disposed()
    private var changePasswordDisposable: Disposable = Disposables.disposed()

    private fun onChangePasswordResult(result: Resource<Unit, CatException>) {
        changePasswordLiveData.value = result
    }

    private fun onChangePasswordError(throwable: Throwable) {
        Timber.e(throwable)
        // A stream failure becomes an ERROR resource with no data and an UNSPECIFIED category,
        // keeping the throwable's message and the throwable as cause, so observers handle it like
        // an error the interactor reported itself.
        changePasswordLiveData.value = Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, throwable.message, throwable))
    }

    private fun onValidationsResult(result: Resource<Validations, CatException>) {
        validationsLiveData.value = result
    }

    private fun onValidationsError(throwable: Throwable) {
        Timber.e(throwable)
        validationsLiveData.value = Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, throwable.message, throwable))
    }

    private fun onValidationsUpdateResult(result: Resource<Validations, CatException>) {
        validationsUpdateLiveData.value = result
    }

    private fun onValidationsUpdateError(throwable: Throwable) {
        Timber.e(throwable)
        validationsUpdateLiveData.value = Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, throwable.message, throwable))
    }

    override fun onCleared() {
        super.onCleared()
        validationsDisposable.dispose()
        validationsUpdateDisposable.dispose()
        changePasswordDisposable.dispose()
    }

    fun changePassword(email: String, password: String, code: Int) {
        // Cancelling the earlier request first means an older, slower response can never overwrite
        // the result of this newer one.
        changePasswordDisposable.dispose()
        // Results are observed on the main thread because LiveData.value may only be set there.
        changePasswordDisposable = changePasswordInteractor.get(Tuple3(email, password, code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Resource<Unit, CatException> -> onChangePasswordResult(result) }, { throwable: Throwable -> onChangePasswordError(throwable) })
    }

    fun resetChangePassword() {
        changePasswordLiveData.value = Resource.initial()
    }

    val changePasswordResult: LiveData<Resource<Unit, CatException>>
        get() = changePasswordLiveData

    fun loadValidations() {
        validationsDisposable.dispose()
        // Makes the same interactor call as loadValidationsUpdate; the two use different LiveData
        // and disposables, so their results stay apart and cancelling one does not cancel the
        // other.
        validationsDisposable = validationsInteractor.get(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Resource<Validations, CatException> -> onValidationsResult(result) }, { throwable: Throwable -> onValidationsError(throwable) })
    }

    fun loadValidationsUpdate() {
        validationsUpdateDisposable.dispose()
        validationsUpdateDisposable = validationsInteractor.get(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Resource<Validations, CatException> -> onValidationsUpdateResult(result) }, { throwable: Throwable -> onValidationsUpdateError(throwable) })
    }

    val validations: LiveData<Resource<Validations, CatException>>
        get() = validationsLiveData

    fun resetValidations() {
        validationsLiveData.value = Resource.initial()
    }

    val validationsUpdate: LiveData<Resource<Validations, CatException>>
        get() = validationsUpdateLiveData
}
