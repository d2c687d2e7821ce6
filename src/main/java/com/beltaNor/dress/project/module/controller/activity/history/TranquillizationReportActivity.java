/*
 * Shows a resting detection report: stress and fatigue values in the header, plus five rows
 * (average heart rate, PR, QRS, QT and ST) shown through TranquillizationReportAdapter. With type
 * 0 the report comes as JSON in the intent and is drawn at once. With type 1 a
 * RequestGetPreciseReport with request code "100" is sent, and its result comes back through
 * onNext or onError; pull-to-refresh and the no-network retry send the same request again. The
 * beanGetPreciseReport field is shared by setDate, onNext and the click handler. The medical
 * report button opens a web view built from the base URL, the encoded token and dataTime, but only
 * once the report is finished.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.BeanGetPreciseReport;
import com.beltaNor.dress.project.module.business.item.getPreciseReport.RequestGetPreciseReport;
import com.beltaNor.dress.project.module.controller.adapter.TranquillizationReportAdapter;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TranquillizationReportActivity extends BaseActivity<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tranquillization_report;
    }

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_report_fatigue_value)
    TextView tvReportFatigueValue;
    @BindView(R.id.tv_report_fatigue)
    TextView tvReportFatigue;
    @BindView(R.id.tv_report_stress_value)
    TextView tvReportStressValue;
    @BindView(R.id.tv_report_stress)
    TextView tvReportStress;
    @BindView(R.id.tv_medical_report)
    TextView tvMedicalReport;
    @BindView(R.id.fl_exercise_no_date)
    FrameLayout flExerciseNoDate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;

    TranquillizationReportAdapter tranquillizationReportAdapter;

    /**
     * The adapter is given this same list instance, so setDate must clear and refill it in place
     * rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<TranquillizationReportAdapter.TranquillizationReportBean> tranquillizationReportBeanList = new ArrayList<>();
    /**
     * Only set when type is 1. In type 0 it stays null, so the click handler falls back to
     * CacheManager.getToken().
     */
    String authToken;
    private int type = 0;//0展示传入的报告数据，1按时间请求报告数据
    /**
     * Time key of the report. Type 0 takes it from the parsed bean's getMinuteTime() and type 1
     * from the "dataTime" extra. Both the request and the report URL use it.
     */
    private String dataTime;

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.resting_detection_report));
        //状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The cast requires the status bar placeholder's parent to be a LinearLayout. Its height
        // is set to the system status bar height so content starts below the translucent status
        // bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        linearParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(linearParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvReport.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the type branch, because type 0 calls setDate right away
        // and setDate calls notifyDataSetChanged.
        tranquillizationReportAdapter = new TranquillizationReportAdapter(this, tranquillizationReportBeanList);
        rvReport.setAdapter(tranquillizationReportAdapter);
        // Stays hidden until setDate receives a non-null report.
        tvMedicalReport.setVisibility(View.GONE);

        // Missing extra defaults to 0. A value other than 0 or 1 loads nothing and leaves the
        // screen empty.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            beanGetPreciseReport = ToolJson.toBean(getIntent().getStringExtra("beanGetMinuteReport"), BeanGetPreciseReport.class);
            dataTime = beanGetPreciseReport.getMinuteTime();
            setDate();
        } else if (type == 1) {
            // The loading fragment shown here is dismissed by cancelLoadingFragment in either
            // onNext or onError.
            showLoadingFragment();
            dataTime = getIntent().getStringExtra("dataTime");
            authToken = getIntent().getStringExtra("authToken");
            refresh();
        }
        setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
            @Override
            public void OnTryAgain() {
                showLoadingFragment();
                // Sends the same request as refresh(), but shows the loading fragment first
                // because there is no pull indicator in this case.
                new RequestGetPreciseReport(TranquillizationReportActivity.this).work("100", dataTime, 0, authToken);
            }
        });
        refreshLayout.setPrimaryColorsId(R.color.color_6b57fe, R.color.white);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Only pull-down refresh is used; the report is a single item, so there is nothing more to
        // load.
        refreshLayout.setEnableLoadMore(false);
    }

    private void refresh() {
        // Request code "100" is the key that onNext matches. The response comes back through this
        // activity's onNext or onError callbacks.
        new RequestGetPreciseReport(this).work("100", dataTime, 0, authToken);
    }

    /**
     * Null until it is parsed from the intent (type 0) or delivered by onNext (type 1).
     */
    BeanGetPreciseReport beanGetPreciseReport;

    /**
     * Rebuilds the header values and all five rows from beanGetPreciseReport. A null bean leaves
     * every view as it was.
     */
    private void setDate() {
        if (beanGetPreciseReport != null) {
            tvMedicalReport.setVisibility(View.VISIBLE);
            // finished == 0 marks a report still being computed. The button is dimmed to half
            // opacity, taps on it are ignored, and the PR, QRS, QT and ST rows show the
            // calculating text.
            if (beanGetPreciseReport.getFinished() == 0) {
                tvMedicalReport.setAlpha(0.5f);
            } else {
                tvMedicalReport.setAlpha(1f);
            }
            // Both null and the string "0" count as no value. For example, ms "0" shows the
            // SyConfig.getNull() placeholder with an empty description, while ms "35" shows "35"
            // with getMsDesc().
            if (beanGetPreciseReport.getMs() != null && !beanGetPreciseReport.getMs().equals("0")) {
                tvReportStressValue.setText(beanGetPreciseReport.getMs());
                tvReportStress.setText(beanGetPreciseReport.getMsDesc());
            } else {
                tvReportStressValue.setText(SyConfig.getNull());
                tvReportStress.setText("");
            }
            if (beanGetPreciseReport.getPf() != null && !beanGetPreciseReport.getPf().equals("0")) {
                tvReportFatigueValue.setText(beanGetPreciseReport.getPf());
                tvReportFatigue.setText(beanGetPreciseReport.getPfDesc());
            } else {
                tvReportFatigueValue.setText(SyConfig.getNull());
                tvReportFatigue.setText("");
            }
            // The list is cleared before the rows are added, so repeated refreshes never stack
            // duplicate rows.
            tranquillizationReportBeanList.clear();
            TranquillizationReportAdapter.TranquillizationReportBean tranquillizationReportBean;
            tranquillizationReportBean = new TranquillizationReportAdapter.TranquillizationReportBean();
            tranquillizationReportBean.setName(getString(R.string.average_heart_rate));
            // A heart rate of 0 means no reading, so the row shows the placeholder with amount 0.
            // A rate of 72 would show "72 bpm" with getHrResult() as the amount. This row does not
            // depend on finished.
            if (beanGetPreciseReport.getHeartRate() == 0) {
                tranquillizationReportBean.setValue(SyConfig.getNull());
                tranquillizationReportBean.setAmount(0);
            } else {
                tranquillizationReportBean.setValue(beanGetPreciseReport.getHeartRate() + " " + "bpm");
                tranquillizationReportBean.setAmount(beanGetPreciseReport.getHrResult());

            }
            // The reference line is always added, even when the value is missing. It is the
            // localized prefix plus the threshold and unit.
            tranquillizationReportBean.setStandard(getString(R.string.reference_standard) + beanGetPreciseReport.getHrThreshold() + " " + "bpm");
            tranquillizationReportBeanList.add(tranquillizationReportBean);
            tranquillizationReportBean = new TranquillizationReportAdapter.TranquillizationReportBean();

            tranquillizationReportBean.setName(getString(R.string.pr_interval));
            String prInterval = beanGetPreciseReport.getPrInterval();
            // The finished check runs before the null check, so an unfinished report shows
            // "calculating..." even if an interval is already present.
            if (beanGetPreciseReport.getFinished() == 0) {
                tranquillizationReportBean.setValue(getString(R.string.calculating) + "...");
                tranquillizationReportBean.setAmount(0);
            } else if (prInterval == null) {
                tranquillizationReportBean.setValue(SyConfig.getNull());
                tranquillizationReportBean.setAmount(0);
            } else {
                // For example, a PR interval of "0.16" is shown as "0.16 s".
                tranquillizationReportBean.setValue(beanGetPreciseReport.getPrInterval() + " " + "s");
                tranquillizationReportBean.setAmount(beanGetPreciseReport.getPrResult());
            }
            tranquillizationReportBean.setStandard(getString(R.string.reference_standard) + beanGetPreciseReport.getPrThreshold() + " " + "s");
            tranquillizationReportBeanList.add(tranquillizationReportBean);
            tranquillizationReportBean = new TranquillizationReportAdapter.TranquillizationReportBean();

            tranquillizationReportBean.setName(getString(R.string.qrs_interval));
            String qrsTime = beanGetPreciseReport.getQrsTime();
            if (beanGetPreciseReport.getFinished() == 0) {
                tranquillizationReportBean.setValue(getString(R.string.calculating) + "...");
                tranquillizationReportBean.setAmount(0);
            } else if (qrsTime == null) {
                tranquillizationReportBean.setValue(SyConfig.getNull());
                tranquillizationReportBean.setAmount(0);
            } else {
                tranquillizationReportBean.setValue(beanGetPreciseReport.getQrsTime() + " " + "s");
                tranquillizationReportBean.setAmount(beanGetPreciseReport.getQrsResult());
            }
            tranquillizationReportBean.setStandard(getString(R.string.reference_standard) + beanGetPreciseReport.getQrsThreshold() + " " + "s");
            tranquillizationReportBeanList.add(tranquillizationReportBean);

            tranquillizationReportBean = new TranquillizationReportAdapter.TranquillizationReportBean();

            tranquillizationReportBean.setName(getString(R.string.qt_interval));
            String qtInterval = beanGetPreciseReport.getQtInterval();
            if (beanGetPreciseReport.getFinished() == 0) {
                tranquillizationReportBean.setValue(getString(R.string.calculating) + "...");
                tranquillizationReportBean.setAmount(0);
            } else if (qtInterval == null) {
                tranquillizationReportBean.setValue(SyConfig.getNull());
                tranquillizationReportBean.setAmount(0);
            } else {
                tranquillizationReportBean.setValue(beanGetPreciseReport.getQtInterval() + " " + "s");
                tranquillizationReportBean.setAmount(beanGetPreciseReport.getQtResult());
            }
            tranquillizationReportBean.setStandard(getString(R.string.reference_standard) + beanGetPreciseReport.getQtThreshold() + " " + "s");
            tranquillizationReportBeanList.add(tranquillizationReportBean);
            tranquillizationReportBean = new TranquillizationReportAdapter.TranquillizationReportBean();
            tranquillizationReportBean.setName(getString(R.string.st_segment));
            String stHeight = beanGetPreciseReport.getStHeight();
            if (beanGetPreciseReport.getFinished() == 0) {
                tranquillizationReportBean.setValue(getString(R.string.calculating) + "...");
                tranquillizationReportBean.setAmount(0);
            } else if (stHeight == null) {
                tranquillizationReportBean.setValue(SyConfig.getNull());
                tranquillizationReportBean.setAmount(0);
            } else {
                // ST height is the only one of the five rows measured in mv instead of s or bpm.
                tranquillizationReportBean.setValue(beanGetPreciseReport.getStHeight() + " " + "mv");
                tranquillizationReportBean.setAmount(beanGetPreciseReport.getStResult());
            }
            tranquillizationReportBean.setStandard(getString(R.string.reference_standard) + beanGetPreciseReport.getStThreshold() + " " + "mv");
            tranquillizationReportBeanList.add(tranquillizationReportBean);
            // A single notify after all five rows are built redraws the whole list.
            tranquillizationReportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNext(String requestCode, Object data) {
        // Cancelled before the switch, so the loading fragment closes for any request code.
        cancelLoadingFragment();
        switch (requestCode) {
            case "100":
                // Ends the pull indicator as a success, then removes any empty or no-network
                // overlay that an earlier onError put in flExerciseNoDate.
                refreshLayout.finishRefresh(true);
                hideEmpty(flExerciseNoDate);
                // The cast depends on request "100" delivering a BeanGetPreciseReport. Storing the
                // bean here is also what the click handler reads later.
                beanGetPreciseReport = (BeanGetPreciseReport) data;
                setDate();
                break;
        }
    }

    @Override
    public void onError(String requestCode, ResponseException cause) {
        cancelLoadingFragment();
        // On failure the last report stays on screen. A network error code shows the no-network
        // fragment, whose retry runs OnTryAgain; any other error shows the empty view.
        refreshLayout.finishRefresh(false);
        if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(cause.getErrorCode())) {
            showNetworkFragment(R.id.fl_exercise_no_date, flExerciseNoDate);
        } else {
            showEmpty(R.id.fl_exercise_no_date, flExerciseNoDate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is used; requests are created directly with this activity as the callback
        // target.
        return null;
    }

    @OnClick({R.id.btn_back, R.id.tv_medical_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_medical_report:
                // While the report is still being computed, the tap does nothing.
                if (beanGetPreciseReport.getFinished() == 0) {
                    return;
                }
                String token = authToken;
                // A null or empty passed-in token, as in type 0, falls back to the cached login
                // token.
                if (token == null || token.equals("")) {
                    token = CacheManager.getToken();
                }
                // The token's bytes are Base64-encoded and placed as one path segment of the
                // report URL.
                String baseData = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);

                // The URL has the form base URL + "report/rhr/" + encoded token + "/" + dataTime.
                String url = ApiClient.getInstance().getBaseURl() + "report/rhr/" + baseData + "/" + dataTime;

                // Routes to "/web_view_info" and passes the title, the url and type 1 as extras.
                DefaultUriRequest request = new DefaultUriRequest(this, "/web_view_info");
                // 这里本质是一个Bundle，所以参照官方文档使用即可
                request.putExtra("title", getString(R.string.report_details));
                request.putExtra("url", url);
                request.putExtra("type", 1);
                request.start();
                break;
        }
    }
}
