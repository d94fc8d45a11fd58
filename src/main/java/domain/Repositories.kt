/*
 * Both names are plain aliases of navigation.ApmRepository; nothing is added.
 */
package domain

/** The repository under the names the APM dashboard builds it with. */
typealias ApmRepository = navigation.ApmRepository
typealias AppDependencies = navigation.ApmRepository
