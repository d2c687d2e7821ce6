/*
 * Four-tab selector bar with an indicator line under the selected tab. The selected index in type
 * drives reset, which makes one label bold and larger and snaps the line beneath it.
 * setPageScrolled moves the line by a left margin, so a pager can slide it during a swipe. A tap
 * sets type, restyles the bar, then tells the listener.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;

public class ReportBarView extends RelativeLayout {

    private Context context;
    private int type = 0;
    @BindView(R.id.tv_report_bar1)
    TextView tvReportBar1;
    @BindView(R.id.tv_report_bar2)
    TextView tvReportBar2;
    @BindView(R.id.tv_report_bar3)
    TextView tvReportBar3;
    @BindView(R.id.tv_report_bar4)
    TextView tvReportBar4;
    @BindView(R.id.report_line)
    View ReportLine;
    /**
     * Optional; when null, taps only restyle the bar.
     */
    private OnItemClickListener listener;

    public ReportBarView(Context context) {
        this(context, null);
    }

    public ReportBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this bar and returns it, so binding
        // finds the IDs inside the bar.
        View view = LayoutInflater.from(context).inflate(R.layout.view_report_bar, this);
        ButterKnife.bind(this, view);
        // Width is still 0 here, so the line gets margin 0; the posted reset repositions it once
        // sizes are known, and only then shows it.
        setPageScrolled(type, 0);
        post(new Runnable() {
            @Override
            public void run() {
                reset();
                ReportLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /*
     * 设置选中的模块，变化时刷新显示
     * */
    public void setType(int type) {
        // Restyles only when the index changes; unlike a tap, this never notifies the listener.
        boolean ischang = false;
        if (this.type != type) {
            ischang = true;
        }
        this.type = type;
        if (ischang) {
            reset();
        }
    }

    private void reset() {
        //设置按钮类型
        setPageScrolled(type, 0);
        tvReportBar1.setTypeface(null);
        tvReportBar2.setTypeface(null);
        tvReportBar3.setTypeface(null);
        tvReportBar4.setTypeface(null);
        tvReportBar1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));
        tvReportBar2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));
        tvReportBar3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));
        tvReportBar4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));

        // Labels are first all set regular at 14 size, then only the selected one becomes bold at
        // 16; an index outside 0 to 3 leaves every label regular.
        switch (type) {
        case 0:
            tvReportBar1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvReportBar1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
            break;
        case 1:
            tvReportBar2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvReportBar2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
            break;
        case 2:
            tvReportBar3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvReportBar3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
            break;
        case 3:
            tvReportBar4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvReportBar4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
            break;
        }
    }

    /*
     * 跟随父类切换
     * */
    public void setPageScrolled(int position, float positionOffset) {
        LayoutParams menuLineLayoutParams = (LayoutParams) ReportLine.getLayoutParams();
        // The width is split into five slots, and the line is centred in slot position plus the
        // fractional offset. Example: width 500 and line width 40 give itemWidth 100; position 1
        // with offset 0.5 gives 50 - 20 + 100 + 50 = 180 px.
        int itemWidth = getWidth() / 5;
        menuLineLayoutParams.setMargins(
                (int) (
                        itemWidth / 2f - ReportLine.getWidth() / 2 + position * itemWidth + positionOffset * itemWidth
                ),
                ReportLine.getTop(),
                0,
                0);
        ReportLine.setLayoutParams(menuLineLayoutParams);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ll_report_bar1, R.id.ll_report_bar2, R.id.ll_report_bar3, R.id.ll_report_bar4})
    public void onViewClicked(View view) {
        // Each container maps to a fixed index; tapping the current tab still restyles the bar and
        // notifies the listener.
        switch (view.getId()) {
        case R.id.ll_report_bar1:
            type = 0;
            reset();
            break;
        case R.id.ll_report_bar2:
            type = 1;
            reset();
            break;
        case R.id.ll_report_bar3:
            type = 2;
            reset();
            break;
        case R.id.ll_report_bar4:
            type = 3;
            reset();
            break;
        }
        // Called after restyling, so the listener sees the bar already on the new tab.
        if (listener != null) {
            listener.OnClickItemListener(view, type);
        }
    }
}
