/*
 * Three toast names route to showToast, which shows a short toast. The photo helpers run in
 * sequence: getPathFromUri turns a picked Uri into a path, onFileSelected or storePhotoPath
 * records that file on the FileUploader held by UserStore, and encodeFile later turns a file into
 * the Base64 text sent to the API.
 */
package app.platform;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.valbelix.redconnect.models.FileUploader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.ui.UserStore;

/**
 * Toasts and the picked-photo helpers: the path of a picked image, remembering the picked file in
 * UserStore.fileUploader for the upload tasks, and encoding a file for the API.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    /**
     * The file path of an image Uri (a file: Uri, or a content: Uri through MediaStore's DATA
     * column); null when the content resolver knows no such image.
     */
    public static String getPathFromUri(Context context, String uriString) {
        Uri uri = Uri.parse(uriString);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Any other scheme is passed to the content resolver, which is asked for the DATA column
        // only.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null; a result without the DATA column makes
            // getColumnIndexOrThrow throw IllegalArgumentException.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closing in finally releases the cursor both on return and on a throw.
            cursor.close();
        }
    }

    public static String getPath(Context context, String uriString) {
        return getPathFromUri(context, uriString);
    }

    /** Remembers the picked PAN card photo for PanUploadTask (profile update). */
    public static void onFileSelected(int requestCode, String path) {
        // new File only wraps the path; the file is first read when encodeFile runs.
        fileUploader().setPanPhotoFile(new File(path));
    }

    /** Remembers the picked PAN card photo for PanUploadTask (registration). */
    public static void onFilePicked(int requestCode, String path) {
        onFileSelected(requestCode, path);
    }

    /** Remembers the picked profile photo for ProfilePhotoUploadTask (dashboard). */
    public static void storePhotoPath(int requestCode, String path) {
        fileUploader().setProfilePhotoFile(new File(path));
    }

    private static FileUploader fileUploader() {
        FileUploader uploader = UserStore.getFileUploader();
        // Written back so that UserStore.fileUploader holds the very instance the setter is
        // applied to.
        UserStore.fileUploader = uploader;
        return uploader;
    }

    /** The file's bytes in Base64 (type is the kind of photo, "PROFILE" or "PAN"); null when it cannot be read. */
    public static String encodeFile(File file, String type) {
        try {
            // Reads the whole file into memory, and NO_WRAP yields one line with no line breaks.
            // Any read failure returns null, so callers must check for it.
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
