/*
 * Draws an animated heart-rate chart: average-rate samples become a smoothed curve with a gradient
 * stroke and a translucent gradient fill, inside a grid labelled with mm:ss times below and rate
 * values on the right, plus a bubble and dot marking the maximum rate. setData copies the samples
 * and picks the top of the scale, then startAnimation runs a worker thread that raises progress
 * from 0 to PROGRESS_MAX and posts a message after each step, so the handler calls invalidate. On
 * each draw, onDraw recomputes the layout and the grid, rebuilds the points, midpoints and control
 * points, and fills the cached curve bitmap. It then shows a left slice of that bitmap sized by
 * progress up to 100, and fades in the maximum marker between 100 and 150. The curve and bubble
 * bitmaps are built on the first draw that needs them and reused afterwards.
 */
package com.beltaNor.dress.project.tool.control.combination.hrv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.hrvDraw.BeanHrvDraw;

import java.util.ArrayList;
import java.util.List;

public class HrReportView extends View {
    /**
     * Upper bound of the animation counter: 0 to 100 reveals the curve from left to right, and 100
     * to 150 fades in the maximum marker.
     */
    public static int PROGRESS_MAX = 150;
    //声波的颜色
    private int[] sectionColorsRipple = {0x006649FD, 0x196649FD, 0x334490F4, 0x6675FFB1, 0x99FFE957, 0x99FFE957};
    /**
     * Opaque colours for the curve stroke. The array above holds translucent colours for the fill
     * under the curve. Both are passed to LinearGradient with null positions, so the colours are
     * spread evenly from the bottom of the plot to the top.
     */
    private int[] sectionColorsRipple2 = {0xFF6649FD, 0xFF6649FD, 0xFF4490F4, 0xFF75FFB1, 0xFFFFE957, 0xFFFFE957};
    /**
     * Insets of the plot area from the view edges; the time labels sit in the bottom inset and the
     * rate labels in the right inset.
     */
    private float rightDrawPadding = getResources().getDimension(R.dimen.padding_27);
    private float topDrawPadding = getResources().getDimension(R.dimen.padding_30);
    private float bottomDrawPadding = getResources().getDimension(R.dimen.padding_17);
    /**
     * Replaced in onDraw by half the width of the first time label, once data exists.
     */
    private float leftDrawPadding = getResources().getDimension(R.dimen.padding_0);
    private float width, height;
    private float bubbleHeight = getResources().getDimension(R.dimen.padding_47);//气泡高度
    private float bubbleWidth = getResources().getDimension(R.dimen.padding_88);
    private float triangleHeight = getResources().getDimension(R.dimen.padding_5);//三角形高度

    private Paint linePaint = new Paint();//物体坐标轴画笔
    private Paint lineWithinPaint = new Paint();//物体坐标轴画笔
    private Paint lineTextPaint = new Paint();//文字画笔
    private Paint maxPaint = new Paint();//最大值画笔
    /**
     * Top of the rate scale in bpm; setData replaces it with the sample maximum, rounded as
     * described there.
     */
    private float dataMAX = 170;//最大值
    /**
     * Pixels per bpm, recomputed in onDraw so the whole grid fits the plot height.
     */
    private float highZoom = 180;//高度缩放倍数
    /**
     * Target number of column groups for the vertical gridlines; initBackground uses it to work
     * out how many samples fall between two lines.
     */
    private int practicalLineWidthSize = 4;//实际竖轴线的分割数量
    /**
     * Rate step between horizontal gridlines, which is also the unit that dataMAX is rounded to.
     */
    private float highMinScale = 60;//高度最小刻度值
    /**
     * Horizontal pixel distance between neighbouring samples.
     */
    private float per_width = 1;//间隔像素
    private Paint textPaint = new Paint();//气泡文字笔
    private Paint lineTextRectFPaint = new Paint();
    private LinearGradient shaderRipple;//声波渐变色
    /**
     * Cached bitmaps: output holds the whole stroked and filled curve, and outputMax holds the
     * bubble for the maximum rate.
     */
    Bitmap output, outputMax;


    //声波的画笔
    private Paint bgPaint;

