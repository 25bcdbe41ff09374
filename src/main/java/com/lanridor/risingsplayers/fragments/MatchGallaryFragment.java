/*
 * Inflates the fragment_gallery layout and does nothing more, because init and the click handler
 * are empty and no views are wired.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchesScheduleActivity;

public class MatchGallaryFragment extends Fragment implements View.OnClickListener {
    private View root;
    private MatchesScheduleActivity activity;
    public MatchGallaryFragment() {}


    /**
     * Stores the schedule activity; when the framework recreates the fragment it uses the
     * no-argument constructor, leaving activity null.
     */
    @SuppressLint("ValidFragment")
    public MatchGallaryFragment(MatchesScheduleActivity activity) {
        this.activity=activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_gallery, container, false);
        init();
        return root;
    }

    private void init() {
    }

    @Override
    public void onClick(View view) {
        // Switches on the clicked view's id, but defines no cases.
        switch (view.getId()) {
        }
    }
}
