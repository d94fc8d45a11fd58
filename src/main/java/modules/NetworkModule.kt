/*
 * Builds one ApmVisitDataSource with the module and returns that same instance from every
 * provideDataSource call.
 */
package modules

import com.valbelix.redconnect.App
import data.ApmVisitDataSource

/** Provides the data source that reaches the app's API (app.network.ApiClient). */
class NetworkModule(private val app: App) {
    private val dataSource = ApmVisitDataSource()

    fun provideDataSource(): ApmVisitDataSource = dataSource
}
