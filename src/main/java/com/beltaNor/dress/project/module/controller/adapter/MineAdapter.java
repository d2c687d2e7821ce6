/*
 * Lists item_mine rows, each showing an icon and a label taken from a BeanImgText.
 * onCreateViewHolder inflates the row, and the holder finds its views with findViewById.
 * onBindViewHolder sets the drawable and name, forwards row taps with the holder and position to
 * the listener set through setOnItemClickListener, and hides the divider under the last row.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.BeanImgText;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineAddModuleAdapterHolder>{

    private Context context;
    /**
     * Read by position on every bind, so the order of this list is the order on screen.
     */
    private List<BeanImgText> beanImgTexts;

    public MineAdapter(Context context,  List<BeanImgText> beanImgTexts){
        this.context = context;
        this.beanImgTexts = beanImgTexts;
    }

    @NonNull
    @Override
    public MineAdapter.MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_mine,parent,false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineAdapter.MineAddModuleAdapterHolder holder, final int position) {

        BeanImgText beanImgText = beanImgTexts.get(position);

        // getImg is used as a drawable resource id. ContextCompat resolves it against the context
        // given at construction, so it has to be a valid id there.
        holder.itemIvMineTitle.setImageDrawable(ContextCompat.getDrawable(context,beanImgText.getImg()));
        holder.itemTvMineTitle.setText(beanImgText.getName());


        // The row container takes the tap. The handler passes the holder and bound position to
        // whatever listener is set at the moment of the tap.
        holder.itemMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.OnClickItemListener(holder,position);
                }
            }
        });

        // Only the final row drops its divider. Setting VISIBLE in the other branch matters
        // because a recycled holder may last have shown the final row.
        if (position == beanImgTexts.size()-1){
            holder.mineLine.setVisibility(View.GONE);
        } else {
            holder.mineLine.setVisibility(View.VISIBLE);
        }

    }

    //自定义接口第二步 set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // This can be called before or after rows are bound, because each click handler reads this
        // field only when a tap occurs.
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    //自定义接口第一步
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return beanImgTexts.size();
    }



    /**
     * Views are found directly rather than through ButterKnife. So if an id is missing from
     * item_mine, its field is left null instead of failing when the holder is built.
     */
    public class MineAddModuleAdapterHolder extends RecyclerView .ViewHolder {

        ImageView itemIvMineTitle;
        TextView itemTvMineTitle;
        ImageView itemIvMinePointer;
        LinearLayout itemMine;
        View mineLine;


        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);

            itemIvMineTitle = itemView.findViewById(R.id.item_iv_mine_title);
            itemTvMineTitle = itemView.findViewById(R.id.item_tv_mine_title);
            itemIvMinePointer = itemView.findViewById(R.id.item_iv_mine_pointer);
            itemMine = itemView.findViewById(R.id.item_mine);
            mineLine = itemView.findViewById(R.id.mine_line);

        }
    }
}
