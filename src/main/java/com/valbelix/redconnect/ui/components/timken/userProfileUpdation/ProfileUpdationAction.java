/*
 * Runs when a profile-updating request ends and turns off the activity's progress display. The
 * code passed in only marks which request built the instance, since every case does the same
 * lookup, cast and hide. A missing view makes the call a no-op, so a request that ends after the
 * screen is detached changes nothing.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import com.google.android.gms.measurement.internal.r3_2;

import io.reactivex.functions.Action;

public final class ProfileUpdationAction implements Action {
    // Every action index hides the progress indicator once a request finishes
    public final int action;
    public final ProfileUpdationPresenter presenter;

    public ProfileUpdationAction(ProfileUpdationPresenter profileUpdationPresenter, int i) {
        this.action = i;
        this.presenter = profileUpdationPresenter;
    }

    @Override
    public final void run() {
        // A new code needs no new case, because the default branch already does the same work as
        // every numbered one.
        switch (this.action) {
            case 0: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                // The view is cast to ProfileUpdationActivity, so a view of any other type throws
                // here instead of hiding progress.
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 1: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 2: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 3: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 4: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 5: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 6: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            case 7: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
            // Negative codes and codes above 7 land here and behave exactly like the numbered
            // cases.
            default: {
                r3_2.j(this.presenter, "this$0");
                ProfileUpdationView view = this.presenter.getView();
                if (view != null) {
                    ((ProfileUpdationActivity) view).hideProgress();
                }
                return;
            }
        }
    }
}
