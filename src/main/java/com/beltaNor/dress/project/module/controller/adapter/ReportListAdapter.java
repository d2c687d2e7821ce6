/*
 * Fills a RecyclerView with report rows, each drawn in one of two layouts chosen by report type.
 * Type 1 shows mental stress, physical fatigue, heart rate and a calculation-state label; any
 * other type shows an anomaly count, a duration, a sleep score and heart rate. For non-type-1 rows
 * whose report time equals yesterday's date, a "new" badge appears unless the current token is
 * listed in a JSON record kept in shared preferences under "newestReport", holding a date and a
 * list of tokens. Tapping a row that shows the badge adds the token to that record, hides the
 * badge, then passes the tap to the listener.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getReportList.BeanGetReportList;
import com.beltaNor.dress.project.module.controller.bean.BeanNewestReport;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.MineAddModuleAdapterHolder> {
    private Context context;
    /**
     * Held as given, not copied; getItemCount and binding read it directly, so the caller's later
     * changes show after a notify call.
     */
    private List<BeanGetReportList.RowsBean> rowsBeanList;
    private OnItemClickListener onItemClickListener;
    /**
     * Identifies the viewer in the stored token list; call setToken before rows bind, otherwise
     * comparisons use this empty default.
     */
    private String token = "";

    public ReportListAdapter(Context context, List<BeanGetReportList.RowsBean> rowsBeanList) {
        this.context = context;
        this.rowsBeanList = rowsBeanList;
    }

    /**
     * A null or empty token is replaced by the cached phone number, so the badge check always has
     * some identity to compare.
     */
    public void setToken(String token) {
        if (null != token && !token.equals("")) {
            this.token = token;
        } else {
            //为空
            this.token = CacheManager.getPhoneNumber();
        }
    }

    @NonNull
    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row correct layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_list,
                parent, false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MineAddModuleAdapterHolder holder, final int position) {
        final BeanGetReportList.RowsBean bean = rowsBeanList.get(position);
        holder.tvData.setText(bean.getReportTime());
        // The font is loaded from the assets on every bind and applied to the centre value in both
        // layouts.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/dinpro_medium.ttf");
        holder.tvCenterValue.getPaint().setTypeface(typeface);
        // Holders are recycled, so the badge is reset to hidden first; the branches below only
        // ever turn it on.
        holder.ivReportNewTips.setVisibility(View.GONE);
        // Only non-type-1 rows whose report time string equals the value from getYesterday can
        // carry the badge.
        if (bean.getReportType() != 1 && bean.getReportTime().equals(DateUtil.getYesterday())) {
            //本地保存
            String newestReport = SharePreferenceUtil.getString("newestReport", "");
            // Fresh record holding only this row's date, written out whenever the stored one is
            // missing or for another date.
            BeanNewestReport newestReportBean = new BeanNewestReport();
            newestReportBean.setDate(bean.getReportTime());
            if (!newestReport.equals("")) {
                BeanNewestReport savedReport = ToolJson.toBean(newestReport, BeanNewestReport.class);
                // Same date as stored: the badge depends on whether this token has already opened
                // the report.
                if (bean.getReportTime().equals(savedReport.getDate())) {
                    //判断是否存在
                    boolean isExist = true;
                    for (int i = 0; i < savedReport.getTokens().size(); i++) {
                        if (token.equals(savedReport.getTokens().get(i))) {
                            isExist = false;
                            break;
                        }
                    }
                    if (isExist) {
                        holder.ivReportNewTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A stored record for a different date is replaced by one for this row's date,
                    // so the badge shows again for everyone.
                    holder.ivReportNewTips.setVisibility(View.VISIBLE);
                    //存储
                    SharePreferenceUtil.putString("newestReport", ToolJson.toJson(newestReportBean));
                }
            } else {
                //第一次直接存储
                holder.ivReportNewTips.setVisibility(View.VISIBLE);
                //存储
                SharePreferenceUtil.putString("newestReport", ToolJson.toJson(newestReportBean));
            }
        }
        // Any report type other than 1 takes this anomaly, duration and sleep layout.
        if (bean.getReportType() != 1) {
            holder.ivRight.setVisibility(View.VISIBLE);
            // A nonzero count is shown with the ff6547 strip and text colour, zero with the "no
            // anomalies" text in 1fc675.
            if (bean.getAbnCnt() != 0) {
                holder.tvType.setText(bean.getAbnCnt() + context.getString(R.string.cardiac_anomalies_number));
                holder.llItemColor.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_solid_ff6547_left_8));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_ff6547));
            } else {
                holder.tvType.setText(context.getString(R.string.cardiac_anomalies_no));
                holder.llItemColor.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_solid_1fc675_left_8));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_1fc675));
            }

            //时间
            if (bean.getDuringTime() == 0) {
                holder.tvLeftValueHour.setVisibility(View.VISIBLE);
                holder.tvLeftHour.setVisibility(View.GONE);
                holder.tvLeftValueMinute.setVisibility(View.GONE);
                holder.tvLeftMinute.setVisibility(View.GONE);
                holder.tvLeftValueHour.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvLeftValueHour.setText(SyConfig.getNull());
            } else {
                holder.tvLeftValueHour.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvLeftValueHour.setText(String.valueOf(bean.getMsValue()));
                // Index 0 fills the hour number and index 1 the minute number; each pair of views
                // is hidden when its value is 0, so a result of [0, 45] shows only the minute
                // part.
                int[] duringTime = DateUtil.getTimerMinuteInt(bean.getDuringTime());
                if (duringTime[0] != 0) {
                    holder.tvLeftValueHour.setText(String.valueOf(duringTime[0]));
                    holder.tvLeftValueHour.setVisibility(View.VISIBLE);
                    holder.tvLeftHour.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLeftHour.setVisibility(View.GONE);
                    holder.tvLeftValueHour.setVisibility(View.GONE);
                }
                if (duringTime[1] != 0) {
                    holder.tvLeftValueMinute.setText(String.valueOf(duringTime[1]));
                    holder.tvLeftValueMinute.setVisibility(View.VISIBLE);
                    holder.tvLeftMinute.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLeftValueMinute.setVisibility(View.GONE);
                    holder.tvLeftMinute.setVisibility(View.GONE);
                }
            }

            holder.tvLeftName.setText(context.getString(R.string.on_the_day_time));
            holder.ivLeftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_report_time));

            //睡眠
            if (bean.getSleepScore() == 0) {
                holder.tvCenterValue.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvCenterValue.getPaint().setTypeface(typeface);
                holder.tvCenterValue.setText(context.getString(R.string.not_have));
            } else {
                holder.tvCenterValue.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvCenterValue.setText(String.valueOf(bean.getSleepScore()));
            }
            holder.tvCenterName.setText(context.getString(R.string.sleep_score));
            holder.ivCenterIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_report_sleep));

            //心率
            if (bean.getHeartRate() == 0) {
                holder.tvRightValue.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvRightValue.setText(SyConfig.getNull());
            } else {
                holder.tvRightValue.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvRightValue.setText(String.valueOf(bean.getHeartRate()));
            }
        } else {
            // Type 1 always uses the 8675ff strip and shows a single value in the hour slot, so
            // the hour label and minute views are hidden.
            holder.llItemColor.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_solid_8675ff_left_8));
            //精神压力
            holder.tvLeftValueHour.setVisibility(View.VISIBLE);
            // A stress value of 0 shows the placeholder rather than the number.
            if (bean.getMsValue() == 0) {
                holder.tvLeftValueHour.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvLeftValueHour.setText(SyConfig.getNull());
            } else {
                holder.tvLeftValueHour.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvLeftValueHour.setText(String.valueOf(bean.getMsValue()));
            }
            holder.tvLeftHour.setVisibility(View.GONE);
            holder.tvLeftValueMinute.setVisibility(View.GONE);
            holder.tvLeftMinute.setVisibility(View.GONE);

            holder.tvLeftName.setText(context.getString(R.string.mental_stress));
            holder.ivLeftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_report_stress));

            //身体疲劳
            if (bean.getPfValue() == 0) {
                holder.tvCenterValue.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvCenterValue.setText(SyConfig.getNull());
            } else {
                holder.tvCenterValue.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvCenterValue.setText(String.valueOf(bean.getPfValue()));
            }
            holder.tvCenterName.setText(context.getString(R.string.physical_fatigue));
            holder.ivCenterIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_report_fatigued));

            //心率
            if (bean.getHeartRate() == 0) {
                holder.tvRightValue.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                holder.tvRightValue.setText(SyConfig.getNull());
            } else {
                holder.tvRightValue.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.tvRightValue.setText(String.valueOf(bean.getHeartRate()));
            }
            //报告生成情况：0 表示 计算中，1 表示 成功，其他表示 数据干扰过大
            if (bean.getFinished() == 0) {
                // The arrow is shown only for a finished value of 1, so rows still calculating or
                // with interference show no arrow.
                holder.ivRight.setVisibility(View.GONE);
                holder.tvType.setText(context.getString(R.string.calculating) + "…");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            } else if (bean.getFinished() == 1) {
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.tvType.setText(context.getString(R.string.tranquillization_report));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_8675ff));
            } else {
                holder.ivRight.setVisibility(View.GONE);
                holder.tvType.setText(context.getString(R.string.high_data_interference));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            }
        }

        // A new listener is set on every bind, replacing the one a recycled holder carried;
        // position is the one captured at bind time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing at all, including clearing the badge.
                if (onItemClickListener != null) {
                    if (holder.ivReportNewTips.getVisibility() == View.VISIBLE) {
                        // Bind stores or finds a record whenever it shows the badge, so the token
                        // is appended to the record currently saved.
                        BeanNewestReport newestReportBean = ToolJson.toBean(SharePreferenceUtil.getString("newestReport", ""), BeanNewestReport.class);
                        newestReportBean.getTokens().add(token);
                        SharePreferenceUtil.putString("newestReport", ToolJson.toJson(newestReportBean));
                        // Hiding the badge here means a second tap will not add the token again
                        // until the row is bound anew.
                        holder.ivReportNewTips.setVisibility(View.GONE);
                    }
                    onItemClickListener.OnClickItemListener(holder, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return rowsBeanList.size();
    }

    /**
     * Holds one row's views; the generated binding class fills the annotated fields when the
     * constructor calls ButterKnife.bind.
     */
    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_color)
        View llItemColor;
        @BindView(R.id.tv_data)
        TextView tvData;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_left_value_hour)
        TextView tvLeftValueHour;
        @BindView(R.id.tv_left_hour)
        TextView tvLeftHour;
        @BindView(R.id.tv_left_value_minute)
        TextView tvLeftValueMinute;
        @BindView(R.id.tv_left_minute)
        TextView tvLeftMinute;
        @BindView(R.id.iv_left_icon)
        ImageView ivLeftIcon;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.tv_center_value)
        TextView tvCenterValue;
        @BindView(R.id.iv_center_icon)
        ImageView ivCenterIcon;
        @BindView(R.id.tv_center_name)
        TextView tvCenterName;
        @BindView(R.id.tv_right_value)
        TextView tvRightValue;
        @BindView(R.id.iv_right_icon)
        ImageView ivRightIcon;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.iv_report_new_tips)
        ImageView ivReportNewTips;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which throws if the inflated row lacks any of the ids
            // above.
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Pass null to make rows ignore taps, which also keeps the badge from being cleared.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
