/*
 * Binds the start button of Equipment4Fragment and sends its debounced clicks to the fragment's
 * argument-free `onViewClicked`. `unbind` clears the field, detaches the listener, and throws if
 * called twice.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class Equipment4Fragment_ViewBinding implements Unbinder {
  private Equipment4Fragment target;

  private View tvStartView;

  public Equipment4Fragment_ViewBinding(final Equipment4Fragment target, View source) {
    this.target = target;

    View view;
    // The id must exist in the fragment's layout; otherwise `findRequiredView` throws, naming both
    // the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Equipment4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;

    // Detaching the listener stops the button from calling into a fragment whose binding is gone.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
