/*
 * Looks up the views of the abnormal-ECG playback screen under a root view and stores them in the
 * activity's fields. It also attaches click listeners to ten of those views, each forwarding to
 * the activity's single onViewClicked handler. unbind undoes both steps: it clears the fields and
 * detaches the listeners, and it can run only once per instance. Lookups run in the constructor,
 * so by the time it returns every required view has been found and cast, or construction has
 * failed with the description string naming the missing or mistyped field.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.abnormalEcg.AbnormalEcgView;

/**
 * Binding object for one activity instance; construct it after the layout is set, and call unbind
 * before dropping it.
 */
public class AbnormalEcgPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared, and a
   * second unbind call then throws.
   */
  private AbnormalEcgPlaybackActivity target;

  /**
   * The view fields below keep each clickable view so unbind can remove its listener, even after
   * the matching activity field has been nulled.
   */
  private View amplitude10View;

  private View amplitude25View;

  private View amplitude40View;

  private View amplitude60View;

  private View amplitude80View;

  private View walkingSpeed10View;

  private View walkingSpeed25View;

  private View llPlaybackView;

  private View playbackPlayView;

  /**
   * The finish icon has no field in the activity, so this is the only reference through which
   * unbind can reach its listener.
   */
  private View amplitudeFinishView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be inflated into
   * the window, or every required lookup fails.
   */
  public AbnormalEcgPlaybackActivity_ViewBinding(AbnormalEcgPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so views can be searched under any inflated hierarchy, not only
   * the window.
   */
  public AbnormalEcgPlaybackActivity_ViewBinding(final AbnormalEcgPlaybackActivity target,
      View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view is
    // not an AbnormalEcgView.
    target.pesvAbnormalEcgPlayback = Utils.findRequiredViewAsType(source, R.id.pesv_abnormal_ecg_playback, "field 'pesvAbnormalEcgPlayback'", AbnormalEcgView.class);
    target.tvAbnormalEcgPlaybackAmplitudeTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_amplitude_title_time, "field 'tvAbnormalEcgPlaybackAmplitudeTitleTime'", TextView.class);
    target.tvAbnormalEcgPlaybackAmplitudeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_amplitude_describe, "field 'tvAbnormalEcgPlaybackAmplitudeDescribe'", TextView.class);
    // Found and cast in two steps because the same untyped view is also kept in amplitude10View
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_amplitude_10, "field 'tvAbnormalEcgPlaybackAmplitude10' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackAmplitude10 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_amplitude_10, "field 'tvAbnormalEcgPlaybackAmplitude10'", TextView.class);
    amplitude10View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so onViewClicked
    // sees one call per tap and must tell the controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_amplitude_25, "field 'tvAbnormalEcgPlaybackAmplitude25' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackAmplitude25 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_amplitude_25, "field 'tvAbnormalEcgPlaybackAmplitude25'", TextView.class);
    amplitude25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_amplitude_40, "field 'tvAbnormalEcgPlaybackAmplitude40' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackAmplitude40 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_amplitude_40, "field 'tvAbnormalEcgPlaybackAmplitude40'", TextView.class);
    amplitude40View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_amplitude_60, "field 'tvAbnormalEcgPlaybackAmplitude60' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackAmplitude60 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_amplitude_60, "field 'tvAbnormalEcgPlaybackAmplitude60'", TextView.class);
    amplitude60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_amplitude_80, "field 'tvAbnormalEcgPlaybackAmplitude80' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackAmplitude80 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_amplitude_80, "field 'tvAbnormalEcgPlaybackAmplitude80'", TextView.class);
    amplitude80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time text is display-only: it gets a field but no listener.
    target.tvAbnormalEcgPlaybackAmplitudeTime = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_amplitude_time, "field 'tvAbnormalEcgPlaybackAmplitudeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_walking_speed_10, "field 'tvAbnormalEcgPlaybackWalkingSpeed10' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackWalkingSpeed10 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_walking_speed_10, "field 'tvAbnormalEcgPlaybackWalkingSpeed10'", TextView.class);
    walkingSpeed10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_ecg_playback_walking_speed_25, "field 'tvAbnormalEcgPlaybackWalkingSpeed25' and method 'onViewClicked'");
    target.tvAbnormalEcgPlaybackWalkingSpeed25 = Utils.castView(view, R.id.tv_abnormal_ecg_playback_walking_speed_25, "field 'tvAbnormalEcgPlaybackWalkingSpeed25'", TextView.class);
    walkingSpeed25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The playback container and the play icon inside it both get a listener, so a tap on either
    // reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.ll_playback, "field 'llPlayback' and method 'onViewClicked'");
    target.llPlayback = Utils.castView(view, R.id.ll_playback, "field 'llPlayback'", LinearLayout.class);
    llPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_play, "field 'playbackPlay' and method 'onViewClicked'");
    target.playbackPlay = Utils.castView(view, R.id.playback_play, "field 'playbackPlay'", ImageView.class);
    playbackPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining value and describe texts are display-only and are bound after the clickable
    // controls; the lookup order does not matter.
    target.tvAbnormalEcgPlaybackWalkingSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_walking_speed_value, "field 'tvAbnormalEcgPlaybackWalkingSpeedValue'", TextView.class);
    target.tvAbnormalEcgPlaybackWalkingSpeedDescribe = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_walking_speed_describe, "field 'tvAbnormalEcgPlaybackWalkingSpeedDescribe'", TextView.class);
    target.tvAbnormalEcgPlaybackAmplitudeValue = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_ecg_playback_amplitude_value, "field 'tvAbnormalEcgPlaybackAmplitudeValue'", TextView.class);
    // Bound only for its click; the description names no field because the activity keeps none for
    // this icon.
    view = Utils.findRequiredView(source, R.id.iv_abnormal_ecg_playback_amplitude_finish, "method 'onViewClicked'");
    amplitudeFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AbnormalEcgPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fields lets the views be collected, and it makes any later use of them in the
    // activity fail at once.
    target.pesvAbnormalEcgPlayback = null;
    target.tvAbnormalEcgPlaybackAmplitudeTitleTime = null;
    target.tvAbnormalEcgPlaybackAmplitudeDescribe = null;
    target.tvAbnormalEcgPlaybackAmplitude10 = null;
    target.tvAbnormalEcgPlaybackAmplitude25 = null;
    target.tvAbnormalEcgPlaybackAmplitude40 = null;
    target.tvAbnormalEcgPlaybackAmplitude60 = null;
    target.tvAbnormalEcgPlaybackAmplitude80 = null;
    target.tvAbnormalEcgPlaybackAmplitudeTime = null;
    target.tvAbnormalEcgPlaybackWalkingSpeed10 = null;
    target.tvAbnormalEcgPlaybackWalkingSpeed25 = null;
    target.llPlayback = null;
    target.playbackPlay = null;
    target.tvAbnormalEcgPlaybackWalkingSpeedValue = null;
    target.tvAbnormalEcgPlaybackWalkingSpeedDescribe = null;
    target.tvAbnormalEcgPlaybackAmplitudeValue = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity through their
    // captured target, so the views no longer reach it.
    amplitude10View.setOnClickListener(null);
    amplitude10View = null;
    amplitude25View.setOnClickListener(null);
    amplitude25View = null;
    amplitude40View.setOnClickListener(null);
    amplitude40View = null;
    amplitude60View.setOnClickListener(null);
    amplitude60View = null;
    amplitude80View.setOnClickListener(null);
    amplitude80View = null;
    walkingSpeed10View.setOnClickListener(null);
    walkingSpeed10View = null;
    walkingSpeed25View.setOnClickListener(null);
    walkingSpeed25View = null;
    llPlaybackView.setOnClickListener(null);
    llPlaybackView = null;
    playbackPlayView.setOnClickListener(null);
    playbackPlayView = null;
    amplitudeFinishView.setOnClickListener(null);
    amplitudeFinishView = null;
  }
}
