/*
 * Shows a live cricket scorecard for one match id and refreshes it every 15 seconds while the view
 * exists. onCreateView inflates the layout and binds the views in init, then starts a fetch and
 * schedules a Timer whose ticks are posted to the main thread to start more fetches. Each
 * GetMatchScoreCardAsync reads the body on a background thread into the shared mResponce field.
 * Back on the main thread it parses that body with Gson into matchScoreCardParser, fills the
 * title, score texts and logos, and rebuilds four tables: batting and bowling for each innings.
 * init must run before any fetch completes, because results are written into the views it binds.
 */
package com.lanridor.risingsplayers.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchesScheduleActivity;
import com.lanridor.risingsplayers.parsers.MatchScoreCardParser;
import com.lanridor.risingsplayers.utils.CommonMethod;
import com.lanridor.risingsplayers.utils.HttpUtility;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the two innings headers, so onClick tells them apart by view
 * id.
 */
public class MatchSummaryFragment extends Fragment implements View.OnClickListener {

    /**
     * The inflated layout, set in onCreateView; init and every findViewById call depend on it
     * being non-null.
     */
    private View root;
    private SwipeRefreshLayout swipeView1;

    private MyTextView txtMatchName;
    private MyTextView txtTeam1Name;
    private MyTextView txtTeam1Score;
    private MyTextView txtTeam2Name;
    private MyTextView txtTeam2Score;
    private MyTextView txtMatchSummaryWon;
    private MyTextView txtSummeryTeam1Name;
    private MyTextView txtMatchSummaryTeam1Score;
    private MyTextView txtSummeryTeam2Name;
    private MyTextView txtMatchSummaryTeam2Score;
    /**
     * Holds the result of the latest parse. It is null before the first response arrives and after
     * a failed parse, and it is replaced on each refresh.
     */
    MatchScoreCardParser matchScoreCardParser;
    /**
     * One non-cancelable spinner dialog shared by every fetch task, so overlapping fetches show
     * and hide the same dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Raw response body. GetMatchesScoreCard writes it on a background thread and onPostExecute
     * reads it on the main thread.
     */
    private String mResponce;

    private RelativeLayout rlMatchSummary1Inn;
    private RelativeLayout rlMatchSummary2Inn;

    private LinearLayout ly1InnScoreCard;
    private LinearLayout ly2InnScoreCard;

    private LinearLayout lySummary;
    private ImageView imgscoreCardTeam1Flag;
    private ImageView imgscoreCardTeam2Flag;
    private CircleImageView imageMatchAward;

    private TableLayout tableMatchSummary1InnBatting;
    private TableLayout tableMatchSummary2InnBatting;

    private TableLayout tableMatchSummary1InnBowling;
    private TableLayout tableMatchSummary2InnBowling;
    /**
     * Match id read from the fragment arguments and appended to the request URL on every fetch.
     */
    private int matchId;
    /**
     * Created in onCreateView and cancelled in onDestroyView; it drives the periodic refresh.
     */
    private Timer timer;

    @SuppressLint("ValidFragment")
    public MatchSummaryFragment(MatchesScheduleActivity matchesScheduleActivity) {
    }

