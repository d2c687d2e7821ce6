/*
 * Shows a resting report variant: mental stress and physical fatigue scores are mapped to
 * sections, and those sections pick a title and text from the bundled "allAbnormal.json" asset.
 * The average value is shown separately. With type 0 the report comes as JSON in the intent; with
 * type 1 a RequestGetPreciseReport2 with code "100" fetches it, and errors are shown as a toast.
 * beanHrvAnalyse must be loaded before setDate runs, because setDate indexes into it.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getPreciseReport2.BeanGetPreciseReport2;
import com.beltaNor.dress.project.module.business.item.getPreciseReport2.RequestGetPreciseReport2;
import com.beltaNor.dress.project.module.controller.bean.BeanHrvAnalyse;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.tabulation.pressureFatigued.StressFatiguedView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.tool.json.GetJsonDataUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.List;

public class TranquillizationReportActivity2 extends BaseActivity<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tranquillization_report2;
    }

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tranquillization_report_result)
    TextView tvTranquillizationReportResult;
    @BindView(R.id.tv_tranquillization_report_result_text)
    TextView tvTranquillizationReportResultText;
    @BindView(R.id.tv_tranquillization_report_mental_stress)
    TextView tvTranquillizationReportMentalStress;
    @BindView(R.id.tv_tranquillization_report_mental_stress_contrast)
    TextView tvTranquillizationReportMentalStressContrast;
    @BindView(R.id.tv_tranquillization_report_physical_fatigue)
    TextView tvTranquillizationReportPhysicalFatigue;
    @BindView(R.id.tv_tranquillization_report_physical_fatigue_contrast)
    TextView tvTranquillizationReportPhysicalFatigueContrast;
    @BindView(R.id.tv_tranquillization_report_average_ecg)
    TextView tvTranquillizationReportAverageEcg;
    @BindView(R.id.tv_tranquillization_report_average_ecg_contrast)
    TextView tvTranquillizationReportAverageEcgContrast;
    @BindView(R.id.sfv_tranquillization_report)
    StressFatiguedView sfvTranquillizationReport;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.tv_about_text)
    TextView tvAboutText;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 0 parses the report from the intent and 1 fetches it by time. Any other value leaves the
     * report views unfilled.
     */
    private int type = 0;

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.resting_detection_report));

        //状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        linearParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(linearParams);

        type = getIntent().getIntExtra("type", 0);
        // Parsed before the type branch because in type 0 setDate runs at once and reads
        // beanHrvAnalyse.
        beanHrvAnalyse = ToolJson.toBean(new GetJsonDataUtil().getJson(this, "allAbnormal.json"), BeanHrvAnalyse.class);
        if (type == 0) {
            setDate(ToolJson.toBean(getIntent().getStringExtra("beanGetMinuteReport"), BeanGetPreciseReport2.class));
        } else if (type == 1) {
            String dataTime = getIntent().getStringExtra("dataTime");
            // dataTime is kept only in a local variable. Unlike the first report screen, there is
            // no refresh or retry that resends this request.
            new RequestGetPreciseReport2(this).work("100", dataTime);
        }
    }

    /**
     * Parsed from the asset. Looked up as getStress().get(stress
     * section).getFatigued().get(fatigue section).
     */
    BeanHrvAnalyse beanHrvAnalyse;

    @Override
    public void onNext(String requestCode, Object data) {
        switch (requestCode) {
            case "100":
                setDate((BeanGetPreciseReport2) data);
                break;
        }
    }

    /**
     * A null bean leaves all views as they were.
     */
    private void setDate(BeanGetPreciseReport2 beanGetPreciseReport) {

        if (beanGetPreciseReport != null) {
            int physicalFatigue = beanGetPreciseReport.getPhysicalFatigue();
            int mentalStress = beanGetPreciseReport.getMentalStress();
            // If either score is 0, the combined result is treated as missing: placeholders are
            // shown, the result and comparison texts are hidden, and an empty matrix list clears
            // the chart.
            if (physicalFatigue == 0 || mentalStress == 0) {
                tvTranquillizationReportResult.setText(SyConfig.getNull());
                tvTranquillizationReportResultText.setVisibility(View.GONE);
                sfvTranquillizationReport.setMatrixListList(new ArrayList<StressFatiguedView.MatrixList>());
                tvTranquillizationReportMentalStress.setText(SyConfig.getNull());
                tvTranquillizationReportPhysicalFatigue.setText(SyConfig.getNull());
                tvTranquillizationReportMentalStressContrast.setVisibility(View.GONE);
                tvTranquillizationReportPhysicalFatigueContrast.setVisibility(View.GONE);
            } else {
                List physicalFatigueList = CompareConstant.getInstance().getPhysicalFatigue(this);
                // getSection turns the raw score into the index of its section in the list
                // returned by CompareConstant. That index picks the entry in the asset.
                int section = CompareConstant.getInstance().getSection(physicalFatigue, physicalFatigueList);
                List mentalStressList = CompareConstant.getInstance().getMentalStress(this);
                int section1 = CompareConstant.getInstance().getSection(mentalStress, mentalStressList);
                // The stress section chooses the outer entry and the fatigue section the inner
                // one. The asset must hold an entry for every section index these calls can
                // return.
                BeanHrvAnalyse.StressBean.FatiguedBean fatiguedBean = beanHrvAnalyse.getStress().get(section1).getFatigued().get(section);
                tvTranquillizationReportResult.setText(fatiguedBean.getTitle());
                tvTranquillizationReportResultText.setVisibility(View.VISIBLE);
                tvTranquillizationReportResultText.setText(fatiguedBean.getContext());
                List<StressFatiguedView.MatrixList> matrixListList = new ArrayList<>();
                // One default MatrixList is passed where data exists, against an empty list in the
                // missing case.
                matrixListList.add(new StressFatiguedView.MatrixList());
                sfvTranquillizationReport.setMatrixListList(matrixListList);
                tvTranquillizationReportMentalStressContrast.setVisibility(View.VISIBLE);
                tvTranquillizationReportPhysicalFatigueContrast.setVisibility(View.VISIBLE);
                tvTranquillizationReportMentalStress.setText(String.valueOf(mentalStress));
                tvTranquillizationReportPhysicalFatigue.setText(String.valueOf(physicalFatigue));
                tvTranquillizationReportPhysicalFatigue.setText(String.valueOf(physicalFatigue));
            }

            // An xlavg of 0 means no average; otherwise its value and comparison text are shown.
            // This check is independent of the stress and fatigue check above.
            if (beanGetPreciseReport.getXlavg() != 0) {
                tvTranquillizationReportAverageEcg.setText(String.valueOf(beanGetPreciseReport.getXlavg()));
                tvTranquillizationReportAverageEcgContrast.setVisibility(View.VISIBLE);
            } else {
                tvTranquillizationReportAverageEcg.setText(SyConfig.getNull());
                tvTranquillizationReportAverageEcgContrast.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onError(String requestCode, ResponseException cause) {
        // Only request "100" is handled, and its error message is shown as a short toast. Nothing
        // else on screen changes.
        switch (requestCode) {
            case "100":
                Toast.makeText(this, cause.getErrorMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter; the request is created directly in initDataAndEvent.
        return null;
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        // Only the back button is wired; it closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
