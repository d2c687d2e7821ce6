/*
 * Draws a line chart of timed values over a vertical gradient band, with dashed column lines,
 * horizontal bands sized by y-axis weights, time labels underneath and an optional draggable
 * pointer. setDataList turns each item's time range into start and end minutes and records every
 * place where more than 30 minutes pass between items; those breaks become fixed-width blank
 * columns that split the line into segments. onDraw derives the column width and the height of one
 * weight unit, then paints the layers in order: gradient, masks above the line, grid, labels,
 * line, pointer. Dragging moves the pointer, redraws, and reports the nearest item or break
 * through OnListener.
 */
package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.YAxis;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportSimpleFatiguedView extends View {
    private float width, height;
//  prompt 是否可以滑动
    private boolean isPoint = false; //默认是false
    /**
     * Horizontal pixels between two neighbouring points inside one segment, recomputed on every
     * draw.
     */
    private float per_width;
    private float per_height = 1;
    /**
     * Fill colour painted over the gradient above the line and over each break column, so the
     * gradient only shows below the line.
     */
    private int bgColor = getResources().getColor(R.color.white);
    /**
     * Number of equal columns; the grid and the labels both use one more line or label than this
     * value.
     */
    private int practicalLineWidthSize = 4;   //  网格个数
//    左侧边缘预留
    private float leftDrawPadding = getResources().getDimension(R.dimen.padding_35);
//    右侧边缘预留
    private float rightPadding = getResources().getDimension(R.dimen.padding_32);
    private float rightGriddingPadding = getResources().getDimension(R.dimen.padding_16);
    private float rightDrawPadding = getResources().getDimension(R.dimen.padding_35);
    private float topDrawPadding = getResources().getDimension(R.dimen.padding_0);
    private float bottomDrawPadding= getResources().getDimension(R.dimen.padding_41);
    private float bottomWhitePadding = getResources().getDimension(R.dimen.padding_21);

    private float actionScopeWidth = getResources().getDimension(R.dimen.padding_60);
    private float actionScopeHeight = getResources().getDimension(R.dimen.padding_35);

    private List<StripData> dataList = new ArrayList<>();
    private List<YAxis> yAxisList = new ArrayList<>();
    private String textTag = "";
    /**
     * Indices i where item i starts more than 30 minutes after item i-1 ends, in ascending order;
     * each one adds one blank column of width interval before point i.
     */
    private List<Integer> intervalNumber = new ArrayList<>();
    /**
     * Pairs {point index, ordinal of the break that follows it} for points that have a break on
     * both sides, so they have no line segment and appear only as a dot.
     */
    private List<int[]> faultNumber = new ArrayList<>();
    /**
     * Width in pixels of each blank break column.
     */
    private float interval = getResources().getDimension(R.dimen.padding_4);
    private Paint  textPaint, bgPaint, dynamicPaint, lineGraphics, pointPaint;
    private Paint lineTextPaint = new Paint();
    PathEffect effects;
    /**
     * Gradient colours as ARGB ints; the first sits at the bottom of the plot and the last at the
     * top. With the defaults, the bottom is fully transparent because the high byte is 0.
     */
    private int[] sectionColorsRipple = new int[]{0x1C84E8, 0x331C84E8};
    LinearGradient shaderRipple;
    private float view_show_x;
    private float x_change = 0;

    public ReportSimpleFatiguedView(Context context) {
        super(context);
        init();
    }

    public ReportSimpleFatiguedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportSimpleFatiguedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTextTag(String textTag) {
        this.textTag = textTag;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startX = 0;
    }

    /**
     * Builds the paints reused on every draw; effects is the dashed pattern applied to bgPaint
     * only while dashed lines are drawn.
     */
    private void init(){
        dynamicPaint = new Paint();
        dynamicPaint.setAntiAlias(true);
        dynamicPaint.setColor(getResources().getColor(R.color.color_1C84E8));
        dynamicPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        dynamicPaint.setStyle(Paint.Style.STROKE);
        lineGraphics = new Paint();
        lineGraphics.setAntiAlias(true);
        lineGraphics.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_cccccc));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        textPaint.setAntiAlias(true);
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.color_E8E8E8));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        effects = new DashPathEffect(new float[]{6, 6}, 0);
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        pointPaint.setColor(getResources().getColor(R.color.color_353535));
        pointPaint.setAntiAlias(true);
        dataList = new ArrayList<>();
        textTag = getContext().getString(R.string.heart_rate);
    }

    /**
     * Pixel height of one y-axis weight unit; an item's elect value is multiplied by it to get its
     * height above the plot bottom.
     */
    float verticalPer_height;
    /**
     * Sum of all y-axis weights, rebuilt on each draw from yAxisList.
     */
    int weight = 0;
    /**
     * Nothing is drawn while the data list is empty.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.size() == 0) {
            return;
        }
        width = getWidth();
        height = getHeight();
        //把列之间的间隔计算进去
        per_width = ((width - leftDrawPadding - rightDrawPadding - intervalNumber.size() * interval) * 1f) / (dataList.size() - 1 - intervalNumber.size());
        per_height = ((height - topDrawPadding - bottomDrawPadding) * 1f);

//        每1个权重的被高度 去掉上部区域
        weight = 0;
        for (int i = 0; i < yAxisList.size(); i++) {
            weight = weight + yAxisList.get(i).weight;
        }
        // Example: weights summing to 4 over a 200px plot height give 50px per unit, so elect 3
        // sits 150px above the plot bottom.
        verticalPer_height = (height - topDrawPadding - bottomDrawPadding) / weight;

//        背景
        initBackground(canvas);
        initStrip(canvas);
//        网格
        initBackgroundGridding(canvas);
        //        底部文字
        initBottomText(canvas, signLocation);
        initStripLine(canvas);
        if (isPoint) {
            initPointer(canvas);
        }

    }

    /**
     * 纵向刻度
     */
    private void initBackgroundGridding(Canvas cavas) {
//                竖线
        float startX = leftDrawPadding;
        // Vertical dashed lines split the plot width into practicalLineWidthSize equal columns, so
        // 4 columns give 5 lines including both edges.
        float allWidth = width - leftDrawPadding - rightDrawPadding;
        float perAllWidth = allWidth / practicalLineWidthSize;
        bgPaint.setPathEffect(effects);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        for (int i = 0; i < practicalLineWidthSize + 1; i++) {
            cavas.drawLine((int) startX, (int) topDrawPadding, (int) startX, (int) (height - bottomDrawPadding), bgPaint);


            startX = startX + perAllWidth;
        }
        bgPaint.setPathEffect(null);

        //绘制横线
        startX = topDrawPadding;
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        for (int i = 0; i < yAxisList.size() + 1; i++) {
            cavas.drawLine((int)getResources().getDimension(R.dimen.padding_16), (int) startX, (int) (width - rightGriddingPadding), (int) startX, bgPaint);

            if(i < yAxisList.size()) {
                // Axis entries are walked from last to first while y grows downward, so the last
                // entry becomes the top band. Each band is weight × verticalPer_height tall.
                YAxis yAxis = yAxisList.get(yAxisList.size() - 1 - i);
                cavas.drawText(yAxis.title, width - rightPadding,
                        startX + (verticalPer_height * yAxis.weight + textPaint.getTextSize()) / 2, textPaint);
                startX = startX + verticalPer_height * yAxis.weight;
            }
        }
    }

