/*
 * Drives the main screen: the bottom navigation tabs, back handling and the exit prompt, and the
 * lists each tab shows and the screens they open. home() signs in user 1 and stores the built
 * activity in the shared home field, which tab, shown, title and opened all read, so it must run
 * before any of them. Tabs are switched by clicking the navigation item and then polling until the
 * fragment container holds a fragment of the expected type with a view. Started screens are
 * checked through the intents Robolectric records, and failure cases override a server route or
 * point the app at a dead port before the screen loads.
 */
package com.lanridor.risingsplayers.start;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.AssociationTeamsActivity;
import com.lanridor.risingsplayers.activities.CommonGalleryActivity;
import com.lanridor.risingsplayers.activities.CricketCoachingActivity;
import com.lanridor.risingsplayers.activities.FantacyLeagueActivity;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.activities.LiveMatchesListActivity;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;
import com.lanridor.risingsplayers.activities.MyProfileActivity;
import com.lanridor.risingsplayers.activities.NewsActivity;
import com.lanridor.risingsplayers.activities.NewsDetailsActivity;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.activities.SeriesListActivity;
import com.lanridor.risingsplayers.activities.TournamentListActivity;
import com.lanridor.risingsplayers.activities.VideoPlayerActivity;
import com.lanridor.risingsplayers.activities.VideosActivity;
import com.lanridor.risingsplayers.auth.LoginActivity;
import com.lanridor.risingsplayers.fragments.AssociationsFragment;
import com.lanridor.risingsplayers.fragments.FantacyFragment;
import com.lanridor.risingsplayers.fragments.HomeFragment;
import com.lanridor.risingsplayers.fragments.MoreFragment;
import com.lanridor.risingsplayers.fragments.PlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Builds on the start-package base class, which provides the server, sign-in, prefs and waiting
 * helpers.
 */
public class HomeTest extends StartTestBase {
    /**
     * The activity under test, set by home() or rebuilt in place after logout; every helper below
     * reads it.
     */
    private HomeActivity home;

