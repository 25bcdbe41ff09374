/*
 * Maps each of the six tab positions to a new fragment built with the hosting PlayerInfoActivity
 * and fills an argument Bundle depending on the tab. Info, Batting and Bowling receive the
 * PlayerStatsParser under "playerStatsParser", and News and Videos receive the id under "userId".
 * Career receives an empty Bundle. Page count and titles come from TITLES, so its order must match
 * the switch.
 */
package com.lanridor.risingsplayers.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.fragments.PlayerBattingFragment;
import com.lanridor.risingsplayers.fragments.PlayerBowlingFragment;
import com.lanridor.risingsplayers.fragments.PlayerCareerFragment;
import com.lanridor.risingsplayers.fragments.PlayerInfoFragment;
import com.lanridor.risingsplayers.fragments.PlayerNewsFragment;
import com.lanridor.risingsplayers.fragments.VideosPlayerFragment;
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;

/**
 * The player screen's tabs; the stats tabs get the parsed stats, the others the player's id.
 */
public class ViewPagerPlayerInfoAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Info", "Batting", "Bowling", "Career", "News", "Videos"};
    private PlayerInfoActivity playerInfoActivity;
    private PlayerStatsParser playerStatsParser;
    private int userId;

    public ViewPagerPlayerInfoAdapter(FragmentManager fm, PlayerInfoActivity playerInfoActivity,
                                      PlayerStatsParser playerStatsParser, int userId) {
        super(fm);
        this.playerInfoActivity = playerInfoActivity;
        this.playerStatsParser = playerStatsParser;
        this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Example: position 4 gives PlayerNewsFragment with userId, while position 5, the last
        // title "Videos", falls to default and gives VideosPlayerFragment.
        switch (position) {
            case 0:
                fragment = new PlayerInfoFragment(playerInfoActivity);
                bundle.putSerializable("playerStatsParser", playerStatsParser);
                break;
            case 1:
                fragment = new PlayerBattingFragment(playerInfoActivity);
                bundle.putSerializable("playerStatsParser", playerStatsParser);
                break;
            case 2:
                fragment = new PlayerBowlingFragment(playerInfoActivity);
                bundle.putSerializable("playerStatsParser", playerStatsParser);
                break;
            case 3:
                fragment = new PlayerCareerFragment(playerInfoActivity);
                break;
            case 4:
                fragment = new PlayerNewsFragment(playerInfoActivity);
                bundle.putInt("userId", userId);
                break;
            default:
                fragment = new VideosPlayerFragment();
                bundle.putInt("userId", userId);
                break;
        }
        // Set on every branch, even the Career tab whose Bundle stays empty, so getArguments()
        // returns non-null in each tab.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Six, so positions 0 to 5 reach the switch.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