    public MatchSummaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_match_summary, container, false);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle. A missing "matchId" key falls back to 0.
        matchId = getArguments().getInt("matchId", 0);
        // Views must be bound before any fetch starts or headers are added, since both use the
        // fields that init assigns.
        init();

        if (CommonMethod.isOnline(getActivity())) {
            // The timer scheduled below also fires with zero delay, so two fetches start close
            // together when the view is created.
            new GetMatchScoreCardAsync().execute();
        } else {
            CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
        }

        // The Handler is created on the main thread here. Posting to it moves each timer tick off
        // the Timer's own thread, because AsyncTask.execute and the dialog must run on the main
        // thread.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Any exception raised in a tick is dropped, so a single failing tick
                        // never stops the schedule. One example is getString throwing
                        // IllegalStateException once the fragment is detached.
                        try {
                            if (CommonMethod.isOnline(getActivity())) {
                                new GetMatchScoreCardAsync().execute();
                            } else {
                                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // With a zero initial delay, the first tick fires right after creation. After that the
        // scorecard is fetched again every 15 seconds, until the view is destroyed.
        timer.schedule(doAsynchronousTask, 0, 15000); //execute in every 15000 ms

        //Match Summary
        addHeadersInnBatting(tableMatchSummary1InnBatting);
        // Header rows are added right away so the empty tables show column titles before the first
        // response. onPostExecute clears and re-adds them on each refresh.
        addHeadersInnBatting(tableMatchSummary2InnBatting);

        addHeadersInnBowling(tableMatchSummary1InnBowling);
        addHeadersInnBowling(tableMatchSummary2InnBowling);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops future ticks. A tick already posted to the handler may still run, and
        // onPostExecute then guards itself with isAdded.
        timer.cancel();
        super.onDestroyView();
    }

    private void init() {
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

        lySummary = (LinearLayout) root
                .findViewById(R.id.lySummary);

        // The screen width in pixels is the base for sizing the images below, so they scale with
        // the device and not with the layout.
        int screenWidth = lySummary.getResources().getDisplayMetrics().widthPixels;

        imgscoreCardTeam1Flag = (ImageView) root.findViewById(R.id.scoreCardTeam1Flag);
        imgscoreCardTeam2Flag = (ImageView) root.findViewById(R.id.scoreCardTeam2Flag);

        imageMatchAward = (CircleImageView) root.findViewById(R.id.imageMatchAward);

        // The flags become squares 10% of the screen width, using integer division that truncates.
        // On a 1080 px screen that is 10800 / 100 = 108 px, and on a 1079 px screen it is 10790 /
        // 100 = 107 px.
        imgscoreCardTeam1Flag.getLayoutParams().width = (screenWidth * 10) / 100;
        imgscoreCardTeam1Flag.getLayoutParams().height = (screenWidth * 10) / 100;

        imgscoreCardTeam2Flag.getLayoutParams().width = (screenWidth * 10) / 100;
        imgscoreCardTeam2Flag.getLayoutParams().height = (screenWidth * 10) / 100;

        // The award image is 15% of the width. On a 1080 px screen that is 16200 / 100 = 162 px
        // square.
        imageMatchAward.getLayoutParams().width = (screenWidth * 15) / 100;
        imageMatchAward.getLayoutParams().height = (screenWidth * 15) / 100;

        // A fixed remote image is loaded into the award view. The launcher icon is shown while it
        // loads and if the load fails, and fit() scales the image to the size set just above.
        Picasso.with(getContext()).load("https://upload.wikimedia.org/wikipedia/commons/thumb/e/e4/Virat..Kohli.jpg/260px-Virat..Kohli.jpg")
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(imageMatchAward);

        ly1InnScoreCard = (LinearLayout) root.findViewById(R.id.ly1InnScoreCard);
        ly2InnScoreCard = (LinearLayout) root.findViewById(R.id.ly2InnScoreCard);

        rlMatchSummary1Inn = (RelativeLayout) root.findViewById(R.id.rlMatchSummary1Inn);
        // Both innings headers route to onClick, which switches scorecards by view id.
        rlMatchSummary1Inn.setOnClickListener(this);

        rlMatchSummary2Inn = (RelativeLayout) root.findViewById(R.id.rlMatchSummary2Inn);
        rlMatchSummary2Inn.setOnClickListener(this);

        //Match Summary
        tableMatchSummary1InnBatting = (TableLayout) root.findViewById(R.id.tableMatchSummary1InnBatting);
        tableMatchSummary1InnBowling = (TableLayout) root.findViewById(R.id.tableMatchSummary1InnBowling);

        tableMatchSummary2InnBatting = (TableLayout) root.findViewById(R.id.tableMatchSummary2InnBatting);
        tableMatchSummary2InnBowling = (TableLayout) root.findViewById(R.id.tableMatchSummary2InnBowling);
    }

    /**
     * Builds a single table cell. The title is upper-cased, so player names appear in capitals
     * too, and title must be non-null because toUpperCase is called on it. Padding is 40 raw
     * pixels on each side. The style argument is a Typeface constant such as BOLD or NORMAL. The
     * id passed in is shared by every cell in a row.
     */
    private MyTextView getTextView(int id, String title, int color, int typeface, int bgColor) {
        MyTextView tv = new MyTextView(getContext());
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        tv.setPadding(40, 40, 40, 40);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(getLayoutParams());
        return tv;
    }

    @NonNull
    private TableRow.LayoutParams getLayoutParams() {
        // The same parameters are used for rows and for cells. Each one fills the parent's width
        // with a 2 px left margin and a 2 px bottom margin, which lets the row's background show
        // through as thin grid lines.
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 0, 0, 2);
        return params;
    }

    @NonNull
    private TableLayout.LayoutParams getTblLayoutParams() {
        // Used when a row is added to a TableLayout, so the row spans the table width and wraps
        // its height.
        return new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends one header row with six columns: Batting, R, B, 4s, 6s, SR. The batting data rows
     * must add their cells in this same order for the columns to line up.
     */
    public void addHeadersInnBatting(TableLayout tbl) {
        TableRow th = new TableRow(getContext());
        th.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        th.setLayoutParams(getLayoutParams());
        th.addView(getTextView(0, "Batting", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "R", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "B", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "4s", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "6s", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "SR", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        tbl.addView(th, getTblLayoutParams());
    }

    /**
     * Appends one header row with six columns: Bowling, O, M, R, W, ER. The bowling data rows add
     * six cells in this same order.
     */
    public void addHeadersInnBowling(TableLayout tbl) {
        TableRow th = new TableRow(getContext());
        th.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        th.setLayoutParams(getLayoutParams());
        th.addView(getTextView(0, "Bowling", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "O", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "M", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "R", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "W", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        th.addView(getTextView(0, "ER", Color.BLACK, Typeface.BOLD, ContextCompat.getColor(getContext(), R.color.colorAccent)));
        tbl.addView(th, getTblLayoutParams());
    }

    /**
     * Appends one white row per batsman in Team1Scorecard, in list order, below the header.
     * matchScoreCardParser must be non-null; it is called only from onPostExecute after a
     * successful parse. An empty list adds no rows.
     */
    public void addTeamOneInnBatting(TableLayout tbl) {
        if (matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.size() > 0) {
            for (int i = 0; i < matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.size(); i++) {
                TableRow th = new TableRow(getContext());
                th.setBackgroundColor(Color.WHITE);
                th.setLayoutParams(getLayoutParams());
                // Only the name cell uses the accent colour for its text; the numeric cells use
                // black. Each cell id is the row number counted from 1.
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).PlayerName, ContextCompat.getColor(getContext(), R.color.colorAccent), Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).TotalRun, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).TotalBallPlayed, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).Fours, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).Sixes, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(i).StrickRate, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                tbl.addView(th, getTblLayoutParams());
            }
        }
    }

    /**
     * Same as addTeamOneInnBatting, but it reads the batsman list of Team2Scorecard and fills the
     * second innings batting table.
     */
    public void addTeamTwoInnBatting(TableLayout tbl) {
        if (matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.size() > 0) {
            for (int i = 0; i < matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.size(); i++) {
                TableRow th = new TableRow(getContext());
                th.setBackgroundColor(Color.WHITE);
                th.setLayoutParams(getLayoutParams());
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).PlayerName, ContextCompat.getColor(getContext(), R.color.colorAccent), Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).TotalRun, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).TotalBallPlayed, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).Fours, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).Sixes, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(i).StrickRate, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                tbl.addView(th, getTblLayoutParams());
            }
        }
    }

    /**
     * The first innings bowling table lists bowlers from Team2Scorecard, in list order, one row
     * each. An empty list adds no rows after the header.
     */
    public void addTeamOneInnBowling(TableLayout tbl) {
        if (matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.size() > 0) {
            for (int i = 0; i < matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.size(); i++) {
                TableRow th = new TableRow(getContext());
                th.setBackgroundColor(Color.WHITE);
                th.setLayoutParams(getLayoutParams());
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(i).PlayerName, ContextCompat.getColor(getContext(), R.color.colorAccent), Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(i).TotalOver, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, "0", Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(i).TotalRunGivan, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(i).Wickets, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, "5.80", Color.BLACK, Typeface.NORMAL, Color.WHITE));
                tbl.addView(th, getTblLayoutParams());
            }
        }
    }

    /**
     * The second innings bowling table lists bowlers from Team1Scorecard, one row each in list
     * order.
     */
    public void addTeamTwoInnBowling(TableLayout tbl) {
        if (matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.size() > 0) {
            for (int i = 0; i < matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.size(); i++) {
                TableRow th = new TableRow(getContext());
                th.setBackgroundColor(Color.WHITE);
                th.setLayoutParams(getLayoutParams());
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(i).PlayerName, ContextCompat.getColor(getContext(), R.color.colorAccent), Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(i).TotalOver, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, "0", Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(i).TotalRunGivan, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(i).Wickets, Color.BLACK, Typeface.NORMAL, Color.WHITE));
                th.addView(getTextView(i + 1, "5.80", Color.BLACK, Typeface.NORMAL, Color.WHITE));
                tbl.addView(th, getTblLayoutParams());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // After either click exactly one innings scorecard is visible and the other is GONE, so it
        // takes no space. Before any click, the visibility comes from the layout.
        switch (v.getId()) {
            case R.id.rlMatchSummary1Inn:
                ly1InnScoreCard.setVisibility(View.VISIBLE);
                ly2InnScoreCard.setVisibility(View.GONE);
                break;
            case R.id.rlMatchSummary2Inn:
                ly2InnScoreCard.setVisibility(View.VISIBLE);
                ly1InnScoreCard.setVisibility(View.GONE);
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
     * Runs on the background thread. The first line of the response is stored in mResponce and
     * returned. On IOException or an empty response, mResponce stays null, as it is cleared first.
     */
    private String GetMatchesScoreCard() {
        mResponce = null;
        try {
            // The match id is sent as the MatchId query parameter. An IOException from here or
            // from the read goes to the catch below, leaving mResponce null.
            HttpUtility.sendGetRequest("https://rising.example/api/MatchScoreCard?MatchId=" + matchId);
            // Only the first returned line is used as the JSON body. An empty array leaves
            // mResponce null.
            String[] response = HttpUtility.readMultipleLinesRespone();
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
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * A new instance is created for each fetch, because an AsyncTask can run only once.
     */
    private class GetMatchScoreCardAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The shared dialog is shown for every fetch, including the timed 15-second refreshes.
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The return value is ignored; the body reaches onPostExecute through the mResponce
            // field.
            GetMatchesScoreCard();
            return null;
        }

        /**
         * The response is read from mResponce rather than the response argument, because
         * doInBackground always returns null and leaves the body in that field. If the fetch
         * fails, the field is null and the network alert is shown.
         */
        @Override
        protected void onPostExecute(String response) {
            // The dialog is hidden before the isAdded check, so it is dismissed even when the
            // fragment has already left its activity.
            hideProgressDialog();
            // If the fragment is no longer attached, the task stops before touching views,
            // getString or showAlert, which need an attached fragment and activity.
            if (!isAdded()) {
                return;
            }
            // Stops any pull-to-refresh indicator once a response, or the lack of one, has been
            // handled.
            swipeView1.setRefreshing(false);

            Gson gson = new Gson();
            try {
                // A null or empty body leaves matchScoreCardParser null and leads to the network
                // alert below. A JsonSyntaxException clears it in the catch, with the same result.
                matchScoreCardParser = gson.fromJson(mResponce, MatchScoreCardParser.class);
            } catch (JsonSyntaxException e) {
                System.out.println("Exception_follower_following: " + e.getMessage());
                e.printStackTrace();
                matchScoreCardParser = null;
            }
            if (matchScoreCardParser != null) {
                //Success
                if (matchScoreCardParser.Status.equals("200")) {
                    txtMatchName.setText(matchScoreCardParser.MatchData.TournamentName);

                    txtTeam1Name.setText(matchScoreCardParser.MatchData.TeamOneName);
                    // Builds "runs - wickets ( overs )", where the overs text is trimmed. For
                    // example, 150 runs, 4 wickets and overs " 20.0 " give "150 - 4 ( 20.0 )".
                    txtTeam1Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team1Score) + " - " + String.valueOf(matchScoreCardParser.MatchData.Team1Wickets) + " ( " + matchScoreCardParser.MatchData.Team2Overs.trim() + " )");

                    txtTeam2Name.setText(matchScoreCardParser.MatchData.TeamTwoName);
                    txtTeam2Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team2Score) + " - " + String.valueOf(matchScoreCardParser.MatchData.Team2Wickets) + " ( " + matchScoreCardParser.MatchData.Team1Overs.trim() + " )");

                    txtMatchSummaryWon.setText(matchScoreCardParser.MatchData.Result);
                    //Score Summary
                    txtSummeryTeam1Name.setText(matchScoreCardParser.MatchData.TeamOneName);
                    txtMatchSummaryTeam1Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team1Score) + " - " + String.valueOf(matchScoreCardParser.MatchData.Team1Wickets) + " ( " + matchScoreCardParser.MatchData.Team2Overs.trim() + " )");

                    txtSummeryTeam2Name.setText(matchScoreCardParser.MatchData.TeamTwoName);
                    txtMatchSummaryTeam2Score.setText(String.valueOf(matchScoreCardParser.MatchData.Team2Score) + " - " + String.valueOf(matchScoreCardParser.MatchData.Team2Wickets) + " ( " + matchScoreCardParser.MatchData.Team1Overs.trim() + " )");

                    // Logos load asynchronously, with the launcher icon shown while they load and
                    // if they fail. A repeat load on each refresh targets the same views.
                    Picasso.with(getContext()).load(matchScoreCardParser.MatchData.TeamOneLogo)
                            .placeholder(R.mipmap.ic_launcher)
                            .fit()
                            .error(R.mipmap.ic_launcher)
                            .into(imgscoreCardTeam1Flag);
                    Picasso.with(getContext()).load(matchScoreCardParser.MatchData.TeamTwoLogo)
                            .placeholder(R.mipmap.ic_launcher)
                            .fit()
                            .error(R.mipmap.ic_launcher)
                            .into(imgscoreCardTeam2Flag);

                    // Every table is emptied before rebuilding. Without this, each 15-second
                    // refresh would append another header and another full set of rows.
                    tableMatchSummary1InnBatting.removeAllViews();
                    tableMatchSummary2InnBatting.removeAllViews();
                    tableMatchSummary1InnBowling.removeAllViews();
                    tableMatchSummary2InnBowling.removeAllViews();

                    // The headers must be added again before the data rows, because removeAllViews
                    // also removed them.
                    addHeadersInnBatting(tableMatchSummary1InnBatting);
                    addHeadersInnBatting(tableMatchSummary2InnBatting);

                    addHeadersInnBowling(tableMatchSummary1InnBowling);
                    addHeadersInnBowling(tableMatchSummary2InnBowling);

                    // Each innings table gets the batting of one team and the bowling list from
                    // the other team's scorecard.
                    addTeamOneInnBatting(tableMatchSummary1InnBatting);
                    addTeamTwoInnBatting(tableMatchSummary2InnBatting);
                    addTeamOneInnBowling(tableMatchSummary1InnBowling);
                    addTeamTwoInnBowling(tableMatchSummary2InnBowling);
                } else {
                    // Message must be non-null when Status is not "200", since trim is called on
                    // it.
                    CommonMethod.showAlert(matchScoreCardParser.Message.trim(), getActivity());
                }
            } else {
                // Reached when the body is missing, empty or not valid JSON for the parser class.
                CommonMethod.showAlert(getString(R.string.networkError_Message), getActivity());
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
