/*
 * Lists the players of one AssociationTeamListDataParser as rows with a round photo and name,
 * reusing the team-list row layout, and opens PlayerInfoActivity for the tapped player. Everything
 * shown and sent is read from PlayerData by the row's position.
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
import com.lanridor.risingsplayers.parsers.AssociationTeamListDataParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociationTeamPlayerListAdapter extends RecyclerView.Adapter<AssociationTeamPlayerListAdapter.ViewHolder> {
    private Context context;
    private AssociationTeamListDataParser associationTeamListDataParser;

    public AssociationTeamPlayerListAdapter(Context context, AssociationTeamListDataParser associationTeamListDataParser) {
        this.context = context;
        this.associationTeamListDataParser = associationTeamListDataParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_association_team_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int width = holder.ll_row.getResources().getDisplayMetrics().widthPixels;
        // Photo is a square 20% of the screen width, 216 x 216 px on a 1080 px wide screen.
        holder.imgPic.getLayoutParams().height = width = width * 20 / 100;
        holder.imgPic.getLayoutParams().width = width;
        holder.txtName.setText("Name: " + associationTeamListDataParser.PlayerData.get(position).FullName);
        //to load player picture
        Picasso.with(context).load(associationTeamListDataParser.PlayerData.get(position).Url).placeholder(R.mipmap.ic_launcher_round).into(holder.imgPic);
        holder.ll_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player's UserId is sent under the key "PlayerId", alongside the display name
                // as "playerName".
                Intent intent = new Intent(context,PlayerInfoActivity.class);
                intent.putExtra("playerName", associationTeamListDataParser.PlayerData.get(position).FullName);
                intent.putExtra("PlayerId", associationTeamListDataParser.PlayerData.get(position).UserId);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return associationTeamListDataParser.PlayerData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Mirrors the views of row_association_team_list, the layout this adapter shares with the team
     * list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgPic;
        MyTextView txtName, txtTeamRank;
        LinearLayout ll_row;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtTeamRank = itemView.findViewById(R.id.txtTeamRank);
            imgPic = itemView.findViewById(R.id.imgPic);
            ll_row = itemView.findViewById(R.id.ll_row);

        }
    }
}
