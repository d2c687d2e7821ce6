/*
 * Binds AuthorizationListActivity's views and click handlers to a view tree, and removes them
 * again on unbind. The constructor looks up each required id in the source view and casts it into
 * the activity's field. For the five clickable views it also keeps a reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the activity fields and
 * those listeners, and may run only once per binding.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.recyclerView.CollectionRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorizationListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private AuthorizationListActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener.
   */
  private View view7f0a006f;

  private View view7f0a0661;

  private View view7f0a0234;

  private View view7f0a022d;

  private View view7f0a022e;

  public AuthorizationListActivity_ViewBinding(AuthorizationListActivity target) {
    // With only the activity given, the window's decor view is the lookup root, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationListActivity_ViewBinding(final AuthorizationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the field when the id
    // is missing, instead of leaving the field null. castView throws when the view has the wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    view7f0a0661 = view;
    // DebouncingOnClickListener filters rapid repeat clicks across these listeners, so a double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.crvAuthorizationList = Utils.findRequiredViewAsType(source, R.id.crv_authorization_list, "field 'crvAuthorizationList'", CollectionRecyclerView.class);
    target.flAuthorizationListNoDate = Utils.findRequiredViewAsType(source, R.id.fl_authorization_list_no_date, "field 'flAuthorizationListNoDate'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAwaitAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_await_authorized, "field 'tvAwaitAuthorized'", TextView.class);
    target.awaitAuthorizedLine = Utils.findRequiredView(source, R.id.await_authorized_line, "field 'awaitAuthorizedLine'");
    view = Utils.findRequiredView(source, R.id.ll_await_authorized, "field 'llAwaitAuthorized' and method 'onViewClicked'");
    target.llAwaitAuthorized = Utils.castView(view, R.id.ll_await_authorized, "field 'llAwaitAuthorized'", LinearLayout.class);
    view7f0a0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlreadyAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_already_authorized, "field 'tvAlreadyAuthorized'", TextView.class);
    target.alreadyAuthorizedLine = Utils.findRequiredView(source, R.id.already_authorized_line, "field 'alreadyAuthorizedLine'");
    view = Utils.findRequiredView(source, R.id.ll_already_authorized, "field 'llAlreadyAuthorized' and method 'onViewClicked'");
    target.llAlreadyAuthorized = Utils.castView(view, R.id.ll_already_authorized, "field 'llAlreadyAuthorized'", LinearLayout.class);
    view7f0a022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlreadyNeglect = Utils.findRequiredViewAsType(source, R.id.tv_already_neglect, "field 'tvAlreadyNeglect'", TextView.class);
    target.alreadyNeglectLine = Utils.findRequiredView(source, R.id.already_neglect_line, "field 'alreadyNeglectLine'");
    view = Utils.findRequiredView(source, R.id.ll_already_neglect, "field 'llAlreadyNeglect' and method 'onViewClicked'");
    target.llAlreadyNeglect = Utils.castView(view, R.id.ll_already_neglect, "field 'llAlreadyNeglect'", LinearLayout.class);
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_back has no field in the activity; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0a006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightBtn = null;
    target.crvAuthorizationList = null;
    target.flAuthorizationListNoDate = null;
    target.refreshLayout = null;
    target.tvAwaitAuthorized = null;
    target.awaitAuthorizedLine = null;
    target.llAwaitAuthorized = null;
    target.tvAlreadyAuthorized = null;
    target.alreadyAuthorizedLine = null;
    target.llAlreadyAuthorized = null;
    target.tvAlreadyNeglect = null;
    target.alreadyNeglectLine = null;
    target.llAlreadyNeglect = null;

    // With the listeners removed, a later click on these views can no longer call onViewClicked on
    // the unbound activity.
    view7f0a0661.setOnClickListener(null);
    view7f0a0661 = null;
    view7f0a0234.setOnClickListener(null);
    view7f0a0234 = null;
    view7f0a022d.setOnClickListener(null);
    view7f0a022d = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a006f.setOnClickListener(null);
    view7f0a006f = null;
  }
}
