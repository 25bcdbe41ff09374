/*
 * Inflates the fantacy layout and returns it without binding views or loading data. The click
 * handler has no cases, so any click routed to it does nothing, and appContext is set only by the
 * second constructor.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.HomeActivity;

public class FantacyFragment extends Fragment implements View.OnClickListener{
    private HomeActivity appContext;
    private View root;

    public FantacyFragment() {

    }

    /**
     * Suppressed because a fragment recreated by the system goes through the empty constructor,
     * which leaves appContext null.
     */
    @SuppressLint("ValidFragment")
    public FantacyFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_fantacy, container, false);
        getIDS();
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void getIDS() {
    }

}
