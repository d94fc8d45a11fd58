/*
 * Handles a Status reply during profile updating and picks the next step: Aadhaar OTP
 * verification, a prompt for the missing OTP, or the PAN upload task. The type, Aadhaar field,
 * presenter, user and OTP are fixed at construction. The field's text is read only when the reply
 * arrives. A non-zero status code ends the flow and shows the server message.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import app.platform.ToastUtils;

public final class AadhaarOtpConsumer implements Consumer {
    public final String type;
    public final EditText editText;
    public final ProfileUpdationPresenter presenter;
    public final User user;
    public final String otp;

    public AadhaarOtpConsumer(String type, EditText editText, ProfileUpdationPresenter presenter, User user, String otp) {
        this.type = type;
        this.editText = editText;
        this.presenter = presenter;
        this.user = user;
        this.otp = otp;
    }

    @Override
    public final void accept(Object obj) {
        Status status = (Status) obj;
        String type = this.type;
        r3_2.j(type, "$type");
        ProfileUpdationPresenter profileUpdationPresenter = this.presenter;
        r3_2.j(profileUpdationPresenter, "this$0");
        User user = this.user;
        r3_2.j(user, "$user");
        String otp = this.otp;
        r3_2.j(otp, "$otp");
        // Only code 0 counts as success; any other code shows the message on the activity, and no
        // verification or upload follows.
        if (status.getCode() == 0) {
            boolean isMechApp = type.equals("MechAPP");
            EditText editText = this.editText;
            // Without entered Aadhaar details (MechAPP with empty field) the PAN upload runs directly
            if (!isMechApp || String.valueOf(editText != null ? editText.getText() : null).length() != 0) {
                // For MechAPP the text is not trimmed, so a field holding only spaces counts as
                // filled and leads to verification or the OTP prompt instead of the upload.
                if (type.equals("MechAPP") && String.valueOf(editText != null ? editText.getText() : null).length() != 0) {
                    // A non-empty OTP goes to verification and returns, so the upload task is not
                    // started on this path.
                    if (otp.length() != 0) {
                        profileUpdationPresenter.verifyOtp(user, otp);
                        return;
                    }
                    if (otp.length() == 0) {
                        ProfileUpdationView view = profileUpdationPresenter.getView();
                        if (view != null) {
                            ToastUtils.showToast((ProfileUpdationActivity) view, "Please enter Aadhaar OTP");
                        }
                        return;
                    }
                } else {
                    System.out.println((Object) "type is -----> ".concat(type));
                    // Other types: the field text is trimmed before the emptiness checks.
                    // A filled field verifies or prompts. An empty one falls through to the
                    // upload.
                    String obj2 = StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
                    if (!(obj2 == null || obj2.length() == 0) && otp.length() != 0) {
                        profileUpdationPresenter.verifyOtp(user, otp);
                        return;
                    }
                    String obj3 = StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
                    if (!(obj3 == null || obj3.length() == 0) && otp.length() == 0) {
                        Toast.makeText(profileUpdationPresenter.context, "Please enter Aadhaar OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Reached on code 0 when no verify or prompt branch returned, and it starts
            // PanUploadTask with code 0 and an empty argument array.
            new PanUploadTask(profileUpdationPresenter, user, 0).execute(new Void[0]);
        } else {
            ProfileUpdationView view2 = profileUpdationPresenter.getView();
            if (view2 != null) {
                ((ProfileUpdationActivity) view2).showToast(status.getMessage());
            }
        }
    }
}
