/*
 * Process-wide holder for login data, with the User persisted in the Paper book under one key.
 * getUser falls back to a new User when nothing is stored, and getFileUploader to a new
 * FileUploader when the static field is null; neither fallback is saved or assigned.
 */
package app.ui;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.models.FileUploader;
import com.valbelix.redconnect.models.User;

import io.paperdb.Paper;

public abstract class UserStore {
    public static FileUploader fileUploader;
    public static String userKey;
    /** The mobile number the login OTP was sent to (the OTP screen shows and verifies it). */
    public static String mobileNo;

    static {
        new User();
    }

    public static FileUploader getFileUploader() {
        FileUploader fileUploader = UserStore.fileUploader;
        return fileUploader == null ? new FileUploader() : fileUploader;
    }

    public static User getUser() {
        User read = (User) Paper.book().read("key_user");
        if (read == null) {
            return new User();
        }
        return read;
    }

    public static void saveUser(User user) {
        r3_2.j(user, "user");
        r3_2.i(Paper.book().write("key_user", user), "book().write(KEY_USER, user)");
    }
}
