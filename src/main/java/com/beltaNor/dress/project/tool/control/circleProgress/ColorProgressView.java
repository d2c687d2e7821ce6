/*
 * Draws a circular progress ring: a full background circle, a gradient arc of `value` degrees
 * starting at the top, an optional centred percentage and a small white dot at the arc's moving
 * end. onMeasure fixes mWidth, mHeight and the arc rectangle that onDraw relies on, so drawing
 * assumes a measure pass has already run. The arc angle is driven by value animators started from
 * setScroce or the public startAnimat. The percentage text comes separately from currentCount and
 * maxCount, which those calls and setCurrentCount update.
 */
package com.beltaNor.dress.project.tool.control.circleProgress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltaNor.dress.project.R;

public class ColorProgressView extends View {

    /**
     * Denominator for the percentage text; setCurrentCount clamps currentCount to it.
     */
    private float maxCount = 100;//这里设置总数
    private float currentCount = 0; //当前进度
    /**
     * Picks which end of the ring hides the end dot: near 360 when increasing, near 0 when
     * decreasing.
     */
    private boolean isAdd = true; //是否为递增方向
    /**
     * Start angle in degrees for the next private startAnimat call; it is updated to the target
     * once an animation starts, and setAdd resets it to 0 or 360.
     */
    private int lognNum = 0;

    private int mWidth; // 宽度

    /**
     * Inset of the arc rectangle taken from the left padding when init runs, so later padding
     * changes are not picked up until init runs again.
     */
    private float offset;//圆弧的偏移

    private int mHeight; // 高度

    private float mIntSize; // 百分比数字字体大小

    private float mTextSize; // 描述文字的字体大小

    private Paint mPaint;

    private Paint mBgPaint;

    private Paint mTextPaint;
    private RectF rectBlackBg;
    /**
     * 圆弧变化角度
     */
    private float value;
    /**
     * 颜色渐变的区域
     */
    private static final int[] SECTION_COLORS = new int[]{0xff55c9fd, 0xff1e9af7};
    private static final int[] SECTION_COLORS_END = new int[]{0xfff5f5f5, 0xff55c9fd};

    /**
     * 分数
     */
    private int score;

    private boolean isText = true;
    private int mBgCicleColor;

    public ColorProgressView(Context context) {
        this(context, null);
    }

    public ColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Recreates all three paints so the new background colour reaches mBgPaint, then redraws.
     */
    public void setmBgCicleColor(int mBgCicleColor) {
        this.mBgCicleColor = mBgCicleColor;
        init();
        initPaint();
        this.invalidate();
    }

    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the custom attributes, falling back to 32dp for the percentage text, 12dp for the
        // caption and white for the background ring.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorProgressView);

        mIntSize = array.getDimension(R.styleable.ColorProgressView_textIntSize, dip2px(getContext(), 32));
        mTextSize = array.getDimension(R.styleable.ColorProgressView_textStrSize, dip2px(getContext(), 12));

        mBgCicleColor = array.getColor(R.styleable.ColorProgressView_textBackColor, getResources().getColor(R.color.white));

        array.recycle();

