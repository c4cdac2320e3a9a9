/*
 * Prepares process-wide services and the object graph when the application starts. onCreate gives
 * ZoneRulesInitializer an AssetZoneRulesLoader for TZDB.dat and plants a debug log tree. It then
 * builds AppComponent and injects this instance's lateinit fields from it, and finally subscribes
 * to authUseCase.get(Unit). androidInjector returns the lateinit injector, so calling it before
 * inject(this) has run throws an uninitialized-property error.
 */
package com.zenvitor.android

import android.app.Application
import app.tzdata.AssetZoneRulesLoader
import com.zenvitor.android.di.AppComponent
import com.zenvitor.android.factory.AuthUseCase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import org.threeten.bp.zone.ZoneRulesInitializer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sets up time zones and logging, builds the object graph once, and runs the app init.
 */
open class App : Application(), HasAndroidInjector {
    lateinit var injector: DispatchingAndroidInjector<Any>
    lateinit var authUseCase: AuthUseCase
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Zone rules and logging are process-wide: set up once, even when the app is created again
        // in the same process (as tests do).
        if (zoneRulesSet.compareAndSet(false, true)) {
            ZoneRulesInitializer.setInitializer(AssetZoneRulesLoader(this, "TZDB.dat"))
        }
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
        component = AppComponent(this)
        component.inject(this)
        // Only errors are logged; the success handler is empty and the returned subscription is
        // discarded.
        authUseCase.get(Unit).subscribe({}, { Timber.e(it) })
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    private companion object {
        val zoneRulesSet = AtomicBoolean()
    }
}
