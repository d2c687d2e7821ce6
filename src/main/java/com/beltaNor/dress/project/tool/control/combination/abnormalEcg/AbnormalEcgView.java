/*
 * Combines a SimpleAbnormalEcgElectView with a SmallEcgView that is shown only in panorama mode.
 * setDate filters the incoming ECG samples into dataList, tracks their min and max, and then
 * passes the filtered list to both children. The abnormal start and stop indices are stored and
 * forwarded to both children. The panorama flag goes to the simple view and also toggles the small
 * view's visibility. getDate returns the filtered list.
 */
package com.beltaNor.dress.project.tool.control.combination.abnormalEcg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.SyConfig;

import java.util.ArrayList;
import java.util.List;

public class AbnormalEcgView extends RelativeLayout {
    @BindView(R.id.simple_abnormal_ecg_elect_view)
    SimpleAbnormalEcgElectView simpleAbnormalEcgElectView;
    @BindView(R.id.small_ecg_view)
    SmallEcgView smallEcgView;
    private boolean openPanorama = false;
    private Context context;

    /**
     * Cleared and refilled by every setDate call, so after each call it holds one entry per input
     * sample.
     */
    public List<Integer> dataList = new ArrayList<>();
    private int abnStartNumber = 0;//数组开始点
    private int abnStopNumber = 0;//结束点
    /**
     * Running extremes that setDate updates and passes to SmallEcgView. Because they start at 0
     * and keep values from earlier calls, min never exceeds 0 and max never falls below 0.
     */
    float max = 0;
    float min = 0;

    public AbnormalEcgView(Context context) {
        this(context, null);
    }

    public AbnormalEcgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbnormalEcgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // initDate must run after initView because it uses the bound smallEcgView. Hiding that
        // view matches openPanorama starting as false.
        initDate();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_abnormal_ecg, this);
        ButterKnife.bind(this, view);
    }

    private void initDate() {
        smallEcgView.setVisibility(GONE);
    }

    public SimpleAbnormalEcgElectView getSimpleAbnormalEcgElectView() {
        return simpleAbnormalEcgElectView;
    }

    public List<Integer> getDate() {
        return dataList;
    }

    /**
     * Example: for samples [5, T, 7], where T is at or above SyConfig.abnormal_ecg, T becomes 5
     * and the result is [5, 5, 7]. Because dataList was cleared first, index i - 1 holds the
     * already filtered previous value, so a run of out-of-range samples all take the last in-range
     * value.
     */
    public void setDate(List<Integer> arr) {
        dataList.clear();
        for (int i = 0; i < arr.size(); i++) {
            int data = arr.get(i);
            // Out-of-range samples are replaced by the previous value (or 0 at the start)
            if (arr.get(i) >= SyConfig.abnormal_ecg) {
                if (i == 0) {
                    data = 0;
                } else {
                    data = dataList.get(i - 1);
                }
            }
            if (max < data) {
                max = data;
            }
            if (min > data) {
                min = data;
            }
            dataList.add(data);
        }
        // Both children are given the list only after every sample is filtered and min and max are
        // final.
        simpleAbnormalEcgElectView.setDate(dataList);
        smallEcgView.setDataList(dataList,min, max);
    }

    public SmallEcgView getSmallEcgView() {
        return smallEcgView;
    }


    public int getAbnStartNumber() {
        return abnStartNumber;
    }

    public void setAbnStartNumber(int abnStartNumber) {
        // Stored here and forwarded to both children so that they get the same start index;
        // setAbnStopNumber does the same for the end index.
        this.abnStartNumber = abnStartNumber;
        simpleAbnormalEcgElectView.setAbnStartNumber(abnStartNumber);
        smallEcgView.setAbnStartNumber(abnStartNumber);
    }

    public int getAbnStopNumber() {
        return abnStopNumber;
    }

    public void setAbnStopNumber(int abnStopNumber) {
        this.abnStopNumber = abnStopNumber;
        simpleAbnormalEcgElectView.setAbnStopNumber(abnStopNumber);
        smallEcgView.setAbnStopNumber(abnStopNumber);
    }

    public boolean isOpenPanorama() {
        smallEcgView.setVisibility(GONE);
        return openPanorama;
    }

    public void setOpenPanorama(boolean openPanorama) {
        // The small view's visibility follows the flag, and the simple view is told the new mode
        // before the field is updated.
        if (openPanorama) {
            smallEcgView.setVisibility(VISIBLE);
        } else {
            smallEcgView.setVisibility(GONE);
        }
        simpleAbnormalEcgElectView.setOpenPanorama(openPanorama);
        this.openPanorama = openPanorama;
    }
}
