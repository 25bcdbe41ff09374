/*
 * Shows the featured videos from a FeaturedVideoParser as cards sized from the screen width, each
 * with a description and a thumbnail. Tapping a card opens AllVideoPlayerActivity with the item's
 * description, link and rating, its position and the whole parser, so the player screen can reach
 * the rest of the list. putExtra accepts the parser only because it is Serializable or Parcelable.
 * The Data list is read live on every count, bind and click.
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
import com.lanridor.risingsplayers.activities.AllVideoPlayerActivity;
import com.lanridor.risingsplayers.parsers.FeaturedVideoParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

public class PlayerVideoAdapter extends RecyclerView.Adapter<PlayerVideoAdapter.ViewHolder> {

    /**
     * Read live by getItemCount, each bind and each click; changes to Data need a notify call.
     */
    public FeaturedVideoParser featuredVideoParser;
    private Context context;
    public PlayerVideoAdapter(Context context, FeaturedVideoParser featuredVideoParser) {
        this.context = context;
        this.featuredVideoParser = featuredVideoParser;
    }

    @Override
    public PlayerVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_video_dashborad, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        int displayWidth = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;
          int rectWidth=90;
        int rectHeight=50;
        // card is 90% of the display width and 50% of it high; the image takes the card's height
        int cardWidth=(displayWidth*rectWidth)/100;
        // On a 1080 px wide display the card is 972 px wide and 540 px high.
        holder.videoCardView.getLayoutParams().width=cardWidth;

        int imageHeight=(displayWidth*rectHeight)/100;
        holder.videoCardView.getLayoutParams().height=imageHeight;
        // The image shares the card's height; its width comes from the layout.
        holder.videoImage.getLayoutParams().height=imageHeight;


        holder.videoDescription.setText(featuredVideoParser.Data.get(position).Description);
        // An empty ThumbnailImage skips loading and shows the placeholder, so a recycled card
        // drops its old image; a null one throws.
        if (!featuredVideoParser.Data.get(position).ThumbnailImage.equals("")) {
            Picasso.with(context)
                    .load(featuredVideoParser.Data.get(position).ThumbnailImage)
                    .placeholder(R.mipmap.ic_launcher_foreground)
                    .into(holder.videoImage);
        } else {
            Picasso.with(context).cancelRequest(holder.videoImage);
            holder.videoImage.setImageResource(R.mipmap.ic_launcher_foreground);
        }

        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AllVideoPlayerActivity.class);
                intent.putExtra("videoDescription", featuredVideoParser.Data.get(position).Description);
                intent.putExtra("videoUrl", featuredVideoParser.Data.get(position).Link);
                // The receiver gets the full list and, through listPosition, the index of the
                // tapped video.
                intent.putExtra("featuredVideoParser", featuredVideoParser);
                intent.putExtra("rating", featuredVideoParser.Data.get(position).Rating);
                // The bind-time position, which matches the index in the parser sent above.
                intent.putExtra("listPosition", position);

                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return  featuredVideoParser.Data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    /**
     * Looks up the card's views once per inflated card.
     */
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
