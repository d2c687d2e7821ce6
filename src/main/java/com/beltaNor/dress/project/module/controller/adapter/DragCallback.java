/*
 * Sets up ItemTouchHelper behaviour for a RecyclerView: long-press drag in all four directions and
 * swipe to the left. A drag move is passed to ItemTouchHelperAdapter.onItemMove only when both
 * holders share a view type, keeping items within their own type. Selection changes are reported
 * to the holder, which must implement ItemTouchHelperViewHolder, and to the adapter's start and
 * stop hooks. Swipes are drawn with no horizontal offset and onSwiped does nothing, so a swipe
 * removes nothing.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter mAdapter;
    Paint paint = new Paint();

    /**
     * 当拖动item时的上下文，用于获取相关信息
     */
    private Context context;

    public DragCallback(ItemTouchHelperAdapter adapter, Context context) {
        this.mAdapter = adapter;
        this.context = context;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag in all four directions, swipe to the left only
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // A dragged item counts as over a target once it has moved a tenth of its size.
        return 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe counts only after the item has travelled 90 percent of its width.
        return 0.9f;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves across view types are refused: dragging a type 1 holder onto a type 3 holder
        // returns false and onItemMove is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Both positions are the adapter positions at the moment of the move.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Called when you should draw decorations over the ViewHolder's View in the Canvas.
     */
    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // While swiping the item is always drawn as inactive
            super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, false);
        } else {
            super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            dx = dX;
        }
    }

    private float dx;

    @Override
    public int getBoundingBoxMargin() {
        // Returns the default margin unchanged.
        return super.getBoundingBoxMargin();
    }

    /**
     * While swiping, the item is only drawn when moved to the left, and then without horizontal offset.
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            if (dX < 0) {
                super.onChildDraw(canvas, recyclerView, viewHolder, 0, dY, actionState, isCurrentlyActive);
            }
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 当item被选中且状态改变时调用
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // item被选中，调用onItemSelected()方法
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected(context);
            // Only a drag reports onStartSelectedChanged; a swipe notifies the holder but not the
            // adapter.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (mAdapter != null) {
                    mAdapter.onStartSelectedChanged(viewHolder, actionState);
                }
            }
        } else {
            // item不再被选中，通知adapter
            if (mAdapter != null) {
                // On return to idle ItemTouchHelper may pass a null viewHolder, so
                // onStopSelectedChanged can receive null.
                mAdapter.onStopSelectedChanged(viewHolder, actionState);
            }
        }
        // The superclass is told of the new state only after the holder and adapter are notified.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The holder's onItemClear runs after the default view reset.
        super.clearView(recyclerView, viewHolder);
        // 清除item的选中状态，调用onItemClear()方法
        ((ItemTouchHelperViewHolder) viewHolder).onItemClear(context);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType,
                                     float animateDx, float animateDy) {
        // Drag settle animations take 200 ms, while every other type, such as swipe escape or
        // cancel, takes 350 ms.
        if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) {
            return 200;
        }

        return 350;
    }
}
