/*
 * The subclass adds no members and both aliases name navigation.ApmRepository itself, so all three
 * behave identically for the same kind.
 */
package repository

import datasource.ApmVisitDataSource

/** The repository under the name the dashboard, cash-redemption, PAN and profile screens use. */
class ApmRepository(dataSource: ApmVisitDataSource, kind: Int) : navigation.ApmRepository(dataSource, kind)

typealias RemoteRepository = navigation.ApmRepository
typealias AppDependencies = navigation.ApmRepository
