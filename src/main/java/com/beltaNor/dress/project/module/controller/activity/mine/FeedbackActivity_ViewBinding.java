/*
 * Wires twelve view fields of FeedbackActivity to views in its layout. Taps on the back and submit
 * views go through a DebouncingOnClickListener to the activity's onViewClicked. The constructor
 * that takes only the activity searches from the window's decor view. unbind reverses all of this:
 * it nulls every field, detaches both listeners and drops its references, and a second call
 * throws.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  private FeedbackActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View btnBackView;

  private View tvFeedbackSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup starts from the source view. The quoted text names the field in the error raised
    // when the id is absent from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The back view is looked up once, cast to ImageView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvFeedbackLabel = Utils.findRequiredViewAsType(source, R.id.rv_feedback_label, "field 'rvFeedbackLabel'", RecyclerView.class);
    target.etFeedbackProblemDescription = Utils.findRequiredViewAsType(source, R.id.et_feedback_problem_description, "field 'etFeedbackProblemDescription'", EditText.class);
    target.feedbackLimitingContent = Utils.findRequiredViewAsType(source, R.id.feedback_limiting_content, "field 'feedbackLimitingContent'", TextView.class);
    target.tvFeedbackLimitingContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_limiting_content, "field 'tvFeedbackLimitingContent'", TextView.class);
    target.tvFeedbackLimitingImg = Utils.findRequiredViewAsType(source, R.id.tv_feedback_limiting_img, "field 'tvFeedbackLimitingImg'", TextView.class);
    target.rvFeedbackLimitingImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_limiting_img, "field 'rvFeedbackLimitingImg'", RecyclerView.class);
    target.etFeedbackMail = Utils.findRequiredViewAsType(source, R.id.et_feedback_mail, "field 'etFeedbackMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit' and method 'onViewClicked'");
    target.tvFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field 'tvFeedbackSubmit'", TextView.class);
    tvFeedbackSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // The first call nulls target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.tvRightBtn = null;
    target.rlTitle = null;
    target.rvFeedbackLabel = null;
    target.etFeedbackProblemDescription = null;
    target.feedbackLimitingContent = null;
    target.tvFeedbackLimitingContent = null;
    target.tvFeedbackLimitingImg = null;
    target.rvFeedbackLimitingImg = null;
    target.etFeedbackMail = null;
    target.tvFeedbackSubmit = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvFeedbackSubmitView.setOnClickListener(null);
    tvFeedbackSubmitView = null;
  }
}