        init();
        initPaint();
    }

    private void init() {
        mPaint = new Paint();
        mBgPaint = new Paint();
        mTextPaint = new Paint();

        offset = getPaddingLeft();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * Draw order: background ring, text, then the progress arc and dot inside a canvas rotated -90
     * degrees about the centre, so angle 0 points to the top and angles grow clockwise.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the rectangle's width, i.e. the radius of the stroke centre line, used to place the
        // end dot.
        float outerR = ((float) mWidth - 2 * offset) / 2;//外层圆圈的半径
        //外圈
        canvas.drawArc(rectBlackBg, 0, 360, false, mBgPaint);

        if (isText) {
            // 绘制第一部分百分比数字
            mTextPaint.setTextSize(mIntSize);
            // Example: currentCount 25 and maxCount 100 give 25 / 100 * 100 = 25, drawn as "25%"
            // with its baseline at the vertical centre.
            canvas.drawText((int) (currentCount / maxCount * 100) + "%", mWidth / 2, mHeight / 2, mTextPaint); // 通过控制画布中心的位置，让绘制的字体处在画布中心。


            // 绘制第二部分文字(第二部分绘制的文字基线与第一部分基线对齐，传值需要第一部分需要测量文字高度)
            Paint.FontMetrics fm1 = new TextPaint(mTextPaint).getFontMetrics();// 获取第一部分绘制之前paint的Fm
            float textHeight = fm1.bottom - fm1.top; // 第一部分文字高度

            mTextPaint.setTextSize(mTextSize); // 设置第二部分文字样式
            canvas.drawText("", mWidth / 2, (float) (mHeight / 2 + textHeight / 2), mTextPaint); // 绘制第二部分文字
        }
        mPaint.setColor(Color.BLACK);// 画笔，这里设置为黑色
        // The forward gradient runs left to right over the full width; the reverse one runs right
        // to left with the end colours, giving the second half of the ring its own shading.
        LinearGradient localLinearGradient = new LinearGradient(0, mHeight / 2, mWidth, mHeight / 2, SECTION_COLORS, null, Shader.TileMode.MIRROR);
        LinearGradient localEndLinearGradient = new LinearGradient(mWidth, mHeight / 2, 0, mHeight / 2, SECTION_COLORS_END, null, Shader.TileMode.MIRROR);
        canvas.save();// 锁画布（为了保存之前的画布状态）
        canvas.rotate(-90, mWidth / 2, mHeight / 2);
        // Arcs of 180 degrees or more are split: the first half with the forward gradient and the
        // rest, from 180 to value, with the reverse gradient. Example: value 270 draws 180..270
        // reversed, then 0..180 forward.
        if (value >= 180) {
            mPaint.setShader(localEndLinearGradient);
            canvas.drawArc(rectBlackBg, 180, value - 180, false, mPaint);
            mPaint.setShader(localLinearGradient);
            canvas.drawArc(rectBlackBg, 0, 180, false, mPaint);
        } else {
            mPaint.setShader(localLinearGradient);
            canvas.drawArc(rectBlackBg, 0, value, false, mPaint);
        }


        // End-dot position on the circle at angle value, computed in the rotated frame; adding the
        // centre below turns it into canvas coordinates.
        double angle = value;
        float x = (float) (outerR * Math.cos((angle * Math.PI / 180)));
        float y = (float) (outerR * Math.sin((angle * Math.PI / 180)));

        // No dot is drawn once the count reaches the maximum, or within 3 degrees of the ring's
        // end in the current direction, where the dot would sit on the arc's rounded cap.
        if (currentCount < maxCount) {
            if (!isAdd) {
                if (value <3) {
                } else {
                    // The shader is cleared so the solid white colour applies instead of the
                    // gradient.
                    mPaint.setShader(null);
                    mPaint.setColor(Color.WHITE);// 画笔颜色
                    canvas.drawCircle(x + mWidth / 2, y + mHeight / 2, dip2px(getContext(), 1), mPaint);// 画白圆点
                }
            } else {
                if (value > 357) {

                } else {
                    mPaint.setShader(null);
                    mPaint.setColor(Color.WHITE);// 画笔颜色
                    canvas.drawCircle(x + mWidth / 2, y + mHeight / 2, dip2px(getContext(), 1), mPaint);// 画白圆点
                }
            }
        }
        canvas.restore();// 释放画布（既让之前保存的画布状态放关闭，不影响后续的画笔用法）

    }

    /**
     * Animates value from the previous target angle to the new one over one second and records the
     * new target, so the next call continues from there.
     */
    private void startAnimat(int lognNum) {
        ValueAnimator valueAnimator;
        valueAnimator = ObjectAnimator.ofFloat(this.lognNum, lognNum);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
        this.lognNum = lognNum;
    }


    /**
     * 设置画笔基本属性
     */
    private void initPaint() {
        // 设置画笔
        mPaint.setAntiAlias(true);// 抗锯齿或平滑处理
        // Both ring paints use a 24dp stroke with round caps, so the visible ring extends 12dp on
        // either side of the rectangle edge.
        mPaint.setStrokeWidth(dip2px(getContext(), 24)); // 设置画笔笔触的宽度为24dp
        mPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式为空心的 Paint.Style STROKE：空心 Fill：实心
        mPaint.setStrokeCap(Paint.Cap.ROUND); // Cap有三种：ROUND圆角类型，Cap边屏，BUTT没有边屏.
        mPaint.setColor(Color.TRANSPARENT);// 画笔颜色

        mBgPaint.setAntiAlias(true);// 抗锯齿或平滑处理
        mBgPaint.setStrokeWidth(dip2px(getContext(), 24)); // 设置画笔笔触的宽度为24dp
        mBgPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式为空心的 Paint.Style STROKE：空心 Fill：实心
        mBgPaint.setStrokeCap(Paint.Cap.ROUND); // Cap有三种：ROUND圆角类型，Cap边屏，BUTT没有边屏.
        mBgPaint.setColor(mBgCicleColor);// 画笔颜色

        // 设置画笔
        mTextPaint.setAntiAlias(true);// 抗锯齿或平滑处理
        mTextPaint.setStrokeWidth(8); // 设置画笔笔触的宽度为8
        mTextPaint.setTextAlign(Paint.Align.CENTER);// 设置字体居中对齐
        mTextPaint.setTextSize(80);// 设置文字大小
        mTextPaint.setColor(Color.WHITE);// 设置文字颜色

    }

    /**
     * @param dp
     * @Description dp 转换为像素
     */
    private int dipToPx(final int dp) {
        // Rounds half away from zero. Example: 15dp at density 2 gives 30.5, truncated to 30.
        return (int) (dp * ((Context) getContext()).getResources().getDisplayMetrics().density
                + (dp >= 0 ? 0.5f : -0.5f));
    }

    public int getScore() {
        return score;
    }

    public float getMaxCount() {
        return maxCount;
    }


    public float getCurrentCount() {
        return currentCount;
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 当前步数
     *
     * @param currentCount
     */
    public void setCurrentCount(float currentCount) {
        // Example: with maxCount 100, a value of 150 is stored as 100.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        this.invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthtMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int hightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified width gives 0, which makes the measured size 0 because the view is
        // measured as a square of the smaller side.
        if (widthtMode == MeasureSpec.EXACTLY || widthtMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // A wrap_content or unspecified height falls back to 15dp, so a square ring needs an exact
        // height.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = hightSize;
        }
        this.setMeasuredDimension(Math.min(mWidth, mHeight), Math.min(mWidth, mHeight));
        // Built from mWidth and mHeight rather than the measured square, and inset by offset on
        // every side.
        rectBlackBg = new RectF(offset, offset, mWidth - offset, mHeight - offset);//外圈矩形
    }


    /**
     * Parses both strings as integers and converts their ratio to an arc angle, but only when the
     * current value string is non-empty. Example: "25" of "100" gives 25 / 100 * 360 = 90 degrees.
     */
    public void setScroce(String llp, String max) {
        // 将当前值与最大值换算成圆弧角度
        if (!TextUtils.isEmpty(llp)) {
            setMaxCount(Integer.parseInt(max));
            currentCount = Integer.parseInt(llp);
            startAnimat((int) (Float.valueOf(Integer.parseInt(llp)) / Float.valueOf(max) * 360));
        }
    }

    ValueAnimator valueAnimator;
    boolean end = false;

    /**
     * Sets the flag that makes the public animator's update listener ignore further frames, then
     * ends the animator.
     */
    public void onAnimatEnd() {
        end = true;
        if (valueAnimator != null) {
            valueAnimator.end();
            valueAnimator.clone();
        }
    }

    /**
     * Linearly animates the arc from start to end as shares of total over time milliseconds.
     * Example: start 2, end 5, total 10 runs from 72 to 180 degrees. The percentage text stays at
     * start because currentCount is not advanced.
     */
    public void startAnimat(int start, int end, int total, int time) {
        valueAnimator = ObjectAnimator.ofFloat(360f / total * start, 360f / total * end);
        setMaxCount(total);
        currentCount = start;
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (ColorProgressView.this.end) return;
                value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();


    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Resets the start angle to match the direction, so increasing animations start from an empty
     * ring and decreasing ones from a full ring.
     */
    public void setAdd(boolean add) {
        if (add) {
            lognNum = 0;
        } else {
            lognNum = 360;
        }
        isAdd = add;

    }

    public void setText(boolean text) {
        isText = text;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds non-negative values. Example: 24dp at density 3
        // gives 72.5, truncated to 72.
        return (int) (dpValue * density + 0.5F);
    }


}
