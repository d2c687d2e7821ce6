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

import java.util.List;

/**
 * Last night compared with the usual: one row per Bean with its icon and a sentence picked by
 * type (0 fall asleep, 1 get up, 2 total sleep, 3 deep sleep) and by the sign of minute, e.g.
 * type 0 and 15 "later", type 2 and -20 "less", 0 "as usual".
 */
public class SleepDetailsAdapter extends RecyclerView.Adapter<SleepDetailsAdapter.Holder> {
    private Context context;
    private List<Bean> list;

    public SleepDetailsAdapter(Context context, List<Bean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sleep_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Bean bean = list.get(position);
        holder.ivImg.setImageResource(bean.getImg());
        int minute = bean.getMinute();
        int array = minute > 0 ? R.array.adapters_sleep_details_more : minute < 0 ? R.array.adapters_sleep_details_less : R.array.adapters_sleep_details_same;
        holder.tvText.setText(String.format(context.getResources().getStringArray(array)[bean.getType()], Math.abs(minute)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvText;

        public Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_item_sleep_details);
            tvText = itemView.findViewById(R.id.tv_item_sleep_details);
        }
    }

    /**
     * img is a drawable id; minute is the difference from the usual in minutes.
     */
    public static class Bean {
        private int img;
        private int minute;
        private int type;

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
