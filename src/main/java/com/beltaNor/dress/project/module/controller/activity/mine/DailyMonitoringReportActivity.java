/*
 * Builds the daily ECG monitoring report for one date: a header with the cached user's name, sex,
 * age and the day's range, then a non-scrolling list of five sections (keys "0" to "4") drawn by
 * DailyMonitoringReportAdapter. initDate fills the header and sends three requests (codes 300,
 * 100, 200). The two others (400, 600) are sent only when section 1 or 4 is clicked while its data
 * is still empty. Each response reaches onNext under its code and is stored in a field. Each
 * section's holder is kept the first time the adapter binds that section. The setHolder methods
 * check for both holder and data, so whichever of bind or response comes second fills the section.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.module.business.item.domainIndex.BeanDomainIndex;
import com.beltaNor.dress.project.module.business.item.domainIndex.RequestDomainIndex;
import com.beltaNor.dress.project.module.business.item.ecgCollection.BeanEcgCollection;
import com.beltaNor.dress.project.module.business.item.ecgCollection.RequestEcgCollection;
import com.beltaNor.dress.project.module.business.item.getHrateDraw.BeanGetHrateDrawReport;
import com.beltaNor.dress.project.module.business.item.getHrateDraw.RequestGetHrateDrawReport;
import com.beltaNor.dress.project.module.business.item.getMaxRateDraw.BeanGetMaxRateDraw;
import com.beltaNor.dress.project.module.business.item.getMaxRateDraw.RequestGetMaxRateDraw;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.heartHealth.BeanHeartHealth;
import com.beltaNor.dress.project.module.business.item.heartHealth.RequestHeartHealth;
import com.beltaNor.dress.project.module.controller.adapter.DailyMonitoringReportAdapter;
import com.beltaNor.dress.project.module.controller.adapter.ItemDailyMonitoringReportHrvAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.adapter.RvReportAbnormalAdapter;
import com.beltaNor.dress.project.module.controller.adapter.RvReportHeartRateAdapter;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.lineChart.StripData;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日动态心电检测报告单
 */
public class DailyMonitoringReportActivity extends BaseActivity<BaseBusiness> {

