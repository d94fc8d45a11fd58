package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.GenerateOtp;
import com.valbelix.redconnect.models.GenerateOtpResponse;
import com.valbelix.redconnect.models.RegionDet;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.StringData;
import com.valbelix.redconnect.models.User;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Routes of the API stand-in for the profile update and registration screens (see ApiStub):
 * places by pincode, Aadhaar OTPs, PAN checks, the profile update and the registration.
 * <p>
 * Places come from the seed section "profile" (one row per pincode with its state, district,
 * city, region, TSR and sales engineer). A pincode's id is its number; states, districts and cities
 * keep their seed ids. Each list call answers the places one step below the id it is given, in the
 * order the calling screen walks them: the profile screen goes pincode, state, district, city; the
 * registration screen pincode, city, state, district, then the region details of the district.
 */
public final class ProfileRoutes {
    /** One seed row: a pincode and the places and people it belongs to. */
    static final class Place {
        String pincode;
        int stateId;
        String state;
        int districtId;
        String district;
        int cityId;
        String city;
        int regionId;
        String region;
        int tsrId;
        String tsrName;
        int salesEngId;
        String salesEngName;

        int pincodeId() {
            return Integer.parseInt(pincode);
        }
    }

    private static final String AADHAAR = "^[2-9][0-9]{11}$";
    private static final String PAN = "^[A-Z]{5}[0-9]{4}[A-Z]$";

    private final ApiStub stub;
    private final List<Place> places = new ArrayList<>();
    /** The last Aadhaar OTP sent, by Aadhaar number (what the holder's phone would show). */
    public final Map<String, String> aadhaarOtps = new LinkedHashMap<>();
    /** OTPs not yet verified, by ref_id: {aadhaar number, OTP}. */
    private final Map<String, String[]> pending = new LinkedHashMap<>();
    /** Stored PAN card photos by the name given to the user's panPhoto. */
    public final Map<String, byte[]> panPhotos = new LinkedHashMap<>();
    private int counter;

    ProfileRoutes(ApiStub stub) {
        this.stub = stub;
        JsonObject seed = stub.state.seed.getAsJsonObject("profile");
        for (JsonElement row : seed.getAsJsonArray("locations")) {
            places.add(ApiStub.GSON.fromJson(row, Place.class));
        }

        stub.route("POST", "api/location/searchPincode", r -> searchPincode(r.body(StringData.class).getName()));
        stub.route("GET", "api/location/districts", r -> {
            int id = id(r);
            return isPincode(id) ? below(p -> p.pincodeId() == id, p -> p.stateId, p -> p.state)
                    : below(p -> p.stateId == id, p -> p.districtId, p -> p.district);
        });
        stub.route("GET", "api/location/pincodes", r -> {
            int id = id(r);
            return isCity(id) ? below(p -> p.cityId == id, p -> p.stateId, p -> p.state)
                    : below(p -> p.stateId == id, p -> p.districtId, p -> p.district);
        });
        stub.route("GET", "api/location/areas", r -> {
            int id = id(r);
            return below(p -> p.districtId == id, p -> p.cityId, p -> p.city);
        });
        stub.route("GET", "api/location/states", r -> {
            int id = id(r);
            return below(p -> p.pincodeId() == id, p -> p.cityId, p -> p.city);
        });
        stub.route("GET", "api/location/regionDetails", r -> regionDetails(id(r)));
        stub.route("POST", "api/aadhaar/generateOtp", r -> generateAadhaarOtp(r.body(GenerateOtp.class)));
        stub.route("POST", "api/aadhaar/verifyOtp", r -> verifyAadhaarOtp(r.body(GenerateOtpResponse.class)));
        stub.route("POST", "api/pan/verify", r -> checkPan(r.body(StringData.class).getName(), stub.state.loggedIn));
        stub.route("POST", "api/pan/validate", r -> checkPan(r.body(StringData.class).getName(), null));
        stub.route("POST", "api/profile/update", r -> updateProfile(r.body));
        stub.route("POST", "api/user/register", r -> registerUser(r.body(User.class)));
    }

    private static int id(ApiStub.Request r) {
        return Integer.parseInt(r.param("id"));
    }

    private boolean isPincode(int id) {
        return places.stream().anyMatch(p -> p.pincodeId() == id);
    }

    private boolean isCity(int id) {
        return places.stream().anyMatch(p -> p.cityId == id);
    }

    private List<StringData> searchPincode(String prefix) {
        List<StringData> list = new ArrayList<>();
        if (prefix == null || prefix.trim().isEmpty()) return list;
        return below(p -> p.pincode.startsWith(prefix.trim()), Place::pincodeId, p -> p.pincode);
    }

    /** The distinct places (id, name) of the rows that match, in seed order. */
    private List<StringData> below(Predicate<Place> match, Function<Place, Integer> id, Function<Place, String> name) {
        Map<Integer, StringData> found = new LinkedHashMap<>();
        for (Place place : places) {
            if (match.test(place) && !found.containsKey(id.apply(place))) {
                StringData item = new StringData();
                item.setId(id.apply(place));
                item.setName(name.apply(place));
                found.put(id.apply(place), item);
            }
        }
        return new ArrayList<>(found.values());
    }

    private Object regionDetails(int districtId) {
        for (Place place : places) {
            if (place.districtId == districtId) {
                RegionDet det = new RegionDet();
                det.setRegionId(place.regionId);
                det.setRegionName(place.region);
                det.setTsrId(place.tsrId);
                det.setTsrName(place.tsrName);
                det.setSalesEngId(place.salesEngId);
                det.setSalesEngName(place.salesEngName);
                return det;
            }
        }
        return new ApiStub.Reply(404, "no district " + districtId);
    }

