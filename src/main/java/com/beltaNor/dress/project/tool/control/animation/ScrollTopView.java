/*
 * Turns a list of strings into a TextSwitchView adapter with one plain TextView per line, and adds
 * setters for the slide duration and the delay between flips. The inherited flipper does the
 * scrolling.
 */
package com.beltaNor.dress.project.tool.control.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.beltaNor.dress.project.tool.control.animation.textSwitch.RollingTextAdapter;
import com.beltaNor.dress.project.tool.control.animation.textSwitch.TextSwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticker of text lines scrolling upwards: setData takes a copy of the lines, startEffect and
 * stopEffect start and stop the scrolling.
 */
public class ScrollTopView extends TextSwitchView {

    public ScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimTime(int animTime) {
        // Both animations are the slides created in TextSwitchView's constructor, so the in and
        // out motions always keep the same length.
        getInAnimation().setDuration(animTime);
        getOutAnimation().setDuration(animTime);
    }

    public void setAnimInterval(int animInterval) {
        setFlipInterval(animInterval);
    }

    public void setData(List<String> data) {
        // setAdapter reads the count once and builds every view at that moment, and the copy keeps
        // the lines fixed from this point on.
        final List<String> lines = new ArrayList<>(data);
        setAdapter(new RollingTextAdapter() {
            @Override
            public int getCount() {
                return lines.size();
            }

            @Override
            public View getView(Context context, View convertView, int position) {
                // convertView is ignored: the adapter is only asked once per position, when
                // setAdapter builds the views.
                TextView textView = new TextView(context);
                textView.setText(lines.get(position));
                return textView;
            }
        });
    }

    public void startEffect() {
        startFlipping();
    }

    public void stopEffect() {
        stopFlipping();
    }
}
