/*
 * Shows message-center entries in a RecyclerView, with one item_message_center row for each
 * RowsBean in the list given to the constructor. onCreateViewHolder inflates a row, and the holder
 * binds its views through ButterKnife. onBindViewHolder then fills the date, body text, report
 * area and closing spacer from the bean at that position. Taps on a row go to whichever listener
 * was last set through setOnItemClickListener, along with the holder and the position the row was
 * bound with.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.queryMsgList.BeanQueryMsgList;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MineAddModuleAdapterHolder> {

    private Context context;
    /**
     * This is the caller's own list object, read directly by getItemCount and onBindViewHolder, so
     * it must not be null.
     */
    private List<BeanQueryMsgList.RowsBean> rowsBeans;

    public MessageCenterAdapter(Context context, List<BeanQueryMsgList.RowsBean> rowsBeans){
        this.context = context;
        this.rowsBeans = rowsBeans;
    }

    @NonNull
    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_center,parent,false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineAddModuleAdapterHolder holder, final int position) {

        BeanQueryMsgList.RowsBean rowsBean = rowsBeans.get(position);
        // Dashes become slashes, and a result longer than 16 characters loses its last three. For
        // example, a 19-character time keeps its first 16, while a value of 16 characters or fewer
        // is shown whole.
        String date = rowsBean.getPushTime().replace("-","/");
        if (date.length() > 16)
            date = date.substring(0,date.length()-3);
        holder.tvMessageCenterDate.setText(date);

        holder.tvMessageCenterText.setText(rowsBean.getBody());

        // Only type 1 shows the report area. Both branches set visibility because a recycled
        // holder keeps whatever an earlier row left there.
        if (rowsBean.getType() != 1)
            holder.llMessageCenterReport.setVisibility(View.GONE);
        else
            holder.llMessageCenterReport.setVisibility(View.VISIBLE);

        // The spacer appears only under the last row, which gives the list extra space at its end.
        // With a single item, that row is both first and last, so it shows the spacer.
        if (position == rowsBeans.size()-1)
            holder.interval.setVisibility(View.VISIBLE);
        else
            holder.interval.setVisibility(View.GONE);


        // The handler reads onItemClickListener when the tap happens, not at bind time, and passes
        // the position this row was bound with.
        holder.itemMessageCenter.setOnClickListener(new View.OnClickListener() {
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
        // Passing null stops forwarding, since every row handler checks for null before calling.
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    //自定义接口第一步
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return rowsBeans.size();
    }



    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_message_center_date)
        TextView tvMessageCenterDate;

        @BindView(R.id.tv_message_center_text)
        TextView tvMessageCenterText;

        @BindView(R.id.iv_message_center_report)
        ImageView ivMessageCenterReport;

        @BindView(R.id.ll_message_center_report)
        LinearLayout llMessageCenterReport;

        @BindView(R.id.item_message_center)
        LinearLayout itemMessageCenter;

        @BindView(R.id.interval)
        View interval;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);


            // Fills the @BindView fields above through
            // MessageCenterAdapter$MineAddModuleAdapterHolder_ViewBinding. Those fields are null
            // until this call returns.
            ButterKnife.bind(this,itemView);

        }
    }

}
