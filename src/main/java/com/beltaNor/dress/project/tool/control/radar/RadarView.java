/*
 * Draws the ripples from a single ValueAnimator that runs from 0 to 1 every 3 seconds and repeats
 * without end. Each animation frame invalidates the view, and onDraw derives all three rings from
 * the same animated value. When the animator is not running onDraw draws nothing, so the
 * invalidate in stopRippleAnimation wipes the rings off the screen.
 */
package com.beltaNor.dress.project.tool.control.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

/**
 * Scanning ripples: three rings grow from the centre and fade out, one after another, while the
 * animation runs.
 */
public class RadarView extends View {
    private static final int RIPPLES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.theme_color));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isRunning()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            // Each ring is offset by a third of a cycle and wrapped with % 1. An animated value of
            // 0.8 gives ring phases 0.8, 0.133 and 0.467. The radius grows with f while the alpha
            // falls from 255 to 0.
            float f = ((Float) animator.getAnimatedValue() + (float) i / RIPPLES) % 1;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * f, paint);
        }
    }

    public void startRippleAnimation() {
        animator.start();
    }

    public void stopRippleAnimation() {
        animator.cancel();
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator.isRunning();
    }
}
