/*
 * Builds a fixed in-memory list of six match score cards and prepares the matches RecyclerView
 * inside the inflated tournament-matches layout. The view is inflated first in onCreateView, and
 * init then fills the list and configures the list's layout manager and dividers on the main
 * thread. Entries four to six repeat entries one to three.
 */
package com.lanridor.risingsplayers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.ScoreCardMatchAdapter;
import com.lanridor.risingsplayers.object.ScorecardObject;

import java.util.ArrayList;

public class TournamentMatchesFragment extends Fragment {

    private View root;
    private LinearLayout noMatchesLayout,loadingMatchesLayout;
    private RecyclerView recyclerViewMatches;
    private ArrayList<ScorecardObject> objectScoreArrayList;
    private ScoreCardMatchAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view unattached; the container only supplies layout
        // parameters, and the fragment manager attaches the returned view itself.
        root = inflater.inflate(R.layout.fragment_tournament_matches, container, false);

        // init looks views up through root, so it must run after the inflate above has assigned
        // it.
        init();
        return root;
    }

    private void init() {
        // A new list is made on every onCreateView, so recreating the view replaces the entries
        // rather than appending six more.
        objectScoreArrayList =new ArrayList<>();
        objectScoreArrayList.add(new ScorecardObject("1","5th Match - Tent Bridge","https://i.pinimg.com/originals/6e/25/58/6e2558e00d42dc26134d038f8816f561.jpg","http://www.bandetex.com/resources/archivosbd/productos_galeria/f654bfcb659afa92ffbf37bdb4782773.jpg","IND A","RSA A","152-5(38.3)","151(38.3)","India A Won by 5 wkts"));
        objectScoreArrayList.add(new ScorecardObject("1","4th Match - Tent Bridge","https://i.pinimg.com/originals/6e/25/58/6e2558e00d42dc26134d038f8816f561.jpg","http://www.bandetex.com/resources/archivosbd/productos_galeria/f654bfcb659afa92ffbf37bdb4782773.jpg","IND A","RSA A","252-5(50)","251(48.3)","India A Won by 5 wkts"));
        // Upcoming-match rows like this one pass empty strings in the two slots where finished
        // rows pass score text, and a time string in the last slot instead of a result line.
        objectScoreArrayList.add(new ScorecardObject("1","3th T20I - Tent Bridge","https://upload.wikimedia.org/wikipedia/commons/thumb/e/e3/Flag_of_Pakistan_%28bordered%29.svg/2000px-Flag_of_Pakistan_%28bordered%29.svg.png","https://c.tribune.com.pk/2010/09/afghan-flag-640x480.jpg","Pakistan","Afghanistan","","","Fri, 24 Aug 8:30 PM"));
        // Rows four to six repeat rows one to three, giving six rows in total.
        objectScoreArrayList.add(new ScorecardObject("1","5th Match - Tent Bridge","https://i.pinimg.com/originals/6e/25/58/6e2558e00d42dc26134d038f8816f561.jpg","http://www.bandetex.com/resources/archivosbd/productos_galeria/f654bfcb659afa92ffbf37bdb4782773.jpg","IND A","RSA A","152-5(38.3)","151(38.3)","India A Won by 5 wkts"));
        objectScoreArrayList.add(new ScorecardObject("1","4th Match - Tent Bridge","https://i.pinimg.com/originals/6e/25/58/6e2558e00d42dc26134d038f8816f561.jpg","http://www.bandetex.com/resources/archivosbd/productos_galeria/f654bfcb659afa92ffbf37bdb4782773.jpg","IND A","RSA A","252-5(50)","251(48.3)","India A Won by 5 wkts"));
        objectScoreArrayList.add(new ScorecardObject("1","3th T20I - Tent Bridge","https://upload.wikimedia.org/wikipedia/commons/thumb/e/e3/Flag_of_Pakistan_%28bordered%29.svg/2000px-Flag_of_Pakistan_%28bordered%29.svg.png","https://c.tribune.com.pk/2010/09/afghan-flag-640x480.jpg","Pakistan","Afghanistan","","","Fri, 24 Aug 8:30 PM"));

        recyclerViewMatches=(RecyclerView) root.findViewById(R.id.recyclerViewMatches);
        // Vertical orientation with reverseLayout false, so the first list entry sits at the top.
        recyclerViewMatches.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Draws a horizontal divider between each pair of vertically stacked rows.
        recyclerViewMatches.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
    }
}
