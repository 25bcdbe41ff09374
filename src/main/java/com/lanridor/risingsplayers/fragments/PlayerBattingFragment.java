/*
 * Shows a player's batting figures in a fixed set of text views. onCreateView inflates the layout,
 * init looks up each view, and setData reads a PlayerStatsParser from the fragment's arguments
 * under "playerStatsParser". setData then writes one field of its Data into each view, with a
 * blank average or strike rate shown as "0".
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
import com.lanridor.risingsplayers.parsers.PlayerStatsParser;
import com.lanridor.risingsplayers.utils.MyTextView;

public class PlayerBattingFragment extends Fragment {
    private View root;
    private MyTextView txtMatches, txtInnings, txtRuns, txtBall, txtHighest,
            txtAvg, txtSr, txtNotOut, txtFours, txtSix, txtDucks, txtFifty,
            txtHundred, txtTwoHundred, txtThreeHundred, txtFourHundred;

    private PlayerInfoActivity appContext;
    private PlayerStatsParser playerStatsParser;

    /**
     * Android recreates fragments through the public no-argument constructor, so it must stay; a
     * fragment built this way has a null appContext.
     */
    public PlayerBattingFragment() {
    }

    /**
     * ValidFragment suppresses the lint warning about a fragment constructor that takes arguments.
     * The passed activity is only stored in appContext.
     */
    @SuppressLint("ValidFragment")
    public PlayerBattingFragment(PlayerInfoActivity appContext) {
        this.appContext = appContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_player_batting, container, false);
        // init() must run first, because setData() writes into the views it looks up.
        init();
        setData();
        return root;
    }

    private void init() {
        txtMatches = (MyTextView) root.findViewById(R.id.txtMatches);
        txtInnings = (MyTextView) root.findViewById(R.id.txtInnings);
        txtRuns = (MyTextView) root.findViewById(R.id.txtRuns);
        txtBall = (MyTextView) root.findViewById(R.id.txtBall);
        txtHighest = (MyTextView) root.findViewById(R.id.txtHighest);
        txtAvg = (MyTextView) root.findViewById(R.id.txtAvg);
        txtSr = (MyTextView) root.findViewById(R.id.txtSr);
        txtNotOut = (MyTextView) root.findViewById(R.id.txtNotOut);
        txtFours = (MyTextView) root.findViewById(R.id.txtFours);
        txtSix = (MyTextView) root.findViewById(R.id.txtSix);
        txtDucks = (MyTextView) root.findViewById(R.id.txtDucks);
        txtFifty = (MyTextView) root.findViewById(R.id.txtFifty);
        txtHundred = (MyTextView) root.findViewById(R.id.txtHundred);
        txtTwoHundred = (MyTextView) root.findViewById(R.id.txtTwoHundred);
        txtThreeHundred = (MyTextView) root.findViewById(R.id.txtThreeHundred);
        txtFourHundred = (MyTextView) root.findViewById(R.id.txtFourHundred);
    }

    private void setData() {
        // The arguments must hold a serialized PlayerStatsParser under "playerStatsParser" with
        // Data set before the view is created. Every line below dereferences it without a check.
        playerStatsParser = (PlayerStatsParser) getArguments().getSerializable("playerStatsParser");
        txtMatches.setText(String.valueOf(playerStatsParser.Data.MatchesPlayed));
        txtInnings.setText(String.valueOf(playerStatsParser.Data.BattingInnings));
        txtRuns.setText(String.valueOf(playerStatsParser.Data.RunScored));
        txtBall.setText(String.valueOf(playerStatsParser.Data.BallFaced));
        txtHighest.setText(String.valueOf(playerStatsParser.Data.HighestScore));
        // An empty BattingAverage string shows as "0", and any other value, for example "34.5", is
        // shown as received.
        if (playerStatsParser.Data.BattingAverage.equals("")) {
            txtAvg.setText("0");
        } else {
            txtAvg.setText(String.valueOf(playerStatsParser.Data.BattingAverage));
        }
        // Same rule for the strike rate: an empty string shows as "0".
        if (playerStatsParser.Data.BattingStrikeRate.equals("")) {
            txtSr.setText("0");
        } else {
            txtSr.setText(String.valueOf(playerStatsParser.Data.BattingStrikeRate));
        }
        txtNotOut.setText(String.valueOf(playerStatsParser.Data.NotOut));
        txtFours.setText(String.valueOf(playerStatsParser.Data.Fours));
        txtSix.setText(String.valueOf(playerStatsParser.Data.Sixes));
        txtDucks.setText(String.valueOf(playerStatsParser.Data.Ducks));
        txtFifty.setText(String.valueOf(playerStatsParser.Data.Scored50s));
        txtHundred.setText(String.valueOf(playerStatsParser.Data.Scored100s));
        txtTwoHundred.setText(String.valueOf(playerStatsParser.Data.Scored200s));
        txtThreeHundred.setText(String.valueOf(playerStatsParser.Data.Scored300s));
        txtFourHundred.setText(String.valueOf(playerStatsParser.Data.Scored400s));
    }
}
