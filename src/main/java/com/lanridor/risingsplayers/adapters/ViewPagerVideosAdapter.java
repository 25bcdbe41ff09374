/*
 * Supplies two pages, a new VideosAllFragment at position 0 and a new VideosCategoriesFragment
 * otherwise, with matching tab titles.
 */
package com.lanridor.risingsplayers.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanridor.risingsplayers.fragments.VideosAllFragment;
import com.lanridor.risingsplayers.fragments.VideosCategoriesFragment;

/**
 * The pages of the videos screen: "All" and "Categories".
 */
public class ViewPagerVideosAdapter extends FragmentPagerAdapter {

    public ViewPagerVideosAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideosAllFragment();
        }
        return new VideosCategoriesFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two; getItem and getPageTitle both treat every non-zero position as the
        // Categories page, so adding a page means changing all three.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "All" : "Categories";
    }
}
