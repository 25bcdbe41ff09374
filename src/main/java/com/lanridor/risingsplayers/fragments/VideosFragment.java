package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;
import com.lanridor.risingsplayers.adapters.ViewPagerVideosAdapter;

/**
 * The lint check is suppressed for the constructor that takes an argument; the framework recreates
 * the fragment through the empty one.
 */
@SuppressLint("ValidFragment")
public class VideosFragment extends Fragment {

    private View root;
    private TabLayout tabVideos;
    private ViewPager viewPagerVideos;
    private ViewPagerVideosAdapter viewPagerVideosAdapter;
    private HomeActivity appContext;

    public VideosFragment() {
    }

    /**
     * Sets the action bar title as soon as the fragment is constructed. The activity must already
     * have a support action bar, or this call throws.
     */
    public VideosFragment(HomeActivity appActivity) {
        this.appContext = appActivity;
        this.appContext.getSupportActionBar().setTitle("Videos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_videos, container, false);

        init();
        return root;
    }

    private void init() {
        tabVideos=(TabLayout) root.findViewById(R.id.tabVideos);
        viewPagerVideos=(ViewPager) root.findViewById(R.id.viewPagerVideos);

        // The pages are nested in this fragment, so its child fragment manager holds them.
        viewPagerVideosAdapter=new ViewPagerVideosAdapter(getChildFragmentManager());
        viewPagerVideos.setAdapter(viewPagerVideosAdapter);
        tabVideos.setupWithViewPager(viewPagerVideos);
    }
}