    /**
     * Signs in user 1 before building, so the screen starts in the signed-in state.
     */
    private HomeActivity home() {
        signIn(1);
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the bottom tab and gives the view of the fragment it shows, once it is of the type. */
    private View tab(int item, Class<? extends Fragment> type) throws Exception {
        // The tab change may land after the click returns, so the result comes from shown, which
        // polls.
        home.findViewById(item).performClick();
        return shown(type);
    }

    private View shown(Class<? extends Fragment> type) throws Exception {
        // Both conditions are needed: a new fragment can be in the container before its view has
        // been created.
        waitFor(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                && home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView() != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    private String title() {
        return text(home.getWindow().getDecorView(), R.id.txtHomeTitle);
    }

    /**
     * Consumes the next recorded started intent, so each call returns one launch in order and
     * fails on a null if nothing new was started.
     */
    private String opened() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bottomTabsShowTheirScreensAndBackLeadsHomeThenAsksToExit() throws Exception {
        home();
        shown(HomeFragment.class);
        assertEquals("Rising Players", title());
        // The home screen uses its own title view, so no support action bar is set.
        assertNull(home.getSupportActionBar());
        tab(R.id.navigation_dashboard, PlayerFragment.class);
        assertEquals("players", title());
        tab(R.id.navigation_video, AssociationsFragment.class);
        assertEquals("Associations", title());
        tab(R.id.navigation_notifications, FantacyFragment.class);
        assertEquals("Fantacy", title());
        tab(R.id.navigation_more, MoreFragment.class);
        assertEquals("More", title());

        // Back from any other tab returns to the home tab and reselects its navigation item,
        // without leaving.
        home.onBackPressed();
        shown(HomeFragment.class);
        assertEquals("Rising Players", title());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
        // Back on the home tab shows the Exit prompt instead of closing at once.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the positive button, after which the
        // activity must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabShowsLiveMatchesVideosAndNewsThatOpenTheirScreens() throws Exception {
        home();
        View view = shown(HomeFragment.class);
        RecyclerView matches = view.findViewById(R.id.viewPagerScoreCard);
        View card = row(matches, 0);
        assertEquals(2, matches.getAdapter().getItemCount());
        assertEquals("Mumbai Strikers", text(card, R.id.scoreCardTeam1Name));
        assertEquals("Bengaluru Blasters", text(card, R.id.scoreCardTeam2Name));
        card.findViewById(R.id.scoreCardView).performClick();
        Intent centre = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), centre.getComponent().getClassName());
        // The first score card belongs to match 3, and tapping it passes that id as "MatchId".
        assertEquals(3, centre.getIntExtra("MatchId", 0));

        RecyclerView videos = view.findViewById(R.id.viewPagerVideos);
        row(videos, 1).findViewById(R.id.videoCardView).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The video player gets the tapped row's index as "listPosition", so row 1 gives 1; -1 is
        // only the default when the extra is missing.
        assertEquals(1, player.getIntExtra("listPosition", -1));
        assertEquals(3, videos.getAdapter().getItemCount());

        RecyclerView news = view.findViewById(R.id.nonScrollList);
        assertEquals("England seal the series at Trent Bridge", text(row(news, 0), R.id.txtNewsTitle));
        row(news, 0).findViewById(R.id.lytNews).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("England seal the series at Trent Bridge", article.getStringExtra("Title"));
    }

    @Test
    public void playersAreListedSearchedAndOpened() throws Exception {
        home();
        View players = tab(R.id.navigation_dashboard, PlayerFragment.class);
        RecyclerView list = players.findViewById(R.id.recyclerViewVideos);
        assertEquals("Arjun Mehta", text(row(list, 0), R.id.videoDescription));
        // The players list holds all twenty seeded players before any search.
        assertEquals(20, list.getAdapter().getItemCount());
        ((SearchView) players.findViewById(R.id.searchView)).setQuery("rao", false);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.videoCardView).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("PlayerId", 0));
        assertEquals("Vikram Rao", player.getStringExtra("playerName"));
    }

    @Test
    public void aPlayersReplyThatIsNotJsonClosesTheDialogAndShowsTheNetworkAlert() throws Exception {
        // The user-details route now answers with text that is not JSON, so the reply fails to
        // parse.
        server.on("POST", "/api/GetUserDetailsByUserType", request -> "not json");
        home();
        tab(R.id.navigation_dashboard, PlayerFragment.class);
        waitFor(() -> home.getString(R.string.networkError_Message).equals(alertMessage()));
        // After the failure, no progress dialog may still be showing; any that was opened must
        // have been dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void leavingAssociationsBeforeTheirRequestFailsIsQuiet() throws Exception {
        System.setProperty("risingsplayers.server", "http://127.0.0.1:1");
        AssociationsFragment associations = new AssociationsFragment();
        // The fragment is removed right after it is hosted, while its request to the dead port is
        // still outstanding.
        host(associations).getSupportFragmentManager().beginTransaction().remove(associations).commitNow();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // No alert follows on the screen left.
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void associationsShowWhichTheUserJoinedAndOpenTheirTeams() throws Exception {
        home();
        View associations = tab(R.id.navigation_video, AssociationsFragment.class);
        RecyclerView list = associations.findViewById(R.id.recyclerAssociation);
        // Arjun Mehta plays for a team of the Mumbai association only
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txtJoin).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.txtJoin).getVisibility());
        ((SearchView) associations.findViewById(R.id.searchView)).setQuery("karnataka", false);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.ll_row).performClick();
        Intent teams = shadowOf(home).getNextStartedActivity();
        assertEquals(AssociationTeamsActivity.class.getName(), teams.getComponent().getClassName());
        assertEquals("2", teams.getStringExtra("AssociationId"));
    }

    @Test
    public void moreRowsOpenTheirScreens() throws Exception {
        home();
        View more = tab(R.id.navigation_more, MoreFragment.class);
        // Rows and screens are parallel arrays: tapping rows[i] must start screens[i], and each
        // opened() call takes exactly one launch.
        int[] rows = {R.id.rlMyProfile, R.id.rlTournaments, R.id.rlLiveMatches, R.id.rlSeries, R.id.rlVideos,
                R.id.rlNews, R.id.rlCricketTraining, R.id.rl_fantacy, R.id.rl_gallery};
        Class<?>[] screens = {MyProfileActivity.class, TournamentListActivity.class, LiveMatchesListActivity.class,
                SeriesListActivity.class, VideosActivity.class, NewsActivity.class, CricketCoachingActivity.class,
                FantacyLeagueActivity.class, CommonGalleryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened());
        }
        // The two screens are built directly only to check their action bar titles.
        FantacyLeagueActivity fantasy = Robolectric.buildActivity(FantacyLeagueActivity.class).setup().get();
        assertEquals("Fantasy League", fantasy.getSupportActionBar().getTitle());
        CricketCoachingActivity coaching = Robolectric.buildActivity(CricketCoachingActivity.class).setup().get();
        assertEquals("Cricket Coaching", coaching.getSupportActionBar().getTitle());
    }

    @Test
    public void logoutClearsTheUserAndMyProfileThenAsksToLogIn() throws Exception {
        home();
        View more = tab(R.id.navigation_more, MoreFragment.class);
        more.findViewById(R.id.rl_Logout).performClick();
        // The logout prompt is a support-library AlertDialog, not the platform one, so the cast
        // and button lookup use that class.
        android.support.v7.app.AlertDialog logout = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm button's work runs on the main looper, so the looper is idled before
        // checking the cleared login flag and user id.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("isLogin"));
        assertEquals("", prefs().getString("UserId"));
        assertEquals(LoginActivity.class.getName(), opened());
        assertTrue(home.isFinishing());

        // A new home screen is built without signing in again, so the cleared state is what it
        // sees.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(R.id.navigation_more, MoreFragment.class).findViewById(R.id.rlMyProfile).performClick();
        // With no user, My Profile shows the "Please Login" toast and opens the login screen
        // instead.
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), opened());
    }
}
