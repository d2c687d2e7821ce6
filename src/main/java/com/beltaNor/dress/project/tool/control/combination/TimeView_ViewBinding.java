/*
 * Fills the four TimeView text view fields by finding each id in the source view as a TextView,
 * and clears them again on unbind. Utils.findRequiredViewAsType fails when an id is missing, and
 * its field name string is used in that error.
 */
package com.beltaNor.dress.project.tool.control.combination;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class TimeView_ViewBinding implements Unbinder {
    private TimeView target;

    public TimeView_ViewBinding(TimeView target) {
        // The view itself is the source, which fits TimeView because its layout is inflated into
        // itself.
        this(target, target);
    }

    public TimeView_ViewBinding(TimeView target, View source) {
        this.target = target;

        target.tvLeftValueHour = Utils.findRequiredViewAsType(source, R.id.tv_left_value_hour, "field 'tvLeftValueHour'", TextView.class);
        target.tvLeftHour = Utils.findRequiredViewAsType(source, R.id.tv_left_hour, "field 'tvLeftHour'", TextView.class);
        target.tvLeftValueMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_value_minute, "field 'tvLeftValueMinute'", TextView.class);
        target.tvLeftMinute = Utils.findRequiredViewAsType(source, R.id.tv_left_minute, "field 'tvLeftMinute'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: target is cleared before the fields are nulled, so a second call
        // throws.
        TimeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftValueHour = null;
        target.tvLeftHour = null;
        target.tvLeftValueMinute = null;
        target.tvLeftMinute = null;
    }
}
