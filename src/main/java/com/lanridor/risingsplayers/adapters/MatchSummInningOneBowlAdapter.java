/*
 * Lists the bowlers in Team2Scorecard of a MatchScoreCardParser, one row each, and reuses the
 * batting row layout to do it. RecyclerView gets the size from getItemCount. onCreateViewHolder
 * inflates a row and caches its text views in a ViewHolder, and onBindViewHolder copies the bowler
 * at that index into those views. The adapter keeps the parser by reference and reads it on every
 * count and bind, so Team2Scorecard and its list must be filled before the adapter is attached.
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

public class MatchSummInningOneBowlAdapter extends RecyclerView.Adapter<MatchSummInningOneBowlAdapter.ViewHolder> {
    public Context context;
    /**
     * The source of every row; it is not reassigned after the constructor.
     */
    private MatchScoreCardParser matchScoreCardParser;
    private String startDate;

    public MatchSummInningOneBowlAdapter(Context context, MatchScoreCardParser parser){
        this.context = context;
        this.matchScoreCardParser = parser;
    }

    @Override
    public MatchSummInningOneBowlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to its
        // parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_match_sum_inning_one_bat, parent, false);
        MatchSummInningOneBowlAdapter.ViewHolder holder = new MatchSummInningOneBowlAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MatchSummInningOneBowlAdapter.ViewHolder holder, int position) {
        // Fields are bound by position into the batting columns, under the header O W R WD NB:
        // overs, wickets, runs given, wides and no-balls. Every row reads BowlerScoreCardList at
        // the same index, so the list must not change between getItemCount and binding.
        holder.txtPlayerName.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).PlayerName);
        holder.txtRuns.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).TotalOver);
        holder.txtBalls.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).Wickets);
        holder.txtFours.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).TotalRunGivan);
        holder.txtSix.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).Wide);
        holder.txtStrikeRate.setText(matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.get(position).NoBall);
    }

    @Override
    public int getItemCount() {
        // The count is read live from the parser's list, so the adapter must be notified after
        // that list changes.
        return matchScoreCardParser.Team2Scorecard.BowlerScoreCardList.size();
    }

    /**
     * Holds one row's views so findViewById runs once per inflated row, not on every bind. The
     * batting-named fields carry bowling figures here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytNews;
        private MyTextView txtPlayerName,txtRuns, txtBalls, txtFours, txtSix, txtStrikeRate;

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
