/*
 * Shows the player career tab. onCreateView inflates its layout and returns it with nothing bound,
 * since init has an empty body, so the screen shows only what the layout file defines.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;

@SuppressLint("ValidFragment")
public class PlayerCareerFragment extends Fragment {

    private View root;
    private PlayerInfoActivity appContext;

    public PlayerCareerFragment() {
    }

    /**
     * Stored only here; a fragment recreated by the system uses the empty constructor and leaves
     * this null.
     */
    public PlayerCareerFragment(PlayerInfoActivity appContext) {
        this.appContext = appContext;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        root = layoutInflater.inflate(R.layout.fragment_player_career, viewGroup,
                false);

        init();
        return root;
    }

    private void init() {

    }

}
