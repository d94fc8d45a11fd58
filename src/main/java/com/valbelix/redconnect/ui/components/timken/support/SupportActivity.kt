/*
 * Opens an email chooser addressed to a given recipient, and sends the user to the dashboard on
 * back press. setupViews builds SupportPresenter from the activity component's context and coupons
 * repository, and createPresenter returns that instance, so setupViews must run first.
 */
package com.valbelix.redconnect.ui.components.timken.support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import app.ui.base.BaseActivity
import app.ui.base.BasePresenter
import com.valbelix.redconnect.R
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity

import di.ActivityComponent
import widgets.LoadingDialog

class SupportActivity : BaseActivity(), SupportView {

    /**
     * Assigned only in setupViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var supportPresenter: SupportPresenter

    @JvmField var progress: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_support

    override fun createPresenter(): BasePresenter {
        return supportPresenter
    }

    override fun setupViews() {
        val appComponent = (activityComponent as ActivityComponent)

        supportPresenter = SupportPresenter(
            appComponent.context(),
            appComponent.couponsRepository()
        )


    }

    fun sendEmail(recipient:String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")

        intent.type = "text/plain"
        // EXTRA_EMAIL takes an array of addresses, here only the one recipient; the subject and
        // body are left empty for the user to fill in.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT,"")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        try {
            // If no activity can be started, the exception's message is shown in a long toast
            // instead.
            startActivity(Intent.createChooser(intent, "Choose Email Client..."))
        } catch (e: Exception) {
            Toast.makeText(
                this,
                e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }
/**
 * executes after press back button operation from support activity.
 * */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so this screen closes only through finish below.
        try {
            val intent = Intent(this, DashboardActivity::class.java)
            // The dashboard gets the string "true" under "support_activity", not a boolean.
            intent.putExtra("support_activity", "true")
            finish()
            // request code -1: no result is expected
            startActivityForResult(intent, -1, null)
        } catch (e: Exception) {
            // Failures are only printed, so the user stays on this screen.
            e.printStackTrace()
        }
    }

    /** Looks a view of activity_support up by id. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    companion object {
        /** The value SupportClickHandler reads on every click (unused beyond that). */
        const val ZERO_VALUE = 0
    }
}
