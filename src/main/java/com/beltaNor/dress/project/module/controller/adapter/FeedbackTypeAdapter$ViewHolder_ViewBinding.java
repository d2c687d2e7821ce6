/*
 * Binds the feedback type row's label and its clickable container into a
 * FeedbackTypeAdapter.ViewHolder. unbind nulls both fields and the target, so it may run only
 * once.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class FeedbackTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackTypeAdapter.ViewHolder target;

  public FeedbackTypeAdapter$ViewHolder_ViewBinding(FeedbackTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent from the row or resolves to another view type.
    target.tvItemFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_item_feedback_type, "field 'tvItemFeedbackType'", TextView.class);
    target.itemFeedbackType = Utils.findRequiredViewAsType(source, R.id.item_feedback_type, "field 'itemFeedbackType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemFeedbackType = null;
    target.itemFeedbackType = null;
  }
}
