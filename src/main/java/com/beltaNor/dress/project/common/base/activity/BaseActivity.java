/*
 * Gives every screen the same setup and teardown. onCreate sets the layout from getLayoutId, binds
 * the views, takes the presenter from getPresenter and then calls initDataAndEvent, in that order,
 * so subclass setup can use both the views and the presenter. onDestroy dismisses the loading
 * dialog and detaches the presenter before the platform teardown runs. Between those two,
 * subclasses can use a reused loading dialog, toasts and a title bar helper. They can also swap an
 * empty page or a no-network page into a container they pass in.
 */
package com.beltaNor.dress.project.common.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.EmptyFragment;
import com.beltaNor.dress.project.common.controller.fragment.dialog.LoadingFragment;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;

import butterknife.ButterKnife;

/**
 * for：页面基类：布局、绑定、请求（presenter）、加载框、空页面与无网络页面
 */
public abstract class BaseActivity<P extends BaseRequest> extends AppCompatActivity implements IRequest {

    /**
     * May be null when getPresenter returns null; onDestroy checks for that before detaching.
     */
    protected P mPresenter;
    protected EmptyFragment mEmptyFragment;
    protected NoNetworkFragment noNetworkFragment;
    /**
     * Created on the first showLoadingFragment call and reused after that.
     */
    private LoadingFragment loadingFragment;
    /**
     * Read only when showNetworkFragment builds a new page, so setting it later does not reach a
     * page already shown.
     */
    private NoNetworkFragment.OnTryAgain onTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bound before initDataAndEvent, which reads the views; a subclass binding again only rebinds the same views.
        ButterKnife.bind(this);
        // getPresenter runs after binding and before initDataAndEvent, so requests made during
        // setup already have a presenter.
        mPresenter = getPresenter();
        initDataAndEvent();
    }

    protected abstract int getLayoutId();

    protected abstract void initDataAndEvent();

    protected abstract P getPresenter();

    @Override
    protected void onDestroy() {
        // A still-showing dialog is dismissed here, before the presenter is detached and the
        // activity goes away.
        cancelLoadingFragment();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Both views are optional: a layout without tv_title or btn_back is skipped without error, and
     * the back button finishes this activity.
     */
    protected void initTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void showLoadingFragment() {
        // Once the activity is finishing, calls do nothing.
        if (isFinishing()) {
            return;
        }
        if (loadingFragment == null) {
            loadingFragment = new LoadingFragment(this);
        }
        // Repeated calls show the dialog only once. Shows are not counted, so one cancel closes it
        // even after three shows.
        if (!loadingFragment.isShowing()) {
            loadingFragment.show();
        }
    }

    public void cancelLoadingFragment() {
        if (loadingFragment != null && loadingFragment.isShowing()) {
            loadingFragment.dismiss();
        }
    }

    @Override
    public void toastMessage(int messageID) {
        Toast.makeText(this, messageID, Toast.LENGTH_SHORT).show();
    }

    public void toastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the empty page in the container and makes the container visible.
     */
    public void showEmpty(int containerId, View container) {
        // A new page is made on every call and replaces whatever the container holds, the
        // no-network page included.
        mEmptyFragment = new EmptyFragment();
        container.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss still commits after the state is saved, but the change can then
        // be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, mEmptyFragment).commitAllowingStateLoss();
    }

    /**
     * Only the container is hidden; the page stays attached, so the next show replaces it.
     */
    public void hideEmpty(View container) {
        container.setVisibility(View.GONE);
    }

    /**
     * Shows the no-network page in the container; its retry calls the listener given to setOnTryAgain.
     */
    public void showNetworkFragment(int containerId, View container) {
        noNetworkFragment = new NoNetworkFragment();
        // The listener is copied when the page is created, and is null if setOnTryAgain has not
        // been called yet.
        noNetworkFragment.setOnTryAgain(onTryAgain);
        container.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(containerId, noNetworkFragment).commitAllowingStateLoss();
    }

    public void setOnTryAgain(NoNetworkFragment.OnTryAgain onTryAgain) {
        this.onTryAgain = onTryAgain;
    }
}
