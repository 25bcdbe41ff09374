/*
 * Builds a grid of player cards, always fifteen, each showing the same fixed remote image in a
 * square sized from the screen width. It takes no player data. TournamentTeamAdapter creates one
 * of these for each team row and nests it in a three-column grid, which gives five rows of three
 * cards.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.squareup.picasso.Picasso;

public class TeamPlayerAdpter extends RecyclerView.Adapter<TeamPlayerAdpter.ViewHolder> {

    private Context context;

    public TeamPlayerAdpter(Context context) {

        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored one, which is used only for
        // Picasso.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_team_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The image is a square with sides of 25% of the screen width, so 1080 px gives 1080 * 25
        // / 100 = 270 px each way.
        int CurrentWidth = holder.cardViewTeamPlayer.getResources().getDisplayMetrics().widthPixels;
        holder.imageTeamPlayer.getLayoutParams().width = (CurrentWidth * 25) / 100;
        holder.imageTeamPlayer.getLayoutParams().height = (CurrentWidth * 25) / 100;

        // Every row loads the same address, so after the first fetch Picasso can serve the other
        // rows from its cache, and the launcher icon shows while loading or when the load fails.
        Picasso.with(context).load("https://upload.wikimedia.org/wikipedia/commons/thumb/e/e4/Virat..Kohli.jpg/260px-Virat..Kohli.jpg")
                .placeholder(R.mipmap.ic_launcher)
                .fit()
                .error(R.mipmap.ic_launcher)
                .into(holder.imageTeamPlayer);

    }

    @Override
    public int getItemCount() {
        // Fixed at 15 rows, independent of any list.
        return 15;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageTeamPlayer;
        public CardView cardViewTeamPlayer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageTeamPlayer = (ImageView) itemView.findViewById(R.id.imageTeamPlayer);
            cardViewTeamPlayer = (CardView) itemView.findViewById(R.id.cardViewTeamPlayer);

        }
    }
}
