/*
 * For each abnormal kind, looks up its colour in AbnormalColourUtils, paints the swatch with it,
 * and shows the kind's name and count. A tap on the cell reports the position it holds at that
 * moment.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.AbnormalColourUtils;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;

import java.util.List;

/**
 * Grid cells of the day's abnormal ECG kinds: the kind's colour, its name and how often it was
 * found. A tap reports the cell's position.
 */
public class EcgAbnormalHeartRateAdapter extends RecyclerView.Adapter<EcgAbnormalHeartRateAdapter.Holder> {
    private Context context;
    private List<BeanGetRealAbnormal.AbnormalDayListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * A single colour table serves every bound cell.
     */
    private AbnormalColourUtils colourUtils = new AbnormalColourUtils();

    public EcgAbnormalHeartRateAdapter(Context context, List<BeanGetRealAbnormal.AbnormalDayListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ecg_abnormal_heart_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanGetRealAbnormal.AbnormalDayListBean bean = list.get(position);
        // Kinds missing from the colour table fall back to the theme colour.
        String colour = colourUtils.getColour(bean.getAbnormalType());
        // A non-null colour string must be a format that Color.parseColor accepts; otherwise
        // binding throws IllegalArgumentException.
        holder.vColour.setBackgroundColor(colour == null ? ContextCompat.getColor(context, R.color.theme_color) : Color.parseColor(colour));
        holder.tvName.setText(bean.getAbnormalName());
        // String.valueOf turns the count into text; TextView.setText given a bare int would treat
        // it as a string resource id.
        holder.tvNumber.setText(String.valueOf(bean.getAbnormalNumber()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not when the cell is bound, so it
                // follows later moves of the cell.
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
        View vColour;
        TextView tvName;
        TextView tvNumber;

        public Holder(View itemView) {
            super(itemView);
            vColour = itemView.findViewById(R.id.v_item_ecg_abnormal_heart_rate_colour);
            tvName = itemView.findViewById(R.id.tv_item_ecg_abnormal_heart_rate_name);
            tvNumber = itemView.findViewById(R.id.tv_item_ecg_abnormal_heart_rate_number);
        }
    }
}
