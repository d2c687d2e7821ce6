/*
 * Shows picked feedback image paths as rows and adds one trailing add tile while fewer than max
 * paths are held. Rows below the list size load their path through Glide and show a delete icon;
 * the delete icon removes that entry and redraws every row. The row at index list.size() shows the
 * add icon, and a click on it is reported to the listener with the holder and position. The path
 * list is shared with the caller by reference.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener listener;
    /**
     * Cap on images: once the list holds this many paths, getItemCount stops adding the add tile.
     */
    private int max = 5;

    public FeedbackImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the extra slot past the last path reaches this branch; with three paths that slot
        // is position 3.
        if (position == list.size()) {
            holder.ivItemFeedbackDelete.setVisibility(View.GONE);
            holder.itemFeedbackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnClickItemListener(holder, position);
                    }
                }
            });
            Glide.with(context).load(R.mipmap.icon_add_feedback_img).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.ivItemFeedbackImg);
        } else {
            holder.ivItemFeedbackDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.ivItemFeedbackImg);
            holder.itemFeedbackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Set on every row, but on the add tile the delete icon is hidden, so it cannot be tapped
        // there.
        holder.ivItemFeedbackDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(list.get(position));
                // A full refresh rebinds every row, which also brings the add tile back once the
                // count drops below max.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // With max 5, four paths give five rows (four images plus the add tile), while five paths
        // give five image rows and no add tile.
        return list.size() < max ? list.size() + 1 : list.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_feedback_img)
        ImageView ivItemFeedbackImg;
        @BindView(R.id.item_feedback_img)
        LinearLayout itemFeedbackImg;
        @BindView(R.id.iv_item_feedback_delete)
        ImageView ivItemFeedbackDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
