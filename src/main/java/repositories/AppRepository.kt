/*
 * Adds nothing to navigation.ApmRepository: the subclass and both aliases all lead to the same
 * kind-switched requests.
 */
package repositories

import datasource.ApmVisitDataSource

/** The repository under the name the splash, schemes and support presenters take. */
class AppRepository(dataSource: ApmVisitDataSource, kind: Int) : navigation.ApmRepository(dataSource, kind)

typealias ApmRepository = repository.ApmRepository
typealias AppDependencies = navigation.ApmRepository
