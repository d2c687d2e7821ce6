/*
 * Screen with a slide-in entrance and an up button. onCreate binds views and sets a bottom Slide
 * as the window enter transition for three views. It also enables the up arrow when an action bar
 * exists. The close text finishes through finishAfterTransition. The up button pops the whole
 * fragment back stack if it has entries, and otherwise finishes. getPresenter returns null and the
 * network callbacks do nothing.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.app.FragmentManager;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

public class SharedTransitionsInActionbarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // addTarget limits the slide to text_detail, text_close and view_separator; other views
        // are not slid.
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(R.id.text_detail);
        slide.addTarget(R.id.text_close);
        slide.addTarget(R.id.view_separator);
        getWindow().setEnterTransition(slide);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.text_close)
    public void onCloseTextClicked() {
        finishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // null with POP_BACK_STACK_INCLUSIVE pops every entry, back to the state before
                // the first transaction.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                finish();
            }
            // Returning true marks the home press as handled so the superclass does not process
            // it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shared_transitions_in_actionbar;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {

    }

    @Override
    public void onNext(String requestTag, Object data) {

    }

    @Override
    public void onError(String requestTag, ResponseException e) {

    }
}
