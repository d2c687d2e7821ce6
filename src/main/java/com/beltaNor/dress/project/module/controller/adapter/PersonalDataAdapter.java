/*
 * Shows a profile list where each row has a title and a value, and the row's position decides how
 * the value is drawn. Row 0 loads an avatar image with Glide, row 1 has a clickable value text,
 * row 2 maps a numeric code through ConstField.sex, and rows 3 to 5 show plain text. The holder's
 * views come from ButterKnife when the holder is built. Two listeners are set from outside: one
 * for the row 1 value text and one for any whole row. Both are read when a click happens, so they
 * can be set after binding.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.ConstField;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PersonalDataAdapter extends RecyclerView.Adapter<PersonalDataAdapter.MineAddModuleAdapterHolder> {
    private Context context;

    /**
     * Backing list, used as given; getItemCount and the position-based switch both read it
     * directly.
     */
    private List<BeanPersonalData> beanImgTexts;
    /**
     * TextView点击事件
     */
    private OnItemClickListener onItemTextViewClickListener;

    public PersonalDataAdapter(Context context, List<BeanPersonalData> beanImgTexts) {
        this.context = context;
        this.beanImgTexts = beanImgTexts;
    }

    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, which RecyclerView does itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_personal, parent, false);

        return new MineAddModuleAdapterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MineAddModuleAdapterHolder holder, final int position) {
        final BeanPersonalData data = beanImgTexts.get(position);

        holder.itemTvPersonalTitle.setText(data.getName());

        // Recycled holders keep the state of their last row, so visibility and the value click
        // listener are reset here before the switch sets them for this position.
        holder.itemIvPersonalValue.setVisibility(View.GONE);
        holder.itemTvPersonalValue.setVisibility(View.VISIBLE);
        holder.itemEtPersonalValueInputType.setVisibility(View.GONE);
        holder.itemTvPersonalValue.setOnClickListener(null);


        // Row kind is chosen by adapter position, not by any field of the data, so the list must
        // keep this exact order for rows to show correctly.
        switch (position) {
            case 0:
                // A null or empty value means no avatar URL, so the local camera drawable is
                // loaded instead; both paths fall back to the test avatar while loading and on
                // error.
                if (data.getValue() != null && !data.getValue().equals("")) {
                    //加载网络图片
                    Glide.with(context).load(data.getValue()).placeholder(R.mipmap.ic_test_avatar).error(R.mipmap.ic_test_avatar).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.itemIvPersonalValue);
                } else {
                    //加载本地图片
                    Glide.with(context).load(ContextCompat.getDrawable(context, R.mipmap.icon_camera)).placeholder(R.mipmap.ic_test_avatar).error(R.mipmap.ic_test_avatar).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.itemIvPersonalValue);
                }
                // Only the avatar row swaps the text value for the image view.
                holder.itemIvPersonalValue.setVisibility(View.VISIBLE);
                holder.itemTvPersonalValue.setVisibility(View.GONE);
                break;
            case 1:
                holder.itemTvPersonalValue.setText(data.getValue());
                // The holder, not the clicked view, is passed as the first argument, so listeners
                // must cast it to MineAddModuleAdapterHolder.
                holder.itemTvPersonalValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemTextViewClickListener != null) {
                            onItemTextViewClickListener.OnClickItemListener(holder, position);
                        }
                    }
                });
                break;
            case 2:
                // The value is parsed as an integer code before lookup, so a non-numeric string
                // throws NumberFormatException here.
                holder.itemTvPersonalValue.setText(ConstField.sex.getSex(Integer.valueOf(data.getValue())));
                break;
            case 3:
                holder.itemTvPersonalValue.setText(data.getValue());
                break;
            case 4:
                holder.itemTvPersonalValue.setText(data.getValue());
                break;
            case 5:
                holder.itemTvPersonalValue.setText(data.getValue());
                break;
            // Positions past 5 keep only the title and an empty-looking value text, whatever text
            // the recycled holder last had.
            default:
                break;
        }
        // Every row gets this listener, including row 1, whose value text has its own separate
        // listener.
        holder.itemPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClickItemListener(holder, position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return beanImgTexts.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemTextViewClickListener(OnItemClickListener onItemTextViewClickListener) {
        this.onItemTextViewClickListener = onItemTextViewClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row holder whose public fields are filled by ButterKnife in the constructor; the comments on
     * each field name its role in the row.
     */
    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_personal_title)//标题
        public TextView itemTvPersonalTitle;

        @BindView(R.id.item_iv_personal_value)//头像
        public CircleImageView itemIvPersonalValue;

        @BindView(R.id.item_tv_personal_value)//数据
        public TextView itemTvPersonalValue;

        @BindView(R.id.item_personal)//该Item
        public LinearLayout itemPersonal;

        @BindView(R.id.item_et_personal_value_inputType)//数据-输入框
        public EditText itemEtPersonalValueInputType;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
