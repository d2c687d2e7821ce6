/*
 * Fills one row per day's bean with its date text as given and a range built from rateMin and
 * rateMax plus the unit string. When both rates are zero the range is replaced by
 * SyConfig.getNull(). A tap anywhere on the row sends the holder and its current adapter position
 * to the listener set through setOnItemClickListener. With no listener set, taps do nothing.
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
import com.beltaNor.dress.project.module.business.item.hrateDayList.BeanHrateDayList;
import com.beltaNor.dress.project.local.constant.SyConfig;

import java.util.List;

/**
 * One row per day: the date and the day's heart rate range "min-max". A day without readings
 * (both 0) shows the placeholder. A tap opens the day.
 */
public class HeartRateDetaiksAdapter extends RecyclerView.Adapter<HeartRateDetaiksAdapter.Holder> {
    private Context context;
    private List<BeanHrateDayList.HrateDayListsBean> list;
    private OnItemClickListener onItemClickListener;

    public HeartRateDetaiksAdapter(Context context, List<BeanHrateDayList.HrateDayListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_heart_rate_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanHrateDayList.HrateDayListsBean bean = list.get(position);
        holder.tvDate.setText(bean.getDateTime());
        // The placeholder is used only when both values are zero. Min 0 with max 95 still prints
        // "0-95" followed by the unit.
        if (bean.getRateMin() == 0 && bean.getRateMax() == 0) {
            holder.tvValue.setText(SyConfig.getNull());
        } else {
            // With min 58 and max 112 the text is "58-112 " followed by the times_per_minute
            // string; the ints are concatenated as decimal text.
            holder.tvValue.setText(bean.getRateMin() + "-" + bean.getRateMax() + " " + context.getString(R.string.times_per_minute));
        }
        // A new click listener is set on each bind, replacing the one left from the holder's
        // previous row. The position is read at tap time, so it matches the row now shown.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClickItemListener(holder, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvValue;

        public Holder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_item_heart_rate_details_date);
            tvValue = itemView.findViewById(R.id.tv_item_heart_rate_details_value);
        }
    }
}
