/*
 * Fills a RecyclerView from a list of TranquillizationReportBean rows, one inflated item layout
 * per row. Each holder gets its child views through ButterKnife, and onBindViewHolder copies one
 * bean's name, value, standard and trend into them. The adapter keeps the list reference it was
 * given, so getItemCount and binding always see the caller's current list. The value's text size
 * depends on whether it equals the "calculating..." text, the trend arrow comes from the sign of
 * amount, and the last row has no divider.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;

import java.util.List;

/**静坐情况
 */
public class TranquillizationReportAdapter extends RecyclerView.Adapter<TranquillizationReportAdapter.MineAddModuleAdapterHolder> {
    private Context context;
    /**
     * Held by reference, not copied; callers that change it must notify the adapter themselves.
     */
    private List<TranquillizationReportBean> beans;
    private OnItemClickListener onItemClickListener;


    public TranquillizationReportAdapter(Context context, List<TranquillizationReportBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public MineAddModuleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tranquillization_report, parent, false);
        return new MineAddModuleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(MineAddModuleAdapterHolder holder, int position) {
        // Position must be within the list, since get would throw for any index outside it.
        TranquillizationReportBean bean = beans.get(position);
        holder.tvName.setText(bean.getName());
        // Value must not be null, because equals is called on it. A value matching the localized
        // "calculating" string plus three dots is shown in the 13 size, and any other value in the
        // 14 size.
        if (bean.getValue().equals(context.getString(R.string.calculating) + "...")) {
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_font_13));
        } else {
            holder.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_font_14));
        }
        holder.tvValue.setText(bean.getValue());
        // Only the sign of amount matters here. With 5 the view shows a red-orange up arrow, with
        // -2 it shows a green down arrow, and with 0 it is hidden.
        if (bean.getAmount() > 0) {
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText("↑");
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_ff6547));
        } else if (bean.getAmount() == 0) {
            holder.tvAmount.setVisibility(View.GONE);
        } else {
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText("↓");
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.theme_color_g));
        }
        holder.tvStandard.setText(bean.getStandard());
        // With three beans only position 2 hides its divider. The else branch is needed because
        // recycled holders may arrive with the divider already hidden.
        if (position == beans.size() - 1) {
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MineAddModuleAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_line)
        View tvLine;
        @BindView(R.id.item_mine)
        LinearLayout itemMine;

        public MineAddModuleAdapterHolder(View itemView) {
            super(itemView);
            // This binding must run in the constructor, before onBindViewHolder touches any field,
            // or those fields would still be null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain row data with no logic. name, value and standard are shown as text as given, and
     * amount only selects the arrow.
     */
    public static class TranquillizationReportBean {
        private String name;
        //0不变化 负值下降 正值上升
        private int amount = 0;
        private String value;
        private String standard;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
