/*
 * Connects RecordSucceedActivity to its layout. The constructor finds each required view in the
 * source view and assigns it to the matching activity field. It also attaches debouncing click
 * listeners to the continue, examine and back views, and each of these forwards to onViewClicked.
 * The three view fields keep those clickable views so that unbind can detach their listeners.
 * unbind clears every reference and works only once; a second call throws IllegalStateException.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class RecordSucceedActivity_ViewBinding implements Unbinder {
    private RecordSucceedActivity target;

    private View view7f08016d;
    private View view7f080179;
    private View view7f080046;

    public RecordSucceedActivity_ViewBinding(RecordSucceedActivity target) {
        // Uses the window's decor view as the source, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RecordSucceedActivity_ViewBinding(final RecordSucceedActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recordSucceedScratchLine = Utils.findRequiredViewAsType(source, R.id.record_succeed_scratch_line, "field 'recordSucceedScratchLine'", CircleView.class);
        target.tvRecordSucceedName = Utils.findRequiredViewAsType(source, R.id.tv_record_succeed_name, "field 'tvRecordSucceedName'", TextView.class);
        target.tvRecordSucceedContext = Utils.findRequiredViewAsType(source, R.id.tv_record_succeed_context, "field 'tvRecordSucceedContext'", TextView.class);
        target.tvRecordSucceedTime = Utils.findRequiredViewAsType(source, R.id.tv_record_succeed_time, "field 'tvRecordSucceedTime'", TextView.class);
        target.imgRecordSucceed = Utils.findRequiredViewAsType(source, R.id.img_record_succeed, "field 'imgRecordSucceed'", ImageView.class);
        // A single lookup serves both the field and its listener; the description string names
        // both so that a missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_record_succeed_continue, "field 'tvRecordSucceedContinue' and method 'onViewClicked'");
        target.tvRecordSucceedContinue = Utils.castView(view, R.id.tv_record_succeed_continue, "field 'tvRecordSucceedContinue'", TextView.class);
        view7f08016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record_succeed_examine, "field 'tvRecordSucceedExamine' and method 'onViewClicked'");
        target.tvRecordSucceedExamine = Utils.castView(view, R.id.tv_record_succeed_examine, "field 'tvRecordSucceedExamine'", TextView.class);
        view7f080179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has a click handler but no field on the activity, so only this binding keeps the
        // view.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f080046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecordSucceedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind fail the null check above
        // instead of running twice.
        this.target = null;

        target.tvTitle = null;
        target.recordSucceedScratchLine = null;
        target.tvRecordSucceedName = null;
        target.tvRecordSucceedContext = null;
        target.tvRecordSucceedTime = null;
        target.imgRecordSucceed = null;
        target.tvRecordSucceedContinue = null;
        target.tvRecordSucceedExamine = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds, and the stored views are released afterwards.
        view7f08016d.setOnClickListener(null);
        view7f08016d = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f080046.setOnClickListener(null);
        view7f080046 = null;
    }
}
