/*
 * Returns a new, argument-less fragment for each of the four tab positions, labelled from TITLES
 * in the same order.
 */
package com.lanridor.risingsplayers.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanridor.risingsplayers.fragments.TournamentAboutFragment;
import com.lanridor.risingsplayers.fragments.TournamentMatchesFragment;
import com.lanridor.risingsplayers.fragments.TournamentStatsFragment;
import com.lanridor.risingsplayers.fragments.TournamentTeamFragment;

/**
 * The tournament screen's tabs: About, Matches, Teams and Stats.
 */
public class ViewPagerTournamentInfoAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"About", "Matches", "Teams", "Stats"};

    public ViewPagerTournamentInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are matched explicitly; default covers 3, the Stats tab, and any other
        // value, since getCount caps positions at TITLES.length.
        switch (position) {
            case 0:
                return new TournamentAboutFragment();
            case 1:
                return new TournamentMatchesFragment();
            case 2:
                return new TournamentTeamFragment();
            default:
                return new TournamentStatsFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title index must stay below four, and the order of TITLES has to match the switch or
        // tabs and pages will disagree.
        return TITLES[position];
    }
}
