/*
 * Runs registration end to end under Robolectric: the login screen's register link opens the
 * registration screen, the form is filled through its real views, the Aadhaar OTP comes from the
 * ApiStub server, and the test then checks the user record the stub kept. The stub starts once for
 * the class and keeps its state across tests. So setUp clears its session and
 * UserStore.fileUploader and re-inits Paper, and forgetNewMember deletes both test members
 * afterwards. The static helpers run in call order: open the screen, fill the form, enter the
 * Aadhaar OTP, then press register.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import apistub.ApiStub;
import app.ui.UserStore;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.Gallery;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationTest;
import io.paperdb.Paper;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** New-member registration from the login screen, through the real screens and the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Keys of stub.state.users; both are removed after every test, so each test registers them
     * again from an empty start.
     */
    static final String NEW_MEMBER = "9765432101", SECOND_MEMBER = "9765432102";
    static ApiStub stub;

    @BeforeClass
    public static void startStub() {
        // Shared by every test of the class; ApiStub.start returns the server already running in
        // the process when there is one.
        stub = ApiStub.start();
    }

    @Before
    public void setUp() {
        // Robolectric gives each test a new application, so Paper is initialised again before the
        // app or the helpers call Paper.book().
        Paper.init(RuntimeEnvironment.getApplication());
        UserStore.fileUploader = null;
        // Clears any session an earlier test left on the stub (Member.login sets one), so
        // registration runs with no logged-in user.
        stub.state.loggedIn = null;
    }

    @After
    public void forgetNewMember() {
        // Runs after failed tests too, so a test that stopped midway does not leave its members in
        // the stub for the next one.
        stub.state.users.remove(NEW_MEMBER);
        stub.state.users.remove(SECOND_MEMBER);
    }

    static NewUserRegistrationActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        // Robolectric only records the started activity; the test builds it from that same Intent,
        // so whatever the login screen put in it reaches the registration screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewUserRegistrationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewUserRegistrationActivity.class, next).setup().get();
    }

    static void type(NewUserRegistrationActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static String text(NewUserRegistrationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address (pincode search and its cascade), the personal and the bank fields. */
    static void fillForm(NewUserRegistrationActivity activity, String mobile) throws Exception {
        // Four digits is the shortest search the screen accepts; failingChecksStopTheRegistration
        // shows the field error for two.
        type(activity, R.id.etPincode, "1100");
        activity.findViewById(R.id.btnSearchpincode).performClick();
        Gallery.select(activity, R.id.spPincode, "110001");
        Gallery.select(activity, R.id.spCity, "Connaught Place");
        Gallery.select(activity, R.id.spState, "Delhi");
        Gallery.select(activity, R.id.spDistrict, "New Delhi");
        // The region, TSR and sales-engineer labels fill in only after the district is chosen and
        // a server reply is handled, so the test waits on tvRegion before reading the other two.
        Await.until(() -> text(activity, R.id.tvRegion).equals("North"));
        assertEquals("Amit Verma", text(activity, R.id.tvTsr));
        assertEquals("Deepak Singh", text(activity, R.id.tvSalesEng));

        type(activity, R.id.etName, "Neha Gupta");
        type(activity, R.id.etGarageName, "Gupta Garage");
        type(activity, R.id.etMobileNo, mobile);
        type(activity, R.id.etAddress, "12 Janpath");
        activity.findViewById(R.id.imgDob1).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        // The picker's latest selectable day must be at least 18 years before today.
        assertTrue(dob.getDatePicker().getMaxDate() <= adult.getTimeInMillis());
        // DatePicker months count from 0, so 4 is May, which the label shows as 20/05/1990.
        dob.updateDate(1990, 4, 20);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted to the main looper, so tvDOB is updated before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("20/05/1990", text(activity, R.id.tvDOB));
        type(activity, R.id.etBank_name, "Punjab Bank");
        type(activity, R.id.etAccNo, "99998888777");
        type(activity, R.id.etAccHolder, "Neha Gupta");
        type(activity, R.id.etIfsc, "PUNB0123400");
        type(activity, R.id.etBranch, "Janpath");
        type(activity, R.id.etBranch_city, "New Delhi");
    }

    static void enterAadhaarOtp(NewUserRegistrationActivity activity, String aadhaar) {
        type(activity, R.id.etAadhar, aadhaar);
        activity.findViewById(R.id.btnGenerateOTP).performClick();
        // Waits for both sides: the stub has issued an OTP for this Aadhaar number, and the app
        // has handled the reply by writing "ref_id_aadhaar_otp" to Paper.
        Await.until(() -> stub.profile.aadhaarOtps.containsKey(aadhaar) && Paper.book().contains("ref_id_aadhaar_otp"));
        // The OTP is read from the stub, standing in for the SMS the member would receive.
        type(activity, R.id.etOTP, stub.profile.aadhaarOtps.get(aadhaar));
    }

    @Test
    public void newMemberRegistersWithPanPhotoAndAadhaarOtpAndCanLogIn() throws Exception {
        NewUserRegistrationActivity activity = openFromLogin();
        fillForm(activity, NEW_MEMBER);
        type(activity, R.id.etPanNo, "PQRST6789U");
        // The returned bytes are the picked image; they are compared later with what the stub
        // received.
        byte[] photo = Gallery.pickPanPhoto(activity, R.id.ivPanImage);
        assertEquals("pan_card.jpg", text(activity, R.id.tvPanImage));
        enterAadhaarOtp(activity, "567890123456");
        activity.findViewById(R.id.btnRegister).performClick();

        ProfileUpdationTest.awaitDialog("Success!!");
        User saved = stub.state.users.get(NEW_MEMBER);
        assertEquals("Neha Gupta", saved.getName());
        // The city is saved as an id, while region and TSR are saved as the names shown on screen.
        assertEquals("211", saved.getCityId());
        assertEquals("North", saved.getRegion());
        assertEquals("Amit Verma", saved.getTsrName());
        assertEquals("567890123456", saved.getAadhar());
        // The saved user holds only a key to the photo; the stub keeps the uploaded bytes under
        // that key in profile.panPhotos.
        assertArrayEquals(photo, stub.profile.panPhotos.get(saved.getPanPhoto()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        // Closing the success dialog also finishes the registration screen.
        assertTrue(activity.isFinishing());

        // The new member can now ask for a login OTP.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNo)).setText(NEW_MEMBER);
        login.findViewById(R.id.btnGetOtp).performClick();
        // Waits until the stub has issued a login OTP for the newly registered number.
        Await.until(() -> stub.login.lastOtp(NEW_MEMBER) != null);

        // A second member registers in the same run with Aadhaar only: the first member's PAN photo is not sent.
        NewUserRegistrationActivity second = openFromLogin();
        fillForm(second, SECOND_MEMBER);
        enterAadhaarOtp(second, "678901234567");
        second.findViewById(R.id.btnRegister).performClick();
        ProfileUpdationTest.awaitDialog("Success!!");
        // No PAN photo was picked for the second member, so a null key shows that the first
        // registration's photo did not carry over.
        assertNull(stub.state.users.get(SECOND_MEMBER).getPanPhoto());
    }

    @Test
    public void failingChecksStopTheRegistration() throws Exception {
        NewUserRegistrationActivity activity = openFromLogin();
        type(activity, R.id.etPincode, "11");
        activity.findViewById(R.id.btnSearchpincode).performClick();
        // The too-short pincode shows as an error on the field itself.
        assertEquals("Please enter minimum 4 digits of pincode.", ((EditText) activity.findViewById(R.id.etPincode)).getError().toString());
        activity.findViewById(R.id.btnRegister).performClick();
        // With no pincode selected, Register stops with a toast.
        assertEquals("Please select pincode", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnGenerateOTP).performClick();
        // Generate OTP with an empty Aadhaar field is refused with a toast as well.
        assertEquals("Please enter Aadhaar number", ShadowToast.getTextOfLatestToast());
    }
}
