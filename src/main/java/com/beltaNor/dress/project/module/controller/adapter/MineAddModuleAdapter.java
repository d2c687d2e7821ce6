/*
 * Shows added modules in item_mine_add_module rows, each with a label, a status line and an update
 * icon taken from a BeanMineAddModule. The label is the title, or the name when the title is
 * empty. The state and vol choose the status text and its colour. The update icon appears only
 * when OTA data with a URL is present. The holder uses plain findViewById, and a row tap goes to
 * the listener set through setOnItemClickListener, along with the holder and the bound position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.controller.bean.BeanMineAddModule;

import java.util.List;

public class MineAddModuleAdapter extends RecyclerView.Adapter<MineAddModuleAdapter.MineAddModuleAdapterHolder>{

    private Context context;
    /**
     * Module beans in display order; row n reads element n.
     */
    private List<BeanMineAddModule> integerList;

    public MineAddModuleAdapter(Context context,  List<BeanMineAddModule> integerList){
        this.integerList = integerList;
        this.context = context;
    }

    @NonNull
    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_add_module,parent,false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineAddModuleAdapterHolder holder, final int position) {

        BeanMineAddModule beanMineAddModule = integerList.get(position);

        // A null or empty title falls back to getName, so a module without a title still gets a
        // label.
        if (beanMineAddModule.getTitle() == null || beanMineAddModule.getTitle().equals(""))
            holder.itemMineTvModuleName.setText(beanMineAddModule.getName());
        else
            holder.itemMineTvModuleName.setText(beanMineAddModule.getTitle());
        // Any state other than 2 shows the text CompareConstant maps from that state, in the dark
        // colour, and always hides the update icon.
        if (beanMineAddModule.getState() != 2) {
            holder.itemMineTvState.setText(CompareConstant.getInstance().getBluetoothStatus(beanMineAddModule.getState()));
            holder.itemMineTvState.setTextColor(context.getResources().getColor(R.color.color_171717));
            holder.itemMineIvUpdate.setVisibility(View.GONE);
        } else {
            // With state 2, a vol of -1 is shown the same way as the other states: the mapped
            // state text in the dark colour.
            if (beanMineAddModule.getVol() == -1) {
                holder.itemMineTvState.setText(CompareConstant.getInstance().getBluetoothStatus(beanMineAddModule.getState()));
                holder.itemMineTvState.setTextColor(context.getResources().getColor(R.color.color_171717));
            } else {
                // Otherwise the dump_energy string is followed by the number and a percent sign,
                // in green. For vol 80 the text ends in "80%".
                holder.itemMineTvState.setText(context.getString(R.string.dump_energy)  + beanMineAddModule.getVol() + "%");
                holder.itemMineTvState.setTextColor(context.getResources().getColor(R.color.color_1fc675));
            }
            // The icon shows only if both the OTA bean and its URL are non-null. Setting GONE
            // otherwise clears what a recycled row may have left.
            if (beanMineAddModule.getBeanOta() != null && beanMineAddModule.getBeanOta().getUrl() != null)
                holder.itemMineIvUpdate.setVisibility(View.VISIBLE);
            else
                holder.itemMineIvUpdate.setVisibility(View.GONE);

        }

        // Uses the position captured at bind time. The listener field is read only when the tap
        // happens, so a listener set later still receives taps.
        holder.itemMine.setOnClickListener(new View.OnClickListener() {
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
        // Passing null turns tap forwarding off, since each handler checks for null first.
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    //自定义接口第一步
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return integerList.size();
    }



    /**
     * findViewById returns null for an id that is not in the layout, so every field here depends
     * on item_mine_add_module containing that id.
     */
    public class MineAddModuleAdapterHolder extends RecyclerView .ViewHolder {

        TextView itemMineTvModuleName;
        TextView itemMineTvState;
        LinearLayout itemMine;
        ImageView itemMineIvUpdate;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);

            itemMineTvModuleName = itemView.findViewById(R.id.item_mine_tv_module_name);
            itemMineTvState = itemView.findViewById(R.id.item_mine_tv_state);
            itemMine = itemView.findViewById(R.id.item_mine);
            itemMineIvUpdate = itemView.findViewById(R.id.item_mine_iv_update);

        }
    }
}
