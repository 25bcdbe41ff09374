/*
 * Shows the tournament about tab. It only inflates its layout, with attachToRoot false because the
 * fragment manager adds the view to the container itself.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;

public class TournamentAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        return layoutInflater.inflate(R.layout.fragment_tournament_about, viewGroup,
                false);
    }

}
