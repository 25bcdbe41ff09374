/*
 * Lists the bowlers in Team1Scorecard of a MatchScoreCardParser, one row each, in the batting row
 * layout. It mirrors MatchSummInningOneBowlAdapter, which reads Team2Scorecard instead.
 * RecyclerView sizes the list through getItemCount, creates cached rows in onCreateViewHolder and
 * fills them in onBindViewHolder from the bowler at the bound index. The parser is read on every
 * call, so Team1Scorecard must be filled before the list is shown, and the adapter must be
 * notified when it changes.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.MatchScoreCardParser;
import com.lanridor.risingsplayers.utils.MyTextView;

public class MatchSummInningTwoBowlAdapter extends RecyclerView.Adapter<MatchSummInningTwoBowlAdapter.ViewHolder> {
    public Context context;
    private MatchScoreCardParser matchScoreCardParser;
    private String startDate;

    public MatchSummInningTwoBowlAdapter(Context context, MatchScoreCardParser parser){
        this.context = context;
        this.matchScoreCardParser = parser;
    }

    @Override
    public MatchSummInningTwoBowlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the row the RecyclerView's theme, not the
        // theme of the stored context field.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_match_sum_inning_one_bat, parent, false);
        MatchSummInningTwoBowlAdapter.ViewHolder holder = new MatchSummInningTwoBowlAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MatchSummInningTwoBowlAdapter.ViewHolder holder, int position) {
        // Same column mapping as the Team2 bowling list: overs, wickets, runs given, wides and
        // no-balls, under the header O W R WD NB.
        holder.txtPlayerName.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).PlayerName);
        holder.txtRuns.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).TotalOver);
        holder.txtBalls.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).Wickets);
        holder.txtFours.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).TotalRunGivan);
        holder.txtSix.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).Wide);
        // No-balls go in the last column, the one named for strike rate in the batting layout.
        holder.txtStrikeRate.setText(matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.get(position).NoBall);
    }

    @Override
    public int getItemCount() {
        // An empty BowlerScoreCardList yields no rows. A null Team1Scorecard or null list throws a
        // NullPointerException here.
        return matchScoreCardParser.Team1Scorecard.BowlerScoreCardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytNews;
        private MyTextView txtPlayerName, txtRuns, txtBalls, txtFours, txtSix, txtStrikeRate;

        /**
         * Each findViewById runs once per inflated row. The casts assume the layout declares these
         * ids as MyTextView views; otherwise a ClassCastException is thrown.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            lytNews = (LinearLayout) itemView.findViewById(R.id.lytNews);
            txtPlayerName = (MyTextView) itemView.findViewById(R.id.txtPlayerName);
            txtRuns = (MyTextView) itemView.findViewById(R.id.txtRuns);
            txtBalls = (MyTextView) itemView.findViewById(R.id.txtBalls);
            txtFours = (MyTextView) itemView.findViewById(R.id.txtFours);
            txtSix = (MyTextView) itemView.findViewById(R.id.txtSix);
            txtStrikeRate = (MyTextView) itemView.findViewById(R.id.txtStrikeRate);
        }
    }
}
