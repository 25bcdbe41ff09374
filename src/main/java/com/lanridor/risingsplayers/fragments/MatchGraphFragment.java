/*
 * Declares a support-library fragment that adds nothing to the base Fragment.
 */
package com.lanridor.risingsplayers.fragments;

import android.support.v4.app.Fragment;

public class MatchGraphFragment extends Fragment {

}
