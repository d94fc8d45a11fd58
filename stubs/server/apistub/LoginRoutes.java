package apistub;

import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the API stand-in for login: the login OTP, its check and the logout. An OTP
 * is sent only to a registered mobile number; only the last one sent to a number is accepted, once.
 */
public final class LoginRoutes {
    private final ApiStub stub;
    /** The last login OTP sent to each mobile number (tests read it as the SMS would). */
    public final Map<String, String> otps = new HashMap<>();

    LoginRoutes(ApiStub stub) {
        this.stub = stub;
        stub.route("POST", "api/login/otp", this::requestOtp);
        stub.route("POST", "api/login/verify", this::verify);
        stub.route("POST", "api/login/logout", request -> {
            stub.state.loggedIn = null;
            return new Status(200, "Logged out");
        });
    }

    /** The last login OTP sent to the number, or null. */
    public String lastOtp(String mobileNo) {
        return otps.get(mobileNo);
    }

    private Object requestOtp(ApiStub.Request request) {
        String mobileNo = request.param("mobileNo");
        if (mobileNo == null || !stub.state.users.containsKey(mobileNo)) {
            // The login screen shows this message; a new user registers from there.
            return new Status(404, "This mobile number is not registered. Please register as a new user.");
        }
        otps.put(mobileNo, stub.sendOtp(mobileNo, "Login"));
        return new Status(200, "OTP sent");
    }

    private Object verify(ApiStub.Request request) {
        String mobileNo = request.param("mobileNo");
        String otp = request.param("otp");
        String sent = mobileNo == null ? null : otps.get(mobileNo);
        if (sent == null || !sent.equals(otp)) {
            return new Status(401, "Invalid OTP. Please enter the OTP sent to your mobile number.");
        }
        otps.remove(mobileNo);
        User user = stub.state.users.get(mobileNo);
        stub.state.loggedIn = mobileNo;
        Status status = new Status(1, "Login successful");
        status.setUserType(user.getUsertype());
        status.setUserName(user.getName());
        return status;
    }
}
