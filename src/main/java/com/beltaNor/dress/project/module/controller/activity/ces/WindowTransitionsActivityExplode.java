/*
 * Demonstrates a window transition: the activity sets an explode transition for entering and for
 * returning, shows its layout and gives the list a vertical layout manager. It sends no requests,
 * so both request callbacks are empty.
 */
package com.beltaNor.dress.project.module.controller.activity.ces;

import android.os.Bundle;
import android.transition.Explode;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * Transition demo: the window enters and leaves with an explode transition.
 */
public class WindowTransitionsActivityExplode extends BaseActivity<BaseRequest> {

    RecyclerView mTeamRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. The enter transition plays when the window opens, and the
        // return transition plays when the activity finishes.
        getWindow().setEnterTransition(new Explode());
        getWindow().setReturnTransition(new Explode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_window_transitions_explode;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter, because the screen sends no requests.
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        // Gives the list a vertical, top-to-bottom layout.
        mTeamRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onNext(String requestTag, Object data) {
    }

    @Override
    public void onError(String requestTag, ResponseException e) {
    }
}
