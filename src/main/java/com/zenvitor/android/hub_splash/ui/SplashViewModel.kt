/*
 * Holds the login-check result for the splash screen. loadLoggedState runs the interactor,
 * switches delivery to the main thread and stores each Resource in LiveData that the activity
 * observes.
 */
package com.zenvitor.android.hub_splash.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.hub_splash.auth.CheckLoggedInteractor
import com.zenvitor.android.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

class SplashViewModel(
        private val authLoggedInteractor: CheckLoggedInteractor
) : ViewModel() {

    /**
     * Starts as an already-disposed handle, so dispose can be called before any load has run.
     */
    private var subscription = Disposables.disposed()
    private val checkLoggedLiveDataMutable = MutableLiveData<Resource<AuthData, CatException>>()


    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    fun loadLoggedState() {
        // Cancels any check still in flight, so only the latest request posts a result.
        subscription.dispose()
        subscription = authLoggedInteractor.get(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { this.postResult(it) }
    }

    private fun postResult(result: Resource<AuthData, CatException>) {
        // Setting value directly needs the main thread, which observeOn provides.
        checkLoggedLiveDataMutable.value = result
    }

    fun getCheckLoggedLiveData(): LiveData<Resource<AuthData, CatException>> {
        return checkLoggedLiveDataMutable
    }
}
