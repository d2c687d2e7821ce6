/*
 * Shows a list of meditation records, one card per record, with its date, time, fatigue score,
 * stress score and average heart rate. The constructor loads the fatigue and stress threshold
 * tables from CompareConstant once, and each bind sorts a score into a section of the matching
 * table; that section picks both the colour and the text of the tip. A value of zero means no
 * data, so the placeholder from SyConfig is shown instead of the number.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMeditationList.BeanGetMeditationList;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;
import java.util.List;

public class MeditationAdapter extends RecyclerView.Adapter<MeditationAdapter.MeditationAdapterHolder> {
    private Context context;
    /**
     * Records shown in list order, held by reference, so a change to the caller's list appears
     * only after a notify call.
     */
    private List<BeanGetMeditationList.RowsBean> motionListsBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Threshold tables used by getSection; column 1 of each row is the tip text shown for that
     * section.
     */
    List<String[]> physicalFatigue;
    List<String[]> mentalStress;

    public MeditationAdapter(Context context, List<BeanGetMeditationList.RowsBean> motionListsBeans) {
        this.context = context;
        this.motionListsBeans = motionListsBeans;
        // The tables are fetched once here, and every bind reuses them instead of querying
        // CompareConstant again.
        physicalFatigue = CompareConstant.getInstance().getPhysicalFatigue(context);
        mentalStress = CompareConstant.getInstance().getMentalStress(context);

    }

    @NonNull
    @Override
    public MeditationAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation, parent, false);
        return new MeditationAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeditationAdapterHolder holder, int position) {
        BeanGetMeditationList.RowsBean rowsBean = motionListsBeans.get(position);
        // dateTime is parsed as a 14-digit yyyyMMddHHmmss string, and its date and time parts go
        // to two separate views.
        Date date = DateUtil.getDateByFormat(rowsBean.getDateTime(), "yyyyMMddHHmmss");
        holder.tvMeditationTimeDate.setText(DateUtil.getDateFormat(date));
        holder.tvMeditationTime.setText(DateUtil.getTimeFormat(date));

        setFatigued(rowsBean.getFatigue(), holder);

        setStress(rowsBean.getStress(), holder);
        // An average rate of zero means no reading, so the placeholder is shown rather than 0.
        if (rowsBean.getRateAvg() == 0) {
            holder.tvMeditationHr.setText(SyConfig.getNull());
        } else {
            holder.tvMeditationHr.setText(String.valueOf(rowsBean.getRateAvg()));

        }
    }

    /**
     * Zero hides the tip and shows the placeholder; any other score is shown as a number, and its
     * section picks the tip's colour and text.
     */
    private void setFatigued(int fatigued, MeditationAdapterHolder holder) {
        if (fatigued == 0) {
            holder.tvMeditationFatigued.setText(SyConfig.getNull());
            holder.tvMeditationFatiguedTips.setVisibility(View.GONE);
        } else {
            holder.tvMeditationFatigued.setText(String.valueOf(fatigued));
            holder.tvMeditationFatiguedTips.setVisibility(View.VISIBLE);


            int section = CompareConstant.getInstance().getSection(fatigued, physicalFatigue);
            // Sections 0 to 3 each map to one of four colours; any other section leaves the colour
            // the recycled view already had.
            switch (section) {
                case 0:
                    holder.tvMeditationFatiguedTips.setTextColor(context.getResources().getColor(R.color.theme_color_g));
                    break;
                case 1:
                    holder.tvMeditationFatiguedTips.setTextColor(context.getResources().getColor(R.color.color_f9dc76));
                    break;
                case 2:
                    holder.tvMeditationFatiguedTips.setTextColor(context.getResources().getColor(R.color.color_f69c00));
                    break;
                case 3:
                    holder.tvMeditationFatiguedTips.setTextColor(context.getResources().getColor(R.color.color_ff6547));
                    break;
            }
            // section also serves as the row index into physicalFatigue, so it has to be a valid
            // index for that table.
            holder.tvMeditationFatiguedTips.setText(physicalFatigue.get(section)[1]);
        }
    }

    /**
     * Works like setFatigued, but uses the mentalStress table and the stress views.
     */
    private void setStress(int stress, MeditationAdapterHolder holder) {
        if (stress == 0) {
            holder.tvMeditationStress.setText(SyConfig.getNull());
            holder.tvMeditationStressTips.setVisibility(View.GONE);
        } else {
            holder.tvMeditationStress.setText(String.valueOf(stress));
            holder.tvMeditationStressTips.setVisibility(View.VISIBLE);
            int section = CompareConstant.getInstance().getSection(stress, mentalStress);
            switch (section) {
                case 0:
                    holder.tvMeditationStressTips.setTextColor(context.getResources().getColor(R.color.theme_color_g));
                    break;
                case 1:
                    holder.tvMeditationStressTips.setTextColor(context.getResources().getColor(R.color.color_f9dc76));
                    break;
                case 2:
                    holder.tvMeditationStressTips.setTextColor(context.getResources().getColor(R.color.color_f69c00));
                    break;
                case 3:
                    holder.tvMeditationStressTips.setTextColor(context.getResources().getColor(R.color.color_ff6547));
                    break;
            }
            holder.tvMeditationStressTips.setText(mentalStress.get(section)[1]);
        }
    }

    @Override
    public int getItemCount() {
        return motionListsBeans.size();
    }

    public class MeditationAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_meditation_time_date)
        TextView tvMeditationTimeDate;
        @BindView(R.id.tv_meditation_time)
        TextView tvMeditationTime;
        @BindView(R.id.tv_meditation_fatigued)
        TextView tvMeditationFatigued;
        @BindView(R.id.tv_meditation_fatigued_tips)
        TextView tvMeditationFatiguedTips;
        @BindView(R.id.tv_meditation_stress)
        TextView tvMeditationStress;
        @BindView(R.id.tv_meditation_stress_tips)
        TextView tvMeditationStressTips;
        @BindView(R.id.tv_meditation_hr)
        TextView tvMeditationHr;
        @BindView(R.id.item_meditation)
        UMExpandLayout itemMeditation;

        public MeditationAdapterHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; the Unbinder it
            // returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
