/*
 * Adapts the dashboard's callback and presenter names to the classes that do the work.
 * PresenterConsumer forwards each accept to a DashboardResultHandler built with the same presenter
 * and action number, and logout casts the view to DashboardActivity. The DashboardPresenter
 * function passes its seven arguments on unchanged, casting apmRepository back to
 * repository.ApmRepository, so a repository of another class fails there.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Context
import io.reactivex.functions.Consumer
import repository.ApmRepository
import repository.AppActions

/** The dashboard's request callbacks under the names its presenter and activity use. */
class PresenterConsumer(presenter: DashboardPresenter, action: Int) : Consumer<Any> by DashboardResultHandler(presenter, action)

/**
 * An alias, not a wrapper: PresenterAction is HideProgressAction itself.
 */
typealias PresenterAction = HideProgressAction

/** The result handlers log out through the view: the dashboard's logout. */
fun DashboardView.logout() = (this as DashboardActivity).logout()

/**
 * setupViews builds the presenter with named arguments, which a Java constructor does not take:
 * this takes them by those names and hands them on in the same order. (apmRepository is taken as
 * its supertype only so that this does not clash with the constructor.)
 */
fun DashboardPresenter(
    context: Context,
    repository: AppActions,
    accountsRepository: AppActions,
    apmRepository: navigation.ApmRepository,
    offersRepository: AppActions,
    visitsRepository: AppActions,
    userPermissionsRepository: AppActions
): DashboardPresenter = JavaDashboardPresenter(
    context, repository, accountsRepository, apmRepository as ApmRepository, offersRepository, visitsRepository, userPermissionsRepository
)

/** The presenter's own (Java) constructor, called by position. */
private typealias JavaDashboardPresenter = DashboardPresenter
