/*
 * Draws a day chart of up to three series against a 0–150 value axis and a 0–24 h time axis. It
 * places each point by its subscript, taken as the minute of the day. onDraw paints the grid and
 * labels first, then the behaviour bands, then the series and finally the touch pointer, so later
 * layers cover earlier ones. Most flags are plain fields that HrvView and the setters change
 * without redrawing, so changes show on the next invalidate. The pointer index is shared between
 * onTouchEvent and onDraw, and setData resets it.
 */
package com.beltaNor.dress.project.tool.control.combination.hrv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;
import com.beltaNor.dress.project.module.controller.beanUtil.BehaviorLabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The day HRV chart: heart rate, stress and fatigue over 24 hours, each point at its subscript
 * (minute of the day), on one axis from 0 to 150. Behaviour tags are shaded bands. Zero values
 * are not drawn; with the line not continuous it also breaks where more than 30 minutes pass
 * between points.
 */
public class MoreGraphView extends View {
    static final int DAY_MINUTES = 1440;
    /**
     * Values above TOP are clamped to the top edge.
     */
    static final int TOP = 150;
    List<BeanHrvDraw.HrvDrawRespsBean> dataList = new ArrayList<>();
    BeanHrvDraw.MaxMinBean maxMinBean;
    List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> behaviors = new ArrayList<>();
    boolean heartRateShow = true, stressShow = true, tiredShow = true;
    boolean maxMin = false, twoOperation = false;
    boolean brokenLineContinuous = true, lineGraph = true, showBehavior = true, externalBubble = false;
    /**
     * Index into dataList of the touched point, or -1 when no pointer is shown.
     */
    private int pointer = -1;
    private OnTouchEvent onTouchEvent;
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint seriesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    public MoreGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        seriesPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1_5));
        bandPaint.setColor(0x226B57FE);
    }

    private float plotWidth() {
        // Leaves room on the right for three-digit value labels plus a 4 px gap.
        return getWidth() - textPaint.measureText("000") - 4;
    }

    private float plotBottom() {
        // Leaves 1.5 text heights at the bottom for the hour labels.
        return getHeight() - textPaint.getTextSize() * 1.5f;
    }

    float minuteX(int minute) {
        // A minute maps linearly across the plot width; with a 720 px plot, minute 720 (noon)
        // lands at 360.
        return plotWidth() * minute / DAY_MINUTES;
    }

    float valueY(int value) {
        // With plotBottom 300, value 75 gives y 150 and value 200 is clamped to 0, the top.
        return plotBottom() - plotBottom() * Math.min(value, TOP) / TOP;
    }

    /**
     * Minute of the day of a "yyyy-MM-dd HH:mm:ss" time.
     */
    static int minuteOf(String time) {
        // Characters 11–12 are the hour and 14–15 the minute, so a time part of 08:30 gives 8 * 60
        // + 30 = 510.
        return Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid lines fall at 0, 50, 100 and 150. The label y is kept at least one text height down
        // so "150" is not cut off at the top.
        for (int v = 0; v <= TOP; v += 50) {
            canvas.drawLine(0, valueY(v), plotWidth(), valueY(v), gridPaint);
            canvas.drawText(String.valueOf(v), plotWidth() + 4, Math.max(textPaint.getTextSize(), valueY(v)), textPaint);
        }
        for (int hour = 0; hour <= 24; hour += 6) {
            // The "24:00" label would start at the right edge, so it is pulled left to fit inside
            // the plot.
            canvas.drawText(hour + ":00", Math.min(minuteX(hour * 60), plotWidth() - textPaint.measureText("24:00")), getHeight() - 2, textPaint);
        }
        if (showBehavior && behaviors != null) {
            // Behaviour label names are looked up by tag type, used as a list index.
            List<BehaviorLabel> labels = new BehaviorLabelUtils().getMap();
            for (BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean tag : behaviors) {
                float left = minuteX(minuteOf(tag.getTagStartTime()));
                canvas.drawRect(left, 0, minuteX(minuteOf(tag.getTagStopTime())), plotBottom(), bandPaint);
                canvas.drawText(labels.get(tag.getTagType()).getName(), left, textPaint.getTextSize(), textPaint);
            }
        }
        // The series are drawn in a fixed order, so fatigue lies over stress and stress over heart
        // rate.
        if (heartRateShow) {
            drawSeries(canvas, 0, R.color.color_FF8C00);
        }
        if (stressShow) {
            drawSeries(canvas, 1, R.color.color_1C84E8);
        }
        if (tiredShow) {
            drawSeries(canvas, 2, R.color.color_A26BFF);
        }
        if (pointer != -1) {
            canvas.drawLine(minuteX(dataList.get(pointer).getSubscript()), 0, minuteX(dataList.get(pointer).getSubscript()), plotBottom(), textPaint);
            if (externalBubble) {
                drawBubble(canvas, dataList.get(pointer));
            }
        }
    }

    /**
     * Series 0 is the heart rate, 1 the stress score, 2 the fatigue score.
     */
    static int value(BeanHrvDraw.HrvDrawRespsBean bean, int series) {
        return series == 0 ? bean.getRateAvg() : series == 1 ? bean.getStressScore() : bean.getBodyFatigueScore();
    }

    private void drawSeries(Canvas canvas, int series, int colorRes) {
        seriesPaint.setColor(getResources().getColor(colorRes));
        seriesPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // Subscript of the previous drawn point, or -1 at the start and after a zero value.
        int last = -1;
        for (BeanHrvDraw.HrvDrawRespsBean bean : dataList) {
            int v = value(bean, series);
            // A zero value is skipped and the next point starts a new subpath, which breaks the
            // line.
            if (v == 0) {
                last = -1;
                continue;
            }
            float x = minuteX(bean.getSubscript()), y = valueY(v);
            if (!lineGraph) {
                canvas.drawCircle(x, y, seriesPaint.getStrokeWidth(), seriesPaint);
            } else if (last == -1 || (!brokenLineContinuous && bean.getSubscript() - last > 30)) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            last = bean.getSubscript();
        }
        canvas.drawPath(path, seriesPaint);
        if (maxMin && maxMinBean != null) {
            // Each array holds max value, its minute, min value, its minute; the loop reads them
            // in pairs.
            int[] marks = series == 0 ? new int[]{maxMinBean.getMaxRateAvg(), maxMinBean.getMaxRateAvgIndex(), maxMinBean.getMinRateAvg(), maxMinBean.getMinRateAvgIndex()}
                    : series == 1 ? new int[]{maxMinBean.getMaxStressScore(), maxMinBean.getMaxStressScoreIndex(), maxMinBean.getMinStressScore(), maxMinBean.getMinStressScoreIndex()}
                    : new int[]{maxMinBean.getMaxBodyFatigueScore(), maxMinBean.getMaxBodyFatigueScoreIndex(), maxMinBean.getMinBodyFatigueScore(), maxMinBean.getMinBodyFatigueScoreIndex()};
            seriesPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < 4; i += 2) {
                canvas.drawCircle(minuteX(marks[i + 1]), valueY(marks[i]), seriesPaint.getStrokeWidth() * 2, seriesPaint);
                // The value label sits three stroke widths above its marker.
                canvas.drawText(String.valueOf(marks[i]), minuteX(marks[i + 1]), valueY(marks[i]) - seriesPaint.getStrokeWidth() * 3, seriesPaint);
            }
        }
    }

    private void drawBubble(Canvas canvas, BeanHrvDraw.HrvDrawRespsBean bean) {
        // The bubble shows HH:mm and then rate/stress/fatigue; subscript 510 shows as 08:30.
        String text = String.format("%02d:%02d  %d/%d/%d", bean.getSubscript() / 60, bean.getSubscript() % 60, bean.getRateAvg(), bean.getStressScore(), bean.getBodyFatigueScore());
        float size = textPaint.getTextSize();
        float w = textPaint.measureText(text) + size;
        // The bubble is centred on the point but kept inside the plot width.
        float left = Math.max(0, Math.min(plotWidth() - w, minuteX(bean.getSubscript()) - w / 2));
        canvas.drawRoundRect(new RectF(left, 0, left + w, size * 2), size / 2, size / 2, gridPaint);
        canvas.drawText(text, left + size / 2, size * 1.4f, textPaint);
    }

    /**
     * The point nearest to x.
     */
    int pointAt(float x) {
        // Linear scan; on equal distances the earlier point wins. The list must not be empty,
        // which onTouchEvent checks first.
        int nearest = 0;
        for (int i = 1; i < dataList.size(); i++) {
            if (Math.abs(minuteX(dataList.get(i).getSubscript()) - x) < Math.abs(minuteX(dataList.get(nearest).getSubscript()) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * With twoOperation on, a touch shows the pointer on the nearest point and reports 0; lifting
     * hides it and reports 1.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the pointer off or no data, the event gets default View handling.
        if (!twoOperation || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pointer = -1;
            if (onTouchEvent != null) {
                onTouchEvent.onTouchEvent(1);
            }
        } else {
            // State 0 is reported only on ACTION_DOWN; moves only update the pointer.
            if (event.getAction() == MotionEvent.ACTION_DOWN && onTouchEvent != null) {
                onTouchEvent.onTouchEvent(0);
            }
            pointer = pointAt(event.getX());
        }
        invalidate();
        return true;
    }

    public void setData(BeanHrvDraw beanHrvDraw) {
        // A null report or list becomes an empty list. The pointer is reset because the old index
        // may not exist in the new list.
        dataList = beanHrvDraw == null || beanHrvDraw.getHrvDrawResps() == null ? new ArrayList<BeanHrvDraw.HrvDrawRespsBean>() : beanHrvDraw.getHrvDrawResps();
        maxMinBean = beanHrvDraw == null ? null : beanHrvDraw.getMaxMin();
        pointer = -1;
        invalidate();
    }

    /**
     * This setter and the following flag setters do not redraw.
     */
    public void setHeartRateShow(boolean heartRateShow) {
        this.heartRateShow = heartRateShow;
    }

    public void setStressShow(boolean stressShow) {
        this.stressShow = stressShow;
    }

    public void setTiredShow(boolean tiredShow) {
        this.tiredShow = tiredShow;
    }

    /**
     * Marks the highest and lowest value of each shown series.
     */
    public void setMaxMin(boolean maxMin) {
        this.maxMin = maxMin;
    }

    /**
     * Turns the touch pointer on.
     */
    public void setTwoOperation(boolean twoOperation) {
        this.twoOperation = twoOperation;
    }

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public interface OnTouchEvent {
        /**
         * 0 when the pointer appears, 1 when it goes.
         */
        void onTouchEvent(int state);
    }
}
