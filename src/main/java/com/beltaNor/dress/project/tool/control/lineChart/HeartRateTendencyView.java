/*
 * Draws a daily heart-rate trend chart: each item of the data list is one column, each heart-rate
 * value in it is a dot on a bpm scale, and nearby values are joined into bars. setData copies the
 * list, takes the top of the scale from each day's last value, resets the paints and redraws,
 * while onSizeChanged supplies the view size. onDraw derives margins and column width from text
 * sizes and the item count, then draws the grid with its date and bpm labels before the dots,
 * because the grid step sets highZoom, the pixels-per-bpm scale the dots use. A touch inside the
 * plot area shows a vertical pointer on the touched column with a bubble giving its date and
 * min~max range, and reports press and release through the OnTouchEvent listener.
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
import com.beltaNor.dress.project.module.business.item.heartRateTrend.BeanHeartRateTrend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 心率走势
 */
public class HeartRateTendencyView extends View {
    /**
     * Log tag used only by onSizeChanged.
     */
    private final static String TAG = "MoreGraphView";
    /**
     * 屏幕宽
     **/
    private float width;
    /**
     * 屏幕高
     **/
    private float height;
    /**
     * 画图界面的高
     **/
    private float drawHeight;
    /**
     * 画图界面的宽
     **/
    private float drawWidth;
    //基本曲线画笔
    private Paint linePaint = new Paint();
    //内线画笔信息
    private Paint lineWithinPaint = new Paint();
    //指针
    private Paint lineTextPaint = new Paint();
    //指针的文字画笔信息
    private Paint lineTextNamePaint = new Paint();
    //指针的文字矩形信息
    private Paint lineTextRectFPaint = new Paint();
    //扩散图画笔
    private Paint pointPaint = new Paint();
    //扩散图最大最小画笔
    private Paint pointMaxMinPaint = new Paint();

    /**
     * When false, drawPerStrip draws no dots for any column, while the grid, labels and pointer
     * still draw.
     */
    private boolean heartRateShow = true;
    //画笔
    private Paint heartRatePaint = new Paint();
    //图形半径
    private float heartRadius = getResources().getDimension(R.dimen.padding_3);
    //心率最大值
    private float dataMAX = 170;
    /**
     * Bpm covered by one horizontal grid band, and also the step between the right-hand labels (0,
     * 60, 120 ...).
     */
    private float highMinScale = 60;
    /**
     * Pixels per bpm. initBackground replaces this value on every draw before drawPerStrip reads
     * it, so that call order must stay.
     */
    private float highZoom = (180);
    /**
     * 底部参数
     */
    private float paddingBottom = getResources().getDimension(R.dimen.padding_20);
    /**
     * Both bottom and right paddings are overwritten at the start of onDraw from the label text
     * sizes, so these resource values hold only until the first draw.
     */
    private float paddingRight = getResources().getDimension(R.dimen.padding_30);

    /**
     * 测试的相关数据参数
     */
    private float per_width = 1f;
    /**
     * Half a column width; adding it to a column's left edge gives the column centre, where dots,
     * the pointer line and date labels sit.
     */
    private float excursionX;
    /**
     * Top margin of half the label text size, so the top bpm label, drawn centred on the top grid
     * line, stays inside the view.
     */
    private float externalBubble = 0;
    /**
     * 起始位置
     */
    private float startX = 0;
    /**
     * 是否显示
     */
    private boolean openPointer = false;

    /**
     * Upper bound on the number of date labels along the bottom; with fewer items, each item gets
     * one label.
     */
    private int practicalLineWidthSize = 4;
    /**
     * Stored and exposed only through its getter and setter.
     */
    private int patternSize = 1;

    /**
     * The view's own list, refilled by setData; all drawing and touch handling read this list.
     */
    private List<BeanHeartRateTrend> dataList = new ArrayList<>();
    /**
     * Reference to the list last passed to setData, kept as given.
     */
    List<BeanHeartRateTrend> beanHrvDraw;
    /**
     * When false, dispatchTouchEvent hands events to View's default handling and no pointer
     * appears.
     */
    private boolean isPoint = true;

    /**
     * Optional listener; every call site checks it for null first.
     */
    private OnTouchEvent onTouchEvent;

