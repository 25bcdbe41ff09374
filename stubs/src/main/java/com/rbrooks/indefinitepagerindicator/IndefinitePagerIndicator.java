// Stand-in for the IndefinitePagerIndicator library (not served by any registry reached here): a row of
// dots, one per item of the attached list, the item in view drawn in the selected colour.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library, which shows only a few dots, shrinks those near its ends and reads sizes and
 * colours from XML attributes, this stub draws one dot per item at a fixed size and colour.
 */
public class IndefinitePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private RecyclerView recyclerView;

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    private int getItemCount() {
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private int getSelectedItem() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            return Math.max(position, 0);
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        int selected = getSelectedItem();
        float spacing = radius * 3;
        float start = getWidth() / 2f - (count - 1) * spacing / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? 0xFF1B5E20 : Color.GRAY);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
