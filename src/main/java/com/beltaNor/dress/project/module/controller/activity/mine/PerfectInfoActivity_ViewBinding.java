/*
 * Connects the activity's annotated fields to the views found under a root view and sends clicks
 * on the next button to onViewClicked through a listener that filters repeated clicks. unbind
 * undoes all of this and may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.control.dotLine.DotLineViewPager;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewTvPerfectInfoNext;

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the text names the
    // field in that message.
    target.vpPerfectInfo = Utils.findRequiredViewAsType(source, R.id.vp_perfect_info, "field 'vpPerfectInfo'", NoScrollViewPager.class);
    target.dlvpPerfectInfo = Utils.findRequiredViewAsType(source, R.id.dlvp_perfect_info, "field 'dlvpPerfectInfo'", DotLineViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_perfect_info_next, "field 'tvPerfectInfoNext' and method 'onViewClicked'");
    target.tvPerfectInfoNext = Utils.castView(view, R.id.tv_perfect_info_next, "field 'tvPerfectInfoNext'", TextView.class);
    // The button is kept so unbind can remove its listener.
    viewTvPerfectInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPerfectInfo = null;
    target.dlvpPerfectInfo = null;
    target.tvPerfectInfoNext = null;

    viewTvPerfectInfoNext.setOnClickListener(null);
    viewTvPerfectInfoNext = null;
  }
}
