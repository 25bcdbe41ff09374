/*
 * Lists the dashboard videos from dashboardParser.VideosData inside VideoPlayerActivity, each row
 * showing a thumbnail and a description. The adapter is tied to that activity type so a tap can
 * call its changeVideo with the row's position, and the activity therefore indexes the same
 * VideosData list. Both the count and the contents are read from the parser on every call.
 */
package com.lanridor.risingsplayers.adapters;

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

public class ShowVideoAdapter extends RecyclerView.Adapter<ShowVideoAdapter.ViewHolder>{

    /**
     * Typed as VideoPlayerActivity instead of Context because clicks call changeVideo on it.
     */
    private VideoPlayerActivity context;
    private DashboardParser dashboardParser;

    public ShowVideoAdapter(VideoPlayerActivity context, DashboardParser dashboardParser) {

        this.context = context;
        this.dashboardParser = dashboardParser;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_video_show, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The thumbnail height is a quarter of the screen width, so 1080 px gives 270 px, and the
        // width is left as the layout sets it.
        int CurrentWidth = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;

        holder.videoImage.getLayoutParams().height = (CurrentWidth * 25) / 100;

        holder.videoDescription.setText(dashboardParser.VideosData.get(position).Description);

        // Only a placeholder is set, with no fit or resize, so the image is decoded at its own
        // size and scaled by the view.
        Picasso.with(context).load(dashboardParser.VideosData.get(position).ThumbnailImage)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.videoImage);

        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured at bind time, which changeVideo uses as a position in
                // the same VideosData list.
                context.changeVideo(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows VideosData at call time, so an empty list shows no rows.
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

        public ViewHolder(View v) {
            super(v);
            videoDescription = (MyTextView) v.findViewById(R.id.videoDescription);
            videoTime = (MyTextView) v.findViewById(R.id.videoTime);
            videoImage = (ImageView) v.findViewById(R.id.videoImage);
            videoCardView = (CardView) v.findViewById(R.id.videoCardView);
        }
    }
}
