package com.beltaNor.dress.project.module.controller.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.list.BeanList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Sleep segments of one night, each with its start and end time ("yyyy-MM-dd HH:mm:ss"). Tapping
 * a time picks a new hour and minute in place; the date part is kept, or taken from date for a
 * segment without a time. getAmendInde tells which rows now differ from the loaded history.
 */
public class SleepAmendAdapter extends RecyclerView.Adapter<SleepAmendAdapter.Holder> {
    private Context context;
    private List<BeanList> list;
    private String date;
    private List<BeanList> history;

    public SleepAmendAdapter(Context context, List<BeanList> list, String date) {
        this.context = context;
        this.list = list;
        this.date = date;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sleep_amend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanList bean = list.get(position);
        holder.tvBegin.setText(hourMinute(bean.getBeginDateTime()));
        holder.tvEnd.setText(hourMinute(bean.getEndDateTime()));
        holder.tvBegin.setOnClickListener(v -> pick(bean.getBeginDateTime(), time -> bean.setBeginDateTime(time)));
        holder.tvEnd.setOnClickListener(v -> pick(bean.getEndDateTime(), time -> bean.setEndDateTime(time)));
    }

    private String hourMinute(String dateTime) {
        return dateTime == null ? "--:--" : dateTime.substring(11, 16);
    }

    private void pick(String dateTime, Picked picked) {
        String time = dateTime == null ? date + " 00:00:00" : dateTime;
        new TimePickerDialog(context, (view, hour, minute) -> {
            picked.picked(setTime(time, hour, minute));
            notifyDataSetChanged();
        }, Integer.parseInt(time.substring(11, 13)), Integer.parseInt(time.substring(14, 16)), true).show();
    }

    /**
     * Replaces the hour and minute of a "yyyy-MM-dd HH:mm:ss" time.
     */
    private static String setTime(String dateTime, int hour, int minute) {
        return dateTime.substring(0, 11) + String.format(Locale.US, "%02d:%02d", hour, minute) + dateTime.substring(16);
    }

    /**
     * The rows as loaded, kept apart from the rows being edited.
     */
    public void setHistory(List<BeanList> history) {
        this.history = history;
    }

    /**
     * Positions of the rows whose start or end differs from history. A row history lacks counts
     * as amended once it has a time.
     */
    public List<Integer> getAmendInde() {
        List<Integer> amend = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BeanList old = history != null && i < history.size() ? history.get(i) : new BeanList();
            if (!Objects.equals(old.getBeginDateTime(), list.get(i).getBeginDateTime())
                    || !Objects.equals(old.getEndDateTime(), list.get(i).getEndDateTime())) {
                amend.add(i);
            }
        }
        return amend;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private interface Picked {
        void picked(String time);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvBegin;
        TextView tvEnd;

        public Holder(View itemView) {
            super(itemView);
            tvBegin = itemView.findViewById(R.id.tv_item_sleep_amend_begin);
            tvEnd = itemView.findViewById(R.id.tv_item_sleep_amend_end);
        }
    }
}
