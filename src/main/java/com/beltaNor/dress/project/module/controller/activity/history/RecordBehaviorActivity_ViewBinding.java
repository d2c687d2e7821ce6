/*
 * Connects the behaviour-record activity's layout to its fields and routes clicks on five views to
 * the activity's onViewClicked. The constructor looks up each view under a root, assigns typed
 * fields, and keeps the clickable views so their debouncing listeners can be removed later. unbind
 * clears the activity's fields, detaches the five listeners and forgets the target, and it throws
 * if called a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;

/**
 * Binds the behaviour record views into their fields and sends clicks on back, both time rows,
 * confirm and delete to onViewClicked. unbind undoes both.
 */
public class RecordBehaviorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind throw.
   */
  private RecordBehaviorActivity target;

  /**
   * The clickable views kept for unbind; three of them (back and the two time rows) have no field
   * on the activity.
   */
  private View btnBackView;
  private View recordBehaviorStartTimeView;
  private View recordBehaviorStopTimeView;
  private View tvRecordBehaviorYesView;
  private View ivRecordBehaviorDeleteView;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  public RecordBehaviorActivity_ViewBinding(RecordBehaviorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or wrong types throw IllegalStateException with the quoted field name, which stops
   * the constructor part-way through.
   */
  public RecordBehaviorActivity_ViewBinding(final RecordBehaviorActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvRecordBehavior = Utils.findRequiredViewAsType(source, R.id.rlv_record_behavior, "field 'rlvRecordBehavior'", RecyclerView.class);
    // The delete icon is stored on the activity and also given a click listener, so it is found as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_record_behavior_delete, "field 'ivRecordBehaviorDelete' and method 'onViewClicked'");
    target.ivRecordBehaviorDelete = Utils.castView(view, R.id.iv_record_behavior_delete, "field 'ivRecordBehaviorDelete'", ImageView.class);
    ivRecordBehaviorDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expand layout and the start and stop text views below are display-only fields.
    target.umeRecordBehavior = Utils.findRequiredViewAsType(source, R.id.ume_record_behavior, "field 'umeRecordBehavior'", UMExpandLayout.class);
    target.tvRecordBehaviorStartTime = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_start_time, "field 'tvRecordBehaviorStartTime'", TextView.class);
    target.tvRecordBehaviorStartTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_start_time_date, "field 'tvRecordBehaviorStartTimeDate'", TextView.class);
    target.tvRecordBehaviorStartTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_start_time_hour, "field 'tvRecordBehaviorStartTimeHour'", TextView.class);
    // ll_record_behavior_start_time is bound only as a field; the separate
    // record_behavior_start_time id further down is the one that receives clicks, and the
    // stop-time pair works the same way.
    target.llRecordBehaviorStartTime = Utils.findRequiredViewAsType(source, R.id.ll_record_behavior_start_time, "field 'llRecordBehaviorStartTime'", LinearLayout.class);
    target.tvRecordBehaviorStopTime = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_stop_time, "field 'tvRecordBehaviorStopTime'", TextView.class);
    target.tvRecordBehaviorStopTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_stop_time_date, "field 'tvRecordBehaviorStopTimeDate'", TextView.class);
    target.tvRecordBehaviorStopTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_record_behavior_stop_time_hour, "field 'tvRecordBehaviorStopTimeHour'", TextView.class);
    target.llRecordBehaviorStopTime = Utils.findRequiredViewAsType(source, R.id.ll_record_behavior_stop_time, "field 'llRecordBehaviorStopTime'", LinearLayout.class);
    target.etRecordBehavior = Utils.findRequiredViewAsType(source, R.id.et_record_behavior, "field 'etRecordBehavior'", EditText.class);
    // The confirm text is both a field and a click source routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_record_behavior_yes, "field 'tvRecordBehaviorYes' and method 'onViewClicked'");
    target.tvRecordBehaviorYes = Utils.castView(view, R.id.tv_record_behavior_yes, "field 'tvRecordBehaviorYes'", TextView.class);
    tvRecordBehaviorYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the two time rows are bound purely for clicks: the description names
    // only the method and no activity field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_behavior_start_time, "method 'onViewClicked'");
    recordBehaviorStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_behavior_stop_time, "method 'onViewClicked'");
    recordBehaviorStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and nulled first, so a second call throws IllegalStateException instead
    // of clearing again.
    RecordBehaviorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the activity, so none of them refer to views
    // after unbind.
    target.tvTitle = null;
    target.rlvRecordBehavior = null;
    target.ivRecordBehaviorDelete = null;
    target.umeRecordBehavior = null;
    target.tvRecordBehaviorStartTime = null;
    target.tvRecordBehaviorStartTimeDate = null;
    target.tvRecordBehaviorStartTimeHour = null;
    target.llRecordBehaviorStartTime = null;
    target.tvRecordBehaviorStopTime = null;
    target.tvRecordBehaviorStopTimeDate = null;
    target.tvRecordBehaviorStopTimeHour = null;
    target.llRecordBehaviorStopTime = null;
    target.etRecordBehavior = null;
    target.tvRecordBehaviorYes = null;

    // Removing each listener drops the captured activity reference that the listener held; the
    // local view fields are then nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    recordBehaviorStartTimeView.setOnClickListener(null);
    recordBehaviorStartTimeView = null;
    recordBehaviorStopTimeView.setOnClickListener(null);
    recordBehaviorStopTimeView = null;
    tvRecordBehaviorYesView.setOnClickListener(null);
    tvRecordBehaviorYesView = null;
    ivRecordBehaviorDeleteView.setOnClickListener(null);
    ivRecordBehaviorDeleteView = null;
  }
}
