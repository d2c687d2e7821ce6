/*
 * Lists behavior records, each with an icon and name taken from the label list by the record's tag
 * type. A row also shows its description or a gray placeholder, and a start to stop time built
 * from the hour and minute values. A date header appears on the first row and wherever a row's
 * date part differs from the row before, so records should arrive grouped by date. Rows are bound
 * straight from the given list, and clicks on a row report the clicked view and its position to an
 * optional listener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;
import com.beltaNor.dress.project.module.controller.beanUtil.BehaviorLabelUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.locale.LocaleUtils;

import java.util.List;

/**
 * 行为记录列表适配器
 */
public class RecordBehaviorListAdapter extends RecyclerView.Adapter<RecordBehaviorListAdapter.ViewHolder> {

    /**
     * Records in display order; header logic compares each record only with the one just before
     * it.
     */
    private List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> mapBeanList;
    private Context context;

    /**
     * Both start empty and are filled only by setStringNowDate.
     */
    private String stringNowDate = "";
    private String stringYesterDay = "";

    public RecordBehaviorListAdapter(Context context, List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> mapBeanList) {
        this.context = context;
        this.mapBeanList = mapBeanList;
        // The label list comes from BehaviorLabelUtils and is indexed by tag type in
        // onBindViewHolder.
        behaviorLabels = new BehaviorLabelUtils().getMap();
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getStringNowDate() {
        return stringNowDate;
    }

    /**
     * Reads today and yesterday from DateUtil at call time, so call it again if the list is shown
     * across midnight.
     */
    public void setStringNowDate() {
        this.stringNowDate = DateUtil.getToday();
        this.stringYesterDay = DateUtil.getYesterday();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_behavior_list, parent, false);
        return new ViewHolder(itemView);
    }

    List<BehaviorLabel> behaviorLabels;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean behaviorTagRespsBean = mapBeanList.get(position);

        // The tag type is used as a list index, so it must be within 0 to size minus 1 or get
        // throws IndexOutOfBoundsException.
        BehaviorLabel behaviorLabel = behaviorLabels.get(behaviorTagRespsBean.getTagType());

        holder.ivItemRecordBehaviorList.setImageDrawable(ContextCompat.getDrawable(context, behaviorLabel.getImgNoBackground()));

        Boolean isShowHeader = false;
        // The start time is split at its first space: sTow takes the date part, and sThree takes
        // the space plus the next five characters.
        String sTime = mapBeanList.get(position).getTagStartTime();
        String sTow = "";
        String sThree = "";
        // If there is no space, indexOf is -1 and substring throws; the exception is swallowed and
        // sTow stays empty.
        try {
            sTow = sTime.substring(0, sTime.indexOf(" "));
            sThree = sTime.substring(sTime.indexOf(" "));
            sThree = sThree.substring(0, 6);
        } catch (Exception e) {
        }

        // 首项或与上一项日期不同时显示日期标题
        if (position == 0) {
            isShowHeader = true;
        } else if (!sTow.equals("")) {
            // Takes the previous record's text up to its first space and compares it with this
            // row's date part.
            if (!mapBeanList.get(position - 1).getTagStartTime().substring(0, mapBeanList.get(position - 1).getTagStartTime().indexOf(" ")).equals(sTow)) {
                isShowHeader = true;
            }
        }

        if (isShowHeader) {
            String sTime1 = sTow;
            // The date part is split on "-"; the third piece becomes the day and the second the
            // month, and Integer.valueOf drops leading zeros, so "09" becomes 9 before LocaleUtils
            // formats the month and day.
            String sTime2 = sTime1.split("-")[2];
            String sTime3 = sTime1.split("-")[1];
            sTow = Integer.valueOf(sTime3) + "-" + Integer.valueOf(sTime2);
            holder.tvItemRecordBehaviorListTitle.setText(LocaleUtils.getDateMonth(sTow));
            holder.tvItemRecordBehaviorListTitle.setVisibility(View.VISIBLE);
        } else {
            // The header is hidden explicitly because recycled holders may still show one from an
            // earlier row.
            holder.tvItemRecordBehaviorListTitle.setVisibility(View.GONE);
        }

        holder.tvItemRecordBehaviorListName.setText(behaviorLabel.getName());

        // An empty description shows the do_not_describe string in the gray color; both branches
        // set the color so recycled rows do not keep the wrong one.
        if (behaviorTagRespsBean.getTagDescr().equals("")) {
            holder.tvItemRecordBehaviorListText.setText(context.getString(R.string.do_not_describe));
            holder.tvItemRecordBehaviorListText.setTextColor(context.getResources().getColor(R.color.color_DEDEDE));
        } else {
            holder.tvItemRecordBehaviorListText.setText(behaviorTagRespsBean.getTagDescr());
            holder.tvItemRecordBehaviorListText.setTextColor(context.getResources().getColor(R.color.color_171717));
        }

        // Index 0 is the hour and index 1 the minute of each parsed time, so the text reads start
        // hour:minute - stop hour:minute, and seconds are dropped.
        int[] timeStart = DateUtil.getHourMinuteSecondFromDate(DateUtil.getDateByDateTimeFormat(behaviorTagRespsBean.getTagStartTime()));
        int[] timeStop = DateUtil.getHourMinuteSecondFromDate(DateUtil.getDateByDateTimeFormat(behaviorTagRespsBean.getTagStopTime()));
        StringBuilder time = new StringBuilder();
        time.append(DateUtil.zeroize(timeStart[0], 10))
                .append(":")
                .append(DateUtil.zeroize(timeStart[1], 10))
                .append(" - ")
                .append(DateUtil.zeroize(timeStop[0], 10))
                .append(":")
                .append(DateUtil.zeroize(timeStop[1], 10));
        holder.tvItemRecordBehaviorListTime.setText(time.toString());

        // The position is captured at bind time, and the listener field is read when the click
        // happens, so a listener set later still receives clicks.
        holder.ItemRecordBehaviorList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClickItemListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_record_behavior_list_title)
        TextView tvItemRecordBehaviorListTitle;

        @BindView(R.id.iv_item_record_behavior_list)
        ImageView ivItemRecordBehaviorList;

        @BindView(R.id.tv_item_record_behavior_list_name)
        TextView tvItemRecordBehaviorListName;

        @BindView(R.id.tv_item_record_behavior_list_text)
        TextView tvItemRecordBehaviorListText;

        @BindView(R.id.tv_item_record_behavior_list_time)
        TextView tvItemRecordBehaviorListTime;

        @BindView(R.id.item_record_behavior_list)
        LinearLayout ItemRecordBehaviorList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
