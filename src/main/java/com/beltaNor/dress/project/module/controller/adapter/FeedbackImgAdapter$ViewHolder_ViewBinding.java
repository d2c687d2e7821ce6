/*
 * Binds the feedback image row's three views (picture, clickable container, delete icon) into a
 * FeedbackImgAdapter.ViewHolder. unbind clears them along with the target, so a second unbind
 * throws.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class FeedbackImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackImgAdapter.ViewHolder target;

  public FeedbackImgAdapter$ViewHolder_ViewBinding(FeedbackImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not of the given type.
    target.ivItemFeedbackImg = Utils.findRequiredViewAsType(source, R.id.iv_item_feedback_img, "field 'ivItemFeedbackImg'", ImageView.class);
    target.itemFeedbackImg = Utils.findRequiredViewAsType(source, R.id.item_feedback_img, "field 'itemFeedbackImg'", LinearLayout.class);
    target.ivItemFeedbackDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_feedback_delete, "field 'ivItemFeedbackDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemFeedbackImg = null;
    target.itemFeedbackImg = null;
    target.ivItemFeedbackDelete = null;
  }
}
