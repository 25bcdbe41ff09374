/*
 * Fills one score-card row per entry in the shared LiveMatechesPraser Data list. Each row gets
 * square logos sized from the screen width, a runs/wickets/overs line for each team, and a status
 * line. Tapping a card opens MatchInfoActivity with the match id, both team ids and both team
 * names, so that screen can load the match on its own. Every value is read from Data at the bound
 * index at the moment it is used.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;
import com.lanridor.risingsplayers.parsers.LiveMatechesPraser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

/**
 * Lists live matches with team names, scores, the result line and logos.
 */
public class LiveMatchesAdapter extends RecyclerView.Adapter<LiveMatchesAdapter.ViewHolder> {

    LayoutInflater layoutInflater;
    private Context context;
    private LiveMatechesPraser liveMatechesPraser;

    public LiveMatchesAdapter(Context context, LiveMatechesPraser liveMatechesPraser) {
        this.context = context;
        // The inflater is looked up once from the context given to the constructor.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.liveMatechesPraser = liveMatechesPraser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each row is inflated into the RecyclerView parent without being attached. The
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_score_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder scoreCardHolder, final int i) {

        // Each logo is a square with a side of 10% of the screen width. On a 1080-pixel-wide
        // screen that is 108x108 pixels.
        double screenWidth = scoreCardHolder.scoreCardView.getResources().getDisplayMetrics().widthPixels;

        scoreCardHolder.scoreCardTeam1Flag.getLayoutParams().width = (int) ((10 * screenWidth) / 100);
        scoreCardHolder.scoreCardTeam1Flag.getLayoutParams().height = (int) ((10 * screenWidth) / 100);

        scoreCardHolder.scoreCardTeam2Flag.getLayoutParams().width = (int) ((10 * screenWidth) / 100);
        scoreCardHolder.scoreCardTeam2Flag.getLayoutParams().height = (int) ((10 * screenWidth) / 100);

        scoreCardHolder.scoreCardTitle.setText(liveMatechesPraser.Data.get(i).TournamentName);
        scoreCardHolder.scoreCardTeam1Name.setText(liveMatechesPraser.Data.get(i).TeamOneName);
        scoreCardHolder.scoreCardTeam2Name.setText(liveMatechesPraser.Data.get(i).TeamTwoName);

        // Each score reads as runs "/" wickets "(" overs " Ov)". For example, 145, 3 and " 18.2 "
        // become "145/3(18.2 Ov)". The overs text must be non-null because trim is called on it.
        scoreCardHolder.scoreCardTeam1Score.setText(String.valueOf(liveMatechesPraser.Data.get(i).Team1Score) + "/" + String.valueOf(liveMatechesPraser.Data.get(i).Team1Wickets) + "(" + liveMatechesPraser.Data.get(i).Team2Overs.trim() + " Ov)");
        scoreCardHolder.scoreCardTeam2Score.setText(String.valueOf(liveMatechesPraser.Data.get(i).Team2Score) + "/" + String.valueOf(liveMatechesPraser.Data.get(i).Team2Wickets) + "(" + liveMatechesPraser.Data.get(i).Team1Overs.trim() + " Ov)");

        // An empty Result falls back to resultStaus, and any other Result is shown as is. Result
        // must be non-null for this equals call.
        if (liveMatechesPraser.Data.get(i).Result.equals("")) {
            scoreCardHolder.scoreCardWin.setText(liveMatechesPraser.Data.get(i).resultStaus);
        } else {
            scoreCardHolder.scoreCardWin.setText(liveMatechesPraser.Data.get(i).Result);
        }

        // fit() scales the logo to the ImageView's measured size, which was set above. If the load
        // fails, the launcher icon is shown instead.
        Picasso.with(context)
                .load(liveMatechesPraser.Data.get(i).TeamOneLogo)
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(scoreCardHolder.scoreCardTeam1Flag);

        Picasso.with(context)
                .load(liveMatechesPraser.Data.get(i).TeamTwoLogo)
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(scoreCardHolder.scoreCardTeam2Flag);

        scoreCardHolder.scoreCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MatchInfoActivity.class);
                // ScheduleId is passed under the key "MatchId". The receiving screen reads it by
                // that key.
                intent.putExtra("MatchId", liveMatechesPraser.Data.get(i).ScheduleId);
                intent.putExtra("TeamOneId", liveMatechesPraser.Data.get(i).TeamOneId);
                intent.putExtra("TeamTwoId", liveMatechesPraser.Data.get(i).TeamTwoId);
                intent.putExtra("TeamOneName", liveMatechesPraser.Data.get(i).TeamOneName);
                intent.putExtra("TeamTwoName", liveMatechesPraser.Data.get(i).TeamTwoName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the Data list, so a change to that list only appears after the
        // caller notifies the adapter.
        return liveMatechesPraser.Data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout scoreCardView;
        MyTextView scoreCardTitle;
        MyTextView scoreCardTeam1Name;
        MyTextView scoreCardTeam2Name;
        MyTextView scoreCardTeam1Score;
        MyTextView scoreCardTeam2Score;
        MyTextView scoreCardWin;
        ImageView scoreCardTeam1Flag;
        ImageView scoreCardTeam2Flag;

        public ViewHolder(View itemView) {
            super(itemView);

            scoreCardView = (LinearLayout) itemView.findViewById(R.id.scoreCardView);
            scoreCardTitle = (MyTextView) itemView.findViewById(R.id.scoreCardTitle);
            scoreCardTeam1Name = (MyTextView) itemView.findViewById(R.id.scoreCardTeam1Name);
            scoreCardTeam2Name = (MyTextView) itemView.findViewById(R.id.scoreCardTeam2Name);
            scoreCardTeam1Score = (MyTextView) itemView.findViewById(R.id.scoreCardTeam1Score);
            scoreCardTeam2Score = (MyTextView) itemView.findViewById(R.id.scoreCardTeam2Score);
            scoreCardWin = (MyTextView) itemView.findViewById(R.id.scoreCardWin);
            scoreCardTeam1Flag = (ImageView) itemView.findViewById(R.id.scoreCardTeam1Flag);
            scoreCardTeam2Flag = (ImageView) itemView.findViewById(R.id.scoreCardTeam2Flag);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots, not matches.
        return position;
    }
}
