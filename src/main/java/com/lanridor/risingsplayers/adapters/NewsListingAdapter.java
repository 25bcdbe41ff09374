/*
 * Binds the news items in a DashboardParser's NewsData list into row_player_news rows, showing the
 * title, a relative or formatted date, both descriptions and the first image. Tapping a row opens
 * NewsDetailsActivity with that item's fields. The list is read live from the parser on every
 * count, bind and click, so changes to it need a notify call on this adapter. The date conversion
 * passes its result through the shared startDate field, which onBindViewHolder reads right after
 * calling it.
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
import com.lanridor.risingsplayers.activities.NewsDetailsActivity;
import com.lanridor.risingsplayers.parsers.DashboardParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsListingAdapter extends RecyclerView.Adapter<NewsListingAdapter.ViewHolder> {
    public Context context;
    /**
     * Held by reference: getItemCount, each bind and each click read its NewsData directly.
     */
    private DashboardParser dashboardParser;
    /**
     * Scratch result of the last parseStartDateToddMMyyyy call; null after a failed parse.
     */
    private String startDate;

    public NewsListingAdapter(Context context, DashboardParser dashboardParser) {
        this.context = context;
        this.dashboardParser = dashboardParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtNewsTitle.setText(dashboardParser.NewsData.get(position).Title);
        String newsDateData = dashboardParser.NewsData.get(position).ApproveDate;
        // A value shaped like yyyy-MM-dd'T'HH:mm:ss splits into the date part and the time part; a
        // value with no "T" leaves the whole string in newsDate[0].
        String[] newsDate = newsDateData.split("T");

        // The converted date is read from the startDate field on the following lines, not from the
        // return value.
        parseStartDateToddMMyyyy(newsDate[0]);
        System.out.println("newsDate: " + newsDate[0]);
        System.out.println("newsSatrtDate: " + startDate);

        // dateCount is a numeric string: "7" or more shows the dd-MMM-yyyy date, while "3" gives
        // "3 days ago". A non-numeric value throws NumberFormatException out of the bind.
        if (Integer.parseInt(dashboardParser.NewsData.get(position).dateCount) > 6) {

            holder.txtAgo.setText(startDate);
        } else {
            holder.txtAgo.setText(dashboardParser.NewsData.get(position).dateCount + " days ago");
        }
        holder.txtNewsShortDes.setText(dashboardParser.NewsData.get(position).ShortDescription);
        holder.txtNewsDes.setText(dashboardParser.NewsData.get(position).Description);
        // imagesData must hold at least one entry or get(0) throws; an empty NewsImage skips
        // loading and leaves imgNews as it was.
        if (!dashboardParser.NewsData.get(position).imagesData.get(0).NewsImage.equals("")) {
            Picasso.with(context)
                    .load(dashboardParser.NewsData.get(position).imagesData.get(0).NewsImage)
                    .placeholder(R.drawable.dhoni)
                    .noFade()
                    .into(holder.imgNews);
        }
        // The listener captures the bind-time position and reads that index of NewsData when
        // clicked.
        holder.lytNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("NewsImage", dashboardParser.NewsData.get(position).imagesData.get(0).NewsImage);
                intent.putExtra("Title", dashboardParser.NewsData.get(position).Title);
                intent.putExtra("Description", dashboardParser.NewsData.get(position).Description);
                intent.putExtra("Author", dashboardParser.NewsData.get(position).Author);
                intent.putExtra("NewsDate", dashboardParser.NewsData.get(position).ApproveDate);
                intent.putExtra("dateCount", dashboardParser.NewsData.get(position).dateCount);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardParser.NewsData.size();
    }

    /**
     * Parses the date part as yyyy-MM-dd and re-formats it as dd-MMM-yyyy, with the month name in
     * the default locale (month 03 becomes "Mar" in English). The result goes into startDate and
     * is also returned; on a ParseException the stack trace is printed and startDate stays null.
     * Both formatters are built fresh on each call.
     */
    public String parseStartDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        startDate = null;
        try {
            startDate = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate;
    }

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytNews;
        private MyTextView txtNewsTitle, txtAgo, txtNewsShortDes, txtNewsDes;
        private ImageView imgNews;

        public ViewHolder(View itemView) {
            super(itemView);
            lytNews = (LinearLayout) itemView.findViewById(R.id.lytNews);
            txtNewsTitle = (MyTextView) itemView.findViewById(R.id.txtNewsTitle);
            txtAgo = (MyTextView) itemView.findViewById(R.id.txtAgo);
            txtNewsShortDes = (MyTextView) itemView.findViewById(R.id.txtNewsShortDes);
            txtNewsDes = (MyTextView) itemView.findViewById(R.id.txtNewsDes);
            imgNews = (ImageView) itemView.findViewById(R.id.imgNews);
        }
    }
}
