/*
 * Draws five evenly spaced hour labels from 00:00 to 24:00, the first against the left edge and
 * the last against the right.
 */
package com.beltaNor.dress.project.tool.control.combination.heartRateTimeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

/**
 * Time axis of a day under the heart rate chart: 00:00, 06:00, 12:00, 18:00 and 24:00.
 */
public class HeartRateTimeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeartRateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_999999));
        paint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = paint.measureText("00:00");
        for (int i = 0; i <= 4; i++) {
            // Hours below 12 get a leading "0", giving "00:00" and "06:00". Spacing by (width -
            // textWidth) / 4 makes the last label end exactly at the right edge. The baseline
            // roughly centres the text vertically.
            canvas.drawText((i < 2 ? "0" : "") + i * 6 + ":00", (getWidth() - textWidth) * i / 4, (getHeight() + paint.getTextSize()) / 2, paint);
        }
    }
}
