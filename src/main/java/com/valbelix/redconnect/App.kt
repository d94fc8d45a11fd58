/*
 * Holds the application object: a dependency component built on first access, two static
 * references to the running instance, Paper storage setup and locale handling. Android calls
 * attachBaseContext before onCreate, so instance is set first there while appInstance is set only
 * in onCreate. The base context is swapped for an English-locale one before the framework uses it,
 * and the saved language is applied again on each configuration change. The lazy component has no
 * locking (LazyThreadSafetyMode.NONE), so its first access must come from a single thread.
 */
package com.valbelix.redconnect

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import di.ActivityComponent
import di.ActivityComponentBuilder
import di.AppComponent
import io.paperdb.Paper
import java.util.Locale
import modules.AppModule
import modules.NetworkModule
import app.platform.AppLocaleContract
import platform.BuilderChecks

class App : Application() {

    lateinit var locale: Locale

    // Builds the dependency graph from the app and network modules.
    val component: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        // The builder's module fields are filled, checked through BuilderChecks, then cast back to
        // pass both modules to ActivityComponent.
        val builder = ActivityComponentBuilder()
        builder.appModule = AppModule(this@App)
        builder.networkModule = NetworkModule(this@App)
        BuilderChecks.checkRequirement(AppModule::class.java, builder.appModule as AppModule)
        BuilderChecks.checkRequirement(NetworkModule::class.java, builder.networkModule as NetworkModule)
        ActivityComponent(builder.appModule as AppModule, builder.networkModule as NetworkModule)
    }

    /** The component BaseActivity reads: the one built above. */
    val applicationComponent: ActivityComponent
        get() = component

    override fun onCreate() {
        super.onCreate()

        instance = this

        appInstance = this
        Paper.init(this)

        val res = resources
    }

    override fun attachBaseContext(base: Context) {
        // Set here as well as in onCreate so code that runs between attachBaseContext and onCreate
        // already finds a non-null App.instance.
        instance = this
        super.attachBaseContext(
            AppLocaleContract.updateLocale(
                base, "en"
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        instance = this
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored language after the new configuration may have reset the locale.
        AppLocaleContract.applySavedLanguage(this)
    }

    companion object {

         @JvmField
         var appInstance: App? = null
         @JvmField
         var instance: App? = null
    }
}
