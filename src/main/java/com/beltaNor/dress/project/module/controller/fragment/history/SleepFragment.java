/*
 * Shows one day's sleep report: the date comes from the fragment arguments, and the presenter
 * fetches that day's record under tag "100". onNext stores the result in beanGetSleepInfo and
 * calls upDate, which fills the stage chart, the stage proportions and times, the heart rate,
 * stress and fatigue figures, the comparison rows and the tips list, or shows an empty state. The
 * host is cast to SleepActivity (for its pager, auth token, share button and expiry dialog) and to
 * Upload, so it must be both. Once a non-null record has arrived, isNext makes a rebuilt view
 * redraw from that record instead of fetching again, and upload() passes the record and date to
 * the host.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.RequestGetSleepInfo;
import com.beltaNor.dress.project.module.controller.activity.history.SleepActivity;
import com.beltaNor.dress.project.module.controller.adapter.SleepDetailsAdapter;
import com.beltaNor.dress.project.module.controller.adapter.SleepTipsAdapter;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepView;
import com.beltaNor.dress.project.tool.control.imageView.BackgroundView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepFragment extends BaseFragment<RequestGetSleepInfo> {
    @BindView(R.id.rv_sleep_tip)
    RecyclerView rvSleepTip;
    @BindView(R.id.sv_sleep_details_date)
    ScrollView svSleepDetailsDate;
    @BindView(R.id.ll_start_sleep_details)
    LinearLayout llStartSleepDetails;
    @BindView(R.id.sleepv_sleep)
    SleepView sleepvSleep;
    /**
     * Becomes true only when onNext receives a non-null record. When true, initEventAndData and
     * non-forced getSleepInfo calls skip the request, and initEventAndData redraws from the stored
     * record instead.
     */
    private boolean isNext = false;
    List<BeanGetSleepInfo.SleepStatisListBean> sleepStatisList = new ArrayList<>();
    @BindView(R.id.tv_sleep_time_value)
    TextView tvSleepTimeValue;
    @BindView(R.id.tv_sleep_time_tips)
    TextView tvSleepTimeTips;
    @BindView(R.id.tv_sleep_avg_hr)
    TextView tvSleepAvgHr;
    @BindView(R.id.tv_sleep_stress)
    TextView tvSleepStress;
    @BindView(R.id.tv_sleep_stress_tips)
    TextView tvSleepStressTips;
    @BindView(R.id.tv_sleep_fatigued)
    TextView tvSleepFatigued;
    @BindView(R.id.tv_sleep_fatigued_tips)
    TextView tvSleepFatiguedTips;
    @BindView(R.id.bv_bitmap_sleep_card_bg_texture)
    BackgroundView bvBitmapSleepCardBgTexture;
    @BindView(R.id.slv_sleep)
    SleepProportionView slvSleep;
    @BindView(R.id.tv_deep_sleep_time)
    TextView tvDeepSleepTime;
    @BindView(R.id.tv_light_sleep_time)
    TextView tvLightSleepTime;
    @BindView(R.id.tv_rem_sleep_time)
    TextView tvRemSleepTime;

    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_light_sleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_rem_sleep)
    TextView tvRemSleep;
    @BindView(R.id.cv_deep_sleep)
    CircleView cvDeepSleep;
    @BindView(R.id.cv_light_sleep)
    CircleView cvLightSleep;
    @BindView(R.id.cv_rem_sleep)
    CircleView cvRemSleep;
    List<SleepDetailsAdapter.Bean> motionList = new ArrayList<>();
    @BindView(R.id.rv_sleep_details)
    RecyclerView rvSleepDetails;
    @BindView(R.id.iv_sleep_details_fold)
    ImageView ivSleepDetailsFold;
    @BindView(R.id.ume_sleep_details_fold)
    UMExpandLayout umeSleepDetailsFold;
    @BindView(R.id.ll_sleep_details_null)
    LinearLayout llSleepDetailsNull;
    @BindView(R.id.ll_start_sleep_details_null)
    LinearLayout llStartSleepDetailsNull;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.ll_sleep_avg_hr)
    LinearLayout llSleepAvgHr;
    @BindView(R.id.ll_sleep_stress)
    LinearLayout llSleepStress;
    @BindView(R.id.ll_sleep_fatigued)
    LinearLayout llSleepFatigued;
    @BindView(R.id.ume_sleep_details)
    UMExpandLayout bvSleepDetails;
    @BindView(R.id.ll_loading_sleep_details)
    LinearLayout llLoadingSleepDetails;
    @BindView(R.id.loading_activity)
    LottieAnimationView loadingActivity;
    /**
     * Holds the last record from onNext; it may be null, which makes upDate show the empty state
     * and makes upload() pass null to the host.
     */
    public BeanGetSleepInfo beanGetSleepInfo;
    Upload upload;
    /**
     * True means the next click on the fold arrow grows the details area to padding_410; false
     * means it shrinks it back to padding_260. It starts true.
     */
    private boolean isExpand = true;
    private Date date;
    List<BeanGetSleepInfo.SleepTypesBean> sleepTypesBeans;
    SleepTipsAdapter sleepTipsAdapter;
    SleepDetailsAdapter sleepDetailsAdapter;
    UpDateModuleDialog remDialog;

    /**
     * The system uses this public no-argument constructor when it re-creates the fragment, so date
     * and upload are then restored in initEventAndData, not here.
     */
    public SleepFragment() {
    }

    /**
     * Putting the date in the arguments bundle lets it outlive re-creation, because
     * initEventAndData reads it back from there and not from this field.
     */
    public SleepFragment(Date date, Upload upload) {
        this.date = date;
        this.upload = upload;
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        setArguments(bundle);
    }

    public Date getDate() {
        return date;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep;
    }

    @Override
    protected void initEventAndData() {
        // A fragment the system re-creates after a restore gets its date from its arguments and
        // its Upload from the host, which is the one the constructor is given.
        date = (Date) getArguments().getSerializable("date");
        upload = (Upload) getActivity();
        // Fetches only while no record is held, so a view rebuilt after a successful load does not
        // send a second request.
        if (!isNext) {
            getSleepInfo(false);
        }

        // The colours match the ones upDate gives the proportion view: 533fe8 for deep, 8170ff for
        // light and f2b64b for REM, so each legend dot matches its bar segment.
        loadingActivity.setAnimation("loading.json");
        cvDeepSleep.setColor(getResources().getColor(R.color.color_533fe8));
        cvLightSleep.setColor(getResources().getColor(R.color.color_8170ff));
        cvRemSleep.setColor(getResources().getColor(R.color.color_f2b64b));
        LinearLayoutManager ma = new LinearLayoutManager(getContext());
        rvSleepTip.setLayoutManager(ma);
        sleepTipsAdapter = new SleepTipsAdapter(getContext(), sleepStatisList);
        rvSleepTip.setAdapter(sleepTipsAdapter);
        rvSleepDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        sleepDetailsAdapter = new SleepDetailsAdapter(getContext(), motionList);
        rvSleepDetails.setAdapter(sleepDetailsAdapter);
        // Returning false leaves the event unconsumed, so the scroll view still scrolls; the touch
        // only collapses the expandable details panel first.
        svSleepDetailsDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                goneBubbleView();
                return false;
            }
        });
        bvSleepDetails.setAnimationDuration(100);
        bvSleepDetails.setFoldStyle(2);
        sleepvSleep.setOnListener(new SleepView.OnListener() {
            @Override
            public void onAction(int index, int index2) {
                // index and index2 select two entries of sleepTypesBeans, set in upDate. The
                // headline shows the time range from the first to the second and the stage type of
                // the first, which replaces the total-sleep text set by upDate.
                BeanGetSleepInfo.SleepTypesBean bean = sleepTypesBeans.get(index);
                tvSleepTimeValue.setText(sleepvSleep.getTime(sleepTypesBeans.get(index)) + "-" + sleepvSleep.getTime(sleepTypesBeans.get(index2)));
                tvSleepTimeTips.setText(sleepvSleep.getType(bean.getType()));
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                goneBubbleView();
                // Block pager swiping while the chart is being touched
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ((SleepActivity) getActivity()).getViewPager().setNoScroll(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        ((SleepActivity) getActivity()).getViewPager().setNoScroll(true);
                        break;
                }
            }

            @Override
            public String getTime(BeanGetSleepInfo.SleepTypesBean sleepTypesBean) {
                return null;
            }
        });

        bvBitmapSleepCardBgTexture.setImageResource(R.mipmap.bitmap_sleep_card_bg_texture1);
        // Days are compared by their formatted date strings, so the start-sleep entry appears only
        // when the shown date is the current day, whatever the time of day.
        if (DateUtil.getDateFormat(date).equals(DateUtil.getDateFormat(new Date()))) {
            llStartSleepDetails.setVisibility(View.VISIBLE);
        } else {
            llStartSleepDetails.setVisibility(View.GONE);
        }
        // For a record that was already loaded, the loading view is hidden and the views are
        // filled straight away, because no onNext call will come to do it.
        if (isNext) {
            loadingActivity.loop(false);
            llLoadingSleepDetails.setVisibility(View.GONE);
            upDate();
        }
    }

    /**
     * Collapses the expandable details panel if it is open. Touches on the scroll view and on the
     * chart call it.
     */
    public void goneBubbleView() {
        if (bvSleepDetails.isExpand()) {
            bvSleepDetails.collapse();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected RequestGetSleepInfo getPresenter() {
        return new RequestGetSleepInfo(this);
    }

    /**
     * force skips the isNext check and always sends the request. Both paths send a request only
     * when a cached user exists, and they pass the host's auth token with the date formatted as
     * yyyy-MM-dd under tag "100".
     */
    public void getSleepInfo(boolean force) {
        if (force) {
            if (CacheManager.getUserInfo() != null)
                mPresenter.work("100", DateUtil.dateFormat(date, "yyyy-MM-dd"), ((SleepActivity) getActivity()).authToken);
        } else {
            if (!isNext)
                if (CacheManager.getUserInfo() != null)
                    mPresenter.work("100", DateUtil.dateFormat(date, "yyyy-MM-dd"), ((SleepActivity) getActivity()).authToken);
        }

    }

    @Override
    public void onNext(String tag, Object data) {
        // The loading animation stops looping for every response tag, before the tag is checked.
        loadingActivity.loop(false);
        switch (tag) {
            case "100":
                // The response can arrive after the fragment has left its activity. The isAdded
                // check stops the views and the SleepActivity cast from being used then.
                if (isAdded()) {
                    llLoadingSleepDetails.setVisibility(View.GONE);
                    beanGetSleepInfo = (BeanGetSleepInfo) data;
                    if (beanGetSleepInfo != null) {
                        // isNext stays false for a null record, so a later view rebuild will
                        // request the day again.
                        isNext = true;
                    }
                    upDate();
                }
                break;
        }
    }

    /**
     * Passes the current record, possibly null, and the date to the host. It does nothing when no
     * Upload was set or restored.
     */
    public void upload() {
        if (upload != null) {
            upload.setDate(beanGetSleepInfo, date);
        }
    }

    private void upDate() {
        // A non-null record shows the share button and the report. A null record shows the empty
        // layout and hides the details panel.
        if (beanGetSleepInfo != null) {
            ((SleepActivity) getActivity()).llShareSleep.setVisibility(View.VISIBLE);
            svSleepDetailsDate.setVisibility(View.VISIBLE);
            llSleepDetailsNull.setVisibility(View.GONE);
            sleepTypesBeans = beanGetSleepInfo.getSleepTypes();
            // Without stage entries, the chart and the total-sleep headline keep their previous
            // contents, but the rest of the report is still filled.
            if (sleepTypesBeans != null) {
                sleepvSleep.setSleepTypesBeans(sleepTypesBeans);
                String[] sleepTime = DateUtil.getTimerMinute(beanGetSleepInfo.getTotalSleep());
                sleepvSleep.notifyDataSetChanged();
                tvSleepTimeValue.setText(getString(R.string.sleep_time));
                tvSleepTimeTips.setText(sleepTime[0] + ":" + sleepTime[1]);
            }

            if (beanGetSleepInfo.getSleepStatisList() != null) {
                sleepStatisList.clear();
                sleepStatisList.addAll(beanGetSleepInfo.getSleepStatisList());
                sleepTipsAdapter.notifyDataSetChanged();
            }
            // A zero average counts as no reading and shows the SyConfig.getNull() text. For
            // stress and fatigue, the score text is then cleared as well.
            if (beanGetSleepInfo.getAvgHeart() != 0)
                tvSleepAvgHr.setText(String.valueOf(beanGetSleepInfo.getAvgHeart()));
            else
                tvSleepAvgHr.setText(SyConfig.getNull());
            if (beanGetSleepInfo.getAvgStress() != 0) {
                tvSleepStress.setText(String.valueOf(beanGetSleepInfo.getAvgStress()));
                tvSleepStressTips.setText(beanGetSleepInfo.getStressScore());
            } else {
                tvSleepStress.setText(SyConfig.getNull());
                tvSleepStressTips.setText("");
            }
            if (beanGetSleepInfo.getAvgFatigue() != 0) {
                tvSleepFatigued.setText(String.valueOf(beanGetSleepInfo.getAvgFatigue()));
                tvSleepFatiguedTips.setText(beanGetSleepInfo.getFatigueScore());
            } else {
                tvSleepFatigued.setText(SyConfig.getNull());
                tvSleepFatiguedTips.setText("");
            }
            // The comparison list is rebuilt from scratch on each call, in a fixed order of types
            // 0 to 3: falling asleep, getting up, total sleep, deep sleep.
            motionList.clear();
            SleepDetailsAdapter.Bean bean0 = new SleepDetailsAdapter.Bean();
            bean0.setMinute(beanGetSleepInfo.getSleepCompare());
            bean0.setType(0);
            bean0.setImg(R.mipmap.icon_more_fall_asleep);
            motionList.add(bean0);
            SleepDetailsAdapter.Bean bean = new SleepDetailsAdapter.Bean();
            bean.setMinute(beanGetSleepInfo.getGetUpCompare());
            bean.setType(1);
            bean.setImg(R.mipmap.icon_more_get_up);
            motionList.add(bean);
            SleepDetailsAdapter.Bean bean1 = new SleepDetailsAdapter.Bean();
            bean1.setMinute(beanGetSleepInfo.getTotalSleepCompare());
            bean1.setImg(R.mipmap.icon_more_sleep);
            bean1.setType(2);
            motionList.add(bean1);
            SleepDetailsAdapter.Bean bean2 = new SleepDetailsAdapter.Bean();
            bean2.setMinute(beanGetSleepInfo.getDeepSleepCompare());
            bean2.setType(3);
            bean2.setImg(R.mipmap.icon_more_deep_sleep);
            motionList.add(bean2);
            sleepDetailsAdapter.notifyDataSetChanged();
            // The proportion segments are added in the order deep, light, REM, and each is
            // weighted by that stage's raw value from the record.
            List<SleepProportionView.Colour> colours = new ArrayList<>();
            SleepProportionView.Colour colour = new SleepProportionView.Colour();
            colour.setColor(R.color.color_533fe8);
            colour.setRatio(beanGetSleepInfo.getDeepSleep());
            colours.add(colour);
            SleepProportionView.Colour colour2 = new SleepProportionView.Colour();
            colour2.setColor(R.color.color_8170ff);
            colour2.setRatio(beanGetSleepInfo.getLightSleep());
            colours.add(colour2);
            SleepProportionView.Colour colour3 = new SleepProportionView.Colour();
            colour3.setColor(R.color.color_f2b64b);
            colour3.setRatio(beanGetSleepInfo.getRemSleep());
            colours.add(colour3);
            slvSleep.setColours(colours);
            slvSleep.notifyDataSetChanged();

            String[] sleepTimeDeep = DateUtil.getTimerMinute(beanGetSleepInfo.getDeepSleep());
            tvDeepSleepTime.setText(sleepTimeDeep[0] + ":" + sleepTimeDeep[1]);
            String[] sleepTimeLight = DateUtil.getTimerMinute(beanGetSleepInfo.getLightSleep());
            tvLightSleepTime.setText(sleepTimeLight[0] + ":" + sleepTimeLight[1]);
            String[] sleepTimeRem = DateUtil.getTimerMinute(beanGetSleepInfo.getRemSleep());
            tvRemSleepTime.setText(sleepTimeRem[0] + ":" + sleepTimeRem[1]);


            // The percentage labels are only written when the three stages sum to more than zero,
            // which avoids dividing by zero. With a zero total, the labels keep whatever they
            // showed before.
            int sleep = beanGetSleepInfo.getDeepSleep() + beanGetSleepInfo.getLightSleep() + beanGetSleepInfo.getRemSleep();
            if (sleep != 0) {
                // REM is given as 100 minus the other two, so the three labels always add up to
                // 100. For example, with deep 90, light 200 and REM 70 the total is 360. If the
                // rounded ratios give deep 25 and light 56, then REM shows 19.
                int bigDecimal = (int) Math.round(SyConfig.getBigDecimal((double) beanGetSleepInfo.getDeepSleep() / sleep, 2) * 100);
                int bigDecimal1 = (int) Math.round(SyConfig.getBigDecimal((double) beanGetSleepInfo.getLightSleep() / sleep, 2) * 100);
                tvDeepSleep.setText(getString(R.string.depth) + " " + bigDecimal + "%");
                tvLightSleep.setText(getString(R.string.shallow) + " " + bigDecimal1 + "%");
                tvRemSleep.setText(getString(R.string.rem) + " " + (100 - bigDecimal - bigDecimal1) + "%");
            }
            // The details panel visibility is decided only without an auth token: it shows for
            // source 2 and hides for any other source. With a token, the panel keeps its current
            // visibility.
            if (((SleepActivity) getActivity()).authToken == null) {
                if (beanGetSleepInfo.getSource() == 2) {
                    bvSleepDetails.setVisibility(View.VISIBLE);
                    bvSleepDetails.setViewDimensions();
                } else {
                    bvSleepDetails.setVisibility(View.GONE);
                }
            }
        } else {
            svSleepDetailsDate.setVisibility(View.GONE);
            llSleepDetailsNull.setVisibility(View.VISIBLE);
            // In the empty state, the start-sleep prompt appears only for the current day and only
            // when no auth token is set.
            if (DateUtil.getDateFormat(date).equals(DateUtil.getDateFormat(new Date())) && ((SleepActivity) getActivity()).authToken == null) {
                llStartSleepDetailsNull.setVisibility(View.VISIBLE);
            } else {
                llStartSleepDetailsNull.setVisibility(View.GONE);
            }
            bvSleepDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        if (isAdded()) {
            // Error code "80012" is passed to the host's showLoseEfficacy with the server message.
            // Any other code shows that message as a short toast.
            if (e.getErrorCode().equals("80012")) {
                ((SleepActivity) getActivity()).showLoseEfficacy(e.getErrorMessage());
            } else {
                Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick({R.id.iv_rem_help, R.id.iv_sleep_details_fold, R.id.ll_start_sleep_details, R.id.ll_start_sleep_details_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rem_help:
                // Each click acts only when ButtonUtils.isValidClick returns true for that
                // view id.
                if (ButtonUtils.isValidClick(R.id.iv_rem_help))
                    showRemDiSalog();
                break;
            case R.id.iv_sleep_details_fold:
                if (ButtonUtils.isValidClick(R.id.iv_sleep_details_fold)) {
                    // The arrow turns 0 to 180 degrees while growing and back while shrinking. The
                    // turn uses the layout's own animation duration, so the arrow and the resize
                    // finish together.
                    if (isExpand) {
                        isExpand = false;
                        // The grow path removes any listener and the shrink path installs one with
                        // an empty body, so neither direction runs extra code when its animation
                        // ends.
                        umeSleepDetailsFold.setAnimationListener(null);
                        umeSleepDetailsFold.expandContinue((int) getResources().getDimension(R.dimen.padding_410));
                        UMExpandLayout.rotateJustAnim(0, 180, ivSleepDetailsFold, (int) umeSleepDetailsFold.getAnimationDuration());
                    } else {
                        isExpand = true;
                        umeSleepDetailsFold.expandContinue((int) getResources().getDimension(R.dimen.padding_260));
                        UMExpandLayout.rotateJustAnim(180, 0, ivSleepDetailsFold, (int) umeSleepDetailsFold.getAnimationDuration());
                        umeSleepDetailsFold.setAnimationListener(new UMExpandLayout.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }
                        });
                    }

                }
                break;
            // The start-sleep entry in the report and the one in the empty state both route to
            // /create_start_sleep.
            case R.id.ll_start_sleep_details:
                if (ButtonUtils.isValidClick(R.id.ll_start_sleep_details))
                    new DefaultUriRequest(getContext(), "/create_start_sleep").start();
                break;
            case R.id.ll_start_sleep_details_null:
                if (ButtonUtils.isValidClick(R.id.ll_start_sleep_details_null))
                    new DefaultUriRequest(getContext(), "/create_start_sleep").start();
                break;
        }
    }

    private void showRemDiSalog() {
        // Any dialog still open is dismissed before a new one is made, so at most one is showing.
        // The dismiss listener then clears the field so it does not keep a closed dialog.
        if (remDialog != null)
            remDialog.dismiss();
        remDialog = new UpDateModuleDialog(getContext(), R.layout.dialog_rem, R.style.CenteredDialogStyle);
        remDialog.show();
        remDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                remDialog = null;
            }
        });

    }

    /**
     * The host implements this callback, and the fragment restores it by casting getActivity().
     * upload() calls it with the day's record and date.
     */
    public interface Upload {
        void setDate(BeanGetSleepInfo beanGetSleepInfo, Date date);
    }
}
