/*
 * Checks the goals screen for user 4: its title and two stored goals, adding a goal through the
 * add dialog, refusing an empty goal, and an add that the server fails. openGoalsAndTapAdd signs
 * in, waits for the two goals to load and opens the dialog, which each test then fills, saves or
 * cancels.
 */
package com.lanridor.risingsplayers.stats;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.GoalsAndAchivementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class GoalsTest extends AppTest {

    private GoalsAndAchivementActivity screen;
    private RecyclerView list;

    private Dialog openGoalsAndTapAdd() throws Exception {
        signIn(4);
        screen = Robolectric.buildActivity(GoalsAndAchivementActivity.class).setup().get();
        list = screen.findViewById(R.id.rl_goals);
        waitFor(() -> rows(list).size() == 2);
        screen.findViewById(R.id.fab_goal).performClick();
        // Tapping the add button shows the goal dialog, so the latest dialog Robolectric has
        // recorded is that one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theUsersGoalsShowAndAnAddedGoalJoinsThem() throws Exception {
        Dialog dialog = openGoalsAndTapAdd();
        assertEquals("Goals & Achievements", screen.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Take 20 wickets this season", "Bowl a maiden in every match"), texts(list, R.id.txtGoal));

        ((EditText) dialog.findViewById(R.id.edtGoal)).setText("Play for the state team");
        dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> rows(list).size() == 3);
        // The saved goal is appended after the two loaded ones, so it is row 2.
        assertEquals("Play for the state team", texts(list, R.id.txtGoal).get(2));
        assertEquals("Goal Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyGoalIsRefused() throws Exception {
        Dialog dialog = openGoalsAndTapAdd();
        // The goal field is left empty here, so saving must show the prompt toast, keep the dialog
        // open and add no row.
        dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> "Please enter Goal".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivCancel).performClick();
        assertEquals(2, rows(list).size());
    }

    @Test
    public void aGoalTheServerFailsToAddIsNotReportedAdded() throws Exception {
        Dialog dialog = openGoalsAndTapAdd();
        // The handler is replaced only after the goals have loaded, so just the save request
        // throws.
        server.on("POST", "/api/PlayerGoal", request -> { throw new IllegalStateException("down"); });
        ((EditText) dialog.findViewById(R.id.edtGoal)).setText("Play for the state team");
        dialog.findViewById(R.id.tvSave).performClick();
        waitFor(() -> screen.getString(R.string.networkError_Message).equals(alertMessage()));
        // The latest toast must not be the success message; if no toast was shown at all, the
        // check still passes.
        assertNotEquals("Goal Added Successfully", ShadowToast.getTextOfLatestToast());
    }
}
