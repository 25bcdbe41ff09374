/*
 * Shows a list of VideoObject entries as row_video cards with description, time text and
 * thumbnail, and opens VideoActivity for the tapped video. The list is kept by reference and read
 * on every count, bind and click, so whoever owns it must notify the adapter after changing it.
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
import com.lanridor.risingsplayers.activities.VideoActivity;
import com.lanridor.risingsplayers.object.VideoObject;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<VideoObject> objectArrayList;

    public AllVideoAdapter(Context context, ArrayList<VideoObject> objectArrayList) {
        this.context = context;
        this.objectArrayList = objectArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int width = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;
        // Thumbnail height is 30% of the screen width in pixels: 1080 * 30 / 100 = 324 px on a
        // 1080 px wide screen; the image width is left to the layout.
        holder.videoImage.getLayoutParams().height = width = width * 30 / 100;
        holder.videoDescription.setText(objectArrayList.get(position).videoDescription);
        holder.videoTime.setText(objectArrayList.get(position).videoTime);
        // The launcher icon stands in until the image at videoImage loads.
        Picasso.with(context).load(objectArrayList.get(position).videoImage).placeholder(R.mipmap.ic_launcher).into(holder.videoImage);

        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the description and URL travel to VideoActivity, under the keys
                // "videoDescription" and "videoUrl"; the list item is read at click time by the
                // position captured at bind.
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoDescription", objectArrayList.get(position).videoDescription);
                intent.putExtra("videoUrl", objectArrayList.get(position).videoUrl);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    @Override
    public long getItemId(int position) {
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
