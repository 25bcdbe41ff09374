/*
 * Lists players or associations from a GetPlayerOrAssociationsResponseParse with name, country and
 * a round image. filter searches by name by rewriting the response's Data list in place from a
 * copy taken at construction. Tapping a row opens PlayerInfoActivity with the name and user id
 * when isPlayerList is true, and VideoActivity with the name otherwise. Because filter changes the
 * caller's Data list, any other holder of that response object sees the filtered contents.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.PlayerInfoActivity;
import com.lanridor.risingsplayers.activities.VideoActivity;
import com.lanridor.risingsplayers.parsers.GetPlayerOrAssociationsParser;
import com.lanridor.risingsplayers.parsers.GetPlayerOrAssociationsResponseParse;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class PlayerOrCategoriesVideoAdapter extends RecyclerView.Adapter<PlayerOrCategoriesVideoAdapter.ViewHolder> {

    private GetPlayerOrAssociationsResponseParse playerOrAssociationsResponse;
    /**
     * A new list filled with the same item objects Data held at construction. filter always
     * restores from it, so items added to Data later disappear on the next filter.
     */
    private ArrayList<GetPlayerOrAssociationsParser> tempArrayList;
    private Context context;
    /**
     * Boxed; the click handler unboxes it, so a null value throws on tap.
     */
    private Boolean isPlayerList;
    public PlayerOrCategoriesVideoAdapter(Context context,GetPlayerOrAssociationsResponseParse playerOrAssociationsResponse,Boolean isPlayerList) {
        this.context = context;
        this.playerOrAssociationsResponse = playerOrAssociationsResponse;
        this.tempArrayList = new ArrayList<GetPlayerOrAssociationsParser>();
        this.tempArrayList.addAll( playerOrAssociationsResponse.Data);
        this.isPlayerList = isPlayerList;
    }

    @Override
    public PlayerOrCategoriesVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_video_player, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Case-insensitive substring match on FullName in the default locale; for example "ab" keeps
     * "Abc" and "Xaby". An empty query restores the full copy, and a null query throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so the matches replace the old contents instead of adding to them;
        // notifyDataSetChanged then rebinds every row.
        playerOrAssociationsResponse.Data.clear();
        if (charText.length() == 0) {
            playerOrAssociationsResponse.Data.addAll(tempArrayList);
        }
        else
        {
            for (GetPlayerOrAssociationsParser wp : tempArrayList)
            {
                // A null FullName in the copy throws here.
                if (wp.FullName.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    playerOrAssociationsResponse.Data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        int displayWidth = holder.videoCardView.getResources().getDisplayMetrics().widthPixels;
        int rectHeight=10;

        // image is a square with sides of 10% of the display width

        int imageHeight=(displayWidth*rectHeight)/100;
        // On a 1080 px wide display the image is 108 by 108 px; integer division truncates, so
        // 1079 px gives 107.
        holder.videoImage.getLayoutParams().height=imageHeight;
        holder.videoImage.getLayoutParams().width=imageHeight;


        holder.videoDescription.setText( playerOrAssociationsResponse.Data.get(position).FullName);
        holder.videoTime.setText(  playerOrAssociationsResponse.Data.get(position).CountryName);
        // The round placeholder shows until the image at Url has loaded.
        Picasso.with(context)
                .load( playerOrAssociationsResponse.Data.get(position).Url)
                .placeholder(R.mipmap.ic_launcher_round)
                .into(holder.videoImage);



        // Captures the bind-time position; after filter the rows are rebound, so clicks index the
        // filtered list.
        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlayerList){

                Intent intent = new Intent(context, PlayerInfoActivity.class);
                intent.putExtra("playerName", playerOrAssociationsResponse.Data.get(position).FullName);
                intent.putExtra("PlayerId", playerOrAssociationsResponse.Data.get(position).UserId);

                context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("playerName", playerOrAssociationsResponse.Data.get(position).FullName);
                    // VideoActivity receives only the name and the play flag, not a user id.
                    intent.putExtra("play", true);

                    context.startActivity(intent);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return  playerOrAssociationsResponse.Data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same item gets a different id after filtering.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView videoDescription, videoTime;
        CircleImageView videoImage;
        LinearLayout videoCardView;
        public ViewHolder(View itemView) {
            super(itemView);


            videoDescription = (MyTextView) itemView.findViewById(R.id.videoDescription);
            videoTime = (MyTextView) itemView.findViewById(R.id.videoTime);
            videoImage = (CircleImageView) itemView.findViewById(R.id.videoImage);
            videoCardView = (LinearLayout) itemView.findViewById(R.id.videoCardView);
        }

    }
}
