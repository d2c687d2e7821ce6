/*
 * Connects MineFqaActivity's views to its fields and its back button to onViewClicked, looking
 * every view up under one root view. unbind undoes this: it clears the fields, detaches the back
 * button's listener, and refuses to run a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class MineFqaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private MineFqaActivity target;

  /**
   * The back button is kept here only so that unbind can detach its listener; the activity has no
   * field for it.
   */
  private View view2131361903;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's content.
   */
  public MineFqaActivity_ViewBinding(MineFqaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFqaActivity_ViewBinding(final MineFqaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing under source or the view has another type,
    // so a layout change that drops or retypes one of these views breaks binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMineCommonFqa = Utils.findRequiredViewAsType(source, R.id.rv_mine_common_fqa, "field 'rvMineCommonFqa'", RecyclerView.class);
    target.rvMineElseFqa = Utils.findRequiredViewAsType(source, R.id.rv_mine_else_fqa, "field 'rvMineElseFqa'", RecyclerView.class);
    target.tvMineCommonFqaHotIssueTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_common_fqa_hot_issue_title, "field 'tvMineCommonFqaHotIssueTitle'", TextView.class);
    target.rlMineFqa = Utils.findRequiredViewAsType(source, R.id.rl_mine_fqa, "field 'rlMineFqa'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131361903 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // then applies its own ButtonUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so any later call fails at the null check above.
    MineFqaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMineCommonFqa = null;
    target.rvMineElseFqa = null;
    target.tvMineCommonFqaHotIssueTitle = null;
    target.rlMineFqa = null;

    view2131361903.setOnClickListener(null);
    view2131361903 = null;
  }
}
