/*
 * Draws a sleep-stage chart: each stored entry becomes one equal-width bar whose height is its
 * level times the height of one level band, over a grid with level labels on the right and evenly
 * spaced time labels underneath. setSleepTypesBeans copies the caller's entries with the level
 * sign flipped, tags each with its input index and trims level-0 entries from both ends; onDraw
 * then lays everything out from the current view size. In pointer mode a dashed vertical marker
 * with two icons sits at signLocation, touch moves near its handle at the bottom of the view shift
 * it, and each redraw clamps it to the plot. The time labels near the marker are enlarged, and the
 * listener learns the input indexes where the run of equal-level bars under the marker begins and
 * ends. The listener can also supply label text and receives forwarded touch events.
 */
package com.beltaNor.dress.project.tool.control.combination.sole;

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
import android.view.MotionEvent;
import android.view.View;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 睡眠界面
 */
public class ReportSleepView extends View {
    private Paint dynamicPaint;
    /**
     * Shared by the grid and the pointer line; each user sets or clears the dash effect before
     * drawing, since whatever was set last stays on the paint.
     */
    private Paint bgPaint;
    /**
     * The text size is changed by each drawing step, so every step sets the size it needs before
     * measuring or drawing.
     */
    private Paint textPaint;
    private Paint lineGraphics;
    /**
     * Paint passed to every marker icon draw in setBitmap.
     */
    private Paint pointPaint;
    /**
     * 选中点的监听
     */
    OnListener onListener;
    /**
     * 每个数据条的宽度
     */
    private float per_width;
    /**
     * 绘制区域的高度
     */
    private float per_height = 1f;
    /**
     * 竖线等分
     */
    private int practicalLineWidthSize = 4;
    /**
     * view真实绘制高度
     */
    private float height;
    /**
     * view真实绘制宽度
     */
    private float width;
    /**
     * 是否启用坐标
     */
    private boolean isShowTag;
    /**
     * 裂隙渐变颜色配置
     */
    private int[] sectionColorsRipple = {16777215, -2130706433};
    /**
     * 数据集合
     */
    List<BeanGetSleepInfo.SleepTypesBean> sleepTypesBeans = new ArrayList<>();
    /**
     * 提示文本
     */
    private String textTag = "";
    /**
     * 裂隙渐变渲染器
     */
    LinearGradient shaderRipple;
    /**
     * 每个睡眠等级的高度
     */
    float verticalPer_height;
    /**
     * 左边留白
     */
    private float leftDrawPadding = getResources().getDimension(R.dimen.padding_35);
    /**
     * 右边留白
     */
    private float rightPadding = getResources().getDimension(R.dimen.padding_32);
    /**
     * 右边画网格线留白
     */
    private float rightGriddingPadding = getResources().getDimension(R.dimen.padding_16);
    /**
     * 右边留白
     */
    private float rightDrawPadding = getResources().getDimension(R.dimen.padding_36);
    /**
     * 顶部留白
     */
    private float topDrawPadding = getResources().getDimension(R.dimen.padding_0);
    /**
     * 底部留白
     */
    private float bottomDrawPadding = getResources().getDimension(R.dimen.padding_22);
    /**
     * 底部剩余留白
     */
    private float bottomWhitePadding = getResources().getDimension(R.dimen.padding_21);
    /**
     * 手指触摸的范围
     */
    private float actionScopeWidth = getResources().getDimension(R.dimen.padding_60);
    /**
     * 手指触摸的范围
     */
    private float actionScopeHeight = getResources().getDimension(R.dimen.padding_35);
    /**
     * 虚线效果
     */
    PathEffect effects;
    /**
     * 是否是选点
     */
    private boolean isPoint = false;

    public ReportSleepView(Context context) {
        this(context, null);
    }

