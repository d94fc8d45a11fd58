/*
 * Two names per class, all plain aliases: each pair is the same class, so instances are
 * interchangeable.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

/** The registration callbacks under the names the activity and click listener use. */
typealias PresenterConsumer = RegistrationCallback
typealias RegistrationConsumer = RegistrationCallback
typealias PresenterAction = PresenterFinalizer
typealias RegistrationAction = PresenterFinalizer
