/*
 * Holds the shared state for network request presenters: the view that receives callbacks, a
 * context taken from that view, the UrlManager API created through ApiClient's Retrofit instance,
 * and a CompositeDisposable that collects RxJava subscriptions. Subclasses register disposables
 * while requests run. detachView then cancels them and drops the view reference.
 */
package com.beltaNor.dress.project.common.base.request;

import android.content.Context;

import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.url.UrlManager;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求基类
 */
public class BaseRequest<V extends IRequest> {
    /**
     * 视图
     */
    protected V mView;
    /**
     * Stays null when the view is neither a BaseActivity nor a BaseFragment.
     */
    protected Context context;
    /**
     * 网络交互
     */
    protected UrlManager apiStores;

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseRequest(V view) {
        this.mView = view;
        apiStores = ApiClient.getInstance().retrofit(true).create(UrlManager.class);
        //拿到上下文
        if (mView instanceof BaseActivity) {
            context = (BaseActivity) view;
        } else if (mView instanceof BaseFragment) {
            // getActivity() returns null while the fragment is not attached, so context can also
            // be null here.
            context = ((BaseFragment) view).getActivity();
        }
    }

    /**
     * 视图方法释放
     */
    public void detachView() {
        if (!compositeDisposable.isDisposed()) {
            // clear() disposes every held disposable but, unlike dispose(), leaves the container
            // usable, so later additions still work after a detach.
            compositeDisposable.clear();
        }
        mView = null;
    }

    /**
     * 获取网络请求的视图
     *
     * @return IRequest
     */
    public IRequest getView() {
        return mView;
    }


    /**
     * 添加订阅消息
     *
     * @param observable
     * @param observer
     */
    protected void addSubscription(Observable observable, BaseObserver observer) {
        // Registers the observer's disposable so that detachView cancels it.
        compositeDisposable.add(observer.getDisposable());
    }

    /**
     * 添加Disposable
     *
     * @param disposable
     */
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }


    /**
     * 解绑Subscription
     *
     * @param s Subscription
     */
    protected void removeSubscription(Disposable s) {
        if (!compositeDisposable.isDisposed()) {
            // CompositeDisposable.remove also disposes the removed item, so this cancels the
            // subscription as well as untracking it.
            compositeDisposable.remove(s);
        }
    }

}
