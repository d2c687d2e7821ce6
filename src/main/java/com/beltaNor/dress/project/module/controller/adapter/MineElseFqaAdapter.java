/*
 * Lists the other questions, with one title row per OtherProblemListBean and taps passed on to a
 * listener. The holder binds its two views through ButterKnife. onBindViewHolder sets the title
 * from getOtherName and hooks the item_personal container, so that a tap hands the holder and the
 * bound position to the listener set through setOnItemClickListener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getHelpCenterList.BeanGetHelpCenterList;

import java.util.List;

public class MineElseFqaAdapter extends RecyclerView.Adapter<MineElseFqaAdapter.MineAddModuleAdapterHolder>{

    private Context context;
    /**
     * Read directly by getItemCount and on each bind; index n is row n.
     */
    private List<BeanGetHelpCenterList.OtherProblemListBean> stringList;

    public MineElseFqaAdapter(Context context,  List<BeanGetHelpCenterList.OtherProblemListBean> stringList){
        this.context = context;
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_else_fqa,parent,false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineAddModuleAdapterHolder holder, final int position) {

        holder.itemTvMineElseFqaTitle.setText(stringList.get(position).getOtherName());

        // The tap handler reads the listener field when tapped, so setting it after binding still
        // takes effect.
        holder.itemPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.OnClickItemListener(holder,position);
                }
            }
        });

    }

    //自定义接口第二步 set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null stops forwarding, since the handler checks for null.
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    //自定义接口第一步
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class MineAddModuleAdapterHolder extends RecyclerView .ViewHolder {

        @BindView(R.id.item_tv_mine_else_fqa_title)
        TextView itemTvMineElseFqaTitle;

        @BindView(R.id.item_personal)
        LinearLayout itemPersonal;


        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);

            // Fills the two @BindView fields through
            // MineElseFqaAdapter$MineAddModuleAdapterHolder_ViewBinding. They are null before this
            // call.
            ButterKnife.bind(this,itemView);

        }
    }
}
