package data

/** The data source under the name the redemption history and APM dashboard cast to. */
class ApmVisitDataSource : datasource.ApmVisitDataSource()
