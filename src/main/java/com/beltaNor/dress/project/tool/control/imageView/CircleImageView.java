/*
 * Each draw first paints the fill disc, then lets ImageView draw the picture through a circular
 * clip, then strokes the ring outside the clip; each setter stores its value and redraws.
 */
package com.beltaNor.dress.project.tool.control.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: the picture cut to a circle over the fill colour, with a border of borderWidth px.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int borderColor = Color.WHITE;
    private int borderWidth;
    private int fillColor = Color.TRANSPARENT;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The fill disc and the clip share the radius r minus borderWidth, so the fill shows
        // through only where the picture leaves gaps.
        canvas.drawCircle(cx, cy, r - borderWidth, paint);
        path.reset();
        path.addCircle(cx, cy, r - borderWidth, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring before the border keeps the ring from being clipped away by the circle.
        canvas.restore();
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // The stroke is centred half a width inside r, so its outer edge meets the view's
            // edge; for example, 100 px wide with border 4 gives r 50 and a ring from 46 to 50.
            canvas.drawCircle(cx, cy, r - borderWidth / 2f, paint);
        }
    }
}
