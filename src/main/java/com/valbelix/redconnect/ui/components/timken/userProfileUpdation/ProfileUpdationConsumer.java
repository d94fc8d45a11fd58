/*
 * Callbacks for the profile-updating presenter's RxJava requests, with one class switching on an
 * action code to act as the subscribe, success or error consumer. Subscribe codes (0, 3, 5, 8, 10,
 * 13, 16, 19, 22) show the activity's progress. Error codes (2, 4, 7, 9, 12, 15, 18, 21 and the
 * default) toast the generic something_wrong text. Success codes fill the form from a User (1),
 * feed spinners from lists (6, 11, 17, 20), store Aadhaar OTP data with Paper (14) or report the
 * update result (23). Every case except 14 works through the presenter's view and skips its UI
 * work when no view is attached.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.GenerateOtpResponse;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;

import io.paperdb.Book;
import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import app.platform.ToastUtils;
import app.util.AppHelper;

public final class ProfileUpdationConsumer implements Consumer {
    // Selects which of the presenter's request callbacks this consumer handles
    public final int action;
    /**
     * Presenter whose view and context the callbacks use; its view is always cast to
     * ProfileUpdationActivity.
     */
    public final ProfileUpdationPresenter presenter;

    public ProfileUpdationConsumer(ProfileUpdationPresenter profileUpdationPresenter, int i) {
        this.action = i;
        this.presenter = profileUpdationPresenter;
    }

    @Override
    public final void accept(Object t) {
        boolean z;
        int length;
        // The action code fixes the type expected for t. A consumer built for one code but
        // attached to a stream of another type fails with a ClassCastException at the first cast.
        switch (this.action) {
            case 0: {
                // The Disposable is received but not kept. This class only shows progress, so the
                // indicator stays up unless the same stream also has a finishing step that hides
                // it.
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 1: {
                // The loaded user is stored on the activity before the fields are filled, so the
                // pincode lookups below read this same object.
                User user = (User) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    r3_2.i(user, "it");
                    ProfileUpdationActivity profileUpdationActivity = (ProfileUpdationActivity) view;
                    profileUpdationActivity.user = user;
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etName)).setText(user.getName());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etMobileNo)).setText(user.getMobileNo());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etGarageName)).setText(user.getGarageName());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etEmail)).setText(user.getEmail());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etBank_name)).setText(user.getBankname());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etAccNo)).setText(user.getAccountNumber());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etAccHolder)).setText(user.getAccountHolderName());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etIfsc)).setText(user.getIfsc());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etBranch)).setText(user.getBranch());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etBranch_city)).setText(user.getBranchCity());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etPanNo)).setText(user.getPanNo());
                    ((EditText) profileUpdationActivity.findCachedView(R.id.etAadhar)).setText(user.getAadhar());
                    User currentUser = profileUpdationActivity.user;
                    if (currentUser == null) {
                        r3_2.I("user1");
                        throw null;
                    }
                    String pincode = currentUser.getPincode();
                    // A null or empty pincode skips the presenter call, but the rest of the form
                    // and the PAN photo are still filled.
                    if (pincode == null || pincode.length() == 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (!z) {
                        ProfileUpdationPresenter profilePresenter = profileUpdationActivity.getProfilePresenter();
                        User savedUser = profileUpdationActivity.user;
                        if (savedUser != null) {
                            String fullPincode = savedUser.getPincode();
                            r3_2.g(fullPincode);
                            // The end index is capped at the length: "560001" gives "5600", while
                            // a three-character "560" is passed whole instead of making substring
                            // throw.
                            length = fullPincode.length();
                            // First four characters of the pincode
                            String substring = fullPincode.substring(0, 4 <= length ? 4 : length);
                            r3_2.i(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                            // Only the prefix, not the whole pincode, is handed to the presenter's
                            // updateName.
                            profilePresenter.updateName(substring);
                        } else {
                            r3_2.I("user1");
                            throw null;
                        }
                    }
                    ((TextView) profileUpdationActivity.findCachedView(R.id.tvPanImage1)).setText(user.getPanPhoto());
                    // The PAN photo name is shown as text and also appended to a fixed base path
                    // for Glide to load into ivPanImage. String concatenation writes a null name
                    // as "null".
                    String str = "https://app.example/images/PANphoto/" + user.getPanPhoto();
                    Glide.with(profileUpdationActivity).load(str)
                            .into((ImageView) profileUpdationActivity.findCachedView(R.id.ivPanImage));
                }
                return;
            }
            case 2: {
                // Error cases ignore the Throwable's details and show the same string, read from
                // the presenter's context.
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 3: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 4: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 5: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 6: {
                ArrayList arrayList = (ArrayList) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                // Lists go to populateSpinner with a target number: code 6 uses 2, 17 uses 1, 20
                // uses 3 and 11 uses 7.
                if (view != null) {
                    r3_2.i(arrayList, "it");
                    ((ProfileUpdationActivity) view).populateSpinner(arrayList, 2);
                }
                return;
            }
            case 7: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 8: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 9: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 10: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 11: {
                ArrayList arrayList = (ArrayList) t;
                r3_2.j(this.presenter, "this$0");
                // An empty list sets isCityRestored on the activity before populating. The spinner
                // call below still runs, with the empty list.
                if (arrayList.size() == 0) {
                    ProfileUpdationView emptyView = this.presenter.getView();
                    if (emptyView != null) {
                        ((ProfileUpdationActivity) emptyView).isCityRestored = true;
                    }
                }
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).populateSpinner(arrayList, 7);
                }
                return;
            }
            case 12: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 13: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 14: {
                // i acts as a flag: it becomes 1 when the reference id is null or empty, and that
                // skips storage.
                int i = 0;
                GenerateOtpResponse generateOtpResponse = (GenerateOtpResponse) t;
                r3_2.j(this.presenter, "this$0");
                StringBuilder sb = new StringBuilder();
                sb.append("From line 76 : t is ==> ");
                sb.append(generateOtpResponse);
                // The whole response is printed to standard output through its toString before any
                // check.
                System.out.println((Object) sb.toString());
                r3_2.g(generateOtpResponse);
                CharSequence ref_id = generateOtpResponse.getRef_id();
                if (ref_id == null || ref_id.length() == 0) {
                    i = 1;
                }
                if (i == 0) {
                    // Only with a non-empty reference id are the id, status and message written to
                    // Paper's default book under the three aadhaar_otp keys, each write replacing
                    // any earlier value for its key.
                    Book book = Paper.book();
                    String ref_id2 = generateOtpResponse.getRef_id();
                    r3_2.g(ref_id2);
                    book.write("ref_id_aadhaar_otp", ref_id2);
                    Book book2 = Paper.book();
                    String status = generateOtpResponse.getStatus();
                    r3_2.g(status);
                    book2.write("status_aadhaar_otp", status);
                    Book book3 = Paper.book();
                    String message = generateOtpResponse.getMessage();
                    r3_2.g(message);
                    book3.write("message_aadhaar_otp", message);
                }
                // The toast shows even when nothing was stored, and String.valueOf turns a null
                // message into "null".
                Toast.makeText(this.presenter.context, String.valueOf(generateOtpResponse.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            case 15: {
                Throwable th = (Throwable) t;
                ProfileUpdationPresenter profileUpdationPresenter = this.presenter;
                r3_2.j(profileUpdationPresenter, "this$0");
                // Unlike the other error codes, this one prints the error's message to standard
                // output before the same generic toast.
                StringBuilder h = new StringBuilder("error message is : ");
                h.append(th.getMessage());
                System.out.println((Object) h.toString());
                ProfileUpdationView view = profileUpdationPresenter.getView();
                if (view != null) {
                    Context context = profileUpdationPresenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 16: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 17: {
                ArrayList arrayList = (ArrayList) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    r3_2.i(arrayList, "it");
                    ((ProfileUpdationActivity) view).populateSpinner(arrayList, 1);
                }
                return;
            }
            case 18: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 19: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 20: {
                ArrayList arrayList = (ArrayList) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    r3_2.i(arrayList, "it");
                    ((ProfileUpdationActivity) view).populateSpinner(arrayList, 3);
                }
                return;
            }
            case 21: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
            case 22: {
                Disposable disposable = (Disposable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                return;
            }
            case 23: {
                Status status2 = (Status) t;
                r3_2.j(this.presenter, "this$0");
                int code = status2.getCode();
                ProfileUpdationView view = this.presenter.getView();
                // Code 0 opens a "Success!!" dialog with the server message and a
                // ShowResponseFinishAction for the activity as its callback. Any other code only
                // toasts the message.
                if (code == 0) {
                    if (view != null) {
                        String message2 = status2.getMessage();
                        ProfileUpdationActivity profileUpdationActivity2 = (ProfileUpdationActivity) view;
                        r3_2.j(message2, "msg");
                        LayoutInflater layoutInflater = profileUpdationActivity2.getLayoutInflater();
                        r3_2.i(layoutInflater, "layoutInflater");
                        AppHelper.showMessageDialog(layoutInflater, profileUpdationActivity2, "Success!!", message2,
                                new ShowResponseFinishAction(profileUpdationActivity2));
                    }
                } else if (view != null) {
                    String message3 = status2.getMessage();
                    ((ProfileUpdationActivity) view).showToast(message3);
                }
                return;
            }
            // Any code not listed, including 24 and above, is treated as an error and must receive
            // a Throwable.
            default: {
                Throwable e = (Throwable) t;
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    Context context = this.presenter.context;
                    String string = context.getString(R.string.something_wrong);
                    r3_2.i(string, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ProfileUpdationActivity) view, string);
                }
                return;
            }
        }
    }
}
