/*
 * Fragment counterpart of the base activity. onCreateView inflates the layout, binds it and takes
 * the presenter, and onViewCreated then calls initEventAndData. Visibility is derived from three
 * states: resumed, not hidden, and the user-visible hint. changeVisible merges them into one
 * deduplicated callback. The presenter and the loading dialog are released in onDestroyView, so
 * both are tied to the view's lifetime.
 */
package com.beltaNor.dress.project.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.LoadingFragment;

import butterknife.ButterKnife;

/**
 * for：碎片基类：布局、绑定、请求（presenter）、可见性变化与加载框
 */
public abstract class BaseFragment<P extends BaseRequest> extends Fragment implements IRequest {

    protected P mPresenter;
    private LoadingFragment loadingFragment;
    /**
     * Last value passed to onFragmentVisibleChange. It starts false, so the first report can only
     * be true.
     */
    private boolean visible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = getPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract P getPresenter();

    /**
     * Called when the fragment becomes visible to the user or stops being visible.
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);

    @Override
    public void onResume() {
        super.onResume();
        // Example: a resumed fragment in a pager with its hint false reports nothing until
        // setUserVisibleHint(true) arrives.
        changeVisible(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports false, whatever the other two states are.
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each trigger rechecks the other two conditions, so unhiding a paused fragment reports
        // nothing.
        changeVisible(!hidden && isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser && isResumed() && !isHidden());
    }

    private void changeVisible(boolean isVisible) {
        // A report is made only on change and only while the view exists. A change with no view is
        // dropped without updating visible, so it is reported again later.
        if (visible != isVisible && getView() != null) {
            visible = isVisible;
            onFragmentVisibleChange(isVisible);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadFragment();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public void showLoadFragment() {
        // With no host activity, for example after the fragment is detached, nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment(getActivity());
        }
        if (!loadingFragment.isShowing()) {
            loadingFragment.show();
        }
    }

    public void hideLoadFragment() {
        if (loadingFragment != null && loadingFragment.isShowing()) {
            loadingFragment.dismiss();
        }
    }

    @Override
    public void toastMessage(int messageID) {
        // getContext is null while the fragment is not attached; the toast is then skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), messageID, Toast.LENGTH_SHORT).show();
        }
    }
}
