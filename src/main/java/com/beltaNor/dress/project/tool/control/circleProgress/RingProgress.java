/*
 * Keeps progress, max, colours and sizes in fields whose setters each trigger a redraw; onDraw
 * computes everything from them. Each frame draws the full ring, the progress arc over it, an
 * optional end dot and an optional centre label, all with one shared Paint whose style, colour and
 * size are reset before each shape.
 */
package com.beltaNor.dress.project.tool.control.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a ring in ringColor, the part progress / max of it in ringProgressColor from the
 * top clockwise, a dot at its end (drawCircle) and a centre label, by default the percentage, or
 * what OnChangeListener.setTest returns for the progress.
 */
public class RingProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int ringColor = 0xFFF5F5F5;
    private int ringProgressColor = 0xFF6B57FE;
    private float ringWidth;
    private int textColor = Color.BLACK;
    private float textSize;
    private boolean textIsShow = true;
    private boolean drawCircle = true;
    private OnChangeListener onChangeListener;

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are given in dp and converted here; at density 2 the ring is 8 px wide and
        // the text 28 px.
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 4 * density;
        textSize = 14 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnChangeListener {
        String setTest(int progress);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
        invalidate();
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextIsShow(boolean textIsShow) {
        this.textIsShow = textIsShow;
        invalidate();
    }

    public void setDrawCircle(boolean drawCircle) {
        this.drawCircle = drawCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke so the ring stays inside the view. For 200 x
        // 120 with an 8 px ring: cx = 100, cy = 60, r = 60 - 4 = 56.
        float r = Math.min(cx, cy) - ringWidth / 2;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // Progress above max is clamped to a full 360 degrees, and max 0 gives an empty arc
        // instead of a division by zero. For example, 25 of 100 gives 90 degrees.
        float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(ringProgressColor);
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise from there.
        canvas.drawArc(rect, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        if (drawCircle) {
            // Uses the same angle as the arc's end. A sweep of 90 gives 0 radians, so the dot sits
            // at (cx + r, cy), three o'clock. It is filled in the progress colour, with a radius
            // equal to the ring width.
            double angle = Math.toRadians(sweep - 90);
            canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), ringWidth, paint);
        }
        if (textIsShow) {
            // The listener receives the raw progress and its text replaces the percentage. The
            // default uses integer division, so 1 of 3 shows "33%", and max 0 shows "0%".
            String text = onChangeListener != null ? onChangeListener.setTest(progress)
                    : (max > 0 ? progress * 100 / max : 0) + "%";
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // Shifting the baseline by half of (descent + ascent) puts the text's vertical middle
            // at cy.
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
