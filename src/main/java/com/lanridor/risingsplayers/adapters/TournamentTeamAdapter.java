/*
 * Renders three tournament team rows, each with a small flag and a nested grid of player cards.
 * Every bind creates a fresh GridLayoutManager and a fresh TeamPlayerAdpter for the row's
 * ExpandableHeight list, so each row shows the fifteen-card grid in three columns. The flag comes
 * from one fixed address for all rows, and no team data enters the adapter.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.utils.ExpandableHeight;
import com.squareup.picasso.Picasso;

public class TournamentTeamAdapter extends RecyclerView.Adapter<TournamentTeamAdapter.ViewHolder> {

    /**
     * Passed on to Picasso and to each nested player adapter.
     */
    public Context context;

    public TournamentTeamAdapter(Context mContext) {
        context = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tournament_team, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The flag box is 10% by 5% of the screen width, so 1080 px gives 108 x 54 px.
        int CurrentWidth = holder.lyTeam.getResources().getDisplayMetrics().widthPixels;

        holder.teamFlag.getLayoutParams().width = (CurrentWidth * 10) / 100;
        holder.teamFlag.getLayoutParams().height = (CurrentWidth * 5) / 100;


        Picasso.with(context).load("https://i.pinimg.com/originals/6e/25/58/6e2558e00d42dc26134d038f8816f561.jpg")
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.teamFlag);

        // A new manager and adapter are made on every bind, including rebinding a recycled row,
        // because a layout manager can be attached to only one RecyclerView at a time.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.expandableHeight.setLayoutManager(manager);
        TeamPlayerAdpter adpter = new TeamPlayerAdpter(context);
        holder.expandableHeight.setAdapter(adpter);
        holder.expandableHeight.setExpanded(true);

        holder.lyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }


        });


    }

    @Override
    public int getItemCount() {
        // Always three team rows.
        return 3;
    }

    /**
     * The cast requires row_tournament_team to declare an ExpandableHeight with the id
     * expandableHeight, alongside the row container and the flag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lyTeam;
        public ImageView teamFlag;
        public ExpandableHeight expandableHeight;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lyTeam = (LinearLayout) itemView.findViewById(R.id.lyTeam);
            teamFlag = (ImageView) itemView.findViewById(R.id.teamFlag);
            expandableHeight = (ExpandableHeight) itemView.findViewById(R.id.expandableHeight);


        }
    }

}
