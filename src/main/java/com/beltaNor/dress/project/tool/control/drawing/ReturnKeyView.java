/*
 * Draws a back chevron as two round-capped strokes of 2 dp that meet at a point left of centre;
 * setPaintDefaultStyle recolours it and redraws.
 */
package com.beltaNor.dress.project.tool.control.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn back key: a "<" in the middle of the view, in the colour given to setPaintDefaultStyle.
 */
public class ReturnKeyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReturnKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
    }

    public void setPaintDefaultStyle(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // s is a quarter of the smaller side; for example, 80 by 80 px gives s 20, so the strokes
        // run from (50, 20) to (30, 40) and on to (50, 60).
        float cx = getWidth() / 2f, cy = getHeight() / 2f, s = Math.min(cx, cy) / 2;
        canvas.drawLine(cx + s / 2, cy - s, cx - s / 2, cy, paint);
        canvas.drawLine(cx - s / 2, cy, cx + s / 2, cy + s, paint);
    }
}
