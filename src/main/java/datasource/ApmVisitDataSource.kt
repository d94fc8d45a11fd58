package datasource

import app.network.ApiClient
import app.network.ApiService

/**
 * The data source behind every repository: the app's API (app.network.ApiClient). Other names of
 * it: data.ApmVisitDataSource (the class the component hands out) and app.data.SelbeNixDataSource.
 */
open class ApmVisitDataSource {
    /** The API service, read on each call so that a changed base URL takes effect. */
    open fun api(): ApiService = ApiClient.getService()
}
