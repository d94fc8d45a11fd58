/*
 * Handles the server reply to an OTP request for three screens, chosen by kind: 0 for login, 1 for
 * profile update, and any other value for new-user registration. The presenter, payload and reply
 * are cast to the types of the chosen screen, so a kind that does not match its presenter and
 * payload fails with a ClassCastException. Login stores the number in UserStore.mobileNo, which
 * OtpPresenter later reads to mask and verify it. The two user screens share one flow: a non-empty
 * type is shown as an error, a VALID status moves on to the next step, and any other status clears
 * the saved aadhaar OTP entries in Paper.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import android.view.LayoutInflater;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.models.GenerateOtpResponse;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.PanUploadTask;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationActivity;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationPresenter;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationView;
import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity;
import com.valbelix.redconnect.ui.components.timken.user_registration.RegistrationPresenter;
import com.valbelix.redconnect.ui.components.timken.user_registration.RegistrationView;

import app.ui.UserStore;

import io.paperdb.Paper;
import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import app.util.AppHelper;
import app.platform.ToastUtils;

public final class OtpResponseConsumer implements Consumer {
    public final BasePresenter presenter;
    public final Object payload; // the mobile number for login, otherwise the User
    public final int kind; // selects which response is handled

    /**
     * Stores the three values without checking them, so a wrong combination only shows up when
     * accept casts them.
     */
    public OtpResponseConsumer(BasePresenter presenter, Object payload, int kind) {
        this.presenter = presenter;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LoginPresenter presenter = (LoginPresenter) this.presenter;
                String number = (String) this.payload;
                Status it = (Status) obj;
                r3_2.j(presenter, "this$0");
                r3_2.j(number, "$number");

                // Only code 200 counts as a sent OTP, and any other code shows the server's
                // message as a toast. With no attached view the reply is dropped and
                // UserStore.mobileNo stays unchanged.
                if (it.getCode() == 200) {
                    LoginView view = (LoginView) presenter.getView();
                    if (view != null) {
                        LoginActivity activity = (LoginActivity) view;
                        // Set only when a view is attached. OtpPresenter.onStart reads this value
                        // to build its prompt and fails if it is still null.
                        UserStore.mobileNo = number;
                        // Keeps the first two characters and those at index 8 and 9, so 9876543210
                        // becomes 98xxxxxx10. A number shorter than ten characters throws
                        // StringIndexOutOfBoundsException here, and characters after index 9 never
                        // appear.
                        String message = "A 4 digit OTP code has been sent through the SMS to the mobile number "
                                + number.charAt(0) + number.charAt(1) + "xxxxxx" + number.charAt(8) + number.charAt(9);
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        r3_2.i(layoutInflater, "layoutInflater");
                        AppHelper.showMessageDialog(layoutInflater, activity, "OTP Sent!!", message, new LaunchOtpAction(activity));
                    }
                } else {
                    LoginView view = (LoginView) presenter.getView();
                    if (view != null) {
                        String message = it.getMessage();
                        r3_2.g(message);
                        ToastUtils.showToast((LoginActivity) view, message);
                    }
                }
                break;
            }

            case 1: {
                ProfileUpdationPresenter presenter = (ProfileUpdationPresenter) this.presenter;
                User user = (User) this.payload;
                GenerateOtpResponse it = (GenerateOtpResponse) obj;
                r3_2.j(presenter, "this$0");
                r3_2.j(user, "$user");

                String msg = "it.message -----> \t\t " + it;
                System.out.println(msg);

                // A null reply or an empty type goes to the status checks below, and a non-empty
                // type is treated as an error reply.
                String type = it != null ? it.getType() : null;
                if (type != null && type.length() != 0) {
                    String temp = String.valueOf(it != null ? it.getMessage() : null);
                    // The server's wait notice is matched ignoring case and shortened. Any other
                    // message is shown as it is, and a null message shows as the text "null"
                    // through String.valueOf.
                    if (StringsKt.equals(it != null ? it.getMessage() : null, "Processing request, please try after 45 sec", true)) {
                        temp = "please try after 45 sec";
                    }
                    ProfileUpdationView view = (ProfileUpdationView) presenter.getView();
                    if (view != null) {
                        ToastUtils.showToast((ProfileUpdationActivity) view, temp);
                    }
                } else {
                    r3_2.g(it);
                    String status = it.getStatus();
                    // A missing or empty status falls back to a plain Toast of the message. It
                    // uses the presenter's context rather than the view, so it does not depend on
                    // an attached view.
                    if (status == null || status.length() == 0) {
                        String temp = String.valueOf(it.getMessage());
                        Toast.makeText(presenter.context, temp, Toast.LENGTH_SHORT).show();
                    } else {
                        status = it.getStatus();
                        r3_2.g(status);
                        // The status is trimmed and compared ignoring case, so " valid " counts as
                        // VALID. Any other value deletes the three OTP entries from the default
                        // Paper book.
                        if (!StringsKt.equals(StringsKt.trim((CharSequence) status).toString(), "VALID", true)) {
                            Paper.book().delete("ref_id_aadhaar_otp");
                            Paper.book().delete("status_aadhaar_otp");
                            Paper.book().delete("message_aadhaar_otp");
                        } else {
                            status = it.getStatus();
                            r3_2.g(status);
                            if (StringsKt.equals(StringsKt.trim((CharSequence) status).toString(), "VALID", true)) {
                                // Only a VALID status continues the profile update with the user
                                // from the payload.
                                presenter.updateProfile(user);
                            }
                        }
                    }
                }
                break;
            }

            // Registration relies on this default branch, so any kind other than 0 and 1 lands
            // here. It mirrors kind 1 except for the step run on VALID.
            default: {
                RegistrationPresenter presenter = (RegistrationPresenter) this.presenter;
                User user = (User) this.payload;
                GenerateOtpResponse it = (GenerateOtpResponse) obj;
                r3_2.j(presenter, "this$0");
                r3_2.j(user, "$user");

                String msg = "it.message -----> \t\t " + it;
                System.out.println(msg);

                String type = it != null ? it.getType() : null;
                if (type != null && type.length() != 0) {
                    String temp = String.valueOf(it != null ? it.getMessage() : null);
                    if (StringsKt.equals(it != null ? it.getMessage() : null, "Processing request, please try after 45 sec", true)) {
                        temp = "please try after 45 sec";
                    }
                    RegistrationView view = (RegistrationView) presenter.getView();
                    if (view != null) {
                        ToastUtils.showToast((NewUserRegistrationActivity) view, temp);
                    }
                } else {
                    r3_2.g(it);
                    String status = it.getStatus();
                    if (status == null || status.length() == 0) {
                        String temp = String.valueOf(it.getMessage());
                        Toast.makeText(presenter.context, temp, Toast.LENGTH_SHORT).show();
                    } else {
                        status = it.getStatus();
                        r3_2.g(status);
                        if (!StringsKt.equals(StringsKt.trim((CharSequence) status).toString(), "VALID", true)) {
                            Paper.book().delete("ref_id_aadhaar_otp");
                            Paper.book().delete("status_aadhaar_otp");
                            Paper.book().delete("message_aadhaar_otp");
                        } else {
                            status = it.getStatus();
                            r3_2.g(status);
                            if (StringsKt.equals(StringsKt.trim((CharSequence) status).toString(), "VALID", true)) {
                                // On VALID, registration continues with a PanUploadTask for the
                                // payload user, built with kind 1 and started at once.
                                new PanUploadTask(presenter, user, 1).execute();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
