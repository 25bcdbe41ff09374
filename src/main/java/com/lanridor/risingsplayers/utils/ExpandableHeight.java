/*
 * A RecyclerView that measures to the full height of its rows while setExpanded(true) is in force,
 * and measures normally otherwise.
 */
package com.lanridor.risingsplayers.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A list that takes the full height of its content inside a scrolling parent while expanded. */
public class ExpandableHeight extends RecyclerView {
    private boolean expanded;

    public ExpandableHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The new mode takes effect at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the top
            // two bits hold the mode; AT_MOST lets the list grow to fit its content.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
