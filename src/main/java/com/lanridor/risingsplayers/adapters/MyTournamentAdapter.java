/*
 * Lists tournaments from the TornamentT list of a MyTournamentParser, each with a logo, name, date
 * range and address, and opens MatchesScheduleActivity for the tapped one. onBindViewHolder loads
 * the logo through Picasso, then runs the two date parsers. These store their results in the
 * startDate and endDate fields, which all rows share, and the row text is built from those fields
 * right after. Because every bind overwrites both fields, they hold only the dates of the
 * tournament bound most recently.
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
import com.lanridor.risingsplayers.parsers.MyTournamentParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyTournamentAdapter extends RecyclerView.Adapter<MyTournamentAdapter.ViewHolder> {
    private Context context;
    private MyTournamentParser myTournamentParser;

    /**
     * Scratch results of the two date parsers, valid only between their call and the setText that
     * follows in the same bind.
     */
    private String startDate;
    private String endDate;

    public MyTournamentAdapter(Context context, MyTournamentParser myTournamentParser) {
        this.context = context;
        this.myTournamentParser = myTournamentParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_tournament_series_live_matches, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;

        // The launcher icon shows while the logo loads; Picasso fills the ImageView
        // asynchronously.
        Picasso.with(context).load(myTournamentParser.TornamentT.get(pos).TournamentLogo).placeholder(R.mipmap.ic_launcher)
                .into(holder.tournamentAndSeriesImage);

        // These calls return nothing used here. They write the startDate and endDate fields, which
        // the next lines read, so they must run before the date text is set. If parsing fails, a
        // field keeps the text as given and the row shows that.
        parseStartDateToddMMyyyy(myTournamentParser.TornamentT.get(pos).StartDate);
        parseEndDateToddMMyyyy(myTournamentParser.TornamentT.get(pos).EndDate);

        holder.tournamentAndSeriesName.setText(myTournamentParser.TornamentT.get(pos).TournamentName);
        holder.tournamentAndSeriesdate.setText(startDate + " - " + endDate);
        holder.tournamentAndSeriesLocation.setText(myTournamentParser.TornamentT.get(pos).Address);

        // The listener is replaced on each bind and uses pos from that bind, so a tap opens the
        // tournament that was bound to the row at the time.
        holder.tournamentCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MatchesScheduleActivity.class);
                // MatchesScheduleActivity receives the id and name under the keys tournamentId and
                // TournamentName, and must read them with that exact spelling.
                i.putExtra("tournamentId", myTournamentParser.TornamentT.get(pos).TournamentId);
                i.putExtra("TournamentName", myTournamentParser.TornamentT.get(pos).TournamentName);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myTournamentParser.TornamentT.size();
    }

    /**
     * Reads dd as year, month and day joined by hyphens, and rewrites it as a two-digit day, the
     * month's short name in the default locale, and a four-digit year. parse reads from the start
     * of the text and need not use all of it, so extra text after the day does not cause a
     * failure.
     */
    public String parseStartDateToddMMyyyy(String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        // The field is reset first to the text as given, so a failed parse shows it rather than
        // null or the previous row's date.
        startDate = dd;
        try {
            startDate = sdf1.format(sdf.parse(dd));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * Works like parseStartDateToddMMyyyy but writes endDate. It also starts from the text as
     * given, so a failed parse shows the raw value.
     */
    public String parseEndDateToddMMyyyy(String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        endDate = dd;
        try {
            endDate = sdf1.format(sdf.parse(dd));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endDate;
    }

    /**
     * Ids equal positions, so they do not stay the same when rows are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tournamentAndSeriesImage;
        MyTextView tournamentAndSeriesName, tournamentAndSeriesdate, tournamentAndSeriesLocation;
        CardView tournamentCardView;

        public ViewHolder(View itemView) {
            super(itemView);

            tournamentAndSeriesImage = (ImageView) itemView.findViewById(R.id.tournamentAndSeriesImage);
            tournamentCardView = (CardView) itemView.findViewById(R.id.tournamentCardView);
            tournamentAndSeriesName = (MyTextView) itemView.findViewById(R.id.tournamentAndSeriesName);
            tournamentAndSeriesdate = (MyTextView) itemView.findViewById(R.id.tournamentAndSeriesdate);
            tournamentAndSeriesLocation = (MyTextView) itemView.findViewById(R.id.tournamentAndSeriesLocation);
        }
    }
}
