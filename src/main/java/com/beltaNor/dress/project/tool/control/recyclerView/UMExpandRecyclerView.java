/*
 * setAnimationDuration applies one duration, in milliseconds, to all four kinds of item animation.
 * It changes the animator attached at call time, so an animator set later with setItemAnimator
 * does not get these durations.
 */
package com.beltaNor.dress.project.tool.control.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose item animations (add, remove, move, change) run for a set duration.
 */
public class UMExpandRecyclerView extends RecyclerView {

    public UMExpandRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(int duration) {
        ItemAnimator animator = getItemAnimator();
        animator.setAddDuration(duration);
        animator.setRemoveDuration(duration);
        animator.setMoveDuration(duration);
        animator.setChangeDuration(duration);
    }
}
