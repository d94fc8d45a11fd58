/*
 * Serves as the positive-button callback of two dialogs and chooses its action from the kind given
 * at construction; the button that was pressed is not read.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog's positive button: kind 0 ("Enable" on the location-off dialog) opens the location
 * settings; kind 1 ("OK" on the update prompt) opens the app's store page.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 opens the settings; every other kind, not just 1, opens the store page.
        if (kind == 0) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            // The market: URI is built from this app's own package name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
