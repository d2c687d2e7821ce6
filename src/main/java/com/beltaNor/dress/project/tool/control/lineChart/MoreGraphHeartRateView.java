/*
 * Lays out practicalLineWidthSize slots across the plot, scales rates to a y axis whose top is
 * derived from the data, and draws the grid, the axis labels supplied by OnAbscissa, the slot bars
 * and, while the view is touched, a pointer line and bubble. A touch turns the finger's x into a
 * slot through slotAt, the inverse of slotX, and stores it in pointer for onDraw. The setters only
 * store values; the chart redraws on the next invalidate, such as notifyDataSetChanged or a touch.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.hrateDrawMulti.BeanHrateDrawMulti;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate of a period in practicalLineWidthSize slots (hours, weekdays, days or months): a bar
 * from the lowest to the highest rate of each slot with a dot at its average. Point i of the data
 * is slot i; a point with a maximum of 0 has no data. The y axis has a line every 60 bpm.
 */
public class MoreGraphHeartRateView extends View {
    private List<BeanHrateDrawMulti.VoHrateMlutisBean> dataList = new ArrayList<>();
    private int practicalLineWidthSize = 24;
    private int patternSize = 1;
    private int subExcursion = 0;
    private boolean centered = true;
    private boolean startExternalBubble = false;
    private boolean isPoint = true;
    private int pointer = -1;
    private OnAbscissa onAbscissa;
    private OnTouchEvent onTouchEvent;
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoreGraphHeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        barPaint.setColor(getResources().getColor(R.color.color_FEAF01));
        avgPaint.setColor(getResources().getColor(R.color.color_FF8C00));
        bubblePaint.setColor(getResources().getColor(R.color.color_171717));
    }

    private float plotWidth() {
        // The right strip, as wide as "000" plus 4 px, holds the y labels.
        return getWidth() - textPaint.measureText("000") - 4;
    }

    private float plotBottom() {
        // Leaves one and a half text lines under the plot for the slot labels.
        return getHeight() - textPaint.getTextSize() * 1.5f;
    }

    /**
     * Top of the y axis: the highest rate rounded up to the next multiple of 60.
     */
    int top() {
        int max = 0;
        for (BeanHrateDrawMulti.VoHrateMlutisBean bean : dataList) {
            max = Math.max(max, bean.getMax());
        }
        // The top is always strictly above the highest rate and at least 60, so rateY never
        // divides by zero; for example, 95 gives 120, 120 gives 180, and no data gives 60.
        return (max / 60 + 1) * 60;
    }

    /**
     * Centre of slot i, or with centered off the slots' edges spread over the width.
     */
    float slotX(int i) {
        if (centered) {
            // For example, 24 slots over 240 px put slot 0 at 5 and slot 23 at 235.
            return (i + 0.5f) * plotWidth() / practicalLineWidthSize;
        }
        // Here the first and last slots sit on the plot's edges; for example, 7 slots over 240 px
        // are 40 px apart.
        return i * plotWidth() / Math.max(1, practicalLineWidthSize - 1);
    }

    int slotAt(float x) {
        // Centred slots round down, since each owns a column; edge slots round to the nearest
        // point; the result is then clamped to a valid slot.
        int slot = centered ? (int) (x * practicalLineWidthSize / plotWidth())
                : Math.round(x * Math.max(1, practicalLineWidthSize - 1) / plotWidth());
        return Math.max(0, Math.min(practicalLineWidthSize - 1, slot));
    }

    float rateY(int rate) {
        // For example, a plot bottom of 300 and a top of 120 put 60 bpm at 150.
        return plotBottom() - plotBottom() * rate / top();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int v = 0; v <= top(); v += 60) {
            canvas.drawLine(0, rateY(v), plotWidth(), rateY(v), gridPaint);
            // Clamped to the text size so the top label's baseline stays inside the view.
            canvas.drawText(String.valueOf(v), plotWidth() + 4, Math.max(textPaint.getTextSize(), rateY(v)), textPaint);
        }
        for (int i = 0; i < practicalLineWidthSize && onAbscissa != null; i += patternSize) {
            String text = onAbscissa.onAbscissa(i);
            // Labels are centred under their slot and shifted right only where they would
            // otherwise start left of the view.
            canvas.drawText(text, Math.max(0, slotX(i) - textPaint.measureText(text) / 2), getHeight() - 2, textPaint);
        }
        // A bar is a third of a slot wide.
        float barWidth = plotWidth() / practicalLineWidthSize / 3;
        for (int i = 0; i < dataList.size() && i < practicalLineWidthSize; i++) {
            BeanHrateDrawMulti.VoHrateMlutisBean bean = dataList.get(i);
            if (bean.getMax() == 0) {
                continue;
            }
            float x = slotX(i);
            // The bar's ends are pushed out by half its width and rounded by the same amount, so a
            // slot whose minimum equals its maximum still shows as a dot.
            canvas.drawRoundRect(new RectF(x - barWidth / 2, rateY(bean.getMax()) - barWidth / 2, x + barWidth / 2, rateY(bean.getMin()) + barWidth / 2), barWidth / 2, barWidth / 2, barPaint);
            canvas.drawCircle(x, rateY(bean.getAvg()), barWidth / 2, avgPaint);
        }
        if (pointer != -1) {
            canvas.drawLine(slotX(pointer), 0, slotX(pointer), plotBottom(), avgPaint);
            // The bubble needs both a data point for the slot and the OnAbscissa for its time
            // text.
            if (startExternalBubble && pointer < dataList.size() && onAbscissa != null) {
                drawBubble(canvas, dataList.get(pointer));
            }
        }
    }

    /**
     * The slot's time and its range, e.g. "9h-10h" over "60-95".
     */
    private void drawBubble(Canvas canvas, BeanHrateDrawMulti.VoHrateMlutisBean bean) {
        String time = onAbscissa.ongetTime(pointer - subExcursion);
        String range = bean.getMax() == 0 ? "--" : bean.getMin() + "-" + bean.getMax();
        float size = textPaint.getTextSize();
        // The bubble is as wide as its longer line plus one text size of padding, and its left
        // edge is kept within the plot's width.
        float w = Math.max(textPaint.measureText(time), textPaint.measureText(range)) + size;
        float left = Math.max(0, Math.min(plotWidth() - w, slotX(pointer) - w / 2));
        canvas.drawRoundRect(new RectF(left, 0, left + w, size * 3), size / 2, size / 2, bubblePaint);
        // textPaint is shared with the axis labels, so its colour is switched to white only for
        // the bubble and set back afterwards.
        textPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawText(time, left + size / 2, size * 1.2f, textPaint);
        canvas.drawText(range, left + size / 2, size * 2.5f, textPaint);
        textPaint.setColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Touch shows the pointer on the slot under the finger and reports 0; lifting hides it and
     * reports 1.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPoint) {
            // With the pointer off, the view leaves touches to the default handling, so pointer
            // stays -1.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pointer = -1;
            if (onTouchEvent != null) {
                onTouchEvent.onTouchEvent(1);
            }
        } else {
            // Only the down event reports 0; moves just move the pointer.
            if (event.getAction() == MotionEvent.ACTION_DOWN && onTouchEvent != null) {
                onTouchEvent.onTouchEvent(0);
            }
            pointer = slotAt(event.getX());
        }
        invalidate();
        // Returning true keeps the move and up events coming.
        return true;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * null clears the chart.
     */
    public void setData(BeanHrateDrawMulti bean) {
        dataList = bean == null || bean.getVoHrateMlutis() == null ? new ArrayList<BeanHrateDrawMulti.VoHrateMlutisBean>() : bean.getVoHrateMlutis();
        // The pointer is cleared along with the data; the chart redraws only on the next
        // invalidate, such as notifyDataSetChanged.
        pointer = -1;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    /**
     * A label under every patternSize-th slot.
     */
    public void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    public void setPracticalLineWidthSize(int practicalLineWidthSize) {
        this.practicalLineWidthSize = practicalLineWidthSize;
    }

    /**
     * The bubble asks ongetTime for slot minus this, e.g. -1 turns slot 0 into day 1.
     */
    public void setSubExcursion(int subExcursion) {
        this.subExcursion = subExcursion;
    }

    public void setStartExternalBubble(boolean startExternalBubble) {
        this.startExternalBubble = startExternalBubble;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public void setOnAbscissa(OnAbscissa onAbscissa) {
        this.onAbscissa = onAbscissa;
    }

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public interface OnAbscissa {
        /**
         * Label under slot position.
         */
        String onAbscissa(int position);

        /**
         * Time shown in the bubble.
         */
        String ongetTime(int position);
    }

    public interface OnTouchEvent {
        void onTouchEvent(int state);
    }
}
