/*
 * Binds each entry of dashboardParser.VideosData to a card sized from the display width, with its
 * description and, when one is given, a thumbnail loaded by Picasso. The item count is the list
 * size, so positions map straight to list indexes. A tap packs the whole DashboardParser and the
 * card's index into an Intent for VideoPlayerActivity, which uses that index to choose the first
 * video.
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
import com.lanridor.risingsplayers.activities.VideoPlayerActivity;
import com.lanridor.risingsplayers.parsers.DashboardParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

/**
 * Horizontal cards of the dashboard's featured videos; a tap opens the player with the whole
 * dashboard and the tapped index.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and every bind read VideosData from it directly.
     */
    private DashboardParser dashboardParser;

    public VideoAdapter(Context context, DashboardParser dashboardParser) {
        this.context = context;
        this.dashboardParser = dashboardParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_video_dashborad, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Example: a 1080-pixel-wide display gives a 972 by 540 card and a 540-pixel-high image;
        // integer division drops fractions, so 1081 pixels also gives 972.
        int displayWidth = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;
        // card is 90% of the display width and 50% of it high; the image takes the card's height
        holder.videoCardView.getLayoutParams().width = (displayWidth * 90) / 100;
        int imageHeight = (displayWidth * 50) / 100;
        holder.videoCardView.getLayoutParams().height = imageHeight;
        holder.videoImage.getLayoutParams().height = imageHeight;

        holder.videoDescription.setText(dashboardParser.VideosData.get(position).Description);
        // An empty ThumbnailImage skips Picasso, so no request is made and no placeholder is set
        // for that row.
        if (!dashboardParser.VideosData.get(position).ThumbnailImage.equals("")) {
            Picasso.with(context)
                    .load(dashboardParser.VideosData.get(position).ThumbnailImage)
                    .placeholder(R.mipmap.ic_launcher_foreground)
                    .into(holder.videoImage);
        }

        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                // The whole dashboard travels as a Serializable extra, so the player has every
                // video to list and switch between.
                intent.putExtra("dashboardParser", dashboardParser);
                // position is the adapter index captured when this row was bound, and
                // VideoPlayerActivity reads it back as "listPosition".
                intent.putExtra("listPosition", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardParser.VideosData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView videoDescription, videoTime;
        ImageView videoImage;
        CardView videoCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            videoDescription = (MyTextView) itemView.findViewById(R.id.videoDescription);
            videoTime = (MyTextView) itemView.findViewById(R.id.videoTime);
            videoImage = (ImageView) itemView.findViewById(R.id.videoImage);
            videoCardView = (CardView) itemView.findViewById(R.id.videoCardView);
        }
    }
}
