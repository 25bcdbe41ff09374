/*
 * Shows the tournament teams by inflating the teams layout and attaching a TournamentTeamAdapter
 * to its RecyclerView with a vertical linear layout. The adapter is built from the context alone,
 * so this fragment passes it no list.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.TournamentTeamAdapter;

public class TournamentTeamFragment extends Fragment {

    private View root;
    private LinearLayout loadingTeamsLayout,noTeamsLayout;
    private RecyclerView recyclerViewTeams;
    private TournamentTeamAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_tournament_team, container, false);

        init();
        return root;
    }

    private void init() {
        recyclerViewTeams=(RecyclerView) root.findViewById(R.id.recyclerViewTeams);
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as it has data.
        recyclerViewTeams.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // A new adapter is made each time the view is created, bound to the current context.
        adapter=new TournamentTeamAdapter(getContext());
        recyclerViewTeams.setAdapter(adapter);
    }
}
