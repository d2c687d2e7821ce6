/*
 * Connects UpdateTokenActivity to its layout. The title text, token field and update button are
 * stored in the activity's fields. The update button, title bar and restore button each get a
 * debounced listener that forwards to onViewClicked. Those three views are held here so unbind can
 * detach their listeners after clearing the fields. A second unbind throws.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class UpdateTokenActivity_ViewBinding implements Unbinder {
  private UpdateTokenActivity target;

  private View view7f0a0069;

  private View view7f0a03ae;

  private View view7f0a006a;

  /**
   * Searches under the window's decor view, so the content view must be set before this runs.
   */
  public UpdateTokenActivity_ViewBinding(UpdateTokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateTokenActivity_ViewBinding(UpdateTokenActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout. The description string
    // names the field for that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUpdateToken = Utils.findRequiredViewAsType(source, R.id.et_update_token, "field 'etUpdateToken'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_update_token, "field 'btUpdateToken' and method 'onViewClicked'");
    target.btUpdateToken = Utils.castView(view, R.id.bt_update_token, "field 'btUpdateToken'", Button.class);
    view7f0a0069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_title and bt_update_token_lod are bound for clicks only; they have no activity field.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view7f0a03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_token_lod, "method 'onViewClicked'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the activity's view fields can
    // still be cleared below.
    UpdateTokenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etUpdateToken = null;
    target.btUpdateToken = null;

    // The listeners capture the activity. Detaching them releases it from these views.
    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
    view7f0a03ae.setOnClickListener(null);
    view7f0a03ae = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
  }
}
