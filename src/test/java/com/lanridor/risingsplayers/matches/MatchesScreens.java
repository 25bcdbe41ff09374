package com.lanridor.risingsplayers.matches;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.constants.SharedPreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the match, tournament and series tests share: reading the screen as the user sees it. */
abstract class MatchesScreens extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest alert, or null when none shows one. */
    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The row at the position once the list shows it. */
    static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab with that title and gives the view of the fragment it shows. */
    static View tab(FragmentActivity activity, int tabsId, String title, Class<? extends Fragment> type) throws Exception {
        TabLayout tabs = activity.findViewById(tabsId);
        waitFor(() -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    static Intent matchCentre(int matchId, String teamOne, String teamTwo) {
        return new Intent().putExtra("MatchId", matchId).putExtra("TeamOneName", teamOne).putExtra("TeamTwoName", teamTwo);
    }

    /** Signs the user in as the login screen leaves it: the user id in the preferences. */
    static void signIn(String userId) {
        SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        prefs.connectDB();
        prefs.setString("UserId", userId);
        prefs.closeDB();
    }
}
