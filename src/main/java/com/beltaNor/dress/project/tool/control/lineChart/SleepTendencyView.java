/*
 * Draws a stacked bar chart of sleep per day, one column per BeanSleepTrend item with deep, light
 * and REM segments stacked from the bottom up, dates under the columns, a value scale on the right
 * and a legend along the top. setData copies the items, finds the largest daily total and picks
 * the tick spacing. onDraw then derives the layout from the current size and calls initBackground,
 * initStrip, initLabel and, while a finger is down, initPointer. initBackground has to run before
 * initStrip because it recomputes highZoom, the pixels-per-unit factor the bars use. Touches
 * inside the plot set openPointer and startX, report 0 or 1 to the OnTouchEvent listener and
 * redraw, so a vertical line and a tooltip follow the finger.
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
import com.beltaNor.dress.project.module.business.item.sleepTrend.BeanSleepTrend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 睡眠趋势柱状图
 */
public class SleepTendencyView extends View {

    /**
     * 手指点击接口
     */
    private OnTouchEvent onTouchEvent;
    /**
     * LOG TAG
     */
    private static final String TAG = "MoreGraphView";
    /**
     * 横线画笔
     */
    private Paint linePaint = new Paint();
    /**
     * 横线内部画笔
     */
    private Paint lineWithinPaint = new Paint();

    /**
     * Paint for the legend text at the top; init replaces this instance with a configured one.
     */
    private Paint labelPaint = new Paint();
    /**
     * 有无最大最小值
     */
    private boolean maxMin = true;
    /**
     * 控件宽
     */
    private float width;
    /**
     * 控件高
     */
    private float height;
    /**
     * 外在气泡
     */
    private float externalBubble = 0;
    /**
     * 当前是否手指按到控件
     */
    private boolean openPointer = false;
    /**
     * 横向坐标轴的X轴画笔
     */
    private Paint lineTextPaint = new Paint();
    /**
     * 气泡内TEXT画笔(名称)
     */
    private Paint lineTextNamePaint = new Paint();
    /**
     * 气泡背景画笔
     */
    private Paint lineTextRectFPaint = new Paint();
    /**
     * 任意点竖线画笔
     */
    private Paint pointPaint = new Paint();
    /**
     * 最大最小值圆点画笔
     */
    private Paint pointMaxMinPaint = new Paint();
    /**
     * 柱状图画笔
     */
    private Paint heartRatePaint = new Paint();

    /**
     * When false, drawPerStrip draws nothing, so only the grid, dates, legend and pointer appear.
     */
    private boolean heartRateShow = true;
    /**
     * 最大最小点的半径
     */
    private float radius = getResources().getDimension(R.dimen.padding_3);
    /**
     * 柱状图宽度
     */
    private float histogramWidth = getResources().getDimension(R.dimen.padding_6);
    /**
     * 数据最大值
     */
    private float dataMAX = 170;
    /**
     * 纵坐标刻度间距
     */
    private float highMinScale = 60;
    /**
     * 纵坐标每单位对应的像素
     */
    private float highZoom = 180;
    /**
     * 底部距离
     */
    private float paddingBottom = getResources().getDimension(R.dimen.padding_20);
    /**
     * 右侧距离
     */
    private float paddingRight = getResources().getDimension(R.dimen.padding_30);
    /**
     * UI每个宽度
     */
    private float per_width = 1;

    /**
     * Reference to the last list given to setData; drawing reads the dataList copy instead.
     */
    List<BeanSleepTrend> beanHrvDraw;
    /**
     * 每个X轴显示时间数量
     */
    private int practicalLineWidthSize = 4;
    /**
     * 柱状图样式
     */
    private int patternSize = 1;

    /**
     * Items that are drawn, one column each in list order; while empty, onDraw returns before
     * drawing anything.
     */
    private List<BeanSleepTrend> dataList = new ArrayList<>();
    /**
     * 绘制区域高度
     */
    private float drawHeight;
    /**
     * 绘制区域宽度
     */
    private float drawWidth;
    /**
     * 顶部距离
     */
    private float paddingTop = getResources().getDimension(R.dimen.padding_40);
    /**
     * 是否开启任意点(点击、长按之类的)
     */
    private boolean isPoint = true;
    /**
     * 坐标偏移量
     */
    private float excursionX;

