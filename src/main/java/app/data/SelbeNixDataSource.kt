package app.data

/** The data source under the name the registration screen uses. */
typealias SelbeNixDataSource = data.ApmVisitDataSource
