/*
 * Provides the bank-validation screen's layout and builds its presenter from the activity
 * component. setupViews creates the presenter from the component's context, a repository over the
 * visit data source and the app dependencies. createPresenter returns the lateinit field, which is
 * assigned only in setupViews, so reading it earlier throws.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation

import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import com.valbelix.redconnect.R
import di.ActivityComponent
import repository.ApmRepository
import widgets.LoadingDialog

class BankValidationActivity : BaseActivity(),
    BankValidationView {
    companion object {
        const val ZERO = 0
    }

    var loadingDialog: LoadingDialog? = null

    lateinit var bankValidationPresenter: BankValidationPresenter

    override fun getLayoutId(): Int {
        return R.layout.bank_validate_layout
    }

    override fun createPresenter(): BasePresenter2<*>? {
        return bankValidationPresenter
    }

    override fun setupViews() {
        // Throws ClassCastException if appComponent is not an ActivityComponent.
        val component = appComponent as ActivityComponent
        val context = component.contextProvider.get()
        val dependencies = component.appDependencies()
        bankValidationPresenter =
            BankValidationPresenter(
                context,
                ApmRepository(
                    component.visitDataSourceProvider.get(),
                    1
                ),
                dependencies
            )
    }
}
