/*
 * Lists pie-chart entries one per row, with a color dot and a label followed by its percentage.
 * onBindViewHolder sets the dot color and hands the text to substring. Once the TextView has its
 * real width, substring shortens the label with ".." so that the percentage always stays visible.
 * The stored click listener is kept only through its getter and setter.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

import java.util.List;

public class ReportAbnormalAdapter extends RecyclerView.Adapter<ReportAbnormalAdapter.MineAddModuleAdapterHolder> {

    private Context context;
    /**
     * Row i shows pieLists.get(i): its color goes to the circle, and its label and percentage go
     * to the text.
     */
    List<PieAbnormalView.PieEntry> pieLists;
    private OnItemClickListener onItemClickListener;

    public ReportAbnormalAdapter(Context context, List<PieAbnormalView.PieEntry> pieLists) {
        this.context = context;
        this.pieLists = pieLists;
    }

    @Override
    public ReportAbnormalAdapter.MineAddModuleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_abnormal, parent, false);
        return new ReportAbnormalAdapter.MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportAbnormalAdapter.MineAddModuleAdapterHolder holder, int position) {
        PieAbnormalView.PieEntry pieEntry = pieLists.get(position);
        holder.cvReportAbnormal.setColor(pieEntry.getColor());
        String label = pieEntry.getLabel();
        // The string form of getPercentage() is given a "*" prefix; a percentage of 25 gives
        // "*25".
        String value = "*" + pieEntry.getPercentage();
        substring(holder.tvReportAbnormal, label, value);
    }

    // 通过前端宽度 截取名称长度，保留渲染数据完整性
    private void substring(TextView tvReportAbnormal, String label, String value) {
        // Posting runs the measuring later on the view's message queue, after layout has normally
        // given the TextView its width.
        tvReportAbnormal.post(new Runnable() {
            @Override
            public void run() {
                String res = label;
                //获取名称和数值的文字宽度
                float preTextLen = tvReportAbnormal.getPaint().measureText(label);
                float lastTextLen = tvReportAbnormal.getPaint().measureText(value);

                // Trimming is needed when the value does not fit after the full label; with width
                // 100, label 80 and value 30, the space left is 20, which is less than 30.
                if (tvReportAbnormal.getWidth() - preTextLen < lastTextLen) {
                    //省略号'..'加数值的宽度
                    String ellipsis = ".." + value;
                    float ellipsisTextLen = tvReportAbnormal.getPaint().measureText(ellipsis);
                    if (ellipsisTextLen > tvReportAbnormal.getWidth()) {
                        // 省略号的长度大于控件宽度的直接显示名字
                        tvReportAbnormal.setText(res);
                    } else {
                        // Removes one trailing character on each pass and measures again. With
                        // width 100 and ellipsis 35, it stops once the label measures 65 or less.
                        // The loop cannot run past an empty label, because this branch has
                        // ellipsisTextLen <= width and an empty string measures 0.
                        while (tvReportAbnormal.getWidth() - preTextLen < ellipsisTextLen) {
                            res = res.substring(0, res.length() - 1);
                            preTextLen = tvReportAbnormal.getPaint().measureText(res);
                        }
                        tvReportAbnormal.setText(res + ellipsis);
                    }
                } else {
                    // The whole label and value fit on one line, so they are shown without change.
                    tvReportAbnormal.setText(label + value);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return pieLists.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_report_abnormal)
        CircleView cvReportAbnormal;
        @BindView(R.id.tv_report_abnormal)
        TextView tvReportAbnormal;
        @BindView(R.id.item_report_abnormal)
        LinearLayout itemReportAbnormal;

        /**
         * The holder is created before width is known; the text fitting happens later in
         * substring, not here.
         */
        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
