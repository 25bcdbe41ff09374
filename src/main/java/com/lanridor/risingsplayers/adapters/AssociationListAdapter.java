/*
 * Lists associations with logo, name, address, contact number and a join label, supports search by
 * name, and opens AssociationTeamsActivity for a tapped row. The shown list is the parser's own
 * DataList, which filter clears and refills in place, while tempArrayList keeps the full list as
 * it was when the adapter was built. Any other code holding the same parser therefore sees the
 * filtered result too.
 */
package com.lanridor.risingsplayers.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.AssociationTeamsActivity;
import com.lanridor.risingsplayers.parsers.AssociationDataParser;
import com.lanridor.risingsplayers.parsers.AssociationParser;
import com.lanridor.risingsplayers.utils.MyTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class AssociationListAdapter extends RecyclerView.Adapter<AssociationListAdapter.ViewHolder> {
    private Context context;
    private AssociationParser associationParser;
    /**
     * Snapshot of every association at construction; filter always rebuilds from this, never from
     * DataList.
     */
    private ArrayList<AssociationDataParser> tempArrayList;


    public AssociationListAdapter(Context context, AssociationParser associationParser) {
        this.context = context;
        this.associationParser = associationParser;
        tempArrayList = new ArrayList<>();
        // Copies the entries into a new list, so clearing DataList later leaves the snapshot
        // intact; entries added to DataList after this point are not in it and disappear on the
        // next filter.
        tempArrayList.addAll(associationParser.DataList);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_association_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void filter(String charText) {
        // Matching is case-insensitive: the query and each name are lower-cased with the default
        // locale and tested with contains, so "fc" matches "United FC". A null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        associationParser.DataList.clear();
        // An empty query restores the full snapshot.
        if (charText.length() == 0) {
            associationParser.DataList.addAll(tempArrayList);
        } else {
            for (AssociationDataParser associationData : tempArrayList) {
                if (associationData.AssociationName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    associationParser.DataList.add(associationData);
                }
            }
        }
        // Whole-list refresh, since any number of rows may have come or gone.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        int width = holder.ll_row.getResources().getDisplayMetrics().widthPixels;
        // The logo is a square one fifth of the screen width, e.g. 216 x 216 px on a 1080 px wide
        // screen.
        holder.imgPic.getLayoutParams().height = width = width * 20 / 100;
        holder.imgPic.getLayoutParams().width = width;
        holder.txtName.setText("Name: " + associationParser.DataList.get(position).AssociationName);
        holder.txtAddress.setText("Address: " + associationParser.DataList.get(position).Address);
        holder.txtContactNo.setText("Contact No: " + associationParser.DataList.get(position).OfficialPhone);

        Picasso.with(context).load(associationParser.DataList.get(position).AssociationLogo).placeholder(R.mipmap.ic_launcher_round).into(holder.imgPic);
        // Joined associations hide the join label; it is set both ways because recycled rows keep
        // their last visibility.
        if (associationParser.DataList.get(position).isJoined) {
            holder.txtJoin.setVisibility(View.GONE);
        } else {
            holder.txtJoin.setVisibility(View.VISIBLE);
        }

        holder.ll_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the association whose id is "1" opens the teams screen with
                // isRisingAssociation true; every other id opens it with false. Id and name are
                // passed the same way in both branches.
                if (associationParser.DataList.get(position).AssociationId.equals("1") ){
                    Intent intent = new Intent(context, AssociationTeamsActivity.class);
                    intent.putExtra("AssociationId", associationParser.DataList.get(position).AssociationId);
                    intent.putExtra("AssociationName", associationParser.DataList.get(position).AssociationName);
                    intent.putExtra("isRisingAssociation", true);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, AssociationTeamsActivity.class);
                    intent.putExtra("AssociationId", associationParser.DataList.get(position).AssociationId);
                    intent.putExtra("AssociationName", associationParser.DataList.get(position).AssociationName);
                    intent.putExtra("isRisingAssociation", false);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return associationParser.DataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgPic;
        MyTextView txtName, txtAddress, txtContactNo, txtJoin;
        RelativeLayout ll_row;

        public ViewHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtContactNo = itemView.findViewById(R.id.txtContactNo);
            txtJoin = itemView.findViewById(R.id.txtJoin);
            imgPic = itemView.findViewById(R.id.imgPic);
            ll_row = itemView.findViewById(R.id.ll_row);

        }
    }
}
