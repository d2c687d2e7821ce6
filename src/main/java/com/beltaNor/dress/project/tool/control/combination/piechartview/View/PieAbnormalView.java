/*
 * Draws a donut-style pie chart on an Android canvas from a list of PieEntry values, with optional
 * leader lines and labels outside the ring. setData stores the list, computes each entry's start
 * and sweep angle clockwise from the top, assigns colors and flags a one-time height calculation.
 * On the next onDraw, initRectF sizes the radius from the view width. When labels are on,
 * drawCalculate then simulates the label layout to size the view's height and requests a relayout.
 * The canvas is then moved to the chart centre before the slices, the hole and the lines and text
 * are drawn, with labels stacked per quadrant so that each one moves one text line away from the
 * previous one instead of overlapping.
 */
package com.beltaNor.dress.project.tool.control.combination.piechartview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.beltaNor.dress.project.R;

import java.util.ArrayList;
import java.util.List;

public class PieAbnormalView extends View {

    private String TAG = "CakeView";

    //大圆外侧斜线的长度
    private float offset = getResources().getDimension(R.dimen.padding_10);
    //饼图外侧为线和文字预留的距离
    private float extend =getResources().getDimension(R.dimen.padding_30);
    //线与文字的间隔
    private float textMargin = getResources().getDimension(R.dimen.padding_5);
    /**
     * Gap in pixels between the pie edge and the ring of points where each leader line starts;
     * drawCalculate measures its top and bottom margins from this same ring of radius mRadius +
     * distance.
     */
    private float distance = 14;//饼状图半径大圆的距离
    //饼图颜色列表
    private final int[] colors = new int[]{
            0xFFCCFF00,
            0xFF6495ED,
            0xFFE32636,
            0xFF800000,
            0xFF808000,
            0xFFFF8C69,
            0xFF808080,
            0xFFE6B800,
            0xFF7CFC00,
    };
    //绘制饼图、圆和线
    private Paint mPaint;
    //饼图半径
    private float mRadius;
    //饼图横向宽度
    private float mTotalWidth;
    //饼图纵向高度
    private float mTotalHeight;
    //饼图外圆矩形
    private RectF mRectF;
    //外侧大圆的半径
    private float bigCircleRadius = 0;
    /**
     * Entries to draw, held by reference; initData writes angles and colors back into these same
     * objects.
     */
    private List<PieEntry> mPieLists;
    //绘制文字
    private Paint mTextPaint;
    //是否在饼图中间有个空洞展示
    private boolean mShowHole = true;
    //空洞的的颜色
    private int holeColor = Color.WHITE;
    //实际空洞的半径=整个饼图的半径*holeRadiusProportion/100
    private float holeRadiusProportion = 59;
    //自定义的饼图颜色列表
    private List<Integer> mColorLists;
    //饼图的起始角度，即扇形从哪个角度开始画。
    private float startAngle = -90;
    //饼图缩放倍数
    private float mScale;
    //线起点小圆的半径
    private float smallCircleRadius = 0;
    private float xOffset = 7;
    private float yOffset = 14;

    private Context context;

    /**
     * Optional listener; onDraw checks it for null before calling it.
     */
    private Update update;

    //线的颜色
    private int drawTextColor = -100;
    private boolean calculate = false;
    /**
     * Extra vertical space in pixels needed above and below the label ring; both stay 0 until
     * drawCalculate runs, and onDraw uses them to place the chart centre vertically.
     */
    double top,bottom;
    private boolean isDrawText = true;

    /**
     * Sum of all entry percentages from the last initData; each sweep is an entry's share of it.
     */
    public int totalNumber = 0;
    /**
     * Stroke width drawn in the hole color along the slice edges to open gaps between slices.
     */
    private float pieInterval = getResources().getDimension(R.dimen.padding_2);

