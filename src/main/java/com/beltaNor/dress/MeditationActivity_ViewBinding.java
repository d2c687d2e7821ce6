package com.beltaNor.dress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;
import com.beltaNor.dress.project.tool.control.viewGroup.EventLinearLayout;

/**
 * Connects the layout's views to MeditationActivity fields and wires the recover click. unbind
 * releases both.
 */
public class MeditationActivity_ViewBinding implements Unbinder {
  private MeditationActivity target;

  private View llMeditationRecoverView;

  public MeditationActivity_ViewBinding(MeditationActivity target) {
    // Looks up views from the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MeditationActivity_ViewBinding(final MeditationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivMeditationIng = Utils.findRequiredViewAsType(source, R.id.iv_meditation_ing, "field 'ivMeditationIng'", ImageView.class);
    target.tvMeditationTime = Utils.findRequiredViewAsType(source, R.id.tv_meditation_time, "field 'tvMeditationTime'", TextView.class);
    target.rlLongPressOverMeditation = Utils.findRequiredViewAsType(source, R.id.rl_long_press_over_meditation, "field 'rlLongPressOverMeditation'", RelativeLayout.class);
    target.llMeditationPauseState = Utils.findRequiredViewAsType(source, R.id.ll_meditation_pause_state, "field 'llMeditationPauseState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_meditation_recover, "field 'llMeditationRecover' and method 'onViewClicked'");
    target.llMeditationRecover = Utils.castView(view, R.id.ll_meditation_recover, "field 'llMeditationRecover'", LinearLayout.class);
    // The view is kept so unbind can remove its click listener.
    llMeditationRecoverView = view;
    // The debouncing listener drops a second click delivered before the main thread's next pass.
    // onViewClicked then applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ringProgress = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'ringProgress'", RingProgress.class);
    target.llMeditationStop = Utils.findRequiredViewAsType(source, R.id.ll_meditation_stop, "field 'llMeditationStop'", EventLinearLayout.class);
    target.llMeditationContinue = Utils.findRequiredViewAsType(source, R.id.ll_meditation_continue, "field 'llMeditationContinue'", LinearLayout.class);
    target.rlMeditationState = Utils.findRequiredViewAsType(source, R.id.rl_meditation_state, "field 'rlMeditationState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeditationActivity target = this.target;
    // A second unbind throws rather than running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.btnBack = null;
    target.ivMeditationIng = null;
    target.tvMeditationTime = null;
    target.rlLongPressOverMeditation = null;
    target.llMeditationPauseState = null;
    target.llMeditationRecover = null;
    target.ringProgress = null;
    target.llMeditationStop = null;
    target.llMeditationContinue = null;
    target.rlMeditationState = null;

    llMeditationRecoverView.setOnClickListener(null);
    llMeditationRecoverView = null;
  }
}
