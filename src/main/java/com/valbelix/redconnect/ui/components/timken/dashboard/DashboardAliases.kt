package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Context
import io.reactivex.functions.Consumer
import repository.ApmRepository
import repository.AppActions

/** The dashboard's request callbacks under the names its presenter and activity use. */
class PresenterConsumer(presenter: DashboardPresenter, action: Int) : Consumer<Any> by DashboardResultHandler(presenter, action)

typealias PresenterAction = HideProgressAction

/**
 * setupViews builds the presenter with named arguments, which a Java constructor does not take:
 * this takes them by those names and hands them on in the same order.
 */
fun DashboardPresenter(
    context: Context,
    repository: AppActions,
    accountsRepository: AppActions,
    apmRepository: ApmRepository,
    offersRepository: AppActions,
    visitsRepository: AppActions,
    userPermissionsRepository: AppActions
): DashboardPresenter = newDashboardPresenter(
    context, repository, accountsRepository, apmRepository, offersRepository, visitsRepository, userPermissionsRepository
)

private typealias NewDashboardPresenter = DashboardPresenter

private fun newDashboardPresenter(
    context: Context, balanceClick: AppActions, offersClick: AppActions, userRepository: ApmRepository,
    supportClick: AppActions, notifyClick: AppActions, historyClick: AppActions
) = NewDashboardPresenter(context, balanceClick, offersClick, userRepository, supportClick, notifyClick, historyClick)