    public ReportSleepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so the paints are set up before the first draw; the padding
     * fields above are read from resources during field initialisation, right after super returns.
     */
    public ReportSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化设置
     */
    private void init() {
        dynamicPaint = new Paint();
        //设置抗锯齿
        dynamicPaint.setAntiAlias(true);
        //设置颜色
        dynamicPaint.setColor(getResources().getColor(R.color.white));
        //设置笔触宽度
        dynamicPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        //描边
        dynamicPaint.setStyle(Paint.Style.STROKE);
        //线绘制
        lineGraphics = new Paint();
        //设置抗锯齿
        lineGraphics.setAntiAlias(true);
        //描边
        lineGraphics.setStyle(Paint.Style.STROKE);
        // Colour and fill stay fixed here; the size is left to each drawing step.
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_cccccc));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        textPaint.setAntiAlias(true);
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.color_E8E8E8));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_0_5));
        // Six pixels drawn, six skipped; the same effect object is reused for the vertical grid
        // lines and the pointer line.
        effects = new DashPathEffect(new float[]{6, 6}, 0);
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1));
        pointPaint.setColor(getResources().getColor(R.color.color_353535));
        pointPaint.setAntiAlias(true);
        textTag = getContext().getString(R.string.heart_rate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn; this also keeps the division by the entry count below
        // from seeing zero.
        if (sleepTypesBeans.size() == 0) {
            return;
        }
        width = getWidth();
        height = getHeight();
        // Plot width split evenly over the entries, e.g. a 300 px plot with 60 entries gives 5 px
        // per bar, and bar i starts at leftDrawPadding + i * per_width.
        per_width = (width - leftDrawPadding - rightDrawPadding) * 1f / sleepTypesBeans.size();
        per_height = (height - topDrawPadding - bottomDrawPadding) * 1f;
        //按等级数等分高度
        verticalPer_height = (height - topDrawPadding - bottomDrawPadding) / weight;
        // The order sets the stacking: grid first, then time labels, then bars painted over the
        // grid, with the pointer drawn last on top.
        initBackgroundGridding(canvas);
        initBottomText(canvas, signLocation);
        initStrip(canvas);
        // -1 means no position yet and centers the pointer; the clamps keep it inside the plot.
        // These run after the labels are drawn, so the labels only see a corrected value on the
        // next frame.
        if (signLocation == -1) {
            signLocation = (width - leftDrawPadding - rightDrawPadding) / 2 + leftDrawPadding;
        }
        if (signLocation < leftDrawPadding) {
            signLocation = leftDrawPadding;
        }
        if (signLocation > width - rightDrawPadding) {
            signLocation = width - rightDrawPadding;
        }
        if (isPoint) {
            initPointer(canvas, signLocation);
        }
    }

    /**
     * initBackgroundGridding caption
     *
     * @param canvas 初始化背景网格线
     */
    private void initBackgroundGridding(Canvas canvas) {
        //画横向线的起始Y
        float top = topDrawPadding;
        //画纵向线的间隔
        float per_grid_width = (width - leftDrawPadding - rightDrawPadding) / practicalLineWidthSize;
        //画纵向线起始X
        float startPerWidthLocation = leftDrawPadding;
        // Dashes only for the vertical lines; the effect is cleared again before the horizontal
        // lines.
        bgPaint.setPathEffect(effects);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        // practicalLineWidthSize + 1 lines so both plot edges get one, e.g. 4 gaps give 5 lines.
        for (int i = 0; i < practicalLineWidthSize + 1; i++) {
            canvas.drawLine(startPerWidthLocation, topDrawPadding, startPerWidthLocation, height - bottomDrawPadding, bgPaint);
            startPerWidthLocation += per_grid_width;
        }
        bgPaint.setPathEffect(null);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
        float drawPerWidth = verticalPer_height;
        // weight + 1 lines bound weight bands; only the first weight iterations draw a label and
        // step down, so the last line lands on the plot bottom.
        for (int i = 0; i < weight + 1; i++) {
            canvas.drawLine(getResources().getDimension(R.dimen.padding_16), top, width - rightGriddingPadding, top, bgPaint);
            if (i < weight) {
                // With weight 3 the labels run top to bottom as getType(-3), getType(-2),
                // getType(-1); the baseline sits half of (band height + text size) below the band
                // top, roughly centring the text in its band.
                canvas.drawText(getType(-(weight - i)), width - rightPadding, top + (drawPerWidth + textPaint.getTextSize()) / 2, textPaint);
                top += drawPerWidth;
            }
        }
    }

    /**
     * initBackground caption
     *
     * @param canvas 初始化背景颜色
     */
    private void initBackground(Canvas canvas) {
        // Fills the plot rectangle with a vertical gradient from its bottom edge to its top
        // through sectionColorsRipple; the rectangle spans exactly that range, so the MIRROR
        // tiling never shows.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        shaderRipple = new LinearGradient(0, height - bottomDrawPadding, 0, topDrawPadding, sectionColorsRipple, null, Shader.TileMode.MIRROR);
        p.setShader(shaderRipple);
        canvas.drawRect(leftDrawPadding, topDrawPadding, width - rightDrawPadding, height - bottomDrawPadding, p);
    }

    /**
     * initStrip caption
     *
     * @param canvas 初始化条状图
     */
    private void initStrip(Canvas canvas) {
        // Bars are drawn in list order, the index giving the horizontal slot.
        for (int s = 0; s < sleepTypesBeans.size(); s++) {
            drawPerStrip(canvas, sleepTypesBeans.get(s), s);
        }
    }

    /**
     * drawPerStrip caption
     *
     * @param canvas 初始化单个选项
     */
    private void drawPerStrip(Canvas canvas, BeanGetSleepInfo.SleepTypesBean params, int i) {
        if (params != null) {
            Path path = new Path();
            // Rectangle from the baseline up by type * verticalPer_height; the right edge adds one
            // pixel so it overlaps the next bar and neighbours meet without a gap. E.g.
            // leftDrawPadding 35, per_width 10 and i 2 span x 55 to 66.
            path.moveTo(leftDrawPadding + per_width * i, height - bottomDrawPadding);
            path.lineTo(leftDrawPadding + per_width * i, height - bottomDrawPadding - params.getType() * verticalPer_height);
            path.lineTo(leftDrawPadding + per_width * i + per_width + 1, height - bottomDrawPadding - params.getType() * verticalPer_height);
            path.lineTo(leftDrawPadding + per_width * i + per_width + 1, height - bottomDrawPadding);
            path.close();
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            // Colour chosen by the stored level; any value outside 1 to 3 falls to the translucent
            // colour, same as 0.
            switch (params.getType()) {
                case 0:
                    p.setColor(getResources().getColor(R.color.translucent));
                    break;
                case 1:
                    p.setColor(getResources().getColor(R.color.color_ffcf79));
                    break;
                case 2:
                    p.setColor(getResources().getColor(R.color.color_c2c0cf));
                    break;
                case 3:
                    p.setColor(getResources().getColor(R.color.color_777398));
                    break;
                default:
                    p.setColor(getResources().getColor(R.color.translucent));
                    break;
            }
            canvas.drawPath(path, p);
        }
    }

    /**
     * 手指可移动虚线指针
     */
    private void initPointer(Canvas canvas, Float params) {
        // Puts the dash effect on the shared paint; initBackgroundGridding resets it on the next
        // frame.
        bgPaint.setPathEffect(effects);
        canvas.drawLine(params, topDrawPadding, params, height - bottomDrawPadding, bgPaint);
        // The triangle sits with its bottom edge at height - bottomWhitePadding and the circle
        // with its bottom at the view's bottom, both centred on the marker x.
        setBitmap(canvas, params, height - bottomWhitePadding, R.mipmap.icon_simple_fatigued_triangle);
        setBitmap(canvas, params, height, R.mipmap.icon_simple_fatigued_circle);
        initDrawText(canvas);
    }

    private void initDrawText(Canvas canvas) {
        if (signLocation != -1) {
            int start = 0;
            int end = sleepTypesBeans.size() - 1;
            // Slot under the marker, truncated; a marker exactly on the right plot edge yields
            // size, clamped back to the last bar, and onDraw's clamps keep the index from going
            // negative.
            int index = (int) ((signLocation - leftDrawPadding) / per_width);
            if (index == sleepTypesBeans.size()) {
                index = sleepTypesBeans.size() - 1;
            }
            BeanGetSleepInfo.SleepTypesBean sleepTypesBean = sleepTypesBeans.get(index);
            // Walk left until the level changes; start stays 0 when the run reaches the first bar.
            if (index != 0) {
                for (int i = index - 1; i >= 0; i--) {
                    if (sleepTypesBean.getType() != sleepTypesBeans.get(i).getType()) {
                        start = i + 1;
                        break;
                    }
                }
            }
            // Walk right likewise; end stays at the last index when the run reaches the end. E.g.
            // levels [-1,-1,-2,-2,-2,-1] with index 3 give start 2 and end 4.
            if (index != sleepTypesBeans.size() - 1) {
                for (int i = index; i < sleepTypesBeans.size(); i++) {
                    if (sleepTypesBean.getType() != sleepTypesBeans.get(i).getType()) {
                        end = i - 1;
                        break;
                    }
                }
            }
            // Reports input positions (sub), not positions in the trimmed list. isStart is set
            // only by touch handling and nothing here clears it, so reports begin after the first
            // touch on the handle and repeat on later pointer-mode draws.
            if (onListener != null && isStart) {
                onListener.onAction(sleepTypesBeans.get(start).getSub(), sleepTypesBeans.get(end).getSub());
            }
        }
    }

    /**
     * 初始化底部文本
     */
    private void initBottomText(Canvas canvas, Float params) {
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
        // The width of "00:00" at size 12 is the reference label width, used for spacing and for
        // centring enlarged labels.
        float startTextWidth = textPaint.measureText("00:00");
        float startLocation = getResources().getDimension(R.dimen.padding_17);
        // Space kept after the last label start so it ends inside the view; the rest is split into
        // practicalLineWidthSize gaps.
        float textWidth = getResources().getDimension(R.dimen.padding_19) + startTextWidth;
        // Normal baseline, padding_8 below the plot bottom; the next line is the baseline an
        // enlarged label moves toward when centred under the marker.
        float startPerWidth_y = height - bottomDrawPadding + getResources().getDimension(R.dimen.padding_8) + textPaint.getTextSize();
        float startResetPerWidth_y = height - bottomDrawPadding + getResources().getDimension(R.dimen.padding_21) + textPaint.getTextSize();
        if (isPoint) {
            float per_width = (width - startLocation - textWidth) / practicalLineWidthSize;
            BeanGetSleepInfo.SleepTypesBean type = null;
            for (int i = 0; i < practicalLineWidthSize + 1; i++) {
                // Samples the data at evenly spread indexes; with 10 entries and 4 gaps this gives
                // 0, 2, 5, 7 and 10, the last clamped to 9.
                int index = sleepTypesBeans.size() * i / practicalLineWidthSize;
                if (index == sleepTypesBeans.size()) {
                    index--;
                    type = sleepTypesBeans.get(index);
                } else {
                    type = sleepTypesBeans.get(index);
                }
                // Half of (scope width + label width): the largest centre-to-marker distance at
                // which the overlap test below passes, so prop stays between 0 and 1.
                float leftLocation = (actionScopeWidth + startTextWidth) / 2;
                // True when the label's span overlaps the actionScopeWidth window centred on the
                // marker, which is the same as its centre lying within leftLocation of the marker.
                if ((startLocation < (params + actionScopeWidth / 2)) && (startLocation + startTextWidth > (params - actionScopeWidth / 2))) {
                    //落在范围内就放大缩小
                    float distance = startTextWidth / 2 + startLocation - params;
                    if (distance < 0) {
                        distance = -distance;
                    }
                    // 1 when centred on the marker, falling toward 0 at the window's edge; e.g.
                    // leftLocation 45 and distance 20 give about 0.56.
                    float prop = (leftLocation - distance) / leftLocation;
                    //文字纵向偏移
                    float fontHeight = (startPerWidth_y - startResetPerWidth_y) * prop;
                    // Moves the baseline from the normal one at prop 0 to the reset one at prop 1.
                    float bigFontHeight = startPerWidth_y - fontHeight;
                    //大号字体的差
                    float bigFontWith = (getResources().getDimension(R.dimen.text_font_14) - getResources().getDimension(R.dimen.text_font_12)) * prop;
                    textPaint.setTextSize(bigFontWith + getResources().getDimension(R.dimen.text_font_12));
                    float bigFontWidth = textPaint.measureText("00:00");
                    // Shifts left by half the extra width so the enlarged label stays centred
                    // where the normal one would be.
                    canvas.drawText(getTime(type), startLocation - (bigFontWidth - startTextWidth) / 2, bigFontHeight, textPaint);
                } else {
                    // Labels outside the window go back to normal size, because the paint keeps
                    // the last enlarged size.
                    textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
                    canvas.drawText(getTime(type), startLocation, startPerWidth_y, textPaint);
                }
                startLocation += per_width;
            }
        } else {
            float per_width = (width - startLocation - textWidth) / practicalLineWidthSize;
            BeanGetSleepInfo.SleepTypesBean type = null;
            // Without pointer mode all labels use the smaller size at the fixed baseline.
            textPaint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
            for (int i = 0; i < practicalLineWidthSize + 1; i++) {
                int index = sleepTypesBeans.size() * i / practicalLineWidthSize;
                if (index == sleepTypesBeans.size()) {
                    index--;
                    type = sleepTypesBeans.get(index);
                } else {
                    type = sleepTypesBeans.get(index);
                }
                canvas.drawText(getTime(type), startLocation, startPerWidth_y, textPaint);
                startLocation += per_width;
            }
        }
    }

    /**
     * getTime caption
     * 时间的文字显示开始和结尾
     */
    public String getTime(BeanGetSleepInfo.SleepTypesBean type) {
        String startStr = null;
        // The listener's text wins; a null from it, or no listener, falls back to the entry's
        // sleepTime.
        if (onListener != null) {
            startStr = onListener.getTime(type);
        }
        if (startStr == null) {
            String startTime = type.getSleepTime();
            // Takes the last four characters as hours and minutes, e.g. a sleepTime ending in
            // "0530" gives "05:30"; a value shorter than four characters makes substring throw.
            startStr = startTime.substring(startTime.length() - 4, startTime.length() - 2) + ":" + startTime.substring(startTime.length() - 2, startTime.length());
        }
        return startStr;
    }

    /**
     * Set once a touch hits the handle; gates the onAction reports in initDrawText.
     */
    private boolean isStart = false;
    /**
     * X of the previous touch event, so each move adds only the delta since the last one.
     */
    private float startX = 0;
    /**
     * Marker x in view pixels; -1 means not placed yet, and onDraw centres it on the first draw.
     */
    private float signLocation = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without pointer mode touches get the default View handling.
        if (!isPoint) {
            return super.onTouchEvent(event);
        }
        float currentX = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                if (getValid(event)) {
                    isStart = true;
                    if (onListener != null) {
                        onListener.onTouchEvent(event);
                    }
                }
                // Returning true on DOWN, even off the handle, keeps the following MOVE and UP
                // events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sleepTypesBeans.size() == 0) {
                    return true;
                }
                // Moves off the handle only resync startX, so coming back onto the handle does not
                // jump the marker by the distance travelled outside it.
                if (!getValid(event)) {
                    startX = event.getX();
                    return true;
                }
                isStart = true;
                currentX = event.getX();
                // Shifts the marker by the finger's delta; bounds are applied in onDraw, not here.
                signLocation += currentX - startX;
                startX = currentX;
                invalidate();
                if (onListener != null) {
                    onListener.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (onListener != null) {
                    onListener.onTouchEvent(event);
                }
                return true;
        }
        return true;
    }

    /**
     * getValid caption
     * 点不在范围中被视为无效的点
     */
    private boolean getValid(MotionEvent event) {
        // Valid only inside a padding_60-tall band at the bottom of the view and within half of
        // padding_150 either side of the marker. height comes from the last onDraw, so before the
        // first draw it is 0 and no point is valid.
        return event.getY() < height && event.getY() > (height - getResources().getDimension(R.dimen.padding_60)) && event.getX() < signLocation + getResources().getDimension(R.dimen.padding_150) / 2 && event.getX() > signLocation - getResources().getDimension(R.dimen.padding_150) / 2;
    }

    /**
     * 点的大小
     */
    private float scale = 1;
    /**
     * Width of the last decoded bitmap, overwritten on every setBitmap call.
     */
    private int bitmapWidth = 0;

    /**
     * Decodes the resource on every call, scales it by scale, then shifts it so it is centred on
     * cx with its bottom edge on cy; e.g. a 20 px bitmap at scale 1 and cx 100 starts at x 90.
     */
    private void setBitmap(Canvas canvas, float cx, float cy, int iD) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iD);
        bitmapWidth = bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        cx = cx - bitmapWidth * scale / 2;
        cy = cy - bitmap.getHeight() * scale;
        matrix.postTranslate(cx, cy);
        canvas.drawBitmap(bitmap, matrix, pointPaint);
    }

    /**
     * Colours for the gradient built in initBackground; they are read only when that gradient is
     * created.
     */
    public void setSectionColorsRipple(int[] sectionColorsRipple) {
        this.sectionColorsRipple = sectionColorsRipple;
    }

    /**
     * 将位置换算为"时:分"文本，每6个位置为一小时
     */
    private String getTime(int position) {
        // Each position is ten minutes, six per hour; e.g. position 15 gives hour 2 and minute
        // slot 3, so "02:30". Hours of 10 or more get no padding.
        long hour = position / 6;
        String textHour = hour < 10 ? "0" + hour : hour + "";
        long nextTime = position % 6;
        String textMinute = nextTime + "0";
        return textHour + ":" + textMinute;
    }

    /**
     * weight 睡眠等级数，即横向等分的份数
     */
    int weight = 3;

    private void usage() {
    }

    /**
     * Turns pointer mode and touch dragging on or off; it takes effect on the next draw, which
     * this does not request.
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

    /**
     * Returns the view's own list of converted entries, not the caller's originals.
     */
    public List<BeanGetSleepInfo.SleepTypesBean> getSleepTypesBeans() {
        return sleepTypesBeans;
    }

    /**
     * setSleepTypesBeans caption
     * 设置数据来源
     */
    public void setSleepTypesBeans(List<BeanGetSleepInfo.SleepTypesBean> listParams) {
        // Each entry is copied with its level negated and sub set to its input index; then level-0
        // entries are trimmed from the ends only, and zeros in between stay. E.g. input levels
        // [0,1,2,0] keep two entries, -1 and -2 with sub 1 and 2. Nothing is redrawn and the
        // marker keeps its position, so call notifyDataSetChanged afterwards.
        sleepTypesBeans.clear();
        for (int i = 0; i < listParams.size(); i++) {
            BeanGetSleepInfo.SleepTypesBean param = listParams.get(i);
            int type = -param.getType();
            BeanGetSleepInfo.SleepTypesBean bean = new BeanGetSleepInfo.SleepTypesBean();
            bean.setType(type);
            bean.setSub(i);
            bean.setSleepTime(param.getSleepTime());
            sleepTypesBeans.add(bean);
        }
        while (sleepTypesBeans.size() > 0 && sleepTypesBeans.get(0).getType() == 0) {
            sleepTypesBeans.remove(0);
        }
        while (sleepTypesBeans.size() > 0 && sleepTypesBeans.get(sleepTypesBeans.size() - 1).getType() == 0) {
            sleepTypesBeans.remove(sleepTypesBeans.size() - 1);
        }
    }

    /**
     * Label for a stored, negated level; values outside 0 to -3 give an empty string.
     */
    public String getType(int i) {
        String code = "";
        switch (i) {
            case 0:
                code = getContext().getString(R.string.sleep_view_no_data);
                break;
            case -1:
                code = "REM";
                break;
            case -2:
                code = getContext().getString(R.string.light_sleep_view);
                break;
            case -3:
                code = getContext().getString(R.string.deep_sleep_view);
                break;
        }
        return code;
    }

    public void notifyDataSetChanged() {
        // Only requests a redraw; onDraw recomputes the layout from the current list and size.
        invalidate();
    }

    /**
     * onAction gets the input indexes (sub) of the first and last bar in the run under the marker;
     * getTime may return label text, or null for the default; onTouchEvent receives the touch
     * events the view forwards in pointer mode.
     */
    public interface OnListener {
        /**
         * onAction caption
         */
        void onAction(int num1, int num2);

        /**
         * getTime caption
         */
        String getTime(BeanGetSleepInfo.SleepTypesBean beanHeartRate);

        /**
         * onTouchEvent caption
         */
        void onTouchEvent(MotionEvent event);
    }
}
