/*
 * Builds one fresh fragment per page and hands each the same match id in its argument Bundle; page
 * count and titles both come from TITLES.
 */
package com.lanridor.risingsplayers.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanridor.risingsplayers.fragments.MatchScorecardFragment;
import com.lanridor.risingsplayers.fragments.NewMatchSummeryFragment;

/**
 * The match centre's tabs: "Summary" (the full scorecard) and "Live" (live score and commentary),
 * each given the match id under the argument "matchId".
 */
public class ViewPagerMatchInfoAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Summary", "Live"};
    /**
     * Copied into each page's arguments under "matchId".
     */
    private int MatchId;

    public ViewPagerMatchInfoAdapter(FragmentManager fm, int MatchId, int TeamOneId, int TeamTwoId) {
        super(fm);
        this.MatchId = MatchId;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 yields NewMatchSummeryFragment; any other position, in practice only 1,
        // yields MatchScorecardFragment.
        Fragment fragment = position == 0 ? new NewMatchSummeryFragment() : new MatchScorecardFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", MatchId);
        // Arguments are set before the fragment is returned, so they are present when it is
        // created and survive its recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
