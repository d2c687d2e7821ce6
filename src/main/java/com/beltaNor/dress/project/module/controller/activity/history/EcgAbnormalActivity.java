/*
 * Shows one day's heart-abnormality summary and lets the user step between days that have reports.
 * initDataAndEvent seeds beanCalendar with the day from the intent and asks for earlier report
 * days (tag 100) and later ones (tag 200). onNext merges each answer into that list, and whichever
 * of those two first answers arrives last triggers upData for the selected day. upData requests
 * the day's details under tag 300, updates the arrows and fetches more days when the selection
 * reaches an end of the list; the 300 branch then switches the views by abnormality level. The
 * fields front, queen, subscript, isFront and isQueen and the calendar list are shared by all of
 * these steps, and onError turns failures into a retry panel, a toast or a dialog that closes the
 * screen.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.module.business.item.getAbnInfo.BeanGetAbnInfo;
import com.beltaNor.dress.project.module.business.item.getAbnInfo.RequestGetAbnInfo;
import com.beltaNor.dress.project.module.business.item.getAbnormalCalendar.RequestGetAbnormalCalendar;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.BeanGetReportDayNumber;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.RequestGetReportDayNumber;
import com.beltaNor.dress.project.module.controller.adapter.EcgAbnormalAdapter;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Uses no presenter; each request is built with this activity as receiver, and its answer arrives
 * in onNext or onError under the tag string passed to work().
 */
