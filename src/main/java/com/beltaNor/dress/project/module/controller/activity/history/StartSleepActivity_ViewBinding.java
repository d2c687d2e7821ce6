/*
 * Connects StartSleepActivity's four view fields to the views with matching ids under a root view,
 * and sets them back to null on unbind. findRequiredViewAsType fails when an id is missing or has
 * the wrong type, and its message names the field. Unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.viewGroup.EventLinearLayout;

public class StartSleepActivity_ViewBinding implements Unbinder {
    private StartSleepActivity target;

    @UiThread
    public StartSleepActivity_ViewBinding(StartSleepActivity target) {
        // The one-argument form searches the whole window decor view, so the layout must already
        // be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartSleepActivity_ViewBinding(StartSleepActivity target, View source) {
        this.target = target;

        target.tvStartSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_start_sleep_time, "field 'tvStartSleepTime'", TextView.class);
        target.tvStartSleepEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_sleep_end_time, "field 'tvStartSleepEndTime'", TextView.class);
        target.elStartSleepEnd = Utils.findRequiredViewAsType(source, R.id.el_start_sleep_end, "field 'elStartSleepEnd'", EventLinearLayout.class);
        target.ivStartSleepEnd = Utils.findRequiredViewAsType(source, R.id.iv_start_sleep_end, "field 'ivStartSleepEnd'", ImageView.class);
    }

    @Override
    public void unbind() {
        StartSleepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartSleepTime = null;
        target.tvStartSleepEndTime = null;
        target.elStartSleepEnd = null;
        target.ivStartSleepEnd = null;
    }
}
