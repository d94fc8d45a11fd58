package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbelix.redconnect.models.BankValidationRequest;
import com.valbelix.redconnect.models.BankValidationResponse;
import com.valbelix.redconnect.models.JwtTokenResponse;
import com.valbelix.redconnect.models.Redemption;
import com.valbelix.redconnect.models.RedemptionResponse;
import com.valbelix.redconnect.models.ShareBankDetailsRequest;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.StringData;
import com.valbelix.redconnect.models.User;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Routes of the API stand-in for redemption (see ApiStub): the redemption OTP, which the
 * bank-details request sends; the redemption itself (right OTP, enough balance), recorded in the
 * user's history and points; the history between two dates; the bank token, validation and share
 * (which makes the user's bank status VALID); the PAN update. Seed: section "redemption" of
 * seed.json ("banks": IFSC prefix to bank name; "history": past redemptions, dated days ago).
 */
public final class RedemptionRoutes {
    private static final String IFSC = "^[A-Z]{4}0[A-Z0-9]{6}$";
    private static final String PAN = "[A-Z]{5}[0-9]{4}[A-Z]";

    private final ApiStub stub;
    /** The last redemption OTP sent, by mobile number. */
    private final Map<String, String> otps = new HashMap<>();
    /** Redemptions by mobile number, oldest first. */
    private final Map<String, List<Redemption>> history = new HashMap<>();
    /** Bank names by the first four letters of the IFSC. */
    private final Map<String, String> banks = new LinkedHashMap<>();
    /** Tokens issued and not yet used for a validation. */
    private final Set<String> tokens = new HashSet<>();
    /** Accounts found VALID, as "account|IFSC". */
    private final Set<String> validated = new HashSet<>();
    private int nextId = 5001;

    RedemptionRoutes(ApiStub stub) {
        this.stub = stub;
        JsonObject seed = stub.state.seed.getAsJsonObject("redemption");
        for (Map.Entry<String, JsonElement> bank : seed.getAsJsonObject("banks").entrySet()) {
            banks.put(bank.getKey(), bank.getValue().getAsString());
        }
        for (JsonElement element : seed.getAsJsonArray("history")) {
            JsonObject row = element.getAsJsonObject();
            Redemption redemption = ApiStub.GSON.fromJson(row, Redemption.class);
            redemption.setDate(LocalDate.now().minusDays(row.get("daysAgo").getAsInt()).toString());
            history.computeIfAbsent(row.get("mobileNo").getAsString(), k -> new ArrayList<>()).add(redemption);
        }
        stub.route("POST", "api/redemption/otp", this::redemptionOtp);
        stub.route("GET", "api/redemption/history", this::history);
        stub.route("POST", "api/redemption/redeem", this::redeem);
        stub.route("GET", "api/bank/token", r -> token());
        stub.route("POST", "api/bank/validate", this::validate);
        stub.route("POST", "api/bank/share", this::share);
        stub.route("POST", "api/user/updatePan", this::updatePan);
    }

    /** The redemption OTP last sent to this mobile number (null if none is pending). */
    public String otpFor(String mobileNo) {
        synchronized (stub.state) {
            return otps.get(mobileNo);
        }
    }

    /**
     * The cash screen's bank-details request (fetchUserBank("Bank")): for a user whose bank account
     * is VALID it sends a fresh redemption OTP; otherwise it says the account is not validated.
     */
    private Object redemptionOtp(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        if (!"VALID".equalsIgnoreCase(user.getBankStatus())) {
            return new Status(1, "Bank account not validated");
        }
        otps.put(user.getMobileNo(), stub.sendOtp(user.getMobileNo(), "Redemption"));
        return new Status(0, "OTP sent to your registered mobile number");
    }

    private Object history(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        String from = request.param("fromDate");
        String to = request.param("toDate");
        List<Redemption> rows = new ArrayList<>();
        for (Redemption redemption : history.getOrDefault(user.getMobileNo(), new ArrayList<>())) {
            String date = redemption.getDate();
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) rows.add(0, redemption);
        }
        return rows;
    }

    private Object redeem(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        Redemption asked = request.body(Redemption.class);
        String otp = otps.get(user.getMobileNo());
        if (otp == null || !otp.equals(asked.getOtp())) {
            return new ApiStub.Reply(401, "invalid OTP");
        }
        BigDecimal points;
        try {
            points = new BigDecimal(asked.getPoints());
        } catch (RuntimeException e) {
            return response(1, "Invalid points", user);
        }
        BigDecimal balance = new BigDecimal(user.getBalancePoints());
        if (points.signum() <= 0) return response(1, "Invalid points", user);
        if (points.compareTo(balance) > 0) return response(1, "Not enough balance points", user);
        otps.remove(user.getMobileNo());
        user.setBalancePoints(plain(balance.subtract(points)));
        user.setRedeemedPoints(plain(new BigDecimal(user.getRedeemedPoints() == null ? "0" : user.getRedeemedPoints()).add(points)));
        Redemption done = new Redemption();
        done.setDate(LocalDate.now().toString());
        done.setItemName("Cash Redemption");
        done.setRedemptionId("RD" + nextId++);
        done.setMode("Bank Transfer");
        done.setPoints(plain(points));
        done.setStatus("Pending");
        history.computeIfAbsent(user.getMobileNo(), k -> new ArrayList<>()).add(done);
        return response(0, "Redemption request placed: " + done.getRedemptionId(), user);
    }

    private static RedemptionResponse response(int code, String message, User user) {
        RedemptionResponse response = new RedemptionResponse();
        response.setErrorCode(code);
        response.setErrorMsg(message);
        response.setStatusType(code);
        response.setBalancePoints(user.getBalancePoints());
        response.setRedeemedPoints(user.getRedeemedPoints());
        return response;
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private Object token() {
        if (stub.state.currentUser() == null) return new ApiStub.Reply(401, "not logged in");
        JwtTokenResponse response = new JwtTokenResponse();
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        response.setToken(token);
        response.setStatus("SUCCESS");
        response.setSubCode("200");
        response.setMessage("Token generated");
        response.setExpiry(String.valueOf(System.currentTimeMillis() / 1000 + 300));
        return response;
    }

    private Object validate(ApiStub.Request request) {
        BankValidationRequest asked = request.body(BankValidationRequest.class);
        BankValidationResponse response = new BankValidationResponse();
        if (asked.getToken() == null || !tokens.remove(asked.getToken())) {
            response.setStatus("ERROR");
            response.setSubCode("403");
            response.setMessage("Token is not valid");
            return response;
        }
        String ifsc = String.valueOf(asked.getIfsc()).toUpperCase();
        String account = String.valueOf(asked.getBankAccount());
        response.setStatus("SUCCESS");
        response.setSubCode("200");
        response.setRefId(UUID.randomUUID().toString().substring(0, 8));
        if (!ifsc.matches(IFSC) || !banks.containsKey(ifsc.substring(0, 4))) {
            response.setAccountStatus("INVALID");
            response.setAccountStatusCode("INVALID_IFSC_FAIL");
            response.setMessage("Invalid IFSC code");
        } else if (!account.matches("[0-9]{9,18}")) {
            response.setAccountStatus("INVALID");
            response.setAccountStatusCode("INVALID_ACCOUNT_FAIL");
            response.setMessage("Invalid account number");
        } else {
            validated.add(account + "|" + ifsc);
            response.setAccountStatus("VALID");
            response.setAccountStatusCode("ACCOUNT_IS_VALID");
            response.setMessage("Bank account details verified successfully");
            response.setNameAtBank(asked.getName());
            response.setBankName(banks.get(ifsc.substring(0, 4)));
        }
        return response;
    }

    private Object share(ApiStub.Request request) {
        ShareBankDetailsRequest shared = request.body(ShareBankDetailsRequest.class);
        String ifsc = String.valueOf(shared.getIfscCode()).toUpperCase();
        User user = null;
        for (User candidate : stub.state.users.values()) {
            if (String.valueOf(candidate.getIntuserID()).equals(shared.getUId())) user = candidate;
        }
        if (user == null) return new Status(1, "Unknown user");
        if (!"VALID".equalsIgnoreCase(shared.getAccStatus()) || !validated.contains(shared.getAccNo() + "|" + ifsc)) {
            return new Status(1, "Bank account not validated");
        }
        user.setBankname(shared.getBankName());
        user.setAccountNumber(shared.getAccNo());
        user.setAccountHolderName(shared.getAccHolderName());
        user.setIfsc(ifsc);
        user.setBranch(shared.getBranchName());
        user.setBranchCity(shared.getBranchCity());
        user.setBankStatus("VALID");
        return new Status(0, "Bank details saved");
    }

    private Object updatePan(ApiStub.Request request) {
        User user = stub.state.currentUser();
        if (user == null) return new ApiStub.Reply(401, "not logged in");
        String pan = String.valueOf(request.body(StringData.class).getName()).toUpperCase();
        if (!pan.matches(PAN)) return new Status(1, "Invalid PAN number");
        user.setPanNo(pan);
        return new Status(0, "PAN updated successfully");
    }
}
