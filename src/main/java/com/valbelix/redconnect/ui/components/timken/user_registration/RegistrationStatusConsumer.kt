/*
 * Reacts to a registration Status: code 0 starts a PAN upload task when the user has no aadhar
 * value and otherwise submits the OTP; any other code is shown as a toast on the registration
 * activity.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

import com.valbelix.redconnect.models.Status
import com.valbelix.redconnect.models.User
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.PanUploadTask
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class RegistrationStatusConsumer(
    val user: User, val presenter: RegistrationPresenter, val otp: Ref.ObjectRef<String>
) : Consumer<Any> {
    override fun accept(data: Any?) {
        val status = data as Status
        if (status.code == 0) {
            if (user.aadhar.isNullOrEmpty()) {
                PanUploadTask(presenter, user, 1).execute()
            } else {
                // otp.element is read when the status arrives, so the value most recently set into
                // the shared reference is sent.
                presenter.submitAadhaarOtp(user, otp.element)
            }
        } else {
            val view = presenter.getView()
            if (view != null) {
                (view as NewUserRegistrationActivity).showToast(status.message)
            }
        }

    }
}
