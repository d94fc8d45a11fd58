/*
 * Both aliases name the one type di.ActivityComponent, so they are interchangeable.
 */
package app.di

/** The dependency component under the names BaseActivity and the registration screen use. */
typealias ActivityComponent = di.ActivityComponent
typealias ApplicationComponent = di.ActivityComponent
