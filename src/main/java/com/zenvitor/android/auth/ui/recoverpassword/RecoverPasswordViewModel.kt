/*
 * Holds the state of one verification-code request as LiveData that starts at Resource.initial().
 * requestVerificationCode cancels any earlier request, subscribes to the interactor for the given
 * email and, on the main thread, posts either its Resource or a wrapped error;
 * resetVerificationCode returns the state to initial.
 */
package com.zenvitor.android.auth.ui.recoverpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.auth.interactor.GetVerificationCodeInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class RecoverPasswordViewModel
constructor(private val getVerificationCodeInteractor: GetVerificationCodeInteractor) : ViewModel() {
    private val verificationCodeLiveData: MutableLiveData<Resource<Unit, CatException>> = MutableLiveData(Resource.initial())
    // Begins disposed so the first request and onCleared can call dispose() without a null check.
    private var verificationCodeDisposable: Disposable = Disposables.disposed()

    private fun onVerificationCodeResult(result: Resource<Unit, CatException>) {
        verificationCodeLiveData.value = result
    }

    private fun onVerificationCodeError(throwable: Throwable) {
        Timber.e(throwable)
        // A failure becomes an ERROR resource with an UNSPECIFIED category and the throwable as
        // cause, so the observer sees the same shape as an error the interactor reported.
        verificationCodeLiveData.value = Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, throwable.message, throwable))
    }

    override fun onCleared() {
        super.onCleared()
        verificationCodeDisposable.dispose()
    }

    fun requestVerificationCode(email: String) {
        verificationCodeDisposable.dispose()
        verificationCodeDisposable = getVerificationCodeInteractor.get(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Resource<Unit, CatException> -> onVerificationCodeResult(result) }, { throwable: Throwable -> onVerificationCodeError(throwable) })
    }

    fun getVerificationCode(): LiveData<Resource<Unit, CatException>> {
        return verificationCodeLiveData
    }

    fun resetVerificationCode() {
        // The fragment calls this after each final result so that LiveData does not replay that
        // result to a later observer.
        verificationCodeLiveData.value = Resource.initial()
    }
}
