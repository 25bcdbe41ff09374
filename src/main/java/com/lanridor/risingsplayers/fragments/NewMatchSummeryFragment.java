/*
 * Shows one match's scorecard: a header with both teams' names, scores and logos, a result line,
 * and two collapsible innings sections that each hold a batting list and a bowling list.
 * onCreateView finds the views through getIDS and, when online, starts GetMatchScoreCardAsync.
 * Pull-to-refresh starts the same task again. The background step calls GetMatchesScoreCard, which
 * stores the raw JSON in the mResponce field rather than returning it through the task.
 * onPostExecute then parses that field with Gson into matchScoreCardParser and fills every text
 * view, image and adapter from it, while taps on either innings header toggle that innings' card.
 */
package com.lanridor.risingsplayers.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.MatchSummInningOneBatAdapter;
import com.lanridor.risingsplayers.adapters.MatchSummInningOneBowlAdapter;
import com.lanridor.risingsplayers.adapters.MatchSummInningTwoBatAdapter;
import com.lanridor.risingsplayers.adapters.MatchSummInningTwoBowlAdapter;
import com.lanridor.risingsplayers.parsers.MatchScoreCardParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.lanridor.risingsplayers.utils.NonScrollListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class NewMatchSummeryFragment extends Fragment implements View.OnClickListener {

    private MyTextView txtMatchName, txtTeam1Name, txtTeam1Score, txtTeam2Name,
            txtTeam2Score, txtMatchSummaryWon, txtSummeryTeam1Name, txtMatchSummaryTeam1Score,
            txtSummeryTeam2Name, txtMatchSummaryTeam2Score, txtInn1Score, txtInn1Overs, txtInn2Score, txtInn2Overs;

    private View root;
    private RelativeLayout rlMatchSummary1Inn, rlMatchSummary2Inn;
    private ProgressDialog pDialog;
    private ImageView imgscoreCardTeam1Flag, imgscoreCardTeam2Flag, img_lyt1_expand, img_lyt1_up,
            img_lyt2_expand, img_lyt2_up;
    /**
     * Read from the "matchId" argument and appended to the request URL as the MatchId query value.
     */
    private int matchId;
    /**
     * Written by GetMatchesScoreCard on the background thread and read by onPostExecute on the
     * main thread; it carries the payload between the two steps of each load.
     */
    private String mResponce;
    private LinearLayout lySummary, ly1InnScoreCard, ly2InnScoreCard, lyt_main, loadingLayout;
    /**
     * Both flags start false. A tap on an innings header flips its flag: when the flag was false
     * the tap hides that innings' card, and when it was true the tap shows it.
     */
    private boolean islyt1Expanded, islyt2Expanded;
    /**
     * Replaced on each load, and null after a failed or malformed response. Otherwise the one
     * parsed response is handed to all four innings adapters.
     */
    MatchScoreCardParser matchScoreCardParser;
    private SwipeRefreshLayout swipeView1;
    private NonScrollListView rv_inning_one, rv_inning_bowl_one, rv_inning_two, rv_inning_two_bowl;
    private CircleImageView imageMatchAward;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_new_match_summery, container, false);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // getInt returns 0 when the argument bundle has no "matchId" key.
        matchId = getArguments().getInt("matchId", 0);

        // Must run before the refresh listener and the layout managers below, because it assigns
        // swipeView1 and the four lists they use.
        getIDS();


        // When offline, only the alert is shown, and the views keep their inflated state because
        // no task runs to swap in the loading layout.
        if (CommonMethod.isOnline(getActivity())) {
            new GetMatchScoreCardAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }

        // Pull-to-refresh repeats the same online check as the first load. When offline, the
        // spinner is cleared here, as no request will clear it.
        swipeView1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonMethod.isOnline(getActivity())) {
                    new GetMatchScoreCardAsync().execute();
                } else {
                    swipeView1.setRefreshing(false);
                    CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
                }
            }
        });
        // Each list gets its own vertical LinearLayoutManager, and nested scrolling is turned off
        // so the list does not take part in nested scrolling with the enclosing layout.
        rv_inning_one.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_inning_one.setNestedScrollingEnabled(false);
        rv_inning_one.hasFixedSize();
        rv_inning_bowl_one.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_inning_bowl_one.setNestedScrollingEnabled(false);
        rv_inning_bowl_one.hasFixedSize();
        rv_inning_two.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_inning_two.setNestedScrollingEnabled(false);
        rv_inning_two.hasFixedSize();
        rv_inning_two_bowl.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_inning_two_bowl.setNestedScrollingEnabled(false);
        rv_inning_two_bowl.hasFixedSize();
        return root;
    }

    /**
     * Looks up every view that onClick and the load task write to, and sizes the images from the
     * screen width. Those callers rely on these fields being set before they run.
     */
    private void getIDS() {

        lyt_main = (LinearLayout) root.findViewById(R.id.lyt_main);
        loadingLayout = (LinearLayout) root.findViewById(R.id.loadingLayout);
        swipeView1 = (SwipeRefreshLayout) root.findViewById(R.id.swipeView1);
        txtMatchName = (MyTextView) root.findViewById(R.id.txtMatchName);
        txtTeam1Name = (MyTextView) root.findViewById(R.id.txtTeam1Name);
        txtTeam1Score = (MyTextView) root.findViewById(R.id.txtTeam1Score);
        txtTeam2Name = (MyTextView) root.findViewById(R.id.txtTeam2Name);
        txtTeam2Score = (MyTextView) root.findViewById(R.id.txtTeam2Score);
        txtMatchSummaryWon = (MyTextView) root.findViewById(R.id.txtMatchSummaryWon);
        txtSummeryTeam1Name = (MyTextView) root.findViewById(R.id.txtSummeryTeam1Name);
        txtMatchSummaryTeam1Score = (MyTextView) root.findViewById(R.id.txtMatchSummaryTeam1Score);
        txtSummeryTeam2Name = (MyTextView) root.findViewById(R.id.txtSummeryTeam2Name);
        txtMatchSummaryTeam2Score = (MyTextView) root.findViewById(R.id.txtMatchSummaryTeam2Score);
        lySummary = (LinearLayout) root.findViewById(R.id.lySummary);

        // This is the width of the whole display in pixels, not of lySummary; the image sizes
        // below are percentages of it.
        int widthPixels = lySummary.getResources().getDisplayMetrics().widthPixels;

        imgscoreCardTeam1Flag = (ImageView) root.findViewById(R.id.scoreCardTeam1Flag);
        imgscoreCardTeam2Flag = (ImageView) root.findViewById(R.id.scoreCardTeam2Flag);
        imageMatchAward = (CircleImageView) root.findViewById(R.id.imageMatchAward);
        // Flags are 10% of screen width on both sides, so they stay square. The multiply comes
        // before the integer divide: on a 1080 px screen each side is 1080 * 10 / 100 = 108 px,
        // and 1085 px also gives 108 because the remainder is dropped.
        imgscoreCardTeam1Flag.getLayoutParams().width = widthPixels * 10 / 100;
        imgscoreCardTeam1Flag.getLayoutParams().height = widthPixels * 10 / 100;
        imgscoreCardTeam2Flag.getLayoutParams().width = widthPixels * 10 / 100;
        imgscoreCardTeam2Flag.getLayoutParams().height = widthPixels * 10 / 100;
        // The award image is 15% of screen width, for example 1080 * 15 / 100 = 162 px square.
        imageMatchAward.getLayoutParams().width = widthPixels * 15 / 100;
        imageMatchAward.getLayoutParams().height = widthPixels * 15 / 100;

        // The launcher icon shows while the image loads and if it fails, and fit() scales the
        // image to the size just set on the view.
        Picasso.with(getContext())
                .load("https://upload.wikimedia.org/wikipedia/commons/thumb/e/e4/Virat..Kohli.jpg/260px-Virat..Kohli.jpg")
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(imageMatchAward);

        ly1InnScoreCard = (LinearLayout) root.findViewById(R.id.ly1InnScoreCard);
        ly2InnScoreCard = (LinearLayout) root.findViewById(R.id.ly2InnScoreCard);
        rlMatchSummary1Inn = (RelativeLayout) root.findViewById(R.id.rlMatchSummary1Inn);
        // Both innings headers route taps to onClick, which tells them apart by view id.
        rlMatchSummary1Inn.setOnClickListener(this);
        rlMatchSummary2Inn = (RelativeLayout) root.findViewById(R.id.rlMatchSummary2Inn);
        rlMatchSummary2Inn.setOnClickListener(this);
        rv_inning_one = (NonScrollListView) root.findViewById(R.id.rv_inning_one);
        rv_inning_bowl_one = (NonScrollListView) root.findViewById(R.id.rv_inning_bowl_one);
        rv_inning_two = (NonScrollListView) root.findViewById(R.id.rv_inning_two);
        rv_inning_two_bowl = (NonScrollListView) root.findViewById(R.id.rv_inning_two_bowl);
        img_lyt1_expand = (ImageView) root.findViewById(R.id.img_lyt1_expand);
        img_lyt1_up = (ImageView) root.findViewById(R.id.img_lyt1_up);
        img_lyt2_expand = (ImageView) root.findViewById(R.id.img_lyt2_expand);
        img_lyt2_up = (ImageView) root.findViewById(R.id.img_lyt2_up);

        txtInn1Score = (MyTextView) root.findViewById(R.id.txtInn1Score);
        txtInn1Overs = (MyTextView) root.findViewById(R.id.txtInn1Overs);
        txtInn2Score = (MyTextView) root.findViewById(R.id.txtInn2Score);
        txtInn2Overs = (MyTextView) root.findViewById(R.id.txtInn2Overs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlMatchSummary1Inn:
                if (islyt1Expanded) {
                    islyt1Expanded = false;
                    ly1InnScoreCard.setVisibility(View.VISIBLE);
                    img_lyt1_expand.setVisibility(View.GONE);
                    img_lyt1_up.setVisibility(View.VISIBLE);
                } else {
                    islyt1Expanded = true;
                    ly1InnScoreCard.setVisibility(View.GONE);
                    img_lyt1_expand.setVisibility(View.VISIBLE);
                    img_lyt1_up.setVisibility(View.GONE);
                }
                break;
            // Same toggle for the second innings, with its own flag and views, so the two cards
            // open and close independently.
            case R.id.rlMatchSummary2Inn:
                if (islyt2Expanded) {
                    islyt2Expanded = false;
                    ly2InnScoreCard.setVisibility(View.VISIBLE);
                    img_lyt2_expand.setVisibility(View.GONE);
                    img_lyt2_up.setVisibility(View.VISIBLE);
                } else {
                    islyt2Expanded = true;
                    ly2InnScoreCard.setVisibility(View.GONE);
                    img_lyt2_expand.setVisibility(View.VISIBLE);
                    img_lyt2_up.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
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
     * Only the first line of the response body is kept as the JSON payload. mResponce is cleared
     * first, so a failed request leaves it null rather than the previous load's payload.
     */
    private String GetMatchesScoreCard() {
        mResponce = null;
        try {
            HttpUtility.sendGetRequest("https://scores.example/api/MatchScoreCard?MatchId=" + matchId);
            String[] response = HttpUtility.readMultipleLinesRespone();
            // An empty line array leaves mResponce null and falls through to disconnect. An
            // IOException from either call is only printed, and the method then disconnects and
            // returns null.
            if (response.length > 0) {
                mResponce = response[0];
                System.out.println("GetMatchesScoreCard_response : " + mResponce);
                return mResponce;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpUtility.disconnect();
        return mResponce;
    }

    /**
     * Runs one scorecard load: it hides the main layout behind the loading layout, fetches on a
     * background thread, then shows the result on the main thread. A new instance is made for each
     * load, because an AsyncTask can execute only once.
     */
    private class GetMatchScoreCardAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            lyt_main.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // The fetched string is dropped here and null is returned, so onPostExecute reads the
            // payload from mResponce instead of from its result argument.
            GetMatchesScoreCard();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // The task can finish after the fragment has left its activity, where getString would
            // throw and getActivity would return null, so the method stops before touching any
            // view.
            if (!isAdded()) {
                return;
            }
            // The loading layout and the swipe spinner are cleared before parsing, so they go away
            // on failure as well as on success.
            lyt_main.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            swipeView1.setRefreshing(false);
            // If the request failed, mResponce is null, and Gson returns null for null input. That
            // lands in the network error alert at the bottom.
            Gson gson = new Gson();
            try {
                // When the JSON is malformed, fromJson throws, and the catch clears the parser so
                // that the network error alert is shown.
                matchScoreCardParser = gson.fromJson(mResponce,
                        MatchScoreCardParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
                matchScoreCardParser = null;
            }

            if (matchScoreCardParser != null) {
                // Status is compared as the string "200". Any other value shows the server's
                // trimmed Message instead of data, and the views keep whatever the previous load
                // put there.
                if (matchScoreCardParser.Status.equals("200")) {
                    txtMatchName.setText(matchScoreCardParser.MatchData.TournamentName);//match name

                    txtTeam1Name.setText(matchScoreCardParser.MatchData.TeamOneName);
                    // Scores read as runs/wickets followed by the trimmed overs string in
                    // brackets; for example, 145 and 6 with overs " 20.0 " give "145/6 ( 20.0 )".
                    // The summary lines below use the same values with tighter brackets, "145/6
                    // (20.0)".
                    txtTeam1Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team1Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team1Wickets)
                            + " ( " + matchScoreCardParser.MatchData.Team2Overs.trim() + " )");

                    txtTeam2Name.setText(matchScoreCardParser.MatchData.TeamTwoName);
                    txtTeam2Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team2Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team2Wickets)
                            + " ( " + matchScoreCardParser.MatchData.Team1Overs.trim() + " )");

                    txtMatchSummaryWon.setText(matchScoreCardParser.MatchData.Result);

                    txtSummeryTeam1Name.setText(matchScoreCardParser.MatchData.TeamOneName);
                    txtMatchSummaryTeam1Score.setText((String.valueOf(matchScoreCardParser.MatchData.Team1Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team1Wickets))
                            + " (" + matchScoreCardParser.MatchData.Team2Overs.trim() + ")");

                    txtSummeryTeam2Name.setText(matchScoreCardParser.MatchData.TeamTwoName);
                    txtMatchSummaryTeam2Score.setText((String.valueOf(matchScoreCardParser.MatchData.Team2Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team2Wickets))
                            + " (" + matchScoreCardParser.MatchData.Team1Overs.trim() + ")");

                    // The innings headers split the same values into separate views, so the score
                    // shows as "145/6" and the overs as "(20.0)".
                    txtInn1Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team1Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team1Wickets));
                    txtInn1Overs.setText("(" + matchScoreCardParser.MatchData.Team2Overs.trim() + ")");

                    txtInn2Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team2Score) + "/" + String.valueOf(matchScoreCardParser.MatchData.Team2Wickets));
                    txtInn2Overs.setText("(" + matchScoreCardParser.MatchData.Team1Overs.trim() + ")");

                    // Team logos load from the URLs in MatchData, with the launcher icon shown as
                    // placeholder and on error.
                    Picasso.with(getContext())
                            .load(matchScoreCardParser.MatchData.TeamOneLogo)
                            .placeholder(R.mipmap.ic_launcher)
                            .fit()
                            .error(R.mipmap.ic_launcher)
                            .into(imgscoreCardTeam1Flag);

                    Picasso.with(getContext())
                            .load(matchScoreCardParser.MatchData.TeamTwoLogo)
                            .placeholder(R.mipmap.ic_launcher)
                            .fit()
                            .error(R.mipmap.ic_launcher)
                            .into(imgscoreCardTeam2Flag);

                    // Each list gets a new adapter over the whole parsed response, so a refresh
                    // replaces the contents of all four lists.
                    MatchSummInningOneBatAdapter mAdapter = new MatchSummInningOneBatAdapter(getActivity(), matchScoreCardParser);
                    rv_inning_one.setAdapter(mAdapter);

                    MatchSummInningOneBowlAdapter mBowlAdapter = new MatchSummInningOneBowlAdapter(getActivity(), matchScoreCardParser);
                    rv_inning_bowl_one.setAdapter(mBowlAdapter);

                    MatchSummInningTwoBatAdapter mTwoAdapter = new MatchSummInningTwoBatAdapter(getActivity(), matchScoreCardParser);
                    rv_inning_two.setAdapter(mTwoAdapter);

                    MatchSummInningTwoBowlAdapter mTwoBowlAdapter = new MatchSummInningTwoBowlAdapter(getActivity(), matchScoreCardParser);
                    rv_inning_two_bowl.setAdapter(mTwoBowlAdapter);
                } else {
                    CommonMethod.showAlert(matchScoreCardParser.Message.trim(), getActivity());
                }
            } else {
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }
    }


}
