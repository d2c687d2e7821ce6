/*
 * Builds one list row per motion record, showing its distance, recovery time, mental stress,
 * physical fatigue, minimum and maximum heart rate, and type icon. onCreateViewHolder inflates the
 * row layout, and the holder's fields are bound to it. onBindViewHolder then writes one record
 * into those views, showing a shared placeholder wherever a numeric value is zero. The list is
 * kept by reference, so the row count always follows its current size. keyPosition is fixed when
 * the adapter is built and is handed back unchanged, together with the row index, to the click
 * listener. That listener can be set or replaced at any time.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;
import java.util.List;

public class ItemExerciseDateListAdapter extends RecyclerView.Adapter<ItemExerciseDateListAdapter.MineAddModuleAdapterHolder> {
    private Context context;
    /**
     * Never changed after construction. It is only passed through to the click listener.
     */
    private int keyPosition = 0;
    private List<BeanGetMotionList.MotionListsBean.MotionListRespBean> motionListRespBeanList;
    private OnItemClickListener onItemClickListener;

    public ItemExerciseDateListAdapter(Context context, int keyPosition, List<BeanGetMotionList.MotionListsBean.MotionListRespBean> motionListRespBeanList) {
        this.context = context;
        this.keyPosition = keyPosition;
        this.motionListRespBeanList = motionListRespBeanList;
    }

    @NonNull
    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_exercise_date_list, viewGroup, false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MineAddModuleAdapterHolder holder, final int position) {
        BeanGetMotionList.MotionListsBean.MotionListRespBean motionListRespBean = motionListRespBeanList.get(position);
        //运动里程
        holder.tvItemItemExerciseDateListKilometre.setText(motionListRespBean.getDistance());
        /**
         * 恢复时间
         */
        if (motionListRespBean.getRecoverTime().equals("0")) {
            // The end time must be text in the form "yyyy/MM/dd HH:mm", for example "2020/01/05
            // 08:30", because it is compared with the current time below.
            Date date = DateUtil.getDateByFormat(motionListRespBean.getEndTime(), "yyyy/MM/dd HH:mm");
            Date endTime = new Date();
            // Milliseconds per minute, 60000.
            long nm = 1000 * 60;
            long diff = endTime.getTime() - date.getTime();
            // Integer division truncates. For example, a record that ended 10 min 59 s ago gives
            // 659000 / 60000 = 10. An end time in the future gives a negative count, which also
            // passes the test below.
            long min = diff / nm;
            //小于10分钟
            if (min <= 10) {
                // A recovery time of "0" within ten minutes of the end is shown as still being
                // calculated. After that it is shown as the placeholder.
                holder.tvItemItemExerciseDateListRecoverTime.setText(context.getString(R.string.calculating));
            } else {
                holder.tvItemItemExerciseDateListRecoverTime.setText(SyConfig.getNull());
            }
        } else {
            holder.tvItemItemExerciseDateListRecoverTime.setText(context.getString(R.string.exercise_recover_time) + " " + motionListRespBean.getRecoverTime());
        }

        /**
         * 运动图标
         */
        int motionType = motionListRespBean.getMotionType();
        // Only types 0, 5 and 6 set an icon. Any other type leaves the image view as it is.
        switch (motionType) {
            /**
             * 户外跑
             */
            case 0:
                holder.ivItemItemExerciseType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_bar_running_outside));
                break;
            /**
             * 步行
             */
            case 5:
                holder.ivItemItemExerciseType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_bar_walking));
                break;
            case 6:
                holder.ivItemItemExerciseType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_bar_cut_it));
                break;
        }
        //心理压力
        if (motionListRespBean.getStress() == 0) {
            // Zero stress means no value. The placeholder is shown and the description is hidden.
            holder.tvItemItemExerciseDateListMentalStress.setText(SyConfig.getNull());
            holder.tvItemItemExerciseDateListMentalStressDescribe.setVisibility(View.GONE);
        } else {
            // Stress and fatigue follow the same steps. getSection turns the value into an index
            // into the list of string arrays. Element [1] of that entry is the label, and the same
            // index chooses the label color through getColor.
            holder.tvItemItemExerciseDateListMentalStress.setText(String.valueOf(motionListRespBean.getStress()));

            List<String[]> mentalList = CompareConstant.getInstance().getMentalStress(context);
            int mPosition = CompareConstant.getInstance().getSection(motionListRespBean.getStress(), mentalList);
            holder.tvItemItemExerciseDateListMentalStressDescribe.setText(mentalList.get(mPosition)[1]);
            holder.tvItemItemExerciseDateListMentalStressDescribe.setTextColor(getColor(mPosition));
            holder.tvItemItemExerciseDateListMentalStressDescribe.setVisibility(View.VISIBLE);
        }
        //身体疲劳
        if (motionListRespBean.getFatigue() == 0) {
            // Zero fatigue is handled like zero stress: the placeholder is shown and the
            // description is hidden.
            holder.tvItemItemExerciseDateListPhysicalFatigue.setText(SyConfig.getNull());
            holder.tvItemItemExerciseDateListPhysicalFatigueDescribe.setVisibility(View.GONE);
        } else {
            holder.tvItemItemExerciseDateListPhysicalFatigue.setText(String.valueOf(motionListRespBean.getFatigue()));
            List<String[]> physicalList = CompareConstant.getInstance().getPhysicalFatigue(context);
            int psPosition = CompareConstant.getInstance().getSection(motionListRespBean.getFatigue(), physicalList);
            holder.tvItemItemExerciseDateListPhysicalFatigueDescribe.setText(physicalList.get(psPosition)[1]);
            holder.tvItemItemExerciseDateListPhysicalFatigueDescribe.setTextColor(getColor(psPosition));
            holder.tvItemItemExerciseDateListPhysicalFatigueDescribe.setVisibility(View.VISIBLE);
        }
        //最低心率
        if (motionListRespBean.getRateMin() == 0) {
            // A heart rate of zero is shown as the placeholder, as is the maximum below.
            holder.tvItemItemExerciseDateListMinHr.setText(SyConfig.getNull());
        } else {
            holder.tvItemItemExerciseDateListMinHr.setText(String.valueOf(motionListRespBean.getRateMin()));
        }
        //最高心率
        if (motionListRespBean.getRateMax() == 0) {
            holder.tvItemItemExerciseDateListMaxHr.setText(SyConfig.getNull());
        } else {
            holder.tvItemItemExerciseDateListMaxHr.setText(String.valueOf(motionListRespBean.getRateMax()));
        }


        // The divider is hidden only under the last row. Both branches set visibility because a
        // recycled holder keeps whatever state it was last given.
        if (position == (motionListRespBeanList.size() - 1)) {
            holder.itemItemExerciseDateListPartition.setVisibility(View.GONE);
        } else {
            holder.itemItemExerciseDateListPartition.setVisibility(View.VISIBLE);
        }

        // A new click handler is set on every bind. It captures the position this bind used, while
        // the listener field is read at click time.
        holder.llItemItemExerciseDateList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.OnClickItemListener(v, keyPosition, position);
                }
            }
        });
    }

    /**
     * Maps a section index to a label color. Indexes 0 to 3 each have their own color. Any other
     * index, for example 5, keeps the starting color, which is the same as index 0.
     */
    private int getColor(int position) {
        int setColor = ContextCompat.getColor(context, R.color.color_1fc675);
        switch (position) {
            case 0:
                setColor = ContextCompat.getColor(context, R.color.color_1fc675);
                break;
            case 1:
                setColor = ContextCompat.getColor(context, R.color.color_f9dc76);
                break;
            case 2:
                setColor = ContextCompat.getColor(context, R.color.color_f69c00);
                break;
            case 3:
                setColor = ContextCompat.getColor(context, R.color.color_ff6547);
                break;
        }
        return setColor;
    }

    @Override
    public int getItemCount() {
        return motionListRespBeanList.size();
    }


    /**
     * The constructor binds all annotated view fields to itemView at once. These fields are later
     * filled in each time onBindViewHolder runs.
     */
    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_item_exercise_date_list_kilometre)
        TextView tvItemItemExerciseDateListKilometre;
        @BindView(R.id.tv_item_item_exercise_date_list_kilometre_unit)
        TextView tvItemItemExerciseDateListKilometreUnit;
        @BindView(R.id.tv_item_item_exercise_date_list_recover_time)
        TextView tvItemItemExerciseDateListRecoverTime;
        @BindView(R.id.tv_item_item_exercise_date_list_mental_stress)
        TextView tvItemItemExerciseDateListMentalStress;
        @BindView(R.id.tv_item_item_exercise_date_list_mental_stress_describe)
        TextView tvItemItemExerciseDateListMentalStressDescribe;
        @BindView(R.id.tv_item_item_exercise_date_list_physical_fatigue)
        TextView tvItemItemExerciseDateListPhysicalFatigue;
        @BindView(R.id.tv_item_item_exercise_date_list_physical_fatigue_describe)
        TextView tvItemItemExerciseDateListPhysicalFatigueDescribe;
        @BindView(R.id.tv_item_item_exercise_date_list_min_hr)
        TextView tvItemItemExerciseDateListMinHr;
        @BindView(R.id.tv_item_item_exercise_date_list_max_hr)
        TextView tvItemItemExerciseDateListMaxHr;
        @BindView(R.id.ll_item_item_exercise_date_list)
        LinearLayout llItemItemExerciseDateList;
        @BindView(R.id.item_item_exercise_date_list_partition)
        View itemItemExerciseDateListPartition;
        @BindView(R.id.iv_item_item_exercise_type)
        ImageView ivItemItemExerciseType;

        public MineAddModuleAdapterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * v is the clicked row view, passed as Object. keyPosition is the adapter-wide value, and
         * position is the row index at bind time.
         */
        void OnClickItemListener(Object v, int keyPosition, int position);
    }

}
