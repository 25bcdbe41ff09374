/*
 * Fills the match-schedule list from matchesScheduleParser.Data, one row per match, with the match
 * type as the title, both team names, scores, a status line and two logos sized from the screen
 * width. Like the live score card adapter, it reads the parser's list directly on every bind and
 * count, so the list must be populated before display and changes need a notify call. A tap opens
 * MatchInfoActivity carrying the row's schedule id and both teams' ids and names.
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
import com.lanridor.risingsplayers.parsers.MatchesScheduleParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

public class ScoreCardMatchAdapter extends RecyclerView.Adapter<ScoreCardMatchAdapter.ViewHolder> {

    LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference; Data is read again on every bind.
     */
    private MatchesScheduleParser matchesScheduleParser;

    public ScoreCardMatchAdapter(Context context, MatchesScheduleParser matchesScheduleParser) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.matchesScheduleParser = matchesScheduleParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_score_card_list must contain a LinearLayout with the id scoreCardView, because the
        // holder casts that view to this type.
        View view = LayoutInflater.from(context).inflate(R.layout.row_score_card_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Flags get a 13:10 box derived from the screen width, each side truncated to whole
        // pixels; on a 1080 px screen that is 1080 * 13 / 100 = 140 px wide and 1080 * 10 / 100 =
        // 108 px high.
        int CurrentWidth = holder.scoreCardView.getResources().getDisplayMetrics().widthPixels;

        holder.scoreCardTeam1Flag.getLayoutParams().width = (CurrentWidth * 13) / 100;
        holder.scoreCardTeam1Flag.getLayoutParams().height = (CurrentWidth * 10) / 100;
        holder.scoreCardTeam2Flag.getLayoutParams().width = (CurrentWidth * 13) / 100;
        holder.scoreCardTeam2Flag.getLayoutParams().height = (CurrentWidth * 10) / 100;



        // The title shows MatchType rather than a tournament name.
        holder.scoreCardTitle.setText(matchesScheduleParser.Data.get(position).MatchType);
        holder.scoreCardTeam1Name.setText(matchesScheduleParser.Data.get(position).TeamOneName);
        holder.scoreCardTeam2Name.setText(matchesScheduleParser.Data.get(position).TeamTwoName);

        holder.scoreCardTeam1Score.setText(matchesScheduleParser.Data.get(position).Team1Score + " - " + matchesScheduleParser.Data.get(position).Team1Wickets + " ( " + matchesScheduleParser.Data.get(position).Team2Overs + " )");
        holder.scoreCardTeam2Score.setText(matchesScheduleParser.Data.get(position).Team2Score + " - " + matchesScheduleParser.Data.get(position).Team2Wickets + " ( " + matchesScheduleParser.Data.get(position).Team1Overs + " )");

        // The status always comes from resultStaus, with no fallback to a Result field.
        holder.scoreCardWin.setText(matchesScheduleParser.Data.get(position).resultStaus);

        // Picasso shows the launcher icon while loading and when a load fails, and fit() waits
        // until the flag has been measured so the image is scaled to the box set above.
        Picasso.with(context).load(matchesScheduleParser.Data.get(position).TeamOneLogo)
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.scoreCardTeam1Flag);

        Picasso.with(context).load(matchesScheduleParser.Data.get(position).TeamTwoLogo)
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.scoreCardTeam2Flag);


        // The position is captured at bind time, and Data is indexed only when the tap happens.
        holder.scoreCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, MatchInfoActivity.class);

                // These extra keys are the same ones the live score card sends, so
                // MatchInfoActivity is opened the same way from both lists.
                intent.putExtra("MatchId", matchesScheduleParser.Data.get(position).ScheduleId);
                intent.putExtra("TeamOneId", matchesScheduleParser.Data.get(position).TeamOneId);
                intent.putExtra("TeamTwoId", matchesScheduleParser.Data.get(position).TeamTwoId);
                intent.putExtra("TeamOneName", matchesScheduleParser.Data.get(position).TeamOneName);
                intent.putExtra("TeamTwoName",matchesScheduleParser.Data.get(position).TeamTwoName);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // An empty Data list gives an empty schedule.
        return matchesScheduleParser.Data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not stay with a match if the list is
        // reordered.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout scoreCardView;
        MyTextView scoreCardTitle,scoreCardTeam1Name,scoreCardTeam2Name,scoreCardTeam1Score,scoreCardTeam2Score,scoreCardWin;
        ImageView scoreCardTeam1Flag,scoreCardTeam2Flag;




        public ViewHolder(View v) {
            super(v);

            scoreCardView = (LinearLayout) v.findViewById(R.id.scoreCardView);
            scoreCardTitle = (MyTextView) v.findViewById(R.id.scoreCardTitle);
            scoreCardTeam1Name = (MyTextView) v.findViewById(R.id.scoreCardTeam1Name);
            scoreCardTeam2Name = (MyTextView) v.findViewById(R.id.scoreCardTeam2Name);
            scoreCardTeam1Score = (MyTextView) v.findViewById(R.id.scoreCardTeam1Score);
            scoreCardTeam2Score = (MyTextView) v.findViewById(R.id.scoreCardTeam2Score);
            scoreCardWin = (MyTextView) v.findViewById(R.id.scoreCardWin);
            scoreCardTeam1Flag = (ImageView) v.findViewById(R.id.scoreCardTeam1Flag);
            scoreCardTeam2Flag = (ImageView) v.findViewById(R.id.scoreCardTeam2Flag);


        }
    }
}
