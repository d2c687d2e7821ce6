package com.beltaNor.dress.project.tool.control.combination.carouselStyleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step indicator: a row of dots joined by a line; the dots and lines up to the current step are
 * drawn in the theme colour. clear() marks no step.
 */
public class CarouselStyleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int count = 4;
    protected float pointRadius;
    private int step = -1;

    public CarouselStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointRadius = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(pointRadius / 2);
    }

    public void clear() {
        setStep(-1);
    }

    /** 走到第几步 (从 0 起) */
    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, gap = count > 1 ? (getWidth() - 2 * pointRadius) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            float x = pointRadius + i * gap;
            paint.setColor(i <= step ? 0xFF6B57FE : 0xFFDEDEDE);
            canvas.drawCircle(x, y, pointRadius, paint);
            if (i > 0) {
                canvas.drawLine(x - gap + pointRadius, y, x - pointRadius, y, paint);
            }
        }
    }
}
