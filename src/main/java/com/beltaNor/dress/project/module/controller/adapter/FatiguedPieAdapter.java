/*
 * Shows a list of BeanImgText entries as item_fatigue_pie rows, each a coloured CircleView with a
 * title and a percentage value. onCreateViewHolder inflates a row, and its holder binds the views
 * through ButterKnife. onBindViewHolder then copies the entry at the row's position into those
 * views. The list is held by reference, so the row count and contents follow whatever the caller's
 * list holds when RecyclerView next asks.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.BeanImgText;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

import java.util.List;

public class FatiguedPieAdapter extends RecyclerView.Adapter<FatiguedPieAdapter.MineAddModuleAdapterHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<BeanImgText> beanImgTexts;

    public FatiguedPieAdapter(Context context, List<BeanImgText> beanImgTexts) {
        this.context = context;
        this.beanImgTexts = beanImgTexts;
    }

    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fatigue_pie, parent, false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(MineAddModuleAdapterHolder holder, int position) {
        BeanImgText beanImgText = beanImgTexts.get(position);
        holder.itemCvFatiguePie.setColor(beanImgText.getImg());
        // getImgNo is shown with a percent sign appended, so a value of 35 reads as "35%".
        holder.itemTvFatiguePieValue.setText(beanImgText.getImgNo() + "%");
        holder.itemTvFatiguePieTitle.setText(beanImgText.getName());
    }

    @Override
    public int getItemCount() {
        return beanImgTexts.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cv_fatigue_pie)
        CircleView itemCvFatiguePie;
        @BindView(R.id.item_tv_fatigue_pie_title)
        TextView itemTvFatiguePieTitle;
        @BindView(R.id.item_tv_fatigue_pie_value)
        TextView itemTvFatiguePieValue;
        @BindView(R.id.item_mine)
        LinearLayout itemMine;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching binding class, so
            // every listed id must exist in the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
