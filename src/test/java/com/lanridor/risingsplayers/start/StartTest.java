/*
 * Drives the app's start path under Robolectric against the StandInServer from StartTestBase:
 * splash, introduction, login, forgotten password and registration, including version checks, form
 * validation and failing or malformed server replies. afterSplash runs the splash screen until it
 * opens a screen or shows the update dialog, while logIn and registerForm fill and submit their
 * forms. Tests follow each step by building the next activity from the intent the previous one
 * started, then check toasts, alerts, shared preferences read through prefs, and the users stored
 * on server.core. OTPs are read back with otpSentTo rather than from the app.
 */
package com.lanridor.risingsplayers.start;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.auth.ForgotPasswordActivity;
import com.lanridor.risingsplayers.auth.IntroductionActivity;
import com.lanridor.risingsplayers.auth.LoginActivity;
import com.lanridor.risingsplayers.auth.RegisterActivity;
import com.lanridor.risingsplayers.auth.SplashActivity;
import com.lanridor.risingsplayers.fcm.GenerateFCMToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends StartTestBase {

    /** Starts the launcher and lets the splash delay pass; gives the screen it opens. */
    private static Intent afterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each poll advances the main looper 500 ms, so the splash delay passes while waiting. The
        // wait also ends when a dialog holding btnNow is showing; then nothing was started and
        // null is returned.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return shadowOf(splash).peekNextStartedActivity() != null
                    || dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnNow) != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Returns the login screen so callers can pass it straight to nextScreen; the same screen is
     * reused for several attempts.
     */
    private static LoginActivity logIn(LoginActivity login, String mobile, String password) {
        type(login.getWindow().getDecorView(), R.id.loginMobile, mobile);
        type(login.getWindow().getDecorView(), R.id.loginPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void startGoesThroughTheIntroductionAndLoginToHome() throws Exception {
        // The token service has run: its token goes with the login
        Robolectric.buildService(GenerateFCMToken.class).create().startCommand(0, 0);
        // The token the service stored under FCM_TOKEN must be non-empty; after login the server's
        // DeviceId for user 1 must equal it.
        String token = prefs().getString("FCM_TOKEN");
        assertFalse(token.isEmpty());

        Intent intro = afterSplash();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());
        IntroductionActivity introduction = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        introduction.findViewById(R.id.btnGetStarted).performClick();
        // Get Started leads to login, and the login activity is built from that intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(introduction)).setup().get();

        Intent home = nextScreen(logIn(login, "9800000001", "pass01"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A successful login stores isLogin and the user id as the string "1".
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals("1", prefs().getString("UserId"));
        assertEquals(token, server.core.user(1).DeviceId);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Rising Players", text(activity.getWindow().getDecorView(), R.id.txtHomeTitle));
    }

    @Test
    public void loggedInUserGoesStraightHome() throws Exception {
        signIn(1);
        // With a stored login the splash goes to home, skipping introduction and login.
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void anotherVersionAsksForTheUpdate() throws Exception {
        // The installed app is older than the version the server names
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        // afterSplash gives null here because it stopped on the update dialog, not on a started
        // screen.
        assertNull(afterSplash());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btnNow));
    }

    @Test
    public void aVersionCheckThatFailsSaysSo() throws Exception {
        // A status other than 200, then none at all
        for (Object reply : new Object[]{StandInServer.reply("StatusCode", "503", "Message", "Down"), new HashMap<String, Object>()}) {
            // The lambda captures the loop variable, a new effectively final variable on each
            // round. The second reply is an empty map, so it carries no status at all.
            server.on("GET", "/api/AppVersion", request -> reply);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.getString(R.string.networkError_Message).equals(alertMessage()));
            // The alert is dismissed so the second round starts with no dialog showing.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void loginChecksTheFormAndShowsTheServersAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.loginMobile);
        EditText password = login.findViewById(R.id.loginPassword);
        // The form checks run in order, mobile first: an empty number, a five-digit one, then an
        // empty password, each set as an error on its field and asserted at once with no wait.
        logIn(login, "", "pass01");
        assertEquals("Enter Mobile Number", mobile.getError().toString());
        logIn(login, "98000", "pass01");
        assertEquals("Enter Invalid Mobile Number", mobile.getError().toString());
        logIn(login, "9800000001", "");
        assertEquals("Enter Password", password.getError().toString());

        // Refusals come from the server, so their toasts are waited for: a wrong password, then an
        // unregistered number.
        logIn(login, "9800000001", "wrong");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "9899999999", "pass01");
        waitFor(() -> "Mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // A reply that is not JSON after a refused attempt
        server.on("POST", "/api/UserLogin", request -> "not json");
        logIn(login, "9800000001", "pass01");
        waitFor(() -> "Something went wrong, try again ".equals(ShadowToast.getTextOfLatestToast()));
        // After the malformed reply the latest dialog is closed, no screen was started and isLogin
        // stays false.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isLogin"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheOtpAndThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link opens a dialog that takes the mobile number; its tvSave
        // starts the reset screen.
        login.findViewById(R.id.loginForgetPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edtPhone, "9800000002");
        dialog.findViewById(R.id.tvSave).performClick();
        Intent next = nextScreen(login);
        assertEquals("9800000002", next.getStringExtra("mobileNo"));
        // The OTP comes by SMS only, and the server checks it
        assertNull(next.getStringExtra("otp"));

        ForgotPasswordActivity reset = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        String otp = otpSentTo("9800000002");
        EditText otpField = reset.findViewById(R.id.edtOtp);
        type(reset.getWindow().getDecorView(), R.id.edtNewPassword, "newpass");
        type(reset.getWindow().getDecorView(), R.id.edtConfirmPassword, "newpass");
        // The wrong OTP is picked to differ from the real one: 1111 when the real OTP is 0000,
        // otherwise 0000.
        otpField.setText(otp.equals("0000") ? "1111" : "0000");
        reset.findViewById(R.id.btnReset).performClick();
        // The invalid OTP is reported in an alert, and the reset screen stays open for a second
        // try.
        waitFor(() -> "Invalid OTP".equals(alertMessage()));

        otpField.setText(otp);
        reset.findViewById(R.id.btnReset).performClick();
        waitFor(reset::isFinishing);

        // The earlier login screen is reused: the old password must now be refused and the new one
        // must reach home.
        logIn(login, "9800000002", "pass02");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomeActivity.class.getName(),
                nextScreen(logIn(login, "9800000002", "newpass")).getComponent().getClassName());
    }

    /**
     * Opens a fresh registration screen, fills every field and taps register. country is a
     * position in the country spinner, 0 being its first entry.
     */
    private RegisterActivity registerForm(String name, int country, String email, String mobile, String password, String confirm) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spinner countries = register.findViewById(R.id.sp_country);
        // The adapter is waited for so setSelection has a list to act on; idling the main looper
        // then lets the selection be handled before the text fields are typed.
        waitFor(() -> countries.getAdapter() != null);
        countries.setSelection(country);
        shadowOf(Looper.getMainLooper()).idle();
        type(register.getWindow().getDecorView(), R.id.registerName, name);
        type(register.getWindow().getDecorView(), R.id.registerEmail, email);
        type(register.getWindow().getDecorView(), R.id.registerMobile, mobile);
        type(register.getWindow().getDecorView(), R.id.registerPassword, password);
        type(register.getWindow().getDecorView(), R.id.edtConfirmPassword, confirm);
        register.findViewById(R.id.txtRegister).performClick();
        return register;
    }

    @Test
    public void registrationIsConfirmedByOtpAndOpensHome() throws Exception {
        // Position 2 selects the third entry of the server's country list.
        RegisterActivity register = registerForm("Sunil Pawar", 2, "sunil@example.com", "9811111111", "secret", "secret");
        Spinner countries = register.findViewById(R.id.sp_country);
        assertEquals("Select Country", countries.getItemAtPosition(0));
        assertEquals("Australia", countries.getItemAtPosition(2));
        // The OTP dialog is recognised by its etOtp field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        String first = otpSentTo("9811111111");
        assertNotNull(first);

        otpDialog.findViewById(R.id.tvResendOtp).performClick();
        waitFor(() -> "New OTP is Send".equals(ShadowToast.getTextOfLatestToast()));
        String second = otpSentTo("9811111111");
        // When resending produced a different OTP, the first one must be refused; when both are
        // equal, this check is skipped.
        if (!first.equals(second)) {
            // The first OTP expired when the second was sent
            type(otpDialog.getWindow().getDecorView(), R.id.etOtp, first);
            otpDialog.findViewById(R.id.tvSave).performClick();
            waitFor(() -> "Invalid OTP".equals(alertMessage()));
        }
        type(otpDialog.getWindow().getDecorView(), R.id.etOtp, second);
        otpDialog.findViewById(R.id.tvSave).performClick();
        Intent home = nextScreen(register);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Success stores the login state and name, and the server's user found through the stored
        // UserId holds the entered name.
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals("Sunil Pawar", prefs().getString("FullName"));
        assertEquals("Sunil Pawar", server.core.user(Integer.parseInt(prefs().getString("UserId"))).FullName);
    }

    @Test
    public void registrationChecksTheFormInOrder() throws Exception {
        // Each row breaks one field while every earlier one is valid, so the toast names the first
        // failing check: name, country, email, mobile, password, confirmation, then mismatch. The
        // country column is a spinner position, 0 being the placeholder. Messages must match
        // exactly, including the double space in the mobile one.
        String[][] cases = {
                {"", "1", "a@b.com", "9811111111", "pw", "pw", "Please enter Full Name"},
                {"Sunil", "0", "a@b.com", "9811111111", "pw", "pw", "Please select country"},
                {"Sunil", "1", "", "9811111111", "pw", "pw", "Please enter Email Id"},
                {"Sunil", "1", "a@b", "9811111111", "pw", "pw", "Please enter valid Email Id"},
                {"Sunil", "1", "a@b.com", "", "pw", "pw", "Please enter Mobile No"},
                {"Sunil", "1", "a@b.com", "98111", "pw", "pw", "Please enter valid  Mobile No"},
                {"Sunil", "1", "a@b.com", "9811111111", "", "pw", "Please enter Password"},
                {"Sunil", "1", "a@b.com", "9811111111", "pw", "", "Please enter Confirm Password"},
                {"Sunil", "1", "a@b.com", "9811111111", "pw", "px", "Password and Confirm Password should be Same"},
        };
        for (String[] c : cases) {
            registerForm(c[0], Integer.parseInt(c[1]), c[2], c[3], c[4], c[5]);
            // These toasts are asserted without waiting, as the form checks run within the click
            // itself.
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // A number that is already registered
        registerForm("Sunil", 1, "a@b.com", "9800000001", "pw", "pw");
        // An already registered number passes the form but is refused by the server, so its toast
        // is waited for.
        waitFor(() -> "Mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationReportsAFailedRequest() throws Exception {
        // The OTP check does not reach the server after the registration went through
        RegisterActivity register = registerForm("Sunil Pawar", 2, "sunil@example.com", "9811111111", "secret", "secret");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etOtp) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // The handler throws, so the OTP check fails as a request; the screen must show
        // networkError_Message, start nothing and leave isLogin false.
        server.on("POST", "/api/VerifyOTP", request -> { throw new IllegalStateException("down"); });
        type(otpDialog.getWindow().getDecorView(), R.id.etOtp, otpSentTo("9811111111"));
        otpDialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> register.getString(R.string.networkError_Message).equals(alertMessage()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isLogin"));

        // A registration reply that is not JSON
        server.on("POST", "/api/UserRegistration", request -> "not json");
        // The same form on a fresh screen; the malformed reply must give a toast and leave the
        // latest dialog closed.
        registerForm("Sunil Pawar", 2, "sunil@example.com", "9811111111", "secret", "secret");
        waitFor(() -> "Something went wrong, try again ".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registrationWithoutTheCountriesAsksForOne() throws Exception {
        // The country list comes back broken: only the placeholder is offered
        server.on("GET", "/api/Country", request -> "not json");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spinner countries = register.findViewById(R.id.sp_country);
        waitFor(() -> countries.getAdapter() != null);
        assertEquals("Something went wrong, try again ", ShadowToast.getTextOfLatestToast());
        // Only the first entry is left in the spinner.
        assertEquals(1, countries.getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Offline at start: no country list at all
        shadowOf(register.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register.getWindow().getDecorView(), R.id.registerName, "Sunil");
        register.findViewById(R.id.txtRegister).performClick();
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());
    }
}