    /**
     * Each constructor builds the paints and stores the context, which drawLineAndText later uses
     * to fetch the separator string for the label text.
     */
    public PieAbnormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        this.context = context;
    }

    public PieAbnormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        this.context = context;
    }

    public PieAbnormalView(Context context) {
        super(context);
        initPaint();
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mScale is 0 until initRectF first runs in onDraw, so this override only applies after
        // the first draw; then a wrap-content height becomes the padded width divided by mScale,
        // e.g. 900 / 1.5 = 600.
        if (mScale != 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, (int) (mTotalWidth / mScale));
        }
        Log.d(TAG, "onMeasure: ");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is removed so that the centring and sizing in onDraw and initRectF work on the
        // content area only.
        mTotalWidth = (float) (w - getPaddingStart() - getPaddingEnd());
        mTotalHeight = (float) (h - getPaddingTop() - getPaddingBottom());
    }

    /**
     * Runs on every draw: sets mScale and mRadius and rebuilds the square, centred on the origin,
     * that the slice arcs are drawn into.
     */
    private void initRectF() {
        //饼图外侧圆、线和文字所占的距离
        float lineSpace = distance + bigCircleRadius + offset + extend;
        //高度按宽度/mScale计算
        mScale = 1.5f;
        Log.d(TAG, "initRectF: mScale:" + mScale);

        // With labels, the radius leaves lineSpace on each side for the outer circle, the slanted
        // line and the text. For example, with a 900 px width and a lineSpace of 94 px, the radius
        // is 900 / 1.5 / 2 - 94 = 206 px.
        mRadius = mTotalWidth / mScale / 2f - lineSpace;
        if (isDrawText) {
            mRectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        } else {
            // Without labels no margin is reserved, and the pie fills the smaller of the two
            // content dimensions.
            if (mTotalWidth > mTotalHeight) {
                mRadius = mTotalHeight / 2f;
            } else {
                mRadius = mTotalWidth / 2f;
            }
            mRectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onSizeChanged: ");

        // The radius must be current before drawCalculate, because the label positions it
        // simulates depend on it.
        initRectF();
        // drawCalculate changes the layout height and requests a new layout. This pass still uses
        // the old mTotalHeight, and the resized view is drawn in a later pass.
        if (isDrawText && calculate) {
            drawCalculate();
        }
        // Puts the centre so that the circle of radius mRadius + distance starts top pixels below
        // the content top. With mRadius + distance = 114 and a height of 228 + top + bottom,
        // centreY = 114 + top.
        double centreY = (mTotalHeight - top - bottom) / 2 + top;
        if (update != null) {
            // The listener gets the same centre the canvas is about to be moved to, on every draw
            // and before anything is painted.
            update.centre(mTotalWidth / 2, (float) centreY);
        }
        // From here on all drawing uses coordinates relative to the chart centre, with y growing
        // downward.
        canvas.translate(mTotalWidth / 2, (float) centreY);


        // With no data, a prompt to call setData is drawn in black near the centre instead of the
        // chart.
        if (isPieListsNull()) {
            mPaint.setColor(Color.BLACK);
            canvas.drawText("请通过setData添加数据", -120, 0, mPaint);
        } else {
            drawPie(canvas);
            drawHole(canvas);//画空洞
            if (isDrawText) {
                drawLineAndText(canvas);//画线并绘制文字
            }
        }
    }

    /**
     * Draws each slice as a filled wedge in its color. It then strokes the same wedge, radial
     * edges included, in the hole color, so neighbouring slices look separated by pieInterval.
     */
    private void drawPie(Canvas canvas) {

        for (PieEntry pie : mPieLists) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(pie.getColor());
            canvas.drawArc(mRectF, pie.getCurrentStartAngle(), pie.getSweepAngle(), true, mPaint);

            //用空洞颜色描边，使各扇形之间空开
            mPaint.setColor(holeColor);
            mPaint.setStrokeWidth(pieInterval);
            mPaint.setStyle(Paint.Style.STROKE);
            // A single slice has no neighbours, so its outline is skipped and the circle stays
            // whole.
            if (mPieLists.size() > 1) {
                canvas.drawArc(mRectF, pie.getCurrentStartAngle(), pie.getSweepAngle(), true, mPaint);
            }


        }

        //恢复画笔
        mPaint.setStrokeWidth(1);
        // mPaint is shared with drawHole and the leader lines, which expect a filled style and a 1
        // px stroke.
        mPaint.setStyle(Paint.Style.FILL);
    }
    /*
     * 在中间画空白原因是可在中间显示文字
     * */
    private void drawHole(Canvas canvas) {
        // holeRadiusProportion 是空洞半径占大圆的半径的比例.
        if (mShowHole) {
            // Relies on drawPie having restored the fill style, so the hole is a solid disc
            // covering the inner part of every slice.
            mPaint.setColor(holeColor);
            canvas.drawCircle(0, 0, mRadius * holeRadiusProportion / 100, mPaint);
        }
    }

    /**
     * 用于确定view合适的高度
     **/
    private void drawCalculate() {


        // Replays the label stacking of drawLineAndText using only y values, to find the highest
        // and the lowest label lines. lefttop and righttop grow upward (more negative) and
        // leftbottom and rigthbottom grow downward. rigthbottom starts one text line above 0, so
        // with no top-right labels the first bottom-right label is placed no higher than the
        // centre line.
        double lefttop = 0, leftbottom = 0,//左上和左下的最低点
                righttop = 0, rigthbottom = -mTextPaint.getTextSize() - textMargin;//右上和右下的最低点


        //逆序确定右上和左下区域文字的位置
        for (int i =  0; i < mPieLists.size(); i++) {

            // Reverse order walks the top-right slices from the one nearest 3 o'clock up toward
            // 12, and the bottom-left slices from 9 o'clock down toward 6, so each new label lands
            // beyond the previous one.
            PieEntry pie = mPieLists.get(mPieLists.size() - 1 - i);

            //这里得到的是的部分饼状图的半角

            float mAngle = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            float yUpOffset = (float) Math.sin(Math.toRadians(mAngle));
            float y = (mRadius + distance) * yUpOffset;

            //判断线的拐点时按顺时针. 0=右上,1=右下,2=左下,3=左上
            int aOffset = ((int) (90 + mAngle)) / 90;
            double aToB = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            double aToC = (aToB * Math.PI / 180);
            float sina = (float) Math.sin(aToC);
            // bigCircleRadius * sin moves the start from the line-start point to the edge of its
            // outer circle, and offset * sin then adds the rise of the slanted line.
            float yExtendOffset = bigCircleRadius * sina;
            if (aOffset == 0) {
                float yb = y + yExtendOffset;
                float yc;
                // 0 doubles as the mark that no top-right label has been placed yet, so the first
                // one takes its natural position.
                if (righttop != 0) {
                    // 与上一个文字重叠时,紧贴上一个文字放置
                    if (righttop - mTextPaint.getTextSize() - textMargin <= sina * offset + yb) {
                        yc = (float) (righttop - mTextPaint.getTextSize() - textMargin);
                    } else {
                        yc = yb + sina * offset;
                    }
                } else {
                    yc = yb + sina * offset;
                    // The first top-right label also seeds the bottom-right stack.
                    rigthbottom = yc;
                }
                righttop = yc;

            } else if (aOffset == 2) {
                float yb = y + yExtendOffset;
                float yc;
                if (leftbottom != 0) {
                    // 与上一个文字重叠时,紧贴上一个文字放置
                    if (mTextPaint.getTextSize() + leftbottom + textMargin >= sina * offset + yb) {
                        yc = (float) (leftbottom + mTextPaint.getTextSize() + textMargin);
                    } else {
                        yc = yb + sina * offset;
                    }
                } else {
                    yc = yb + sina * offset;
                    // The first bottom-left label seeds the top-left stack, which the second loop
                    // grows upward from.
                    lefttop = yc;
                }
                leftbottom = yc;
            }

        }
        //顺序确定右下和左上区域文字的位置
        for (int i = 0; i < mPieLists.size(); i++) {

            // Forward order walks the bottom-right slices from 3 o'clock down to 6 and the
            // top-left slices from 9 o'clock up to 12, continuing from the cursors the first loop
            // seeded.
            PieEntry pie = mPieLists.get(i);

            //这里得到的是的部分饼状图的半角

            float mAngle = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            float yUpOffset = (float) Math.sin(Math.toRadians(mAngle));
            float y = (mRadius + distance) * yUpOffset;

            //判断线的拐点时按顺时针. 0=右上,1=右下,2=左下,3=左上
            int aOffset = ((int) (90 + mAngle)) / 90;
            double aToB = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            double aToC = (aToB * Math.PI / 180);
            float sina = (float) Math.sin(aToC);
            float yExtendOffset = bigCircleRadius * sina;
            if (aOffset == 1) {
                float yb = y + yExtendOffset;
                float yc;
                // There is no first-label test here: rigthbottom holds either the first top-right
                // label or its start value one line above the centre.
                if (mTextPaint.getTextSize() + rigthbottom + textMargin >= sina * offset + yb) {
                    yc = (float) (rigthbottom + mTextPaint.getTextSize() + textMargin);
                } else {
                    yc = yb + sina * offset;
                }
                rigthbottom = yc;
            } else if (aOffset == 3) {
                float yb = y + yExtendOffset;
                float yc;
                // lefttop is 0 when no bottom-left label seeded it, and then the first top-left
                // label sits at least one text line above the centre.
                if (lefttop - mTextPaint.getTextSize() - textMargin <= sina * offset + yb) {
                    yc = (float) (lefttop - mTextPaint.getTextSize() - textMargin);
                } else {
                    yc = yb + sina * offset;
                }
                lefttop = yc;
            }
        }
        Log.d(TAG, "drawCalculate: lefttop:" + lefttop + " leftbottom:" + leftbottom + "rightop:" + righttop + " righbottom:" + rigthbottom);
        Log.d(TAG, "drawCalculate: mRadius + distance:" + (mRadius + distance));
        // The locals are reused to hold the extremes: the highest label line on either side and
        // the lowest.
        lefttop = lefttop < righttop ? lefttop : righttop;
        leftbottom = leftbottom > rigthbottom ? leftbottom : rigthbottom;
        // top is how far the highest label line rises above the circle of radius mRadius +
        // distance, and bottom is how far the lowest falls below it. For example, with mRadius +
        // distance = 114, a highest line at -150 and a lowest at 130 give top = 36 and bottom =
        // 16.
        top = 0 - (lefttop + mRadius + distance);
        bottom = leftbottom - mRadius - distance;

        Log.d(TAG, "drawCalculate: top:" + top + " bottom:" + bottom);
        // Both margins are kept at 10 px or more, and top gains one text line because label text
        // is drawn above its line.
        top = top < 10 ? 10 : top;
        top = top + mTextPaint.getTextSize() + textMargin;
        bottom = bottom < 10 ? 10 : bottom;
        calculate = false;
        // The height is the diameter of the label circle plus both margins, 228 + top + bottom in
        // the example. getLayoutParams() must return non-null here, so the view needs layout
        // params before data is first drawn.
        int Height = (int) ((mRadius + distance) * 2 + top + bottom);
        getLayoutParams().height = Height + 1;    //防止小数点问题出现的bug
        requestLayout();//刷新view


    }

    /**
     * 画线和文字函数
     */
    private void drawLineAndText(Canvas canvas) {

        double lefttop = 0, leftbottom = 0,//左上和左下的最低点
                righttop = 0, rigthbottom = -mTextPaint.getTextSize() - textMargin;//右上和右下的最低点

        //逆序绘制右上和左下区域
        for (int i = 0; i < mPieLists.size(); i++) {
            PieEntry pie = mPieLists.get(mPieLists.size() - 1 - i);

            //这里得到的是的部分饼状图的半角

            float mAngle = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;

            float xUpOffset = (float) Math.cos(Math.toRadians(mAngle));
            float yUpOffset = (float) Math.sin(Math.toRadians(mAngle));
            float x = xUpOffset * (mRadius + distance);
            float y = yUpOffset * (mRadius + distance);

            // drawTextColor of -100 means no override, so lines and circles take each slice's
            // color; the label text keeps mTextPaint's own color either way.
            if (drawTextColor != -100) {
                mPaint.setColor(drawTextColor);
            } else {
                mPaint.setColor(pie.getColor());
            }
            //绘制小圆
            canvas.drawCircle(x, y, smallCircleRadius, mPaint);
            //绘制大圆
            mPaint.setStyle(Paint.Style.STROKE);
            // Switched to stroke only for the outline circle and back again, because the following
            // lines use the same paint.
            canvas.drawCircle(x, y, bigCircleRadius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);

            //判断线的拐点时按顺时针. 0=右上,1=右下,2=左下,3=左上
            float angleFromTop = mAngle + 90;
            // Because startAngle is -90, angleFromTop lies in 0..360 and division by 90 gives the
            // quadrant; a mid-angle of 108 gives 198 / 90 = 2, bottom-left.
            int aOffset = (int) angleFromTop / 90;

            //要显示的内容
            String text = pie.getPercentage() + context.getString(R.string.next) + pie.getLabel();

            double aToB = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            double aToC = (aToB * Math.PI / 180);
            float cosa = (float) Math.cos(aToC);
            float sina = (float) Math.sin(aToC);
            // bigCircleRadius along the mid-angle gives point b on the outer circle, where the
            // slanted line begins.
            float xExtendOffset = bigCircleRadius * cosa;
            float yExtendOffset = bigCircleRadius * sina;

            if (aOffset == 0) {
                //斜线起点在大圆上
                float xb = x + xExtendOffset;
                float yb = yExtendOffset + y;
                //斜线拐点
                float xc;
                float yc;
                // The natural turning point c lies offset further along the mid-angle. When that
                // would come within one text line of the previous label, c is raised to sit
                // exactly one line above it.
                if (righttop != 0) {
                    // 与上一个文字重叠时,紧贴上一个文字放置
                    if (righttop - mTextPaint.getTextSize() - textMargin <= sina * offset + yb) {
                        yc = (float) (righttop - mTextPaint.getTextSize() - textMargin);
                        // When pushed, slices within 45 degrees of 3 o'clock keep the natural x,
                        // since sin is small there and dividing by it would throw c far sideways.
                        // Steeper slices slide c along their own ray to the new y.
                        if (angleFromTop - aOffset * 90 > 45) {
                            xc = cosa * offset + xb;
                        } else {
                            xc = (yc - yb) * cosa / sina + xb;
                        }
                    } else {
                        xc = cosa * offset + xb;
                        yc = sina * offset + yb;
                    }
                } else {
                    xc = cosa * offset + xb;
                    yc = sina * offset + yb;
                    rigthbottom = yc;
                }
                // Right-side text is right-aligned at xText + textMargin, so it runs from xc +
                // textMargin to the end of its measured width, above the horizontal line.
                float xText = xc + mTextPaint.measureText(text);
                righttop = yc;
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawLine(xb, yb, xc, yc, mPaint);
                // The room for text runs from xc + textMargin to the view's right edge, which is
                // getWidth() / 2 from the centre.
                int index = getLineFeedIndex(text, mTextPaint, getWidth() / 2 - xc - textMargin);
                if (index == -1) {
                    // The baseline sits textMargin above the horizontal line, and the line is
                    // drawn as long as the text.
                    canvas.drawText(text, xText + textMargin, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xText + textMargin, yc, mPaint);
                } else {
                    // When the label must wrap, the first part goes one text line higher and
                    // starts just after xc. The horizontal line spans only that first part.
                    float xFirst = textMargin + (mTextPaint.measureText(text.substring(0, index)) + xc);
                    canvas.drawText(text.substring(0, index), xFirst, yc - textMargin - mTextPaint.getTextSize(), mTextPaint);
                    float textMeasureWidth = mTextPaint.measureText(text.substring(index));
                    // The remainder is centred in the span from xc to xc plus the available width.
                    canvas.drawText(text.substring(index), (getWidth() / 2 - xc - textMargin + textMeasureWidth) / 2 + xc, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xFirst, yc, mPaint);
                }
            } else if (aOffset == 2) {
                //斜线起点在大圆上
                float xb = x + xExtendOffset;
                float yb = yExtendOffset + y;
                //斜线拐点
                float xc;
                float yc;
                // Mirror of the top-right case, moving downward: each bottom-left label goes one
                // text line below the previous one, and the first one seeds lefttop.
                if (leftbottom != 0) {
                    // 与上一个文字重叠时,紧贴上一个文字放置
                    if (mTextPaint.getTextSize() + leftbottom + textMargin >= sina * offset + yb) {
                        yc = (float) (leftbottom + mTextPaint.getTextSize() + textMargin);
                        // In this quadrant, angles past 135 degrees are the ones near 9 o'clock,
                        // so they keep the natural x.
                        if (angleFromTop - aOffset * 90 > 45) {
                            xc = cosa * offset + xb;
                        } else {
                            xc = (yc - yb) * cosa / sina + xb;
                        }
                    } else {
                        xc = cosa * offset + xb;
                        yc = sina * offset + yb;
                    }
                } else {
                    xc = cosa * offset + xb;
                    yc = sina * offset + yb;
                    lefttop = yc;
                }
                // Left-side text is left-aligned at xText - textMargin, so it ends textMargin
                // before xc.
                float xText = xc - mTextPaint.measureText(text);
                leftbottom = yc;
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawLine(xb, yb, xc, yc, mPaint);
                // xc is negative on the left, so getWidth() / 2 + xc - textMargin is the room
                // between the left edge and the line end.
                int index = getLineFeedIndex(text, mTextPaint, getWidth() / 2 + xc - textMargin);
                Log.d(TAG, "drawCalculate: xLineTurningPoint:" + xc
                        + " getWidth():" + getWidth()
                        + "mTextPaint.measureText(text):" + mTextPaint.measureText(text));
                if (index == -1) {
                    canvas.drawText(text, xText - textMargin, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xText - textMargin, yc, mPaint);
                } else {
                    float xFirst = xc - mTextPaint.measureText(text.substring(0, index)) - textMargin;
                    canvas.drawText(text.substring(0, index), xFirst, yc - textMargin - mTextPaint.getTextSize(), mTextPaint);
                    float textMeasureWidth = mTextPaint.measureText(text.substring(index));
                    // The wrapped remainder is centred in the span from xc minus the available
                    // width to xc.
                    canvas.drawText(text.substring(index), xc - (getWidth() / 2 + xc - textMargin + textMeasureWidth) / 2, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xFirst, yc, mPaint);
                }
            }
        }
        //顺序绘制右下和左上区域
        for (int i = 0; i < mPieLists.size(); i++) {
            PieEntry pie = mPieLists.get(i);

            //这里得到的是的部分饼状图的半角

            float mAngle = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            float xUpOffset = (float) Math.cos(Math.toRadians(mAngle));
            float yUpOffset = (float) Math.sin(Math.toRadians(mAngle));
            float x = (mRadius + distance) * xUpOffset;
            float y = (mRadius + distance) * yUpOffset;

            if (drawTextColor != -100) {
                mPaint.setColor(drawTextColor);
            } else {
                mPaint.setColor(pie.getColor());
            }
            //绘制小圆
            canvas.drawCircle(x, y, smallCircleRadius, mPaint);
            //绘制大圆
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, bigCircleRadius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);

            //判断线的拐点时按顺时针. 0=右上,1=右下,2=左下,3=左上
            float angleFromTop = mAngle + 90;
            int aOffset = (int) angleFromTop / 90;

            //要显示的内容
            String text = pie.getPercentage() + context.getString(R.string.next) + pie.getLabel();

            double bTOC = pie.getCurrentStartAngle() + pie.getSweepAngle() / 2;
            double aToC = (bTOC * Math.PI / 180);

            float cosa = (float) Math.cos(aToC);
            float sina = (float) Math.sin(aToC);
            float xExtendOffset = bigCircleRadius * cosa;
            float yExtendOffset = bigCircleRadius * sina;

            if (aOffset == 1) {
                //斜线起点在大圆上
                float xb = x + xExtendOffset;
                float yb = yExtendOffset + y;
                //斜线拐点
                float xc;
                float yc;
                // 与上一个文字重叠时,紧贴上一个文字放置
                if (rigthbottom + mTextPaint.getTextSize() + textMargin >= sina * offset + yb) {
                    yc = (float) (rigthbottom + mTextPaint.getTextSize() + textMargin);
                    // Here small angles past 3 o'clock are the near-horizontal ones, so the test
                    // is < 45 where the top-right case used > 45.
                    if (angleFromTop - aOffset * 90 < 45) {
                        xc = cosa * offset + xb;
                    } else {
                        xc = (yc - yb) * cosa / sina + xb;
                    }
                } else {
                    xc = cosa * offset + xb;
                    yc = sina * offset + yb;
                }
                float xText = xc + mTextPaint.measureText(text);
                rigthbottom = yc;
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawLine(xb, yb, xc, yc, mPaint);
                int index = getLineFeedIndex(text, mTextPaint, getWidth() / 2 - xc - textMargin);
                if (index == -1) {
                    canvas.drawText(text, xText + textMargin, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xText + textMargin, yc, mPaint);
                } else {
                    float xFirst = mTextPaint.measureText(text.substring(0, index)) + xc + textMargin;
                    canvas.drawText(text.substring(0, index), xFirst, yc - textMargin - mTextPaint.getTextSize(), mTextPaint);
                    float textMeasureWidth = mTextPaint.measureText(text.substring(index));
                    canvas.drawText(text.substring(index), (getWidth() / 2 - xc - textMargin + textMeasureWidth) / 2 + xc, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xFirst, yc, mPaint);
                }
            } else if (aOffset == 3) {
                //斜线起点在大圆上
                float yb = yExtendOffset + y;
                float xb = x + xExtendOffset;
                //斜线拐点
                float xc;
                float yc;
                // 与上一个文字重叠时,紧贴上一个文字放置
                if (lefttop - mTextPaint.getTextSize() - textMargin <= sina * offset + yb) {
                    yc = (float) (lefttop - mTextPaint.getTextSize() - textMargin);
                    if (angleFromTop - aOffset * 90 < 45) {
                        xc = xb + cosa * offset;
                    } else {
                        xc = (yc - yb) * cosa / sina + xb;
                    }
                } else {
                    xc = xb + cosa * offset;
                    yc = sina * offset + yb;
                }
                float xText = xc - mTextPaint.measureText(text);
                lefttop = yc;
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawLine(xb, yb, xc, yc, mPaint);
                // Wraps as in the bottom-left case, with the remainder centred between the left
                // edge and xc.
                int index = getLineFeedIndex(text, mTextPaint, getWidth() / 2 + xc - textMargin);
                if (index == -1) {
                    canvas.drawText(text, xText - textMargin, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xText - textMargin, yc, mPaint);
                } else {
                    float xFirst = xc - mTextPaint.measureText(text.substring(0, index)) - textMargin;
                    canvas.drawText(text.substring(0, index), xFirst, yc - textMargin - mTextPaint.getTextSize(), mTextPaint);
                    float textMeasureWidth = mTextPaint.measureText(text.substring(index));
                    canvas.drawText(text.substring(index), xc - (getWidth() / 2 + xc - textMargin + textMeasureWidth) / 2, yc - textMargin, mTextPaint);
                    canvas.drawLine(xc, yc, xFirst, yc, mPaint);
                }
            }
        }
    }

    /**
     * Returns -1 when the whole string fits within maxW. Otherwise it returns the length of the
     * longest prefix narrower than maxW, found by dropping one character at a time from the end.
     * If even one character does not fit, the loop ends and -1 is returned, so the caller draws
     * the text on one line.
     */
    private int getLineFeedIndex(String space, Paint paint, float maxW) {
        float mWidth = paint.measureText(space);// 在指定Paint下，整个字符串的宽度
        int end = space.length();
        if (mWidth <= maxW) {// 如果宽度 比最大宽度要小的话，直接通知调用者。
            return -1;
        }
        for (int i = end - 1; i > 0; i--) {
            String horizontalText = space.substring(0, i);
            mWidth = paint.measureText(horizontalText);
            if (mWidth < maxW) {
                // 返回换行的位置
                return i;
            }
        }

        return -1;
    }

    /**
     * mPaint draws slices, hole, circles and lines; mTextPaint draws only labels, and its
     * alignment is set per side at draw time.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
    }

    /**
     * Lays out slices in list order, clockwise from startAngle, where -90 is 12 o'clock in canvas
     * degrees. For values 30, 50 and 20 the total is 100, sweeps are 108, 180 and 72 degrees and
     * start angles are -90, 18 and 198. Their mid-angles of -36, 108 and 234 put the labels
     * top-right, bottom-left and top-left.
     */
    private void initData() {
        if (isPieListsNull()) return;

        totalNumber = 0;
        for (int j = 0; j < mPieLists.size(); j++) {
            totalNumber += mPieLists.get(j).getPercentage();
        }

        float currentStartAngle = startAngle;
        //饼图跨度的度数
        float sweepAngle;
        for (int i = 0; i < mPieLists.size(); i++) {
            PieEntry pie = mPieLists.get(i);
            pie.setCurrentStartAngle(currentStartAngle);
            //饼图跨度的度数
            sweepAngle = pie.getPercentage() / (float) totalNumber * 360;

            // Float division keeps fractional degrees, so the sweeps add up to a full turn even
            // when the values do not sum to 100.
            pie.setSweepAngle(sweepAngle);
            currentStartAngle = currentStartAngle + sweepAngle;

            // A non-empty custom list is read by index and needs at least as many colors as
            // entries; otherwise the nine built-in colors repeat.
            if (mColorLists == null || mColorLists.size() == 0) {
                pie.setColor(colors[i % colors.length]);
            } else {
                pie.setColor(mColorLists.get(i));
            }
        }

    }

    /**
     * Applies custom colors to the current entries; with no data yet it returns, and initData
     * applies the list when setData is called.
     */
    private void initColors() {
        if (isPieListsNull()) return;
        for (int i = 0; i < mPieLists.size(); i++) {
            mPieLists.get(i).setColor(mColorLists.get(i));
        }
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    /**
     * One slice: the caller supplies its label and integer value, while the view fills in its
     * color, start angle and sweep.
     */
    public static class PieEntry {
        private String label;
        private int percentage;
        private int color;
        //        扇形的角度
        private float sweepAngle;
        //        起始夹角
        private float currentStartAngle;

        public PieEntry(int percentage, String label) {
            this.percentage = percentage;
            this.label = label;
        }


        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public float getSweepAngle() {
            return sweepAngle;
        }

        public void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public float getCurrentStartAngle() {
            return currentStartAngle;
        }

        public void setCurrentStartAngle(float currentStartAngle) {
            this.currentStartAngle = currentStartAngle;
        }
    }

    public int getDrawTextColor() {
        return drawTextColor;
    }

    public void setDrawTextColor(int drawTextColor) {
        this.drawTextColor = drawTextColor;
    }

    /**
     * 判断数据是否为空
     */
    private boolean isPieListsNull() {
        return mPieLists == null || mPieLists.size() == 0;
    }

    /**
     * The list is kept, not copied, and its entries are changed in place. Setting calculate makes
     * the next draw recompute the view height.
     */
    public void setData(List<PieEntry> mPieDatas) {
        this.mPieLists = mPieDatas;
        calculate = true;
        initData();
        invalidate();
    }

    /**
     * Recolors the current entries right away and is also used by any later setData.
     */
    public void setColors(List<Integer> mColorLists) {
        this.mColorLists = mColorLists;
        initColors();
        invalidate();
    }

    public void setShowHole(boolean shoHole) {
        mShowHole = shoHole;
        invalidate();
    }

    public boolean isDrawText() {
        return isDrawText;
    }

    /**
     * Does not invalidate, so the change shows on the next redraw; it also changes how initRectF
     * sizes the radius.
     */
    public void setDrawText(boolean drawText) {
        isDrawText = drawText;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * Receives, at the start of every draw, the point that onDraw moves the canvas origin to.
     */
    public interface Update {
        void centre(float x, float y);
    }
}
