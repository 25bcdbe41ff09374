/*
 * Walks the association, team and player screens and checks the figures each one derives from the
 * test server's match data. Navigation is followed by collecting the intent each tap records and
 * building the next activity from it, so extras pass along as in the app. The player screen's tabs
 * are checked one by one: batting and bowling figures, info, news and videos. The error tests
 * point the app at an unknown id or at a port with nothing listening, then poll for the alert the
 * screen shows, or poll that none stays open after the screens are left.
 */
package com.lanridor.risingsplayers.players;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.AssociationPlayerListActivity;
import com.lanridor.risingsplayers.activities.AllVideoPlayerActivity;
import com.lanridor.risingsplayers.activities.AssociationTeamsActivity;
import com.lanridor.risingsplayers.activities.ImageDetailActivity;
import com.lanridor.risingsplayers.activities.NewsDetailsActivity;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.fragments.PlayerBattingFragment;
import com.lanridor.risingsplayers.fragments.PlayerBowlingFragment;
import com.lanridor.risingsplayers.fragments.PlayerInfoFragment;
import com.lanridor.risingsplayers.fragments.PlayerNewsFragment;
import com.lanridor.risingsplayers.fragments.VideosPlayerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared server, sign-in and the tab, row, text, title and alertMessage helpers come from the base
 * class.
 */
public class PlayersTest extends AppTest {

    /**
     * Opens a player screen the way the app does, with the name under "playerName" and the numeric
     * id under "PlayerId".
     */
    private static PlayerInfoActivity player(int playerId, String name) {
        Intent intent = new Intent().putExtra("playerName", name).putExtra("PlayerId", playerId);
        return Robolectric.buildActivity(PlayerInfoActivity.class, intent).setup().get();
    }

    @Test
    public void associationTeamsOpenTheirPlayersAndAPlayerOpensHisScreen() throws Exception {
        // The association id travels as a string extra, not an int, so "1" must be a String here.
        Intent intent = new Intent().putExtra("AssociationId", "1").putExtra("AssociationName", "Mumbai Cricket Association");
        AssociationTeamsActivity teams = Robolectric.buildActivity(AssociationTeamsActivity.class, intent).setup().get();
        assertEquals("Mumbai Cricket Association", title(teams));
        RecyclerView teamList = teams.findViewById(R.id.recyclerAssociationTeams);
        // Pune Warriors won their one completed match, Mumbai Strikers lost both of theirs.
        View first = row(teamList, 0);
        assertEquals("Team Name: Pune Warriors", text(first, R.id.txtName));
        assertEquals("Team Rank: 1", text(first, R.id.txtTeamRank));
        assertEquals("Team Rank: 2", text(row(teamList, 1), R.id.txtTeamRank));
        assertEquals(2, teamList.getAdapter().getItemCount());

        // Tapping the row only records an intent; the next lines build the player list from it so
        // its extras reach the new screen.
        first.findViewById(R.id.ll_row).performClick();
        Intent next = shadowOf(teams).getNextStartedActivity();
        AssociationPlayerListActivity players = Robolectric.buildActivity(AssociationPlayerListActivity.class, next).setup().get();
        assertEquals("Pune Warriors", title(players));
        RecyclerView playerList = players.findViewById(R.id.recyclerTeamPlayers);
        View second = row(playerList, 1);
        assertEquals("Name: Aditya Pawar", text(second, R.id.txtName));
        // Pune Warriors has five players in the seeded data, and row 1 is the one opened next.
        assertEquals(5, playerList.getAdapter().getItemCount());

        second.findViewById(R.id.ll_row).performClick();
        PlayerInfoActivity player = Robolectric.buildActivity(PlayerInfoActivity.class,
                shadowOf(players).getNextStartedActivity()).setup().get();
        assertEquals("Aditya Pawar", title(player));
        // The batting tab of the opened player shows 17 runs, which ties the list row to the right
        // player id.
        assertEquals("17", text(tab(player, R.id.tabPlayerInfo, "Batting", PlayerBattingFragment.class), R.id.txtRuns));
    }

    @Test
    public void unknownAssociationShowsTheServersMessage() throws Exception {
        Intent intent = new Intent().putExtra("AssociationId", "99").putExtra("AssociationName", "Nobody");
        Robolectric.buildActivity(AssociationTeamsActivity.class, intent).setup();
        // Association 99 does not exist; the server's error message is shown as the alert text,
        // and the check polls until it appears.
        waitFor(() -> "No such association".equals(alertMessage()));
    }

