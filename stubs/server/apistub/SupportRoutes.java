package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.Notification;
import com.valbelix.redconnect.models.Schemes;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.SupportData;
import com.valbelix.redconnect.models.User;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the API stand-in for notifications, support, schemes and offers and account deletion.
 * Seed: section "support" of seed.json ("contacts": support contacts by region name, with
 * "default" for any other region; "notifications": each with the mobileNo it belongs to;
 * "schemes"; "offers").
 */
public final class SupportRoutes {
    private final ApiStub stub;
    /** Each user's notifications by mobile number, newest first as seeded; read is "true"/"false". */
    public final Map<String, List<Notification>> notifications = new HashMap<>();
    private final Map<String, SupportData> contacts = new HashMap<>();
    public final List<Schemes> schemes = new ArrayList<>();
    public final List<Schemes> offers = new ArrayList<>();

    SupportRoutes(ApiStub stub) {
        this.stub = stub;
        JsonObject seed = stub.state.seed.getAsJsonObject("support");
        for (Map.Entry<String, JsonElement> region : seed.getAsJsonObject("contacts").entrySet()) {
            contacts.put(region.getKey(), ApiStub.GSON.fromJson(region.getValue(), SupportData.class));
        }
        for (JsonElement element : seed.getAsJsonArray("notifications")) {
            String mobileNo = element.getAsJsonObject().get("mobileNo").getAsString();
            Notification notification = ApiStub.GSON.fromJson(element, Notification.class);
            notifications.computeIfAbsent(mobileNo, k -> new ArrayList<>()).add(notification);
        }
        schemes.addAll(Arrays.asList(ApiStub.GSON.fromJson(seed.get("schemes"), Schemes[].class)));
        offers.addAll(Arrays.asList(ApiStub.GSON.fromJson(seed.get("offers"), Schemes[].class)));

        stub.route("GET", "api/notifications", this::notificationList);
        stub.route("POST", "api/notifications/read", this::markRead);
        stub.route("GET", "api/support", this::supportData);
        stub.route("POST", "api/user/delete", this::deleteAccount);
        stub.route("GET", "api/schemes", request -> schemes);
        stub.route("GET", "api/offers", request -> offers);
    }

    private Object notificationList(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        return notifications.getOrDefault(user.getMobileNo(), new ArrayList<>());
    }

    /** updateNotification: the logged-in user's notification with the id sent becomes read. */
    private Object markRead(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        Notification sent = request.body(Notification.class);
        for (Notification notification : notifications.getOrDefault(user.getMobileNo(), new ArrayList<>())) {
            if (sent != null && notification.getId() != null && notification.getId().equals(sent.getId())) {
                notification.setRead("true");
                return new Status(0, "Notification marked as read");
            }
        }
        return new Status(1, "Notification not found");
    }

    /** The contacts of the logged-in user's region (by region name), else the "default" ones. */
    private Object supportData(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        SupportData data = user.getRegion() == null ? null : contacts.get(user.getRegion());
        return data != null ? data : contacts.get("default");
    }

    /** Removes the logged-in user and ends the session: that mobile number can no longer log in. */
    private Object deleteAccount(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        stub.state.users.remove(user.getMobileNo());
        notifications.remove(user.getMobileNo());
        stub.state.loggedIn = null;
        return new Status(0, "Your account has been deleted");
    }
}