    public HrReportView(Context context) {
        super(context);
        initView();
    }

    public HrReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    /**
     * Sets up every Paint; each constructor calls it, so the paints are ready before the first
     * onDraw.
     */
    private void initView() {
        linePaint.setColor(getResources().getColor(R.color.color_80e2e2e2));
        linePaint.setAntiAlias(true);//消除锯齿
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_33));//线条宽度
        lineWithinPaint.setColor(getResources().getColor(R.color.color_80e2e2e2));
        lineWithinPaint.setAntiAlias(true);//消除锯齿
        // Dash pattern of 5 px drawn and 5 px gap with phase 1, used for the inner vertical
        // gridlines.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        //DashPathEffect的参数是：dash(线段长度,间隔长度)
        lineWithinPaint.setPathEffect(pathEffect);
        lineWithinPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_33));//线条宽度
        //实例化文字画笔
        lineTextPaint = new Paint();
        lineTextPaint.setColor(getResources().getColor(R.color.color_80ffffff));
        lineTextPaint.setStyle(Paint.Style.FILL); // 填充
        lineTextPaint.setAntiAlias(true);//消除锯齿
        lineTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        lineTextPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_2));
        lineTextRectFPaint = new Paint();
        lineTextRectFPaint.setStrokeWidth(2);
        lineTextRectFPaint.setStyle(Paint.Style.FILL); // 填充
        lineTextRectFPaint.setColor(getResources().getColor(R.color.color_171717));
        // Alpha of 178 out of 255 keeps the bubble background partly see-through.
        lineTextRectFPaint.setAlpha(178);
        //气泡文字画笔
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL); // 填充
        textPaint.setAntiAlias(true);//消除锯齿
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_14));
        //声波画笔
        bgPaint = new Paint();
        bgPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1_5));
        //最大值圆圈画笔
        maxPaint = new Paint();
        maxPaint.setAntiAlias(true);
    }

    public HrReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //贝塞尔曲线的点的集合
    private List<Point> mPoints = new ArrayList<>();
    //贝塞尔曲线的中间点的集合
    private List<Point> mMidPoints = new ArrayList<>();
    //贝塞尔曲线中间点的中间点的集合
    private List<Point> mMidMidPoints = new ArrayList<>();
    //贝塞尔曲线的控制点集合
    private List<Point> mControlPoints = new ArrayList<>();

    /**
     * Last bean passed to setData; onDraw reads its max/min entry to place the marker.
     */
    BeanHrvDraw beanHrvDraw;
    //实体点对象
    public class Point {
        public Point() {

        }

        /**
         * Coordinates in view pixels, with the origin at the view's top-left.
         */
        public float x, y;

        public Point(float x, float y) {

            this.x = x;
            this.y = y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is read on every draw, so layout changes are picked up without overriding
        // onSizeChanged.
        width = getWidth();
        height = getHeight();
        if (dataList.size() == 0) {
            // With no samples, only this spacing is set and nothing is drawn.
            per_width = (width - leftDrawPadding - rightDrawPadding);
        } else {
            // The first time label is drawn at x = 0, so half its width puts the first sample at
            // the label's centre.
            leftDrawPadding = lineTextPaint.measureText(getTime(dataList.get(0).getSubscript())) / 2;
            // n samples leave n − 1 gaps, so the first sample sits on the left line and the last
            // on the right line.
            per_width = (width - leftDrawPadding - rightDrawPadding) / (dataList.size() - 1);
            // Same scale as initBackground: dataMAX 170 with a step of 60 gives
            // ((int)(170/60)+1)*60 = 180, so the plot height is divided by 180 bpm.
            highZoom = (height - topDrawPadding - bottomDrawPadding) / (((int) (dataMAX / highMinScale) + 1) * highMinScale);

            //画背景
            initBackground(canvas);
            // At progress 0 the animation has not started, so only the grid is drawn.
            if (dataList.size() == 0 || progress == 0) {

            } else {

                //初始化画点
                initPoints();
                //初始化中间点
                initMidPoints(mPoints);
                //初始化中间点的中间点
                initMidMidPoints(mMidPoints);
                //初始化控制点
                initControlPoints(mPoints, mMidPoints, mMidMidPoints);

                // Each interior sample adds two control points, so the list is empty with fewer
                // than three samples and only the grid is drawn.
                if (mControlPoints.size() != 0) {
                    //画贝塞尔曲线
                    drawBezier();
                    // Must follow drawBezier(), because it reads the output bitmap that
                    // drawBezier() builds.
                    drawBezier(canvas);
                    // beanHrvDraw is non-null here: dataList can only be non-empty after setData
                    // got a non-null bean.
                    BeanHrvDraw.MaxMinBean maxMin = beanHrvDraw.getMaxMin();
                    if (maxMin != null)
                        drawMaxMin(canvas, maxMin.getMaxRateAvg(), maxMin.getMaxRateAvgIndex());
                }
            }
        }
    }

    private void drawPoints(Canvas canvas) {
        maxPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_3));
        maxPaint.setColor(getResources().getColor(R.color.red));
        for (int i = 0; i < mPoints.size(); i++) {
            canvas.drawCircle(mPoints.get(i).x, mPoints.get(i).y, getResources().getDimension(R.dimen.padding_1), maxPaint);

        }

    }

    /**
     * Animation worker; null when no animation runs, which is the condition startAnimation checks.
     */
    Thread thread;
    boolean isAnimation = false;


    /**
     * 用贝塞尔曲线画数据点
     */
    private void drawBezier() {

        //渐变色画

        if (output == null) {
            // The bitmap covers only the plot area, so every coordinate below is shifted by the
            // left and top padding.
            output = Bitmap.createBitmap(
                    (int) (width - leftDrawPadding - rightDrawPadding), (int) ((height - topDrawPadding - bottomDrawPadding)), Bitmap.Config.ARGB_8888);

            Canvas canvasMax = new Canvas(output);
            Path pathPic = new Path();
            bgPaint.setAntiAlias(true);// 消除锯齿
            bgPaint.setStyle(Paint.Style.STROKE);
            // The gradient runs from the plot bottom (y = plot height) up to y = 0.
            shaderRipple = new LinearGradient(0, height - topDrawPadding - bottomDrawPadding, 0, 0, sectionColorsRipple2, null, Shader.TileMode.MIRROR);
            bgPaint.setShader(shaderRipple);//由a点指向b点
            bgPaint.setAlpha(255);
            // Segments per index: i = 0 draws a quadratic curve to point 1 with control 0; each
            // middle i draws a cubic curve with controls 2i−1 and 2i; the second-last i draws a
            // quadratic curve with the last control. With 4 points there are controls 0–3: quad
            // c0→p1, cubic c1,c2→p2, quad c3→p3.
            for (int i = 0; i < mPoints.size(); i++) {
                if (i == 0) {

                    //记录起始点坐标--A点
                    pathPic.moveTo(mPoints.get(i).x - leftDrawPadding, mPoints.get(i).y - topDrawPadding);
                    //画两个控制点之间的贝塞尔曲线
                    //记录控制点P, 和终点B的坐标

                    pathPic.quadTo(mControlPoints.get(i).x - leftDrawPadding, mControlPoints.get(i).y - topDrawPadding, mPoints.get(i
                            + 1).x - leftDrawPadding, mPoints.get(i
                            + 1).y - topDrawPadding);


                } else if (i < mPoints.size() - 2) {

                    //画三次贝塞尔曲线
                    //                        记录控制点E, F以及终点B的坐标

                    pathPic.cubicTo(mControlPoints.get((i * 2) - 1).x - leftDrawPadding, mControlPoints.get((i * 2) - 1).y - topDrawPadding, mControlPoints.get((i * 2)).x - leftDrawPadding, mControlPoints.get((i * 2)).y - topDrawPadding, mPoints.get(i + 1).x - leftDrawPadding, mPoints.get(i + 1).y - topDrawPadding);


                } else if (i == mPoints.size() - 2) {

                    // The pen already ends at point i here, so this line adds no visible length.
                    pathPic.lineTo(mPoints.get(i).x - leftDrawPadding, mPoints.get(i).y - topDrawPadding);

                    //画两个控制点之间的贝塞尔曲线
                    //记录控制点P, 和终点B的坐标
                    pathPic.quadTo(mControlPoints.get(mControlPoints.size() - 1).x - leftDrawPadding, mControlPoints.get(mControlPoints.size() - 1).y - topDrawPadding, mPoints.get(i
                            + 1).x - leftDrawPadding, mPoints.get(i
                            + 1).y - topDrawPadding);


                }
            }
            // The curve is stroked first, before the path is closed into a fill area below.
            canvasMax.drawPath(pathPic, bgPaint);

            // The same path is filled next with the translucent colours, so the area under the
            // curve is softer than the line.
            shaderRipple = new LinearGradient(0, height - topDrawPadding - bottomDrawPadding, 0, 0, sectionColorsRipple, null, Shader.TileMode.MIRROR);
            bgPaint.setShader(shaderRipple);//由a点指向b点

            // Closes the path along the plot's bottom edge, from the bottom-right corner to the
            // bottom-left corner and back to the start, so only the area under the curve is
            // filled.
            pathPic.lineTo(mPoints.get(mPoints.size() - 1).x - leftDrawPadding, mPoints.get(mPoints.size() - 1).y - topDrawPadding);
            pathPic.lineTo((int) ((width - leftDrawPadding - rightDrawPadding)), (height - topDrawPadding - bottomDrawPadding));
            pathPic.lineTo(0, (height - topDrawPadding - bottomDrawPadding));
            pathPic.close();
            bgPaint.setStyle(Paint.Style.FILL);
            canvasMax.drawPath(pathPic, bgPaint);
        }


    }


    /**
     * Shows the cached curve up to progress percent of its width.
     */
    private void drawBezier(Canvas canvas) {
        Bitmap bitmap;
        // Integer crop: with a 300 px bitmap and progress 40, the slice is 300*40/100 = 120 px
        // wide, starting at the left edge.
        if (progress < 100) {
             bitmap = Bitmap.createBitmap(
                    output, 0, 0, output.getWidth() * progress / 100, output.getHeight(), null, false);
        } else {
            bitmap = output;
        }
        Matrix matrix = new Matrix();
        // Moves the bitmap from its own origin back into the plot area.
        matrix.postTranslate( leftDrawPadding, topDrawPadding);
        canvas.drawBitmap(bitmap,
                matrix, bgPaint);
    }

    /**
     * index is a sample's subscript (its time value), not its list position.
     */
    private void drawMaxMin(Canvas canvas, int maxValue, int index) {
        int index2 = index;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getSubscript() == index) {
                // Maps the subscript to a list position; if no sample matches, the raw value is
                // used as the position.
                index2 = i;
                break;
            }

        }
        // Same formula as initPoints, so the marker sits exactly on the curve sample.
        float x = leftDrawPadding + per_width * index2;
        float y = (height - bottomDrawPadding - dataList.get(index2).getRateAvg() * highZoom);
        float left = 0;
        // The bubble body and its text are painted only once; later frames just place the cached
        // bitmap.
        if (outputMax == null) {
            maxPaint.setAlpha(255);
            outputMax = Bitmap.createBitmap(
                    (int) (bubbleWidth), (int) ((bubbleHeight + getResources().getDimension(R.dimen.padding_14))), Bitmap.Config.ARGB_8888);
            Canvas canvasMax = new Canvas(outputMax);
            //判断limitPos 是否在气泡可显示的区域内
            if ((x < leftDrawPadding + bubbleWidth / 2)) {
                left = x - bubbleWidth / 2;
            } else if (x > (width - rightDrawPadding - bubbleWidth / 2)) {
                left = x - (width - rightDrawPadding - bubbleWidth / 2);
            }
            canvasMax.drawRoundRect(new RectF(0, 0, bubbleWidth, bubbleHeight - triangleHeight), getResources().getDimension(R.dimen.padding_2), getResources().getDimension(R.dimen.padding_2), lineTextRectFPaint);
            String text = maxValue + " bpm";
            float textWidth = textPaint.measureText(text);
            // Text is centred horizontally; a baseline at (body height + text size) / 2 puts it
            // roughly in the vertical middle of the body.
            canvasMax.drawText(text, (bubbleWidth - textWidth) / 2, (bubbleHeight - triangleHeight + textPaint.getTextSize()) / 2, textPaint);

        }
        // Fade-in: alpha stays 0 up to progress 100, so the marker is hidden while the curve is
        // revealed. Progress 125 gives (25/50)*255 = 127.
        int alpha = 0;
        if (progress > 100) {
            if (progress > 100 && progress <= 150) {
                alpha = (int) (((float) (progress - 100) / 50) * 255);
            } else {
                alpha = 255;
            }
        }
        maxPaint.setAlpha(alpha);
        Log.d("HrReportView", "progress: "+ maxPaint.getAlpha());

        Matrix matrix = new Matrix();
        // Centres the bubble on x, then clamps it between the left line and the point where its
        // right edge meets the right line. The else branch adds back the padding that was taken
        // off, giving x − width/2.
        float left2 = left + x - leftDrawPadding - (outputMax.getWidth() / 2);
        if ((left2 + leftDrawPadding) < leftDrawPadding) {
            left2 = leftDrawPadding;
        } else if ((left2 + leftDrawPadding) > width - rightDrawPadding - outputMax.getWidth()) {
            left2 = width - rightDrawPadding - outputMax.getWidth();
        } else {
            left2 += leftDrawPadding;
        }
        // Puts the bitmap's bottom padding_6 below the point, so the bubble body sits above the
        // marker dot.
        matrix.postTranslate(left2, y - outputMax.getHeight() + getResources().getDimension(R.dimen.padding_6));
        canvas.drawBitmap(outputMax,
                matrix, maxPaint);

        maxPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        maxPaint.setColor(getResources().getColor(R.color.white));
        maxPaint.setStyle(Paint.Style.FILL); // 填充
        maxPaint.setAlpha(alpha);
        // Two circles of the same alpha form the marker: a white disc, then a smaller coloured
        // disc on top of it.
        canvas.drawCircle(x, y, getResources().getDimension(R.dimen.padding_6), maxPaint);

        maxPaint.setColor(getResources().getColor(R.color.color_fa6400));
        maxPaint.setStyle(Paint.Style.FILL); // 填充
        maxPaint.setAlpha(alpha);
        canvas.drawCircle(x, y, getResources().getDimension(R.dimen.padding_4), maxPaint);

    }

    /**
     * 画背景区域
     *
     * @param canvas
     */
    private void initBackground(Canvas canvas) {
        //画左右两条线
        if (0 != dataList.size()) {
            float leftTime = leftDrawPadding;
            // The left line and first label use the first sample's time, and the right line and
            // last label use the last sample's time; the last label is centred on the right line
            // by its measured width.
            canvas.drawLine((int) leftDrawPadding, topDrawPadding, (int) leftDrawPadding,
                    height - bottomDrawPadding, linePaint);
            canvas.drawText(getTime(dataList.get(0).getSubscript()), 0, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
            float timeString = lineTextPaint.measureText(getTime(dataList.get(dataList.size() - 1).getSubscript()));

            canvas.drawLine(width - rightDrawPadding, topDrawPadding, width - rightDrawPadding,
                    height - bottomDrawPadding, linePaint);
            canvas.drawText(getTime(dataList.get(dataList.size() - 1).getSubscript()), width - rightDrawPadding - timeString / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);
            //向上取整：每一份包含的数据点数
            int mPower = 0;
            // mPower is the ceiling of size / 4: with 23 samples, 23/4 = 5 with remainder 3, so 6
            // samples per group.
            int power = dataList.size() / practicalLineWidthSize;
            int ning = dataList.size() % practicalLineWidthSize;//求余数
            if (ning != 0) {
                mPower = power + 1;
            } else {
                mPower = power;
            }
            float everysize = per_width * mPower;//实际分为几等份在乘以每一份的所占的像素
            int fenge;
            // fenge is the ceiling of size / mPower, so i*mPower stays below size. With 23 samples
            // and groups of 6, fenge = 4 and dashed lines are drawn at samples 6, 12 and 18.
            int ning2 = dataList.size() % mPower;//求余数
            if (ning2 != 0) {
                fenge = dataList.size() / mPower + 1;
            } else {
                fenge = dataList.size() / mPower;
            }
            for (int i = 1; i < fenge; i++) {

                leftTime = leftTime + everysize;
                String time = getTime(dataList.get(i * mPower).getSubscript());//间隔时间
                float timeString2 = lineTextPaint.measureText(time);
                canvas.drawLine(leftTime, topDrawPadding, leftTime, height - bottomDrawPadding, lineWithinPaint);
                canvas.drawText(time, leftTime - timeString2 / 2, height - getResources().getDimension(R.dimen.padding_2), lineTextPaint);

            }

        }

        // Number of rate intervals, using the same formula as highZoom: 170/60 gives 2 + 1 = 3
        // intervals, so four lines labelled 180, 120, 60 and a blank for 0.
        int keduShu = (int) (dataMAX / highMinScale) + 1;

        //当前横线的纵向偏移
        float textHeight = 0;
        for (int i = 0; i < keduShu + 1; i++) {
            if (i == 0) {


                String number = getOrdinate(keduShu - i);
                if (number.equals("0")) {
                    number = "";
                }
                canvas.drawLine(leftDrawPadding, topDrawPadding + textHeight, width - rightDrawPadding,
                        topDrawPadding + textHeight, linePaint);
                // The top label's baseline sits one text height below its line, so the text stays
                // inside the plot; the bottom label sits on its line, and the middle labels are
                // moved down half a text height.
                canvas.drawText(number, width - rightDrawPadding + getResources().getDimension(R.dimen.padding_5), textHeight + topDrawPadding + lineTextPaint.getTextSize(), lineTextPaint);
            } else if (i == keduShu) {

                String number = getOrdinate(keduShu - i);
                if (number.equals("0")) {
                    number = "";
                }
                canvas.drawLine(leftDrawPadding, topDrawPadding + textHeight, width - rightDrawPadding,
                        topDrawPadding + textHeight, linePaint);
                canvas.drawText(number, width - rightDrawPadding + getResources().getDimension(R.dimen.padding_5), textHeight + topDrawPadding, lineTextPaint);
            } else {

                String number = getOrdinate(keduShu - i);
                if (number.equals("0")) {
                    number = "";
                }
                canvas.drawLine(leftDrawPadding, topDrawPadding + textHeight, width - rightDrawPadding,
                        topDrawPadding + textHeight, linePaint);
                canvas.drawText(number, width - rightDrawPadding + getResources().getDimension(R.dimen.padding_5), textHeight + topDrawPadding + lineTextPaint.getTextSize() / 2, lineTextPaint);
            }
            // Each step is highMinScale bpm converted to pixels, so the last line lands on the
            // plot bottom.
            textHeight += highMinScale * highZoom;

        }
    }

    /**
     * Rate value at gridline step i, cut to a whole number for the label.
     */
    private String getOrdinate(int i) {
        return String.valueOf((int) (highMinScale * i));
    }

    /**
     * Samples in drawing order; x positions come from the list index, and time labels come from
     * each sample's subscript.
     */
    private List<BeanHrvDraw.HrvDrawRespsBean> dataList = new ArrayList<>();

    /**
     * 时间转换
     *
     * @param value
     * @return
     */
    private String getTime(int value) {
        // Converts seconds to mm:ss with zero padding: 125 gives "02:05". Minutes are not capped,
        // so 6000 gives "100:00".
        int min = value / 60;//分
        int sec = value % 60;//秒里面不包含分
        String minString = (min < 10) ? ("0" + min) : ("" + min);
        String secString = (sec < 10) ? ("0" + sec) : ("" + sec);
        return minString + ":" + secString;
    }

    /**
     * 设置波形图的数据
     *
     */
    public void setData(BeanHrvDraw beanHrvDraw) {
        this.beanHrvDraw = beanHrvDraw;
        // Cleared first, so each call replaces the previous samples instead of appending to them.
        dataList.clear();
        if (beanHrvDraw != null) {

            if (beanHrvDraw.getHrvDrawResps() != null) {
                dataList.addAll(beanHrvDraw.getHrvDrawResps());
            }
            if (beanHrvDraw.getMaxMin() != null) {
                // Rounds the top up when the remainder exceeds half a step: 170 % 60 = 50 > 30
                // gives 230, and the grid then reaches 240; 130 % 60 = 10 keeps 130, and the grid
                // reaches 180.
                this.dataMAX = beanHrvDraw.getMaxMin().getMaxRateAvg();
                float remainder = dataMAX % highMinScale;
                if (remainder > highMinScale / 2) {
                    dataMAX += highMinScale;
                }
            }
        }
        invalidate();

    }

    /**
     * Written by the animation thread and read by onDraw and drawMaxMin.
     */
    private int progress = 0;
    /**
     * Each message only triggers invalidate on the looper of the thread that built the view, so
     * redraws happen there and not on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    /**
     * 初始化数据点
     */
    private void initPoints() {
        // Rates map upward from the plot bottom: y = bottom edge − rate × highZoom.
        mPoints.clear();
        for (int i = 0; i < dataList.size(); i++) {

            Point point = new Point(leftDrawPadding + per_width * i, height - bottomDrawPadding - dataList.get(i).getRateAvg() * highZoom);

            mPoints.add(point);
        }
    }

    /**
     * 初始化每两个数据点的中点
     *
     * @param points
     */
    private void initMidPoints(List<Point> points) {
        // n points give n − 1 midpoints, where entry i lies between points i and i + 1.
        mMidPoints.clear();
        //和数据点一一对应，如果数据点为n个，则中点为n-1个，计算中点的集合
        for (int i = 0; i < points.size(); i++) {
            if (i == points.size() - 1) {
                //最后一个点就不用算了
                break;
            }

            //计算中点
            Point point = new Point((points.get(i).x + points.get(i + 1).x) / 2, (points.get(i).y + points.get(i + 1).y) / 2);
            //中点集合
            mMidPoints.add(point);
        }
    }

    /**
     * 初始化中点的中点
     *
     * @param midPoints
     */
    private void initMidMidPoints(List<Point> midPoints) {
        // n − 1 midpoints give n − 2 midpoints of midpoints, one per interior data point (entry i
        // − 1 belongs to point i).
        mMidMidPoints.clear();
        for (int i = 0; i < midPoints.size(); i++) {
            if (i == midPoints.size() - 1) {
                //最后一个点就不用算了
                break;
            }

            //计算中点
            Point point = new Point((midPoints.get(i).x + midPoints.get(i + 1).x) / 2, (midPoints.get(i).y + midPoints.get(i + 1).y) / 2);
            mMidMidPoints.add(point);
        }
    }

    /**
     * 初始化两个控制点
     *
     * @param points
     * @param midPoints
     * @param midMidPoints
     */
    private void initControlPoints(List<Point> points, List<Point> midPoints, List<Point> midMidPoints) {
        mControlPoints.clear();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0 || i == points.size() - 1) {
                continue;
            }

            //构造两个控制点
            Point point1 = new Point();
            Point point2 = new Point();

            //这里的算法为固定算法。
            point1.x = (points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i - 1).x);
            point1.y = (points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i - 1).y);
            point2.x = (points.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i).x);
            point2.y = (points.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i).y);

            mControlPoints.add(point1);
            mControlPoints.add(point2);
        }
    }

    /**
     * Starts only when no worker exists; about 10 ms per step, so 150 steps take at least 1.5 s.
     * The step that reaches the cap still posts one last redraw before the loop ends.
     */
    public void startAnimation() {
        if (thread == null) {
            isAnimation = true;
            progress = 0;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isAnimation) {
                        try {
                            // An interrupt is only logged; the loop keeps counting.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        ++progress;
                        if (progress >= PROGRESS_MAX) {
                            progress = PROGRESS_MAX;
                            isAnimation = false;

                        }
                        Message m = new Message();
                        m.what = 1;
                        handler.sendMessage(m);
                    }

                    // Clearing the field lets a later startAnimation start again.
                    thread = null;
                }
            });
            thread.start();
        }
    }

    /**
     * Sets progress without redrawing; the next draw uses it. 100 or more shows the full curve,
     * and values above 150 make the marker fully opaque.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

}
