/*
 * Feeds the live-match list: each row shows one entry of dashboardParser.LiveMatchesData as a
 * score card with the tournament name, both team names, both scores, a result line and two team
 * logos. The parser is held by reference and read on every bind and count call, so the rows follow
 * whatever its list holds when RecyclerView asks. The list must be filled before the adapter is
 * attached, and later changes need a notify call to appear. Tapping a card opens MatchInfoActivity
 * with the ids and names of that row's match and teams.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchInfoActivity;
import com.lanridor.risingsplayers.parsers.DashboardParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScoreCardAdapter extends RecyclerView.Adapter<ScoreCardAdapter.ViewHolder> {

    LayoutInflater layoutInflater;
    private Context context;
    /**
     * Only the caller's reference is stored, never a copy, so the adapter and the caller share the
     * same LiveMatchesData list.
     */
    DashboardParser dashboardParser;

    public ScoreCardAdapter(Context context, DashboardParser dashboardParsers) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dashboardParser = dashboardParsers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the parent's layout params, and attachToRoot
        // is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_score_card, parent, false);
        ScoreCardAdapter.ViewHolder viewHolder = new ScoreCardAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Sizes the card to 90% of the screen width in integer pixels, multiplying before dividing
        // so nothing is truncated early; a 1080 px wide screen gives 1080 * 90 / 100 = 972 px.
        int CurrentWidth = holder.scoreCardView.getResources().getDisplayMetrics().widthPixels;
        holder.scoreCardView.getLayoutParams().width = CurrentWidth * 90 / 100;

        holder.scoreCardTitle.setText(dashboardParser.LiveMatchesData.get(position).TournamentName);
        holder.scoreCardTeam1Name.setText(dashboardParser.LiveMatchesData.get(position).TeamOneName);
        holder.scoreCardTeam2Name.setText(dashboardParser.LiveMatchesData.get(position).TeamTwoName);

        //score of team 1
        holder.scoreCardTeam1Score.setText(String.valueOf(dashboardParser.LiveMatchesData.get(position).Team1Score) + "/" + String.valueOf(dashboardParser.LiveMatchesData.get(position).Team1Wickets) + "(" + dashboardParser.LiveMatchesData.get(position).Team2Overs.trim() + " Ov)");

        //score of team 2
        holder.scoreCardTeam2Score.setText(String.valueOf(dashboardParser.LiveMatchesData.get(position).Team2Score) + "/" + String.valueOf(dashboardParser.LiveMatchesData.get(position).Team2Wickets) + "(" + dashboardParser.LiveMatchesData.get(position).Team1Overs.trim() + " Ov)");

        // Result is shown whenever it has any text, and an empty Result falls back to resultStaus;
        // equals is called on Result, so it has to be non-null.
        if (dashboardParser.LiveMatchesData.get(position).Result.equals("")) {
            holder.txtscoreCardWin.setText(dashboardParser.LiveMatchesData.get(position).resultStaus);
        } else {

            holder.txtscoreCardWin.setText(dashboardParser.LiveMatchesData.get(position).Result);


        }


        // Prints the team-one logo value to standard output on every bind, including each time a
        // recycled row is bound again.
        System.out.println(String.valueOf(dashboardParser.LiveMatchesData.get(position).TeamOneLogo));

       //loading flag of team 1
        Picasso.with(context).load(String.valueOf(dashboardParser.LiveMatchesData.get(position).TeamOneLogo))
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.scoreCardTeam1Flag);

        //loading flag of team 2
        Picasso.with(context).load(String.valueOf(dashboardParser.LiveMatchesData.get(position).TeamTwoLogo))
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.scoreCardTeam2Flag);


        // The listener captures the position given to this bind but indexes the list only when
        // tapped, so it reads whatever entry sits at that index at click time; each bind replaces
        // the listener left on a reused card.
        holder.scoreCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Started from the adapter's context with no new-task flag, so that context needs
                // to be an Activity.
                Intent intent = new Intent(context, MatchInfoActivity.class);

                // ScheduleId travels under the key MatchId, together with both team ids and names
                // as extras.
                intent.putExtra("MatchId", dashboardParser.LiveMatchesData.get(position).ScheduleId);
                intent.putExtra("TeamOneId", dashboardParser.LiveMatchesData.get(position).TeamOneId);
                intent.putExtra("TeamTwoId", dashboardParser.LiveMatchesData.get(position).TeamTwoId);
                intent.putExtra("TeamOneName", dashboardParser.LiveMatchesData.get(position).TeamOneName);
                intent.putExtra("TeamTwoName",dashboardParser.LiveMatchesData.get(position).TeamTwoName);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment of the call, and an empty list shows no
        // cards.
        return dashboardParser.LiveMatchesData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position, so an id marks a slot in the list rather than a
        // particular match.
        return position;
    }

    /**
     * Caches the card's child views once per inflated row so that binds avoid repeated
     * findViewById; being static, it holds no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView scoreCardView;
        MyTextView scoreCardTitle, scoreCardTeam1Name, scoreCardTeam2Name, scoreCardTeam1Score, scoreCardTeam2Score, txtscoreCardWin;
        CircleImageView scoreCardTeam1Flag, scoreCardTeam2Flag;


        public ViewHolder(View v) {
            super(v);
            // The casts require row_score_card to declare these ids with these view types; a wrong
            // type fails with ClassCastException when the row is created.
            scoreCardView = (CardView) v.findViewById(R.id.scoreCardView);
            scoreCardTitle = (MyTextView) v.findViewById(R.id.scoreCardTitle);
            scoreCardTeam1Name = (MyTextView) v.findViewById(R.id.scoreCardTeam1Name);
            scoreCardTeam2Name = (MyTextView) v.findViewById(R.id.scoreCardTeam2Name);
            scoreCardTeam1Score = (MyTextView) v.findViewById(R.id.scoreCardTeam1Score);
            scoreCardTeam2Score = (MyTextView) v.findViewById(R.id.scoreCardTeam2Score);
            txtscoreCardWin = (MyTextView) v.findViewById(R.id.txtscoreCardWin);
            scoreCardTeam1Flag = (CircleImageView) v.findViewById(R.id.scoreCardTeam1Flag);
            scoreCardTeam2Flag = (CircleImageView) v.findViewById(R.id.scoreCardTeam2Flag);


        }
    }
}
