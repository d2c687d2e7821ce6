/*
 * Binds each SleepStatisListBean to one text row showing its sleepStatisDesc unchanged. There is
 * no click handling and no state besides the held list, so the caller must notify the adapter
 * after changing it.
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
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;

import java.util.List;

/**
 * The night's sleep remarks, one row per description.
 */
public class SleepTipsAdapter extends RecyclerView.Adapter<SleepTipsAdapter.Holder> {
    private Context context;
    private List<BeanGetSleepInfo.SleepStatisListBean> list;

    public SleepTipsAdapter(Context context, List<BeanGetSleepInfo.SleepStatisListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sleep_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The text is set on every bind, so a recycled row never keeps another description. A null
        // description leaves the TextView empty.
        holder.tvText.setText(list.get(position).getSleepStatisDesc());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows nothing.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvText;

        public Holder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_item_sleep_tips);
        }
    }
}