    @Test
    public void battingAndBowlingTabsShowTheCareerFigures() throws Exception {
        // Sahil Patil: a duck and an unbeaten 21; 3 wickets for 44 off 28 balls in four spells.
        PlayerInfoActivity activity = player(4, "Sahil Patil");
        assertEquals("Sahil Patil", title(activity));
        View batting = tab(activity, R.id.tabPlayerInfo, "Batting", PlayerBattingFragment.class);
        assertEquals("4", text(batting, R.id.txtMatches));
        assertEquals("2", text(batting, R.id.txtInnings));
        // Runs equal the highest score because the other innings was a duck.
        assertEquals("21", text(batting, R.id.txtRuns));
        assertEquals("21", text(batting, R.id.txtHighest));
        // The average divides runs by innings minus not-outs: 21 / (2 - 1) gives 21.00.
        assertEquals("21.00", text(batting, R.id.txtAvg));
        // Strike rate is runs per hundred balls, so 116.67 for 21 runs means 18 balls faced (21 ×
        // 100 / 18).
        assertEquals("116.67", text(batting, R.id.txtSr));
        assertEquals("1", text(batting, R.id.txtNotOut));
        assertEquals("1", text(batting, R.id.txtDucks));

        View bowling = tab(activity, R.id.tabPlayerInfo, "Bowling", PlayerBowlingFragment.class);
        assertEquals("4", text(bowling, R.id.txtinnings));
        assertEquals("28", text(bowling, R.id.txtBalls));
        assertEquals("44", text(bowling, R.id.txtRuns));
        assertEquals("3", text(bowling, R.id.txtWickets));
        // Bowling average is runs per wicket: 44 / 3 gives 14.67.
        assertEquals("14.67", text(bowling, R.id.txtAvg));
        // Economy is runs per six balls: 28 balls are 4.67 overs, and 44 / 4.67 gives 9.43.
        assertEquals("9.43", text(bowling, R.id.txtEco));
        // Strike rate is balls per wicket: 28 / 3 gives 9.33.
        assertEquals("9.33", text(bowling, R.id.txtSr));
    }

    @Test
    public void infoNewsAndVideosTabsOpenTheirScreens() throws Exception {
        PlayerInfoActivity activity = player(1, "Arjun Mehta");
        View info = tab(activity, R.id.tabPlayerInfo, "Info", PlayerInfoFragment.class);
        assertEquals("Mumbai Strikers", text(info, R.id.txtPlayerTeam));
        assertEquals("Batsman", text(info, R.id.txtPlayerRole));
        assertEquals("Mumbai Strikers vs Pune Warriors, 2026-12-05", text(info, R.id.txtDebut));
        // The stats carry no birth place or profile.
        assertEquals("", text(info, R.id.txtPlayerBirthPlace) + text(info, R.id.playerInfoProfile));
        info.findViewById(R.id.playerInfoImage).performClick();
        // Tapping the player image opens the full-size image screen.
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View news = tab(activity, R.id.tabPlayerInfo, "News", PlayerNewsFragment.class);
        View article = row(news.findViewById(R.id.recyclerPlayerNews), 0);
        assertEquals("Arjun Mehta unbeaten on 34 as Pune Warriors edge Mumbai Strikers", text(article, R.id.txtNewsTitle));
        article.findViewById(R.id.lytNews).performClick();
        assertEquals(NewsDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View videos = tab(activity, R.id.tabPlayerInfo, "Videos", VideosPlayerFragment.class);
        RecyclerView videoList = videos.findViewById(R.id.recyclerViewVideos);
        row(videoList, 0).findViewById(R.id.videoCardView).performClick();
        // Arjun Mehta has two videos, and tapping the first opens the video player screen.
        assertEquals(2, videoList.getAdapter().getItemCount());
        assertEquals(AllVideoPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingNewsAndVideosBeforeTheirRequestsFailIsQuiet() throws Exception {
        // The property redirects the app's requests to a port where nothing listens, so every
        // request fails.
        System.setProperty("risingsplayers.server", "http://127.0.0.1:1");
        // openAndLeave hosts the news and videos fragments for user 1 and leaves them before their
        // failing requests return.
        openAndLeave("userId", 1, new PlayerNewsFragment(), new VideosPlayerFragment());
        // The check passes once no dialog is showing, so neither a progress dialog nor an error
        // alert is left open after the fragments are gone.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void playerWithNoInningsShowsZeroes() throws Exception {
        // Tejas Gokhale bowled one spell and never batted; Arjun Mehta never bowled.
        View batting = tab(player(10, "Tejas Gokhale"), R.id.tabPlayerInfo, "Batting", PlayerBattingFragment.class);
        // With no innings there is nothing to divide by, and the average and strike rate show a
        // plain "0", not "0.00".
        assertEquals("0", text(batting, R.id.txtInnings));
        assertEquals("0", text(batting, R.id.txtAvg));
        assertEquals("0", text(batting, R.id.txtSr));
        View bowling = tab(player(1, "Arjun Mehta"), R.id.tabPlayerInfo, "Bowling", PlayerBowlingFragment.class);
        // The same holds for bowling: no innings gives "0" for average and economy.
        assertEquals("0", text(bowling, R.id.txtinnings));
        assertEquals("0", text(bowling, R.id.txtAvg));
        assertEquals("0", text(bowling, R.id.txtEco));
    }

    @Test
    public void unknownPlayerShowsTheServersMessage() throws Exception {
        player(999, "Nobody");
        // Player 999 is unknown; the alert shows the server's message text.
        waitFor(() -> "No such player".equals(alertMessage()));
    }

    @Test
    public void noReplyShowsTheNetworkAlert() throws Exception {
        // Nothing listens on port 1.
        System.setProperty("risingsplayers.server", "http://127.0.0.1:1");
        PlayerInfoActivity activity = player(4, "Sahil Patil");
        // With the request unanswered, the alert shows the app's network error string, not a
        // server message.
        waitFor(() -> activity.getString(R.string.networkError_Message).equals(alertMessage()));
    }
}
