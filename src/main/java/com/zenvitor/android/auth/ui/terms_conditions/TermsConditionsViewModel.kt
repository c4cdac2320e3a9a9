/*
 * Runs one terms or privacy request at a time and publishes its results as `Resource` values
 * through a read-only LiveData. `loadTerms` cancels any earlier subscription before subscribing to
 * the interactor on the main thread. A stream failure becomes an error resource wrapping an
 * `UNSPECIFIED` `CatException`, so observers see failures only as resources.
 */
package com.zenvitor.android.auth.ui.terms_conditions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitor.android.auth.interactor.PolicyInteractor
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.base_shared_model.error.ErrorCodeSource
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.factory.LogoutUseCase
import com.zenvitor.android.factory.LogoutWithNetworkUseCase
import com.zenvitor.android.shared_ui.SessionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class TermsConditionsViewModel(errorGlobalHandlerObserver: ErrorCodeSource,
                               logOutInteractor: LogoutWithNetworkUseCase,
                               initAppInteractor: LogoutUseCase,
                               private val termsConditionsInteractor: PolicyInteractor) :
        SessionViewModel(errorGlobalHandlerObserver, logOutInteractor, initAppInteractor) {

    private val termsConditionsLiveDataMutable = MutableLiveData<Resource<String, CatException>>()
    /**
     * Starting with an already disposed handle lets the first `loadTerms` and an early `onCleared`
     * call `dispose` without a null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    val termsConditionsLiveData: LiveData<Resource<String, CatException>> = termsConditionsLiveDataMutable

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun loadTerms(isPrivacy: Boolean) {
        // Cancelling first stops a slower earlier request, such as one started before a retry,
        // from overwriting the newer result.
        disposable.dispose()
        disposable = termsConditionsInteractor.get(isPrivacy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resource ->
                    termsConditionsLiveDataMutable.setValue(resource)
                }, { exc ->
                    Timber.e(exc)
                    // `setValue` is allowed here only because `observeOn` delivers this callback
                    // on the main thread.
                    termsConditionsLiveDataMutable.setValue(Resource.error<String, CatException>(null,
                            CatException(ErrorCategory.UNSPECIFIED, exc.message, exc)))
                })
    }
}