    private GenerateOtpResponse generateAadhaarOtp(GenerateOtp request) {
        GenerateOtpResponse response = new GenerateOtpResponse();
        String aadhaar = request.getAadhaar_number() == null ? "" : request.getAadhaar_number().trim();
        if (!aadhaar.matches(AADHAAR)) {
            response.setRef_id("");
            response.setStatus("FAILED");
            response.setMessage("Invalid Aadhaar number");
            return response;
        }
        String otp = stub.sendOtp(aadhaar, "Aadhaar verification");
        String refId = "AADH" + (++counter) + (1000 + new Random().nextInt(9000));
        pending.put(refId, new String[]{aadhaar, otp});
        aadhaarOtps.put(aadhaar, otp);
        response.setRef_id(refId);
        response.setStatus("SUCCESS");
        response.setMessage("OTP sent to the mobile number linked with Aadhaar");
        return response;
    }

    private GenerateOtpResponse verifyAadhaarOtp(GenerateOtpResponse request) {
        GenerateOtpResponse response = new GenerateOtpResponse();
        String[] sent = request.getRef_id() == null ? null : pending.get(request.getRef_id());
        if (sent == null) {
            response.setStatus("INVALID");
            response.setMessage("OTP expired, please generate a new OTP");
        } else if (!sent[1].equals(request.getStatus())) {
            response.setStatus("INVALID");
            response.setMessage("Invalid OTP");
        } else {
            pending.remove(request.getRef_id());
            response.setStatus("VALID");
            response.setMessage("Aadhaar verified");
        }
        return response;
    }

    /** Code 0 for a well-formed PAN that no user other than the given mobile number holds. */
    private Status checkPan(String pan, String ownMobile) {
        String value = pan == null ? "" : pan.trim().toUpperCase();
        if (!value.matches(PAN)) return new Status(1, "Invalid PAN number");
        User holder = panHolder(value);
        if (holder != null && !holder.getMobileNo().equals(ownMobile)) {
            return new Status(1, "PAN number is already registered with another user");
        }
        return new Status(0, "PAN verified");
    }

    private User panHolder(String pan) {
        for (User user : stub.state.users.values()) {
            if (pan.equalsIgnoreCase(user.getPanNo())) return user;
        }
        return null;
    }

    /** Saves the fields the profile screen sends onto the logged-in user, and its PAN photo. */
    private Status updateProfile(String body) {
        User current = stub.state.currentUser();
        if (current == null) return new Status(1, "Please login again");
        User sent = ApiStub.GSON.fromJson(body, User.class);
        String oldMobile = current.getMobileNo();
        String newMobile = sent.getMobileNo() == null || sent.getMobileNo().isEmpty() ? oldMobile : sent.getMobileNo();
        if (!newMobile.equals(oldMobile) && stub.state.users.containsKey(newMobile)) {
            return new Status(1, "Mobile number is already registered");
        }
        if (sent.getPanNo() != null && !sent.getPanNo().isEmpty()) {
            Status pan = checkPan(sent.getPanNo(), oldMobile);
            if (pan.getCode() != 0) return pan;
        }
        JsonObject merged = ApiStub.GSON.toJsonTree(current).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : ApiStub.GSON.fromJson(body, JsonObject.class).entrySet()) {
            if (!field.getValue().isJsonNull()) merged.add(field.getKey(), field.getValue());
        }
        User updated = ApiStub.GSON.fromJson(merged, User.class);
        updated.setProfileUpdate(1);
        storePanPhoto(updated);
        stub.state.users.remove(oldMobile);
        stub.state.users.put(newMobile, updated);
        stub.state.loggedIn = newMobile;
        return new Status(0, "Your profile has been updated successfully.");
    }

    /** Stores a new member, who can then log in with the mobile number. */
    private Status registerUser(User user) {
        String mobile = user.getMobileNo() == null ? "" : user.getMobileNo().trim();
        if (!mobile.matches("^[3-9][0-9]{9}$")) return new Status(1, "Invalid mobile number");
        if (stub.state.users.containsKey(mobile)) return new Status(1, "Mobile number is already registered");
        if (user.getPanNo() != null && !user.getPanNo().isEmpty()) {
            Status pan = checkPan(user.getPanNo(), null);
            if (pan.getCode() != 0) return pan;
        }
        long id = 101;
        for (User other : stub.state.users.values()) {
            if (other.getIntuserID() != null && other.getIntuserID() >= id) id = other.getIntuserID() + 1;
        }
        user.setIntuserID(id);
        user.setMechId("MCH" + id);
        if (user.getUsertype() == null) user.setUsertype("MECH");
        user.setStatus("A");
        user.setProfileUpdate(1);
        user.setBankStatus("PENDING");
        user.setTotalPoints("0");
        user.setBalancePoints("0");
        user.setRedeemedPoints("0");
        storePanPhoto(user);
        stub.state.users.put(mobile, user);
        return new Status(0, "Registration successful. Your member id is MCH" + id + ".");
    }

    /** A PAN photo sent as Base64 is kept here and the user's panPhoto becomes its file name. */
    private void storePanPhoto(User user) {
        String photo = user.getPanPhoto();
        if (photo == null || photo.length() < 64 || !photo.matches("[A-Za-z0-9+/=\\s]+")) return;
        String name = "PAN_" + user.getMobileNo() + "_" + (++counter) + ".jpg";
        panPhotos.put(name, Base64.getMimeDecoder().decode(photo));
        user.setPanPhoto(name);
    }
}
