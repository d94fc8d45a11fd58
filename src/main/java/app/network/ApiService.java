package app.network;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's HTTP API (Retrofit). Every accessor of ApiClient (getService, getApi, getApiService,
 * createApiService, getClient) returns this one interface. Paths are relative to R.string.api_base_url.
 */
public interface ApiService {
    // --- core (calls made by shared code) ---
    // Called by the repositories (navigation.ApmRepository, see its kinds); each is served by the
    // *Routes class named above it.

    /** served by DashboardRoutes: the app version as a JSON string such as "5" (splash getData, dashboard getAccount, APM getAppVersion). */
    @GET("api/app/version")
    Observable<String> getAppVersion();

    /** served by DashboardRoutes: the logged-in user (dashboard header via getNotifications, profile form via fetchStates). */
    @GET("api/user/profile")
    Observable<com.valbelix.redconnect.models.User> getUserProfile();

    /** served by DashboardRoutes: stores the user sent (photo = encoded profile photo); Status code 0 and a message on success. */
    @POST("api/user/save")
    Observable<com.valbelix.redconnect.models.Status> saveUser(@Body com.valbelix.redconnect.models.User user);

    /** served by DashboardRoutes: users whose name or mobile number contains the text (APM "scan" search). */
    @GET("api/apm/search")
    Observable<java.util.List<com.valbelix.redconnect.models.User>> searchApm(@Query("text") String text);

    /** served by ProfileRoutes: registers a new user (panPhoto encoded); Status code 0 and a message on success. */
    @POST("api/user/register")
    Observable<com.valbelix.redconnect.models.Status> registerUser(@Body com.valbelix.redconnect.models.User user);

    /** served by RedemptionRoutes: sends a fresh redemption OTP to the logged-in user (type "Bank"); Status with a message. */
    @POST("api/redemption/otp")
    Observable<com.valbelix.redconnect.models.Status> sendRedemptionOtp(@Query("type") String type);

    /** served by SupportRoutes: the schemes list. */
    @GET("api/schemes")
    Observable<java.util.List<com.valbelix.redconnect.models.Schemes>> getSchemes();

    /** served by SupportRoutes: the logged-in user's notifications (read "true"/"false"). */
    @GET("api/notifications")
    Observable<java.util.List<com.valbelix.redconnect.models.Notification>> getNotificationList();

    /** served by LoginRoutes: sends a login OTP to a registered mobile number; Status code 200 when sent, else a message. */
    @POST("api/login/otp")
    Observable<com.valbelix.redconnect.models.Status> requestLoginOtp(@Query("mobileNo") String mobileNo);

    /** served by LoginRoutes: checks the last login OTP of the number; Status code 1 with userType (and userName) when right, else a message; logs the user in. */
    @POST("api/login/verify")
    Observable<com.valbelix.redconnect.models.Status> verifyLoginOtp(@Query("mobileNo") String mobileNo, @Query("otp") String otp);

    // --- login, OTP, logout ---
    /** served by LoginRoutes: ends the login of the logged-in user (dashboard and APM dashboard logout); Status code 200. */
    @POST("api/login/logout")
    Observable<com.valbelix.redconnect.models.Status> logout();


    // --- dashboards, banners, APM visit search ---
    /** served by DashboardRoutes: the popup banners of the dashboard (those with an image URL; the list may be empty). */
    @GET("api/banners/popup")
    Observable<java.util.List<com.valbelix.redconnect.models.PopUpBanner>> getBalance();

    /** served by DashboardRoutes: the logged-in user's name (Status.userName) for the APM dashboard's greeting; code 200. */
    @GET("api/user/details")
    Observable<com.valbelix.redconnect.models.Status> getUserDetails();

    /** served by DashboardRoutes: the user types an APM can visit (StringData id, name and type). */
    @GET("api/user/types")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getUserTypes();

    /** served by DashboardRoutes: users of the type (StringData.type) whose name or mobile number contains the text (StringData.name). */
    @POST("api/apm/visitUsers")
    Observable<java.util.List<com.valbelix.redconnect.models.User>> getVisitUsers(@Body com.valbelix.redconnect.models.StringData search);

    // --- coupons, scan history ---
    /** A scanned or typed coupon code of the logged-in user; errorCode 0 adds its points. */
    @POST("api/coupon/submit")
    Observable<com.valbelix.redconnect.models.CouponResponse> submitCoupon(@Body com.valbelix.redconnect.models.Coupon coupon);

    /** The logged-in user's scans between two yyyy-MM-dd dates, both included. */
    @GET("api/coupon/scanHistory")
    Observable<java.util.List<com.valbelix.redconnect.models.CouponResponse>> getScanHistory(@Query("fromDate") String fromDate, @Query("toDate") String toDate);

