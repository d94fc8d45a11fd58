/*
 * Handles the Rx events of the splash data fetch, switching on the kind set at construction. Kind
 * 0 shows the activity's loading dialog, kind 1 stores the fetched version, and any other kind
 * toasts a generic error. Every call first reads the presenter's view and returns with no effect
 * once it is detached; otherwise it casts that view to SplashActivity.
 */
package splashscreen;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashPresenter;

import app.platform.ToastUtils;
import io.paperdb.Paper;
import io.reactivex.functions.Consumer;
import widgets.LoadingDialog;

/**
 * Rx consumer for the splash data fetch (repository.getData(), the app version for the splash's
 * repository): kind 0 runs on subscribe, 1 on the result, any other value on error. Nothing happens
 * while no view is attached.
 */
public final class SplashConsumer implements Consumer {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashConsumer(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        SplashView view = this.presenter.getView();
        if (view == null) {
            return;
        }
        SplashActivity activity = (SplashActivity) view;
        // Kind 1 expects a String: " 5 " trims to "5" and is stored as Integer 5 under
        // app_version, while text that is not a number throws NumberFormatException out of accept.
        if (this.kind == 0) {
            // Set in SplashPresenter.onStart before the fetch subscribes.
            LoadingDialog progress = activity.progressHelper;
            if (progress == null) {
                r3_2.I("progressHelper");
                // If progressHelper is still null, its field name is passed to r3_2.I, and throw
                // null then raises a NullPointerException that leaves accept.
                throw null;
            }
            progress.show();
        } else if (this.kind == 1) {
            // The app version, kept where the dashboards' update check reads it.
            Paper.book().write("app_version", Integer.parseInt(((String) obj).trim()));
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.something_wrong));
        }
    }
}
