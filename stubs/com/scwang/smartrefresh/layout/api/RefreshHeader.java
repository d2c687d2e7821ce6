// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (1.x is not served by any registry): a 2.x
// header whose layout, kernel and state callbacks are also offered with the 1.x types.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * getView, getSpinnerStyle, setPrimaryColors, onMoving, onHorizontalDrag and
 * isSupportHorizontalDrag are the 2.x methods (a 1.x SpinnerStyle is a 2.x one). The 2.x
 * callbacks that carry a layout, kernel or state call the 1.x overloads below, which a 1.x header
 * overrides. A header built on a 2.x class (ClassicsHeader) keeps its own 2.x callbacks.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {

    default void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    default void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    default void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        RefreshKernel kernel1 = () -> (RefreshLayout) kernel.getRefreshLayout();
        onInitialized(kernel1, height, maxDragHeight);
    }

    @Override
    default void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onReleased((RefreshLayout) refreshLayout, height, maxDragHeight);
    }

    @Override
    default void onStartAnimator(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator((RefreshLayout) refreshLayout, height, maxDragHeight);
    }

    @Override
    default int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish((RefreshLayout) refreshLayout, success);
    }

    @Override
    default void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged((RefreshLayout) refreshLayout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }

    @Override
    default boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
