/*
 * Draws an HRV trend chart as an Android view: three polylines for each day's max, min and
 * high-frequency RMSSD values on a fixed 0–100 vertical scale, date ticks along the bottom, a
 * colour legend along the top, and a touch pointer that opens a bubble with one day's values.
 * setData copies the list and asks for a redraw. onDraw derives paddings, slot width and plot
 * height from the size stored by onSizeChanged, then draws the grid (which also sets the vertical
 * pixels-per-unit), the lines, the legend and, while the pointer is open, the pointer.
 * dispatchTouchEvent turns touches into the pointer's x position and reports its opening and
 * closing to an optional listener.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.rmssdTrend.BeanRmssdTrend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * hrv
 */

public class HRVTendencyView extends View {
    private static final String TAG = "MoreGraphView";

    /**
     * View size in pixels, set in onSizeChanged; both stay 0 until the first layout, so any
     * drawing before that has no area.
     */
    private float height;
    private float width;

    /**
     * Solid light-grey stroke for the outer axes and the top and bottom horizontal grid lines.
     */
    private Paint linePaint = new Paint();
    /**
     * Same colour as linePaint but dashed (5 on, 5 off), used for the inner vertical and
     * horizontal grid lines.
     */
    private Paint lineWithinPaint = new Paint();
    /**
     * Legend text; its text size also sets the legend's vertical position.
     */
    private Paint labelPaint = new Paint();
    //是否显示数据的范围及最高 最低数值
    private boolean maxMin = true;
    //外界给予高度 心跳数值显示 折线 气泡框顶部留出的空白区域
    private float externalBubble = 0;
    //是否显示指示器
    private boolean openPointer = false;

    /**
     * Axis tick text (dates and y values); its text size feeds paddingBottom, externalBubble and
     * paddingRight in onDraw.
     */
    private Paint lineTextPaint = new Paint();
    /**
     * White text for the four lines inside the pointer bubble; its text size sets the bubble
     * height.
     */
    private Paint lineTextNamePaint = new Paint();

    /**
     * Bubble background: filled black at alpha 127 of 255, so about half transparent.
     */
    private Paint lineTextRectFPaint = new Paint();
    /**
     * Thin outlined stroke for the vertical pointer line.
     */
    private Paint pointPaint = new Paint();
    private Paint pointMaxMinPaint = new Paint();

    /**
     * Shared by the series lines, the single-point circles and the legend swatches; every caller
     * sets its colour right before drawing, so the colour left by one step never leaks into the
     * next.
     */
    private Paint heartRatePaint = new Paint();
    private boolean heartRateShow = true;  //是否显示心跳数值

    /**
     * Radius of the three circles drawn when only one data point exists, since a single point has
     * no line segment.
     */
    private float radius = getResources().getDimension(R.dimen.padding_3);
    //判断最大值
    private float dataMAX = 100;
    //通用跨度
    private float highMinScale = 20;
    //高度缩放的比例 每个数值所占的像素
    private float highZoom = 100;

    //底部右侧留出的空白区域
    private float paddingBottom = getResources().getDimension(R.dimen.padding_20);
    /**
     * Overwritten at the start of each onDraw, so these starting values only matter before the
     * first draw; paddingTop alone is never recomputed.
     */
    private float paddingRight = getResources().getDimension(R.dimen.padding_30);
    private float paddingTop = getResources().getDimension(R.dimen.padding_30);
    /**
     * Half a slot width; adding it to per_width * i puts point i at the centre of its slot rather
     * than on the slot's left edge.
     */
    private float excursionX;
    //每个点之间的宽度
    private float per_width = 1;
    /**
     * Vertical span of the plot from externalBubble down to height - paddingBottom, recomputed in
     * each onDraw.
     */
    private float drawHeight;
    private float drawWidth;
    //定义实际大刻度线条
    private int practicalLineWidthSize = 4;
    private int patternSize = 1;

