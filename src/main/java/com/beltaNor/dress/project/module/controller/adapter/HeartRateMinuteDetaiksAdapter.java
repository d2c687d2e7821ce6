/*
 * Binds each minute bean to a row showing its dateTime text unchanged and its rateAvg, followed by
 * a space and the times_per_minute string. Rows have no click handling and no state beyond the
 * list. The list is held by reference, so the caller must notify the adapter after changing it.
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
import com.beltaNor.dress.project.module.business.item.hrateMinuteList.BeanHrateMinuteList;

import java.util.List;

/**
 * One row per minute of a day: the time and that minute's average heart rate.
 */
public class HeartRateMinuteDetaiksAdapter extends RecyclerView.Adapter<HeartRateMinuteDetaiksAdapter.Holder> {
    private Context context;
    private List<BeanHrateMinuteList.HrMinuteListsBean> list;

    public HeartRateMinuteDetaiksAdapter(Context context, List<BeanHrateMinuteList.HrMinuteListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_heart_rate_minute_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanHrateMinuteList.HrMinuteListsBean bean = list.get(position);
        holder.tvTime.setText(bean.getDateTime());
        // There is no placeholder case here: 76 becomes "76 " plus the unit, and a rateAvg of 0
        // likewise shows as "0 " plus the unit.
        holder.tvValue.setText(bean.getRateAvg() + " " + context.getString(R.string.times_per_minute));
    }

    @Override
    public int getItemCount() {
        // Counts the held list; an empty list shows no rows.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvValue;

        public Holder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_item_heart_rate_minute_details_time);
            tvValue = itemView.findViewById(R.id.tv_item_heart_rate_minute_details_value);
        }
    }
}