    /**
     * Each constructor ends in init(), so the paints are configured whichever path creates the
     * view.
     */
    public HeartRateTendencyView(Context context) {
        super(context);
        init();
    }

    public HeartRateTendencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeartRateTendencyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Configures every paint from colour and dimension resources. setData calls it again, which
     * restores heartRatePaint's stroke width after drawPerStrip has widened it.
     */
    private void init() {
        // 基本曲线的颜色，居中布置细曲线
        linePaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));

        // 基本曲线的颜色，居中分布粗曲线
        lineWithinPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        lineWithinPaint.setAntiAlias(true);
        // Dash pattern of 5px on, 5px off with phase 1, used for the inner grid lines.
        DashPathEffect effect1 = new DashPathEffect(new float[]{5f, 5f, 5f, 5f}, 1f);
        lineWithinPaint.setPathEffect(effect1);
        lineWithinPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        //指针信息
        lineTextPaint = new Paint();
        lineTextPaint.setColor(getResources().getColor(R.color.color_C0C0C0));
        lineTextPaint.setStyle(Paint.Style.FILL);
        lineTextPaint.setAntiAlias(true);//防止边缘的锯齿
        lineTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        lineTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_2));
        //文字信息
        lineTextNamePaint = new Paint();
        lineTextNamePaint.setStyle(Paint.Style.FILL);
        lineTextNamePaint.setAntiAlias(true);//防止边缘的锯齿
        lineTextNamePaint.setColor(getResources().getColor(R.color.white));
        lineTextNamePaint.setStrokeWidth(2f);
        lineTextNamePaint.setTextSize(getResources().getDimension(R.dimen.text_font_14));
        //指针矩形信息
        lineTextRectFPaint = new Paint();
        lineTextRectFPaint.setStrokeWidth(2f);
        lineTextRectFPaint.setStyle(Paint.Style.FILL);
        lineTextRectFPaint.setColor(getResources().getColor(R.color.color_000000));
        // Alpha 127 of 255 makes the black bubble background about half transparent.
        lineTextRectFPaint.setAlpha(127);


        /**
         * 散点图
         */
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_33));
        pointPaint.setColor(getResources().getColor(R.color.color_cccccc));
        pointPaint.setAntiAlias(true);//防止边缘的锯齿

        //散点图上下限
        pointMaxMinPaint = new Paint();
        pointMaxMinPaint.setStyle(Paint.Style.FILL);
        pointMaxMinPaint.setAntiAlias(true);//防止边缘的锯齿
        pointMaxMinPaint.setColor(getResources().getColor(R.color.color_171717));
        pointMaxMinPaint.setTextSize(getResources().getDimension(R.dimen.text_font_13));

        //心率圆锥画笔
        heartRatePaint = new Paint();
        heartRatePaint.setAntiAlias(true);
        heartRatePaint.setStyle(Paint.Style.FILL);
        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
        heartRatePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning on an empty list also keeps the per_width division below from dividing by
        // zero.
        if (dataList.size() == 0) {
            return;
        }
        // Reserves room on the right for the widest bpm label, measured from dataMAX as text; for
        // example 170f prints as "170.0".
        paddingRight = lineTextPaint.measureText(String.valueOf(dataMAX)) + getResources().getDimension(R.dimen.padding_2);
        //初始化底部的值
        paddingBottom = lineTextPaint.getTextSize() + getResources().getDimension(R.dimen.padding_7);
        //绘制每条柱状图的宽
        per_width = (width - paddingRight) / dataList.size();
        //数据居中展示
        excursionX = ((width - paddingRight) / dataList.size()) / 2f;
        externalBubble = lineTextPaint.getTextSize() / 2f;
        // 画图的区域的样式
        drawHeight = height - paddingBottom - externalBubble;


        // initBackground must run first because it sets highZoom for initStrip; the pointer is
        // drawn last so it sits above the dots.
        initBackground(canvas);
        initStrip(canvas);
        //画指针

        if (openPointer) {
            initPointer(canvas, startX);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are only set here, so they stay 0 until the view has been laid out.
        height = h;
        width = w;
        Log.d(TAG, "drawPerStrip: per_width: " + per_width);
    }

    /**
     * 初始化指针
     */
    private void initPointer(Canvas canvas, Float pointX) {
        // Clamps the touch x into the plot width, then maps it to a column by integer division.
        // Example: plot width 400 and 10 items give per_width 40; x 95 maps to column 2, and x 400
        // gives 10, which is pulled back to the last column 9.
        if (pointX < 0) {
            pointX = 0f;
        }
        if (pointX >= (width - paddingRight)) {
            pointX = width - paddingRight;
        }

        if (dataList.size() == 0) {
            return;
        }
        int position = (int) (pointX / per_width);
        if (position >= dataList.size()) {
            position = dataList.size() - 1;
        }
        // The pointer line snaps to the centre of the chosen column rather than following the
        // finger exactly.
        Float x = position * per_width + excursionX;
        canvas.drawLine(x, externalBubble, x, externalBubble + drawHeight, pointPaint);
        //绘画散点图的数据
        scatterDiagramBubble(canvas, x, position);
    }

    /**
     * 绘制泡泡数据
     */
    private void scatterDiagramBubble(Canvas canvas, Float x, int index) {

        // Builds the two-line label box for one column: its day as MM.dd and the range of its
        // heart rates. An empty list leaves only the pointer line.
        List<Integer> heartRateList = dataList.get(index).getHeartRateList();
        if (heartRateList.size() == 0) {
            return;
        }
        int min = 0;
        int max = 0;

        // max starts at 0 and keeps the largest value. min takes each value while it is still 0,
        // then only smaller nonzero values, so zeros are ignored unless all values are 0. Example:
        // [0, 72, 65, 0, 90] gives min 65 and max 90.
        for (int i = 0; i < heartRateList.size(); i++) {
            int data = heartRateList.get(i);
            if (max < data) {
                max = data;
            }
            if (min == 0) {
                min = data;
            }
            if (data != 0) {
                if (min > data) {
                    min = data;
                }
            }
        }
        String minMax;
        // Equal min and max show one number instead of a range like "80~80".
        if (min == max) {
            minMax = getContext().getString(R.string.heart_rate_range) + max;
        } else {
            minMax = getContext().getString(R.string.heart_rate_range) + min + "~" + max;
        }
        //时间
        int[] times = getTime(dataList.get(index).getDayTime());
        // Month and day are padded to two digits each, so the label always has the form MM.dd.
        String time = zeroize(times[1], 10) + "." + zeroize(times[2], 10);

        float textWidth = lineTextNamePaint.measureText(minMax);
        float textSize = lineTextNamePaint.getTextSize();

        //框的宽
        float w = textWidth + getResources().getDimension(R.dimen.padding_32);
        //左坐标
        float left = x - (w / 2);
        // Centres the box on the pointer, then shifts it inside the plot; the right-edge check
        // runs last, so it wins when the box is wider than the plot.
        if (left < 0) {
            left = 0;
        }
        if (left + w > width - paddingRight) {
            left = width - paddingRight - w;
        }
        //框的高
        float h = textSize * 2 + getResources().getDimension(R.dimen.padding_26);
        //上坐标
        float top = externalBubble + getResources().getDimension(R.dimen.padding_10);
        //绘制框
        canvas.drawRoundRect(
                new RectF(left, top, left + w, top + h)
                , getResources().getDimension(R.dimen.padding_6)
                , getResources().getDimension(R.dimen.padding_6)
                , lineTextRectFPaint);
        //绘制时间
        canvas.drawText(time, left + getResources().getDimension(R.dimen.padding_16), top + getResources().getDimension(R.dimen.padding_12) + textSize, lineTextNamePaint);
        //绘制文字
        canvas.drawText(minMax, left + getResources().getDimension(R.dimen.padding_16), top + getResources().getDimension(R.dimen.padding_14) + textSize * 2f, lineTextNamePaint);
    }

    /**
     * 初始化条图
     */
    private void initStrip(Canvas canvas) {
        // Draws the columns in index order, each through drawPerStrip.
        if (dataList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            drawPerStrip(canvas, i);
        }
    }

    /**
     * 绘画心率的条图
     */
    private void drawPerStrip(final Canvas canvas, int index) {
        // Each value becomes a dot in the column centre at y = height - paddingBottom - value *
        // highZoom. Example: drawHeight 360 with three 60-bpm bands gives highZoom 2, so 75 bpm
        // sits 150px above the bottom line.
        canvas.save();
        BeanHeartRateTrend beanHeartRateTrend = dataList.get(index);

        if (heartRateShow) {
            List<Integer> heartRateList = beanHeartRateTrend.getHeartRateList();
            int first = 0;
            for (int i = 0; i < heartRateList.size(); i++) {
                int heartRate = heartRateList.get(i);
                float top = (height - paddingBottom - heartRate * highZoom);
                float cx = index * per_width + excursionX;
                canvas.drawCircle(cx, top, heartRadius, heartRatePaint);
                // If the previous value is nonzero and differs by less than 5 bpm, a line as wide
                // as the dot diameter joins the two dots into a bar ending at the previous dot's
                // y. So 70 then 73 become a bar, while 70 then 80 stay separate dots.
                if (first != 0) {
                    int space = heartRate - first;
                    if (space < 5 && space > -5) {
                        // This stroke width stays on heartRatePaint for later draws until init
                        // runs again from setData.
                        heartRatePaint.setStrokeWidth(heartRadius * 2);
                        canvas.drawLine(cx, top, cx, drawHeight + externalBubble - first * highZoom, heartRatePaint);
                    }
                }

                first = heartRate;
            }
        }

    }

    /**
     * 绘制背景
     */
    private void initBackground(Canvas canvas) {
        // Starts at the first column's centre and advances by verticalMark columns per date label.
        float scaleBase = excursionX;
        // 背景竖线x坐标， 从左至右，没两个x值之间的差赋值给scaleBase
        canvas.drawLine(0, externalBubble, 0, height - paddingBottom, linePaint);
        canvas.drawLine(width - paddingRight, externalBubble, width - paddingRight, height - paddingBottom, linePaint);
        // 绘制底部日期
        // 根据方格数确定不同区间的数值
        int everySpace = practicalLineWidthSize < dataList.size() ? practicalLineWidthSize : dataList.size();
        //绘制纵线
        int verticalMark = dataList.size() / everySpace;
        if (dataList.size() % everySpace != 0) {
            verticalMark += 1;
        }

        for (int i = 0; i < everySpace; i++) {
            // The first label sits under column 0 and is pushed right so it does not start off
            // screen; a single item is labelled in the middle of the plot instead.
            if (i == 0) {
                int[] xSpace = getTime(dataList.get(0).getDayTime());
                String space;
                //当只有一组数据,并且只有一个点时
                if (dataList.size() != 1) {
                    float v2 = lineTextPaint.measureText(zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10));
                    space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
                    float start = scaleBase - v2 / 2f;
                    if (start < 0) {
                        start = 0;
                    }
                    canvas.drawText(space, start, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                } else {
                    space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
                    float textWidth2 = lineTextPaint.measureText(space);
                    canvas.drawText(space, (width - paddingRight - textWidth2) / 2f, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            } else {
                // Index of the item under this label. Past the last item the loop stops: with 5
                // items the step is 2, so indices 0, 2 and 4 get labels and 6 breaks.
                int i1 = i * verticalMark;
                //当其为最后一条线时,且组数据不为1
                if (i1 == dataList.size() - 1) {
                    canvas.drawLine(scaleBase, externalBubble, scaleBase, height - paddingBottom, lineWithinPaint);
                    if (dataList.size() != 1 && i1 <= dataList.size() - 1) {
                        int[] xSpace = getTime(dataList.get(i1).getDayTime());
                        String space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
                        float textWidth2 = lineTextPaint.measureText(space);
                        canvas.drawText(space, scaleBase - textWidth2 / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);

                    } else {
                        int[] xSpace = getTime(dataList.get(0).getDayTime());
                        String space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
                        float textWidth2 = lineTextPaint.measureText(space);
                        canvas.drawText(space, (width - paddingRight - textWidth2) / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                    }
                } else if (i1 < dataList.size() - 1) {
                    canvas.drawLine(scaleBase, externalBubble, scaleBase, height - paddingBottom, lineWithinPaint);
                    if (dataList.size() != 1) {
                        int[] xSpace = getTime(dataList.get(i1).getDayTime());
                        String space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
                        float textWidth2 = lineTextPaint.measureText(space);
                        canvas.drawText(space, scaleBase - textWidth2 / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                    }
                } else {
                    break;
                }


            }
            // Moves to the next label position, verticalMark columns to the right.
            scaleBase += per_width * verticalMark;
        }

        float y = externalBubble;
        float startY = 0;
        // Number of 60-bpm bands: dataMAX 170 gives 2 + 1 = 3 bands up to 180, and an exact
        // multiple such as 120 still gets 3. If every list was empty, dataMAX is 0 and one band up
        // to 60 is used.
        int horizontalLineSum = (int) (dataMAX / highMinScale) + 1;
        // Maps the full band range onto drawHeight; with 3 bands and drawHeight 360 this gives 2px
        // per bpm.
        highZoom = (drawHeight) / ((horizontalLineSum) * highMinScale);
        float comparison = horizontalLineSum;

        // Draws horizontalLineSum + 1 lines from top to bottom, labelled from the highest value
        // down to 0, such as 180, 120, 60 and 0; the outer two are solid and the inner ones
        // dashed.
        for (int i = 0; i < horizontalLineSum + 1; i++) {
            String text = getOrdinate((int) comparison);
            float textSize = lineTextPaint.getTextSize();
            if (i == 0) {
                // 应该为画横线的y
                canvas.drawLine(0, y + startY, width - paddingRight, y + startY, linePaint);
                canvas.drawText(text, width - paddingRight + getResources().getDimension(R.dimen.padding_5), y + (textSize / 2), lineTextPaint);
            } else if (i == horizontalLineSum) {
                canvas.drawLine(0, y + startY, width - paddingRight, y + startY, linePaint);
                canvas.drawText(text, width - paddingRight + getResources().getDimension(R.dimen.padding_5), y + (textSize / 2), lineTextPaint);
            } else {
                canvas.drawLine(0, y + startY, width - paddingRight, y + startY, lineWithinPaint);
                canvas.drawText(text, width - paddingRight + getResources().getDimension(R.dimen.padding_5), y + (textSize / 2), lineTextPaint);
            }


            // Each step is drawHeight / horizontalLineSum, so the last line lands on the bottom
            // edge of the plot.
            y = y + (highZoom * highMinScale);
            comparison -= 1;

        }
    }

    /**
     * 绘制某一纵线位置对应的底部日期
     */
    private void drawVertical(Canvas canvas, int horizontalMark, int verticalMark, float
            scaleBase) {
        // Labels the item at horizontalMark * verticalMark, centred that many columns to the right
        // of scaleBase.
        int i = horizontalMark * verticalMark;
        if (i <= dataList.size()) {
            int[] xSpace = getTime(dataList.get(i).getDayTime());
            String space = zeroize(xSpace[1], 10) + "." + zeroize(xSpace[2], 10);
            float textWidth2 = lineTextPaint.measureText(space);
            canvas.drawText(space, scaleBase + (i * per_width) - textWidth2 / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
        }
    }

    /**
     * 矫正x坐标
     */
    private float rectifyX(int i) {
        // In integer arithmetic (i * n) / n gives back i, so the result is i times the plot width
        // over n, the left edge of column i; i 3, plot width 400 and 10 items give 120.
        float v = (i * dataList.size()) / dataList.size();
        return v * (width - paddingRight) / dataList.size();
    }

    /**
     * 通知更新
     */
    public void notifyDataSetChanged() {
        // Only schedules a redraw; the list copy and dataMAX are rebuilt only in setData.
        invalidate();
    }

    private String getOrdinate(int position) {
        // Converts a band count into its bpm label, such as 3 into "180".
        return String.valueOf((int) (highMinScale * (position)));
    }

    public boolean isHeartRateShow() {
        return heartRateShow;
    }

    public void setHeartRateShow(boolean heartRateShow) {
        this.heartRateShow = heartRateShow;
    }

    private boolean maxMin = true;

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

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public OnTouchEvent getOnTouchEvent() {
        return onTouchEvent;
    }

    /**
     * 是否点击屏幕
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With the pointer disabled, events go to View.onTouchEvent; otherwise every event returns
        // true so the view keeps receiving the whole gesture.
        if (!isPoint) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (dataList.size() == 0) {
                    break;
                }
                // A press inside the plot opens the pointer and reports 0; a press outside is
                // ignored.
                if (getValid(event)) {
                    openPointer = true;
                    if (onTouchEvent != null) {
                        onTouchEvent.onTouchEvent(0);
                    }
                } else {
                    break;
                }
                // startX is written twice; the second write keeps the fractional x.
                startX = (int) event.getX();
                if (dataList.size() == 0)
                    break;
                startX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Release and cancel always close the pointer and report 1 when there is data, even if
            // the press began outside the plot, so a listener may get 1 without an earlier 0.
            case MotionEvent.ACTION_UP:
                if (dataList.size() == 0)
                    break;
                openPointer = false;
                if (onTouchEvent != null) {
                    onTouchEvent.onTouchEvent(1);
                }
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                if (dataList.size() == 0)
                    break;
                // Reports 0 only when the pointer was closed, so a drag entering the plot from
                // outside announces itself once; moves outside the area leave the pointer on its
                // last column.
                if (getValid(event)) {
                    if (!openPointer) {
                        if (onTouchEvent != null) {
                            onTouchEvent.onTouchEvent(0);
                        }
                    }
                    openPointer = true;
                } else {
                    break;
                }
                startX = event.getX();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Opens the pointer at x from code, without the plot-area check; y is not used, and
     * initPointer clamps x into the plot.
     */
    public void motionEventDown(float x, float y) {
        if (dataList.size() == 0)
            return;
        openPointer = true;
        if (onTouchEvent != null) {
            onTouchEvent.onTouchEvent(0);
        }
        startX = x;
        if (dataList.size() == 0)
            return;
        startX = x;
        invalidate();
    }

    /**
     * Accepts points left of the label column and between the top margin and the date row; there
     * is no left bound because initPointer clamps negative x to 0.
     */
    private boolean getValid(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (x > width - paddingRight) {
            return false;
        }

        if (y > height - paddingBottom) {
            return false;
        }
        if (y < externalBubble) {
            return false;
        }
        return true;
    }

    public int getPatternSize() {
        return patternSize;
    }

    public void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    public void setData(List<BeanHeartRateTrend> beanHrvDraw) {
        // dataMAX restarts at 0 so the scale comes only from the new data; null gives an empty
        // chart with the default 170 scale.
        dataMAX = 0;
        this.beanHrvDraw = beanHrvDraw;
        if (beanHrvDraw == null) {
            dataMAX = 170f;
            dataList.clear();
        } else {
            dataList.clear();
            dataList.addAll(beanHrvDraw);
            for (int i = 0; i < dataList.size(); i++) {
                List<Integer> heartRateList = dataList.get(i).getHeartRateList();
                // Each day's maximum is taken from the last element of its heartRateList. Days
                // with an empty list are skipped.
                if (heartRateList.isEmpty()) {
                    continue;
                }
                int data = heartRateList.get(heartRateList.size() - 1);
                if (dataMAX < data) {
                    dataMAX = data;
                }
            }

        }
        // Re-running init restores the paint widths changed while drawing, and the redraw picks up
        // the new scale and column count.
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
     * 触摸状态回调，0：按下/滑动，1：抬起/取消
     */
    public interface OnTouchEvent {
        void onTouchEvent(int state);
    }


    /**
     * 根据日期返回int型日期
     *
     * @param date
     * @return {年,月,日}
     */
    public int[] getTime(String date) {
        // Parses the day as an eight-digit year-month-day string in the default locale and time
        // zone. Calendar months count from 0, hence the + 1, so the result is {year, month 1-12,
        // day}.
        int[] days = {0, 0, 0};
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        ParsePosition pos = new ParsePosition(0);
        Date parsed = sdf.parse(date, pos);
        Calendar cal = Calendar.getInstance();
        cal.setTime(parsed);
        days[0] = cal.get(Calendar.YEAR);
        days[1] = (cal.get(Calendar.MONTH) + 1);
        days[2] = cal.get(Calendar.DATE);
        return days;
    }

    /**
     * 补零
     */
    public static String zeroize(int num, int tip) {
        // Adds a single leading "0" when num is below tip, so with tip 10 a month of 3 prints "03"
        // and 12 stays "12".
        if (num < tip) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }
}
