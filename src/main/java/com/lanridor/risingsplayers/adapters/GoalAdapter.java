/*
 * Shows a list of goals, binding the Goal text of each entry in the shared GoalListParser data
 * list to a row_goal view. The row count is the size of that list.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.GoalListParser;
import com.lanridor.risingsplayers.utils.MyTextView;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.ViewHolder> {

    private Context context;
    private GoalListParser goalListParser;

    public GoalAdapter(Context context, GoalListParser goalListParser) {
        this.context = context;
        this.goalListParser = goalListParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_goal, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The row text comes straight from the Goal field of the entry at this position.
        viewHolder.txtGoal.setText(goalListParser.data.get(i).Goal);
    }

    @Override
    public int getItemCount() {
        return goalListParser.data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        MyTextView txtGoal;

        public ViewHolder(View itemView) {
            super(itemView);
            txtGoal = (MyTextView) itemView.findViewById(R.id.txtGoal);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list, not a particular goal.
        return position;
    }
}
