package com.beltaNor.dress.project.tool.control.combination.sole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar split into the sleep phases, each segment as wide as its share of the summed ratios.
 */
public class SleepProportionView extends View {
    private List<Colour> colours = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Right edge of segment i, e.g. ratios 90, 150, 60 on 300 px end at 90, 240 and 300.
     */
    float segmentEnd(int i) {
        int sum = 0, upTo = 0;
        for (int j = 0; j < colours.size(); j++) {
            sum += colours.get(j).ratio;
            upTo += j <= i ? colours.get(j).ratio : 0;
        }
        return sum == 0 ? 0 : (float) getWidth() * upTo / sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < colours.size(); i++) {
            paint.setColor(getResources().getColor(colours.get(i).color));
            canvas.drawRect(i == 0 ? 0 : segmentEnd(i - 1), 0, segmentEnd(i), getHeight(), paint);
        }
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setColours(List<Colour> colours) {
        this.colours = colours;
    }

    /**
     * A segment: colour resource and its ratio (minutes or percent).
     */
    public static class Colour {
        private int color;
        private int ratio;

        public void setColor(int color) {
            this.color = color;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }
    }
}
