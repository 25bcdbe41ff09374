/*
 * Supplies a fixed two-row list of row_team_played layouts with no data binding, so each row shows
 * the layout exactly as inflated, and nothing outside the adapter can change the count or the
 * contents.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;

public class TeamPlayedAdapter extends RecyclerView.Adapter<TeamPlayedAdapter.ViewHolder> {

    public TeamPlayedAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_team_played, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever data exists elsewhere.
        return 2;
    }

    /**
     * Leaves the holder untouched, so a recycled row keeps whatever its views already show.
     */
    @Override
    public void onBindViewHolder(@NonNull TeamPlayedAdapter.ViewHolder holder, int position) {
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter instance, and it
     * caches no child views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
