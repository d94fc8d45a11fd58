/*
 * Handles a click on a splash button, choosing what to do by the kind fixed at construction. Kind
 * 0 sends an ACTION_VIEW intent for the URL held in R.string.demo_video_url, so whatever app
 * handles that link opens it. Every other kind closes the splash and then starts the login screen.
 */
package splashscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;

/**
 * Click handler of the splash buttons: kind 0 plays the app's demo video (R.string.demo_video_url
 * in a viewer app), 1 (Enter) closes the splash and opens the login screen.
 */
public final class SplashClickHandler implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickHandler(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (this.kind == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.demo_video_url)));
            activity.startActivity(intent);
        } else {
            // Finished first, as on the way to a dashboard, so back from login does not return here.
            activity.finish();
            // A negative request code means no result is ever delivered back to the finished
            // splash, so this behaves like a plain startActivity.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), -1, null);
        }
    }
}
