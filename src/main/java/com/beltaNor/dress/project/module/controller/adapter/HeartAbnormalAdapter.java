/*
 * Binds each abnormal-kind name to a text cell. The cell is white text on the theme colour when
 * its position equals type, and dark text on light grey otherwise. type is only read at bind time.
 * A tap passes the holder and its current position to the listener and does not change type
 * itself.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.BeanAllAbnormal;

import java.util.List;

/**
 * Picker of all abnormal ECG kinds by name. The kind at index type is drawn chosen; a tap only
 * tells the listener, which sets type.
 */
public class HeartAbnormalAdapter extends RecyclerView.Adapter<HeartAbnormalAdapter.Holder> {
    private Context context;
    private List<BeanAllAbnormal.DataBean> list;
    private OnItemClickListener listener;
    /**
     * Starts at 0, the kind whose text is shown first.
     */
    private int type = 0;

    public HeartAbnormalAdapter(Context context, List<BeanAllAbnormal.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_heart_abnormal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvName.setText(list.get(position).getAbnName());
        // Both colours are set on every bind because holders are recycled; a cell drawn as chosen
        // would otherwise keep white text after being rebound to another kind.
        boolean chosen = position == type;
        holder.tvName.setTextColor(ContextCompat.getColor(context, chosen ? R.color.white : R.color.color_3d3d3d));
        holder.tvName.setBackgroundColor(ContextCompat.getColor(context, chosen ? R.color.theme_color : R.color.color_f2f2f2));
        // The position is read when the cell is tapped, not taken from position, because rows may
        // move after binding. getAdapterPosition returns -1 (NO_POSITION) once the holder is no
        // longer bound.
        holder.tvName.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnClickItemListener(holder, holder.getAdapterPosition());
            }
        });
    }

    public int getType() {
        return type;
    }

    /**
     * This only stores the value. After setType(2), row 2 turns chosen on its next bind, and the
     * previously chosen row keeps its colours until it is rebound too.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_heart_abnormal);
        }
    }
}
