/*
 * Connects ShareWithFriendsActivity to its layout. It finds the title view and assigns it to the
 * activity, and routes clicks on the back button and both share entries to onViewClicked through
 * debouncing listeners. Each clickable view is kept in a field so unbind can remove its listener.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class ShareWithFriendsActivity_ViewBinding implements Unbinder {
    private ShareWithFriendsActivity target;

    private View view2131361903;
    private View view2131362367;
    private View view2131362366;

    @UiThread
    public ShareWithFriendsActivity_ViewBinding(ShareWithFriendsActivity target) {
        // The decor view of the activity's window is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareWithFriendsActivity_ViewBinding(final ShareWithFriendsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent; the title is bound only as a field,
        // without a click listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131361903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code_friends, "method 'onViewClicked'");
        view2131362367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code_circle_of_riends, "method 'onViewClicked'");
        view2131362366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareWithFriendsActivity target = this.target;
        // Unbinding twice throws; after the first call the activity's title field is null and none
        // of the three views forwards clicks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        view2131361903.setOnClickListener(null);
        view2131361903 = null;
        view2131362367.setOnClickListener(null);
        view2131362367 = null;
        view2131362366.setOnClickListener(null);
        view2131362366 = null;
    }
}
