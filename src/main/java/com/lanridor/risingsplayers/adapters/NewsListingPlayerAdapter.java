/*
 * Binds the news items in a NewsParser's Data list into row_player_news rows with title, date,
 * descriptions and first image. Tapping a row opens NewsDetailsActivity with the item's fields.
 * The bind is written defensively: a null description clears the text, an empty image name cancels
 * any pending Picasso load and shows the launcher icon, and any exception is caught. The date
 * conversion hands its result to the bind through the startDate field.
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
import com.lanridor.risingsplayers.parsers.NewsParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsListingPlayerAdapter extends RecyclerView.Adapter<NewsListingPlayerAdapter.ViewHolder>{
    /**
     * Read live by getItemCount, each bind and each click, so changes to Data need a notify call
     * on this adapter.
     */
    private NewsParser newsParser;
    public Context context;
    /**
     * Last converted date from parseStartDateToddMMyyyy; null after a parse failure.
     */
    private String startDate;
    public NewsListingPlayerAdapter(Context context, NewsParser newsParser) {
        this.context = context;
        this.newsParser =newsParser;
    }


    @Override
    public NewsListingPlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_news, parent, false);
        return new NewsListingPlayerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, leaving the row partly bound from
        // the recycled view instead of crashing; its old click listener is dropped first, so such
        // a row opens no article.
        holder.lytNews.setOnClickListener(null);
        try {
            holder.txtNewsTitle.setText(newsParser.Data.get(position).Title);
            String newsDateData = newsParser.Data.get(position).ApproveDate;
            // Keeps only the part before "T"; a value without "T" is passed whole and then fails
            // to parse unless it is already yyyy-MM-dd.
            String[] newsDate = newsDateData.split("T");

            parseStartDateToddMMyyyy(newsDate[0]);
            System.out.println("newsDate: " + newsDate[0]);
            System.out.println("newsSatrtDate: " + startDate);

            // More than 6 days shows the formatted date, and 6 or fewer shows "N days ago". A
            // non-numeric dateCount throws here into the catch below, so the row keeps its earlier
            // text and gets no listener.
            if(Integer.parseInt(newsParser.Data.get(position).dateCount) >6){

                holder.txtAgo.setText(startDate);
            }else {
                holder.txtAgo.setText(newsParser.Data.get(position).dateCount + " days ago");
            }
            holder.txtNewsShortDes.setText(newsParser.Data.get(position).ShortDescription);
            // A null description clears the text, so a recycled row drops the previous item's.
            if (newsParser.Data.get(position).Description != null) {
                holder.txtNewsDes.setText(newsParser.Data.get(position).Description);
            } else {
                holder.txtNewsDes.setText("");
            }
            // An empty imagesData list makes get(0) throw into the catch; a null NewsImage throws
            // on equals.
            if (!newsParser.Data.get(position).imagesData.get(0).NewsImage.equals("")) {
                Picasso.with(context)
                        .load(newsParser.Data.get(position).imagesData.get(0).NewsImage)
                        .placeholder(R.mipmap.ic_launcher)
                        .noFade()
                        .into(holder.imgNews);
            } else {
                // Cancelling stops a load started by an earlier bind of this recycled view from
                // later replacing the placeholder.
                Picasso.with(context).cancelRequest(holder.imgNews);
                holder.imgNews.setImageResource(R.mipmap.ic_launcher);
            }
            // Set only once every field is bound, so a row whose bind failed stays without a
            // listener.
            holder.lytNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("NewsImage", newsParser.Data.get(position).imagesData.get(0).NewsImage);
                    intent.putExtra("Title", newsParser.Data.get(position).Title);
                    // When Description is null the extra is left out entirely, so the receiving
                    // activity finds no such key.
                    if (newsParser.Data.get(position).Description != null) {
                        intent.putExtra("Description", newsParser.Data.get(position).Description);
                    }
                    intent.putExtra("Author", newsParser.Data.get(position).Author);
                    intent.putExtra("NewsDate", newsParser.Data.get(position).ApproveDate);
                    intent.putExtra("dateCount", newsParser.Data.get(position).dateCount);
                    context.startActivity(intent);

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return newsParser.Data.size();
    }

    /**
     * Converts "yyyy-MM-dd" to "dd-MMM-yyyy" with the month abbreviated in the default locale,
     * stores the result in startDate and returns it. On a ParseException it prints the trace and
     * leaves startDate null, which the bind then shows as empty text for items older than 6 days.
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
