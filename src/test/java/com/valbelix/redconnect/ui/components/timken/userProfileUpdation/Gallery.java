/*
 * Acts as the device's media content provider for the PAN photo tests, and holds a spinner helper
 * for the profile screens. pickPanPhoto registers the provider under the media authority, writes a
 * photo file and taps the screen's PAN image chooser. It then answers the gallery pick with a
 * MediaStore image URI, and query returns the file path kept in the static path field when the
 * screen looks that URI up. select waits for a named row and for the spinner's adapter to settle
 * before choosing it.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Spinner;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import testsupport.Await;

/** The device's picture gallery for the PAN photo tests, and the screens' spinner selection. */
public final class Gallery extends ContentProvider {
    /**
     * Shared between pickPanPhoto and query; every query is answered with this one path, whatever
     * URI it names.
     */
    static String path;

    /** Picks a fresh photo file through the screen's PAN image chooser; returns its bytes. */
    public static byte[] pickPanPhoto(Activity activity, int panImageId) throws Exception {
        // Registering under "media" makes MediaStore URIs, such as the one sent back below,
        // resolve to this provider.
        Robolectric.setupContentProvider(Gallery.class, "media");
        File photo = new File(activity.getCacheDir(), "pan_card.jpg");
        byte[] bytes = new byte[300];
        // A fixed byte pattern, returned so the caller can compare it with what the server
        // received.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        Files.write(photo.toPath(), bytes);
        path = photo.getAbsolutePath();
        activity.findViewById(panImageId).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser is expected to start an ACTION_PICK for a result with the screen's
        // request code.
        shadowOf(chooser).clickOnItem(0);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(6, pick.requestCode);
        // The row id in the URI is never read; query answers every URI with path.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return bytes;
    }

    /**
     * Chooses the row named name once the spinner has it and its list has stopped changing (a
     * selection can be reported twice, and the list of the next spinner then arrives twice); the
     * screen's listener then runs.
     */
    public static void select(Activity activity, int spinnerId, String name) throws InterruptedException {
        Spinner spinner = activity.findViewById(spinnerId);
        Await.until(() -> indexOf(spinner, name) >= 0);
        Object list = null;
        // The loop ends only after ten polls in a row see the same adapter object, about 200 ms of
        // 20 ms sleeps; a new adapter resets the count to zero.
        for (int still = 0; still < 10; still = spinner.getAdapter() == list ? still + 1 : 0) {
            list = spinner.getAdapter();
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The index is looked up again, because the adapter may have been replaced since the first
        // wait.
        spinner.setSelection(indexOf(spinner, name));
        ShadowLooper.idleMainLooper();
    }

    static int indexOf(Spinner spinner, String name) {
        // Items must be StringData; a null adapter gives -1.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(((com.valbelix.redconnect.models.StringData) spinner.getAdapter().getItem(i)).getName())) return i;
        }
        return -1;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A single row with the DATA column, the file path a screen uses to open the picked image.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as a JPEG.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
