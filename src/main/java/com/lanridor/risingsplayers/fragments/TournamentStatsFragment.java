/*
 * Inflates the tournament-stats layout and returns it, with no further setup.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;

public class TournamentStatsFragment extends Fragment {

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tournament_stats, container, false);
        return root;
    }
}
