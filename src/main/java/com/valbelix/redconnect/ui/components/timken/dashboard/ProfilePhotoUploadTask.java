/*
 * Saves the stored profile photo to the user record. On a background thread it encodes the file
 * and saves it on the locally stored user. Back on the main thread it hides progress and, on
 * success, sends the user to the repository through the presenter's disposables; on failure it
 * shows a snackbar. Calls run in AsyncTask order: onPreExecute shows progress, then
 * doInBackground, then onPostExecute.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.os.AsyncTask;

import app.util.RxSchedulers;
import com.valbelix.redconnect.models.User;

import app.util.AppHelper;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.UserStore;

import java.io.File;

public final class ProfilePhotoUploadTask extends AsyncTask {
    public final DashboardPresenter presenter;

    @Override
    public final Object doInBackground(Object[] params) {
        File profilePhotoFile = UserStore.getFileUploader().getProfilePhotoFile();
        User user = UserStore.getUser();
        // With no photo file, nothing is encoded or saved locally, and the task still reports
        // success.
        if (profilePhotoFile != null) {
            String result = AppHelper.encodeFile(profilePhotoFile, "PROFILE");
            // A null or empty encoding yields Status 400 with "Failed", which leads to the
            // upload-issue snackbar.
            if (result == null || result.length() == 0) {
                return new com.valbelix.redconnect.models.Status(400, "Failed");
            }
            user.setPhoto(result);
            UserStore.saveUser(user);
        }
        return new com.valbelix.redconnect.models.Status(200, "SUCCESS");
    }

    @Override
    public final void onPostExecute(Object o) {
        com.valbelix.redconnect.models.Status status = (com.valbelix.redconnect.models.Status) o;
        DashboardPresenter presenter = this.presenter;
        DashboardView view = presenter.getView();
        if (view != null) {
            ((DashboardActivity) view).hideProgress();
        }
        // Only code 200 counts as success; every other code takes the snackbar branch.
        if (status.getCode() == 200) {
            User user = UserStore.getUser();
            CompositeDisposable disposables = presenter.disposables;
            if (disposables != null) {
                // The save request uses PresenterConsumer tags 3, 4 and 5 and HideProgressAction
                // kind 1; it is skipped when the disposables container is null.
                disposables.add(RxSchedulers.ioToMain(presenter.userRepository.saveUser(user))
                        .doOnSubscribe(new PresenterConsumer(presenter, 3))
                        .doFinally(new HideProgressAction(presenter, 1))
                        .subscribe(new PresenterConsumer(presenter, 4), new PresenterConsumer(presenter, 5)));
            }
        } else {
            // The view is read again, and the snackbar is skipped if the screen has been detached.
            DashboardView failedView = presenter.getView();
            if (failedView != null) {
                AppHelper.showSnackBarToast((DashboardActivity) failedView, "File upload issue");
            }
        }
    }

    public ProfilePhotoUploadTask(DashboardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onPreExecute() {
        DashboardView view = presenter.getView();
        if (view != null) {
            ((DashboardActivity) view).showProgress();
        }
        super.onPreExecute();
    }
}
