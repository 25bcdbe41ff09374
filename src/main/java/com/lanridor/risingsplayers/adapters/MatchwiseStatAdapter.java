/*
 * Shows one row per match for a player's match-by-match statistics, taken from the Data list of a
 * MatchWiseStatsParser. Each row combines the match name and date with batting figures (runs,
 * balls, strike rate, sixes, fours), bowling figures (overs, runs given, economy, wickets, wides,
 * no-balls) and catches. getItemCount sizes the list from Data, onCreateViewHolder inflates
 * row_matchwise_stat and caches its views, and onBindViewHolder fills them from the entry at the
 * bound index. The parser is read on every call, so Data must be filled before the list appears.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.MatchWiseStatsParser;
import com.lanridor.risingsplayers.utils.MyTextView;

public class MatchwiseStatAdapter extends RecyclerView.Adapter<MatchwiseStatAdapter.ViewHolder> {
    private Context context;
    private MatchWiseStatsParser matchWiseStatsParser;

    public MatchwiseStatAdapter(Context context, MatchWiseStatsParser matchWiseStatsParser) {
        this.context = context;
        this.matchWiseStatsParser = matchWiseStatsParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor and with attachToRoot false, since
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_matchwise_stat, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;

        holder.txtMatchName.setText(matchWiseStatsParser.Data.get(pos).MatchName);
        // The date shows as the prefix "Date: " followed by MatchDate exactly as stored, with no
        // reformatting.
        holder.txtMatchDate.setText("Date: " + matchWiseStatsParser.Data.get(pos).MatchDate);

        // String.valueOf turns each value into text before setText: a numeric field becomes its
        // decimal text, and a null object becomes the word null.
        holder.txtRuns.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.TotalRun));
        holder.txtBallPlayed.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.TotalBallPlayed));
        holder.txtBatStrikeRate.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.StrickRate));
        holder.txtSix.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Sixes));
        holder.txtFours.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Fours));

        // An empty TotalOverBalled shows as 0 rather than a blank cell. The value must not be
        // null, because equals is called on it.
        if (matchWiseStatsParser.Data.get(pos).PlayerStats.TotalOverBalled.equals("")) {
            holder.txtOvers.setText("0");
        } else {
            holder.txtOvers.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.TotalOverBalled));
        }
        holder.txtRunsGiven.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.TotalRunGivan));
        // Economy follows the same empty-to-0 rule as overs; the other bowling values are shown
        // without that check.
        if (matchWiseStatsParser.Data.get(pos).PlayerStats.BowlingEconomy.equals("")) {
            holder.txtEco.setText("0");
        } else {
            holder.txtEco.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.BowlingEconomy));
        }
        holder.txtWickets.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Wickets));
        holder.txtWide.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Wide));
        holder.txtWide.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Wide));
        holder.txtNoBall.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.NoBall));

        holder.txtCatches.setText(String.valueOf(matchWiseStatsParser.Data.get(pos).PlayerStats.Catch));
    }

    @Override
    public int getItemCount() {
        return matchWiseStatsParser.Data.size();
    }

    /**
     * The id is the position itself, so an item's id changes whenever rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; onBindViewHolder reaches its
     * package-private fields directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView txtMatchName, txtMatchDate, txtRuns, txtBallPlayed, txtBatStrikeRate, txtSix, txtFours,
                txtOvers, txtRunsGiven, txtEco, txtWickets, txtWide, txtNoBall, txtCatches;

        public ViewHolder(View itemView) {
            super(itemView);

            txtMatchName = (MyTextView) itemView.findViewById(R.id.txtMatchName);
            txtMatchDate = (MyTextView) itemView.findViewById(R.id.txtMatchDate);
            txtRuns = (MyTextView) itemView.findViewById(R.id.txtRuns);
            txtBallPlayed = (MyTextView) itemView.findViewById(R.id.txtBallPlayed);
            txtBatStrikeRate = (MyTextView) itemView.findViewById(R.id.txtBatStrikeRate);
            txtSix = (MyTextView) itemView.findViewById(R.id.txtSix);
            txtFours = (MyTextView) itemView.findViewById(R.id.txtFours);
            txtOvers = (MyTextView) itemView.findViewById(R.id.txtOvers);
            txtRunsGiven = (MyTextView) itemView.findViewById(R.id.txtRunsGiven);
            txtEco = (MyTextView) itemView.findViewById(R.id.txtEco);
            txtWickets = (MyTextView) itemView.findViewById(R.id.txtWickets);
            txtWide = (MyTextView) itemView.findViewById(R.id.txtWide);
            txtNoBall = (MyTextView) itemView.findViewById(R.id.txtNoBall);
            txtCatches = (MyTextView) itemView.findViewById(R.id.txtCatches);
        }
    }
}
