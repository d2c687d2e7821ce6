/*
 * Shows each abnormal kind as one chip reading name and count, coloured from the palette that
 * nightMode picks. setNightMode switches every chip at once, and a tap on a chip reports the
 * position it holds at that moment.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;

import java.util.List;

/**
 * Chips of today's abnormal ECG kinds on the landscape ECG screen, "name count" each, in the
 * light or the dark palette of that screen. A tap reports the chip's position.
 */
public class ElectAbnormalHeartRateAdapter extends RecyclerView.Adapter<ElectAbnormalHeartRateAdapter.Holder> {
    private Context context;
    private List<BeanGetRealAbnormal.AbnormalDayListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts true, the light palette, until setNightMode changes it.
     */
    private boolean nightMode = true;

    public ElectAbnormalHeartRateAdapter(Context context, List<BeanGetRealAbnormal.AbnormalDayListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_elect_abnormal_heart_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanGetRealAbnormal.AbnormalDayListBean bean = list.get(position);
        // For example, a kind named "K" with count 3 reads "K 3".
        holder.tvName.setText(bean.getAbnormalName() + " " + bean.getAbnormalNumber());
        // Text colour and chip background both follow nightMode, so the two always change
        // together.
        holder.tvName.setTextColor(ContextCompat.getColor(context, nightMode ? R.color.color_0A0A0A : R.color.white));
        holder.tvName.setBackgroundColor(ContextCompat.getColor(context, nightMode ? R.color.color_f2f2f2 : R.color.color_3F3F40));
        // The click is set on tvName rather than on the whole item view.
        holder.tvName.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClickItemListener(holder, holder.getAdapterPosition());
            }
        });
    }

    /**
     * As ElectActivity.nightMode: true is the light palette, false the dark one.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Every chip changes palette, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_elect_abnormal_heart_rate);
        }
    }
}
