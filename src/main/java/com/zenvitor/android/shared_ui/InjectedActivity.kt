/*
 * Activity base that hands Dagger's injected DispatchingAndroidInjector to its children, so
 * fragments hosted here can inject themselves, as BaseFragment does in onAttach.
 */
package com.zenvitor.android.shared_ui

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class InjectedActivity: BaseActivity(), HasAndroidInjector {
    @Inject
    protected lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }
}
