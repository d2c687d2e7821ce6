/*
 * Binds only the close text of SharedTransitionsInActionbarActivity. It finds the required
 * text_close view under the decor view or a given source, and forwards debounced clicks to
 * onCloseTextClicked. unbind removes that listener and throws if called twice.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class SharedTransitionsInActionbarActivity_ViewBinding implements Unbinder {
  private SharedTransitionsInActionbarActivity target;

  private View view7f0a0456;

  public SharedTransitionsInActionbarActivity_ViewBinding(SharedTransitionsInActionbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharedTransitionsInActionbarActivity_ViewBinding(SharedTransitionsInActionbarActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_close, "method 'onCloseTextClicked'");
    view7f0a0456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are bound here, so the target field is checked and cleared directly
    // without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the activity; removing it drops that reference from the view.
    view7f0a0456.setOnClickListener(null);
    view7f0a0456 = null;
  }
}
