package com.beltaNor.dress.project.tool.control.combination.sole;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltaNor.dress.project.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of coloured bands. Band i runs from the value of band i - 1 (0 for the first) to its own
 * value; the bitmap of the band that holds the marked value stands over it. Each band gets
 * DrawText.drawTopText above it, and the bottom texts sit on the left edge and the band ends.
 */
public class ScaleplateView extends View {
    private List<Colour> colours = new ArrayList<>();
    private int value;
    private boolean opentextBottom = true;
    private int textBottomCount = 0;
    private DrawText drawText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight = getResources().getDimension(R.dimen.padding_6);

    public ScaleplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDimension(R.dimen.text_font_10));
    }

    float valueX(float v) {
        float max = colours.get(colours.size() - 1).value;
        return getWidth() * Math.max(0, Math.min(v, max)) / max;
    }

    /**
     * The band holding v: the first whose value reaches it, else the last.
     */
    int bandOf(float v) {
        for (int i = 0; i < colours.size(); i++) {
            if (v <= colours.get(i).value) {
                return i;
            }
        }
        return colours.size() - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colours.isEmpty()) {
            return;
        }
        float text = paint.getTextSize() * 1.5f;
        Bitmap sign = BitmapFactory.decodeResource(getResources(), colours.get(bandOf(value)).bitMap);
        float barTop = text + (sign == null ? 0 : sign.getHeight());
        float start = 0;
        for (int i = 0; i < colours.size(); i++) {
            Colour colour = colours.get(i);
            paint.setColor(getResources().getColor(colour.color));
            canvas.drawRect(valueX(start), barTop, valueX(colour.value), barTop + barHeight, paint);
            paint.setColor(getResources().getColor(R.color.color_999999));
            if (drawText != null) {
                String top = drawText.drawTopText(i);
                canvas.drawText(top, (valueX(start) + valueX(colour.value) - paint.measureText(top)) / 2, paint.getTextSize(), paint);
            }
            start = colour.value;
        }
        for (int i = 0; opentextBottom && drawText != null && i < textBottomCount && i <= colours.size(); i++) {
            String bottom = drawText.drawBottomText(i);
            float x = i == 0 ? 0 : valueX(colours.get(i - 1).value) - paint.measureText(bottom) / 2;
            canvas.drawText(bottom, Math.min(x, getWidth() - paint.measureText(bottom)), barTop + barHeight + text, paint);
        }
        if (sign != null) {
            canvas.drawBitmap(sign, Math.max(0, Math.min(getWidth() - sign.getWidth(), valueX(value) - sign.getWidth() / 2f)), text, null);
        }
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setColours(List<Colour> colours) {
        this.colours = colours;
    }

    /**
     * The marked value, in the units of the band values.
     */
    public void setBitmap(int value) {
        this.value = value;
        invalidate();
    }

    public void setOpentextBottom(boolean opentextBottom) {
        this.opentextBottom = opentextBottom;
    }

    /**
     * How many bottom texts there are.
     */
    public void setTextBottomOrientation(int count) {
        textBottomCount = count;
    }

    public void setDrawText(DrawText drawText) {
        this.drawText = drawText;
    }

    /**
     * A band: colour resource, upper value and the marker bitmap resource.
     */
    public static class Colour {
        private int color;
        private float value;
        private int bitMap;

        public void setColor(int color) {
            this.color = color;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setBitMap(int bitMap) {
            this.bitMap = bitMap;
        }
    }

    public interface DrawText {
        String drawTopText(int pos);

        String drawBottomText(int pos);
    }
}
