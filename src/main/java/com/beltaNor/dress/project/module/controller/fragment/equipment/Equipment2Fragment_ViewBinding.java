/*
 * Wires the Equipment2Fragment fields to its layout and sends clicks on the next-step button and
 * the skip row to one `onViewClicked(View)` handler. The fragment tells the two apart by the view
 * it receives. The custom RingProgress and TextSwitchoverView are bound by type like the standard
 * widgets. `unbind` clears every field and detaches both listeners, and may run only once.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.TextSwitchoverView;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;

public class Equipment2Fragment_ViewBinding implements Unbinder {
  private Equipment2Fragment target;

  /**
   * Raw clickable views, kept only so `unbind` can remove their listeners.
   */
  private View nextStepView;

  private View jumpOverView;

  public Equipment2Fragment_ViewBinding(final Equipment2Fragment target, View source) {
    this.target = target;

    target.tvEquipment2Title = Utils.findRequiredViewAsType(source, R.id.tv_equipment2_title, "field 'tvEquipment2Title'", TextView.class);
    target.tvEquipment2Context = Utils.findRequiredViewAsType(source, R.id.tv_equipment2_context, "field 'tvEquipment2Context'", TextView.class);
    target.ivEquipment2 = Utils.findRequiredViewAsType(source, R.id.iv_equipment2, "field 'ivEquipment2'", ImageView.class);
    View view;
    // Looked up as View and cast afterwards, so the uncast reference stays available for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    // Debounced, so a quick double tap on next step fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEquipment2Time = Utils.findRequiredViewAsType(source, R.id.tv_equipment2_time, "field 'tvEquipment2Time'", TextView.class);
    // `jumpOver` is a LinearLayout, not a TextView, so the whole row takes the tap.
    view = Utils.findRequiredView(source, R.id.jump_over, "field 'jumpOver' and method 'onViewClicked'");
    target.jumpOver = Utils.castView(view, R.id.jump_over, "field 'jumpOver'", LinearLayout.class);
    jumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as next step; the passed view is what tells the two clicks apart.
        target.onViewClicked(p0);
      }
    });
    // RingProgress and TextSwitchoverView are project views; the type check throws if the layout
    // declares them as other classes.
    target.ringProgress = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'ringProgress'", RingProgress.class);
    target.textSwitchoverView = Utils.findRequiredViewAsType(source, R.id.text_switchover_view, "field 'textSwitchoverView'", TextSwitchoverView.class);
  }

  @Override
  public void unbind() {
    Equipment2Fragment target = this.target;
    // A second unbind throws here, because `target` was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEquipment2Title = null;
    target.tvEquipment2Context = null;
    target.ivEquipment2 = null;
    target.nextStep = null;
    target.tvEquipment2Time = null;
    target.jumpOver = null;
    target.ringProgress = null;
    target.textSwitchoverView = null;

    // Listeners are removed after the fields are cleared; the stored views still point at the live
    // widgets.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
  }
}
