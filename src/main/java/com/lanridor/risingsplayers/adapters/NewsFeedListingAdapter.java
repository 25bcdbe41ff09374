/*
 * Lists news articles from the articles list of a NewsFeedParser; each row shows a title,
 * publication date, short description and image, and tapping it opens NewsDetailsActivity for that
 * article. onBindViewHolder clears the row, then sets each field the article has. The date is the
 * text before the first T in publishedAt, reformatted by parseStartDateToddMMyyyy, which leaves
 * its result in the startDate field for the bind to read. The click passes the article's fields to
 * the detail screen as intent extras.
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
import com.lanridor.risingsplayers.parsers.NewsFeedParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsFeedListingAdapter extends RecyclerView.Adapter<NewsFeedListingAdapter.ViewHolder> {
    public Context context;
    private NewsFeedParser newsFeedParser;
    /**
     * Written by parseStartDateToddMMyyyy on every bind that has a date, and read right after; it
     * holds only the last parsed value.
     */
    private String startDate;

    public NewsFeedListingAdapter(Context context, NewsFeedParser newsFeedParser){
        this.context = context;
        this.newsFeedParser = newsFeedParser;
    }

    @Override
    public NewsFeedListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_player_news, parent, false);
        NewsFeedListingAdapter.ViewHolder holder = new NewsFeedListingAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsFeedListingAdapter.ViewHolder holder, final int position) {
        // Each field is cleared first and set only when it is present, so a recycled row whose new
        // article lacks a field shows none of the old row's text or image.
        holder.txtNewsTitle.setText("");
        holder.txtAgo.setText("");
        holder.txtNewsShortDes.setText("");
        // Cancelling any pending Picasso load for this ImageView stops an earlier article's image
        // from arriving after the row is rebound.
        Picasso.with(context).cancelRequest(holder.imgNews);
        holder.imgNews.setImageResource(R.mipmap.ic_launcher);
        if(newsFeedParser.articles.get(position).title != null){
            holder.txtNewsTitle.setText(newsFeedParser.articles.get(position).title);
        }if (newsFeedParser.articles.get(position).publishedAt != null){
            // Splitting on T keeps the date part before the time in element 0; text with no T
            // stays whole in element 0.
            String[] newsDate = newsFeedParser.articles.get(position).publishedAt.split("T");

            // If parsing fails, startDate is null, and that null is what the date view receives.
            parseStartDateToddMMyyyy(newsDate[0]);
            System.out.println("newsDate: " + newsDate[0]);
            System.out.println("newsSatrtDate: " + startDate);
            holder.txtAgo.setText(startDate);
        }if (newsFeedParser.articles.get(position).description != null){
            holder.txtNewsShortDes.setText(newsFeedParser.articles.get(position).description);
        } if (newsFeedParser.articles.get(position).urlToImage != null && !newsFeedParser.articles.get(position).urlToImage.equals("")) {
            Picasso.with(context).load(newsFeedParser.articles.get(position).urlToImage).placeholder(R.mipmap.ic_launcher).noFade().into(holder.imgNews);
        }

        // The listener is set anew on each bind and, when tapped, reads the article at this bind's
        // position.
        holder.lytNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("NewsImage", newsFeedParser.articles.get(position).urlToImage);
                intent.putExtra("Title", newsFeedParser.articles.get(position).title);
                // The detail screen gets the full content under Description, not the short
                // description shown in the row, and it gets the raw publishedAt rather than the
                // reformatted date.
                intent.putExtra("Description", newsFeedParser.articles.get(position).content);
                intent.putExtra("Author", newsFeedParser.articles.get(position).author);
                intent.putExtra("NewsDate", newsFeedParser.articles.get(position).publishedAt);
                intent.putExtra("url", newsFeedParser.articles.get(position).url);
                intent.putExtra("isFromNewsFeed", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsFeedParser.articles.size();
    }

    public String parseStartDateToddMMyyyy(String dd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        // Cleared to null first, so a failed parse returns null rather than the previous article's
        // date.
        startDate = null;
        try {
            startDate = sdf1.format(sdf.parse(dd));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytNews;
        private MyTextView txtNewsTitle, txtAgo, txtNewsShortDes;
        private ImageView imgNews;

        public ViewHolder(View itemView) {
            super(itemView);

            lytNews = (LinearLayout) itemView.findViewById(R.id.lytNews);
            txtNewsTitle = (MyTextView) itemView.findViewById(R.id.txtNewsTitle);
            txtAgo = (MyTextView) itemView.findViewById(R.id.txtAgo);
            txtNewsShortDes = (MyTextView) itemView.findViewById(R.id.txtNewsShortDes);
            imgNews = (ImageView) itemView.findViewById(R.id.imgNews);

        }
    }
}
