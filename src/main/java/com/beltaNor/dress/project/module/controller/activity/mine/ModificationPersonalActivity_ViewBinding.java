/*
 * Connects ModificationPersonalActivity's pager and next button to its fields under one root view,
 * and sends next-button clicks to onViewClicked. unbind clears both fields, detaches the listener,
 * and throws if it is called again.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;

public class ModificationPersonalActivity_ViewBinding implements Unbinder {
  private ModificationPersonalActivity target;

  /**
   * The next button, kept so that unbind can remove its click listener.
   */
  private View view2131363333;

  /**
   * Looks up views under the window's decor view.
   */
  public ModificationPersonalActivity_ViewBinding(ModificationPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModificationPersonalActivity_ViewBinding(final ModificationPersonalActivity target,
      View source) {
    this.target = target;

    View view;
    target.vpPerfectInfo = Utils.findRequiredViewAsType(source, R.id.vp_perfect_info, "field 'vpPerfectInfo'", NoScrollViewPager.class);
    // One lookup serves both as the tvPerfectInfoNext field and as the click target; castView
    // fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_perfect_info_next, "field 'tvPerfectInfoNext' and method 'onViewClicked'");
    target.tvPerfectInfoNext = Utils.castView(view, R.id.tv_perfect_info_next, "field 'tvPerfectInfoNext'", TextView.class);
    view2131363333 = view;
    // The click goes to onViewClicked, which checks the id against tv_perfect_info_next, so the
    // view passed must be this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind fail at the null check.
    ModificationPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPerfectInfo = null;
    target.tvPerfectInfoNext = null;

    view2131363333.setOnClickListener(null);
    view2131363333 = null;
  }
}
