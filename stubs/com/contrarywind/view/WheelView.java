// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): one wheel of the
// time picker, here a NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * DividerType FILL stretches the wheel (its divider spans the column), WRAP keeps it as wide as
 * its numbers.
 */
public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
    }
}
