/*
 * Shows six identical tournament or series cards, each with the same remote image, and routes a
 * tap according to the string the caller hands in. The caller passes which screen it came from:
 * "Tournament" sends taps to MyTournamentActivity and any other value sends them to
 * MatchesScheduleActivity. No per-row data is bound, so every card looks and behaves the same.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.MatchesScheduleActivity;
import com.lanridor.risingsplayers.activities.MyTournamentActivity;
import com.lanridor.risingsplayers.object.TournamentAndSeriesObject;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TournamentAndSeriesAdapter extends RecyclerView.Adapter<TournamentAndSeriesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TournamentAndSeriesObject> objectArrayList;
    /**
     * Set once in the constructor and checked on every tap; it must not be null, because equals is
     * called on it.
     */
    private String tournamentAndSeries;

    public TournamentAndSeriesAdapter(Context context, String tournamentAndSeries) {
        this.context = context;

        this.tournamentAndSeries = tournamentAndSeries;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tournament_series_live_matches, parent, false);
        TournamentAndSeriesAdapter.ViewHolder viewHolder = new TournamentAndSeriesAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // sWidth and sHeight both end up equal to the full screen width, because * 100 / 100
        // leaves the value unchanged, so on a 1080 px screen Picasso resizes the image to 1080 x
        // 1080 before placing it.
        int CurrentWidth = holder.tournamentCardView.getResources().getDisplayMetrics().widthPixels;

        int sWidth = CurrentWidth * 100 / 100;
        int sHeight = CurrentWidth * 100 / 100;


        Picasso.with(context).load("https://st3.cricketcountry.com/wp-content/uploads/cricket/8f857df564645765842bf207e3f02008.jpeg")
                .placeholder(R.mipmap.ic_launcher)
                .resize(sWidth, sHeight)
                .into(holder.tournamentAndSeriesImage);


        // The branch depends only on tournamentAndSeries and not on the position, so every card opens the
        // same screen; the comparison is case-sensitive, so "tournament" goes to the schedule
        // screen.
        holder.tournamentCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tournamentAndSeries.equals("Tournament")) {
                    context.startActivity(new Intent(context, MyTournamentActivity.class));
                } else {
                    context.startActivity(new Intent(context, MatchesScheduleActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always six cards.
        return 6;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the image and card views of each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tournamentAndSeriesImage;
        MyTextView txtNameOfTournamentOrSeries;
        CardView tournamentCardView;


        public ViewHolder(View v) {
            super(v);

            tournamentAndSeriesImage = (ImageView) v.findViewById(R.id.tournamentAndSeriesImage);
            tournamentCardView = (CardView) v.findViewById(R.id.tournamentCardView);
        }
    }
}
