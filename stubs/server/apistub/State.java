package apistub;

import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.User;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The API stand-in's shared state: users by mobile number and the one logged-in session. */
public final class State {
    /** Users by mobile number. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The seed file as read; each *Routes class takes its own section from it. */
    public JsonObject seed;
    /** Mobile number of the user whose OTP login was verified last; null when logged out. */
    public String loggedIn;

    static State seed(InputStream in) {
        State state = new State();
        state.seed = ApiStub.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        for (User user : ApiStub.GSON.fromJson(state.seed.get("users"), User[].class)) {
            state.users.put(user.getMobileNo(), user);
        }
        return state;
    }

    /** The logged-in user, or null. */
    public User currentUser() {
        return loggedIn == null ? null : users.get(loggedIn);
    }
}
