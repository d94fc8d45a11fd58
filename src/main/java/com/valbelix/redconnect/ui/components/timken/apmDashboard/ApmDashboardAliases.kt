/*
 * Both aliases name the existing APM dashboard types, so either name can be used.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard

/** The APM dashboard's request callbacks under the names LogoutAction uses. */
typealias PresenterCallback = APMDashboardConsumer
typealias PresenterAction = APMDashboardAction
