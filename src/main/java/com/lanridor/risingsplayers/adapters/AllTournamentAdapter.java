/*
 * Lists tournaments from an AllTournamentParser's Data as cards with a square logo, name, a
 * start-to-end date range and address, and opens MatchesScheduleActivity for the tapped
 * tournament. Dates arrive as year-month-day text and are rewritten for display by the two parse
 * methods, which leave their results in the startDate and endDate fields that onBindViewHolder
 * then reads. Those fields are scratch state shared by all rows, so each bind must run both parse
 * calls before it builds the date text.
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
import com.lanridor.risingsplayers.parsers.AllTournamentParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AllTournamentAdapter extends RecyclerView.Adapter<AllTournamentAdapter.ViewHolder> {
    private Context context;
    private AllTournamentParser tournamentAndMyTournamentParser;
    /**
     * Written by the parse methods and read straight after in onBindViewHolder; they hold only the
     * most recently bound row's dates.
     */
    private String startDate, endDate;


    public AllTournamentAdapter(Context context, AllTournamentParser tournamentAndMyTournamentParser) {
        this.context = context;
        this.tournamentAndMyTournamentParser = tournamentAndMyTournamentParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tournament_series_live_matches, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int width = holder.tournamentCardView.getResources().getDisplayMetrics().widthPixels;
        // Height equals width, so the logo is resized to a square as wide as the screen, e.g. 1080
        // x 1080 px on a 1080 px wide screen.
        int height = width * 100 / 100;
        Picasso.with(context).load(tournamentAndMyTournamentParser.Data.get(position).TournamentLogo).placeholder(R.mipmap.ic_launcher).resize(width, height).into(holder.tournamentAndSeriesImage);
        // The returned strings are not used here; what matters is that these calls set startDate
        // and endDate before the date text is built below.
        parseStartDateToddMMyyyy(tournamentAndMyTournamentParser.Data.get(position).StartDate);
        parseEndDateToddMMyyyy(tournamentAndMyTournamentParser.Data.get(position).EndDate);
        holder.tournamentAndSeriesName.setText(tournamentAndMyTournamentParser.Data.get(position).TournamentName);
        // If a date fails to parse, its field keeps the text as given and the row shows that.
        holder.tournamentAndSeriesdate.setText(startDate + " - " + endDate);
        holder.tournamentAndSeriesLocation.setText(tournamentAndMyTournamentParser.Data.get(position).Address);
        holder.tournamentCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tournament's id and name go to the next screen as extras under the keys
                // "tournamentId" and "TournamentName", read from Data at click time by the
                // position captured at bind.
                Intent intent = new Intent(context, MatchesScheduleActivity.class);
                intent.putExtra("tournamentId", tournamentAndMyTournamentParser.Data.get(position).TournamentId);
                intent.putExtra("TournamentName", tournamentAndMyTournamentParser.Data.get(position).TournamentName);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return tournamentAndMyTournamentParser.Data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tournamentAndSeriesImage;
        CardView tournamentCardView;
        MyTextView tournamentAndSeriesName, tournamentAndSeriesdate, tournamentAndSeriesLocation;


        public ViewHolder(View itemView) {
            super(itemView);
            tournamentAndSeriesImage = itemView.findViewById(R.id.tournamentAndSeriesImage);
            tournamentCardView = itemView.findViewById(R.id.tournamentCardView);
            tournamentAndSeriesName = itemView.findViewById(R.id.tournamentAndSeriesName);
            tournamentAndSeriesdate = itemView.findViewById(R.id.tournamentAndSeriesdate);
            tournamentAndSeriesLocation = itemView.findViewById(R.id.tournamentAndSeriesLocation);

        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd-MMM-yyyy, that is a two-digit day, an abbreviated month
     * name and a four-digit year, with the month name taken from the device's default locale. The
     * result is stored in startDate as well as returned. New formatters are made on each call, so
     * none is shared between calls.
     */
    public String parseStartDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        // Reset first to the text as given, so a failed parse shows it rather than null or the
        // previous row's date.
        startDate = time;

        try {
            startDate = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            // A parse failure is only logged; the caller sees the unconverted text set just before
            // the try.
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * Same conversion as for the start date, but the result goes to endDate; a failed parse
     * likewise leaves the input text in place.
     */
    public String parseEndDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        endDate = time;

        try {
            endDate = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }
}
