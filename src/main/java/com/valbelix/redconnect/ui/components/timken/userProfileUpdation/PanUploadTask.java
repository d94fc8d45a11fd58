/*
 * Encodes the PAN photo from the shared file uploader into the user before a profile update or a
 * new registration goes on. It runs as an AsyncTask, so its three callbacks run in the framework's
 * fixed order. onPreExecute shows progress on the screen that taskType selects. doInBackground
 * stores the encoded photo on the user. onPostExecute reads the returned status and either hands
 * the user to the presenter or shows a toast. The presenter's concrete type must match taskType,
 * because every branch casts it.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import android.os.AsyncTask;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity;
import com.valbelix.redconnect.ui.components.timken.user_registration.PresenterFinalizer;
import com.valbelix.redconnect.ui.components.timken.user_registration.RegistrationCallback;
import com.valbelix.redconnect.ui.components.timken.user_registration.RegistrationPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import app.ui.UserStore;
import app.platform.ToastUtils;

public final class PanUploadTask extends AsyncTask<Void, Void, com.valbelix.redconnect.models.Status> {
    // 0 for profile update, any other value for new user registration
    public final int taskType;
    public final BasePresenter presenter;
    public final User user;

    /**
     * taskType sets the casts in both callbacks. 0 needs a ProfileUpdationPresenter whose view is
     * a ProfileUpdationActivity. Any other value, for example 1, needs a RegistrationPresenter
     * with a NewUserRegistrationActivity. A mismatch fails with ClassCastException.
     */
    public PanUploadTask(BasePresenter presenter, User user, int taskType) {
        this.taskType = taskType;
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0: {
                var p = (ProfileUpdationPresenter) presenter;
                var view = p.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).showProgress();
                }
                break;
            }
            default: {
                var p = (RegistrationPresenter) presenter;
                var view = p.getView();
                if (view != null) {
                    ((NewUserRegistrationActivity) view).showProgress();
                }
                break;
            }
        }
        super.onPreExecute();
    }

    @Override
    public final com.valbelix.redconnect.models.Status doInBackground(Void... params) {
        var fileUploader = UserStore.getFileUploader();
        File panFile = fileUploader.getPanPhotoFile();
        if (panFile != null) {
            // The result is stored on the user as the PAN photo. A null or empty result counts as
            // a failed encode.
            java.lang.String filePath = ToastUtils.encodeFile(panFile, "PAN");
            boolean isEmpty = filePath == null || filePath.length() == 0;
            if (isEmpty) {
                // Code 400 makes onPostExecute skip the follow-up call and show the file upload
                // toast, and the user keeps its old PAN photo.
                return new com.valbelix.redconnect.models.Status(400, "Failed");
            } else {
                User profileUser = this.user;
                profileUser.setPanPhoto(filePath);
            }
        }
        // Reached both after a good encode and when no photo file exists, so a user with no PAN
        // image still goes on with code 200.
        return new com.valbelix.redconnect.models.Status(200, "SUCCESS");
    }

    @Override
    public final void onPostExecute(com.valbelix.redconnect.models.Status result) {
        switch (taskType) {
            case 0: {
                var p = (ProfileUpdationPresenter) presenter;
                var view = p.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                r3_2.g(result);
                // Only code 200 goes on to updateProfile. The 400 from doInBackground lands in the
                // else branch.
                if (result.getCode() == 200) {
                    p.updateProfile(this.user);
                } else {
                    // The view is fetched again and null-checked before the toast, so a screen
                    // with no view attached gets no toast.
                    view = p.getView();
                    if (view != null) {
                        ToastUtils.showToast((ProfileUpdationActivity) view, "File upload issue");
                    }
                }
                break;
            }
            default: {
                var p = (RegistrationPresenter) presenter;
                // The registration screen ends its loading state through onLoadingFinished, where
                // the profile branch uses hideProgress.
                var view = p.getView();
                if (view != null) {
                    ((NewUserRegistrationActivity) view).onLoadingFinished();
                }
                r3_2.g(result);
                if (result.getCode() == 200) {
                    // The registration request is made only while the presenter holds its
                    // disposables. If that is null, nothing is sent and no callback runs.
                    CompositeDisposable disposables = p.disposables;
                    if (disposables != null) {
                        // Callback actions are 22 (show progress), 23 (handle the returned status)
                        // and 24 (falls to RegistrationCallback's default error toast), with
                        // finalizer index 8.
                        disposables.add(
                            RxSchedulers.ioToMain(p.container.registerUser(this.user))
                                .doOnSubscribe(new RegistrationCallback(p, 22))
                                .doFinally(new PresenterFinalizer(p, 8))
                                .subscribe(
                                    new RegistrationCallback(p, 23),
                                    new RegistrationCallback(p, 24)
                                )
                        );
                    }
                } else {
                    view = p.getView();
                    if (view != null) {
                        ToastUtils.showToast((NewUserRegistrationActivity) view, "File upload issue");
                    }
                }
                break;
            }
        }
    }
}
