/*
 * Shows a list of month entries as selectable calendar items and remembers one selected position.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views and can widen the row.
 * onBindViewHolder turns each entry into a month name and marks the selected row. A click on a row
 * stores its position, redraws every row and then tells the optional listener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

import java.util.Arrays;
import java.util.List;

public class RecordBehaviorListCalendarAdapter extends RecyclerView.Adapter<RecordBehaviorListCalendarAdapter.ViewHolder> {

    private Context context;
    /**
     * Index of the selected row; -1 matches no position, so no row starts highlighted.
     */
    private int type = -1;
    private OnItemClickListener listener;
    /**
     * Each entry must parse as an integer n such that n-1 is a valid index into the month_type
     * array; for example, "3" shows element 2.
     */
    private List<String> mapBeanList;

    // item width; 0 keeps the width from the layout
    float width;

    public RecordBehaviorListCalendarAdapter(Context context, List<String> mBuddyListBeans) {
        this.context = context;
        this.mapBeanList = mBuddyListBeans;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecordBehaviorListCalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_behavior_list_calendar, parent, false);
        return new ViewHolder(view);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }


    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selected row shows the circle behind white text, and every other row hides the
        // circle and uses the dark text color.
        if (type == position) {
            holder.cvItemRecordBehaviorListCalendar.setVisibility(View.VISIBLE);
            holder.tvItemRecordBehaviorListCalendar.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.cvItemRecordBehaviorListCalendar.setVisibility(View.GONE);
            holder.tvItemRecordBehaviorListCalendar.setTextColor(context.getResources().getColor(R.color.color_171717));
        }
        // A non-numeric entry throws NumberFormatException, and "0" gives index -1, which throws
        // IndexOutOfBoundsException.
        holder.tvItemRecordBehaviorListCalendar.setText(
                Arrays.asList(context.getResources().getStringArray(R.array.month_type)).get(
                        Integer.valueOf(mapBeanList.get(position))-1));
        // The click handler keeps the position it had at bind time, so the row must be bound again
        // to report a new position.
        holder.itemRecordBehaviorListCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = position;
                // Redrawing every row lets the previously selected row lose its circle and white
                // text.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnClickItemListener(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_item_record_behavior_list_calendar)
        CircleView cvItemRecordBehaviorListCalendar;
        @BindView(R.id.tv_item_record_behavior_list_calendar)
        TextView tvItemRecordBehaviorListCalendar;
        @BindView(R.id.item_record_behavior_list_calendar)
        RelativeLayout itemRecordBehaviorListCalendar;

        public ViewHolder(View view) {
            super(view);
            //绑定初始化，不添加该语句view 会为空
            ButterKnife.bind(this, view);

            // width is read from the adapter when the holder is created, so setWidth affects only
            // rows created after the call. The layout params exist because the row was inflated
            // against parent. The cast truncates, so 120.7f becomes 120.
            if (width != 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (int) width;
            }
        }
    }
}
