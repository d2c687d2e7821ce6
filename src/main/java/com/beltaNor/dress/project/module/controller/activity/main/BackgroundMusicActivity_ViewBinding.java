/*
 * Binds the background-music screen's grid and "more" text under a root view, and sends clicks on
 * the pull-up area to the activity's onViewClicked. unbind clears the two fields and the listener,
 * and it may run only once.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.recyclerView.RecordRecyclerView;

public class BackgroundMusicActivity_ViewBinding implements Unbinder {
  private BackgroundMusicActivity target;

  private View pullUpView;

  public BackgroundMusicActivity_ViewBinding(BackgroundMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted description if its id is missing from the root view's
   * hierarchy.
   */
  public BackgroundMusicActivity_ViewBinding(final BackgroundMusicActivity target, View source) {
    this.target = target;

    target.backgroundMusic = Utils.findRequiredViewAsType(source, R.id.background_music, "field 'backgroundMusic'", RecordRecyclerView.class);
    target.tvBackgroundMusicMore = Utils.findRequiredViewAsType(source, R.id.tv_background_music_more, "field 'tvBackgroundMusicMore'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_background_music_pull_up, "method 'onViewClicked'");
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackgroundMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundMusic = null;
    target.tvBackgroundMusicMore = null;

    // Detaching the listener drops the captured activity reference held by the anonymous callback.
    pullUpView.setOnClickListener(null);
    pullUpView = null;
  }
}
