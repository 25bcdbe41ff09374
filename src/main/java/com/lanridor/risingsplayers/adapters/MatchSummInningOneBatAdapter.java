/*
 * Lists the batting scorecard of the first team's innings, one row per entry in
 * Team1Scorecard.BatsmanScoreCardList of the shared MatchScoreCardParser. Each row shows the
 * player name, runs, balls faced, fours, sixes and strike rate, each passed straight to its own
 * text view.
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

public class MatchSummInningOneBatAdapter extends RecyclerView.Adapter<MatchSummInningOneBatAdapter.ViewHolder> {

    public Context context;
    private MatchScoreCardParser matchScoreCardParser;
    private String startDate;

    public MatchSummInningOneBatAdapter(Context context, MatchScoreCardParser matchScoreCardParser) {
        this.context = context;
        this.matchScoreCardParser = matchScoreCardParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each row is inflated with the parent's context, without being attached to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match_sum_inning_one_bat, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each field of the batsman entry goes unchanged into its view. No totals or rates are
        // computed here.
        holder.txtPlayerName.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).PlayerName);
        holder.txtRuns.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).TotalRun);
        holder.txtBalls.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).TotalBallPlayed);
        holder.txtFours.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).Fours);
        holder.txtSix.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).Sixes);
        holder.txtStrikeRate.setText(matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.get(position).StrickRate);
    }

    @Override
    public int getItemCount() {
        // Team1Scorecard must be non-null, or counting the rows fails.
        return matchScoreCardParser.Team1Scorecard.BatsmanScoreCardList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lytNews;
        private MyTextView txtPlayerName, txtRuns, txtBalls, txtFours, txtSix, txtStrikeRate;

        public ViewHolder(View view) {
            super(view);

            // The layout must contain every one of these ids, or the matching field stays null and
            // binding fails.
            lytNews = (LinearLayout) view.findViewById(R.id.lytNews);
            txtPlayerName = (MyTextView) view.findViewById(R.id.txtPlayerName);
            txtRuns = (MyTextView) view.findViewById(R.id.txtRuns);
            txtBalls = (MyTextView) view.findViewById(R.id.txtBalls);
            txtFours = (MyTextView) view.findViewById(R.id.txtFours);
            txtSix = (MyTextView) view.findViewById(R.id.txtSix);
            txtStrikeRate = (MyTextView) view.findViewById(R.id.txtStrikeRate);

        }
    }
}
