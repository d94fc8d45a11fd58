/*
 * Notification screen whose NotificationPresenter is built from the activity component in
 * setupViews and returned by createPresenter. The toolbar home button acts as back.
 */
package com.valbelix.redconnect.ui.components.timken.notification

import android.view.MenuItem
import com.valbelix.redconnect.R
import di.ActivityComponent
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import widgets.LoadingDialog

class NotificationActivity : BaseActivity(), NotificationView {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    lateinit var progress: LoadingDialog
    lateinit var notificationpresenter: NotificationPresenter

    override fun getLayoutId() = R.layout.activity_notification
    /**
     * Reads the lateinit field set in setupViews, so setupViews must have run first.
     */
    override fun createPresenter(): BasePresenter2<*> = notificationpresenter


    override fun setupViews() {
        val appComponent = getAppComponent<ActivityComponent>()
        this.notificationpresenter = NotificationPresenter(
                appComponent.contextProvider.get(),
                appComponent.mainRepository()
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home becomes a back press, yet the base handling still runs and decides the returned
        // value.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** Looks a view of activity_notification up by id (the presenter's view lookups). */
    fun `_$_findCachedViewById`(id: Int): android.view.View? = findViewById(id)

}
