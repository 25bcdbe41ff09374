/*
 * Declares an empty Fragment with only a public no-argument constructor and no layout of its own.
 */
package com.lanridor.risingsplayers.fragments;

import android.support.v4.app.Fragment;

public class MatchTeamPlayerFragment extends Fragment {
    public MatchTeamPlayerFragment (){}

}
