/*
 * Shows a daily monitoring report as a RecyclerView list whose items are section keys "0" to "4",
 * each key selecting its own item layout and set of holder views. getItemViewType turns the key
 * into the view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder wires
 * the title row of the expandable sections. onBindViewHolder also records the first holder bound
 * for each key in a map and hands it to the OnClickMainAdapter callback, which fills that
 * section's content. getMainAdapterHolder lets callers fetch the recorded holder later by key, and
 * a title click toggles the section open or shut while rotating its arrow icon.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.lineChart.SimpleHistoryElectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyMonitoringReportAdapter extends RecyclerView.Adapter<DailyMonitoringReportAdapter.MainAdapterHolder> {
    /**
     * Section keys in display order; each entry must be an integer string, because getItemViewType
     * parses it with Integer.parseInt and any other text throws NumberFormatException.
     */
    private List<String> strings;
    private ItemTouchHelperAdapter itemTouchHelperAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the position most recently passed to getItemViewType; onCreateViewHolder picks the
     * layout from the view type it is given, not from this index.
     */
    int type;
    private OnClickMainAdapter onClickMainAdapter;
    private Context context;
    /**
     * Maps a section key to the first holder bound for it; entries are only added when the key is
     * absent, so later binds of the same key never replace the stored holder.
     */
    private Map<String, MainAdapterHolder> mainAdapterHolders;

    public DailyMonitoringReportAdapter(Context context, List<String> strings) {
        this.type = 0;
        this.strings = strings;
        this.context = context;
        mainAdapterHolders = new HashMap<>();
    }

    public OnClickMainAdapter getOnClickMainAdapter() {
        return onClickMainAdapter;
    }

    public void setOnClickMainAdapter(OnClickMainAdapter onClickMainAdapter) {
        this.onClickMainAdapter = onClickMainAdapter;
    }

    @Override
    public MainAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen by the view type, which is the section key as an int
        View view = null;
        // Only keys 0 to 4 have a layout here; any other view type leaves view null.
        switch (String.valueOf(viewType)) {
            case "0":
                view = LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_heart_rate, parent, false);
                break;
            case "1":
                view = LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_heart_rate_ecg, parent, false);
                break;
            case "2":
                view = LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_abnormal, parent, false);
                break;
            case "3":
                view = LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_scatter_diagram, parent, false);
                break;
            case "4":
                view = LayoutInflater.from(context).inflate(R.layout.item_daily_monitoring_report_hrv, parent, false);
                break;
        }

        return new MainAdapterHolder(view, String.valueOf(viewType));
    }

    @Override
    public void onBindViewHolder(final MainAdapterHolder holder, final int position) {
        // Sections 0 and 2 get no title click handling, and the listener is set to null so none
        // stays from an earlier bind of this holder.
        if (strings.get(position).equals("0") || strings.get(position).equals("2")) {
            holder.llItemReportTitle.setOnClickListener(null);
        } else {
            holder.llItemReportTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click expands a collapsed section and turns the arrow from 0 to 90
                    // degrees, or collapses an open one and turns it back, then reports the click.
                    holder.electUmeTitle.setAnimationDuration(300L);
                    if (!holder.electUmeTitle.isExpand()) {
                        holder.electUmeTitle.expand();
                        rotateJustAnim(holder.ivItemReportRightBlack, 200);
                    } else {
                        holder.electUmeTitle.collapse();
                        rotateAgainstAnim(holder.ivItemReportRightBlack, 200);
                    }
                    if (onItemClickListener != null) {
                        // The listener receives the section key as an int, not the adapter
                        // position: a title for key "3" reports 3.
                        onItemClickListener.OnClickItemListener(holder, Integer.valueOf(strings.get(position)));
                    }
                }
            });
        }

        // The expandable sections 1, 3 and 4 are reset to collapsed on every bind, while the map
        // entry and the onClickMainAdapter call happen only on the first bind of each key.
        switch (strings.get(position)) {
            case "0":
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    mainAdapterHolders.put(String.valueOf(0), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case "1":
                // clearAnimation drops the rotation kept by setFillAfter, so the arrow returns to
                // 0 degrees to match the collapsed state.
                holder.electUmeTitle.initExpand(false);
                holder.ivItemReportRightBlack.clearAnimation();
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    mainAdapterHolders.put(String.valueOf(1), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case "2":
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    mainAdapterHolders.put(String.valueOf(2), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case "3":
                holder.electUmeTitle.initExpand(false);
                holder.ivItemReportRightBlack.clearAnimation();
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    mainAdapterHolders.put(String.valueOf(3), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case "4":
                holder.electUmeTitle.initExpand(false);
                holder.ivItemReportRightBlack.clearAnimation();
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    mainAdapterHolders.put(String.valueOf(4), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
        }
    }

    /**
     * The argument is a section key, not an adapter position: getMainAdapterHolder(3) looks up "3"
     * and returns null until a holder for that key has been bound.
     */
    public MainAdapterHolder getMainAdapterHolder(int position) {
        return mainAdapterHolders.get(String.valueOf(position));
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ItemTouchHelperAdapter getItemTouchHelperAdapter() {
        return itemTouchHelperAdapter;
    }

    public void setItemTouchHelperAdapter(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.itemTouchHelperAdapter = itemTouchHelperAdapter;
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its section key as the view type, so holders are only reused within
        // the same section and onCreateViewHolder can pick the layout from it.
        type = position;
        return Integer.parseInt(strings.get(position));
    }

    /**
     * Turns the view from 0 to 90 degrees about its centre over duration milliseconds at constant
     * speed; setFillAfter keeps the final angle after the animation ends, so the arrow stays
     * turned.
     */
    public void rotateJustAnim(View view, int duration) {
        Animation animation = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Mirror of rotateJustAnim, turning from 90 back to 0 degrees about the centre, with the end
     * angle kept by setFillAfter.
     */
    public void rotateAgainstAnim(View view, int duration) {
        Animation animation = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Called with the holder and its section key the first time a key is bound, so the implementer
     * can fill that section's views once.
     */
    public interface OnClickMainAdapter {
        void onBindViewHolder(MainAdapterHolder holder, String key);
    }

    /**
     * Every section finds the title row, arrow and expand layout; the section-specific fields are
     * set only for their own key and stay null for the others.
     */
    public class MainAdapterHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder, View.OnClickListener {
        public ImageView ivItemReportRightBlack;
        public TextView tvHeartRateVariability;
        public SimpleHistoryElectView reportShev;
        public TextView tvReportMinimumHeartRate;
        public TextView tvReportAverageHeartRate;
        public TextView tvReportHighestHeartRate;
        public TextView tvReportTachycardia;
        public TextView tvReportBradycardia;
        public TextView tvReportContinuedRapid;
        public LinearLayout llItemReportTitle;
        public UMExpandLayout electUmeTitle;
        public RecyclerView rvReport;
        public RecyclerView rlDailyNonitoringReportAbnormal;
        public RecyclerView rlDailyMonitoringReportHrv;

        /**
         * Here position is the section key string passed by onCreateViewHolder, not an adapter
         * position.
         */
        public MainAdapterHolder(View itemView, String position) {
            super(itemView);
            ivItemReportRightBlack = itemView.findViewById(R.id.iv_item_report_right_black);
            electUmeTitle = itemView.findViewById(R.id.elect_ume_title);
            llItemReportTitle = itemView.findViewById(R.id.ll_item_report_title);
            // Each item layout only holds the views of its own section
            switch (position) {
                case "0":
                    tvHeartRateVariability = itemView.findViewById(R.id.tv_heart_rate_variability);
                    reportShev = itemView.findViewById(R.id.report_shev);
                    tvReportMinimumHeartRate = itemView.findViewById(R.id.tv_report_minimum_heart_rate);
                    tvReportAverageHeartRate = itemView.findViewById(R.id.tv_report_average_heart_rate);
                    tvReportHighestHeartRate = itemView.findViewById(R.id.tv_report_highest_heart_rate);
                    tvReportTachycardia = itemView.findViewById(R.id.tv_report_tachycardia);
                    tvReportBradycardia = itemView.findViewById(R.id.tv_report_bradycardia);
                    tvReportContinuedRapid = itemView.findViewById(R.id.tv_report_continued_rapid);
                    break;
                case "1":
                    rvReport = itemView.findViewById(R.id.rv_report);
                    break;
                case "2":
                    rlDailyNonitoringReportAbnormal = itemView.findViewById(R.id.rl_daily_monitoring_report_abnormal);
                    break;
                case "3":
                    // Key 3 looks up no views beyond the shared title ones.
                    break;
                case "4":
                    rlDailyMonitoringReportHrv = itemView.findViewById(R.id.rl_daily_monitoring_report_hrv);
                    break;
            }
        }

        /**
         * The drag callbacks and onClick have empty bodies, so selecting or clearing this holder
         * changes nothing in it.
         */
        @Override
        public void onItemSelected(Context context) {
        }

        @Override
        public void onItemClear(Context context) {
        }

        @Override
        public void onClick(View v) {

        }
    }
}
