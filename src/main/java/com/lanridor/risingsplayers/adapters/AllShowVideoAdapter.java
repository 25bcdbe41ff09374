/*
 * Shows each entry of a featured-video parser's Data list as a row_video_show card with its
 * description and thumbnail, inside the player screen itself. The adapter keeps the parser and
 * reads Data afresh on every count and bind, so that list must not change without the RecyclerView
 * being told. Tapping a card does not open a new screen; it hands the row's position back to the
 * hosting AllVideoPlayerActivity through changeVideo.
 */
package com.lanridor.risingsplayers.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.AllVideoPlayerActivity;
import com.lanridor.risingsplayers.parsers.FeaturedVideoParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

public class AllShowVideoAdapter extends RecyclerView.Adapter<AllShowVideoAdapter.ViewHolder> {
    private AllVideoPlayerActivity context;
    private FeaturedVideoParser featuredVideoParser;

    public AllShowVideoAdapter(AllVideoPlayerActivity context, FeaturedVideoParser featuredVideoParser) {
        this.context = context;
        this.featuredVideoParser = featuredVideoParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_video_show, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int width = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;
        // The thumbnail's height is a quarter of the screen width in pixels: on a 1080 px wide
        // screen that is 1080 * 25 / 100 = 270 px. Multiplying before dividing keeps the integer
        // result exact for widths that are multiples of four.
        holder.videoImage.getLayoutParams().height = width = width * 25 / 100;
        holder.videoDescription.setText(featuredVideoParser.Data.get(position).Description);
        // The launcher icon stands in until the thumbnail loads.
        Picasso.with(context).load(featuredVideoParser.Data.get(position).ThumbnailImage).placeholder(R.mipmap.ic_launcher).into(holder.videoImage);

        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured when this row was bound, so the activity receives
                // the index into Data as it stood then.
                context.changeVideo(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return featuredVideoParser.Data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a place in the list rather than a particular
        // video.
        return position;
    }


    /**
     * Holds the row's views, found once at inflation, so binding a recycled row does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView videoDescription, videoTime;
        ImageView videoImage;
        CardView videoCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            videoDescription = itemView.findViewById(R.id.videoDescription);
            videoTime = itemView.findViewById(R.id.videoTime);
            videoImage = itemView.findViewById(R.id.videoImage);
            videoCardView = itemView.findViewById(R.id.videoCardView);
        }
    }
}
