/*
 * Sets up a logged-in member without going through the OTP screens, for tests that start inside
 * the app. It marks the stub's session, sets the "Minda" preference flag and writes a Paper copy
 * of the user.
 */
package testsupport;

import android.content.Context;

import com.valbelix.redconnect.models.User;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;
import io.paperdb.Paper;

/** A member logged in as a verified OTP login leaves it. */
public final class Member {
    private Member() {
    }

    /**
     * The stand-in's session, the "Minda" logged-in flag, and a copy of the server's user stored in
     * Paper with its type; returns that copy.
     */
    public static User login(String mobileNo) {
        ApiStub stub = ApiStub.start();
        User user;
        synchronized (stub.state) {
            stub.state.loggedIn = mobileNo;
            // The Gson round trip makes a separate copy, so the app's changes don't touch the
            // stub's record; the lock is the one the server holds while it handles requests.
            user = ApiStub.GSON.fromJson(ApiStub.GSON.toJson(stub.state.users.get(mobileNo)), User.class);
        }
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Minda", 0).edit().putBoolean("is_logged_in", true).commit();
        Paper.init(context);
        Paper.book().write("key_user", user);
        Paper.book().write("key_user_type", user.getUsertype());
        return user;
    }
}
