/*
 * Lists ECG abnormality texts in a RecyclerView, one row per string, showing the row's 1-based
 * number beside its text. The holder's two text views are filled by ButterKnife in the holder
 * constructor.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;

import java.util.List;

public class EcgAbnormalAdapter extends RecyclerView.Adapter<EcgAbnormalAdapter.MineAddModuleAdapterHolder> {
    private Context context;
    private List<String> stringList;
    private OnItemClickListener onItemClickListener;

    public EcgAbnormalAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ecg_abnormal, parent, false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final MineAddModuleAdapterHolder holder, final int position) {
        String ecgAbnormal = stringList.get(position);
        // The shown number is 1-based: the first string, at position 0, is labelled "1".
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvText.setText(ecgAbnormal);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MineAddModuleAdapterHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_text)
        TextView tvText;

        /**
         * ButterKnife.bind fills tvNumber and tvText through the matching _ViewBinding class, so
         * those fields must stay non-private.
         */
        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            //初始化ButterKnife
            ButterKnife.bind(this, itemView);
        }
    }
}
