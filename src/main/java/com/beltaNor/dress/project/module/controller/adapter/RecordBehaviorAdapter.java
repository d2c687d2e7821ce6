/*
 * Shows a grid or list of behavior labels where the row at a position is the label whose getSort
 * equals that position, not the label at that list index. The field type stores the list index of
 * the selected label. That label draws its getImg icon, and all others draw getImgNo. A click
 * finds the label for the row, stores its index in type, tells the listener, then redraws every
 * row so the old selection loses its mark.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;

import java.util.List;

public class RecordBehaviorAdapter extends RecyclerView.Adapter<RecordBehaviorAdapter.ViewHolder> {
    private List<BehaviorLabel> list;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Holds a list index, not a position; -1 matches no index, so every label shows its unselected
     * icon.
     */
    int type = -1; // 设置不显示对号

    public RecordBehaviorAdapter(Context mContext, List<BehaviorLabel> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_record_behavior, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BehaviorLabel behaviorLabel = null;
        int indexBehaviorLabel = -1;
        // Linear search by sort value. For example, list [A sort 1, B sort 0] puts B at position 0
        // with index 1, and A at position 1 with index 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSort() == position) {
                behaviorLabel = list.get(i);
                indexBehaviorLabel = i;
                break;
            }
        }

        // If no label has this sort value, the holder is left untouched and keeps whatever a
        // recycled row last showed, with its old click listener.
        if (behaviorLabel != null) {
            holder.tvItemRecordBehavior.setText(behaviorLabel.getName());
            // Selection is compared by list index, so type must be set from the same search used
            // here.
            if (indexBehaviorLabel == type) {
                holder.ivItemRecordBehavior.setImageDrawable(ContextCompat.getDrawable(mContext, behaviorLabel.getImg()));
            } else {
                holder.ivItemRecordBehavior.setImageDrawable(ContextCompat.getDrawable(mContext, behaviorLabel.getImgNo()));
            }
            holder.itemRecordBehavior.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection only changes while a listener is set; without one, clicks do
                    // nothing.
                    if (onItemClickListener != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getSort() == position) {
                                setType(i);
                                break;
                            }
                        }
                        onItemClickListener.OnClickItemListener(v, position);
                        // Redrawing all rows is needed because both the new and the previously
                        // selected rows change icon.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes a list index; setting it from outside does not redraw until notifyDataSetChanged or a
     * rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_record_behavior)
        ImageView ivItemRecordBehavior;

        @BindView(R.id.tv_item_record_behavior)
        TextView tvItemRecordBehavior;

        @BindView(R.id.item_record_behavior)
        LinearLayout itemRecordBehavior;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
