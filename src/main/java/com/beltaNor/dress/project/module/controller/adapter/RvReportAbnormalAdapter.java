/*
 * Each row is a LinearLayout that is emptied and refilled on bind, with one inflated TextView per
 * OutHealthsBean of the row's group. Each type view gets its own click handler. The handler
 * captures the type's index, reads the row position at click time, and passes both as ints to the
 * listener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.heartHealth.BeanHeartHealth;

import java.util.List;

/**
 * Groups of the day's abnormal rhythm counts: each row lists its group's types as "name count".
 * A tap on a type tells the listener the row position (as the first argument) and the type's
 * index within the row.
 */
public class RvReportAbnormalAdapter extends RecyclerView.Adapter<RvReportAbnormalAdapter.Holder> {
    private Context context;
    private List<BeanHeartHealth.MapsBean> list;
    private OnItemClickListener onItemClickListener;

    public RvReportAbnormalAdapter(Context context, List<BeanHeartHealth.MapsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_rv_report_abnormal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        List<BeanHeartHealth.MapsBean.OutHealthsBean> outHealths = list.get(position).getOutHealths();
        // The old views must be removed because holders are recycled. Without this, a rebound row
        // would keep the previous group's type views and append the new ones after them. An empty
        // outHealths leaves the row blank.
        holder.llTypes.removeAllViews();
        for (int i = 0; i < outHealths.size(); i++) {
            // Inflating with attachToRoot false gives the view llTypes' layout params without
            // attaching it; it is added explicitly below. The cast requires the item layout's root
            // to be a TextView.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_rv_report_abnormal_type, holder.llTypes, false);
            tv.setText(outHealths.get(i).getName() + "  " + outHealths.get(i).getNumber());
            // A final copy of i for the lambda; for example, the third type in row 1 reports (1,
            // 2).
            final int index = i;
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClickItemListener(holder.getAdapterPosition(), index);
                }
            });
            holder.llTypes.addView(tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout llTypes;

        public Holder(View itemView) {
            super(itemView);
            llTypes = itemView.findViewById(R.id.ll_item_rv_report_abnormal);
        }
    }
}
