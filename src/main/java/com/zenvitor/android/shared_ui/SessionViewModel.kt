/*
 * Holds session state for SessionActivity screens. It runs the init use case on creation and on
 * demand, and it listens on the main thread for global error codes. Each error code triggers a
 * logout with false, and the error is posted to errorLiveData only once that logout finishes.
 * logoutUser logs out with true and posts each result to logoutLiveData. Each operation keeps one
 * Disposable, which is disposed before a new call and in onCleared.
 */
package com.zenvitor.android.shared_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.base_shared_model.error.CatCodeException
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.base_shared_model.error.ErrorCodeSource
import com.zenvitor.android.factory.LogoutUseCase
import com.zenvitor.android.factory.LogoutWithNetworkUseCase
import com.zenvitor.android.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

open class SessionViewModel(
    errorGlobalHandlerObserver: ErrorCodeSource,
    private val logOutInteractor: LogoutWithNetworkUseCase,
    private val initAppInteractor: LogoutUseCase
) : ViewModel() {
    private val errorUnauthorizedLiveData = MutableLiveData<CatException>()
    val errorLiveData: LiveData<CatException>
        get() = errorUnauthorizedLiveData

    private val logoutLiveDataMutable = MutableLiveData<Resource<Unit, CatException>>()
    val logoutLiveData: LiveData<Resource<Unit, CatException>>
        get() = logoutLiveDataMutable

    /**
     * These start as disposed handles, so every method can dispose them unconditionally before
     * subscribing again.
     */
    private var errorSubscription: Disposable = Disposables.disposed()
    private var initSubscription: Disposable = Disposables.disposed()
    private var logoutSubscription: Disposable = Disposables.disposed()

    init {
        initApp()

        errorSubscription =
            errorGlobalHandlerObserver.errorCodes().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleGlobalError(it) }
    }

    private fun handleGlobalError(exception: CatCodeException) {
        // The exception is posted only when the logout stream delivers its last item. If the
        // logout fails, it is only logged and no error reaches the screen.
        logout { errorUnauthorizedLiveData.value = exception }
    }

    private fun logInitSuccess() {
        Timber.d("App init was success")
    }

    private fun logInitError(error: Throwable) {
        Timber.e(error)
    }

    private fun logout(action: () -> Unit) {
        logoutSubscription.dispose()
        // takeLast(1) waits for completion and passes on just the final emission. For example,
        // loading then success runs the action once. A stream that completes empty never runs it.
        logoutSubscription =
            logOutInteractor.get(false).takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ runLogoutAction(action, it) }, { logLogoutError(it) })
    }

    private fun onLogoutSuccess(resource: Resource<Unit, CatException>) {
        logoutLiveDataMutable.value = resource
        Timber.d("Logged out successfully")
    }

    private fun onLogoutError(error: Throwable) {
        Timber.e(error)
        logoutLiveDataMutable.value = Resource.error(null, CatException(ErrorCategory.UNSPECIFIED, error.message, error))
    }

    private fun runLogoutAction(action: () -> Unit, resource: Resource<Unit, CatException>) {
        action()
        Timber.d("Logged out successfully")
    }

    private fun logLogoutError(error: Throwable) {
        Timber.e(error)
    }

    override fun onCleared() {
        initSubscription.dispose()
        logoutSubscription.dispose()
        errorSubscription.dispose()
        super.onCleared()
    }

    /**
     * Disposing first means a repeat call, such as loadData on each start, replaces an unfinished
     * init instead of running a second one.
     */
    fun initApp() {
        initSubscription.dispose()
        initSubscription = initAppInteractor.get(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logInitSuccess() }, { logInitError(it) })
    }

    fun logoutUser() {
        logoutSubscription.dispose()
        // Every emission reaches logoutLiveData. A failure becomes an error Resource with an
        // UNSPECIFIED CatException and null data.
        logoutSubscription = logOutInteractor.get(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutSuccess(it) }, { onLogoutError(it) })
    }

    /**
     * Observers receive null next; SessionActivity ignores it.
     */
    fun clearError() {
        errorUnauthorizedLiveData.value = null
    }
}
