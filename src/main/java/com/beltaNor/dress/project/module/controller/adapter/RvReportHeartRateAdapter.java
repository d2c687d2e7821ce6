/*
 * Binds each Bean, in list order, to one text line of its name, value and time joined by two
 * spaces. There is no selection or click handling, and the list is held by reference.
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
import com.beltaNor.dress.project.module.business.item.getMaxRateDraw.BeanGetMaxRateDraw;

import java.util.List;

/**
 * The day's highest, lowest and RR heart rate entries that have a value, one row each, in the
 * order the caller listed them.
 */
public class RvReportHeartRateAdapter extends RecyclerView.Adapter<RvReportHeartRateAdapter.Holder> {
    private Context context;
    private List<BeanGetMaxRateDraw.Bean> list;

    public RvReportHeartRateAdapter(Context context, List<BeanGetMaxRateDraw.Bean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_rv_report_heart_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each part goes through string concatenation, so name X, value 120 and time 08:30 become
        // "X  120  08:30". The adapter adds no unit or formatting of its own.
        holder.tvValue.setText(list.get(position).getName() + "  " + list.get(position).getValue() + "  " + list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // One row per entry; entries the caller leaves out simply have no row.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvValue;

        public Holder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_item_rv_report_heart_rate_value);
        }
    }
}
