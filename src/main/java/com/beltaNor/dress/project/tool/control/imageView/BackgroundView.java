package com.beltaNor.dress.project.tool.control.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Background picture of a card, cropped to fill the view.
 */
public class BackgroundView extends ImageView {

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
