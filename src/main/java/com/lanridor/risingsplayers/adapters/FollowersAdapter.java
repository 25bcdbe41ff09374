/*
 * Shows a list of followers, each with a name, a photo and a Follow or Following label that
 * depends on whether the user follows that follower back. It only displays; no click handling is
 * attached to the rows.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.FollowerAndFollowingParser;
import com.squareup.picasso.Picasso;

public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.ViewHolder> {
    private Context mcontext;
    private FollowerAndFollowingParser followerAndFollowingParser;

    public FollowersAdapter(Context mcontext, FollowerAndFollowingParser followerAndFollowingParser) {
        this.mcontext = mcontext;
        this.followerAndFollowingParser = followerAndFollowingParser;
    }

    @NonNull
    @Override
    public FollowersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.row_followers, parent, false);
        FollowersAdapter.ViewHolder holder = new FollowersAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowersAdapter.ViewHolder holder, final int position) {

        holder.txtFollowers.setText(followerAndFollowingParser.FollowerData.get(position).FollowersName);
        // Only the value 1 counts as following back; 0 or any other number shows "Follow". Both
        // branches set the text because recycled rows keep their old label.
        if (followerAndFollowingParser.FollowerData.get(position).isfollowingBack == 1) {
            holder.txtFollow.setText("Following");
        } else {
            holder.txtFollow.setText("Follow");
        }
        // noFade makes Picasso put the photo in place without its fade-in animation.
        Picasso.with(mcontext).load(followerAndFollowingParser.FollowerData.get(position).Url).placeholder(R.mipmap.ic_launcher).noFade().into(holder.imgFollwers);

    }

    @Override
    public int getItemCount() {
        return followerAndFollowingParser.FollowerData.size();
    }

    /**
     * Not static, so every holder keeps a reference to its FollowersAdapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFollowers, txtFollow;
        ImageView imgFollwers;

        public ViewHolder(View itemView) {
            super(itemView);
            txtFollowers = itemView.findViewById(R.id.txtFollowers);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            imgFollwers = itemView.findViewById(R.id.imgFollwers);
        }
    }
}
