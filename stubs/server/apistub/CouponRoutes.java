package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.Coupon;
import com.valbelix.redconnect.models.CouponResponse;
import com.valbelix.redconnect.models.User;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the API stand-in for coupons (see ApiStub): submitting a scanned or typed coupon code
 * and the scan history. Coupons come from seed.json "coupons"; a seeded coupon with "usedBy" was
 * scanned by that user "daysAgo" days ago. A code adds its points to the logged-in user once.
 */
public final class CouponRoutes {

    /** A printed coupon: its code, its points and the product it came with. */
    public static final class SeedCoupon {
        public String code;
        public int points;
        public String product;
        public String partGroup;
    }

    /** One accepted scan. */
    public static final class Scan {
        public final SeedCoupon coupon;
        public final String mobile;
        public final LocalDateTime at;
        public final String from;

        Scan(SeedCoupon coupon, String mobile, LocalDateTime at, String from) {
            this.coupon = coupon;
            this.mobile = mobile;
            this.at = at;
            this.from = from;
        }
    }

    public static final int OK = 0;
    public static final int UNKNOWN_CODE = 1;
    public static final int ALREADY_USED = 2;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final ApiStub stub;
    /** Coupons by code. */
    public final Map<String, SeedCoupon> coupons = new LinkedHashMap<>();
    /** Accepted scans by code (a code is used once). */
    public final Map<String, Scan> scans = new LinkedHashMap<>();

    CouponRoutes(ApiStub stub) {
        this.stub = stub;
        JsonObject section = stub.state.seed.getAsJsonObject("coupons");
        if (section != null && section.has("codes")) {
            for (JsonElement element : section.getAsJsonArray("codes")) {
                SeedCoupon coupon = ApiStub.GSON.fromJson(element, SeedCoupon.class);
                coupons.put(coupon.code, coupon);
                JsonObject raw = element.getAsJsonObject();
                if (raw.has("usedBy")) {
                    long daysAgo = raw.has("daysAgo") ? raw.get("daysAgo").getAsLong() : 0;
                    scans.put(coupon.code, new Scan(coupon, raw.get("usedBy").getAsString(),
                            LocalDateTime.now().minusDays(daysAgo), "APP"));
                }
            }
        }
        stub.route("POST", "api/coupon/submit", this::submit);
        stub.route("GET", "api/coupon/scanHistory", this::scanHistory);
    }

    private Object submit(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        Coupon sent = request.body(Coupon.class);
        String code = sent == null ? null : sent.getCouponCode();
        CouponResponse response = new CouponResponse();
        response.setCouponCode(code);
        SeedCoupon coupon = code == null ? null : coupons.get(code);
        if (coupon == null) {
            response.setErrorCode(UNKNOWN_CODE);
            response.setErrorMsg("The coupon code " + code + " is not valid.");
            return response;
        }
        if (scans.containsKey(code)) {
            response.setErrorCode(ALREADY_USED);
            response.setErrorMsg("The coupon code " + code + " has already been used.");
            return response;
        }
        user.setTotalPoints(String.valueOf(points(user.getTotalPoints()) + coupon.points));
        user.setBalancePoints(String.valueOf(points(user.getBalancePoints()) + coupon.points));
        Scan scan = new Scan(coupon, user.getMobileNo(), LocalDateTime.now(), sent.getFrom());
        scans.put(code, scan);
        CouponResponse row = row(scan);
        row.setErrorCode(OK);
        row.setErrorMsg("Coupon accepted: " + coupon.points + " points added.");
        row.setTotalPoints(user.getTotalPoints());
        row.setBalancePoints(user.getBalancePoints());
        row.setCurrentPoints(user.getBalancePoints());
        return row;
    }

    private Object scanHistory(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(String.valueOf(request.param("fromDate")));
            to = LocalDate.parse(String.valueOf(request.param("toDate")));
        } catch (DateTimeParseException e) {
            return new ApiStub.Reply(400, "fromDate and toDate must be yyyy-MM-dd");
        }
        List<Scan> found = new ArrayList<>();
        for (Scan scan : scans.values()) {
            LocalDate day = scan.at.toLocalDate();
            if (scan.mobile.equals(user.getMobileNo()) && !day.isBefore(from) && !day.isAfter(to)) {
                found.add(scan);
            }
        }
        found.sort((a, b) -> b.at.compareTo(a.at));
        List<CouponResponse> rows = new ArrayList<>();
        for (Scan scan : found) rows.add(row(scan));
        return rows;
    }

    private static CouponResponse row(Scan scan) {
        CouponResponse row = new CouponResponse();
        row.setCouponCode(scan.coupon.code);
        row.setCouponPoints(String.valueOf(scan.coupon.points));
        row.setProdName(scan.coupon.product);
        row.setPartGroup(scan.coupon.partGroup);
        row.setDate(scan.at.format(SHOWN));
        row.setLogType(scan.from);
        return row;
    }

    private static int points(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
