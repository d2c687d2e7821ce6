/*
 * Builds the home-page card list from an ordered list of string keys, where "0" through "4" each
 * select one card layout with its icon, title and unit text. getItemViewType stores the requested
 * position in the shared type field, and onCreateViewHolder reads the key at that position to
 * choose a layout, so the two calls must run in that order for the same item. onBindViewHolder
 * styles a card only the first time its key is seen, caches the holder in a map and hands it to
 * the OnClickMainAdapter callback, which fills in the values; outside code can fetch the cached
 * holder later through getMainAdapterHolder. Drag moves, inserts and dismissals edit the key list
 * in place and save the new order through SyConfig, and drag-selection changes are passed on to an
 * optional ItemTouchHelperAdapter.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.tool.control.animation.ScrollTopView;
import com.beltaNor.dress.project.tool.control.lineChart.MoreGraphHeartRateView;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.locale.LocaleUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainAdapterHolder>  implements ItemTouchHelperAdapter {
    /**
     * Ordered card keys, held by reference, so moves, inserts and removals made here also change
     * the caller's list.
     */
    private List<String> strings;
    private Context context;
    /**
     * Holders that have already been styled, keyed by card key, with at most one entry per key;
     * onBindViewHolder fills it and getMainAdapterHolder reads it.
     */
    private Map<String, MainAdapterHolder> mainAdapterHolders;
    /**
     * Receives each holder the first time its card is bound, so it can fill in the values; when it
     * is null, binding only sets the static icon and texts.
     */
    private OnClickMainAdapter onClickMainAdapter;
    /**
     * Position from the latest getItemViewType call, which onCreateViewHolder uses to find the key
     * of the item it is creating a view for.
     */
    int type = 0;
    /**
     * Optional delegate for drag-selection start and stop events; while it is null those events go
     * nowhere.
     */
    private ItemTouchHelperAdapter itemTouchHelperAdapter;


    public OnClickMainAdapter getOnClickMainAdapter() {
        return onClickMainAdapter;
    }

    public void setOnClickMainAdapter(OnClickMainAdapter onClickMainAdapter) {
        this.onClickMainAdapter = onClickMainAdapter;
    }

    public MainAdapter(Context context, List<String> strings) {
        this.strings = strings;
        this.context = context;
        mainAdapterHolders = new HashMap<>();
    }


    /**
     * Called once per card key, when that card is first bound; key is the list string, such as
     * "3".
     */
    public interface OnClickMainAdapter {
        void onBindViewHolder(MainAdapterHolder holder, String key);
    }

    @NonNull
    @Override
    public MainAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // the item key comes from the position last passed to getItemViewType
        String key = strings.get(type);
        // Example: if strings is ["2","0"] and type is 0, the key is "2", which maps to type 2 and
        // selects the report layout.
        int itemType = getType(key);
        switch (itemType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_ecg, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_heart_rate, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_the_report, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_sleep_yesterday, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_today_the_number, parent, false);
                break;
            default:

                break;
        }
        // The key goes to the holder so that its constructor looks up only the extra views of this
        // layout.
        return new MainAdapterHolder(view, strings.get(type));
    }

    /**
     * Maps the keys "0" to "4" to the matching int, and any other string to -1, which no switch
     * that uses it handles; a null key throws NullPointerException, as any string switch does.
     */
    private int getType(String key) {
        int type = -1;
        switch (key) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 4;
                break;
            default:

                break;
        }
        return type;
    }


    @Override
    public void onBindViewHolder(@NonNull MainAdapterHolder holder, int position) {
        // Binding follows the item's key, not its position, so a card keeps its styling after it
        // is moved.
        int type = getType(strings.get(position));
        switch (type) {
            case 0:
                // The map check means each card's static setup and callback run once; any later
                // rebind of the same key, for example after notifyItemRangeChanged, changes
                // nothing.
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    holder.ivTitle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_real_time_ecg));
                    holder.tvTitle.setText(context.getString(R.string.real_time_ecg));
                    holder.units.setText(context.getString(R.string.times_per_minute));
                    // String.valueOf(0) equals the key "0", so this entry can be found both by key
                    // here and by int in getMainAdapterHolder.
                    mainAdapterHolders.put(String.valueOf(0), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case 1:
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    holder.ivTitle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_today_the_heart_rate));
                    holder.tvTitle.setText(context.getString(R.string.today_the_heart_rate));
                    holder.units.setText(context.getString(R.string.times_per_minute));
                    mainAdapterHolders.put(String.valueOf(1), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case 2:
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    holder.ivTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.daily_monitoring_report));
                    // This is the only card that sets no units text, so its units view keeps
                    // whatever the layout inflated.
                    holder.tvTitle.setText(context.getString(R.string.daily_monitoring_report));
                    mainAdapterHolders.put(String.valueOf(2), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case 3:
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    holder.ivTitle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_sleep_yesterday));
                    // Today's date, formatted with DateUtil's month-and-day pattern and localized
                    // by LocaleUtils; it is set once, at first bind, and is not refreshed after
                    // that.
                    holder.dataTitle.setText(LocaleUtils.getDateMonth(DateUtil.dateFormat(new Date(), DateUtil.getMonthAndDayAndMore())));
                    holder.tvTitle.setText(context.getString(R.string.sleep_yesterday));
                    holder.units.setText(context.getString(R.string.hour));
                    mainAdapterHolders.put(String.valueOf(3), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            case 4:
                if (mainAdapterHolders.get(strings.get(position)) == null) {
                    holder.ivTitle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_today_the_number));
                    holder.dataTitle.setText(LocaleUtils.getDateMonth(DateUtil.dateFormat(new Date(), DateUtil.getMonthAndDayAndMore())));
                    holder.tvTitle.setText(context.getString(R.string.today_the_number));
                    holder.units.setText(context.getString(R.string.step));
                    mainAdapterHolders.put(String.valueOf(4), holder);
                    if (onClickMainAdapter != null) {
                        onClickMainAdapter.onBindViewHolder(holder, strings.get(position));
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Returns the cached holder for a card type, for example 1 gives the heart-rate card; the
     * result is null until that card has been bound.
     */
    public MainAdapterHolder getMainAdapterHolder(int type) {
        return mainAdapterHolders.get(String.valueOf(type));
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0, so all cards share one pool of recycled holders; the
        // position is kept only so that onCreateViewHolder can read its key.
        type = position;
        return 0;
    }


    /**
     * Views of one card: the shared views are looked up for every card, while the other fields are
     * filled only for the card type given by item and stay null otherwise.
     */
    public class MainAdapterHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder, View.OnClickListener {
        public ImageView ivTitle;
        public TextView tvTitle;

        public TextView dataTitle;
        public TextView numericalValue;
        public TextView units;
        public LinearLayout mainItem;
        public TextView tvSignalText;
        public LinearLayout llSignalBg;
        public TextView abnormalPrompt;
        public TextView timeUnit;
        public TextView time;
        public LinearLayout ll_numerical_value;
        public MoreGraphHeartRateView more_graph_hear_rate;
        public TextView theHighest;
        public TextView minimum;
        public TextView journey;
        public TextView consumptionKilocalorie;
        public TextView theAcquisitionTime;
        public LinearLayout llItemMainReportBodyFatigue;
        public LinearLayout llItemMainReportStressScore;
        public ScrollTopView tvItemMainReportComparison;
        public TextView tvItemMainReportBodyFatigueValue;
        public TextView tvItemMainReportStressScoreValue;
        public RelativeLayout electLayout;

        public MainAdapterHolder(@NonNull View itemView, String item) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            tvTitle = itemView.findViewById(R.id.tv_title);

            dataTitle = itemView.findViewById(R.id.data_title);
            numericalValue = itemView.findViewById(R.id.numerical_value);
            units = itemView.findViewById(R.id.units);
            mainItem = itemView.findViewById(R.id.main_item);
            int type = getType(item);
            switch (type) {
                case 0:
                    time = itemView.findViewById(R.id.time);
                    timeUnit = itemView.findViewById(R.id.time_unit);
                    abnormalPrompt = itemView.findViewById(R.id.abnormal_prompt);
                    electLayout = itemView.findViewById(R.id.elect_layout);
                    llSignalBg = itemView.findViewById(R.id.ll_signal_bg);
                    tvSignalText = itemView.findViewById(R.id.tv_signal_text);
                    break;
                case 1:
                    minimum = itemView.findViewById(R.id.minimum);
                    theHighest = itemView.findViewById(R.id.the_highest);
                    more_graph_hear_rate = itemView.findViewById(R.id.more_graph_hear_rate);
                    ll_numerical_value = itemView.findViewById(R.id.ll_numerical_value);
                    break;
                case 2:
                    tvItemMainReportStressScoreValue = itemView.findViewById(R.id.tv_item_main_report_stress_score_value);
                    tvItemMainReportBodyFatigueValue = itemView.findViewById(R.id.tv_item_main_report_body_fatigue_value);
                    tvItemMainReportComparison = itemView.findViewById(R.id.tv_item_main_report_comparison);
                    llItemMainReportStressScore = itemView.findViewById(R.id.ll_item_main_report_stress_score);
                    llItemMainReportBodyFatigue = itemView.findViewById(R.id.ll_item_main_report_body_fatigue);
                    break;
                // Key "3" needs nothing beyond the shared views, so this case looks nothing up.
                case 3:

                    break;
                case 4:
                    theAcquisitionTime = itemView.findViewById(R.id.the_acquisition_time);
                    consumptionKilocalorie = itemView.findViewById(R.id.consumption_kilocalorie);
                    journey = itemView.findViewById(R.id.journey);
                    break;
                default:

                    break;
            }
        }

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

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves an item by swapping it with each neighbour in turn, which shifts every item
        // between the two positions by one place; for example, [a,b,c,d] moved from 1 to 3 swaps
        // (1,2) and then (2,3), giving [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(strings, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(strings, i, i - 1);
            }
        }
        // The list is reordered before RecyclerView is notified, and the new order is then saved
        // so the card sequence is kept.
        notifyItemMoved(fromPosition, toPosition);
        SyConfig.getInstance().setHome_page_sorting(strings);
    }

    /**
     * Inserts a key at the given index and shifts later keys back by one, then notifies and saves
     * the order; List.add throws IndexOutOfBoundsException for an index outside 0..size.
     */
    public void addItem(int fromPosition, String string) {
        strings.add(fromPosition, string);
        notifyItemInserted(fromPosition);
        SyConfig.getInstance().setHome_page_sorting(strings);
    }

    @Override
    public void onItemDismiss(int position) {
        // The removal is announced, then the key is dropped, and then every remaining item is
        // marked changed so its position is rebound; the cached holder map is left as it was.
        notifyItemRemoved(position);
        strings.remove(position);
        notifyItemRangeChanged(0, getItemCount());
        SyConfig.getInstance().setHome_page_sorting(strings);
    }

    @Override
    public void onStartSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Passed on only when a delegate has been set through setItemTouchHelperAdapter.
        if (itemTouchHelperAdapter != null) {
            itemTouchHelperAdapter.onStartSelectedChanged(viewHolder, adapterPosition);
        }
    }

    @Override
    public void onStopSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (itemTouchHelperAdapter != null) {
            itemTouchHelperAdapter.onStopSelectedChanged(viewHolder, adapterPosition);
        }
    }

    public ItemTouchHelperAdapter getItemTouchHelperAdapter() {
        return itemTouchHelperAdapter;
    }

    public void setItemTouchHelperAdapter(ItemTouchHelperAdapter itemTouchHelperAdapter) {
        this.itemTouchHelperAdapter = itemTouchHelperAdapter;
    }
}
