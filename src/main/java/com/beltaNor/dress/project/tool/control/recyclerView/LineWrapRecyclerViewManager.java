package com.beltaNor.dress.project.tool.control.recyclerView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * With lineWrap on and a vertical orientation, items are laid out left to right and wrap to a new
 * line when the width is used up (tags); the list does not scroll then. Otherwise it is a plain
 * LinearLayoutManager.
 */
public class LineWrapRecyclerViewManager extends LinearLayoutManager {

    private final boolean lineWrap;

    public LineWrapRecyclerViewManager(Context context, boolean lineWrap) {
        super(context);
        this.lineWrap = lineWrap;
    }

    private boolean wraps() {
        return lineWrap && getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!wraps()) {
            super.onLayoutChildren(recycler, state);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return !wraps() && super.canScrollVertically();
    }
}
