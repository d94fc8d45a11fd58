package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.PopUpBanner;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.StringData;
import com.valbelix.redconnect.models.User;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes of the API stand-in for the dashboards (see ApiStub): the logged-in user's details and
 * points, the popup banners, the app version, saving the user (the profile photo), the user types
 * and the APM's user searches. Banners, user types and the version come from seed.json
 * "dashboard"; users are the shared ones of State.
 */
public final class DashboardRoutes {
    private final ApiStub stub;
    /** The app version the server announces (the apps ask to update above 5). */
    public volatile int appVersion = 5;
    /** Popup banners, active ("A") or not. */
    public final List<PopUpBanner> banners = new ArrayList<>();
    /** The user types an APM can search (id, name, type). */
    public final List<StringData> userTypes = new ArrayList<>();
    /** Uploaded profile photos by the file name given to them (the user's photo). */
    public final Map<String, byte[]> photos = new LinkedHashMap<>();

    DashboardRoutes(ApiStub stub) {
        this.stub = stub;
        JsonObject section = stub.state.seed.getAsJsonObject("dashboard");
        if (section != null) {
            if (section.has("appVersion")) appVersion = section.get("appVersion").getAsInt();
            if (section.has("popupBanners")) {
                for (JsonElement banner : section.getAsJsonArray("popupBanners")) {
                    banners.add(ApiStub.GSON.fromJson(banner, PopUpBanner.class));
                }
            }
            if (section.has("userTypes")) {
                for (JsonElement type : section.getAsJsonArray("userTypes")) {
                    userTypes.add(ApiStub.GSON.fromJson(type, StringData.class));
                }
            }
        }
        stub.route("GET", "api/app/version", request -> String.valueOf(appVersion));
        stub.route("GET", "api/user/profile", request -> {
            User user = stub.state.currentUser();
            return user == null ? notLoggedIn() : user;
        });
        stub.route("GET", "api/user/details", this::details);
        stub.route("POST", "api/user/save", this::saveUser);
        stub.route("GET", "api/banners/popup", request -> activeBanners());
        stub.route("GET", "api/user/types", request -> userTypes);
        stub.route("POST", "api/apm/visitUsers", this::visitUsers);
        stub.route("GET", "api/apm/search", request -> search(null, request.param("text")));
    }

    private static ApiStub.Reply notLoggedIn() {
        return new ApiStub.Reply(401, "not logged in");
    }

    private List<PopUpBanner> activeBanners() {
        List<PopUpBanner> active = new ArrayList<>();
        for (PopUpBanner banner : banners) {
            if ("A".equalsIgnoreCase(banner.getStatus())) active.add(banner);
        }
        return active;
    }

    private Object details(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return notLoggedIn();
        Status status = new Status(200, "OK");
        status.setUserName(user.getName());
        status.setUserType(user.getUsertype());
        return status;
    }

    /** Keeps the photo sent (the encoded file) under a new file name, which becomes the user's photo. */
    private Object saveUser(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return notLoggedIn();
        User sent = request.body(User.class);
        String photo = sent == null ? null : sent.getPhoto();
        if (photo == null || photo.isEmpty()) {
            return new Status(1, "No photo received");
        }
        String name = user.getMechId() + "_" + (photos.size() + 1) + ".jpg";
        photos.put(name, decode(photo));
        user.setPhoto(name);
        return new Status(0, "Profile photo updated successfully");
    }

    private static byte[] decode(String encoded) {
        String data = encoded.substring(encoded.indexOf(',') + 1);
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException notBase64) {
            return encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private Object visitUsers(ApiStub.Request request) {
        if (stub.state.currentUser() == null) return notLoggedIn();
        StringData search = request.body(StringData.class);
        if (search == null || search.getType() == null) return new ArrayList<User>();
        return search(search.getType(), search.getName());
    }

    /** Users (of the type, when given) whose name or mobile number contains the text, ignoring case. */
    private List<User> search(String type, String text) {
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<User> found = new ArrayList<>();
        for (User user : stub.state.users.values()) {
            if (type != null && !type.equalsIgnoreCase(user.getUsertype())) continue;
            String name = user.getName() == null ? "" : user.getName().toLowerCase(Locale.ROOT);
            String mobile = user.getMobileNo() == null ? "" : user.getMobileNo();
            if (name.contains(needle) || mobile.contains(needle)) found.add(user);
        }
        return found;
    }
}
