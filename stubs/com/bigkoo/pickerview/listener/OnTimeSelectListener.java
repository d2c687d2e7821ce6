// Stand-in for Android-PickerView's OnTimeSelectListener (not served): gets the chosen date and the
// view passed to show(View, boolean).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
