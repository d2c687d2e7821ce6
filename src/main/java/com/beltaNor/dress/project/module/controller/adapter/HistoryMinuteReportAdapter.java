/*
 * Builds one text line per report from its minute time and rate value. The time is shortened when
 * it starts with stringNowDate. The logo is shown only on the row whose position equals
 * theBiggestLogo. Both fields are read at bind time, so the setters take effect on the next bind
 * the caller triggers. setStringNowDate must run before any row binds, because startsWith needs a
 * non-null prefix.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getHistoryReport.BeanGetHistoryReport;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * The one-minute measurement reports, one row each with its minute and heart rate. The row at
 * theBiggestLogo (-1 for none) carries the logo. A tap reports the row's position.
 */
public class HistoryMinuteReportAdapter extends RecyclerView.Adapter<HistoryMinuteReportAdapter.Holder> {
    private Context context;
    private List<BeanGetHistoryReport.Maps> list;
    private OnItemClickListener listener;
    /**
     * -1 matches no position, so no row shows the logo until setTheBiggestLogo picks one.
     */
    private int theBiggestLogo = -1;
    /**
     * Today's date (yyyy-MM-dd), renewed by the caller before each redraw: today's reports show
     * their time only.
     */
    private String stringNowDate;

    public HistoryMinuteReportAdapter(Context context, List<BeanGetHistoryReport.Maps> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_history_minute_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String time = list.get(position).getMinuteTime();
        // For a time that starts with the stored date, substring(11) drops the first 11
        // characters: the date and the space after it. What remains is the clock part, such as
        // 08:15:00. Other days keep the full text, and two spaces separate the time from the rate.
        holder.tvType.setText((time.startsWith(stringNowDate) ? time.substring(11) : time) + "  "
                + list.get(position).getRateValue() + " " + context.getString(R.string.times_per_minute));
        // Visibility is set on every bind, including GONE, so a recycled holder that showed the
        // logo loses it on any other row.
        holder.ivLogo.setVisibility(position == theBiggestLogo ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnClickItemListener(holder, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Uses the device's current date, so the shortening rule changes only when this is called
     * again.
     */
    public void setStringNowDate() {
        stringNowDate = DateUtil.getDateFormat(new Date());
    }

    public void setTheBiggestLogo(int theBiggestLogo) {
        this.theBiggestLogo = theBiggestLogo;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvType;
        ImageView ivLogo;

        public Holder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_item_history_minute_report_type);
            ivLogo = itemView.findViewById(R.id.iv_item_history_minute_report_logo);
        }
    }
}
