/*
 * Draws a combined bar-and-line trend chart of daily abnormal counts and abnormal rates, with a
 * draggable tooltip pointer. setData copies the entries, finds the largest count (day plus night)
 * and the largest rate, and rounds each up to a five-band axis. onDraw then derives margins and
 * column width from the view size and draws the grid and date labels, the bars and rate line, the
 * legend and, while a touch is active, the pointer and tooltip. Touches update startX and
 * openPointer, which the next onDraw reads, and report start and end through the OnTouchEvent
 * callback.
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
import com.beltaNor.dress.project.module.business.item.abnTrend.BeanAbnTrend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AbnormalTrendView extends View {
    private final static String TAG = "MoreGraphView";
    private Paint linePaint = new Paint();
    private Paint lineWithinPaint = new Paint();
    private Paint labelPaint = new Paint();
    private boolean maxMin = true;
    private float externalBubble = 0;
    private OnTouchEvent onTouchEvent;
    private boolean openPointer = false;
    private Paint lineTextPaint = new Paint();
    private Paint lineTextNamePaint = new Paint();
    private Paint lineTextRectFPaint = new Paint();
    private float height;
    private float width;
    private float excursionX;
    private Paint pointPaint = new Paint();
    private Paint pointMaxMinPaint = new Paint();
    private Paint heartRatePaint = new Paint();
    private boolean heartRateShow = true;
    /**
     * Radius of the dot drawn for the rate when the chart holds a single entry.
     */
    private float radius = getResources().getDimension(R.dimen.padding_3);
    /**
     * Width of each count bar, centered on its column.
     */
    private float histogramWidth = getResources().getDimension(R.dimen.padding_6);
    /**
     * Top value of the count axis; setData sets it to five times highMinLeftScale, and onDraw
     * measures its text to size the left margin.
     */
    private double dataLeftMAX = 170;
    /**
     * Top value of the rate axis as a fraction; setData sets it to five times highMinRightScale,
     * and onDraw measures it as a percent to size the right margin.
     */
    private double dataRightMAX = 170;
    /**
     * Value covered by one of the five horizontal bands on each axis, as chosen by setData.
     */
    private double highMinLeftScale = 60;
    private double highMinRightScale = 60;
    /**
     * Pixels per unit for counts and for rates; initBackground recomputes both on every draw,
     * before drawPerStrip reads them.
     */
    private double highLeftZoom = 180;
    private double highRightZoom = 180;
    private float drawWidth;
    private float drawHeight;
    private float paddingBottom = getResources().getDimension(R.dimen.padding_20);
    private float paddingRight = getResources().getDimension(R.dimen.padding_30);
    private float paddingLeft = getResources().getDimension(R.dimen.padding_30);
    /**
     * Column width in pixels, which is the plot width divided by the number of entries; excursionX
     * is half of it, so excursionX + per_width * i is the center of column i.
     */
    private float per_width = 1;
    /**
     * Upper limit on the number of vertical date grid lines that initBackground draws.
     */
    private int practicalLineWidthSize = 4;
    private int patternSize = 1;
    /**
     * Holds the list last passed to setData; drawing reads only dataList, which keeps its own list
     * of the entries.
     */
    List<BeanAbnTrend> beanHrvDraw;
    private List<BeanAbnTrend> dataList = new ArrayList<>();
    /**
     * Top margin; unlike the other paddings it is not recomputed in onDraw, and externalBubble,
     * the top y of the plot, is derived from it.
     */
    private float paddingTop = getResources().getDimension(R.dimen.padding_40);
    /**
     * When false, dispatchTouchEvent hands events to the default View touch handling and the
     * pointer never opens.
     */
    private boolean isPoint = true;
    /**
     * Last touch x used to place the pointer; onDraw reads it only while openPointer is true.
     */
    private float startX = 0;

    public AbnormalTrendView(Context context) {
        super(context);
        init();
    }

    public AbnormalTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbnormalTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets colors, widths and text sizes for the paints; setData calls it again, so paint changes
     * made elsewhere are reset on each data update. Most paints are replaced with new objects
     * here, while linePaint and lineWithinPaint are reused.
     */
    private void init() {
        linePaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        lineWithinPaint.setColor(getResources().getColor(R.color.color_e2e2e2));
        lineWithinPaint.setAntiAlias(true);
        // Five-pixel dashes with five-pixel gaps give the inner grid lines their dotted look,
        // while the outer frame uses the solid linePaint.
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        lineWithinPaint.setPathEffect(effects);
        lineWithinPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        lineTextPaint = new Paint();
        lineTextPaint.setColor(getResources().getColor(R.color.color_C0C0C0));
        lineTextPaint.setStyle(Paint.Style.FILL);
        lineTextPaint.setAntiAlias(true);
        lineTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        lineTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_2));
        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.color_999999));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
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
        // Half-transparent black backs the tooltip so its white text stays readable over the bars.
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
        heartRatePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1_5));
    }

    /**
     * Margins are recomputed on each draw from the text of the axis tops, so they fit the labels
     * chosen by setData. With no entries nothing is drawn, which also keeps per_width from
     * dividing by zero. Example: a plot 320 wide between the margins with 8 entries gives
     * per_width 40 and excursionX 20. initBackground must run before initStrip because it sets
     * highLeftZoom and highRightZoom, which the bars and rate line use.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.size() == 0) {
            return;
        }
        Log.d(TAG, "onDraw: " + (dataRightMAX * 100) + "%");
        paddingRight = lineTextPaint.measureText((dataRightMAX * 100) + "%") + getResources().getDimension(R.dimen.padding_4);
        paddingLeft = lineTextPaint.measureText(String.valueOf(dataLeftMAX)) + getResources().getDimension(R.dimen.padding_2);
        paddingBottom = lineTextPaint.getTextSize() + getResources().getDimension(R.dimen.padding_7);
        per_width = (width - paddingLeft - paddingRight) / dataList.size();
        excursionX = (width - paddingLeft - paddingRight) / dataList.size() / 2;
        // The plot starts half a text height below paddingTop, so the labels centered on the top
        // grid line have room above it.
        externalBubble = paddingTop + (lineTextPaint.getTextSize() / 2);
        drawHeight = height - paddingBottom - externalBubble;
        initBackground(canvas);
        initStrip(canvas);
        initLabel(canvas);
        if (openPointer) {
            initPointer(canvas, startX);
        }
    }

    /**
     * Draws the legend across the top: an orange rounded dash with the rate label starting just
     * right of the horizontal center, and a purple square with the count label to its left. The
     * count entry's left edge is found by stepping back from heartRateLeft by its own width
     * (padding_5, padding_10 and its text) plus a further padding_14 gap. Both markers are
     * vertically centered in a band 1.25 text sizes tall, and the text baselines sit at one text
     * size so the labels share that band.
     */
    private void initLabel(Canvas canvas) {
        String abnormal_number = getContext().getString(R.string.abnormal_number);
        String recall_factor = getContext().getString(R.string.recall_factor);
        float lengthSide = getResources().getDimension(R.dimen.padding_6);
        float lengthTop = labelPaint.getTextSize() * 5 / 4.0f;
        float textWidth = labelPaint.measureText(recall_factor);

        float padding_5 = getResources().getDimension(R.dimen.padding_5);
        float padding_10 = getResources().getDimension(R.dimen.padding_10);
        float heartRateLeft = width / 2 + getResources().getDimension(R.dimen.padding_7);
        // heartRatePaint is shared with the bars and rate line, so its color must be set before
        // each use.
        heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
        canvas.drawRoundRect(new RectF(heartRateLeft, lengthTop / 2 - getResources().getDimension(R.dimen.padding_1), heartRateLeft + padding_10, lengthTop / 2 + getResources().getDimension(R.dimen.padding_1)), getResources().getDimension(R.dimen.padding_1), getResources().getDimension(R.dimen.padding_1), heartRatePaint);
        canvas.drawText(recall_factor, heartRateLeft + padding_10 + padding_5, labelPaint.getTextSize(), labelPaint);
        float mLowPressureWidth = padding_5 + padding_10 + labelPaint.measureText(abnormal_number);
        float mLowPressureLeft = heartRateLeft - mLowPressureWidth - getResources().getDimension(R.dimen.padding_14);
        heartRatePaint.setColor(getResources().getColor(R.color.color_6b57fe));
        canvas.drawRoundRect(new RectF(mLowPressureLeft + getResources().getDimension(R.dimen.padding_2), (lengthTop - lengthSide) / 2, mLowPressureLeft + lengthSide + getResources().getDimension(R.dimen.padding_2), (lengthTop - lengthSide) / 2 + lengthSide), 0, 0, heartRatePaint);
        canvas.drawText(abnormal_number, mLowPressureLeft + padding_10 + padding_5, labelPaint.getTextSize(), labelPaint);
        Log.d(TAG, "setData: TextSize:" + lengthTop + "lengthSide:" + lengthSide);
    }

    /**
     * Keeps the view size for onDraw; all layout values are derived from it at draw time, so
     * nothing else needs recomputing here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        Log.d(TAG, "drawPerStrip: per_width: " + per_width);// 每一列的宽度
    }

    /**
     * Snaps the touch x to the center of the column under it, draws a vertical line over the plot
     * height, then draws the tooltip for that entry. Touches left of the plot snap to the first
     * column, while touches at or past the right edge draw nothing. Example: paddingLeft 40,
     * per_width 30 and a touch at x 105 give pointerX 65, location 2 and a line at 40 + 60 + 15 =
     * 115. Because x stays below width - paddingRight, location stays below the entry count.
     */
    private void initPointer(Canvas canvas, Float pointer) {
        if (pointer < paddingLeft) {
            pointer = paddingLeft;
        }
        if (pointer >= width - paddingRight) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        float pointerX = pointer - paddingLeft;
        float lineWidth = (per_width);
        int location = (int) ((pointerX) / lineWidth);
        Float lineXF = paddingLeft + (lineWidth * location) + excursionX;
        canvas.drawLine(lineXF, externalBubble, lineXF, drawHeight + externalBubble, pointPaint);
        scatterDiagramBubble(canvas, lineXF, location);
    }

    /**
     * 创建气泡和字符串
     */
    private void scatterDiagramBubble(Canvas canvas, Float pointer, int location) {
        // The tooltip has three lines: the entry date as MM.dd, the total count (day plus night),
        // and the rate as a percent with two decimals.
        BeanAbnTrend beanHrvRawData = dataList.get(location);
        String title_height = getContext().getString(R.string.abnormal_number) + ": " +
                (beanHrvRawData.getDayAbnNum() + beanHrvRawData.getNightAbnNum());
        String title_low;
        if (beanHrvRawData.getAllDayAbnRate() > 0) {
            // The rate is scaled to hundredths of a percent, rounded, then divided back: 0.01234
            // becomes 123.4, rounds to 123, and shows as 1.23%. A rate of zero or less shows as
            // <0.01%.
            title_low = getContext().getString(R.string.recall_factor) + ": " +
                    (Math.round(beanHrvRawData.getAllDayAbnRate() * 10000) / 100.00) + "%";
        } else {
            title_low = getContext().getString(R.string.recall_factor) + ": <0.01%";
        }
        // The box width follows the longer of the count and rate lines, plus padding_32; the date
        // line is not measured.
        float lineNumberWidth = lineTextNamePaint.measureText(title_height);
        if (lineNumberWidth < lineTextNamePaint.measureText(title_low)) {
            lineNumberWidth = lineTextNamePaint.measureText(title_low);
        }
        float lineNumberTextPadding = getResources().getDimension(R.dimen.padding_16);
        float lineNumberTextMarginTop = getResources().getDimension(R.dimen.padding_12);
        float lineNumberRectHeightPadding = getResources().getDimension(R.dimen.padding_2);
        String lineNumberText;
        int[] time = getTime(beanHrvRawData.getDateTime());
        lineNumberText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
        float rectWidth = lineNumberWidth + getResources().getDimension(R.dimen.padding_32);
        // The box is first centered on the pointer line, then shifted to stay between the plot
        // edges; the right clamp runs last, so it wins when the box is wider than the plot.
        pointer = pointer - (rectWidth / 2);
        if (pointer < paddingLeft) {
            pointer = paddingLeft;
        }
        if (pointer + rectWidth > width - paddingRight) {
            pointer = width - paddingRight - rectWidth;
        }
        // Height fits three text lines plus padding_24 and two line gaps; the box starts
        // padding_10 below the plot top, and each line's baseline is one text height lower than
        // the last.
        float rectHeight = lineTextNamePaint.getTextSize() * 3 + getResources().getDimension(R.dimen.padding_24) + lineNumberRectHeightPadding * 2;
        canvas.drawRoundRect(new RectF(pointer, externalBubble + getResources().getDimension(R.dimen.padding_10), pointer + rectWidth, externalBubble + rectHeight + getResources().getDimension(R.dimen.padding_10)), getResources().getDimension(R.dimen.padding_6), getResources().getDimension(R.dimen.padding_6), lineTextRectFPaint);
        canvas.drawText(lineNumberText, pointer + lineNumberTextPadding, externalBubble + lineNumberTextMarginTop + getResources().getDimension(R.dimen.padding_10) + lineTextNamePaint.getTextSize(), lineTextNamePaint);
        canvas.drawText(title_height, pointer + lineNumberTextPadding, externalBubble + lineNumberTextMarginTop + getResources().getDimension(R.dimen.padding_10) + lineTextNamePaint.getTextSize() * 2 + lineNumberRectHeightPadding * 1, lineTextNamePaint);
        canvas.drawText(title_low, pointer + lineNumberTextPadding, externalBubble + lineNumberTextMarginTop + getResources().getDimension(R.dimen.padding_10) + lineTextNamePaint.getTextSize() * 3 + lineNumberRectHeightPadding * 2, lineTextNamePaint);
    }

    /**
     * 竖直条纹
     */
    private void initStrip(Canvas canvas) {
        // Draws one column per entry in list order; from the second column on, each also draws the
        // rate segment back to the previous one.
        if (dataList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            drawPerStrip(canvas, i);
        }
    }

    /**
     * Draws the purple count bar for one column, rising from the bottom of the plot by count times
     * highLeftZoom, then the orange rate line. A single entry has no neighbor to join, so its rate
     * is shown as a dot instead; from the second column on, a segment links the previous column's
     * rate to this one. Nothing is drawn when heartRateShow is false.
     */
    private void drawPerStrip(Canvas canvas, int ordinate) {
        canvas.save();
        BeanAbnTrend sportData = dataList.get(ordinate);
        if (heartRateShow) {
            heartRatePaint.setColor(getResources().getColor(R.color.color_6b57fe));
            canvas.drawRoundRect(new RectF(excursionX + (per_width * ordinate) - (histogramWidth / 2) + paddingLeft, (float) (height - paddingBottom - (sportData.getDayAbnNum() + sportData.getNightAbnNum()) * highLeftZoom), excursionX + (per_width * ordinate) + (histogramWidth / 2) + paddingLeft, height - paddingBottom), 0, 0, heartRatePaint);
            if (dataList.size() == 1 && ordinate == 0) {
                heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
                canvas.drawCircle(excursionX + (per_width * ordinate) + paddingLeft, (float) (height - paddingBottom - sportData.getAllDayAbnRate() * highRightZoom), radius, heartRatePaint);
            } else if (ordinate > 0) {
                heartRatePaint.setColor(getResources().getColor(R.color.color_FEAF01));
                canvas.drawLine(excursionX + (ordinate - 1) * per_width + paddingLeft, (float) (height - paddingBottom - (dataList.get(ordinate - 1).getAllDayAbnRate()) * highRightZoom), (excursionX + per_width * ordinate + paddingLeft), (float) (height - paddingBottom - (dataList.get(ordinate).getAllDayAbnRate()) * highRightZoom), heartRatePaint);
            }
        }
    }

    /**
     * 初始化背景
     */
    private void initBackground(Canvas canvas) {
        // strip walks the x positions of the labeled columns, starting at the center of column 0.
        float strip = excursionX + paddingLeft;
        canvas.drawLine(paddingLeft, externalBubble, paddingLeft, height - paddingBottom, linePaint);
        canvas.drawLine(width - paddingRight, externalBubble, width - paddingRight, height - paddingBottom, linePaint);
        // At most four vertical grid lines are drawn, stripDistance columns apart, where
        // stripDistance is the entry count divided by the line count and rounded up. Example: 10
        // entries give a spacing of 3, so lines fall on columns 0, 3, 6 and 9; 5 entries give a
        // spacing of 2 and lines on columns 0, 2 and 4 only, since column 6 does not exist.
        int practicalLineWidthSize = this.practicalLineWidthSize;
        if (dataList.size() < this.practicalLineWidthSize) {
            practicalLineWidthSize = dataList.size();
        }
        int stripDistance = dataList.size() / practicalLineWidthSize;
        if (dataList.size() % practicalLineWidthSize != 0) {
            stripDistance += 1;
        }
        for (int i = 0; i < practicalLineWidthSize; i++) {
            if (i == 0) {
                canvas.drawLine(strip, externalBubble, strip, height - paddingBottom, lineWithinPaint);
                int[] time = getTime(dataList.get(0).getDateTime());
                // The first date label is centered on its line but pushed right to x 0 if it would
                // start off-screen; a single entry's label is centered without that limit.
                if (dataList.size() != 1) {
                    String timeText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    float timeX = strip - lineTextPaint.measureText(timeText) / 2;
                    if (timeX < 0) {
                        timeX = 0;
                    }
                    canvas.drawText(timeText, timeX, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                } else {
                    String timeText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                    float timeXWidth = lineTextPaint.measureText(timeText);
                    canvas.drawText(timeText, strip - timeXWidth / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                }
            } else {
                // Lines whose column index runs past the last entry are skipped, yet strip still
                // advances.
                if (i * stripDistance <= dataList.size() - 1) {
                    canvas.drawLine(strip, externalBubble, strip, height - paddingBottom, lineWithinPaint);
                    if (dataList.size() != 1) {
                        int[] time = getTime(dataList.get(i * stripDistance).getDateTime());
                        String timeText = zeroize(time[1], 10) + "." + zeroize(time[2], 10);
                        canvas.drawText(timeText, strip - lineTextPaint.measureText(timeText) / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
                    }
                }
            }
            strip += per_width * stripDistance;
        }
        // Each zoom is pixels per unit, chosen so that five bands of the step fill drawHeight
        // exactly, making every band drawHeight / 5 tall. Six horizontal lines run from the axis
        // top down to zero: solid at the top and bottom, dashed between, each labeled with its
        // count on the left and its rate on the right.
        float iHigh = 0;
        this.highLeftZoom = drawHeight / (5 * highMinLeftScale);
        this.highRightZoom = drawHeight / (5 * highMinRightScale);
        for (int i = 0; i < 6; i++) {
            String lowTitle = String.valueOf(((int)(highMinLeftScale * (5 - i))));
            // The rate label is scaled by 10000, truncated to an int, then divided by 100, giving
            // a percent with up to two decimals.
            double highMinRightScaleTemp = (int) (highMinRightScale * (5 - i) * 10000);
            String highTitle = highMinRightScaleTemp / 100.00 + "%";
            float txtSize = lineTextPaint.getTextSize();
            if (i == 0) {
                canvas.drawLine(paddingLeft, iHigh + externalBubble, width - paddingRight, iHigh + externalBubble, linePaint);
                canvas.drawText(lowTitle, 0, externalBubble + iHigh + (txtSize / 2), lineTextPaint);
                canvas.drawText(highTitle, width - paddingRight + getResources().getDimension(R.dimen.padding_3), externalBubble + iHigh + (txtSize / 2), lineTextPaint);
            } else if (i == 5) {
                canvas.drawLine(paddingLeft, iHigh + externalBubble, width - paddingRight, iHigh + externalBubble, linePaint);
                canvas.drawText(lowTitle, 0, externalBubble + iHigh + (txtSize / 2), lineTextPaint);
                canvas.drawText(highTitle, width - paddingRight + getResources().getDimension(R.dimen.padding_3), externalBubble + iHigh + (txtSize / 2), lineTextPaint);
            } else {
                canvas.drawLine(paddingLeft, iHigh + externalBubble, width - paddingRight, iHigh + externalBubble, lineWithinPaint);
                canvas.drawText(lowTitle, 0, externalBubble + iHigh + (txtSize / 2), lineTextPaint);
                canvas.drawText(highTitle, width - paddingRight + getResources().getDimension(R.dimen.padding_3), externalBubble + iHigh + (txtSize / 2), lineTextPaint);
            }
            iHigh += (highMinLeftScale * highLeftZoom);
        }
    }

    /**
     * 将原来的位置订正为时间轴的位置
     */
    private float rectifyX(int count) {
        // Returns count times (width - paddingRight) divided by the entry count, since in integer
        // math count * size / size is just count; with no entries the integer division throws
        // ArithmeticException.
        float localX = (count * (dataList.size()) / dataList.size()) * (width - paddingRight) / (dataList.size());
        return localX;
    }

    /**
     * Only redraws; later edits to the list passed to setData are not seen, because drawing reads
     * dataList, filled when setData ran.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * 根据高度得到坐标刻度
     */
    private String getOrdinate(int height) {
        // Converts a band index to its count label: band 3 with a step of 50 gives "150".
        return String.valueOf((int) (height * highMinLeftScale));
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

    /**
     * onDraw recomputes externalBubble from paddingTop on every draw, so a value set here lasts
     * only until the next draw.
     */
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
     * Handles touches here rather than in onTouchEvent and returns true for every event, so the
     * whole gesture stays with this view. Down and move inside the plot open the pointer at the
     * touch x and redraw, while a move outside the plot leaves the pointer where it was. When
     * isPoint is false the event goes to the default touch handling and its result is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isPoint) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (dataList.size() != 0) {
                    if (!getValid(event)) {
                        break;
                    }
                    openPointer = true;
                    if (onTouchEvent != null) {
                        onTouchEvent.onTouchEvent(0);
                    }
                    startX = (int) event.getX();
                    if (dataList.size() != 0) {
                        startX = event.getX();
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dataList.size() != 0) {
                    if (!getValid(event)) {
                        break;
                    }
                    // On a move, the open callback fires only if the pointer is not already open,
                    // so listeners get a single 0 while it stays open.
                    if (!openPointer) {
                        if (onTouchEvent != null) {
                            onTouchEvent.onTouchEvent(0);
                        }
                    }
                    openPointer = true;
                    startX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dataList.size() != 0) {
                    // Closing the pointer and redrawing removes the line and tooltip, and the
                    // callback gets 1.
                    openPointer = false;
                    if (onTouchEvent != null) {
                        onTouchEvent.onTouchEvent(1);
                    }
                    invalidate();
                }
            default:
                break;
        }
        return true;
    }

    /**
     * Opens the pointer at x as a down touch would, for callers that drive it from outside; y is
     * ignored and no bounds check is made, though initPointer still limits x when drawing.
     */
    public void motionEventDown(float x, float y) {
        if (dataList.size() != 0) {
            openPointer = true;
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
     * 验证是否合法
     */
    private boolean getValid(MotionEvent event) {
        // Accepts touches not right of the plot's right edge and between the plot's top and
        // bottom; there is no left limit, because initPointer snaps such touches to the first
        // column.
        boolean isPass = true;
        float pointerX = event.getX();
        float pointerY = event.getY();
        if (pointerX > width - paddingRight) {
            isPass = false;
        }
        if (pointerY > height - paddingBottom) {
            isPass = false;
        }
        if (pointerY < externalBubble) {
            isPass = false;
        }
        return isPass;
    }

    public int getPatternSize() {
        return patternSize;
    }

    public void setPatternSize(int patternSize) {
        this.patternSize = patternSize;
    }

    /**
     * Copies the entries into dataList (a null list clears it) and finds the largest count and
     * largest rate. Each maximum is rounded up to a step of 1, 2, 5, 10 or 20 times a power of
     * ten, and the axis top is five steps. With no entries both maxima are 0, giving steps of 1
     * and 0.0001.
     */
    public void setData(List<BeanAbnTrend> beanHrvDraw) {
        dataLeftMAX = 0;
        dataRightMAX = 0;
        this.beanHrvDraw = beanHrvDraw;
        if (beanHrvDraw == null) {
            this.dataList.clear();
        } else {
            this.dataList.clear();
            this.dataList.addAll(beanHrvDraw);
            for (int i = 0; i < dataList.size(); i++) {
                double iDataAbn = dataList.get(i).getDayAbnNum() + dataList.get(i).getNightAbnNum();
                double iDataCon = dataList.get(i).getAllDayAbnRate();
                if (dataLeftMAX < iDataAbn) {
                    dataLeftMAX = iDataAbn;
                }
                if (dataRightMAX < iDataCon) {
                    dataRightMAX = iDataCon;
                }
            }
        }
        // Below 10 the step is 1 or 2; otherwise the first two digits of the integer part pick 5,
        // 10 or 20 times the power of ten that drops the remaining digits. Example: a max of 137
        // has length 1 and leading value 13, giving step 50 and top 250; a max of 30 gives step 10
        // and top 50; a max of 7 gives step 2 and top 10.
        if (dataLeftMAX < 10) {
            if ((int) dataLeftMAX < 5) {
                highMinLeftScale = 1;
            } else {
                highMinLeftScale = 2;
            }
        } else {
            int length = String.valueOf((int) dataLeftMAX).length() - 2;
            int x = (int) (dataLeftMAX / Math.pow(10, length));
            if (x < 25) {
                highMinLeftScale = (5 * Math.pow(10, length));
            } else if (x >= 25 && x < 50) {
                highMinLeftScale = (10 * Math.pow(10, length));
            } else {
                highMinLeftScale = (20 * Math.pow(10, length));
            }
        }
        dataLeftMAX = highMinLeftScale * 5;
        // Rates are scaled by 10000 so the same digit rule applies, and the step is divided back
        // by 10000. Example: a max rate of 0.0123 scales to 123, giving step 50, which becomes
        // 0.005, so the axis tops out at 0.025, shown as 2.5%. A max rate under 0.0005 gives a
        // step of 0.0001.
        dataRightMAX = dataRightMAX * 10000;
        if (dataRightMAX < 10) {
            if ((int) dataRightMAX < 5) {
                highMinRightScale = 0.0001;
            } else {
                highMinRightScale = 0.0002;
            }
        } else {
            int length = String.valueOf((int) dataRightMAX).length() - 2;
            int x = (int) ((int) dataRightMAX / Math.pow(10, length));
            if (x < 25) {
                highMinRightScale = (5 * Math.pow(10, length));
            } else if (x >= 25 && x < 50) {
                highMinRightScale = (10 * Math.pow(10, length));
            } else {
                highMinRightScale = (20 * Math.pow(10, length));
            }
            highMinRightScale = highMinRightScale / 10000;
        }
        dataRightMAX = highMinRightScale * 5;
        // init resets the paints before the redraw.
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
     * Receives 0 when the pointer opens and 1 when the finger lifts or the gesture is cancelled.
     */
    public interface OnTouchEvent {
        void onTouchEvent(int type);
    }

    /**
     * Parses a yyyyMMdd string in the default time zone and returns year, month and day; Calendar
     * months start at 0, hence the +1, so March comes back as 3.
     */
    public int[] getTime(String timeTxt) {
        SimpleDateFormat s1 = new SimpleDateFormat("yyyyMMdd");
        ParsePosition pos = new ParsePosition(0);
        Date date = s1.parse(timeTxt, pos);
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        //年
        int year = now.get(Calendar.YEAR);
        //月
        int month = now.get(Calendar.MONTH) + 1;
        //日
        int day = now.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    /**
     * Prefixes a single "0" when num is below digit, so with digit 10 it pads to two digits: 3
     * becomes "03" and 12 stays "12". Only one zero is ever added, whatever digit is.
     */
    public static String zeroize(int num, int digit) {
        StringBuilder sb = new StringBuilder();
        if (num < digit) {
            String str = "0" + num;
            sb.append(str);
        } else {
            String str2 = "" + num;
            sb.append(str2);
        }
        return sb.toString();
    }
}