    // --- redemption, bank, PAN ---
    /** Redemptions of the logged-in user between two dates (yyyy-MM-dd, both included). */
    @GET("api/redemption/history")
    Observable<java.util.List<com.valbelix.redconnect.models.Redemption>> getRedemptionHistory(@Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /** Redeems points as cash with the OTP sent by the bank-details request. */
    @POST("api/redemption/redeem")
    Observable<com.valbelix.redconnect.models.RedemptionResponse> redeem(@Body com.valbelix.redconnect.models.Redemption redemption);

    /** A token for one bank validation ("Token generated"). */
    @GET("api/bank/token")
    Observable<com.valbelix.redconnect.models.JwtTokenResponse> getBankToken();

    /** Checks an account number and IFSC with a token from getBankToken. */
    @POST("api/bank/validate")
    Observable<com.valbelix.redconnect.models.BankValidationResponse> validateBankFunc(@Body com.valbelix.redconnect.models.BankValidationRequest request);

    /** Stores a validated account as the user's bank details. */
    @POST("api/bank/share")
    Observable<com.valbelix.redconnect.models.Status> shareBankDetails(@Body com.valbelix.redconnect.models.ShareBankDetailsRequest request);

    /** Sets the logged-in user's PAN (StringData.name). */
    @POST("api/user/updatePan")
    Observable<com.valbelix.redconnect.models.Status> updatePan(@Body com.valbelix.redconnect.models.StringData panData);

    // --- profile update, registration ---
    /** Pincodes starting with StringData.name (profile screen). */
    @POST("api/location/searchPincode")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> updateName(@Body com.valbelix.redconnect.models.StringData pincode);

    /** Pincodes starting with StringData.name (registration screen). */
    @POST("api/location/searchPincode")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getTsr(@Body com.valbelix.redconnect.models.StringData pincode);

    /** The places below a pincode (its states) or below a state (its districts). */
    @GET("api/location/districts")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getDistricts(@Query("id") int id);

    /** The places below a state (its districts) or below a city (its states). */
    @GET("api/location/pincodes")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getPincodes(@Query("id") int id);

    /** The cities of a district. */
    @GET("api/location/areas")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getAreas(@Query("id") int id);

    /** The cities of a pincode. */
    @GET("api/location/states")
    Observable<java.util.ArrayList<com.valbelix.redconnect.models.StringData>> getStates(@Query("id") int id);

    /** Region, TSR and sales engineer of a district. */
    @GET("api/location/regionDetails")
    Observable<com.valbelix.redconnect.models.RegionDet> getCities(@Query("id") int id);

    /** Sends an OTP for an Aadhaar number; the answer carries the ref_id to verify it with (profile). */
    @POST("api/aadhaar/generateOtp")
    Observable<com.valbelix.redconnect.models.GenerateOtpResponse> generateAadhaarOtp(@Body com.valbelix.redconnect.models.GenerateOtp aadhaar);

    /** Sends an OTP for an Aadhaar number (registration). */
    @POST("api/aadhaar/generateOtp")
    Observable<com.valbelix.redconnect.models.GenerateOtpResponse> generateOtp(@Body com.valbelix.redconnect.models.GenerateOtp aadhaar);

    /** Checks an Aadhaar OTP (status = the OTP, ref_id); answers status VALID when it matches. */
    @POST("api/aadhaar/verifyOtp")
    Observable<com.valbelix.redconnect.models.GenerateOtpResponse> verifyAadhaarOtp(@Body com.valbelix.redconnect.models.GenerateOtpResponse otp);

    /** Checks a PAN (StringData.name) for the logged-in user: code 0 when valid and held by no other user. */
    @POST("api/pan/verify")
    Observable<com.valbelix.redconnect.models.Status> verifyPan(@Body com.valbelix.redconnect.models.StringData pan);

    /** Checks a PAN for a new user: code 0 when valid and held by nobody. */
    @POST("api/pan/validate")
    Observable<com.valbelix.redconnect.models.Status> validatePanNo(@Body com.valbelix.redconnect.models.StringData pan);

    /** Stores the logged-in user's profile (code 0 with a message when saved). */
    @POST("api/profile/update")
    Observable<com.valbelix.redconnect.models.Status> updateProfile(@Body com.valbelix.redconnect.models.User user);

    // --- notifications, support, schemes and offers, delete account ---
    /** Marks the logged-in user's notification (by id) as read; Status code 0. */
    @POST("api/notifications/read")
    Observable<com.valbelix.redconnect.models.Status> updateNotification(@Body com.valbelix.redconnect.models.Notification notification);

    /** The support contacts (sales engineer, TSR, working hours) for the logged-in user's region. */
    @GET("api/support")
    Observable<com.valbelix.redconnect.models.SupportData> getSupportData();

    /** Deletes the logged-in user's account (the number can no longer log in); Status code 0. */
    @POST("api/user/delete")
    Observable<com.valbelix.redconnect.models.Status> deleteAccount();

    /** The current offers (subject, description, imageUrl), listed beside the schemes. */
    @GET("api/offers")
    Observable<java.util.List<com.valbelix.redconnect.models.Schemes>> getOffers();
}
