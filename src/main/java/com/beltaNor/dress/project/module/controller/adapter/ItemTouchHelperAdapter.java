package com.beltaNor.dress.project.module.controller.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Contract for an adapter that reorders or removes rows in response to drag and swipe gestures,
 * with calls at the start and end of a drag.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 拖拽移动项时调用
     *
     * @param fromPosition 来源位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);


    /**
     * 移除项时调用
     *
     * @param position 位置
     */
    void onItemDismiss(int position);

    /**
     * 开始拖拽调用的方法
     *
     * @param viewHolder
     * @param actionState
     */
    void onStartSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    /**
     * 停止拖拽调用的方法
     *
     * @param viewHolder
     * @param actionState
     */
    void onStopSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
