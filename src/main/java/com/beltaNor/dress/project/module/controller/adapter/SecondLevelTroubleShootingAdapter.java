package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;

import java.util.List;

/**
 * Numbered troubleshooting steps on the ECG screen, each a title and its text.
 */
public class SecondLevelTroubleShootingAdapter extends RecyclerView.Adapter<SecondLevelTroubleShootingAdapter.Holder> {
    private Context context;
    private List<SecondLevelTroubleShooting> list;

    public SecondLevelTroubleShootingAdapter(Context context, List<SecondLevelTroubleShooting> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_second_level_trouble_shooting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvTitle.setText((position + 1) + ". " + list.get(position).getTitle());
        holder.tvText.setText(list.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvText;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_second_level_trouble_shooting_title);
            tvText = itemView.findViewById(R.id.tv_item_second_level_trouble_shooting_text);
        }
    }

    public static class SecondLevelTroubleShooting {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
