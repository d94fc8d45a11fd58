/*
 * Runs the profile-completion flow for a member whose profileUpdate is 0. The dashboard opens the
 * profile screen by itself, and fillForm drives the pincode search and the state, district and
 * city spinners through Gallery.select. The PAN check, the Aadhaar OTP check or both must pass
 * before the update reaches the API stub. Each test logs in its own copy of a seed member by
 * writing the stub's loggedIn field, the logged-in preference and the user type directly, and
 * removes it afterwards. Assertions read the stub's stored user, its OTP and photo records, and
 * the keys the screen keeps in Paper.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import apistub.ApiStub;
import app.ui.UserStore;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import io.paperdb.Paper;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** The profile update of a member whose profile is incomplete, through the real screens and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdationTest {
    static ApiStub stub;
    /**
     * Counts the members made so far, so each test gets a different number.
     */
    static int members;
    Context context;
    String mobile;

    @BeforeClass
    public static void startStub() {
        stub = ApiStub.start();
    }

    /** Logs in a fresh copy of the seed member whose profileUpdate is 0. */
    @Before
    public void logInIncompleteMember() {
        context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        // Reset before every test, so no uploader set elsewhere carries over.
        UserStore.fileUploader = null;
        // Appends 10, 11, 12 and so on, so the first test logs in as 9876543310, and every number
        // keeps ten digits.
        mobile = "98765433" + (10 + members++);
        // A deep copy through Gson, so changes to the member never reach the seed record.
        User member = ApiStub.GSON.fromJson(ApiStub.GSON.toJson(stub.state.users.get("9876543213")), User.class);
        member.setMobileNo(mobile);
        stub.state.users.put(mobile, member);
        stub.state.loggedIn = mobile;
        // commit writes synchronously, so the flag is set before the dashboard is built.
        context.getSharedPreferences("Minda", 0).edit().putBoolean("is_logged_in", true).commit();
        Paper.book().write("key_user_type", "MECH");
    }

    @After
    public void logOut() {
        stub.state.users.remove(mobile);
        stub.state.loggedIn = null;
    }

    ProfileUpdationActivity openFromDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent[] next = {null};
        // No tile is tapped, since the dashboard itself starts the profile screen for this member;
        // other launches are consumed and skipped.
        Await.until(() -> (next[0] = shadowOf(dashboard).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ProfileUpdationActivity.class.getName()));
        ProfileUpdationActivity activity = Robolectric.buildActivity(ProfileUpdationActivity.class, next[0]).setup().get();
        // The prefilled name shows that the profile has loaded from the stub.
        Await.until(() -> text(activity, R.id.etName).equals("Mohan Das"));
        assertEquals(mobile, text(activity, R.id.etMobileNo));
        return activity;
    }

    static String text(ProfileUpdationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(ProfileUpdationActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Pincode search and the pincode, state, district, city cascade, then the business and bank fields. */
    static void fillForm(ProfileUpdationActivity activity) throws InterruptedException {
        // Four digits is the shortest search the screen accepts; three raise a field error.
        type(activity, R.id.etPincode, "4110");
        activity.findViewById(R.id.btnSearchpincode).performClick();
        // Each selection loads the next spinner's list, so the order pincode, state, district and
        // city must be kept.
        Gallery.select(activity, R.id.spPincode, "411001");
        Gallery.select(activity, R.id.spState, "Maharashtra");
        Gallery.select(activity, R.id.spDistrict, "Pune");
        Gallery.select(activity, R.id.spCity, "Pune City");
        type(activity, R.id.etGarageName, "Das Motors");
        type(activity, R.id.etBank_name, "State Bank");
        type(activity, R.id.etAccNo, "11112222333");
        type(activity, R.id.etAccHolder, "Mohan Das");
        type(activity, R.id.etIfsc, "SBIN0001234");
        type(activity, R.id.etBranch, "Camp");
        type(activity, R.id.etBranch_city, "Pune");
    }

    String sendAadhaarOtp(ProfileUpdationActivity activity, String aadhaar) {
        type(activity, R.id.etAadhar, aadhaar);
        // The old OTP is removed first, so the wait can only be satisfied by the one this tap
        // generates.
        stub.profile.aadhaarOtps.remove(aadhaar);
        activity.findViewById(R.id.btnGenerateOTP1).performClick();
        // Also waits for the reference id the screen stores in Paper, which the verification later
        // needs.
        Await.until(() -> stub.profile.aadhaarOtps.containsKey(aadhaar) && Paper.book().contains("ref_id_aadhaar_otp"));
        return stub.profile.aadhaarOtps.get(aadhaar);
    }

    public static Dialog awaitDialog(String title) {
        // Matches on the title text, so a dialog without a tvTitle, or with another title, keeps
        // the wait going.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void incompleteProfileIsCompletedWithPanAndAadhaarOtpAndOpensDashboard() throws Exception {
        ProfileUpdationActivity activity = openFromDashboard();
        fillForm(activity);
        // PAN verification first, then the Aadhaar OTP verification, whose VALID sends the update.
        type(activity, R.id.etPanNo, "KLMNP2345Q");
        Gallery.pickPanPhoto(activity, R.id.ivPanImage);
        String otp = sendAadhaarOtp(activity, "345678901234");
        type(activity, R.id.etOTP1, otp);
        activity.findViewById(R.id.btnUpdate).performClick();

        Dialog dialog = awaitDialog("Success!!");
        User saved = stub.state.users.get(mobile);
        assertEquals(Integer.valueOf(1), saved.getProfileUpdate());
        assertEquals("411001", saved.getPincode());
        assertEquals("Maharashtra", saved.getState());
        // The district is stored by its id, not by the name chosen in the spinner.
        assertEquals("11", saved.getDistrictId());
        assertEquals("Pune City", saved.getCity());
        assertEquals("345678901234", saved.getAadhar());
        assertEquals("KLMNP2345Q", saved.getPanNo());
        assertEquals("SBIN0001234", saved.getIfsc());
        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A successful update removes the Aadhaar reference from Paper.
        assertFalse(Paper.book().contains("ref_id_aadhaar_otp"));
    }

    @Test
    public void panPhotoFromGalleryIsEncodedAndSentWithTheUpdate() throws Exception {
        ProfileUpdationActivity activity = openFromDashboard();
        fillForm(activity);
        type(activity, R.id.etPanNo, "FGHPK4321L");
        byte[] photo = Gallery.pickPanPhoto(activity, R.id.ivPanImage);
        // The screen shows the name of the file whose path the Gallery provider returned.
        assertEquals("pan_card.jpg", text(activity, R.id.tvPanImage1));
        activity.findViewById(R.id.btnUpdate).performClick();

        awaitDialog("Success!!");
        User saved = stub.state.users.get(mobile);
        assertEquals("FGHPK4321L", saved.getPanNo());
        // The stub keeps uploaded photos under the key saved in the user's panPhoto, and the bytes
        // must equal those pickPanPhoto wrote.
        assertArrayEquals(photo, stub.profile.panPhotos.get(saved.getPanPhoto()));
    }

    @Test
    public void failingChecksStopTheUpdate() throws Exception {
        ProfileUpdationActivity activity = openFromDashboard();
        type(activity, R.id.etPincode, "411");
        activity.findViewById(R.id.btnSearchpincode).performClick();
        assertEquals("Please enter minimum 4 digits of pincode.", ((EditText) activity.findViewById(R.id.etPincode)).getError().toString());
        activity.findViewById(R.id.btnUpdate).performClick();
        // With neither Aadhaar nor PAN entered, the update only raises a toast.
        assertEquals("Please Enter Aadhar Number or PAN Number", ShadowToast.getTextOfLatestToast());

        // A PAN that another member holds is refused by the server's verification.
        fillForm(activity);
        // The stub's data already gives this PAN to another member.
        type(activity, R.id.etPanNo, "ABCDE1234F");
        Gallery.pickPanPhoto(activity, R.id.ivPanImage);
        activity.findViewById(R.id.btnUpdate).performClick();
        Await.until(() -> "PAN number is already registered with another user".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the profile incomplete on the server.
        assertEquals(Integer.valueOf(0), stub.state.users.get(mobile).getProfileUpdate());
    }

    @Test
    public void wrongAadhaarOtpIsRefusedAndMustBeGeneratedAgain() throws Exception {
        ProfileUpdationActivity activity = openFromDashboard();
        fillForm(activity);
        String otp = sendAadhaarOtp(activity, "456789012345");
        // Picks a value sure to differ from the real OTP: 2222 when the OTP is 1111, otherwise
        // 1111.
        type(activity, R.id.etOTP1, otp.equals("1111") ? "2222" : "1111");
        activity.findViewById(R.id.btnUpdate).performClick();

        // A refused OTP clears the reference id and leaves no status, so the next update asks for
        // a new OTP to be generated.
        Await.until(() -> !Paper.book().contains("ref_id_aadhaar_otp"));
        assertNull(Paper.book().read("status_aadhaar_otp"));
        assertEquals(Integer.valueOf(0), stub.state.users.get(mobile).getProfileUpdate());
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Generate OTP", ShadowToast.getTextOfLatestToast());
    }
}
