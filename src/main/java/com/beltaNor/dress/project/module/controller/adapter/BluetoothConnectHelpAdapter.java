/*
 * Shows numbered help steps, one row per list entry, with the title numbered from 1 and the text
 * below it. There is no click handling.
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
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;

import java.util.List;

/**
 * Numbered help steps (the Bluetooth connection help, the ECG screen's troubleshooting): each
 * BeanPersonalData gives a step's title (name) and text (value).
 */
public class BluetoothConnectHelpAdapter extends RecyclerView.Adapter<BluetoothConnectHelpAdapter.Holder> {
    private Context context;
    /**
     * The wildcard accepts a list of any BeanPersonalData subtype; the adapter only reads name and
     * value.
     */
    private List<? extends BeanPersonalData> list;

    public BluetoothConnectHelpAdapter(Context context, List<? extends BeanPersonalData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_bluetooth_connect_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Numbers start at 1, so position 0 shows "1. " followed by its name.
        holder.tvTitle.setText((position + 1) + ". " + list.get(position).getName());
        holder.tvText.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvText;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_bluetooth_connect_help_title);
            tvText = itemView.findViewById(R.id.tv_item_bluetooth_connect_help_text);
        }
    }
}
