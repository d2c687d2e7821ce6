/*
 * Wires SynchronizedReportActivity's views: it finds each required view in a source view, stores
 * it in the activity's fields, and sends taps on the authorization text, the keep text and the
 * back button to the activity's onViewClicked. The three clickable views are also held here so
 * that unbind can detach their listeners. unbind clears the activity's bound fields and those
 * listeners, and it may run only once; a second call throws.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class SynchronizedReportActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private SynchronizedReportActivity target;

    /**
     * Held only so unbind can remove click listeners; btn_back has no field in the activity, so
     * this is its only reference.
     */
    private View view7f0a069e;
    private View view7f0a069f;
    private View view7f0a006f;

    public SynchronizedReportActivity_ViewBinding(SynchronizedReportActivity target)
    {
        // With no source given, the lookup covers the window's decor view, that is the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SynchronizedReportActivity_ViewBinding(final SynchronizedReportActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once, cast to its field type,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_synchronized_report_authorization, "field 'tvSynchronizedReportAuthorization' and method 'onViewClicked'");
        target.tvSynchronizedReportAuthorization = Utils.castView(view, R.id.tv_synchronized_report_authorization, "field 'tvSynchronizedReportAuthorization'", TextView.class);
        view7f0a069e = view;
        // DebouncingOnClickListener drops a tap that comes before the previous one has been
        // handled, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.llSynchronizedReport = Utils.findRequiredViewAsType(source, R.id.ll_synchronized_report, "field 'llSynchronizedReport'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_synchronized_report_keep, "field 'tvSynchronizedReportKeep' and method 'onViewClicked'");
        target.tvSynchronizedReportKeep = Utils.castView(view, R.id.tv_synchronized_report_keep, "field 'tvSynchronizedReportKeep'", TextView.class);
        view7f0a069f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.llShareSynchronizedReport = Utils.findRequiredViewAsType(source, R.id.ll_share_synchronized_report, "field 'llShareSynchronizedReport'", LinearLayout.class);
        target.llSynchronizedReport1 = Utils.findRequiredViewAsType(source, R.id.ll_synchronized_report_1, "field 'llSynchronizedReport1'", LinearLayout.class);
        target.llSynchronizedReport2 = Utils.findRequiredViewAsType(source, R.id.ll_synchronized_report_2, "field 'llSynchronizedReport2'", LinearLayout.class);
        // The back button is bound for its click only.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f0a006f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        SynchronizedReportActivity target = this.target;
        if (target == null)
        {
            // A second unbind fails loudly rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the annotated fields are cleared; the six per-card views and beanShare, which the
        // activity sets itself, are left as they are.
        target.tvTitle = null;
        target.tvSynchronizedReportAuthorization = null;
        target.llSynchronizedReport = null;
        target.tvSynchronizedReportKeep = null;
        target.llShareSynchronizedReport = null;
        target.llSynchronizedReport1 = null;
        target.llSynchronizedReport2 = null;

        // Listeners are removed so these views no longer reach the activity through target.
        view7f0a069e.setOnClickListener(null);
        view7f0a069e = null;
        view7f0a069f.setOnClickListener(null);
        view7f0a069f = null;
        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
    }
}