    /**
     * Bound by ButterKnife.bind in onCreate through DailyMonitoringReportActivity_ViewBinding;
     * nulled again by its unbind.
     */
    @BindView(R.id.tv_report_name)
    TextView tvReportName;
    @BindView(R.id.tv_report_sex)
    TextView tvReportSex;
    @BindView(R.id.tv_report_age)
    TextView tvReportAge;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_report_collection)
    TextView tvReportCollection;
    @BindView(R.id.tv_report_collection_unit)
    TextView tvReportCollectionUnit;
    @BindView(R.id.tv_report_abnormal)
    TextView tvReportAbnormal;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;

    DailyMonitoringReportAdapter dailyMonitoringReportAdapter;
    /**
     * Section keys in list order; the main adapter passes each back as api in onBindViewHolder,
     * and the position clicked is the same number.
     */
    List<String> strings = new ArrayList<>();
    /**
     * Chart points for the overview section, rebuilt on each code 200 response. x is a ten-minute
     * slot from getIntRateMinuteTime, y is the rate value.
     */
    public List<StripData> hrateDraw = new ArrayList<>();
    /**
     * Code 100 response; its valid time goes to the header and its beat count to the overview
     * section.
     */
    BeanEcgCollection beanGetMinuteReport; //心电采集
    /**
     * Code 200 response, giving the min, average and max rates and the tachycardia and bradycardia
     * figures shown in the overview.
     */
    BeanGetHrateDrawReport beanGetHrateDrawReport; //逐分钟

    /**
     * Recreated on every setHolder1 call over holder1List.
     */
    RvReportHeartRateAdapter rvReportAdapter; //心率变异
    /**
     * Code 400 response; null means not loaded yet, which the section 1 click uses to decide
     * whether to send the request.
     */
    BeanGetMaxRateDraw beanGetMaxRateDraw;
    /**
     * Holds at most three entries (max, min, rr), keeping only those whose value is non-null.
     */
    List<BeanGetMaxRateDraw.Bean> holder1List = new ArrayList<>();

    /**
     * Built over the beanGetDevice list object itself, so refilling that list in place and
     * notifying is enough to show new data.
     */
    RvReportAbnormalAdapter rvReportAbnormalAdapter; //体征指标 - 异常情况
    /**
     * The "date" extra when given. Every request and the header date range use this value. Only the
     * part before the first space is used for the header.
     */
    String date = "2019-10-31 23:59:59";
    /**
     * Count the setHolder1 and setHolder4 calls that had data, so that each section's height is
     * expanded on the first such call and not again.
     */
    private int heartRateExpandCount;
    private int hrvExpandCount;
    /**
     * Code 300 maps, shared by the abnormal adapter and its click handler; always replaced in
     * place, never reassigned.
     */
    List<BeanHeartHealth.MapsBean> beanGetDevice = new ArrayList<>();

    ItemDailyMonitoringReportHrvAdapter itemDailyMonitoringReportHrvAdapter; //体征指标 - 体征指标
    /**
     * Code 600 maps, shared with the HRV grid adapter; empty means not loaded, which the section 4
     * click checks.
     */
    List<BeanDomainIndex.MapsBean> beanGetMaxRateDrawList = new ArrayList<>();

    /**
     * Each holder is captured on the first bind of its section and kept; later binds of that
     * section are ignored.
     */
    DailyMonitoringReportAdapter.MainAdapterHolder overviewHolder;
    DailyMonitoringReportAdapter.MainAdapterHolder heartRateHolder;
    DailyMonitoringReportAdapter.MainAdapterHolder abnormalHolder;
    DailyMonitoringReportAdapter.MainAdapterHolder spareHolder;
    DailyMonitoringReportAdapter.MainAdapterHolder hrvHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_monitoring_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseBusiness getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        // A missing extra keeps the default date.
        if (getIntent().getStringExtra("date") != null) {
            date = getIntent().getStringExtra("date");
        }
        // Requests go out before the adapter is set; responses that arrive before a section is
        // bound are only stored and shown when the bind happens.
        initDate();
        initRecyclerView();
    }

    private void initDate() {
        String DATE = date;
        if (date.indexOf(" ") != -1) {
            DATE = date.substring(0, date.indexOf(" "));
        }
        // The same day is formatted twice, giving a range from 00:00 to 23:59 of that date.
        tvReportDate.setText(DateUtil.dateFormat(DATE, "yyyy.MM.dd") + " 00:00～"
                + DateUtil.dateFormat(DATE, "yyyy.MM.dd") + " 23:59");

        BeanGetUser user = CacheManager.getUserInfo();
        tvReportName.setText(user.getNickName());
        // The cached sex code is turned into display text by CompareConstant.
        tvReportSex.setText(CompareConstant.getInstance().getSex(user.getSex()));
        tvReportAge.setText(String.valueOf(DateUtil.getAge(user.getBirthDate())));

        // The status bar colour is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(DailyMonitoringReportActivity.this, getResources().getColor(R.color.color_61B3F0));
        }

        getRealAbnormal();
        getEcgCollection();
        getGetHrateDrawReport();
    }

    private void initRecyclerView() {

        rvReport.setHasFixedSize(true);
        // One column with vertical scrolling turned off for this list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvReport.setLayoutManager(gridLayoutManager);
        strings.add("0");
        strings.add("1");
        strings.add("2");
        strings.add("3");
        strings.add("4");
        dailyMonitoringReportAdapter = new DailyMonitoringReportAdapter(this, strings);
        // i is the section position. Sections 1 and 4 load their data lazily here, and a click
        // while the data is present sends nothing.
        dailyMonitoringReportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object o, int i) {
                switch (i) {
                    case 1:
                        if (beanGetMaxRateDraw == null) {
                            getMaxRateDraw();
                        }
                        break;
                    case 4:
                        if (beanGetMaxRateDrawList.size() == 0) {
                            getDomainIndex();
                        }
                        break;
                }
            }
        });
        dailyMonitoringReportAdapter.setOnClickMainAdapter(new DailyMonitoringReportAdapter.OnClickMainAdapter() {
            @Override
            public void onBindViewHolder(DailyMonitoringReportAdapter.MainAdapterHolder holder, String api) {
                int type = -1;
                switch (api) {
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
                switch (type) {
                    case 0:
                        if (overviewHolder == null) {
                            overviewHolder = holder;
                            overviewHolder.reportShev.setPoint(false);
                            // Fills in whatever code 100 and 200 data has already arrived.
                            setHolder0();
                        }
                        break;
                    case 1:
                        if (heartRateHolder == null) {
                            heartRateHolder = holder;
                            // The nested list gets its own one-column layout manager.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(DailyMonitoringReportActivity.this, 1);
                            heartRateHolder.rvReport.setLayoutManager(gridLayoutManager);
                            setHolder1();
                        }
                        break;
                    case 2:
                        if (abnormalHolder == null) {
                            abnormalHolder = holder;
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(DailyMonitoringReportActivity.this, 1);
                            abnormalHolder.rlDailyNonitoringReportAbnormal.setLayoutManager(gridLayoutManager);
                            rvReportAbnormalAdapter = new RvReportAbnormalAdapter(DailyMonitoringReportActivity.this, beanGetDevice);
                            rvReportAbnormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void OnClickItemListener(Object o, int i) {
                                    // o is the row position in beanGetDevice and i the index
                                    // within that row's outHealths. The chosen entry's type, name
                                    // and count are passed with the report date to the abnormal
                                    // ECG route.
                                    int position = (int) o;
                                    BeanHeartHealth.MapsBean.OutHealthsBean outHealthsBean = beanGetDevice.get(position)
                                            .getOutHealths().get(i);
                                    new DefaultUriRequest(DailyMonitoringReportActivity.this, "/create_abnormal_ecg")
                                            .putExtra("abnormalType", outHealthsBean.getType()) //异常类型
                                            .putExtra("abnormalName", outHealthsBean.getName())
                                            .putExtra("date", date)
                                            .putExtra("next", outHealthsBean.getNumber())
                                            .start();
                                }
                            });
                            abnormalHolder.rlDailyNonitoringReportAbnormal.setAdapter(rvReportAbnormalAdapter);
                            setHolder2();
                        }
                        break;
                    // Section 3 gets no setup.
                    case 3:
                        break;
                    case 4:
                        if (hrvHolder == null) {
                            hrvHolder = holder;
                            // HRV items are laid out two per row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(DailyMonitoringReportActivity.this, 2);
                            hrvHolder.rlDailyMonitoringReportHrv.setLayoutManager(gridLayoutManager);
                            itemDailyMonitoringReportHrvAdapter = new ItemDailyMonitoringReportHrvAdapter(DailyMonitoringReportActivity.this, beanGetMaxRateDrawList);
                            hrvHolder.rlDailyMonitoringReportHrv.setAdapter(itemDailyMonitoringReportHrvAdapter);
                            setHolder4();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rvReport.setAdapter(dailyMonitoringReportAdapter);
    }

    private void setHolder0() {
        // Called both on bind and from onNext; each part is filled only once its own response
        // exists, so arrival order does not matter.
        if (overviewHolder != null) {
            if (beanGetMinuteReport != null) {
                overviewHolder.tvHeartRateVariability.setText(String.valueOf(beanGetMinuteReport.getBeatNum()));
            }
            if (beanGetHrateDrawReport != null) {
                overviewHolder.reportShev.setDataList(hrateDraw);
                overviewHolder.tvReportMinimumHeartRate.setText(String.valueOf(beanGetHrateDrawReport.getMap().getRateMin()));
                overviewHolder.tvReportAverageHeartRate.setText(String.valueOf(beanGetHrateDrawReport.getMap().getRateAvg()));
                overviewHolder.tvReportHighestHeartRate.setText(String.valueOf(beanGetHrateDrawReport.getMap().getRateMax()));
                overviewHolder.tvReportTachycardia.setText(String.valueOf(beanGetHrateDrawReport.getMap().getTachyca()));
                overviewHolder.tvReportBradycardia.setText(String.valueOf(beanGetHrateDrawReport.getMap().getBradycardia()));
                overviewHolder.tvReportContinuedRapid.setText(String.valueOf(beanGetHrateDrawReport.getMap().getContinuTachyca()));
            }
        }
    }

    private void setHolder1() {
        // Needs both the bound section and the code 400 response; otherwise the other side of the
        // pair fills it later.
        if (heartRateHolder != null && beanGetMaxRateDraw != null) {
            // Cleared first so that a repeated response replaces the entries rather than adding to
            // them.
            holder1List.clear();
            if (beanGetMaxRateDraw.getMax().getValue() != null) {
                holder1List.add(beanGetMaxRateDraw.getMax());
            }
            if (beanGetMaxRateDraw.getMin().getValue() != null) {
                holder1List.add(beanGetMaxRateDraw.getMin());
            }
            if (beanGetMaxRateDraw.getRr().getValue() != null) {
                holder1List.add(beanGetMaxRateDraw.getRr());
            }
            // Expands only on the first call: the current view height plus one padding_280
            // dimension per entry, e.g. 2 non-null entries add twice that dimension.
            heartRateExpandCount += 1;
            if (heartRateExpandCount == 1) {
                heartRateHolder.electUmeTitle.expandContinue(heartRateHolder.electUmeTitle.getViewHeight() + ((int) (holder1List.size() * getResources().getDimension(R.dimen.padding_280))));
            }
            rvReportAdapter = new RvReportHeartRateAdapter(DailyMonitoringReportActivity.this, holder1List);
            heartRateHolder.rvReport.setAdapter(rvReportAdapter);
        }
    }

    private void setHolder2() {
        if (abnormalHolder != null) {
            // An empty result leaves the list untouched.
            if (beanGetDevice.size() != 0) {
                rvReportAbnormalAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setHolder4() {
        if (hrvHolder != null) {
            if (beanGetMaxRateDrawList.size() != 0) {
                // two columns per row, an odd item needs one more row
                int gridNumber = beanGetMaxRateDrawList.size() / 2;
                if (beanGetMaxRateDrawList.size() % 2 != 0) {
                    gridNumber += 1;
                }
                // Worked example: 5 items give 5/2 = 2, plus 1 for the odd item, so 3 rows. The
                // first expansion adds 3 × padding_30.
                hrvExpandCount += 1;
                if (hrvExpandCount == 1) {
                    hrvHolder.electUmeTitle.expandContinue(hrvHolder.electUmeTitle.getViewHeight() + ((int) (gridNumber * getResources().getDimension(R.dimen.padding_30))));
                }
                // The adapter shares beanGetMaxRateDrawList, so notifying shows the refilled
                // contents.
                itemDailyMonitoringReportHrvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 心电采集
     */
    public void getEcgCollection() {
        // Each request method builds a new request with this activity and sends it only when a
        // cached user exists; the code string passed to work is the one onNext switches on.
        RequestEcgCollection requestEcgCollection = new RequestEcgCollection(DailyMonitoringReportActivity.this);
        if (CacheManager.getUserInfo() != null) {
            requestEcgCollection.work("100", date, 0);
        }
    }

    /**
     * 逐分钟统计
     */
    public void getGetHrateDrawReport() {
        RequestGetHrateDrawReport requestGetHrateDraw = new RequestGetHrateDrawReport(DailyMonitoringReportActivity.this);
        if (CacheManager.getUserInfo() != null) {
            requestGetHrateDraw.work("200", date);

        }
    }

    /**
     * 心率变异性分析
     */
    public void getMaxRateDraw() {
        RequestGetMaxRateDraw requestGetMaxRateDraw = new RequestGetMaxRateDraw(DailyMonitoringReportActivity.this);
        if (CacheManager.getUserInfo() != null) {
            requestGetMaxRateDraw.work("400", date, 2000);
        }
    }

    /**
     * app端存在的异常类型
     */
    public void getRealAbnormal() {
        RequestHeartHealth heartHealth = new RequestHeartHealth(DailyMonitoringReportActivity.this);
        if (CacheManager.getUserInfo() != null) {
            heartHealth.work("300", date);
        }
    }

    /**
     * 结构域指标信息查询
     */
    public void getDomainIndex() {
        RequestDomainIndex requestDomainIndex = new RequestDomainIndex(DailyMonitoringReportActivity.this);
        if (CacheManager.getUserInfo() != null) {
            requestDomainIndex.work("600", date);
        }
    }

    /**
     * The back button finishes only when ButtonUtils.isValidClick accepts the click for this id.
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onNext(String api, Object data) {
        // Maps the request code to a handler; codes not listed are ignored.
        int type = -1;
        switch (api) {
            case "100":
                type = 0;
                break;
            case "200":
                type = 1;
                break;
            case "300":
                type = 2;
                break;
            case "400":
                type = 3;
                break;
            case "600":
                type = 4;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                beanGetMinuteReport = (BeanEcgCollection) data;
                // The last two characters of validTime go to the unit view and the rest to the
                // number view. For a 6-character value, characters 0 to 3 form the number and 4 to
                // 5 the unit.
                String validTime = beanGetMinuteReport.getValidTime();
                tvReportCollection.setText(validTime.substring(0, validTime.length() - 2));
                tvReportCollectionUnit.setText(validTime.substring(validTime.length() - 2, validTime.length()));

                setHolder0();
                break;
            case 1:
                beanGetHrateDrawReport = (BeanGetHrateDrawReport) data;
                // Cleared so that a repeated response replaces the chart points.
                hrateDraw.clear();

                for (int i = 0; i < beanGetHrateDrawReport.getMaps1().size(); i++) {
                    BeanGetHrateDrawReport.Maps1Bean bean = beanGetHrateDrawReport.getMaps1().get(i);
                    // The rate value string is parsed with Integer.valueOf, and the time is turned
                    // into a slot index.
                    StripData stripData = new StripData(getIntRateMinuteTime(bean.getRateMinuteTime()), Integer.valueOf(bean.getRateValue()));
                    hrateDraw.add(stripData);
                }
                // Refreshes the overview so the chart and rate figures pick up the new data.
                setHolder0();
                break;
            case 2:
                // Refilled in place because the abnormal adapter and its click handler hold this
                // same list.
                beanGetDevice.clear();
                beanGetDevice.addAll(((BeanHeartHealth) data).getMaps());
                // Adds every outHealths count over all maps. Any non-zero total shows the
                // suspected-abnormality text; a zero total, including an empty result, shows the
                // no-abnormality text.
                int sumNumber = 0;
                for (int i = 0; i < beanGetDevice.size(); i++) {
                    for (int j = 0; j < beanGetDevice.get(i).getOutHealths().size(); j++) {
                        sumNumber = sumNumber + beanGetDevice.get(i).getOutHealths().get(j).getNumber();
                    }
                }
                if (sumNumber != 0) {
                    tvReportAbnormal.setText(getString(R.string.suspected_abnormality_found));
                } else {
                    tvReportAbnormal.setText(getString(R.string.no_obvious_abnormality_was_found));
                }
                setHolder2();
                break;
            case 3:
                beanGetMaxRateDraw = (BeanGetMaxRateDraw) data;
                // If section 1 is not bound yet, this only stores the data, and the bind fills it
                // later.
                setHolder1();
                break;
            case 4:
                // Replaced in place because the HRV adapter holds this list.
                beanGetMaxRateDrawList.clear();
                beanGetMaxRateDrawList.addAll(((BeanDomainIndex) data).getMaps());
                setHolder4();
                break;
            default:
                break;
        }
    }

    /**
     * Errors are ignored. A failed 400 or 600 request leaves its data empty, so the next click on
     * that section sends it again.
     */
    @Override
    public void onError(String api, ResponseException ex) {
    }

    /**
     * 通过时间获取坐标
     *
     * @param rateMinuteTime 时间 11:35
     */
    private int getIntRateMinuteTime(String rateMinuteTime) {
        // Slot = hour × 6 + minute / 10 with integer division. For "11:35" that is 66 + 3 = 69,
        // and "23:59" gives 143, so a day spans slots 0 to 143.
        String[] split = rateMinuteTime.split(":");
        int hour = Integer.valueOf(split[0]);
        int minute = Integer.valueOf(split[1]) / 10;
        return hour * 6 + minute;
    }
}
