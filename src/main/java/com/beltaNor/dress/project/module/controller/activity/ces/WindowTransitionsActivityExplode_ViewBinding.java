/*
 * Binds the activity's team RecyclerView field to a view in a layout tree and clears it again
 * through ButterKnife's Unbinder. The one-argument constructor searches the window's decor view,
 * and unbind may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class WindowTransitionsActivityExplode_ViewBinding implements Unbinder {
  private WindowTransitionsActivityExplode target;

  public WindowTransitionsActivityExplode_ViewBinding(WindowTransitionsActivityExplode target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowTransitionsActivityExplode_ViewBinding(WindowTransitionsActivityExplode target,
      View source) {
    this.target = target;

    target.mTeamRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_team, "field 'mTeamRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WindowTransitionsActivityExplode target = this.target;
    // A second unbind finds target already nulled and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamRecycler = null;
  }
}
