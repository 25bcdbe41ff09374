/*
 * Checks which ball-type label the commentary adapter shows for each BallTypeId. It parses a small
 * commentary reply with Gson, then binds every entry in turn into one reused row and joins the
 * labels. A label left over from an earlier entry would therefore show up in the joined result.
 */
package com.lanridor.risingsplayers.matches;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.adapters.MatchSummCommentryAdapter;
import com.lanridor.risingsplayers.parsers.MatchCommentryParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentaryLabelsTest {

    @Test
    public void eachBallTypeGetsItsLabelAndOthersNone() {
        // Gson reads leniently here, which accepts the unquoted keys and single-quoted values.
        MatchCommentryParser commentary = new Gson().fromJson("{ListSummeryDescription:[{BallTypeId:'1',RunsScored:'4'},"
                + "{BallTypeId:'2'},{BallTypeId:'3'},{BallTypeId:'4'},{BallTypeId:'5'},{BallTypeId:'6'},{BallTypeId:'7'},"
                + "{BallTypeId:'4'},{BallTypeId:'9'}]}", MatchCommentryParser.class);
        MatchSummCommentryAdapter adapter = new MatchSummCommentryAdapter(RuntimeEnvironment.getApplication(), commentary);
        // One row bound again and again, as a list recycles it while scrolling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder((MatchSummCommentryAdapter.ViewHolder) row, i);
            labels.append('[').append(((TextView) row.itemView.findViewById(R.id.txtBallType)).getText()).append(']');
        }
        // Expected by position: type 1 shows its runs, 4; types 2, 3 and 4 show BYE, LB and WD;
        // types 6 and 7 both show NB; types 5 and 9 show nothing.
        assertEquals("[4][BYE][LB][WD][][NB][NB][WD][]", labels.toString());
    }
}
