/*
 * Handles the events of the PAN update request for UpdatePANPresenter, with resultType choosing
 * the role: 0 shows the loading dialog, 1 handles the returned Status, and any other value reports
 * a generic error. Every branch first checks that the presenter still has a view and then casts it
 * to UpdatePANActivity, so this consumer works only with that activity.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN

import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.Status
import io.reactivex.functions.Consumer
import app.ui.CancelActionListener
import app.ui.ClickActionListener
import app.platform.ToastUtils

class UpdatePANResultConsumer(private val presenter: UpdatePANPresenter, private val resultType: Int) : Consumer<Any?> {
    @Throws(Exception::class)
    override fun accept(data: Any?) {
        when (resultType) {
            0 -> { // do on subscribe
                if (presenter.view != null) {
                    (presenter.view as UpdatePANActivity).progress.showLoading()
                }
            }

            // A null result gets the generic error toast. Otherwise code 0 counts as success and
            // shows the message in a dialog, and any other code shows the server message as a
            // toast.
            1 -> {
                if (data != null) {
                    // Throws ClassCastException if the result is not a Status.
                    val status = data as Status
                    if (presenter.view != null) {
                        val activity = presenter.view as UpdatePANActivity
                        if (status.code == 0) {
                            val layoutInflater = activity.layoutInflater
                            val message = status.message
                            // Handed to both listeners below; when invoked it finishes the
                            // activity.
                            val onClose = { activity.finish() }
                            val builder = AlertDialog.Builder(activity, R.style.dialog)
                            val dialogView = layoutInflater.inflate(R.layout.dialogue_title_and_message, null)
                            builder.setView(dialogView)
                            val dialog = builder.create()
                            dialog.window?.setBackgroundDrawableResource(R.color.welcome_gray)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            val btnClose = dialogView.findViewById<View>(R.id.btnClose) as ImageView
                            val tvMessage = dialogView.findViewById<View>(R.id.tvMessage) as TextView
                            val tvTitle = dialogView.findViewById<View>(R.id.tvTitle) as TextView
                            tvMessage.text = message
                            // The layout's title is hidden, leaving only the status message.
                            tvTitle.visibility = View.GONE
                            dialog.show()
                            dialog.setOnCancelListener(CancelActionListener(onClose, dialog, 3))
                            btnClose.setOnClickListener(ClickActionListener(onClose, dialog, 6))
                        } else {
                            ToastUtils.showToast(activity, status.message)
                        }
                    }
                } else {
                    if (presenter.view != null) {
                        ToastUtils.showToast(presenter.view as UpdatePANActivity, presenter.context.getString(R.string.something_wrong))
                    }
                }
            }

            else -> { // on error
                // Covers every resultType other than 0 and 1; the error object itself is ignored.
                if (presenter.view != null) {
                    ToastUtils.showToast(presenter.view as UpdatePANActivity, presenter.context.getString(R.string.something_wrong))
                }
            }
        }
    }
}
