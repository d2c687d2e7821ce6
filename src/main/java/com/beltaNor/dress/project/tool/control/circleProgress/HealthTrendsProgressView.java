/*
 * Draws a horizontal step indicator: a white pill background with maxSize evenly spaced dots,
 * where the first indxSize dots are filled purple and the rest grey. Connectors between dots are
 * solid for reached steps and dashed for later ones. Width and height come from onSizeChanged. The
 * setters only store counts, so callers must call notifyDataSetChanged to redraw, and nothing is
 * drawn while maxSize is 0 or less.
 */
package com.beltaNor.dress.project.tool.control.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

public class HealthTrendsProgressView extends View {
    private Paint paint = new Paint();
    int maxSize = 0;
    int indxSize = 0;
    private float width;
    private float height;
    /**
     * Diameter of each step dot; together with the side paddings it sets the usable track length.
     */
    float circleSize = getResources().getDimension(R.dimen.padding_18);
    private float rightDrawPadding = getResources().getDimension(R.dimen.padding_6);
    private float leftDrawPadding = getResources().getDimension(R.dimen.padding_6);
    /**
     * Horizontal distance between the left edges of neighbouring dots, recomputed on every draw.
     */
    private float per_width = 1.0f;
    /**
     * Dashes and gaps of 5px each, used only for the connectors of steps not yet reached.
     */
    PathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

    public HealthTrendsProgressView(Context context) {
        super(context);
        init();
    }

    public HealthTrendsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HealthTrendsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(getResources().getDimension(R.dimen.padding_1_5));
        paint.setStyle(Paint.Style.FILL);//实心
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxSize > 0) {
            initBackground(canvas);
            initStrip(canvas);
        }
    }

    private void initBackground(Canvas canvas) {
        paint.setColor(getResources().getColor(R.color.white));
        RectF rect = new RectF(0, 0, width, height);
        // Corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
    }

    private void initStrip(Canvas canvas) {
        // A single step cannot be divided by maxSize - 1, so its dot is centred in the usable
        // track instead.
        if (maxSize == 1) {
            per_width = width - leftDrawPadding - rightDrawPadding - circleSize;
            paint.setPathEffect(null);
            if (indxSize >= 1) {
                paint.setColor(getResources().getColor(R.color.color_A99DFF));
                canvas.drawCircle(per_width / 2 + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2, paint);

                paint.setColor(getResources().getColor(R.color.color_6b57fe));
                // A reached dot is two circles: a lighter full-size disc and a darker disc smaller
                // by padding_2, which leaves a light ring. Unreached dots draw only the smaller
                // grey disc.
                canvas.drawCircle(per_width / 2 + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2 - getResources().getDimension(R.dimen.padding_2), paint);
            } else {
                paint.setColor(getResources().getColor(R.color.color_dddddd));
                canvas.drawCircle(per_width / 2 + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2 - getResources().getDimension(R.dimen.padding_2), paint);
            }

        } else {
            // Example: width 300 with paddings of 6 and a circle of 18 px and maxSize 4 gives (300
            // - 6 - 6 - 18) / 3 = 90 px per step, and without_circle = (90 - 18) / 2 = 36.
            per_width = (width - leftDrawPadding - rightDrawPadding - circleSize) / (maxSize - 1);
            // Each gap is filled by two half-connectors of this length, one leaving the right edge
            // of a dot and one entering the left edge of the next. In the example they meet at 90i
            // + 60.
            float without_circle = (per_width - circleSize) / 2;//进度条点之间的距离

            for (int i = 0; i < maxSize; i++) {

                if (i < indxSize) {
                    // The dash effect is cleared first because a previous unreached step may have
                    // left it set on the shared paint.
                    paint.setPathEffect(null);
                    //绘制已经过去的时间
                    paint.setColor(getResources().getColor(R.color.color_A99DFF));
                    canvas.drawCircle(per_width * i + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2, paint);

                    paint.setColor(getResources().getColor(R.color.color_6b57fe));
                    canvas.drawCircle(per_width * i + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2 - getResources().getDimension(R.dimen.padding_2), paint);
                    if (i != 0) {
                        // Connectors of reached steps use the darker inner colour still set on the
                        // paint.
                        canvas.drawLine(per_width * i - without_circle + leftDrawPadding, height / 2, per_width * i + leftDrawPadding, height / 2, paint);
                    }
                    canvas.drawLine(per_width * i + circleSize + leftDrawPadding, height / 2, per_width * i + circleSize + without_circle + leftDrawPadding, height / 2, paint);
                } else {
                    //没有经过的时间点
                    paint.setPathEffect(null);
                    paint.setColor(getResources().getColor(R.color.color_dddddd));
                    canvas.drawCircle(per_width * i + circleSize / 2 + leftDrawPadding, height / 2, circleSize / 2 - getResources().getDimension(R.dimen.padding_2), paint);
                    // Set after the grey disc is drawn, so only the connectors become dashed.
                    paint.setPathEffect(pathEffect);
                    if (i != 0) {
                        canvas.drawLine(per_width * i - without_circle + leftDrawPadding, height / 2, per_width * i + leftDrawPadding, height / 2, paint);
                    }
                    // The last unreached dot draws no outgoing connector, because no dot follows
                    // it.
                    if (i != (maxSize-1)) {

                        canvas.drawLine(per_width * i + circleSize + leftDrawPadding, height / 2, per_width * i + circleSize + without_circle + leftDrawPadding, height / 2, paint);
                    }
                }

            }
        }
    }


    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Stored without redrawing; call notifyDataSetChanged afterwards.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Steps with index below this value are drawn as reached, so 0 leaves all dots grey.
     */
    public void setIndxSize(int indxSize) {
        this.indxSize = indxSize;
    }
}
