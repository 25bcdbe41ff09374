/*
 * Shows one player's bowling figures. onCreateView inflates the layout, init looks up the fourteen
 * text views, and setData fills them from a PlayerStatsParser passed in the arguments. init has to
 * run first, or setData writes into null fields. Average, economy and strike rate show "0" when
 * their value is an empty string. txtBBI, txtBBM and txtW10s are set to "0" without reading Data.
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

@SuppressLint("ValidFragment")
public class PlayerBowlingFragment extends Fragment {

    private View root;
    /**
     * Set only by the second constructor; a fragment recreated by the system goes through the
     * empty constructor, which leaves it null.
     */
    private PlayerInfoActivity appContext;
    private PlayerStatsParser playerStatsParser;

    private MyTextView txtMatches, txtinnings, txtBalls, txtRuns, txtMaindens, txtWickets;
    private MyTextView txtAvg, txtEco, txtSr, txtBBI, txtBBM, txtW4s, txtW5s, txtW10s;

    public PlayerBowlingFragment() {
    }

    public PlayerBowlingFragment(PlayerInfoActivity appContext) {
        this.appContext = appContext;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        root = layoutInflater.inflate(R.layout.fragment_player_bowling, viewGroup,
                false);

        init();
        setData();
        return root;
    }

    private void init() {
        txtMatches = (MyTextView) root.findViewById(R.id.txtMatches);
        txtinnings = (MyTextView) root.findViewById(R.id.txtinnings);
        txtBalls = (MyTextView) root.findViewById(R.id.txtBalls);
        txtRuns = (MyTextView) root.findViewById(R.id.txtRuns);
        txtMaindens = (MyTextView) root.findViewById(R.id.txtMaindens);
        txtWickets = (MyTextView) root.findViewById(R.id.txtWickets);
        txtAvg = (MyTextView) root.findViewById(R.id.txtAvg);
        txtEco = (MyTextView) root.findViewById(R.id.txtEco);
        txtSr = (MyTextView) root.findViewById(R.id.txtSr);
        txtBBI = (MyTextView) root.findViewById(R.id.txtBBI);
        txtBBM = (MyTextView) root.findViewById(R.id.txtBBM);
        txtW4s = (MyTextView) root.findViewById(R.id.txtW4s);
        txtW5s = (MyTextView) root.findViewById(R.id.txtW5s);
        txtW10s = (MyTextView) root.findViewById(R.id.txtW10s);
    }

    private void setData() {
        // The caller must put a serialized PlayerStatsParser under "playerStatsParser"; with no
        // arguments, getArguments returns null and this line throws.
        playerStatsParser = (PlayerStatsParser) getArguments().getSerializable(
                "playerStatsParser");

        txtMatches.setText(String.valueOf(playerStatsParser.Data.MatchesPlayed));
        txtinnings.setText(String.valueOf(playerStatsParser.Data.BowlingInnings));
        txtBalls.setText(String.valueOf(playerStatsParser.Data.Balls));
        txtRuns.setText(String.valueOf(playerStatsParser.Data.RunsGiven));
        txtMaindens.setText(String.valueOf(playerStatsParser.Data.Maidens));
        txtWickets.setText(String.valueOf(playerStatsParser.Data.Wickets));
        // An empty string shows as "0". equals is called on the value itself, so each of these
        // three fields must be non-null.
        if (playerStatsParser.Data.BowlingAverage.equals("")){
            txtAvg.setText("0");
        } else {
            txtAvg.setText(String.valueOf(playerStatsParser.Data.BowlingAverage));
        }
        if (playerStatsParser.Data.BowlingEconomy.equals("")){
            txtEco.setText("0");
        } else {
            txtEco.setText(String.valueOf(playerStatsParser.Data.BowlingEconomy));
        }
        if (playerStatsParser.Data.BowlingStrikeRate.equals("")){
            txtSr.setText("0");
        } else {
            txtSr.setText(String.valueOf(playerStatsParser.Data.BowlingStrikeRate));
        }
        // These two and txtW10s get a fixed "0" whatever Data holds, while W4s and W5s are read
        // from Data.
        txtBBI.setText("0");
        txtBBM.setText("0");
        txtW4s.setText(String.valueOf(playerStatsParser.Data.W4s));
        txtW5s.setText(String.valueOf(playerStatsParser.Data.W5s));
        txtW10s.setText("0");
    }

}
