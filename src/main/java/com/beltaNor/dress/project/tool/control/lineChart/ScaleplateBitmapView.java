package com.beltaNor.dress.project.tool.control.lineChart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

/**
 * A scale drawn from a bitmap, from the start value on the left to the stop value on the right,
 * with the sign bitmap standing over the value and the two ends written below it.
 */
public class ScaleplateBitmapView extends View {
    private Bitmap bgBitmap, signBitmap;
    private int startValue = 0, stopValue = 100, value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleplateBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDimension(R.dimen.text_font_12));
    }

    /**
     * Centre x of a value; values outside the scale stay at its ends.
     */
    float valueX(int v) {
        float half = signBitmap == null ? 0 : signBitmap.getWidth() / 2f;
        float ratio = Math.max(0, Math.min(1, (v - startValue) / (float) (stopValue - startValue)));
        return half + ratio * (getWidth() - 2 * half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = signBitmap == null ? 0 : signBitmap.getHeight();
        float barBottom = getHeight() - paint.getTextSize() * 1.5f;
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, null, new RectF(0, top, getWidth(), barBottom), null);
        }
        if (signBitmap != null) {
            canvas.drawBitmap(signBitmap, valueX(value) - signBitmap.getWidth() / 2f, 0, null);
        }
        String stop = String.valueOf(stopValue);
        canvas.drawText(String.valueOf(startValue), 0, getHeight() - 2, paint);
        canvas.drawText(stop, getWidth() - paint.measureText(stop), getHeight() - 2, paint);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setBgBitMap(int resId) {
        bgBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setSignBitMap(int resId) {
        signBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setStopValue(int stopValue) {
        this.stopValue = stopValue;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
