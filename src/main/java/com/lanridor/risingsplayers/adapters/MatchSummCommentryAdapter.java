/*
 * Shows ball-by-ball commentary from the ListSummeryDescription list of a MatchCommentryParser.
 * Each row has an over.ball label, the ball description, and a short label for the kind of ball
 * chosen from BallTypeId. The row count is the size of that list.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.parsers.MatchCommentryParser;
import com.lanridor.risingsplayers.utils.MyTextView;

public class MatchSummCommentryAdapter extends RecyclerView.Adapter<MatchSummCommentryAdapter.ViewHolder> {

    public Context context;
    private MatchCommentryParser matchCommentryParser;
    private String startDate;

    public MatchSummCommentryAdapter(Context context, MatchCommentryParser matchCommentryParser) {
        this.context = context;
        this.matchCommentryParser = matchCommentryParser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the parent's context, not the context stored in the field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_commentry, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Over and ball are joined with a dot, so OverNumber 12 and Ball 4 show as "12.4".
        holder.txtOver.setText(matchCommentryParser.ListSummeryDescription.get(position).OverNumber + "." + matchCommentryParser.ListSummeryDescription.get(position).Ball);
        holder.txtDescription.setText(matchCommentryParser.ListSummeryDescription.get(position).BallDescription);

        // Type "1" shows the runs scored; "2" is BYE, "3" LB, "4" WD, both "6" and "7" show NB,
        // and any other type shows no label.
        if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("1")) {
            holder.txtBallType.setText(matchCommentryParser.ListSummeryDescription.get(position).RunsScored);
        } else if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("2")) {
            holder.txtBallType.setText("BYE");
        } else if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("3")) {
            holder.txtBallType.setText("LB");
        } else if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("4")) {
            holder.txtBallType.setText("WD");
        } else if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("6")) {
            holder.txtBallType.setText("NB");
        } else if (matchCommentryParser.ListSummeryDescription.get(position).BallTypeId.equals("7")) {
            holder.txtBallType.setText("NB");
        } else {
            // Setting an empty text clears any label left by the earlier binding of this recycled
            // row.
            holder.txtBallType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so new commentary appears only after the caller notifies
        // the adapter.
        return matchCommentryParser.ListSummeryDescription.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lytNews;
        private MyTextView txtOver, txtBallType, txtDescription;

        public ViewHolder(View view) {
            super(view);

            txtOver = (MyTextView) view.findViewById(R.id.txtOver);
            txtBallType = (MyTextView) view.findViewById(R.id.txtBallType);
            txtDescription = (MyTextView) view.findViewById(R.id.txtDescription);
        }
    }
}