//    背景颜色
    private void initBackground(Canvas canvas){
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        // Rebuilt on every draw, so a colour array passed to setSectionColorsRipple takes effect
        // on the next redraw.
        shaderRipple = new LinearGradient(0, height - bottomDrawPadding, 0, topDrawPadding, sectionColorsRipple, null, Shader.TileMode.MIRROR);
        rectPaint.setShader(shaderRipple);
        canvas.drawRect(leftDrawPadding, topDrawPadding, width - rightDrawPadding, height - bottomDrawPadding, rectPaint);
    }
    /**
     * Walks each segment j→j+1. num3 counts the breaks passed so far, so point j sits at
     * leftDrawPadding + interval·num3 + per_width·(j − num3). A segment whose end point starts a
     * break becomes a blank column of width interval; every other segment masks the area above its
     * line.
     */
    private void initStrip(Canvas canvas){
        int num3 = 0;
        for (int j = 0; j < dataList.size() - 1; j++) {
            // The segment crosses a break when its end index j+1 equals the next recorded break
            // index; num3 only advances here, which keeps later x positions shifted by one more
            // interval.
            if (intervalNumber.size()!=0 && num3  < intervalNumber.size() && j == intervalNumber.get(num3) - 1){
                //需要空白间隔
                num3 = num3 + 1;
                Path trianglePath = new Path();
                // num3 was already incremented, so num3 − 1 breaks lie before point j; the
                // rectangle spans from point j's x to interval pixels to its right.
                trianglePath.moveTo(leftDrawPadding + interval * (num3 - 1) + per_width * (j + 1 - num3), topDrawPadding);
                trianglePath.lineTo(leftDrawPadding + interval * (num3 - 1) + per_width * (j + 1 - num3), height -  bottomDrawPadding);
                trianglePath.lineTo(leftDrawPadding + interval * (num3) + per_width * (j + 1 - num3), height -  bottomDrawPadding);
                trianglePath.lineTo(leftDrawPadding + interval * (num3) + per_width * (j + 1 - num3), topDrawPadding);
                trianglePath.close();//封闭
                Paint paintTri = new Paint();
                paintTri.setStyle(Paint.Style.FILL);
                paintTri.setAntiAlias(true);
                paintTri.setColor(bgColor);
                canvas.drawPath(trianglePath, paintTri);//填充
            }else {
                drawPerStrip(canvas,dataList.get(j), j, num3);
            }
        }
    }

    /**
     * Uses the same segment walk and x formula as initStrip but draws only the line. At each break
     * it draws a dot for any point left without a segment: the first point, the last point, or a
     * point between two adjacent breaks.
     */
    private void initStripLine(Canvas canvas) {
        int num3 = 0;
        for (int j = 0; j < dataList.size() - 1; j++) {
            if (intervalNumber.size()!=0 && num3  < intervalNumber.size() && j == intervalNumber.get(num3) - 1){
                //需要空白间隔
                num3 = num3 + 1;
                // A break right after point 0 leaves that point with no segment, so it is shown as
                // a small dot at the left edge.
                if(j == 0) {
                    dynamicPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(leftDrawPadding, height - bottomDrawPadding - dataList.get(j).getElect() * verticalPer_height, getResources().getDimension(R.dimen.padding_1), dynamicPaint);
                    dynamicPaint.setStyle(Paint.Style.STROKE);
                }
                // A break before the last item leaves the last point isolated. Its x uses num3
                // breaks and j + 1 − num3 columns.
                if(j == dataList.size() - 2) {
                    dynamicPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(leftDrawPadding + interval * (num3) + per_width * (j + 1 - num3), height - bottomDrawPadding - dataList.get(j+1).getElect() * verticalPer_height, getResources().getDimension(R.dimen.padding_1), dynamicPaint);
                    dynamicPaint.setStyle(Paint.Style.STROKE);
                }
                if(num3 != 1) {
                    // Break indices one apart, such as 3 and 4, mean point j has breaks on both
                    // sides and needs a dot at its own x.
                    if (intervalNumber.get(num3 - 1) - intervalNumber.get(num3 - 2) == 1) {
                        dynamicPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(leftDrawPadding + interval * (num3 - 1) + per_width * (j + 1 - num3), height - bottomDrawPadding - dataList.get(j).getElect() * verticalPer_height, getResources().getDimension(R.dimen.padding_1), dynamicPaint);
                        dynamicPaint.setStyle(Paint.Style.STROKE);
                    }
                }
            }else {
                drawPerStripLine(canvas,dataList.get(j), j, num3);
            }
        }
    }

    /**
     * 绘制单段数据的上方背景和折线
     */
    private void drawPerStrip(Canvas canvas, StripData data, int num1, int num2){
        if (data != null) {
            //申明路径
            Path trianglePath = new Path();
            //移动绘制起点
            trianglePath.moveTo(leftDrawPadding + interval * (num2) + per_width * (num1 - num2), topDrawPadding);
//            趋向点1
            trianglePath.lineTo(leftDrawPadding + interval * (num2) + per_width * (num1 - num2), height - bottomDrawPadding - data.getElect() * verticalPer_height );
            //趋向点2
            trianglePath.lineTo((leftDrawPadding + interval * (num2) + per_width * (num1 - num2)) + per_width + 1, height -  bottomDrawPadding -  dataList.get(num1 + 1).getElect() * verticalPer_height);
            //趋向点3
            trianglePath.lineTo((leftDrawPadding + interval * (num2) + per_width * (num1 - num2)) + per_width + 1, topDrawPadding);
            trianglePath.close();//封闭
            Paint paintTri = new Paint();
            paintTri.setStyle(Paint.Style.FILL);
            paintTri.setAntiAlias(true);
            paintTri.setColor(bgColor);
            canvas.drawPath(trianglePath, paintTri);//填充

            canvas.drawLine(leftDrawPadding + interval * (num2) + per_width * (num1 - num2), height - bottomDrawPadding - data.getElect() * verticalPer_height,
                    (leftDrawPadding + interval * (num2) + per_width * (num1 - num2)) + per_width, height -  bottomDrawPadding -  dataList.get(num1 + 1).getElect() * verticalPer_height, dynamicPaint);
        }
    }
    /**
     * Draws only the segment from point num1 to num1+1, at the same x and y positions that
     * drawPerStrip uses.
     */
    private void drawPerStripLine(Canvas canvas, StripData data, int num1, int num2){
        if (data != null) {
            canvas.drawLine(leftDrawPadding + interval * (num2) + per_width * (num1 - num2), height - bottomDrawPadding - data.getElect() * verticalPer_height,
                    (leftDrawPadding + interval * (num2) + per_width * (num1 - num2)) + per_width, height -  bottomDrawPadding -  dataList.get(num1 + 1).getElect() * verticalPer_height, dynamicPaint);
        }
    }
    /**
     * 指针
     */
    private float signLocation = -1;
    /**
     * The first call only centres the pointer and reports onAction(-1, null), drawing nothing that
     * frame. Later calls clamp it to the plot, draw the dashed line and the two handle images,
     * then map its offset from the plot's left edge to an item or a break.
     */
    private void initPointer(Canvas canvas) {
        //初始化指针在中间
        if (signLocation == -1){
            signLocation = leftDrawPadding + (width - leftDrawPadding - rightDrawPadding) / 2;
            if (onListener != null){
                onListener.onAction(-1, null);
            }
        }else {
            //超边界判定
            if (signLocation < leftDrawPadding){
                signLocation = leftDrawPadding;
            }
            if (signLocation > width - rightDrawPadding){
                signLocation = width - rightDrawPadding;
            }
            //指针位置
            float signRealL = signLocation - leftDrawPadding;
            bgPaint.setPathEffect(effects);
            canvas.drawLine(signLocation, topDrawPadding, signLocation, height - bottomDrawPadding, bgPaint);
            setBitmap(canvas, signLocation, height - bottomWhitePadding, R.mipmap.icon_simple_fatigued_triangle);
            setBitmap(canvas, signLocation, height, R.mipmap.icon_simple_fatigued_circle);
            bgPaint.setPathEffect(null);
            if (signRealL < 0){
                return;
            }
            int num[] = null;
            if (intervalNumber.size()!=0){
//                获取到完整的数字和分割的数字 某个范围内的数据
                int[] indx = {(int) (signRealL / per_width) + 1, 0};
                Log.d("递归", "indxs[0]: "+indx[0]);
                num = getData(signRealL, indx);
                if (onListener!=null) {
                    // No breaks passed, or the candidate lies beyond the point that starts the
                    // last break passed, means the pointer is inside a data segment rather than in
                    // a break column.
                    if (num[1] == 0 || num[0] > intervalNumber.get(num[1] - 1)) {
                        // Removes the passed break widths and rounds to the nearest column:
                        // subtracting half a column and adding 1 before truncating equals
                        // rounding. With per_width 100, no breaks and offset 260, (260 − 50)/100 +
                        // 1 = 3.1 → 3, and adding num[1] back gives the item index.
                        num[0] = (int) ((((signRealL - per_width / 2) - num[1] * (interval))) / per_width + 1);
                        int nums = num[0] + num[1];
                        if (nums < 0) {
                            nums = 0;
                        }
                        if (nums >= dataList.size()) {
                            nums = dataList.size() - 1;
                        }
                        onListener.onAction(nums, dataList.get(nums));
                    } else {
                        // Inside a break, an isolated point is matched if the pointer is within
                        // padding_2 of it. Its offset is its break count i times interval plus
                        // (index − i) columns.
                        for (int i = 0; i < faultNumber.size(); i++) {
                            int[] array = faultNumber.get(i);
                            if (Math.abs((array[0] - array[1]) * per_width + array[1] * interval - signRealL) < getResources().getDimension(R.dimen.padding_2)) {
                                onListener.onAction(array[0], dataList.get(array[0]));
                                return;
                            }
                        }
                        if(intervalNumber.get(0) == 1 && signRealL < getResources().getDimension(R.dimen.padding_2)) {
                            onListener.onAction(0, dataList.get(0));
                            return;
                        }
                        if(intervalNumber.get(intervalNumber.size() - 1) == dataList.size() - 1 && signRealL > width - rightDrawPadding - leftDrawPadding - getResources().getDimension(R.dimen.padding_2)) {
                            onListener.onAction(dataList.size() - 1, dataList.get(dataList.size() - 1));
                            return;
                        }
                        // No point matched, so the break itself is reported as a synthetic item
                        // titled with the end of the item before the break and the start of the
                        // item after it, with elect -1 and index -1.
                        StripData data1 = new StripData(getTime(dataList.get(intervalNumber.get(num[1] - 1) - 1).getTimes()[1]) + "-" + getTime(dataList.get(intervalNumber.get(num[1] - 1)).getTimes()[0]), -1);
                        onListener.onAction(-1, data1);
                    }
                }
            }else {
                // Without breaks, offset / per_width rounded to the nearest point gives the index,
                // clamped to the list bounds.
                int num1 = (int) (((signRealL + per_width / 2)) / per_width);
                if (num1 < 0){
                    num1 = 0;
                }
                if (num1 >= dataList.size()){
                    num1 = dataList.size() - 1;
                }
                if (onListener!=null) {
                    onListener.onAction(num1, dataList.get(num1));
                }
            }

        }
    }

    /**
     * Recursively moves indx[0] (candidate index) past each break: while it reaches the next break
     * index, it counts that break in indx[1] and recomputes the candidate with that many interval
     * widths removed and the break count added back. It stops once all breaks are counted or the
     * candidate falls before the next one, and it returns the same array after changing it.
     */
    public int[] getData(float signRealL, int[] indx){
        if (indx[1] == intervalNumber.size()){
            return indx;
        }else {
            Log.d("递归", "indxs[0]: "+indx[0]+" indxs[1]: "+indx[1]+" intervalNumber.get(indx[1]):"+intervalNumber.get(indx[1]));
            if (indx[0] >= intervalNumber.get(indx[1])) {
                indx[1] = indx[1] + 1;
                indx[0] = (int) ((signRealL - (indx[1]) * (interval)) / per_width + 1) + indx[1];
                return getData(signRealL, indx);
            } else {
                return indx;
            }
        }
    }

    private boolean isShowTag;
    /**
     * 绘制时间
     */
    private void initBottomText(Canvas canvas, Float signRealL) {
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        float textWidth = textPaint.measureText("00:00");

        float startX = getResources().getDimension(R.dimen.padding_17);
        float lineX = textWidth + getResources().getDimension(R.dimen.padding_19);
        float startY = height - bottomDrawPadding + getResources().getDimension(R.dimen.padding_7) + textPaint.getTextSize();
        float startY1 = height - bottomDrawPadding + getResources().getDimension(R.dimen.padding_21) + textPaint.getTextSize();

        float itemWidth = (width - startX - lineX) / practicalLineWidthSize;
        if (isPoint){
            for (int i = 0; i < practicalLineWidthSize + 1; i++) {
                StripData data;
                int times;
                if (dataList.size() * i / practicalLineWidthSize == dataList.size()){
                    data = dataList.get(dataList.size() * i / practicalLineWidthSize - 1);
                    times = practicalLineWidthSize;
                }else {
                    data = dataList.get(dataList.size() * i / practicalLineWidthSize);
                    times = dataList.size() * i % practicalLineWidthSize;
                }
                float maxLimitEndX = (actionScopeWidth + textWidth) / 2;
                // A label overlapping the pointer's action width is enlarged and moved toward
                // startY1 as the pointer nears its centre.
                boolean isTrue = startX < signRealL + actionScopeWidth / 2 && startX + textWidth > signRealL - actionScopeWidth / 2;
                if (isTrue) {
                    float endX = startX + textWidth / 2 - signRealL;
                    if (endX < 0) {
                        endX = -endX;
                    }
                    // startY − startY1 is negative, so y1 is negative and the label moves down. At
                    // the centre (endX 0) it lands exactly on startY1 and reaches text_font_14
                    // size.
                    float y1 = (maxLimitEndX - endX) / maxLimitEndX * (startY - startY1);
                    float textSizeRes2 = (getResources().getDimension(R.dimen.text_font_14) - getResources().getDimension(R.dimen.text_font_12)) * (maxLimitEndX - endX) / maxLimitEndX;
                    textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12) + textSizeRes2);
                    float textWidth2 = textPaint.measureText("00:00");
                    // Shifting left by half of the width growth keeps the enlarged label centred
                    // where the normal one was.
                    canvas.drawText(getTime(data, times), startX - (textWidth2 - textWidth) / 2, startY - y1, textPaint);
                }else {
                    textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
                    canvas.drawText(getTime(data, times), startX, startY, textPaint);
                }
                startX = startX + itemWidth;
            }
        }else{
            textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
            for (int i = 0; i < practicalLineWidthSize + 1; i++) {
                StripData data;
                int times;
                if (dataList.size() * i / practicalLineWidthSize == dataList.size()){
                    data = dataList.get(dataList.size() * i / practicalLineWidthSize - 1);
                    times = practicalLineWidthSize;
                }else {
                    data = dataList.get(dataList.size() * i / practicalLineWidthSize);
                    times = dataList.size() * i % practicalLineWidthSize;
                }

                canvas.drawText(getTime(data, times), startX, startY, textPaint);
                startX = startX + itemWidth;
            }
        }
    }

    /**
     * 获取时间
     */
    private String getTime(StripData data, int times) {
        int[] arrays = data.getTimes();
        int real = arrays[0] + times;
        int hour = real / 60;
        int minute = real % 60;

        String hourS = "";
        if (hour < 10) {
            hourS = "0" + hour;
        } else {
            hourS = "" + hour;
        }
        String minuteS;
        if (minute < 10) {
            minuteS = "0" + minute;
        } else {
            minuteS = "" + minute;
        }
        return hourS + ":" + minuteS;
    }

    /**
     * Uses the listener's range when it returns one; otherwise parses a title of the form
     * HH:MM-HH:MM into minutes since midnight. For example, "08:05-08:10" gives {485, 490}.
     */
    public int[] getTimes(StripData data) {
        int[] ragics = null;
        if (onListener!=null){
            ragics = onListener.getTime(data);
        }
        if (ragics == null) {
            ragics = new int[2];
            String[] arrays = {data.title.substring(0, data.title.indexOf("-")), data.title.substring(data.title.indexOf("-") + 1)};
            String[] startArrays = arrays[0].split(":");
            String[] endArrays = arrays[1].split(":");
            ragics[0] = Integer.valueOf(startArrays[0]) * 60 + Integer.valueOf(startArrays[1]);
            ragics[1] = Integer.valueOf(endArrays[0]) * 60 + Integer.valueOf(endArrays[1]);
        }
        return ragics;
    }

    /**
     * getTime may return null to fall back to title parsing. onAction gets the item index and
     * item, or -1 for the first centring (with null) and for breaks (with a synthetic item).
     * onTouchEvent receives forwarded pointer gestures.
     */
    public interface OnListener {
        int[] getTime(StripData data);
        void onAction(int num, StripData data);
        void onTouchEvent(MotionEvent event);
    }







    /**
     * 事件管理
     */
    private float startX;
    private boolean isStart;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isPoint){
                    return super.onTouchEvent(event);
                }else {
                    startX = event.getX();
                    if (getValid(event)) {
                        if (onListener != null) {
                            onListener.onTouchEvent(event);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPoint){
                    return super.onTouchEvent(event);
                }else {
                    if (dataList.size() != 0) {
                        if (getValid(event)) {
                            //记录横坐标偏移量
                            float x_change = event.getX() - startX;
                            //加上当前偏移量
                            signLocation = signLocation + x_change;
                            startX = event.getX();
                            invalidate();
                            if (onListener != null) {
                                onListener.onTouchEvent(event);
                            }
                        } else {
                            startX = event.getX();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isPoint){
                    return super.onTouchEvent(event);
                }else {
                    if (onListener != null) {
                        onListener.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isPoint){
                    return super.onTouchEvent(event);
                }else {
                    if (onListener != null) {
                        onListener.onTouchEvent(event);
                    }
                }
                break;
            default:
                if (!isPoint){
                    return super.onTouchEvent(event);
                }
                break;
        }
        return true;
    }
    /**
     * 判断按点是否有效
     */
    private boolean getValid(MotionEvent event) {
        // Valid touches lie in the bottom padding_60 strip of the view and within half of
        // padding_150 on either side of the pointer line.
        boolean bottomValid = event.getY() < height && event.getY() > height - getResources().getDimension(R.dimen.padding_60);
        boolean leftValid = event.getX() < signLocation + getResources().getDimension(R.dimen.padding_150) / 2;
        boolean rightValid = event.getX() > signLocation - getResources().getDimension(R.dimen.padding_150) / 2;
        return bottomValid && leftValid && rightValid;
    }

    private float scale = 1f;
    private int bitmapWidth = 0;
    /**
     * Decodes the image on each call and draws it centred horizontally on x, using the unscaled
     * width, with its bottom edge at y.
     */
    private void setBitmap(Canvas canvas,
                          float x, float y, int resourseId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                resourseId);
        bitmapWidth = bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x - bitmapWidth / 2, y - bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, matrix, pointPaint);
    }

    /**
     * 设置波纹颜色
     */
    public void setSectionColorsRipple(int[] color) {
        this.sectionColorsRipple = color;
    }

    /**
     * 设置动画色线条颜色
     */
    public void setDataLineColors(int color) {
        dynamicPaint.setColor(color);
    }

    /**
     * Stores the list, fills each item's times, and records a break wherever an item starts more
     * than 30 minutes after the previous one ends. It then records isolated points between
     * adjacent breaks; for breaks at 3 and 4, faultNumber gets {3, 1}.
     */
    public void setDataList(List<StripData> dataList) {
        this.dataList = dataList;
        if(dataList!=null && dataList.size() != 0){
            intervalNumber.clear();
            int first = 0;
            for(int i = 0; i < this.dataList.size(); i++){
                int[] times = getTimes(this.dataList.get(i));
                this.dataList.get(i).setTimes(times);
                // A previous end of 0 counts as "no previous item", so the first item never starts
                // a break, and neither does an item following one that ends at 00:00.
                if(first == 0){

                }else {
                    if (times[0] - first > 30){
//                        刚开始跟随本次数据 结束跟随上次
                        intervalNumber.add(i);
                    }
                }
                first = times[1];
            }
        }
        // Rebuilt after the breaks, because each entry is derived from two consecutive break
        // indices.
        faultNumber.clear();
        int first = 0;
        for(int i = 0; i < intervalNumber.size(); i++){
            if(first == 0){

            }else {
                if (intervalNumber.get(i) - first == 1){
                    int[] faultNum = new int[]{intervalNumber.get(i) - 1, i};
                    faultNumber.add(faultNum);
                }
            }
            first = intervalNumber.get(i);
        }
        invalidate();
    }

    /**
     * Does not invalidate; the new colour shows on the next redraw.
     */
    public void setBgColor(int bgColor){
        this.bgColor = bgColor;
    }
    /**
     * Its weights set the band heights and the height of one value unit, so it should be set
     * before data is drawn.
     */
    public void setyAxisList(List<YAxis> yAxisList){
        this.yAxisList = yAxisList;
    }

    /**
     * Formats a minute count as hours and minutes joined by a colon, with each part padded by
     * DateUtil.zeroize.
     */
    private String getTime(int realTime) {
        return DateUtil.zeroize(realTime / 60, 10) + ":" + DateUtil.zeroize(realTime % 60, 10);
    }

    private void usage() {
    }

    /**
     * One chart point: title holds its time range as text, elect its value in y-axis weight units,
     * and times its {start, end} minutes once setDataList has run.
     */
    public static class StripData {
        private int elect;

        public StripData(String title, int elect) {
            this.title = title;
            this.elect = elect;
        }

        public int getElect() {
            return elect;
        }

        public void setElect(int elect) {
            this.elect = elect;
        }

        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int[] getTimes() {
            return times;
        }

        public void setTimes(int[] times) {
            this.times = times;
        }

        int[] times;
    }

    /**
     * Does not invalidate, so the pointer appears or disappears on the next redraw.
     */
    public void setPoint(boolean point) {
        isPoint = point;
    }

    public OnListener getOnListener() {
        return onListener;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    OnListener onListener;
}
