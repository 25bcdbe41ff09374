/*
 * Inflates row_overall_stat for exactly two rows and binds nothing into them, so both rows show
 * the layout as inflated. Item ids are the positions.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.utils.MyTextView;

public class OverallStatAdapter extends RecyclerView.Adapter<OverallStatAdapter.ViewHolder> {

    private Context context;
    public OverallStatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OverallStatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, and attaches nothing
        // to the parent.
        View v = LayoutInflater.from(context).inflate(R.layout.row_overall_stat, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OverallStatAdapter.ViewHolder holder, final int position) {


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A fixed count that reads no data.
        return 2;
    }


    /**
     * The constructor looks up none of these views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView videoDescription, videoTime;
        ImageView videoImage;
        CardView videoCardView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
