/*
 * Rounds the picture's top corners by clipping ImageView's own drawing to a path that is rebuilt
 * on each draw; setmBorderRadius stores the radius and redraws.
 */
package com.beltaNor.dress.project.tool.control.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture with its two top corners rounded by mBorderRadius px; the bottom corners stay square.
 */
public class PortionRoundImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float mBorderRadius;

    public PortionRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setmBorderRadius(float mBorderRadius) {
        this.mBorderRadius = mBorderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = mBorderRadius;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The eight values are x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order, so only the first two corners get r.
        path.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
