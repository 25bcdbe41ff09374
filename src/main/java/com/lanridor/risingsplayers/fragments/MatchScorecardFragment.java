/*
 * Shows the live scorecard and ball-by-ball commentary for one match, identified by the "matchId"
 * argument. When the view is created it binds the views, sets up the commentary list and, if the
 * device is online, starts GetMatchScoreCardAsync. That task's background step calls
 * GetMatchesScoreCard, which fetches the commentary over HTTP and leaves the raw JSON in
 * mResponce. The task's UI-thread step then parses mResponce with Gson into a
 * MatchCommentryParser, fills the batting, striker, non-striker and bowler views, and hands the
 * parsed object to the commentary adapter. A missing response, bad JSON or a non-"200" status ends
 * in an alert instead.
 */
package com.lanridor.risingsplayers.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.MatchSummCommentryAdapter;
import com.lanridor.risingsplayers.parsers.MatchCommentryParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class MatchScorecardFragment extends Fragment {
    private View root;
    private MyTextView txtMatchName, txtMatchScore, txtMatchOvers, txtMatchResult, txtCRR;
    private MyTextView txtStrikerName, txtStrikerBalls, txtStrikerRuns, txtStrikerFours, txtStrikerSix, txtStrikerStrikeRate;
    private MyTextView txtNonStriker, txtNonStrikerBalls, txtNonStrikerRuns, txtNonStrikerFours, txtNonStrikerSix, txtNonStrikerStrikerRate;
    private MyTextView txtBowler, txtBowlerOvers, txtMaindens, txtBowlerRuns, txtBowlerWickets, txtBowlerER;
    /**
     * Read from the fragment arguments in onCreateView and appended to the request URL as the
     * MatchId query parameter.
     */
    private int matchId = 0;
    private RecyclerView rv_commentry;
    /**
     * A spinner dialog that cannot be cancelled; it is built anew each time the view is created.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the raw response text handed from the background thread to onPostExecute.
     * GetMatchesScoreCard writes it and clears it first, so a failed request leaves null rather
     * than the previous body.
     */
    private String mResponce;
    private MatchCommentryParser matchCommentryParser;
    private SwipeRefreshLayout swipeView1;
    private LinearLayout lyt_main, loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_match_scorecard, container, false);
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // getArguments() must return a bundle here, so the fragment has to be created with
        // arguments. A bundle without the key gives matchId 0, and that 0 is still sent in the
        // request.
        matchId = getArguments().getInt("matchId", 0);

        // init assigns rv_commentry and every view field, so it must run before the RecyclerView
        // setup below and before the task touches any view.
        init();
        rv_commentry.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_commentry.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_commentry.setNestedScrollingEnabled(false);
        rv_commentry.hasFixedSize();
        // Offline, no request is made and an alert is shown. The layouts keep the visibility they
        // were inflated with, because only the task switches them.
        if (CommonMethod.isOnline(getActivity())) {
            new GetMatchScoreCardAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }
        return root;
    }

    private void init() {
        lyt_main = root.findViewById(R.id.lyt_main);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        rv_commentry = root.findViewById(R.id.rv_commentry);
        txtMatchName = root.findViewById(R.id.txtMatchName);
        txtMatchScore = root.findViewById(R.id.txtMatchScore);
        txtMatchOvers = root.findViewById(R.id.txtMatchOvers);
        txtMatchResult = root.findViewById(R.id.txtMatchResult);
        txtCRR = root.findViewById(R.id.txtCRR);

        txtStrikerName = root.findViewById(R.id.txtStrikerName);
        txtStrikerRuns = root.findViewById(R.id.txtStrikerRuns);
        txtStrikerBalls = root.findViewById(R.id.txtStrikerBalls);
        txtStrikerFours = root.findViewById(R.id.txtStrikerFours);
        txtStrikerSix = root.findViewById(R.id.txtStrikerSix);
        txtStrikerStrikeRate = root.findViewById(R.id.txtStrikerStrikeRate);

        txtNonStriker = root.findViewById(R.id.txtNonStriker);
        txtNonStrikerRuns = root.findViewById(R.id.txtNonStrikerRuns);
        txtNonStrikerBalls = root.findViewById(R.id.txtNonStrikerBalls);
        txtNonStrikerFours = root.findViewById(R.id.txtNonStrikerFours);
        txtNonStrikerSix = root.findViewById(R.id.txtNonStrikerSix);
        txtNonStrikerStrikerRate = root.findViewById(R.id.txtNonStrikerStrikerRate);

        txtBowler = root.findViewById(R.id.txtBowler);
        txtBowlerOvers = root.findViewById(R.id.txtBowlerOvers);
        txtMaindens = root.findViewById(R.id.txtMaindens);
        txtBowlerRuns = root.findViewById(R.id.txtBowlerRuns);
        txtBowlerWickets = root.findViewById(R.id.txtBowlerWickets);
        txtBowlerER = root.findViewById(R.id.txtBowlerER);
    }

    private void showProgressDialog() {
        pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog.dismiss();
    }


    /**
     * The String parameters and result are not used: doInBackground ignores params and returns
     * null. The data reaches onPostExecute only through the mResponce field.
     */
    private class GetMatchScoreCardAsync extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            GetMatchesScoreCard();
            return null;
        }

        /**
         * Runs on the UI thread before the request starts, hiding the content and showing the
         * loading layout until onPostExecute swaps them back.
         */
        protected void onPreExecute() {
            lyt_main.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            // The response can arrive after the fragment has been detached. Returning here keeps
            // the code below from touching views, getActivity() or resources that need an attached
            // host.
            if (!isAdded()) {
                return;
            }
            lyt_main.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            try {
                // A null mResponce makes Gson return null, which falls through to the network
                // error alert below. A JSON syntax error clears matchCommentryParser in the catch,
                // with the same result.
                matchCommentryParser = gson.fromJson(mResponce, MatchCommentryParser.class);
            } catch (JsonSyntaxException ex) {
                System.out.println("Exception_follower_following: " + ex.getMessage());
                ex.printStackTrace();
                matchCommentryParser = null;
            }
            if (matchCommentryParser != null) {
                // StatusCode is compared as a string, so only the exact text "200" fills the
                // views. Any other status shows the server's Message, trimmed of surrounding
                // whitespace.
                if (matchCommentryParser.StatusCode.equals("200")) {
                    txtMatchName.setText(matchCommentryParser.ShortSummery.BattingTeamName);
                    // Score and wickets are joined with a slash; for example, a score of 145 with
                    // 3 wickets shows "145/3".
                    txtMatchScore.setText(matchCommentryParser.ShortSummery.BattingTeamScore + "/" + matchCommentryParser.ShortSummery.TotalWicket);
                    // Over and ball are joined with a dot inside brackets; for example, over 12
                    // and ball 4 show " (12.4 Ov )".
                    txtMatchOvers.setText(" (" + matchCommentryParser.ShortSummery.OverNumber + "." + matchCommentryParser.ShortSummery.Ball + " Ov )");
                    txtMatchResult.setText(matchCommentryParser.ShortSummery.Status);

                    // The " *" suffix marks the batsman on strike; the non-striker's name below is
                    // shown without it.
                    txtStrikerName.setText(matchCommentryParser.StrikeBatsmanStats.PlayerName + " *");
                    txtStrikerRuns.setText(String.valueOf(matchCommentryParser.StrikeBatsmanStats.TotalRun));
                    txtStrikerBalls.setText(String.valueOf(matchCommentryParser.StrikeBatsmanStats.TotalBallPlayed));
                    txtStrikerFours.setText(String.valueOf(matchCommentryParser.StrikeBatsmanStats.Fours));
                    txtStrikerSix.setText(String.valueOf(matchCommentryParser.StrikeBatsmanStats.Sixes));
                    txtStrikerStrikeRate.setText(matchCommentryParser.StrikeBatsmanStats.StrickRate);


                    txtNonStriker.setText(matchCommentryParser.NonStrikeBatsmanStats.PlayerName);
                    txtNonStrikerRuns.setText(String.valueOf(matchCommentryParser.NonStrikeBatsmanStats.TotalRun));
                    txtNonStrikerBalls.setText(String.valueOf(matchCommentryParser.NonStrikeBatsmanStats.TotalBallPlayed));
                    txtNonStrikerFours.setText(String.valueOf(matchCommentryParser.NonStrikeBatsmanStats.Fours));
                    txtNonStrikerSix.setText(String.valueOf(matchCommentryParser.NonStrikeBatsmanStats.Sixes));
                    txtNonStrikerStrikerRate.setText(matchCommentryParser.NonStrikeBatsmanStats.StrickRate);


                    txtBowler.setText(matchCommentryParser.BowlerStats.PlayerName);
                    txtBowlerOvers.setText(matchCommentryParser.BowlerStats.TotalOver);
                    txtMaindens.setText(String.valueOf(matchCommentryParser.BowlerStats.Maiden));
                    txtBowlerRuns.setText(String.valueOf(matchCommentryParser.BowlerStats.TotalRunGivan));
                    txtBowlerWickets.setText(String.valueOf(matchCommentryParser.BowlerStats.Wickets));
                    // The economy rate is always shown as "0" and is not taken from the response.
                    txtBowlerER.setText("0");


                    // The adapter receives the whole parsed response and builds its rows from it.
                    MatchSummCommentryAdapter matchSummCommentryAdapter = new MatchSummCommentryAdapter(getActivity(), matchCommentryParser);
                    rv_commentry.setAdapter(matchSummCommentryAdapter);
                } else {
                    CommonMethod.showAlert(matchCommentryParser.Message.trim(), getActivity());
                }
            } else {
                // Reached when parsing left matchCommentryParser null, which happens when the body
                // was empty, the request threw, or the JSON was malformed.
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }

        }

        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Runs on the background thread. It stores the first response line in mResponce and returns
     * it. If the body is empty or an IOException occurs, mResponce stays null, as it is cleared
     * first.
     */
    private String GetMatchesScoreCard() {

        mResponce = null;
        try {

            // A GET to the commentary endpoint, with matchId as the only query parameter.
            HttpUtility.sendGetRequest("https://api.example/api/MatchCommentary?MatchId=" + matchId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // Only the first line of the body is kept, so the JSON is expected to arrive on a
            // single line.
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("match_commentry_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Reached when the body was empty or the request threw an IOException.
        HttpUtility.disconnect();

        return mResponce;
    }


}
