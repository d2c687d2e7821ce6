/*
 * Stores the value in bodyWeight as a float in hundredths. Ticks are tickValue() hundredths apart
 * and spacing pixels apart, and every conversion between pixels and value goes through those two
 * numbers. onDraw centres bodyWeight at mid-width and draws ticks from the first visible one to
 * the right edge or maxWeight. The setters for min, max and bizhong neither redraw nor re-clamp,
 * so they belong before setBodyWeight.
 */
package com.beltaNor.dress.project.tool.control.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;

/**
 * Ruler picker. Values are the shown number times 100; bizhong ticks make one shown unit, and a
 * long, labelled tick marks each unit. Dragging moves the ruler under the centre line; the value
 * snaps to the nearest tick when the finger is lifted and stays between the minimum and maximum.
 */
public class BodyWeightScaleTableView extends View {
    private int minWeight = 0, maxWeight = 10000, bizhong = 10;
    private float bodyWeight;
    private String units = "";
    private float lastX;
    final float spacing = getResources().getDimension(R.dimen.padding_8);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BodyWeightScaleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_cccccc));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        textPaint.setColor(getResources().getColor(R.color.color_171717));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
    }

    private float tickValue() {
        // For example, a bizhong of 10 makes each tick 10 hundredths, which is 0.1 of a shown
        // unit.
        return 100f / bizhong;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, bottom = getHeight();
        // Finds the index of the first tick at or right of the left edge; the value at that edge
        // is cx / spacing ticks below bodyWeight. With bodyWeight 17000, min 0, tickValue 10, cx
        // 200 and spacing 20: (17000 - 100) / 10 = 1690.
        int first = (int) Math.ceil((bodyWeight - minWeight - cx / spacing * tickValue()) / tickValue());
        for (int k = Math.max(0, first); minWeight + k * tickValue() <= maxWeight; k++) {
            // Continuing the example, tick 1690 lands at 200 + (16900 - 17000) / 10 * 20 = 0.
            float x = cx + (minWeight + k * tickValue() - bodyWeight) / tickValue() * spacing;
            if (x > getWidth()) {
                break;
            }
            // Every bizhong-th tick, counted from minWeight, is long and labelled. Its label is
            // that tick's value divided by 100 and rounded.
            boolean unit = k % bizhong == 0;
            canvas.drawLine(x, bottom, x, bottom - spacing * (unit ? 4 : 2), paint);
            if (unit) {
                String label = String.valueOf(Math.round((minWeight + k * tickValue()) / 100));
                canvas.drawText(label, x - textPaint.measureText(label) / 2, bottom - spacing * 5, textPaint);
            }
        }
        // The centre line is drawn in the theme colour, then the grey is restored for the ticks of
        // the next frame.
        paint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawLine(cx, bottom, cx, bottom - spacing * 6, paint);
        paint.setColor(getResources().getColor(R.color.color_cccccc));
        // whole units, as the screens save the value
        String text = (int) (bodyWeight / 100) + units;
        canvas.drawText(text, cx - textPaint.measureText(text) / 2, textPaint.getTextSize(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            // Moving the finger left raises the value by one tick for each spacing of movement; a
            // 40 px move with spacing 20 and tickValue 10 adds 20. On ACTION_DOWN only lastX is
            // recorded, so the first move is measured from where the finger landed.
            bodyWeight = Math.max(minWeight, Math.min(maxWeight, bodyWeight + (lastX - event.getX()) / spacing * tickValue()));
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snaps to the nearest tick counted from minWeight. With tickValue 10, 17013 becomes
            // 17010.
            bodyWeight = minWeight + Math.round((bodyWeight - minWeight) / tickValue()) * tickValue();
        }
        lastX = event.getX();
        // Stops parent views, such as scroll containers, from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    public void setMinWeight(int minWeight) {
        this.minWeight = minWeight;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    /**
     * Ticks per shown unit.
     */
    public void setBizhong(int bizhong) {
        this.bizhong = bizhong;
    }

    /**
     * The value times 100, kept between the minimum and maximum.
     */
    public void setBodyWeight(int bodyWeight) {
        this.bodyWeight = Math.max(minWeight, Math.min(maxWeight, bodyWeight));
        invalidate();
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * The shown number, e.g. 170.0 for 17000.
     */
    public float getTheCurrentWeight() {
        return bodyWeight / 100;
    }
}
