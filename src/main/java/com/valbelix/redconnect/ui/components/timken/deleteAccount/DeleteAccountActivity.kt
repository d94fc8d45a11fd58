/*
 * The confirm button sends the delete request on an io thread, with the answer on the main thread.
 * Code 0 runs logout; another code toasts the server's message and keeps the screen open; a failed
 * call toasts the generic text.
 */
package com.valbelix.redconnect.ui.components.timken.deleteAccount

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.ApiClient
import app.platform.ToastUtils
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import app.util.RxSchedulers
import com.valbelix.redconnect.R
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity
import io.paperdb.Paper

/**
 * Deletes the user's account (opened from support's delete button). The user confirms on this
 * screen; the delete request is sent, and on success the stored login is cleared as the dashboard's
 * logout does and the login screen opens. Back returns to support.
 */
class DeleteAccountActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_delete_account

    /**
     * No presenter: the screen sends its one request itself.
     */
    override fun createPresenter(): BasePresenter2<*>? = null

    override fun setupViews() {
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.delete_account)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnConfirmDelete).setOnClickListener { deleteAccount() }
    }

    private fun deleteAccount() {
        RxSchedulers.ioToMain(ApiClient.getApi().deleteAccount()).subscribe({ status ->
            if (status.code == 0) logout() else ToastUtils.showToast(this, status.message.toString())
        }, {
            ToastUtils.showToast(this, getString(R.string.something_wrong))
        })
    }

    /** The dashboard's logout: clears the logged-in flag and the stored user, then opens login. */
    private fun logout() {
        val edit = getSharedPreferences("Minda", Context.MODE_PRIVATE).edit()
        edit.putBoolean("is_logged_in", false)
        // apply writes in the background, but the in-memory flag reads false at once.
        edit.apply()
        // Removes the stored entries under these three keys.
        Paper.book().delete("key_user_creds")
        Paper.book().delete("key_user")
        Paper.book().delete("key_user_type")

        // A negative request code returns no result, so this is a plain start.
        startActivityForResult(Intent(this, LoginActivity::class.java), -1, null)
        // finishAffinity also closes the activities below this one in the task, so back from login
        // cannot return to support or the dashboard.
        finishAffinity()
        finish()
    }
}
