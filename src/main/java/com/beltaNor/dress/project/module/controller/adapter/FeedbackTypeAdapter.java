/*
 * Lists feedback type labels as selectable rows. The row whose index equals type is painted in the
 * theme colour with white text, and every other row is grey. A click hands the label and position
 * to the listener, but the adapter never changes type itself. The caller must call setType and
 * then refresh for the highlight to move.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;

import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener listener;

    public FeedbackTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // type starts at -1, which matches no position, so no row is highlighted until setType is
        // called.
        if (type == position) {
            holder.tvItemFeedbackType.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
            holder.tvItemFeedbackType.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvItemFeedbackType.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
            holder.tvItemFeedbackType.setTextColor(context.getResources().getColor(R.color.color_3d3d3d));
        }
        holder.tvItemFeedbackType.setText(list.get(position));

        holder.itemFeedbackType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnClickItemListener(list.get(position), position);
                }
            }
        });
    }

    /**
     * Index of the highlighted row; -1 means none.
     */
    private int type = -1;

    public int getType() {
        return type;
    }

    /**
     * Only stores the index; rows already drawn keep their colours until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_feedback_type)
        TextView tvItemFeedbackType;
        @BindView(R.id.item_feedback_type)
        LinearLayout itemFeedbackType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
