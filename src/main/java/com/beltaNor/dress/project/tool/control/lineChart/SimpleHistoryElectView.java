/*
 * Draws one day of StripData as a line chart: grid lines and labels every 50 up to top(), hour
 * labels every 6 hours, and a path through the points. x() and y() map slots and values into a
 * plot area that leaves a three-digit label column on the right and a row of hour labels at the
 * bottom. onTouchEvent stores the index of the point nearest the finger in pointer, and onDraw
 * reads it to draw a vertical marker and that point's value. Lifting or cancelling the touch
 * clears pointer, and so does setDataList, which swaps the whole list.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate of one day over its 144 ten-minute slots. The line breaks where more than 30
 * minutes have no value. With the pointer on, a touch marks the nearest point and shows its value.
 */
public class SimpleHistoryElectView extends View {
    private static final int SLOTS = 144;
    private List<StripData> dataList = new ArrayList<>();
    private boolean isPoint = true;
    private int pointer = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleHistoryElectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1_5));
        linePaint.setColor(getResources().getColor(R.color.color_FF8C00));
        gridPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
    }

    /**
     * Top of the y axis: the largest value rounded up to the next multiple of 50.
     */
    int top() {
        int max = 0;
        for (StripData data : dataList) {
            max = Math.max(max, data.getElect());
        }
        // Worked values: a max of 120 gives (2 + 1) * 50 = 150, and a max of 150 gives 200. The
        // top grid line therefore always lies above the largest value, and an empty list gives 50.
        return (max / 50 + 1) * 50;
    }

    /**
     * Slot 0 sits at the left edge and slot 144 at the right edge of the plot area. For example,
     * with a width of 300 and a label column of 30, slot 72 maps to 270 * 72 / 144 = 135.
     */
    float x(int times) {
        return (getWidth() - textPaint.measureText("000")) * times / SLOTS;
    }

    float y(int value) {
        // bottom keeps 1.5 text heights free for the hour labels. A value of 0 maps to bottom and
        // a value of top() maps to 0.
        float bottom = getHeight() - textPaint.getTextSize() * 1.5f;
        return bottom - bottom * value / top();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() - textPaint.measureText("000");
        for (int v = 0; v <= top(); v += 50) {
            canvas.drawLine(0, y(v), right, y(v), gridPaint);
            canvas.drawText(String.valueOf(v), right + 2, y(v), textPaint);
        }
        for (int hour = 0; hour <= 24; hour += 6) {
            // hour * 6 turns hours into slots. Math.min pulls the last label left so "24:00" ends
            // inside the plot area instead of running into the value column.
            canvas.drawText(hour + ":00", Math.min(x(hour * 6), right - textPaint.measureText("24:00")), getHeight() - 2, textPaint);
        }
        Path path = new Path();
        for (int i = 0; i < dataList.size(); i++) {
            StripData data = dataList.get(i);
            // A jump of more than 3 slots (over 30 minutes) starts a new subpath, so no line
            // crosses the gap. Times 10 then 14 break the line; 10 then 13 join. After a moveTo,
            // the lineTo to the same point adds no visible segment.
            if (i == 0 || data.getTimes() - dataList.get(i - 1).getTimes() > 3) {
                path.moveTo(x(data.getTimes()), y(data.getElect()));
            }
            path.lineTo(x(data.getTimes()), y(data.getElect()));
        }
        canvas.drawPath(path, linePaint);
        // pointer is an index into dataList, with -1 meaning no point is marked.
        if (pointer != -1) {
            StripData data = dataList.get(pointer);
            canvas.drawLine(x(data.getTimes()), 0, x(data.getTimes()), y(0), linePaint);
            canvas.drawText(String.valueOf(data.getElect()), x(data.getTimes()), textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPoint || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Down and move both rescan every point. The strict < keeps the earlier point when two are
        // equally close.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pointer = -1;
        } else {
            pointer = 0;
            for (int i = 1; i < dataList.size(); i++) {
                if (Math.abs(x(dataList.get(i).getTimes()) - event.getX()) < Math.abs(x(dataList.get(pointer).getTimes()) - event.getX())) {
                    pointer = i;
                }
            }
        }
        invalidate();
        // Returning true keeps the following move and up events of the gesture coming to this
        // view.
        return true;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    /**
     * The points in slot order.
     */
    public void setDataList(List<StripData> dataList) {
        this.dataList = dataList;
        // The old index may not exist in the new list, so the marker is cleared.
        pointer = -1;
        invalidate();
    }
}
