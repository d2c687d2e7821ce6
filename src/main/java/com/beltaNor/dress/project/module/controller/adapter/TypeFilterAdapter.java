/*
 * Lists the filter names. The row whose position equals curPos gets theme-coloured text and a
 * visible tick. curPos is fixed at construction, since nothing here changes it, so the highlight
 * stays put. A tap only reports the position, as one int, through this class's own
 * OnItemClickListener; the caller decides what the choice does.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;

import java.util.List;

/**
 * Choices of the bottom filter dialog. The current choice is highlighted and ticked; a tap
 * reports the position.
 */
public class TypeFilterAdapter extends RecyclerView.Adapter<TypeFilterAdapter.Holder> {
    private Context context;
    private List<String> types;
    private int curPos;
    private OnItemClickListener onItemClickListener;

    public TypeFilterAdapter(Context context, List<String> types, int curPos) {
        this.context = context;
        this.types = types;
        this.curPos = curPos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_type_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvType.setText(types.get(position));
        boolean chosen = position == curPos;
        holder.tvType.setTextColor(ContextCompat.getColor(context, chosen ? R.color.theme_color : R.color.color_171717));
        // INVISIBLE rather than GONE keeps the tick's space, so names line up whether chosen or
        // not. Both states are set because holders are recycled.
        holder.ivCheck.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and can be -1 if the row has just been removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvType;
        ImageView ivCheck;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_item_type_filter);
            ivCheck = itemView.findViewById(R.id.iv_item_type_filter);
        }
    }

    /**
     * Inside this class, this nested interface hides the package-level OnItemClickListener used by
     * the other adapters; its callback takes a single position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
