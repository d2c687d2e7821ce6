/*
 * Binds PhysicalFatigueActivity's annotated view fields: the constructor looks up each view by id
 * in the source view, checks its type and stores it in the activity, and attaches a click listener
 * to the back button that forwards to onViewClicked. unbind reverses this by nulling the fields
 * and removing the listener, and it may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.drawing.ReturnKeyView;

public class PhysicalFatigueActivity_ViewBinding implements Unbinder {
    private PhysicalFatigueActivity target;

    /**
     * Kept so that unbind can remove the back button's click listener.
     */
    private View view7f0a006f;

    public PhysicalFatigueActivity_ViewBinding(PhysicalFatigueActivity target) {
        // Without a source view, binds against the activity's window decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhysicalFatigueActivity_ViewBinding(final PhysicalFatigueActivity target, View source) {
        this.target = target;

        View view;
        target.setvpPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.setvp_physical_fatigue, "field 'setvpPhysicalFatigue'", NoScrollViewLeftRightPager.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ReturnKeyView.class);
        view7f0a006f = view;
        // Drops rapid repeated clicks before onViewClicked, which also checks isValidClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhysicalFatigueActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setvpPhysicalFatigue = null;
        target.statusBar = null;
        target.tvTitle = null;
        target.tvTitleTime = null;
        target.rlTitle = null;
        target.btnBack = null;

        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
    }
}
