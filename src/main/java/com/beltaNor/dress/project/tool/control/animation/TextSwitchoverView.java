package com.beltaNor.dress.project.tool.control.animation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Hint box that folds away, has its text swapped in the listener and unfolds again.
 */
public class TextSwitchoverView extends UMExpandLayout {

    public TextSwitchoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
