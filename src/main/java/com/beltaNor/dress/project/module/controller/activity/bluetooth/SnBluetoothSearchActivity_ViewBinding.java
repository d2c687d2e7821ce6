/*
 * Connects SnBluetoothSearchActivity to its layout. It finds each required view under the source
 * view and stores it in the activity's fields. It gives four views a DebouncingOnClickListener
 * that forwards to onViewClicked. Those four views are kept here so unbind can detach their
 * listeners. unbind also nulls the activity's fields and throws if called a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.bluetooth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class SnBluetoothSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SnBluetoothSearchActivity target;

  private View view7f0a00f4;

  private View view7f0a019a;

  private View view7f0a069a;

  private View view7f0a019b;

  /**
   * Searches under the window's decor view, so the layout must already be set on the activity when
   * this runs.
   */
  public SnBluetoothSearchActivity_ViewBinding(SnBluetoothSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SnBluetoothSearchActivity_ViewBinding(SnBluetoothSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.et_please_input, "field 'etPleaseInput' and method 'onViewClicked'");
    target.etPleaseInput = Utils.castView(view, R.id.et_please_input, "field 'etPleaseInput'", EditText.class);
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vBubble is declared as a plain View, so no cast is needed.
    target.vBubble = Utils.findRequiredView(source, R.id.v_bubble, "field 'vBubble'");
    target.tvSnTheFormatIsWrong = Utils.findRequiredViewAsType(source, R.id.tv_sn_the_format_is_wrong, "field 'tvSnTheFormatIsWrong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_binding, "field 'tvStartBinding' and method 'onViewClicked'");
    target.tvStartBinding = Utils.castView(view, R.id.tv_start_binding, "field 'tvStartBinding'", TextView.class);
    view7f0a069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPleaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_please_title, "field 'tvPleaseTitle'", TextView.class);
    // iv_delete is bound only for its click; it has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SnBluetoothSearchActivity target = this.target;
    // Reads the field into a local first, so the activity's fields can still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPleaseInput = null;
    target.ivClose = null;
    target.vBubble = null;
    target.tvSnTheFormatIsWrong = null;
    target.tvStartBinding = null;
    target.tvPleaseTitle = null;

    // Each listener captures the activity. Detaching them stops the views from keeping it
    // reachable.
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a069a.setOnClickListener(null);
    view7f0a069a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
