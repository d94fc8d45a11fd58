/*
 * Builds the screens' repositories and providers from the two modules. Each repository method
 * builds a new object over the data source with a kind number, so nothing is cached and two calls
 * return two instances.
 */
package di

import android.content.Context
import data.ApmVisitDataSource
import modules.AppModule
import modules.NetworkModule
import navigation.ApmRepository
import navigation.ApmRepository.Companion.KIND_NOTIFICATIONS
import repositories.AppRepository

/** A provider of one dependency (`get()`), as the screens read the component's fields. */
fun interface Provider<T> {
    /**
     * Called on each read; no caching here.
     */
    fun get(): T
}

/**
 * The app's dependency component, built once by App (App.applicationComponent). Other names of it:
 * di.AppComponent, app.di.ActivityComponent, app.di.ApplicationComponent (type aliases).
 * Every repository it hands out is a navigation.ApmRepository over the network module's data source.
 */
class ActivityComponent(val appModule: AppModule, val networkModule: NetworkModule) {
    /**
     * Each get() calls the module again; whether the same object comes back is up to the module.
     */
    @JvmField val contextProvider: Provider<Context> = Provider { appModule.provideContext() }
    @JvmField val dataSourceProvider: Provider<ApmVisitDataSource> = Provider { networkModule.provideDataSource() }
    /**
     * This and the next three names share dataSourceProvider's object, so every data source name
     * gives the same source.
     */
    @JvmField val remoteDataSourceProvider: Provider<ApmVisitDataSource> = dataSourceProvider
    @JvmField val selbeNixDataSourceProvider: Provider<ApmVisitDataSource> = dataSourceProvider
    @JvmField val visitDataSourceProvider: Provider<ApmVisitDataSource> = dataSourceProvider
    @JvmField val apiProvider: Provider<ApmVisitDataSource> = dataSourceProvider

    fun context(): Context = contextProvider.get()

    /**
     * The kind number is handed to the repository unchanged; loginRepository uses 2, apmRepository
     * 7.
     */
    private fun repository(kind: Int) = ApmRepository(dataSourceProvider.get(), kind)

    /** Kind 4: its getNotifications() is the notification list. */
    fun mainRepository(): navigation.AppDependencies = navigation.AppDependencies(dataSourceProvider.get(), KIND_NOTIFICATIONS)
    fun loginRepository(): ApmRepository = repository(2)
    /**
     * These kind-1 methods build the same kind of repository; only the name differs.
     */
    fun repository(): ApmRepository = repository(1)
    fun accountsRepository(): ApmRepository = repository(1)
    fun visitsRepository(): ApmRepository = repository(1)
    fun provideSessionManager(): ApmRepository = repository(1)
    fun provideUserStore(): ApmRepository = repository(1)
    fun provideLogger(): ApmRepository = repository(1)
    fun apmRepository(): ApmRepository = repository(7)
    fun authManager(): ApmRepository = repository(7)
    fun locationRepository(): ApmRepository = repository(6)
    fun appDependencies(): ApmRepository = repository(1)
    /**
     * AppRepository with kind 2, the same number loginRepository gives ApmRepository.
     */
    fun getAppDependencies(): AppRepository = AppRepository(dataSourceProvider.get(), 2)
    fun couponsRepository(): AppRepository = AppRepository(dataSourceProvider.get(), 2)
}

/**
 * Plain alias: AppComponent is this class.
 */
typealias AppComponent = ActivityComponent
