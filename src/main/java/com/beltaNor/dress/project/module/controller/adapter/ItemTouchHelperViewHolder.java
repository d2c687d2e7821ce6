/*
 * Lets a dragged row change its look while selected and restore it when the drag ends.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;

public interface ItemTouchHelperViewHolder {

    /**
     * 在拖拽的时候调用，实现对正在拖拽的项改变背景颜色等操作
     */
    void onItemSelected(Context context);

    /**
     * 结束拖拽时，进行项的背景恢复等操作
     */
    void onItemClear(Context context);
}
