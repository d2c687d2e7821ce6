/*
 * Binds each MapsBean to a single text cell showing its name, two spaces, and its value as the
 * bean returns them. No clicks are handled. The list is held by reference, so the grid shows
 * changes only after the caller notifies the adapter.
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
import com.beltaNor.dress.project.module.business.item.domainIndex.BeanDomainIndex;

import java.util.List;

/**
 * Cells of the HRV index grid on the daily monitoring report, one per BeanDomainIndex.MapsBean.
 * A cell shows the index name and its value.
 */
public class ItemDailyMonitoringReportHrvAdapter extends RecyclerView.Adapter<ItemDailyMonitoringReportHrvAdapter.Holder> {
    private Context context;
    private List<BeanDomainIndex.MapsBean> list;

    public ItemDailyMonitoringReportHrvAdapter(Context context, List<BeanDomainIndex.MapsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_hrv_index, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // String concatenation turns both parts into text; for example, name A and value 45 give
        // "A  45".
        holder.tvName.setText(list.get(position).getName() + "  " + list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // The cell count equals the list size; an empty list gives an empty grid.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_daily_monitoring_report_hrv_index_name);
        }
    }
}
