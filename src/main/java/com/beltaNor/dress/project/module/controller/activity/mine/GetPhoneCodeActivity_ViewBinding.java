/*
 * The views are looked up as required, so a layout missing any of the four ids fails at bind time
 * rather than later. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. unbind clears the target reference and throws if
 * called a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.verification.PhoneCode;

/**
 * Binds the phone code views into their fields and sends clicks on the countdown and the delete
 * area to onViewClicked. unbind undoes both.
 */
public class GetPhoneCodeActivity_ViewBinding implements Unbinder {
  private GetPhoneCodeActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View downTimeView;
  private View rlGetPhoneCodeDeleteView;

  public GetPhoneCodeActivity_ViewBinding(GetPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetPhoneCodeActivity_ViewBinding(final GetPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_time, "field 'downTime' and method 'onViewClicked'");
    target.downTime = Utils.castView(view, R.id.down_time, "field 'downTime'", TextView.class);
    downTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.rl_get_phone_code_delete, "method 'onViewClicked'");
    rlGetPhoneCodeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetPhoneCodeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.downTime = null;
    target.phoneCode = null;

    downTimeView.setOnClickListener(null);
    downTimeView = null;
    rlGetPhoneCodeDeleteView.setOnClickListener(null);
    rlGetPhoneCodeDeleteView = null;
  }
}
