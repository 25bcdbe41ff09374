/*
 * Lists the batsmen in Team2Scorecard of a MatchScoreCardParser, one row each, in the shared
 * batting row layout. This is the same Team2Scorecard whose bowlers MatchSummInningOneBowlAdapter
 * lists; the other bowling list comes from Team1Scorecard. getItemCount sizes the list from
 * BatsmanScoreCardList, onCreateViewHolder inflates and caches the row views, and onBindViewHolder
 * fills them from the entry at the same index.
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

public class MatchSummInningTwoBatAdapter extends RecyclerView.Adapter<MatchSummInningTwoBatAdapter.ViewHolder> {
    public Context context;
    private MatchScoreCardParser matchScoreCardParser;
    private String startDate;

    public MatchSummInningTwoBatAdapter(Context context, MatchScoreCardParser parser){
        this.context = context;
        this.matchScoreCardParser = parser;
    }

    @Override
    public MatchSummInningTwoBatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_match_sum_inning_one_bat, parent, false);
        MatchSummInningTwoBatAdapter.ViewHolder holder = new MatchSummInningTwoBatAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MatchSummInningTwoBatAdapter.ViewHolder holder, final int position) {
        // Here the view names match the data: name, runs, balls faced, fours, sixes and strike
        // rate. Each is read from the entry at this position, so the batsman list must stay the
        // same between counting and binding.
        holder.txtPlayerName.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).PlayerName);
        holder.txtRuns.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).TotalRun);
        holder.txtBalls.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).TotalBallPlayed);
        holder.txtFours.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).Fours);
        holder.txtSix.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).Sixes);
        holder.txtStrikeRate.setText(matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.get(position).StrickRate);
    }

    @Override
    public int getItemCount() {
        // Zero batsmen gives no rows. A null Team2Scorecard or null list throws a
        // NullPointerException here instead.
        return matchScoreCardParser.Team2Scorecard.BatsmanScoreCardList.size();
    }

    /**
     * Caches the row's six text views and lytNews; each lookup runs once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytNews;
        private MyTextView txtPlayerName, txtRuns, txtBalls, txtFours, txtSix, txtStrikeRate;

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