    /**
     * X position of the latest touch in view pixels; onDraw passes it to initPointer to pick the
     * highlighted column.
     */
    private float startX = 0f;

    /**
     * Every constructor calls init so the paints are set up before the first draw.
     */
    public SleepTendencyView(Context context) {
        super(context);
        init();
    }

    public SleepTendencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SleepTendencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets colour, stroke, style and text size on each paint from resources; setData calls it
     * again, so it must stay free of side effects beyond paint setup.
     */
    private void init() {
        linePaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        lineWithinPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        lineWithinPaint.setAntiAlias(true);
        // Dash intervals of 5 on, 5 off with phase 1, used for the inner grid lines so they look
        // lighter than the solid outer ones.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);//第一个数表示实线长多少,第二个数表示虚线空格多长
        lineWithinPaint.setPathEffect(dashPathEffect);
        lineWithinPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        lineTextPaint = new Paint();
        lineTextPaint.setColor(getResources().getColor(R.color.color_C0C0C0));
        lineTextPaint.setStyle(Paint.Style.FILL);//画笔属性是实心圆
        lineTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        lineTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        lineTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_2));
        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.color_999999));
        labelPaint.setStyle(Paint.Style.FILL);//画笔属性是实心圆
        labelPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        labelPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));

        lineTextNamePaint = new Paint();
        lineTextNamePaint.setStyle(Paint.Style.FILL);//画笔属性是实心圆
        lineTextNamePaint.setAntiAlias(true);// 设置画笔的锯齿效果
        lineTextNamePaint.setColor(getResources().getColor(R.color.white));
        lineTextNamePaint.setStrokeWidth(2);
        lineTextNamePaint.setTextSize(getResources().getDimension(R.dimen.text_font_14));
        lineTextRectFPaint = new Paint();
        lineTextRectFPaint.setStrokeWidth(2);
        lineTextRectFPaint.setStyle(Paint.Style.FILL);//画笔属性是实心圆
        lineTextRectFPaint.setColor(getResources().getColor(R.color.color_000000));
        // Alpha 127 of 255 makes the tooltip background roughly half transparent over the bars.
        lineTextRectFPaint.setAlpha(127);

        //任意点竖线画笔
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_33));
        pointPaint.setColor(getResources().getColor(R.color.color_cccccc));
        pointPaint.setAntiAlias(true);// 设置画笔的锯齿效果

        //最大最小值画笔
        pointMaxMinPaint = new Paint();
        pointMaxMinPaint.setStyle(Paint.Style.FILL);//画笔属性是实心圆
        pointMaxMinPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        pointMaxMinPaint.setColor(getResources().getColor(R.color.color_171717));
        pointMaxMinPaint.setTextSize(getResources().getDimension(R.dimen.text_font_13));
        //柱状图画笔
        heartRatePaint = new Paint();
        heartRatePaint.setAntiAlias(true);
        heartRatePaint.setStyle(Paint.Style.FILL);
        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
        heartRatePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.size() == 0) {
            return;
        }
        // Reserves room on the right for scale labels, measured from the text of dataMAX as a
        // float (for example "170.0") plus a small gap.
        paddingRight = lineTextPaint.measureText(String.valueOf(dataMAX)) + getResources().getDimension(R.dimen.padding_2);
        // Reserves room at the bottom for one line of date text plus a gap.
        paddingBottom = lineTextPaint.getTextSize() + getResources().getDimension(R.dimen.padding_7);
        // Column slot width, e.g. width 1000, paddingRight 40 and 8 items give 120 px per slot;
        // excursionX is half of it (60) so bars and date lines sit at slot centres.
        per_width = (width - paddingRight) / (float) dataList.size();
        excursionX = ((width - paddingRight) / (float) dataList.size()) / 2;
        // Top margin is paddingTop plus half a text height, so the top scale label, centred on the
        // top grid line, stays inside the view.
        externalBubble = lineTextPaint.getTextSize() / 2 + paddingTop;
        // Height between the top grid line and the bar baseline; initBackground divides it into
        // scale intervals.
        drawHeight = height - paddingBottom - externalBubble;
        // 绘制背景线(根据原点位置)
        initBackground(canvas);
        // 绘制柱状图
        initStrip(canvas);
        //绘制图例
        initLabel(canvas);
        // 手指按下时绘制任意点
        if (openPointer) {
            // Drawn last so the pointer line and tooltip cover the bars and grid.
            initPointer(canvas, startX);
        }
    }

    /**
     * Lays out three legend entries, each a coloured square followed by its text: light sleep
     * centred on the view, deep sleep to its left and REM to its right, each side separated by
     * padding_16.
     */
    private void initLabel(Canvas canvas) {
        String deep_sleep=getContext().getString(R.string.depth_sleep);
        String light_sleep=getContext().getString(R.string.shallow_sleep);
        String rem_sleep=getContext().getString(R.string.rem);
        float textSize=getResources().getDimension(R.dimen.padding_6);
        float x2 = textSize;
        // Square top so that the square is vertically centred in a band 1.25 times the label text
        // size; the text baseline is at one text size from the top.
        float y = (labelPaint.getTextSize()*5/4-x2)/2;
        // Full width of the centred entry: square, padding_7 gap and text; x centres it in the
        // whole view width.
        float rectF2 = labelPaint.measureText(light_sleep)+textSize+getResources().getDimension(R.dimen.padding_7);
        float x=(width-rectF2)/2;
        // heartRatePaint is shared with the bars; drawPerStrip sets its colour before every
        // segment, so changing it here does not leak into the chart.
        heartRatePaint.setColor(getResources().getColor(R.color.color_8170ff));//浅睡眠
        RectF rectF= new RectF(x, y,x+ x2,y+ x2);
        canvas.drawRoundRect(rectF, 0, 0, heartRatePaint);
        canvas.drawText(light_sleep,rectF.right+getResources().getDimension(R.dimen.padding_7), labelPaint.getTextSize(), labelPaint);

        float rectF1 = labelPaint.measureText(deep_sleep)+textSize+getResources().getDimension(R.dimen.padding_7);
        // Deep-sleep entry ends padding_16 left of the centred entry, so its left edge is found by
        // subtracting its own measured width.
        float x1 = ((width-rectF2)/2)-rectF1-getResources().getDimension(R.dimen.padding_16);
        heartRatePaint.setColor(getResources().getColor(R.color.color_422FD0));//深睡眠
        RectF rectF1r= new RectF(x1, y,x1+ x2,y+ x2);
        canvas.drawRoundRect(rectF1r, 0, 0, heartRatePaint);
        canvas.drawText(deep_sleep,rectF1r.right+getResources().getDimension(R.dimen.padding_7), labelPaint.getTextSize(), labelPaint);

        float rectF3 = labelPaint.measureText(rem_sleep)+textSize+getResources().getDimension(R.dimen.padding_7);
        // REM entry starts padding_16 right of the centred entry's right edge.
        float x3 = ((width+rectF2)/2)+getResources().getDimension(R.dimen.padding_16);
        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));//REM睡眠
        RectF rectF2r= new RectF(x3, y,x3+ x2,y+ x2);
        canvas.drawRoundRect(rectF2r, 0, 0, heartRatePaint);
        canvas.drawText(rem_sleep,rectF2r.right+getResources().getDimension(R.dimen.padding_7), labelPaint.getTextSize(), labelPaint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the size is stored here; padding, column width and plot height are recomputed from
        // it in each onDraw.
        height = h;
        width = w;

        // per_width printed here still holds the value from the previous draw, not one based on
        // the new size.
        Log.d(TAG, "drawPerStrip: per_width: " + per_width);
    }

    /**
     * 任意点的绘制
     *
     * @param canvas   画布
     * @param position 位置
     */
    private void initPointer(final Canvas canvas, Float position) {
        //过滤非法点
        if (position < 0) return;
        // Touches right of the plot are ignored; since per_width is the plot width divided by the
        // item count, x below the plot edge yields an index below the item count.
        if (position >= width - paddingRight) return;
        if (dataList.size() == 0) return;
        // Column index is x divided by the slot width, truncated, e.g. x 250 with per_width 120
        // gives column 2, whose line is drawn at 2 × 120 + 60 = 300.
        int mHighLightIndex = (int) (position / per_width);
        //计算
        Float poSingle_per_width = per_width * mHighLightIndex + excursionX;
        // Vertical line spans from the top grid line to the bar baseline.
        canvas.drawLine(poSingle_per_width, externalBubble, poSingle_per_width, externalBubble + drawHeight, pointPaint);
        scatterDiagramBubble(canvas, poSingle_per_width, mHighLightIndex);
    }

    private void scatterDiagramBubble(Canvas canvas, Float momentum, int position) {
        // Builds a tooltip for one column: the date on the first row, then deep, light and REM
        // values with their names.
        BeanSleepTrend beanHrvDraw=dataList.get(position);

        String deep_sleep = getContext().getString(R.string.depth_sleep)+ ": " + beanHrvDraw.getDeepSleep();
        String light_sleep = getContext().getString(R.string.shallow_sleep)+ ": " + beanHrvDraw.getLightSleep();
        String rem_sleep = getContext().getString(R.string.rem)+ ": " + beanHrvDraw.getRemSleep();
        // Tooltip width follows the widest of the three value lines; the date line is not
        // measured, and padding_32 adds 16 on each side.
        float Calculate=lineTextNamePaint.measureText(deep_sleep);
        if (Calculate<lineTextNamePaint.measureText(light_sleep)){ Calculate=lineTextNamePaint.measureText(light_sleep);}
        if (Calculate<lineTextNamePaint.measureText(rem_sleep)){ Calculate=lineTextNamePaint.measureText(rem_sleep);}
        int[] time = getTime(dataList.get(position).getDateTime());
        // Month and day, each padded to two digits and joined by a dot, e.g. month 3 day 7 gives
        // "03.07".
        String date = zeroize(time[1], 10) + "." + zeroize(time[2], 10);

        float x11 = Calculate + getResources().getDimension(R.dimen.padding_32);
        // Height holds four text rows, padding_12 above the first baseline and padding_12 below,
        // and three padding_2 row gaps.
        RectF rectF11 = new RectF(momentum - (x11 / 2), externalBubble + getResources().getDimension(R.dimen.padding_10),
                momentum + (x11 / 2), externalBubble + getResources().getDimension(R.dimen.padding_10) + lineTextNamePaint.getTextSize() * 4 + getResources().getDimension(R.dimen.padding_24) + getResources().getDimension(R.dimen.padding_2) * 3);
        // Keeps the tooltip inside the plot by shifting it, not shrinking it; the right check runs
        // second, so a tooltip wider than the plot ends up aligned right with a negative left.
        if (rectF11.left < 0) {
            rectF11.left = 0;
            rectF11.right = x11;
        }
        if (rectF11.right > width - paddingRight) {
            rectF11.right = width - paddingRight;
            rectF11.left = rectF11.right - x11;
        }
        // 内容矩形
        canvas.drawRoundRect(rectF11,
                getResources().getDimension(R.dimen.padding_6),
                getResources().getDimension(R.dimen.padding_6),
                lineTextRectFPaint);
        //时间
        canvas.drawText(date, rectF11.left + getResources().getDimension(R.dimen.padding_16),
                rectF11.top + getResources().getDimension(R.dimen.padding_12)
                        + lineTextNamePaint.getTextSize(), lineTextNamePaint);
        //深睡眠
        canvas.drawText(deep_sleep, rectF11.left + getResources().getDimension(R.dimen.padding_16),
                rectF11.top + getResources().getDimension(R.dimen.padding_12)
                        + getResources().getDimension(R.dimen.padding_2)*1
                        + lineTextNamePaint.getTextSize() * 2,
                lineTextNamePaint);
        //浅睡眠
        canvas.drawText(light_sleep, rectF11.left + getResources().getDimension(R.dimen.padding_16),
                rectF11.top + getResources().getDimension(R.dimen.padding_12)
                        + getResources().getDimension(R.dimen.padding_2)*2
                        + lineTextNamePaint.getTextSize() * 3,
                lineTextNamePaint);
        //REM睡眠
        canvas.drawText(rem_sleep, rectF11.left + getResources().getDimension(R.dimen.padding_16),
                rectF11.top + getResources().getDimension(R.dimen.padding_12) +
                        getResources().getDimension(R.dimen.padding_2) * 3 + lineTextNamePaint.getTextSize() * 4,
                lineTextNamePaint);
    }

    /**
     * 绘制所有柱状图点
     *
     * @param canvas 画布
     */
    private void initStrip(Canvas canvas) {
        if (dataList.size() == 0) return;
        // Draws columns in list order; index i is centred at excursionX + i × per_width.
        for (int i = 0; i < dataList.size(); i++) {
            drawPerStrip(canvas, i);
        }
    }

    /**
     * 单个柱状图的绘制
     *
     * @param canvas   画布图
     * @param position 位置
     */
    private void drawPerStrip(Canvas canvas, int position) {
        canvas.save();
        BeanSleepTrend bean = dataList.get(position);
        if (heartRateShow) {
            // Screen y grows downward, so a segment top is the baseline minus value × highZoom,
            // e.g. baseline 500, highZoom 2 and deep 60 give top 380.
            float top = (height - paddingBottom - (bean.getDeepSleep() * highZoom));
            heartRatePaint.setColor(getResources().getColor(R.color.color_422FD0));
            // Bar of width histogramWidth centred on the column's slot centre.
            RectF rectF = new RectF(excursionX + position * per_width - histogramWidth / 2,
                    top,
                    excursionX + (position * per_width) + histogramWidth / 2,
                    height - paddingBottom);
            canvas.drawRoundRect(rectF, 0, 0, heartRatePaint);

            // Light sleep is stacked directly on top of the deep segment, starting at its top
            // edge.
            float top1 = top - (bean.getLightSleep() * highZoom);
            heartRatePaint.setColor(getResources().getColor(R.color.color_8170ff));
            RectF rectF1 = new RectF(excursionX + position * per_width - histogramWidth / 2,
                    top1,
                    excursionX + (position * per_width) + histogramWidth / 2,
                    top);
            canvas.drawRoundRect(rectF1, 0, 0, heartRatePaint);

            // REM sits on top, so the full bar height is (deep + light + REM) × highZoom, which is
            // why setData scales the axis by that sum.
            float top2 = top1 - (bean.getRemSleep() * highZoom);
            heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
            RectF rectF2 = new RectF(excursionX + position * per_width - histogramWidth / 2,
                    top2,
                    excursionX + (position * per_width) + histogramWidth / 2,
                    top1);
            canvas.drawRoundRect(rectF2, 0, 0, heartRatePaint);
        }
    }

    /**
     * 坐标系绘制
     *
     * @param canvas 画布
     */
    private void initBackground(Canvas canvas) {
        // 横坐标（时间）轴文字
        float mData = excursionX;
        // Solid vertical lines at the left edge and at the right edge of the plot, before the
        // scale labels.
        canvas.drawLine(0, externalBubble, 0, height - paddingBottom, linePaint);
        canvas.drawLine(width - paddingRight, externalBubble, width - paddingRight, height - paddingBottom, linePaint);
        // step is the number of date labels, at most practicalLineWidthSize (4); count is items
        // per label, rounded up, e.g. 10 items give step 4, count 3 and labels at items 0, 3, 6,
        // 9.
        int step = dataList.size() < practicalLineWidthSize ? dataList.size() : practicalLineWidthSize;
        int count = dataList.size() / step;
        if ((dataList.size() % step) != 0) {
            ++count;
        }
        for (int i = 0; i < step; i++) {
            // A single item puts its date centred under the plot; otherwise the first date is
            // centred on column 0 but moved right so it does not start before x 0.
            if (i == 0) {
                canvas.drawLine(mData, externalBubble, mData, height - paddingBottom, lineWithinPaint);
                int[] StringArray = getTime(dataList.get(0).getDateTime());
                if (dataList.size() == 1) {
                    String dmValue = zeroize(StringArray[1], 10) + "." + zeroize(StringArray[2], 10);
                    float textWidth = lineTextPaint.measureText(dmValue);
                    canvas.drawText(dmValue, (width - paddingRight - textWidth) / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                } else {
                    String dmValue = zeroize(StringArray[1], 10) + "." + zeroize(StringArray[2], 10);
                    float halfTextWidth = lineTextPaint.measureText(dmValue) / 2;
                    float v = mData - halfTextWidth;
                    canvas.drawText(dmValue, v < 0 ? 0 : v, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            } else if (i * count <= dataList.size() - 1) {
                canvas.drawLine(mData, externalBubble, mData, height - paddingBottom, lineWithinPaint);
                if (dataList.size() != 1) {
                    int[] StringArray = getTime(dataList.get(i * count).getDateTime());
                    String dmValue = zeroize(StringArray[1], 10) + "." + zeroize(StringArray[2], 10);
                    float halfTextWidth = lineTextPaint.measureText(dmValue) / 2;
                    canvas.drawText(dmValue, mData - halfTextWidth, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            }
            // Moves to the centre of the column count slots further right.
            mData += per_width * count;
        }


        float scale = 0.0F;

        // Number of scale intervals is the truncated dataMAX / highMinScale plus one, so the top
        // line lies above the largest total, e.g. 180 with spacing 50 gives E 4 and a top value of
        // 200.
        int E = (int) (dataMAX / highMinScale) + 1;
        // Pixels per unit so that E intervals fill drawHeight, e.g. drawHeight 400 over 200 units
        // gives 2; drawPerStrip uses this value.
        highZoom = (drawHeight / (E * highMinScale));
        // Draws E + 1 horizontal lines from top to bottom labelled (E − i) × highMinScale; only
        // the top and bottom lines are solid, the inner ones dashed.
        for (int i = 0; i < E + 1; i++) {
            String singleOrdinate = getOrdinate(E - i);
            float offsetY = lineTextPaint.getTextSize();
            //判断第一个Y方向的位置
            if (i == 0) {
                canvas.drawLine(0, externalBubble + scale, width - paddingRight, externalBubble + scale, linePaint);
                // Scale text sits padding_5 right of the plot, its baseline moved down half a text
                // size to centre it on the line.
                canvas.drawText(singleOrdinate, (width - paddingRight) + getResources().getDimension(R.dimen.padding_5), externalBubble + scale + offsetY / 2, lineTextPaint);
            } else if (i == E) {
                canvas.drawLine(0, externalBubble + scale, width - paddingRight, externalBubble + scale, linePaint);
                canvas.drawText(singleOrdinate, (width - paddingRight) + getResources().getDimension(R.dimen.padding_5), externalBubble + scale + offsetY / 2, lineTextPaint);
            } else {
                canvas.drawLine(0, externalBubble + scale, width - paddingRight, externalBubble + scale, lineWithinPaint);
                canvas.drawText(singleOrdinate, (width - paddingRight) + getResources().getDimension(R.dimen.padding_5), externalBubble + scale + offsetY / 2, lineTextPaint);
            }
            // Each step is highMinScale × highZoom = drawHeight / E pixels, so the last line lands
            // at height − paddingBottom, the bar baseline.
            scale += highMinScale * highZoom;
        }
    }

    /**
     * 移动
     *
     * @param moment 矫正位
     */
    private float rectifyX(int moment) {
        //恢复正常大小
        return moment * dataList.size() / dataList.size() * (width - paddingRight) / dataList.size();
    }

    /**
     * 更新数据
     */
    public void notifyDataSetChanged() {
        // Only redraws; dataList is a copy made in setData, so changes to the caller's list show
        // up only after another setData call.
        invalidate();
    }

    /**
     * Ordinate 坐标取值
     *
     * @param value
     */
    private String getOrdinate(int value) {
        // Tick value truncated to an int, e.g. value 3 with spacing 25 gives "75".
        return String.valueOf((int) (highMinScale * value));
    }


    public boolean isHeartRateShow() {
        return heartRateShow;
    }

    public void setHeartRateShow(boolean heartRateShow) {
        // Takes effect on the next redraw; nothing here calls invalidate.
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

    public OnTouchEvent getOnTouchEvent() {
        return onTouchEvent;
    }

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    /**
     * 手指点击接口
     */
    public interface OnTouchEvent {
        /**
         * Receives 0 when a press or drag starts showing the pointer and 1 when it is released or
         * cancelled; no column index is passed.
         */
        void onTouchEvent(int position);
    }

    /**
     * 手指点击事件
     *
     * @param event motionEvent
     * @return 是否消耗了手指事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With the pointer disabled the event goes to View's own onTouchEvent and its result is
        // returned.
        if (!isPoint) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A press starts the pointer only inside the plot area checked by getValid.
                if (dataList.size() != 0 && getValid(event)) {
                    openPointer = true;
                    // 回调 告诉你现在手在动哦,不要切换页面哦,不要刷新数据了哦
                    if (onTouchEvent != null) {
                        onTouchEvent.onTouchEvent(0);
                    }
                    startX = (int) (event.getX());
                    if (dataList.size() != 0) {
                        startX = event.getX();
                        invalidate();
                    }
                }
                break;
            }
            // Moves outside the plot leave the pointer where it was; the listener hears 0 only if
            // the pointer was not already on, as in a drag that began outside the plot.
            case MotionEvent.ACTION_MOVE: {
                if (dataList.size() != 0 && getValid(event)) {
                    if (!openPointer) {
                        // 回调 告诉你现在手在动哦,不要切换页面哦,不要刷新数据了哦
                        if (onTouchEvent != null) {
                            onTouchEvent.onTouchEvent(0);
                        }
                    }
                    openPointer = true;
                    startX = event.getX();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Release or cancel hides the pointer wherever the finger is and reports 1.
            case MotionEvent.ACTION_UP: {
                if (dataList.size() != 0) {
                    openPointer = false;
                    // 回调 告诉你现在手离开了哦,切换页面吧,刷新数据吧
                    if (onTouchEvent != null) {
                        onTouchEvent.onTouchEvent(1);
                    }
                    invalidate();
                }
                break;
            }
        }
        //消费事件
        return true;
    }

    /**
     * Lets other code show the pointer at x as if pressed; y is ignored and no area check runs, so
     * the pointer stays until an up or cancel reaches dispatchTouchEvent.
     */
    public void motionEventDown(float x, float y) {
        if (dataList.size() != 0) {
            openPointer = true;
            // 回调 告诉你现在手在动哦,不要切换页面哦,不要刷新数据了哦
            if (onTouchEvent != null) {
                onTouchEvent.onTouchEvent(0);
            }
            startX = x;
            if (dataList.size() != 0) {
                startX = x;
                invalidate();
            }
        }
    }

    /**
     * Valid when x is not right of the plot and y lies between the top grid line and the bar
     * baseline; negative x passes here but initPointer ignores it.
     */
    private boolean getValid(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean isValid = x <= width - paddingRight;
        if (y > height - paddingBottom) {
            isValid = false;
        }
        if (y < externalBubble) {
            isValid = false;
        }
        return isValid;
    }

    public int getPatternSize() {
        return patternSize;
    }

    public void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    /**
     * Copies the items and sets dataMAX to the largest deep + light + REM sum; a null list clears
     * the chart and restores 170.
     */
    public void setData(List<BeanSleepTrend> beanHrvDraw) {
        dataMAX = 0;
        this.beanHrvDraw = beanHrvDraw;
        if (beanHrvDraw == null) {
            dataList.clear();
            dataMAX = 170;
        } else {
            dataList.clear();
            dataList.addAll(beanHrvDraw);
            for (int i = 0; i < dataList.size(); i++) {
                int Value = dataList.get(i).getDeepSleep() + dataList.get(i).getLightSleep()+ dataList.get(i).getRemSleep();
                if (dataMAX < Value) {
                    dataMAX = (float) Value;
                }
            }
        }
        // Picks the scale spacing by range, e.g. a maximum of 180 gives 50, and an empty list
        // (maximum 0) gives 25; a maximum above 2500 keeps the previous spacing.
        if (dataMAX <= 100) {//最大值0~100时的计算
            highMinScale = 25;
        } else if (dataMAX > 100 && dataMAX <= 250) {//最大值100~250时的计算
            highMinScale = 50;
        } else if (dataMAX > 250 && dataMAX <= 500) {//最大值250~500时的计算
            highMinScale = 100;
        } else if (dataMAX > 500 && dataMAX <= 1250) {//最大值500~1250时的计算
            highMinScale = 250;
        } else if (dataMAX > 1250 && dataMAX <= 2500) {
            //最大值1250~2500时的计算
            highMinScale = 500;
        }
        // init reapplies the paint setup, then invalidate redraws with the new data and scale.
        init();
        invalidate();
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    /**
     * Parses a date string in yyyyMMdd form and returns year, month and day; month adds one
     * because Calendar months start at 0.
     */
    public int[] getTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(date, pos);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strtodate);
        int[] lvTime = new int[3];
        lvTime[0] = calendar.get(Calendar.YEAR);
        lvTime[1] = calendar.get(Calendar.MONTH) + 1;
        lvTime[2] = calendar.get(Calendar.DATE);
        return lvTime;
    }

    /**
     * Prefixes a single "0" when number is below c; with c 10 months and days become two digits,
     * e.g. 7 gives "07" and 12 stays "12".
     */
    public static String zeroize(int number, int c) {
        String value;
        if (number < c) {
            value = "0" + number;
        } else {
            value = "" + number;
        }
        return value;
    }

}