public class EcgAbnormalActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_abnormal_today)
    LinearLayout llAbnormalToday;//此页面为无报告页
    @BindView(R.id.ll_abnormal_null)
    LinearLayout llAbnormalNull;
    @BindView(R.id.sv_ecg_abnormal)
    ScrollView svEcgAbnormal;
    @BindView(R.id.tv_ecg_abnormal_center)
    TextView tvEcgAbnormalCenter;                       //时间选择
    @BindView(R.id.iv_ecg_abnormal_left)
    ImageView ivEcgAbnormalLeft;                       //时间选择
    @BindView(R.id.iv_ecg_abnormal_right)
    ImageView ivEcgAbnormalRight;                       //时间选择
    @BindView(R.id.tv_ecg_abnormal_number)
    TextView tvEcgAbnormalNumber;
    @BindView(R.id.tv_ecg_abnormal_report)
    TextView tvEcgAbnormalReport;                       //查看报告
    @BindView(R.id.tv_abnormal_synthesize_result)
    TextView tvAbnormalSynthesizeResult;                //心跳异常
    @BindView(R.id.tv_abnormal_synthesize_result_text)
    TextView tvAbnormalSynthesizeResultText;            //描述文字
    @BindView(R.id.tv_abnormal_improvement_suggestions)
    TextView tvAbnormalImprovementSuggestions;          //正常状态下的文字
    @BindView(R.id.slv_ecg_abnormal)
    ScaleplateView slvEcgAbnormal;                          //刻度数
    @BindView(R.id.tv_ecg_abnormal_data_cycle)
    TextView tvEcgAbnormalDataCycle;                        //采集时间
    @BindView(R.id.rv_abnormal_improvement_suggestions)
    RecyclerView rvAbnormalImprovementSuggestions;
    @BindView(R.id.loading_activity)
    LottieAnimationView loadingActivity;              //加载动画
    @BindView(R.id.ll_loading_heart_abnormal)
    LinearLayout llLoadingHeartAbnormal;
    @BindView(R.id.rl_heart_abnormal)
    RelativeLayout rlHeartAbnormal;
    @BindView(R.id.ll_ecg_abnormal_date)
    LinearLayout llEcgAbnormalDate;             //异常次数区域
    @BindView(R.id.ll_ecg_abnormal_data_cycle)
    LinearLayout llEcgAbnormalDataCycle;        //采集时间区域
    @BindView(R.id.ll_ecg_abnormal_synthesize_result)
    LinearLayout llEcgAbnormalSynthesizeResult; //描述文字区域
    @BindView(R.id.ll_ecg_abnormal_chart)
    LinearLayout llEcgAbnormalChart;            //图表区域
    @BindView(R.id.ll_ecg_abnormal_improvement_suggestions)
    LinearLayout llEcgAbnormalImprovementSuggestions;//建议区域区域
    @BindView(R.id.fl_ecg_abnormal_report_no_date)
    FrameLayout flEcgAbnormalReportNoDate;//网络异常
    @BindView(R.id.fl_ecg_abnormal_no_date)
    FrameLayout flEcgAbnormalNoDate;                 //无数据或无网络
    @BindView(R.id.tv_abnormal_null_i_see)
    TextView tvAbnormalNullISee;                //我知道了
    /**
     * Holds the authorization dialog that is showing, or null; showLoseEfficacy replaces it and
     * its dismiss listener resets it to null.
     */
    UpDateModuleDialog dialogLoseEfficacy;
    EcgAbnormalAdapter ecgAbnormalAdapter;
    /**
     * Suggestion rows for levels 2 and 4; the tag 300 branch clears and refills this same list and
     * then notifies ecgAbnormalAdapter, which was given it at setup.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Start day from the intent's "date" extra; it seeds the calendar as yyyyMMdd and is sent as
     * yyyy-MM-dd when a failed tag 100 request is retried.
     */
    Date date;
    /**
     * Token from the intent; it may be null or empty, in which case the report address falls back
     * to CacheManager.getToken().
     */
    public String authToken;
    /**
     * Report days as yyyyMMdd strings; older days are inserted at the head and newer ones appended
     * at the tail, so the list stays ascending as long as the server lists days in ascending
     * order.
     */
    List<String> beanCalendar = new ArrayList<>();
    /**
     * front is the logical position of beanCalendar's first entry, so the selected day is always
     * beanCalendar.get(subscript - front); prepending k days lowers front by k and subscript keeps
     * pointing at the same day.
     */
    int front = 0;//beanCalendar的开始标记
    /**
     * queen is the logical position of the last entry, so queen == front + beanCalendar.size() - 1
     * after each insert in onNext. Example: after 3 older and 2 newer days, front = -3, queen = 2
     * and the list holds 6 entries.
     */
    int queen = 0;//beanCalendar的结束标记
    /**
     * Ranges from front to queen inclusive; the arrow handlers refuse to step past either end.
     */
    int subscript = 0;//当前选择的下标
    /**
     * The -1 state also tells onNext that this side has not answered yet, which is how the first
     * page load happens only once.
     */
    int isFront = -1;//0前面还有数据，1前面无数据,,,-1代表未取过数据
    int isQueen = -1;//0后面还有数据，1后面无数据,,,-1代表未取过数据
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_abnormal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate; binds every @BindView field and the @OnClick handler to
        // views of this layout.
        ButterKnife.bind(this);
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is used; the requests in this class are created directly with this activity
        // as their receiver.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.cardiac_anomalies));
        // The content stays hidden and the loading panel stays visible until the first tag 300
        // answer in onNext reverses both.
        rlHeartAbnormal.setVisibility(View.GONE);
        llLoadingHeartAbnormal.setVisibility(View.VISIBLE);
        loadingActivity.setAnimation("loading.json");
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        authToken = getIntent().getStringExtra("authToken");
        slvEcgAbnormal.setOpentextBottom(false);
        initDateMentalStress(slvEcgAbnormal);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rvAbnormalImprovementSuggestions.setLayoutManager(linearLayoutManager2);
        // The adapter is given stringList itself; later changes mutate that list and call
        // notifyDataSetChanged instead of replacing the adapter.
        ecgAbnormalAdapter = new EcgAbnormalAdapter(this, stringList);
        rvAbnormalImprovementSuggestions.setAdapter(ecgAbnormalAdapter);
        // The count opens the day's findings, each of which opens its ECG episode.
        llEcgAbnormalDate.setOnClickListener(v -> startActivity(new Intent(this, HeartAbnormalActivity.class)
                .putExtra("date", DateUtil.dateFormat(DateUtil.getBusinessFormat(beanCalendar.get(subscript - front)), "yyyy-MM-dd"))
                .putExtra("authToken", authToken)));
        // Seeds the calendar with the start day as its only entry, at logical position 0 where
        // front, queen and subscript all begin; both range requests anchor on it.
        beanCalendar.add(DateUtil.dateFormat(date, "yyyyMMdd"));

        // The page is not loaded here: whichever of these two answers arrives second calls upData
        // in onNext, so both edges are known before the first day is shown.
        upDataCalendar(0);//此时front为0，相当于往下加数据
        upDataCalendar(1);//此时front为0，相当于往上加数据

    }

    /**
     * Asks for report days on one side of the selected day, type 0 under tag 100 for earlier days
     * and type 1 under tag 200 for later ones. The selection is the anchor, and it is the first or
     * last entry whenever this is called, so each answer extends the list from that end.
     */
    private void upDataCalendar(int type) {
        if (type == 0) {//0 是往前加数据的请求
            new RequestGetReportDayNumber(this).work("100", 0, beanCalendar.get(subscript - front), authToken);
        } else {//1是往后的请求
            new RequestGetReportDayNumber(this).work("200", 1, beanCalendar.get(subscript - front), authToken);
        }
    }


    /**
     * Refreshes the screen for the selected day. At the left edge with more older days known
     * (isFront 0) it fetches another batch and keeps the arrow active; at an edge with nothing
     * further, or before that side has answered (-1), the arrow turns grey. The right side mirrors
     * this with queen and isQueen. A batch fetched here does not reload the page, because the flag
     * for that side is no longer -1 when the answer arrives.
     */
    private void upData() {
        if (subscript == front) {
            if (isFront == 0) {
                upDataCalendar(0);
                ivEcgAbnormalLeft.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_left));
            } else {
                ivEcgAbnormalLeft.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_left_gray));
            }
        } else {
            ivEcgAbnormalLeft.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_left));
        }
        if (subscript == queen) {
            if (isQueen == 0) {
                upDataCalendar(1);
                ivEcgAbnormalRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_right));
            } else {
                ivEcgAbnormalRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_right_gray));
            }
        } else {
            ivEcgAbnormalRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_tendency_right));
        }
        // The tag 300 answer fills in the day's details; a network failure on it offers a retry
        // that calls upData again.
        new RequestGetAbnInfo(this).work("300", beanCalendar.get(subscript - front), authToken);
        // Cuts the yyyyMMdd entry at character positions 4 and 6 into year, month and day and
        // shows them joined by slashes, so each entry must be at least 8 characters long.
        String[] spl = new String[]{beanCalendar.get(subscript - front).substring(0, 4), beanCalendar.get(subscript - front).substring(4, 6), beanCalendar.get(subscript - front).substring(6, 8)};
        tvEcgAbnormalCenter.setText(spl[0] + "/" + spl[1] + "/" + spl[2]);
    }

    /**
     * 初始化异常脉率
     */
    public void initDateMentalStress(ScaleplateView scaleplateView) {
        // Five colour bands go to the scale with ascending values 2, 4, 6, 8 and 10; the marker
        // values 1, 3, 5, 7 and 9 that onNext passes for levels 1 to 5 each fall inside one band,
        // e.g. level 3 passes 5, which lies between 4 and 6.
        List<ScaleplateView.Colour> colours = new ArrayList<>();

        ScaleplateView.Colour colour1 = new ScaleplateView.Colour();
        colour1.setColor(R.color.color_90df5b);
        colour1.setValue(2.0f);
        colour1.setBitMap(R.mipmap.icon_abnormal1);
        colours.add(colour1);

        ScaleplateView.Colour colour2 = new ScaleplateView.Colour();
        colour2.setColor(R.color.color_ffd26c);
        colour2.setValue(4.0f);
        colour2.setBitMap(R.mipmap.icon_abnormal2);
        colours.add(colour2);

        ScaleplateView.Colour colour3 = new ScaleplateView.Colour();
        colour3.setColor(R.color.color_ffb671);
        colour3.setValue(6.0f);
        colour3.setBitMap(R.mipmap.icon_abnormal3);
        colours.add(colour3);

        ScaleplateView.Colour colour4 = new ScaleplateView.Colour();
        colour4.setColor(R.color.color_ff7c8a);
        colour4.setValue(8.0f);
        colour4.setBitMap(R.mipmap.icon_abnormal4);
        colours.add(colour4);

        ScaleplateView.Colour colour5 = new ScaleplateView.Colour();
        colour5.setColor(R.color.color_eb4c5d);
        colour5.setValue(10.0f);
        colour5.setBitMap(R.mipmap.icon_abnormal5);
        colours.add(colour5);

        scaleplateView.setColours(colours);
        scaleplateView.setTextBottomOrientation(4);
        // Labels are requested by position; a position without a case gets an empty string.
        scaleplateView.setDrawText(new ScaleplateView.DrawText() {
            @Override
            public String drawBottomText(int pos) {
                String text = "";
                // Only positions 0 to 3 have bottom labels; position 4 and above fall through to
                // the empty text.
                switch (pos) {
                    case 0:
                        text = "0";
                        break;
                    case 1:
                        text = "54";
                        break;
                    case 2:
                        text = "66";
                        break;
                    case 3:
                        text = "78";
                        break;
                }
                return text;
            }

            @Override
            public String drawTopText(int pos) {
                // Top labels come from getMentalStressTop, so position n shows the same title that
                // heads abnormality level n + 1 in onNext.
                return getMentalStressTop(pos);
            }
        });
        scaleplateView.notifyDataSetChanged();
    }


    /**
     * Maps positions 0 to 4 to the five abnormality titles and any other position to an empty
     * string; the same titles head the result text for levels 1 to 5 in onNext.
     */
    public String getMentalStressTop(int pos) {
        String text = "";
        switch (pos) {
            case 0:
                text = getString(R.string.abnormal_value_title1);
                break;
            case 1:
                text = getString(R.string.abnormal_value_title2);
                break;
            case 2:
                text = getString(R.string.abnormal_value_title3);
                break;
            case 3:
                text = getString(R.string.abnormal_value_title4);
                break;
            case 4:
                text = getString(R.string.abnormal_value_title5);
                break;
        }
        return text;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(String tag, Object beanRequest) {
        // Each tag belongs to one kind of request: 100 for earlier report days, 200 for later
        // report days, 300 for the selected day's details.
        switch (tag) {
            case "100": {
                BeanGetReportDayNumber beanGetReportDayNumber = ((BeanGetReportDayNumber) beanRequest);
                // A null bean, a null list and an empty list all count as no earlier days and mark
                // the left side as exhausted.
                if (beanGetReportDayNumber != null && beanGetReportDayNumber.getDayList() != null && beanGetReportDayNumber.getDayList().size() != 0) {
                    // Walks the answer backwards so removals keep the remaining indexes valid;
                    // each kept day goes to the head and becomes the next comparison bound. With
                    // days d1 < d2, both older than the head, d2 is inserted first and d1 then
                    // goes in front of it, so ascending order is kept.
                    for (int i = beanGetReportDayNumber.getDayList().size() - 1; i >= 0; i--) {
                        // Days not older than the current head are removed from the answer itself,
                        // so after the loop getDayList().size() equals the number of days
                        // inserted.
                        if (Integer.valueOf(beanGetReportDayNumber.getDayList().get(i)) >= Integer.valueOf(beanCalendar.get(0))) {
                            beanGetReportDayNumber.getDayList().remove(i);
                        } else {
                            beanCalendar.add(0, beanGetReportDayNumber.getDayList().get(i));
                        }
                    }
                    // Subtracting the inserted count keeps subscript - front on the same day: with
                    // 3 days added at the head, front goes from 0 to -3 and the seed moves from
                    // index 0 to index 3 while subscript stays 0.
                    front -= beanGetReportDayNumber.getDayList().size();
                    // The page loads only when the other side has already answered and this is
                    // this side's first answer; the flag is assigned after this test, because
                    // assigning it first would make the test always fail.
                    if (isQueen != -1 && isFront == -1) {
                        hideEmpty(flEcgAbnormalNoDate);
                        upData();
                    }
                    // The status says whether still older days remain; 0 lets upData fetch more
                    // when the user reaches the left edge, 1 greys the left arrow there.
                    isFront = beanGetReportDayNumber.isStatus() ? 0 : 1;
                } else {
                    if (isQueen != -1 && isFront == -1) {
                        hideEmpty(flEcgAbnormalNoDate);
                        upData();
                    }
                    // With nothing usable in the answer, no older days are assumed and the left
                    // arrow greys at the edge.
                    isFront = 1;
                }
                break;
            }
            case "200": {//此处为往后加数据
                BeanGetReportDayNumber beanGetReportDayNumber = ((BeanGetReportDayNumber) beanRequest);
                if (beanGetReportDayNumber != null && beanGetReportDayNumber.getDayList() != null && beanGetReportDayNumber.getDayList().size() != 0) {
                    // Drops days not later than the current tail, again walking backwards so
                    // removals keep indexes valid; the survivors are appended in the server's
                    // order.
                    for (int i = beanGetReportDayNumber.getDayList().size() - 1; i >= 0; i--) {//剔除无效值
                        if (Integer.valueOf(beanGetReportDayNumber.getDayList().get(i)) <= Integer.valueOf(beanCalendar.get(beanCalendar.size() - 1))) {
                            beanGetReportDayNumber.getDayList().remove(i);
                        }
                    }
                    beanCalendar.addAll(beanGetReportDayNumber.getDayList());
                    // queen grows by the number of days actually appended, so it stays the logical
                    // position of the last entry.
                    queen += beanGetReportDayNumber.getDayList().size();
                    // Same one-time load trigger as in the tag 100 branch, with the roles of the
                    // two flags swapped.
                    if (isFront != -1 && isQueen == -1) {
                        hideEmpty(flEcgAbnormalNoDate);
                        upData();
                    }
                    isQueen = beanGetReportDayNumber.isStatus() ? 0 : 1;
                } else {
                    if (isFront != -1 && isQueen == -1) {
                        hideEmpty(flEcgAbnormalNoDate);
                        upData();
                    }
                    isQueen = 1;
                }
                // Once no later days remain, today's date is appended as the final entry unless it
                // is already last, and queen moves with it, so stepping right always ends on
                // today.
                if (isQueen == 1 && !DateUtil.dateFormat(new Date(), "yyyyMMdd").equals(beanCalendar.get(beanCalendar.size() - 1))) {
                    beanCalendar.add(DateUtil.dateFormat(new Date(), "yyyyMMdd"));
                    queen++;
                }
                break;
            }
            case "300":
                // Any detail answer ends the loading state: the loading fragment and animation
                // stop, the content is shown and the network panel of the report area is hidden.
                cancelLoadingFragment();
                loadingActivity.loop(false);
                rlHeartAbnormal.setVisibility(View.VISIBLE);
                llLoadingHeartAbnormal.setVisibility(View.GONE);
                hideEmpty(flEcgAbnormalReportNoDate);
                BeanGetAbnInfo beanGetAbnInfo = (BeanGetAbnInfo) beanRequest;
                if (beanGetAbnInfo != null) {
                    tvEcgAbnormalNumber.setText(String.valueOf(beanGetAbnInfo.getAbnNum()));
                    tvEcgAbnormalDataCycle.setText(beanGetAbnInfo.getCollTimeStr());
                    // The selection is the last entry while later days are exhausted, which the
                    // 200 branch makes today's date; that day gets the no-report layout whatever
                    // level the server sent.
                    if (subscript - front == beanCalendar.size() - 1 && isQueen == 1) {//说明是今日
                        llEcgAbnormalChart.setVisibility(View.GONE);
                        llEcgAbnormalDataCycle.setVisibility(View.GONE);
                        llEcgAbnormalSynthesizeResult.setVisibility(View.GONE);
                        llAbnormalNull.setVisibility(View.VISIBLE);
                        llAbnormalToday.setVisibility(View.VISIBLE);
                        svEcgAbnormal.setVisibility(View.GONE);
                        llEcgAbnormalImprovementSuggestions.setVisibility(View.GONE);
                        tvEcgAbnormalReport.setVisibility(View.GONE);
                    } else {
                        llAbnormalToday.setVisibility(View.GONE);
                        svEcgAbnormal.setVisibility(View.VISIBLE);
                        llEcgAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                        tvEcgAbnormalReport.setVisibility(View.VISIBLE);
                        // The level picks the layout: 0 hides the chart, result and report button
                        // and shows only the level-0 advice; levels 1 to 5 show the chart with the
                        // scale marker at 2 × level − 1 and the matching title, description and
                        // advice. A level outside 0 to 5 matches no case and leaves the views as
                        // the previous day set them.
                        switch (beanGetAbnInfo.getAbnLevel()) {
                            case 0:
                                tvAbnormalSynthesizeResult.setText("");
                                tvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                tvAbnormalImprovementSuggestions.setText(getString(R.string.abnormal_value_suggest0));
                                llEcgAbnormalChart.setVisibility(View.GONE);
                                llEcgAbnormalDataCycle.setVisibility(View.GONE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.GONE);
                                llAbnormalNull.setVisibility(View.VISIBLE);
                                tvEcgAbnormalReport.setVisibility(View.GONE);
                                break;
                            case 1:
                                slvEcgAbnormal.setBitmap(1);
                                tvAbnormalSynthesizeResult.setText(getString(R.string.abnormal_value_title1));
                                tvAbnormalSynthesizeResultText.setText(getString(R.string.abnormal_value_describe1));
                                tvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                tvAbnormalImprovementSuggestions.setText(getString(R.string.abnormal_value_suggest1));
                                llEcgAbnormalChart.setVisibility(View.VISIBLE);
                                llEcgAbnormalDataCycle.setVisibility(View.VISIBLE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.VISIBLE);
                                llAbnormalNull.setVisibility(View.GONE);
                                break;
                            case 2:
                                slvEcgAbnormal.setBitmap(3);
                                tvAbnormalSynthesizeResult.setText(getString(R.string.abnormal_value_title2));
                                tvAbnormalSynthesizeResultText.setText(getString(R.string.abnormal_value_describe2));
                                tvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                // Levels 2 and 4 show their advice as rows: the resource text is
                                // split on "-" and each piece becomes one row, e.g. "a-b-c" gives
                                // three rows.
                                stringList.clear();
                                String s = getString(R.string.abnormal_value_suggest2);
                                stringList.addAll(Arrays.asList(s.split("-")));
                                ecgAbnormalAdapter.notifyDataSetChanged();
                                llEcgAbnormalChart.setVisibility(View.VISIBLE);
                                llEcgAbnormalDataCycle.setVisibility(View.VISIBLE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.VISIBLE);
                                llAbnormalNull.setVisibility(View.GONE);
                                break;
                            case 3:
                                slvEcgAbnormal.setBitmap(5);
                                tvAbnormalSynthesizeResult.setText(getString(R.string.abnormal_value_title3));
                                tvAbnormalSynthesizeResultText.setText(getString(R.string.abnormal_value_describe3));
                                tvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                tvAbnormalImprovementSuggestions.setText(getString(R.string.abnormal_value_suggest3));
                                llEcgAbnormalChart.setVisibility(View.VISIBLE);
                                llEcgAbnormalDataCycle.setVisibility(View.VISIBLE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.VISIBLE);
                                llAbnormalNull.setVisibility(View.GONE);
                                break;
                            case 4:
                                slvEcgAbnormal.setBitmap(7);
                                tvAbnormalSynthesizeResult.setText(getString(R.string.abnormal_value_title4));
                                tvAbnormalSynthesizeResultText.setText(getString(R.string.abnormal_value_describe4));
                                tvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                stringList.clear();
                                String s4 = getString(R.string.abnormal_value_suggest4);
                                stringList.addAll(Arrays.asList(s4.split("-")));
                                ecgAbnormalAdapter.notifyDataSetChanged();
                                llEcgAbnormalChart.setVisibility(View.VISIBLE);
                                llEcgAbnormalDataCycle.setVisibility(View.VISIBLE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.VISIBLE);
                                llAbnormalNull.setVisibility(View.GONE);
                                break;
                            case 5:
                                slvEcgAbnormal.setBitmap(9);
                                tvAbnormalSynthesizeResult.setText(getString(R.string.abnormal_value_title5));
                                tvAbnormalSynthesizeResultText.setText(getString(R.string.abnormal_value_describe5));
                                tvAbnormalImprovementSuggestions.setVisibility(View.VISIBLE);
                                rvAbnormalImprovementSuggestions.setVisibility(View.GONE);
                                tvAbnormalImprovementSuggestions.setText(getString(R.string.abnormal_value_suggest5));
                                llEcgAbnormalChart.setVisibility(View.VISIBLE);
                                llEcgAbnormalDataCycle.setVisibility(View.VISIBLE);
                                llEcgAbnormalSynthesizeResult.setVisibility(View.VISIBLE);
                                llAbnormalNull.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    // Without a detail bean only today's no-report layout is applied; any other
                    // day keeps the previous day's contents, apart from the loading state changed
                    // above.
                    if (subscript - front == beanCalendar.size() - 1 && isQueen == 1) {
                        llEcgAbnormalChart.setVisibility(View.GONE);
                        llEcgAbnormalDataCycle.setVisibility(View.GONE);
                        llEcgAbnormalSynthesizeResult.setVisibility(View.GONE);
                        llAbnormalNull.setVisibility(View.VISIBLE);
                        llAbnormalToday.setVisibility(View.VISIBLE);
                        svEcgAbnormal.setVisibility(View.GONE);
                        llEcgAbnormalImprovementSuggestions.setVisibility(View.GONE);
                        tvEcgAbnormalReport.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    @Override
    public void onError(String tag, ResponseException e) {
        // The loading fragment is closed before any of the three outcomes below.
        cancelLoadingFragment();
        // Error code 80012 opens the dialog whose dismissal finishes the activity, whatever tag
        // failed.
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else {
            if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(e.getErrorCode())) {//网络错误二次请求网络
                // A failed tag 100 request puts the retry panel in the whole no-data area; its
                // retry sends RequestGetAbnormalCalendar with the start date as yyyy-MM-dd under
                // the same tag, so that answer is handled by the 100 branch of onNext.
                if (tag.equals("100")) {
                    tvEcgAbnormalReport.setVisibility(View.GONE);
                    setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
                        @Override
                        public void OnTryAgain() {
                            showLoadingFragment();
                            new RequestGetAbnormalCalendar(EcgAbnormalActivity.this).work("100", DateUtil.dateFormat(date, "yyyy-MM-dd"), authToken);
                        }
                    });
                    showNetworkFragment(R.id.fl_ecg_abnormal_no_date, flEcgAbnormalNoDate);
                } else {
                    tvEcgAbnormalReport.setVisibility(View.GONE);
                    setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
                        @Override
                        public void OnTryAgain() {
                            showLoadingFragment();
                            upData();
                        }
                    });
                    showNetworkFragment(R.id.fl_ecg_abnormal_report_no_date, flEcgAbnormalReportNoDate);
                }
            } else {
                // Any other failure only shows the server's message and leaves the page as it is.
                Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 展示授权失效弹框
     *
     * @param text 显示提示文字
     */
    public void showLoseEfficacy(String text) {
        // The whole dialog setup is skipped when ButtonUtils.isValidClick() returns false.
        if (ButtonUtils.isValidClick()) {
            // A dialog that is already open loses its dismiss listener before it is dismissed, so
            // closing it neither clears the field nor finishes the activity while the new dialog
            // takes its place.
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(EcgAbnormalActivity.this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            TextView tvBluetoothConnectHelpHint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tvBluetoothConnectHelpButton = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            tvBluetoothConnectHelpHint.setText(text);
            // The single button only dismisses the dialog; the dismiss listener below does the
            // rest.
            tvBluetoothConnectHelpButton.setOnClickListener(v -> {
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                    if (dialogLoseEfficacy != null)
                        dialogLoseEfficacy.dismiss();
                }
            });
            // Every dismissal of this dialog, through the button or otherwise, clears the field
            // and finishes the activity.
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    finish();
                }
            });
        }
    }


    @OnClick({R.id.btn_back, R.id.iv_ecg_abnormal_left, R.id.iv_ecg_abnormal_right, R.id.tv_ecg_abnormal_report, R.id.tv_abnormal_null_i_see, R.id.tv_abnormal_today_i_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_abnormal_null_i_see:
            case R.id.tv_abnormal_today_i_see:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.iv_ecg_abnormal_left://点击查看上一天
                // Stepping left is allowed only while the selection is above front; upData then
                // loads the new day and, if that is the first entry, may fetch older days.
                if (subscript > front) {
                    subscript--;
                    showLoadingFragment();
                    upData();
                }
                break;
            case R.id.iv_ecg_abnormal_right:
                // Mirrors the left arrow, bounded by queen, and may fetch later days once the last
                // entry is reached.
                if (subscript < queen) {
                    subscript++;
                    showLoadingFragment();
                    upData();
                }
                break;
            case R.id.tv_ecg_abnormal_report:
                if (ButtonUtils.isValidClick(R.id.tv_medical_report)) {
                    // A null or empty intent token falls back to the cached one, and the token is
                    // Base64 encoded before it becomes a path segment of the report address.
                    String token = (authToken == null || authToken.equals("")) ? CacheManager.getToken() : authToken;
                    String tokenEncode = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
                    // Uses the same yyyyMMdd cut as upData, but joins year, month and day with
                    // dashes to form the date segment of the address.
                    String[] spl = new String[]{beanCalendar.get(subscript - front).substring(0, 4), beanCalendar.get(subscript - front).substring(4, 6), beanCalendar.get(subscript - front).substring(6, 8)};
                    String urlAddress = ApiClient.getInstance().getBaseURl() + "report/a4/" + tokenEncode + "/" + spl[0] + "-" + spl[1] + "-" + spl[2] + "?pdf=1";
                    // the url carries the encoded token, so only the date is logged
                    Log.d("onViewClicked", "onViewClicked: " + spl[0] + "-" + spl[1] + "-" + spl[2]);
                    new DefaultUriRequest(this, "/web_view_info")
                            .putExtra("title", getString(R.string.report_details))
                            .putExtra("url", urlAddress)
                            .putExtra("type", 1)
                            .start();
                }
            default:
                break;
        }
    }
}
