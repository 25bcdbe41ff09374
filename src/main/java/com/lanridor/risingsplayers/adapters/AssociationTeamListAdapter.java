/*
 * Lists the teams of an AssociationTeamListParser with a round logo, name and rank, and opens
 * AssociationPlayerListActivity for the tapped team. Rather than passing a single team, the click
 * sends the whole parser plus the team's position, so the next screen can pick that team's data
 * out of Teams itself.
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
import com.lanridor.risingsplayers.activities.AssociationPlayerListActivity;
import com.lanridor.risingsplayers.parsers.AssociationTeamListParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociationTeamListAdapter extends RecyclerView.Adapter<AssociationTeamListAdapter.ViewHolder> {
    private Context context;
    private AssociationTeamListParser associationTeamListParser;

    public AssociationTeamListAdapter(Context context, AssociationTeamListParser associationTeamListParser) {
        this.context = context;
        this.associationTeamListParser = associationTeamListParser;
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
        // Logo is a square one fifth of the screen width: 1080 * 20 / 100 = 216 px each side on a
        // 1080 px wide screen.
        holder.imgPic.getLayoutParams().height = width = width * 20 / 100;
        holder.imgPic.getLayoutParams().width = width;
        holder.txtName.setText("Team Name: " + associationTeamListParser.Teams.get(position).TeamName);
        holder.txtTeamRank.setText("Team Rank: " + associationTeamListParser.Teams.get(position).Rank);

        //to load team logo
        Picasso.with(context).load(associationTeamListParser.Teams.get(position).TeamLogo).placeholder(R.mipmap.ic_launcher_round).into(holder.imgPic);
        holder.ll_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AssociationPlayerListActivity.class);
                // putExtra accepts the parser only because its type is Serializable or Parcelable,
                // and the whole Teams list goes into the intent, not just this team.
                intent.putExtra("associationTeamPlayer", associationTeamListParser);
                intent.putExtra("associationTeamName", associationTeamListParser.Teams.get(position).TeamName);
                // Index into Teams as it stood when this row was bound; it points into the same
                // Teams order as the parser sent above.
                intent.putExtra("teamposition", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return associationTeamListParser.Teams.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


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
