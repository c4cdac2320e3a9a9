/*
 * Splash screen that asks its view model for the stored login state and then routes the user. With
 * no token it goes to onboarding; otherwise it goes to home, passing any PageKind it was started
 * with. onCreate reads that extra before subscribing, so args is set by the time a result arrives.
 * Success and error results take the same routing path, and the activity finishes right after
 * routing.
 */
package com.zenvitor.android.hub_splash.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.navigation_ui.AppNavigator
import com.zenvitor.android.navigation_ui.HomeNavigator
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.shared_ui.IntentFactory
import com.zenvitor.android.shared_ui.ViewModelActivity
import com.zenvitor.android.support.PageKind
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : ViewModelActivity<SplashViewModel>() {

    private var args: PageKind? = null
    @Inject lateinit var authNavigation: AppNavigator
    @Inject lateinit var homeNavigation: HomeNavigator

    override fun getViewModelClass() = SplashViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The value is null when the activity was started without this extra or with a null
        // PageKind; home then receives null.
        args = intent.extras?.getSerializable(pushNavigationArg) as PageKind?

        viewModel.getCheckLoggedLiveData().observe(this, resultObserver)
        viewModel.loadLoggedState()
    }


    companion object {

        /**
         * createIntent writes and onCreate reads under this same key, so both must use this
         * constant.
         */
        private val pushNavigationArg = SplashViewModel::class.java.simpleName + ".ARG_PUSH_NOTIFICATION_NAVIGATION"

        fun createIntent(context: Context, args: PageKind?): Intent {
            return IntentFactory.createIntent(
                    context,
                    SplashActivity::class.java,
                    bundleOf(pushNavigationArg to args)
            )
        }
    }

    override fun onDestroy() {
        viewModel.getCheckLoggedLiveData().removeObserver(resultObserver)
        super.onDestroy()
    }

    private val resultObserver = Observer<Resource<AuthData, CatException>> { result ->
        when (result.status) {
            ResourceStatus.INITIAL -> Timber.d("Initial id received")
            ResourceStatus.SUCCESS -> {
                Timber.d("Success id received")
                onAuthResult(result.data)
            }
            // Errors from CheckLoggedInteractor carry null data, so this branch always leads to
            // onboarding.
            ResourceStatus.ERROR -> {
                Timber.e("Error id received, ${result.error?.message}")
                onAuthResult(result.data)
            }
            // INITIAL and LOADING only log, so the splash stays open until a success or error
            // arrives.
            ResourceStatus.LOADING -> Timber.d("Loading id received")
        }
    }

    // A non-empty token means the user is already logged in.
    private fun onAuthResult(authData: AuthData?) {
        // Null data, a null token or an empty token all count as logged out.
        if (authData?.token.isNullOrEmpty()) {
            authNavigation.openOnboarding(this)
        } else {
            homeNavigation.openHomeActivity(this, args)
        }
        // Finishing keeps the splash screen out of the back stack once the next screen is opened.
        finish()
    }
}
