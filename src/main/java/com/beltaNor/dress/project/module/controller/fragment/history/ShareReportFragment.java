/*
 * Renders one day's health summary into a fixed share-card layout and captures it as an image.
 * After the view fields are bound, initEventAndData does the setup: it picks language-specific
 * background and code images, hides some icons and the trend section, colours the sleep legend,
 * and lets the HistoryCalendarFragment instance configure the two scale views. A caller then
 * passes a day survey and a date string to setBeanGetDaySurvey. That method fills the user header
 * from either cached user info or a stored share-list entry, then writes the metrics and the sleep
 * breakdown. getBitMap draws llShareReport into a Bitmap, so that layout must already be measured
 * and laid out.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getDaySurvey.BeanGetDaySurvey;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.fragment.main.HistoryCalendarFragment;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ShareReportFragment extends BaseFragment<BaseRequest> {

    @BindView(R.id.tv_share_report_date)
    TextView tvShareReportDate;

    //用户头像
    @BindView(R.id.img_share_report_head)
    CircleImageView imgShareReportHead;
    //用户昵称
    @BindView(R.id.img_share_report_user_name)
    TextView imgShareReportUserName;


    //睡眠说明
    @BindView(R.id.ll_history_instructions)
    LinearLayout llHistoryInstructions;

    //使用时长
    @BindView(R.id.tv_history_calendar_duration)
    TextView tvHistoryCalendarDuration;
    @BindView(R.id.ll_history_calendar_duration)
    LinearLayout llHistoryCalendarDuration;
    //心率异常
    @BindView(R.id.tv_history_calendar_abnormal)
    TextView tvHistoryCalendarAbnormal;
    @BindView(R.id.ll_history_calendar_abnormal)
    LinearLayout llHistoryCalendarAbnormal;
    //心率
    @BindView(R.id.tv_history_calendar_hr)
    TextView tvHistoryCalendarHr;
    @BindView(R.id.ll_history_calendar_hr)
    LinearLayout llHistoryCalendarHr;

    //精神压力
    @BindView(R.id.tv_history_mental_stress_text)
    TextView tvHistoryMentalStressText;
    /**
     * Configured in initEventAndData by HistoryCalendarFragment, then given the stress score value
     * by setBeanGetDaySurvey.
     */
    @BindView(R.id.slv_mental_stress)
    ScaleplateView slvMentalStress;
    @BindView(R.id.ll_history_mental_stress)
    LinearLayout llHistoryMentalStress;

    //体力疲劳
    @BindView(R.id.tv_history_physical_fatigue_text)
    TextView tvHistoryPhysicalFatigueText;
    @BindView(R.id.slv_physical_fatigue)
    ScaleplateView slvPhysicalFatigue;
    @BindView(R.id.ll_history_physical_fatigue)
    LinearLayout llHistoryPhysicalFatigue;

    //报告里面的日期
    @BindView(R.id.ll_report_example_date)
    LinearLayout llReportExampleDate;

    /**
     * Root of the captured area: getBitMap renders exactly this view's bounds into the share
     * image.
     */
    @BindView(R.id.ll_share_report)
    LinearLayout llShareReport;
    @BindView(R.id.ll_tendency)
    LinearLayout llTendency;
    /**
     * Its background and the code image below are swapped together in initEventAndData according
     * to LocaleUtils.getLanguage().
     */
    @BindView(R.id.rl_bitmap_share_report)
    RelativeLayout rlBitmapShareReport;
    @BindView(R.id.iv_bitmap_share_report_code)
    ImageView ivBitmapShareReportCode;


    /**
     * This and ivHistoryPhysical are hidden on every share card by initEventAndData.
     */
    @BindView(R.id.iv_mental_stress)
    ImageView ivMentalStress;
    @BindView(R.id.iv_history_physical)
    ImageView ivHistoryPhysical;

    //睡眠建议
    @BindView(R.id.tv_history_sleep_text)
    TextView tvHistorySleepText;
    @BindView(R.id.iv_history_sleep)
    ImageView ivHistorySleep;
    /**
     * Receives three colour segments in deep, light, REM order from setBeanGetDaySurvey.
     */
    @BindView(R.id.slv_history_sleep)
    SleepProportionView slvHistorySleep;
    /**
     * Hidden when the survey has no sleep breakdown or its three stage values sum to zero.
     */
    @BindView(R.id.ll_history_sleep)
    LinearLayout llHistorySleep;
    /**
     * Legend dots for the three sleep stages; initEventAndData gives them the same colour
     * resources used for the slvHistorySleep segments.
     */
    @BindView(R.id.cv_history_deep_sleep)
    CircleView cvHistoryDeepSleep;
    @BindView(R.id.tv_history_deep_sleep)
    TextView tvHistoryDeepSleep;
    @BindView(R.id.cv_history_light_sleep)
    CircleView cvHistoryLightSleep;
    @BindView(R.id.tv_history_light_sleep)
    TextView tvHistoryLightSleep;
    @BindView(R.id.cv_history_rem_sleep)
    CircleView cvHistoryRemSleep;
    @BindView(R.id.tv_history_rem_sleep)
    TextView tvHistoryRemSleep;

    @Override
    protected int getLayoutId() {
        // The ids in this layout must match the ones looked up in ShareReportFragment_ViewBinding.
        return R.layout.include_share_report;
    }

    @Override
    protected BaseRequest getPresenter() {
        // No presenter is created and the two network callbacks below do nothing; all data arrives
        // through setBeanGetDaySurvey.
        return null;
    }

    @Override
    public void onError(String tag, ResponseException re) {

    }

    @Override
    public void onNext(String tag, Object o) {

    }

    @Override
    protected void initEventAndData() {
        // True selects the plain image resources and false the _english variants, for both the
        // background and the code image.
        if (LocaleUtils.getLanguage()) {
            rlBitmapShareReport.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bitmap_share_report));
            ivBitmapShareReportCode.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.bitmap_share_report_code));
        } else {
            rlBitmapShareReport.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.bitmap_share_report_english));
            ivBitmapShareReportCode.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.bitmap_share_report_code_english));
        }

        // Icons and the trend section are dropped from the shared card regardless of data.
        ivMentalStress.setVisibility(View.GONE);
        ivHistoryPhysical.setVisibility(View.GONE);
        llTendency.setVisibility(View.GONE);

        // Colours are resolved here, but the same resource ids are handed unresolved to
        // SleepProportionView.Colour in setBeanGetDaySurvey, so a colour change must be made in
        // both places.
        cvHistoryDeepSleep.setColor(getResources().getColor(R.color.color_533fe8));
        cvHistoryLightSleep.setColor(getResources().getColor(R.color.color_8170ff));
        cvHistoryRemSleep.setColor(getResources().getColor(R.color.color_f2b64b));
        ivHistorySleep.setVisibility(View.GONE);
        // Without a static calendar instance, the two scale views keep their default setup.
        if (HistoryCalendarFragment.instance != null) {
            HistoryCalendarFragment.instance.initDateMentalStress(slvMentalStress);
            HistoryCalendarFragment.instance.initDatePhysicalFatigue(slvPhysicalFatigue);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }


    /**
     * Fills the card for one day, and must run after binding because every view field is null
     * before binding and after unbind. The header is filled even when the survey is null. Metrics,
     * the date and the sleep section are written only when beanGetDaySurvey and its validTime are
     * both non-null; otherwise those views keep their previous content. hour is shown unchanged as
     * the report date.
     */
    public void setBeanGetDaySurvey(BeanGetDaySurvey beanGetDaySurvey, String hour) {
        String string = CompareConstant.getAuthToken();
        // A null token takes the cached BeanGetUser. Otherwise the header comes from a
        // BeanShareList.RowsBean parsed from the JSON stored under the "authToken" preference key.
        // If the chosen source is null, the header is left unchanged.
        if (string == null) {
            BeanGetUser beanGetUser = CacheManager.getUserInfo();
            if (beanGetUser != null) {
                imgShareReportUserName.setText(beanGetUser.getNickName());
                int resourceId;
                // Sex value 2 selects the female icon as the load-error image; any other value
                // selects the male one.
                if (beanGetUser.getSex() != 2) {
                    resourceId = R.mipmap.icon_man;
                } else {
                    resourceId = R.mipmap.icon_woman;
                }
                // Shows ic_test_avatar while loading and the sex-based icon if loading fails;
                // DiskCacheStrategy.ALL caches both the source image and the center-cropped
                // result.
                Glide.with(this)
                        .load(beanGetUser.getHeadImgUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(resourceId)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgShareReportHead);
            }
        } else {
            BeanShareList.RowsBean beanShareList = ToolJson.toBean(SharePreferenceUtil.getString("authToken", null), BeanShareList.RowsBean.class);

            if (beanShareList != null) {
                imgShareReportUserName.setText(beanShareList.getName());
                int resourceId;
                if (beanShareList.getSex() != 2) {
                    resourceId = R.mipmap.icon_man;
                } else {
                    resourceId = R.mipmap.icon_woman;
                }
                Glide.with(this)
                        .load(beanShareList.getHeadImageUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(resourceId)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgShareReportHead);
            }
        }

        if (beanGetDaySurvey != null) {
            if (beanGetDaySurvey.getValidTime() != null) {
                tvHistoryCalendarDuration.setText(beanGetDaySurvey.getValidTime() + "\u02ca");
                tvHistoryCalendarAbnormal.setText(String.valueOf(beanGetDaySurvey.getHeartAbnNumber()));
                tvHistoryCalendarHr.setText(String.valueOf(beanGetDaySurvey.getHeartRateAvg()));

                // Each scale gets its numeric value and the matching text view gets the label
                // string.
                slvMentalStress.setBitmap(beanGetDaySurvey.getStressScoreValue());
                tvHistoryMentalStressText.setText(beanGetDaySurvey.getStressScore());
                slvPhysicalFatigue.setBitmap(beanGetDaySurvey.getFatigueScoreValue());
                tvHistoryPhysicalFatigueText.setText(beanGetDaySurvey.getFatigueScore());

                tvShareReportDate.setText(hour);

                BeanGetDaySurvey.MspfRatioRespBean mspfRatioRespBean = beanGetDaySurvey.getMspfRatioResp();
                if (mspfRatioRespBean != null) {

                    // Segment order deep, light, REM matches the legend rows below; colours are
                    // passed as resource ids, not resolved colour ints.
                    List<SleepProportionView.Colour> list = new ArrayList<>();
                    SleepProportionView.Colour colour = new SleepProportionView.Colour();
                    colour.setColor(R.color.color_533fe8);
                    colour.setRatio(mspfRatioRespBean.getDeepSleep());
                    list.add(colour);


                    SleepProportionView.Colour colour1 = new SleepProportionView.Colour();
                    colour1.setColor(R.color.color_8170ff);
                    colour1.setRatio(mspfRatioRespBean.getLightSleep());
                    list.add(colour1);


                    SleepProportionView.Colour colour2 = new SleepProportionView.Colour();
                    colour2.setColor(R.color.color_f2b64b);
                    colour2.setRatio(mspfRatioRespBean.getRemSleep());
                    list.add(colour2);
                    slvHistorySleep.setColours(list);
                    // Needed after setColours so the view redraws with the new list.
                    slvHistorySleep.notifyDataSetChanged();


                    tvHistorySleepText.setText(mspfRatioRespBean.getSleepTips());
                    // Sum of the three raw stage values, used as the denominator for the legend
                    // percentages.
                    int countSleep = mspfRatioRespBean.getDeepSleep() + mspfRatioRespBean.getLightSleep() + mspfRatioRespBean.getRemSleep();

                    // A zero total hides the legend instead of dividing by zero.
                    if (countSleep != 0) {
                        llHistorySleep.setVisibility(View.VISIBLE);
                        // Deep and light are each rounded to a whole percent, and REM is taken as
                        // the remainder so the three labels always add up to 100. For example, if
                        // deep and light come out as 33 and 33, REM shows 34.
                        int tmpM = (int) Math.round(SyConfig.getBigDecimal(mspfRatioRespBean.getDeepSleep() / (double) countSleep, 2) * 100);
                        int tmpQ = (int) Math.round(SyConfig.getBigDecimal(mspfRatioRespBean.getLightSleep() / (double) countSleep, 2) * 100);
                        tvHistoryDeepSleep.setText(getString(R.string.depth) + " " + tmpM + "%");
                        tvHistoryLightSleep.setText(getString(R.string.shallow) + " " + tmpQ + "%");
                        tvHistoryRemSleep.setText(getString(R.string.rem) + " " + (100 - tmpM - tmpQ) + "%");
                    } else {
                        llHistorySleep.setVisibility(View.GONE);
                    }

                } else {
                    // No breakdown object means no sleep section on the card.
                    llHistorySleep.setVisibility(View.GONE);
                }
            }
        }

    }




    /**
     * 获取图片长截图
     */
    public Bitmap getBitMap() {
        // Call only after llShareReport has been laid out: a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        return getBitmapFromView(llShareReport);
    }

    /**
     * Draws the view at its current size into a new RGB_565 bitmap. That format has no alpha
     * channel, so the canvas is first filled with the view's background drawable, or white when
     * there is none, before the view is drawn over it.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        //按当前位置重新布局后再绘制
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the view and all its children onto the prepared canvas.
        view.draw(canvas);
        return returnedBitmap;
    }
}
