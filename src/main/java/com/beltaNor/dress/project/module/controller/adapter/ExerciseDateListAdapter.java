/*
 * Shows one row per date group: the date above a nested list whose adapter is rebuilt on every
 * bind. Clicks from the inner list are forwarded with the group's position and the record's
 * position.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;

import java.util.List;

/**
 * Exercise records grouped by date: each row is a group's date over its records, which an
 * ItemExerciseDateListAdapter shows. A tap on a record reports the group and record positions.
 */
public class ExerciseDateListAdapter extends RecyclerView.Adapter<ExerciseDateListAdapter.Holder> {
    private Context context;
    private List<BeanGetMotionList.MotionListsBean> list;
    private OnItemClickListener onItemClickListener;

    public ExerciseDateListAdapter(Context context, List<BeanGetMotionList.MotionListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_exercise_date_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanGetMotionList.MotionListsBean bean = list.get(position);
        holder.tvDate.setText(bean.getDateTime());
        // Built new on each bind from this row's position and records, so a recycled holder never
        // keeps the previous group's records.
        ItemExerciseDateListAdapter adapter = new ItemExerciseDateListAdapter(context, position, bean.getMotionListResp());
        adapter.setOnItemClickListener((v, keyPosition, childPosition) -> {
            // The field is read at click time, so a listener set after binding is still reached.
            if (onItemClickListener != null) {
                onItemClickListener.OnClickItemListener(v, keyPosition, childPosition);
            }
        });
        holder.rvItem.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDate;
        RecyclerView rvItem;

        public Holder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_item_exercise_date_list_date);
            rvItem = itemView.findViewById(R.id.rv_item_exercise_date_list);
            // The inner layout manager is set once per holder, while the inner adapter changes on
            // every bind.
            rvItem.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public interface OnItemClickListener {
        /**
         * This three-argument type shadows, inside this class, the same-named listener type used
         * elsewhere in the package.
         */
        void OnClickItemListener(Object obj, int groupPosition, int childPosition);
    }
}
