/*
 * Keeps two independent request pipelines, one that verifies a code for an email and one that asks
 * for a new code. Each has its own LiveData, which starts at the initial resource, and a
 * disposable slot. A new call disposes the previous subscription in its slot, so only the latest
 * request can publish. Results are observed on the main thread. Stream failures become ERROR
 * resources with the UNSPECIFIED category. The reset methods put the initial resource back, which
 * lets observers tell that a result has been consumed.
 */
package com.zenvitor.android.auth.ui.verifycode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.auth.interactor.GetVerificationCodeInteractor
import com.zenvitor.android.auth.interactor.VerifyCodeInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.support.Tuple2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import timber.log.Timber

class VerifyCodeViewModel(
  private val verifyCodeInteractor: VerifyCodeInteractor,
  private val getVerificationCodeInteractor: GetVerificationCodeInteractor
) : ViewModel() {

  private val verifyCodeLiveDataMutable = MutableLiveData<Resource<Unit, CatException>>(Resource.initial())
  private val verificationCodeLiveDataMutable = MutableLiveData<Resource<Unit, CatException>>(Resource.initial())
  /**
   * Starting with an already-disposed Disposable makes the first dispose in verifyCode or
   * onCleared a no-op with no null checks.
   */
  private var verifyCodeDisposable = Disposables.disposed()
  private var verificationCodeDisposable = Disposables.disposed()

  val verifyCodeLiveData: LiveData<Resource<Unit, CatException>>
    get() = verifyCodeLiveDataMutable

  val verificationCodeLiveData: LiveData<Resource<Unit, CatException>>
    get() = verificationCodeLiveDataMutable

  override fun onCleared() {
    super.onCleared()
    verifyCodeDisposable.dispose()
    verificationCodeDisposable.dispose()
  }

  fun verifyCode(email: String, code: Int) {
    // Cancelling the in-flight request first stops a slower earlier response from overwriting the
    // result of this one.
    verifyCodeDisposable.dispose()
    verifyCodeDisposable = verifyCodeInteractor.get(Tuple2(email, code))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({publishVerifyCode(it)}, {publishVerifyError(it)})
  }

  private fun publishVerifyCode(code: Resource<Unit, CatException>) {
    this.verifyCodeLiveDataMutable.value = code
  }

  private fun publishVerifyError(throwable: Throwable) {
    Timber.e(throwable)
    // Wraps the throwable so observers handle stream failures through the same ERROR path as
    // errors reported by the interactor.
    this.verifyCodeLiveDataMutable.value = Resource.error(null, CatException(
      ErrorCategory.UNSPECIFIED, throwable.message, throwable))
  }

  fun requestVerificationCode(email: String) {
    verificationCodeDisposable.dispose()
    verificationCodeDisposable = getVerificationCodeInteractor.get(email)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({publishVerificationCode(it)}, {publishVerificationError(it)})
  }

  private fun publishVerificationCode(code: Resource<Unit, CatException>) {
    this.verificationCodeLiveDataMutable.value = code
  }

  private fun publishVerificationError(throwable: Throwable) {
    Timber.e(throwable)
    this.verificationCodeLiveDataMutable.value = Resource.error(null, CatException(
      ErrorCategory.UNSPECIFIED, throwable.message, throwable))
  }

  fun resetVerificationCodeState() {
    // setValue must run on the main thread, so callers must reset from there. The fragment does
    // this inside its observers.
    this.verificationCodeLiveDataMutable.value = Resource.initial()
  }

  fun resetVerifyCodeState() {
    this.verifyCodeLiveDataMutable.value = Resource.initial()
  }
}
