/*
 * Shows each scanned device string in a row as it stands. A tap looks up the row's current
 * position and hands the string itself, with that position, to the listener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;

import java.util.List;

/**
 * Devices found by a scan, one device number per row. A tap hands the row's item and position to
 * the listener.
 */
public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.Holder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener listener;

    public EquipmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_equipment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvName.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            // A holder with no position is ignored, so list.get is never called with -1.
            int i = holder.getAdapterPosition();
            if (listener != null && i != RecyclerView.NO_POSITION) {
                // The string itself is passed, so the listener needs no access to the list.
                listener.OnClickItemListener(list.get(i), i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_equipment_name);
        }
    }

    /**
     * Declared inside this class, so within it OnItemClickListener means this type, which takes
     * the item, and not the same-named type the other adapters in this package use.
     */
    public interface OnItemClickListener {
        void OnClickItemListener(Object item, int position);
    }
}
