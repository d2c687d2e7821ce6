/*
 * Draws a single filled circle whose radius is driven by a ValueAnimator. reveal and hide both go
 * through run, differing only in which end of the animation is the covering radius. Only one
 * animation runs at a time, and the circle stays drawn at its last radius after the animation
 * ends.
 */
package com.beltaNor.dress.project.tool.control.animation.circular;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay drawing one coloured circle round (x, y). reveal grows it from startRadius until it
 * covers the view; hide shrinks it from covering the view down to endRadius.
 */
public class CircularRevealView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;
    private ValueAnimator animator;

    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reveal(int x, int y, int color, int startRadius, long duration, Animator.AnimatorListener listener) {
        run(x, y, color, startRadius, coverRadius(x, y), duration, listener);
    }

    public void hide(int x, int y, int color, int endRadius, long duration, Animator.AnimatorListener listener) {
        run(x, y, color, coverRadius(x, y), endRadius, duration, listener);
    }

    private float coverRadius(int x, int y) {
        // Distance to the farthest corner. For a 400 x 300 view and (100, 50), the corner offsets
        // are max(100, 300) = 300 and max(50, 250) = 250, giving hypot = about 390.5.
        return (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
    }

    private void run(int x, int y, int color, float from, float to, long duration, Animator.AnimatorListener listener) {
        // Cancelling first stops an earlier animation from still writing radius while this one
        // runs.
        if (animator != null) {
            animator.cancel();
        }
        centerX = x;
        centerY = y;
        paint.setColor(color);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame only stores the radius and asks for a redraw; onDraw paints it with
                // the colour set above.
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // radius starts at 0, and it keeps the end value of the last animation until run is called
        // again.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
