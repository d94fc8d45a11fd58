/*
 * Hosts the PAN update screen: setupViews builds UpdatePANPresenter from the activity component's
 * context and data source, and UpdatePANResultConsumer uses this activity's progress dialog and
 * window to report the request.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN

import android.view.View
import com.valbelix.redconnect.R
import di.ActivityComponent
import app.ui.base.BaseActivity
import mvp.MvpPresenter
import repository.ApmRepository
import widgets.LoadingDialog

class UpdatePANActivity : BaseActivity(), UpdatePANView {

    lateinit var updatePANPresenter: UpdatePANPresenter

    override fun getLayoutId(): Int = R.layout.activity_update_pan

    /**
     * Returns the lateinit presenter, so setupViews must have run first or this access throws.
     */
    override fun createPresenter(): MvpPresenter {
        return updatePANPresenter
    }

    override fun setupViews() {
        val component = appComponent as ActivityComponent
        updatePANPresenter = UpdatePANPresenter(component.contextProvider.get(), ApmRepository(component.dataSourceProvider.get(), 8))
    }

    lateinit var progress: LoadingDialog

    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        const val REQUEST_CODE = 0
    }
}
