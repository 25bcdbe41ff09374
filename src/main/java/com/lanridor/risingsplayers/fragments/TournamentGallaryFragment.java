/*
 * Declares no members, so Fragment's defaults apply and it creates no view.
 */
package com.lanridor.risingsplayers.fragments;

import android.support.v4.app.Fragment;

public class TournamentGallaryFragment extends Fragment {
}
