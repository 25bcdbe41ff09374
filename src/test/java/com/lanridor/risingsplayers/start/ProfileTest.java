/*
 * Drives the profile screens of the app under Robolectric against the StandInServer inherited from
 * StartTestBase: viewing the signed-in user's profile, editing it, changing the mobile number,
 * saving the playing role, receiving a push message, and handling malformed replies. Most tests
 * start with signIn(1) so the screens act for user 1, then build each activity with
 * Robolectric.buildActivity and drive it by clicking views and typing into fields. Values that
 * come from server replies are polled through waitFor before they are asserted, while errors set
 * by a screen's own form checks are asserted right after the click. Some tests replace a route
 * with server.on to record a request or return a body that is not JSON, then inspect the toast,
 * alert or the user stored on server.core.
 */
package com.lanridor.risingsplayers.start;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.EditProfileActivity;
import com.lanridor.risingsplayers.activities.FollowersAndFollowingActivity;
import com.lanridor.risingsplayers.activities.GalleryActivity;
import com.lanridor.risingsplayers.activities.GoalsAndAchivementActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.activities.MatchwiseStatisticActivity;
import com.lanridor.risingsplayers.activities.MyProfileActivity;
import com.lanridor.risingsplayers.activities.OverallStatisticActivity;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.activities.RoleActivity;
import com.lanridor.risingsplayers.activities.UpdateMobnoActivity;
import com.lanridor.risingsplayers.auth.LoginActivity;
import com.lanridor.risingsplayers.auth.SplashActivity;
import com.lanridor.risingsplayers.fcm.MyFirebaseMessagingService;
import com.lanridor.risingsplayers.fragments.PlayerInfoFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.Request;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends StartTestBase {

    /**
     * Gives the class name of the next activity the given one started. Robolectric's
     * getNextStartedActivity removes that intent from the shadow's queue, so consecutive calls see
     * consecutive launches; if nothing was started it returns null and the chained getComponent
     * call throws, failing the test.
     */
    private static String opened(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Selects the entry equal to name once the spinner's list has loaded. The wait needs more than
     * one item, so a list holding only its first entry, before the server's values arrive, is not
     * taken as loaded.
     */
    private static void choose(Spinner spinner, String name) throws Exception {
        waitFor(() -> spinner.getAdapter() != null && spinner.getCount() > 1);
        // Every position is compared with equals, so entries must be equal objects such as
        // Strings; with duplicates the last match stays selected, and a name that is absent leaves
        // the selection unchanged without failing the test.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
    }

    @Test
    public void myProfileShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        signIn(1);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The two waited texts come from the profile reply; once both show, the name, birth date
        // and email checked below are expected to be filled too, so those are asserted directly.
        waitFor(() -> "Innings Batted 3".equals(text(profile.getWindow().getDecorView(), R.id.txtOverallStat)));
        waitFor(() -> "Mumbai, Maharashtra, India".equals(text(profile.getWindow().getDecorView(), R.id.txtUserLocation)));
        assertEquals("Arjun Mehta", text(profile.getWindow().getDecorView(), R.id.txtUserName));
        assertEquals("01-Jan-1990", text(profile.getWindow().getDecorView(), R.id.txtUserDOB));
        assertEquals("arjun@risingplayers.example", text(profile.getWindow().getDecorView(), R.id.txtUserEmail));

        // rows and screens are parallel arrays of seven entries: clicking rows[i] must start
        // screens[i]. Each opened call consumes the launch it checks, so one row's intent never
        // answers for the next row.
        int[] rows = {R.id.edt_profile, R.id.edtrole, R.id.edtStats, R.id.edtMatchStats, R.id.edtfollowing, R.id.edtGoals, R.id.edtupload};
        Class<?>[] screens = {EditProfileActivity.class, RoleActivity.class, OverallStatisticActivity.class,
                MatchwiseStatisticActivity.class, FollowersAndFollowingActivity.class, GoalsAndAchivementActivity.class, GalleryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            profile.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(profile));
        }
    }

    @Test
    public void editedProfileShowsOnMyProfile() throws Exception {
        signIn(1);
        // The controller is kept so the profile's lifecycle can be driven again after the edit
        // screen finishes.
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        MyProfileActivity profile = controller.get();
        waitFor(() -> "Mumbai, Maharashtra, India".equals(text(profile.getWindow().getDecorView(), R.id.txtUserLocation)));
        profile.findViewById(R.id.edt_profile).performClick();
        // The edit screen is built from the very intent the profile started, so it receives
        // whatever extras the profile put on it.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Spinner cities = edit.findViewById(R.id.sp_city);
        // The stored country, state and city come up selected as their lists load
        waitFor(() -> "Mumbai".equals(cities.getSelectedItem()));
        assertEquals("India", ((Spinner) edit.findViewById(R.id.sp_country)).getSelectedItem());
        assertEquals("Arjun Mehta", ((EditText) edit.findViewById(R.id.edtName)).getText().toString());

        // Only the name and the city change; state and country stay as loaded, which is why the
        // location expected later keeps the same state and country.
        type(edit.getWindow().getDecorView(), R.id.edtName, "Arjun S. Mehta");
        choose(cities, "Pune");
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        // The same profile instance is checked after the edit closes, and the test expects the
        // saved values to appear only once it has been paused and resumed.
        controller.pause().resume();
        waitFor(() -> "Pune, Maharashtra, India".equals(text(profile.getWindow().getDecorView(), R.id.txtUserLocation)));
        assertEquals("Arjun S. Mehta", text(profile.getWindow().getDecorView(), R.id.txtUserName));

        // The change-mobile link is clicked on the edit screen after it finished; the shadow still
        // records the launch, so its target can be checked.
        edit.findViewById(R.id.txtChangeMobile).performClick();
        assertEquals(UpdateMobnoActivity.class.getName(), opened(edit));
    }

    @Test
    public void changedMobileLogsInAndATakenOneIsRefused() throws Exception {
        signIn(1);
        UpdateMobnoActivity update = Robolectric.buildActivity(UpdateMobnoActivity.class).setup().get();
        EditText current = update.findViewById(R.id.txtCurrentMobile);
        EditText next = update.findViewById(R.id.txtNewMobile);
        // The current-number field starts with user 1's stored mobile. The clicks below go through
        // the checks in order: empty, too short, unchanged, taken by another user, then a free
        // number.
        assertEquals("9800000001", current.getText().toString());
        update.findViewById(R.id.btn_update).performClick();
        // Empty and malformed input are reported as an error on the new-number field and asserted
        // at once with no wait; the same-number case shows a toast instead.
        assertEquals("Enter New Mobile No.", next.getError().toString());
        next.setText("98555");
        update.findViewById(R.id.btn_update).performClick();
        // Five digits are refused as invalid, while the ten-digit numbers used later pass this
        // check.
        assertEquals("Enter Invalid Mobile Number", next.getError().toString());
        next.setText("9800000001");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("Current and new mobile no. should not be same", ShadowToast.getTextOfLatestToast());

        // Another user's number
        next.setText("9800000002");
        update.findViewById(R.id.btn_update).performClick();
        // The failure toast ends with a space and must match exactly. The server's record for user
        // 1 confirms the refused change left the stored mobile as it was.
        waitFor(() -> "Update failed, try again ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9800000001", server.core.user(1).Mobile);

        next.setText("9855555555");
        update.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "Update successfully".equals(ShadowToast.getTextOfLatestToast()));
        // On success the current-number field takes the new value.
        assertEquals("9855555555", current.getText().toString());

        // A fresh login with the new number and user 1's password must reach home, showing the
        // change was stored on the server and not only on screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.loginMobile, "9855555555");
        type(login.getWindow().getDecorView(), R.id.loginPassword, "pass01");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void roleIsSavedFromTheServersLists() throws Exception {
        signIn(1);
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class).setup().get();
        // The action bar title is already set when setup returns.
        assertEquals("Role", role.getSupportActionBar().getTitle());
        // Each choose call waits for its own spinner's list, so the three lists may arrive from
        // the server in any order.
        choose(role.findViewById(R.id.sp_role), "Bowler");
        choose(role.findViewById(R.id.sp_batting), "Left Handed Bat");
        choose(role.findViewById(R.id.sp_bowling), "Legbreak");
        role.findViewById(R.id.btnSave).performClick();
        waitFor(role::isFinishing);
        assertEquals("Role updated successfully", ShadowToast.getTextOfLatestToast());

        // The player screen is opened for user 1 through extras named playerName and PlayerId; its
        // info fragment shows the role the server now holds.
        Intent intent = new Intent().putExtra("playerName", "Arjun Mehta").putExtra("PlayerId", 1);
        PlayerInfoActivity player = Robolectric.buildActivity(PlayerInfoActivity.class, intent).setup().get();
        // A one-element array holds the found view because a lambda can only capture effectively
        // final locals; the condition rescans the fragment manager until a PlayerInfoFragment has
        // a view.
        View[] info = new View[1];
        waitFor(() -> {
            for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PlayerInfoFragment && fragment.getView() != null) {
                    info[0] = fragment.getView();
                }
            }
            return info[0] != null;
        });
        assertEquals("Bowler", text(info[0], R.id.txtPlayerRole));
        assertEquals("Left Handed Bat", text(info[0], R.id.txtplayerBattingStyle));
        assertEquals("Legbreak", text(info[0], R.id.txtplayerBowlingStyle));
    }

    @Test
    public void roleUpdateCarriesTheTokenAndTheJerseyFields() throws Exception {
        signIn(1);
        // sent has one slot so the handler lambda can hand the recorded request back to the test.
        Request[] sent = new Request[1];
        // Replacing the route makes the server record the request and answer with statuscode 200
        // and the success message, without changing stored data.
        server.on("POST", "/api/UpdateUserPlayRole", request -> {
            sent[0] = request;
            return StandInServer.reply("statuscode", "200", "message", "Role updated successfully");
        });
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class).setup().get();
        // Only the role is chosen, yet the jersey fields must still be present in the request.
        choose(role.findViewById(R.id.sp_role), "Bowler");
        role.findViewById(R.id.btnSave).performClick();
        waitFor(role::isFinishing);
        assertEquals("YOUR_API_TOKEN", sent[0].get("token"));
        // Only the presence of the two keys is checked, not their values.
        assertTrue(sent[0].has("JerseyName") && sent[0].has("JerseyNo"));
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheApp() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("contentTitle", "Match starts");
        data.put("message", "Mumbai Strikers bat first");
        // The service is created and its message handler called directly with a message built from
        // the data map, so the test controls the title and text it carries.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted; the test expects the handler to have posted
        // one.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Match starts", shadowOf(notification).getContentTitle());
        assertEquals("Mumbai Strikers bat first", shadowOf(notification).getContentText());
        // The pending intent's saved intent shows where tapping the notification leads: the splash
        // screen, where the app starts.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aProfileReplyThatIsNotJsonShowsTheNetworkError() throws Exception {
        signIn(1);
        // The profile's GET route returns a body that is not JSON; the screen must then show the
        // networkError_Message string in an alert.
        server.on("GET", "/api/UserRegistration", request -> "not json");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        waitFor(() -> profile.getString(R.string.networkError_Message).equals(alertMessage()));
    }

    @Test
    public void aMalformedReplyToALaterMobileChangeIsAFailure() throws Exception {
        signIn(1);
        UpdateMobnoActivity update = Robolectric.buildActivity(UpdateMobnoActivity.class).setup().get();
        EditText next = update.findViewById(R.id.txtNewMobile);
        // A first change succeeds, so the later malformed reply reaches a screen whose current
        // number has already changed once.
        next.setText("9855555555");
        update.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "Update successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Only after that success is the update route made to return text that is not JSON.
        server.on("POST", "/api/UpdateMobileNo", request -> "not json");
        next.setText("9866666666");
        update.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "Update failed, try again ".equals(ShadowToast.getTextOfLatestToast()));
        // The failed second change must leave the field at the first new number.
        assertEquals("9855555555", ((EditText) update.findViewById(R.id.txtCurrentMobile)).getText().toString());
    }
}
