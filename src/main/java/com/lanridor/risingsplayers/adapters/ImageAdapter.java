/*
 * Shows a user's gallery as cards, each sized from the screen. An image entry shows its Url. Any
 * other entry shows its ThumbnailPath with a play icon on top. A tap on a card opens the video
 * player for "V" entries and the image viewer otherwise. All data is read from the shared
 * UserGalleryParser Data list at the bound position.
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
import com.lanridor.risingsplayers.activities.ImageDetailActivity;
import com.lanridor.risingsplayers.activities.SingleVideoActivity;
import com.lanridor.risingsplayers.parsers.UserGalleryParser;
import com.squareup.picasso.Picasso;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    private UserGalleryParser userGalleryParser;

    public ImageAdapter(Context context, UserGalleryParser userGalleryParser) {
        this.context = context;
        this.userGalleryParser = userGalleryParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_image_gallery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // The card is sized as a share of the whole screen: 45% of its width and 20% of its
        // height. On a 1080x1920 screen that gives 486x384 pixels.
        double screenHeight = viewHolder.cardView.getResources().getDisplayMetrics().heightPixels;
        double screenWidth = viewHolder.cardView.getResources().getDisplayMetrics().widthPixels;

        viewHolder.cardView.getLayoutParams().width = (int) ((45 * screenWidth) / 100);
        viewHolder.cardView.getLayoutParams().height = (int) ((20 * screenHeight) / 100);

        // The image gets the same 45% and 20% of the screen size, so it fills the card.
        double screenHeightImg = viewHolder.img.getResources().getDisplayMetrics().heightPixels;
        double screenWidthImg = viewHolder.img.getResources().getDisplayMetrics().widthPixels;

        viewHolder.img.getLayoutParams().width = (int) ((45 * screenWidthImg) / 100);
        viewHolder.img.getLayoutParams().height = (int) ((20 * screenHeightImg) / 100);

        // Only Type "I" hides the play icon and loads the full Url. Every other type loads
        // ThumbnailPath and shows the play icon.
        if (userGalleryParser.Data.get(position).Type.equals("I")) {
            viewHolder.imgPlay.setVisibility(View.GONE);
            // The launcher icon is shown until Picasso delivers the picture.
            Picasso.with(context)
                    .load(userGalleryParser.Data.get(position).Url)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(viewHolder.img);
        } else {
            viewHolder.imgPlay.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(userGalleryParser.Data.get(position).ThumbnailPath)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(viewHolder.img);
        }

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only Type "V" opens SingleVideoActivity, with the Url passed under the key
                // "videoUrl". Any other type, including "I", opens ImageDetailActivity with the
                // Url passed under the key "imageName".
                if (userGalleryParser.Data.get(position).Type.equals("V")) {
                    Intent intent = new Intent(context, SingleVideoActivity.class);
                    intent.putExtra("videoUrl", userGalleryParser.Data.get(position).Url);
                    context.startActivity(intent);

                } else {
                    Intent intent = new Intent(context, ImageDetailActivity.class);
                    intent.putExtra("imageName", userGalleryParser.Data.get(position).Url);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userGalleryParser.Data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView imgPlay;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.img);
            imgPlay = (ImageView) itemView.findViewById(R.id.imgPlay);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots, not gallery items.
        return position;
    }
}