    /**
     * Reference to the list last passed to setData, kept as given; drawing reads only dataList.
     */
    List<BeanRmssdTrend> beanHrvDraw;
    /**
     * The view's own list; setData clears it and copies the caller's items into it, so later
     * changes to the caller's list need another setData to show.
     */
    private List<BeanRmssdTrend> dataList = new ArrayList<>();
    //是否是点涂层
    private boolean isPoint = true;
    /**
     * Optional listener told 0 when the pointer opens and 1 when it closes.
     */
    private OnTouchEvent onTouchEvent;
    /**
     * Last x position of the pointer; initPointer clamps and snaps it to a point each draw.
     */
    private float startX = 0;
    public HRVTendencyView(Context context) {
        super(context);
        init();
    }

    public HRVTendencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HRVTendencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds every Paint from resources. setData calls it again, so any paint colour changed at
     * draw time returns to these defaults on each new data set.
     */
    private void init() {
        linePaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));

        lineWithinPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        lineWithinPaint.setAntiAlias(true);
        // Intervals {5, 5, 5, 5} give a 5 px dash and 5 px gap, starting 1 px into the pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        lineWithinPaint.setPathEffect(pathEffect);
        lineWithinPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));


        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.color_999999));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));

        lineTextPaint = new Paint();
        lineTextPaint.setColor(getResources().getColor(R.color.color_C0C0C0));
        lineTextPaint.setStyle(Paint.Style.FILL);
        lineTextPaint.setAntiAlias(true);
        lineTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        lineTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_2));

        lineTextNamePaint = new Paint();
        lineTextNamePaint.setStyle(Paint.Style.FILL);
        lineTextNamePaint.setAntiAlias(true);
        lineTextNamePaint.setColor(getResources().getColor(R.color.white));
        lineTextNamePaint.setStrokeWidth(2);
        lineTextNamePaint.setTextSize(getResources().getDimension(R.dimen.text_font_14));


        lineTextRectFPaint = new Paint();
        lineTextRectFPaint.setStrokeWidth(2);
        lineTextRectFPaint.setStyle(Paint.Style.FILL);
        lineTextRectFPaint.setColor(getResources().getColor(R.color.color_000000));
        lineTextRectFPaint.setAlpha(127);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_33));
        pointPaint.setColor(getResources().getColor(R.color.color_cccccc));
        pointPaint.setAntiAlias(true);

        pointMaxMinPaint = new Paint();
        pointMaxMinPaint.setStyle(Paint.Style.FILL);
        pointMaxMinPaint.setAntiAlias(true);
        pointMaxMinPaint.setColor(getResources().getColor(R.color.color_171717));
        pointMaxMinPaint.setTextSize(getResources().getDimension(R.dimen.text_font_13));

        heartRatePaint = new Paint();
        heartRatePaint.setAntiAlias(true);
        heartRatePaint.setStyle(Paint.Style.FILL);
        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
        heartRatePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
    }

    /**
     * Draws nothing for an empty list. The order of steps matters: initBackground must run before
     * initStrip because it sets highZoom, which initStrip uses to turn values into y positions.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.size() != 0) {

            //数据的范围大小 右侧的距离
            paddingRight = lineTextPaint.measureText(String.valueOf(dataMAX)) + getResources().getDimension(R.dimen.padding_2);

            paddingBottom = lineTextPaint.getTextSize() + getResources().getDimension(R.dimen.padding_7);
            // Each point gets an equal slot; with width 1000, paddingRight 40 and 4 points,
            // per_width is 240, excursionX 120, and points sit at x 120, 360, 600 and 840. A
            // single point gets the whole plot width, so excursionX puts it in the middle.
            if (dataList.size() != 1) {
                per_width = (width - paddingRight) / dataList.size();

            } else {
                //如果为头日，那就将一个折线点放在中间位置
                //应该是 宽度减掉Padding数据
                per_width = width - paddingRight;
            }
            excursionX = (width - paddingRight) / dataList.size() / 2f;

            // externalBubble is reset here on every draw, so a value given through
            // setExternalBubble is replaced by the next draw.
            externalBubble = lineTextPaint.getTextSize() / 2 + paddingTop;
            drawHeight = height - paddingBottom - externalBubble;
            initBackground(canvas);
            initStrip(canvas);
            initLabel(canvas);
            if (openPointer) {

                initPointer(canvas, startX);
            }

        }
    }

    /**
     * Draws a three-entry legend across the top: the min entry centred in the width, the max entry
     * to its left and the high-frequency entry to its right, each a short rounded bar followed by
     * its text. The bar colours match the series lines in initStrip.
     */
    private void initLabel(Canvas canvas) {
        String max = getContext().getString(R.string.max_value);
        String min = getContext().getString(R.string.min_value);
        String restHR = getContext().getString(R.string.high_frequency);
        float labelTextSize = labelPaint.getTextSize();
        // The bar's vertical centre, lineHeight, is half of 5/4 of the text size (5/8 of it),
        // which sits the bar around the middle of text whose baseline is at y = text size.
        float labelHeight = labelTextSize * 5f / 4f;
        float labelWidth = 0;
        float lineHeight = labelHeight / 2;
        // Width of the middle entry is its text plus a padding_5 gap plus the padding_10 bar;
        // centring that width puts the min bar's left edge at (width - labelWidth) / 2.
        float swatchLeft = (width - (labelPaint.measureText(min) + getResources().getDimension(R.dimen.padding_5) + getResources().getDimension(R.dimen.padding_10))) / 2;

        labelWidth = labelPaint.measureText(min) + getResources().getDimension(R.dimen.padding_5) + getResources().getDimension(R.dimen.padding_10);

        heartRatePaint.setColor(getResources().getColor(R.color.theme_color_g));
        canvas.drawRoundRect(new RectF(swatchLeft, lineHeight - (getResources().getDimension(R.dimen.padding_1)),
                        swatchLeft + getResources().getDimension(R.dimen.padding_10), lineHeight + (getResources().getDimension(R.dimen.padding_1))),
                getResources().getDimension(R.dimen.padding_1),
                getResources().getDimension(R.dimen.padding_1),
                heartRatePaint);
        canvas.drawText(min,
                swatchLeft + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_5),
                labelPaint.getTextSize(),
                labelPaint);


        // The max entry is placed so that it ends padding_14 before the left edge of the centred
        // min entry.
        swatchLeft = (width - labelWidth) / 2 - labelPaint.measureText(max) - getResources().getDimension(R.dimen.padding_5) -
                getResources().getDimension(R.dimen.padding_10) - getResources().getDimension(R.dimen.padding_14);

        heartRatePaint.setColor(getResources().getColor(R.color.color_ff6547));
        canvas.drawRoundRect(new RectF(swatchLeft, lineHeight - (getResources().getDimension(R.dimen.padding_1)),
                        swatchLeft + getResources().getDimension(R.dimen.padding_10), lineHeight + (getResources().getDimension(R.dimen.padding_1))),
                getResources().getDimension(R.dimen.padding_1),
                getResources().getDimension(R.dimen.padding_1),
                heartRatePaint);
        canvas.drawText(max,
                swatchLeft + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_5),
                labelPaint.getTextSize(),
                labelPaint);

        // The high-frequency entry starts padding_14 after the right edge of the centred min
        // entry.
        swatchLeft = (width + labelWidth) / 2 +
                getResources().getDimension(R.dimen.padding_14);

        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
        canvas.drawRoundRect(new RectF(swatchLeft, lineHeight - (getResources().getDimension(R.dimen.padding_1)),
                        swatchLeft + getResources().getDimension(R.dimen.padding_10), lineHeight + (getResources().getDimension(R.dimen.padding_1))),
                getResources().getDimension(R.dimen.padding_1),
                getResources().getDimension(R.dimen.padding_1),
                heartRatePaint);
        canvas.drawText(restHR,
                swatchLeft + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_5),
                labelPaint.getTextSize(),
                labelPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        Log.d(TAG, "drawPerStrip: per_width: " + per_width);
    }


    /**
     * Clamps the touch x to the plot's width, picks the slot under it and snaps to that slot's
     * centre. With per_width 240 and excursionX 120, x = 500 gives index 2 and a line at 600; x at
     * the right edge gives index 4, clamped to the last index 3. With one point the index stays 0
     * and the line goes to the middle.
     */
    private void initPointer(Canvas canvas, Float aFloat) {
        int index = 0;
        if (aFloat < 0) {
            aFloat = 0f;
        }
        if (aFloat >= (width - paddingRight)) {
            aFloat = width - paddingRight;
        }
        //点落在那一刻
        if (dataList.size() != 1) {
            index = (int) (aFloat / per_width);
            if (index >= dataList.size()) {
                index = dataList.size() - 1;
            }
            aFloat = index * per_width + excursionX;
        } else {
            aFloat = (width - paddingRight) / 2;
        }

        // The pointer line spans the full plot height, from externalBubble to externalBubble +
        // drawHeight.
        canvas.drawLine(aFloat, externalBubble, aFloat, externalBubble + drawHeight, pointPaint);
        scatterDiagramBubble(canvas, aFloat, index);
    }

    /**
     * Shows the date (MM.dd) and the three values of the picked day in a rounded box near the top
     * of the plot. The box is as wide as its widest line plus padding_32, centred on the pointer,
     * then shifted to stay between 0 and the plot's right edge; a null item draws no bubble.
     */
    private void scatterDiagramBubble(Canvas canvas, Float aFloat, int index) {
        BeanRmssdTrend beanHrvCase = dataList.get(index);
        if (beanHrvCase == null)
            return;

        String maxHRV = getContext().getString(R.string.max_value) + ": " + beanHrvCase.getMaxRmssdValue();
        String minHRV = getContext().getString(R.string.min_value) + ": " + beanHrvCase.getMinRmssdValue();
        String avgHRV = getContext().getString(R.string.high_frequency) + ": " + beanHrvCase.getHignHZRmssdValue();

        //显示月日
        int[] time = getTime(dataList.get(index).getDateTime());
        // Only month and day are shown, each padded to two digits, e.g. March 5 becomes "03.05".
        String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);

        float maxWidth = lineTextNamePaint.measureText(maxHRV);
        if ((maxWidth < lineTextNamePaint.measureText(minHRV))) {
            maxWidth = lineTextNamePaint.measureText(minHRV);
        }
        if ((maxWidth < lineTextNamePaint.measureText(avgHRV))) {
            maxWidth = lineTextNamePaint.measureText(avgHRV);
        }
        maxWidth = maxWidth + getResources().getDimension(R.dimen.padding_32);

        float rectLefet = aFloat - (maxWidth / 2);
        if (rectLefet < 0) {
            rectLefet = 0;
        }
        if ((rectLefet + maxWidth > (width - paddingRight))) {
            rectLefet = (width - paddingRight) - maxWidth;
        }
        // Box height fits four text lines with padding_2 between them, plus padding_24 split above
        // and below.
        float rectBottom = lineTextNamePaint.getTextSize() * 4 + getResources().getDimension(R.dimen.padding_24) + getResources().getDimension(R.dimen.padding_2) * 3;

        canvas.drawRoundRect(new RectF(rectLefet,
                        externalBubble + getResources().getDimension(R.dimen.padding_10),
                        rectLefet + maxWidth,
                        externalBubble + getResources().getDimension(R.dimen.padding_10) + rectBottom),
                getResources().getDimension(R.dimen.padding_6),
                getResources().getDimension(R.dimen.padding_6),
                lineTextRectFPaint);
        canvas.drawText(dateText,
                getResources().getDimension(R.dimen.padding_16) + rectLefet,
                externalBubble + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_12) + lineTextNamePaint.getTextSize(),
                lineTextNamePaint);
        // Each following line moves down one text size plus one padding_2, so the four baselines
        // are evenly spaced inside the box.
        canvas.drawText(maxHRV,
                getResources().getDimension(R.dimen.padding_16) + rectLefet,
                externalBubble + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_12) + getResources().getDimension(R.dimen.padding_2) * 1 + lineTextNamePaint.getTextSize() * 2,
                lineTextNamePaint);
        canvas.drawText(minHRV,
                getResources().getDimension(R.dimen.padding_16) + rectLefet,
                externalBubble + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_12) + getResources().getDimension(R.dimen.padding_2) * 2 + lineTextNamePaint.getTextSize() * 3,
                lineTextNamePaint);
        canvas.drawText(avgHRV,
                getResources().getDimension(R.dimen.padding_16) + rectLefet,
                externalBubble + getResources().getDimension(R.dimen.padding_10) + getResources().getDimension(R.dimen.padding_12) + getResources().getDimension(R.dimen.padding_2) * 3 + lineTextNamePaint.getTextSize() * 4,
                lineTextNamePaint);
    }

    /**
     * 描条
     */
    private void initStrip(Canvas canvas) {
        // Draws the three series. A value v sits at y = (height - paddingBottom) - v * highZoom;
        // since highZoom is drawHeight / 100 here, v = 0 lands on the bottom line and v = 100 on
        // the top line at externalBubble.
        if (dataList.size() == 0)
            return;
        float excursion = excursionX;
        for (int i = 0; i < dataList.size(); i++) {
            BeanRmssdTrend beanHrvCase = dataList.get(i);
            // One point cannot make a segment, so it is drawn as three circles at the centre slot
            // instead.
            if (dataList.size() == 1 && i == 0) {
                float excursionSin = excursion;
                float heightMax = (float) ((height - paddingBottom) - (beanHrvCase.getMaxRmssdValue() * highZoom));
                heartRatePaint.setColor(getResources().getColor(R.color.color_ff6547));

                canvas.drawCircle(excursionSin, heightMax, radius, heartRatePaint);
                float heightMin = (float) ((height - paddingBottom) - (beanHrvCase.getMinRmssdValue() * highZoom));
                heartRatePaint.setColor(getResources().getColor(R.color.theme_color_g));
                canvas.drawCircle(excursionSin, heightMin, radius, heartRatePaint);

                float heightAvrg = (float) ((height - paddingBottom) - (beanHrvCase.getHignHZRmssdValue() * highZoom));
                heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
                canvas.drawCircle(excursionSin, heightAvrg, radius, heartRatePaint);

            } else if (i > 0) {
                heartRatePaint.setColor(getResources().getColor(R.color.color_ff6547));
                canvas.drawLine(per_width * (i - 1) + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i - 1).getMaxRmssdValue() * highZoom)),
                        per_width * i + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i).getMaxRmssdValue() * highZoom)),
                        heartRatePaint);

                heartRatePaint.setColor(getResources().getColor(R.color.theme_color_g));
                canvas.drawLine(per_width * (i - 1) + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i - 1).getMinRmssdValue() * highZoom)),
                        per_width * i + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i).getMinRmssdValue() * highZoom)),
                        heartRatePaint);

                heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
                canvas.drawLine(per_width * (i - 1) + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i - 1).getHignHZRmssdValue() * highZoom)),
                        per_width * i + excursionX,
                        (float) ((height - paddingBottom) - (dataList.get(i).getHignHZRmssdValue() * highZoom)),
                        heartRatePaint);

            }
        }
    }

    /**
     * Draws the frame, the vertical date ticks and the horizontal value grid, and sets highZoom on
     * the way.
     */
    private void initBackground(Canvas canvas) {
//X轴刻度
        //明确第一刻度线的头点
        float excursion = excursionX;
        //画最外层的两个线 轴线
        canvas.drawLine(0, externalBubble, 0, height - paddingBottom, linePaint);

        canvas.drawLine(width - paddingRight, externalBubble, width - paddingRight, height - paddingBottom, linePaint);

        //当前数据list大小已经小于比预测的大刻度了
        int roughStripPart = practicalLineWidthSize;
        // Up to four tick intervals; fewer points use one interval per gap (size - 1), and a
        // single point uses 1.
        if (dataList.size() < (practicalLineWidthSize)) {
            if ((dataList.size() > 1)) {
                roughStripPart = dataList.size() - 1;
            } else {
                roughStripPart = dataList.size();
            }
        }

        //计算大刻度跨度
        int roughScale = (dataList.size() - 1) / roughStripPart;

        int actualScale = roughScale;
        //对实际大刻度数进行修正
        if ((dataList.size() - 1) % roughStripPart != 0) {
            actualScale++;
        }
        for (int i = 0; i < roughStripPart + 1; i++) {
            if (i == 0) {
                //绘制首个刻度时间
                //获取第一个数据的时间字符串
                int[] time = getTime(dataList.get(0).getDateTime());

                // The first date is centred on point 0 but pushed to x = 0 if it would start off
                // the left edge; for a single point it is centred in the plot.
                if (dataList.size() != 1) {
                    String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    //如果绘出去了，那么就从0开始
                    float date = excursion - lineTextPaint.measureText(dateText) / 2;
                    if (date < 0) {
                        date = 0;
                    }
                    canvas.drawText(dateText, date, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                } else {
                    String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    float textSize = lineTextPaint.measureText(dateText);
                    canvas.drawText(dateText, (width - paddingRight - textSize) / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            } else if (i * actualScale == dataList.size() - 1) {
                //画刻度线

                canvas.drawLine(excursion, externalBubble, excursion, height - paddingBottom, lineWithinPaint);
                //刻度时间
                if (dataList.size() != 1 && i * actualScale <= dataList.size() - 1) {
                    int[] time = getTime(dataList.get(i * actualScale).getDateTime());
                    String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    canvas.drawText(dateText,
                            excursion - lineTextPaint.measureText(dateText) / 2,
                            height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                } else {
                    int[] time = getTime(dataList.get(0).getDateTime());
                    String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    float textSize = lineTextPaint.measureText(dateText);

                    canvas.drawText(dateText, (width - paddingRight - textSize) / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }

            } else if (i * actualScale < dataList.size() - 1) {
                //普通刻度
                //画刻度线
                canvas.drawLine(excursion, externalBubble, excursion, height - paddingBottom, lineWithinPaint);
                //刻度时间
                if (dataList.size() != 1) {
                    int[] time = getTime(dataList.get(i * actualScale).getDateTime());
                    String dateText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    canvas.drawText(dateText,
                            excursion - lineTextPaint.measureText(dateText) / 2,
                            height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            } else
                break;
            // Moves to the next tick's x: actualScale slots further right.
            excursion += (actualScale * per_width);
        }

//Y轴刻度
        int actualScaleY = (int) (dataMAX / highMinScale);
        //总高度/实际增加数 就是系数
        highZoom = drawHeight / (highMinScale * (actualScaleY));

        float ordinate = 0;
        // Labels run from the top down: getOrdinate(5 - i) gives 100, 80, 60, 40, 20, 0. The top
        // and bottom lines are solid, the ones between dashed, and each label is moved down half a
        // text size so it sits centred on its line.
        for (int i = 0; i < actualScaleY + 1; i++) {
            String y = getOrdinate(actualScaleY - i);

            float textSize = lineTextPaint.getTextSize();
            if (i == 0) {
                canvas.drawLine(0, externalBubble + ordinate, width - paddingRight, externalBubble + ordinate, linePaint);
                canvas.drawText(y, width - paddingRight + getResources().getDimension(R.dimen.padding_5), externalBubble + ordinate + textSize / 2, lineTextPaint);

            } else if (i == actualScaleY) {

                canvas.drawLine(0, externalBubble + ordinate, width - paddingRight, externalBubble + ordinate, linePaint);
                canvas.drawText(y, width - paddingRight + getResources().getDimension(R.dimen.padding_5), externalBubble + ordinate + textSize / 2, lineTextPaint);

            } else {
                //普通刻度
                //画刻度线
                canvas.drawLine(0, externalBubble + ordinate, width - paddingRight, externalBubble + ordinate, lineWithinPaint);
                canvas.drawText(y, width - paddingRight + getResources().getDimension(R.dimen.padding_5), externalBubble + ordinate + textSize / 2, lineTextPaint);

            }
            ordinate += highZoom * highMinScale;
        }


    }


    //矫正的排期段x坐标
    private float rectifyX(int i) {
        int i1 = i * dataList.size();
        int i2 = i1 / dataList.size();
        float i3 = i2 * (width - paddingRight);
        float rectifyX = i3 / dataList.size();
        return rectifyX;
    }

    /**
     * Redraws with the current list; call setData instead to change the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }


    /**
     * Value label for grid step i: 20 * i cut to an int, e.g. i = 3 gives "60".
     */
    private String getOrdinate(int i) {
        float G = (highMinScale * i);
        int g = (int) (G);
        return String.valueOf(g);
    }

    public boolean isHeartRateShow() {
        return heartRateShow;
    }

    public void setHeartRateShow(boolean heartRateShow) {
        this.heartRateShow = heartRateShow;
    }

    public boolean isMaxMin() {
        return maxMin;
    }

    public void setMaxMin(boolean maxMin) {
        this.maxMin = maxMin;
    }

    public float getExternalBubble() {
        return externalBubble;
    }

    public void setExternalBubble(float externalBubble) {
        this.externalBubble = externalBubble;
    }

    public HRVTendencyView.OnTouchEvent getOnTouchEvent() {
        return onTouchEvent;
    }

    public void setOnTouchEvent(HRVTendencyView.OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    /**
     * When isPoint is false, returns the result of View.onTouchEvent. Otherwise it takes every
     * event: a down inside the plot opens the pointer and reports 0; a move inside the plot
     * updates the x, reporting 0 only if the pointer was not yet open; up or cancel closes it and
     * reports 1. Moves outside the plot leave the last x in place.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isPoint) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (dataList.size() != 0 && getValid(event)) {
                        openPointer = true;
                        if (onTouchEvent != null) {
                            onTouchEvent.onTouchEvent(0);
                        }
                        // The cast drops the fraction, but the next step sets the exact x anyway.
                        startX = (int) event.getX();
                        //手指的X坐标
                        if (dataList.size() != 0) {
                            startX = event.getX();
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (dataList.size() != 0) {

                        if (getValid(event)) {
                            if (!openPointer) {
                                if (onTouchEvent != null) {
                                    onTouchEvent.onTouchEvent(0);
                                }
                            }
                            openPointer = true;
                            //手指的X坐标
                            startX = event.getX();
                            invalidate();
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    if (dataList.size() != 0) {

                        openPointer = false;
                        if (onTouchEvent != null) {
                            onTouchEvent.onTouchEvent(1);
                        }
                        invalidate();

                    }

                    break;
            }

            return true;
        }
    }
    //模拟按下，显示指示器
    public void motionEventDown(float aFloat,float aFloat2) {


        if (dataList.size() != 0) {
            openPointer = true;
            if (onTouchEvent != null) {
                onTouchEvent.onTouchEvent(0);
            }
            startX =aFloat;
            //手指的X坐标
            if (dataList.size() != 0) {
                startX = aFloat;
                invalidate();
            }
        }
    }

    /**
     * A touch counts only if it is left of the y-label column and between the top line and the
     * bottom axis. The left edge is not tested; initPointer clamps a negative x to 0.
     */
    private boolean getValid(MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        boolean v = true;
        if (pointX > width - paddingRight) {
            v = false;
        } else if (pointY > height - paddingBottom) {
            v = false;
        } else if (pointY < externalBubble) {
            v = false;
        }
        return v;
    }

    public int getPatternSize() {
        return patternSize;
    }

    public void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    /**
     * A null list empties the chart. Paints are rebuilt and a redraw is requested.
     */
    public void setData(List<BeanRmssdTrend> beanHrvDraw) {
        this.beanHrvDraw = beanHrvDraw;
        if (beanHrvDraw == null) {
            dataList.clear();
        } else {
            dataList.clear();
            dataList.addAll(beanHrvDraw);
        }
        init();
        invalidate();
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    //获取发生时间
    public int[] getTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = sdf.parse(str, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    //小于条件值时前面补零
    public static String zeroize(int originalValue, int conditionValue) {
        if (originalValue < conditionValue) {
            return "0" + originalValue;
        }
        return originalValue + "";
    }

    /**
     * Told 0 when the pointer opens (touch down, first valid move, or motionEventDown) and 1 when
     * a touch ends or is cancelled.
     */
    public interface OnTouchEvent {
        void onTouchEvent(int i);
    }
}
