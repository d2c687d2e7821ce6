/*
 * Fills a sleep-report layout for one night and turns it into a bitmap for sharing. The hosting
 * SleepActivity first lets initEventAndData run once to set up the lists, colours, status-bar
 * spacer, avatar and name, and the expanded details panel. It then calls setDate with the night's
 * BeanGetSleepInfo and date, which fills every view. getBitMap renders the llSleepShare container,
 * so it only shows the data after setDate has run. The fragment has no presenter and sends no
 * requests, so all of its data comes through setDate.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.RequestGetSleepInfo;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.activity.history.SleepActivity;
import com.beltaNor.dress.project.module.controller.adapter.SleepDetailsAdapter;
import com.beltaNor.dress.project.module.controller.adapter.SleepTipsAdapter;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The view fields are filled by SleepShareFragment_ViewBinding when the layout from getLayoutId is
 * bound, so they stay null until then.
 */
public class SleepShareFragment extends BaseFragment<RequestGetSleepInfo> {
    @BindView(R.id.iv_sleep_share_photo)
    CircleImageView ivSleepSharePhoto;
    @BindView(R.id.tv_sleep_share_name)
    TextView tvSleepShareName;
    @BindView(R.id.tv_sleep_share_date)
    TextView tvSleepShareDate;
    @BindView(R.id.sleepv_sleep)
    SleepView sleepvSleep;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.slv_sleep)
    SleepProportionView slvSleep;
    @BindView(R.id.tv_deep_sleep_time)
    TextView tvDeepSleepTime;
    @BindView(R.id.cv_deep_sleep)
    CircleView cvDeepSleep;
    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_light_sleep_time)
    TextView tvLightSleepTime;
    @BindView(R.id.cv_light_sleep)
    CircleView cvLightSleep;
    @BindView(R.id.tv_light_sleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_rem_sleep_time)
    TextView tvRemSleepTime;
    @BindView(R.id.cv_rem_sleep)
    CircleView cvRemSleep;
    @BindView(R.id.tv_rem_sleep)
    TextView tvRemSleep;
    @BindView(R.id.iv_rem_help)
    ImageView ivRemHelp;
    @BindView(R.id.rv_sleep_tip)
    RecyclerView rvSleepTip;
    @BindView(R.id.tv_sleep_avg_hr)
    TextView tvSleepAvgHr;
    @BindView(R.id.ll_sleep_avg_hr)
    LinearLayout llSleepAvgHr;
    @BindView(R.id.tv_sleep_stress)
    TextView tvSleepStress;
    @BindView(R.id.ll_sleep_stress)
    LinearLayout llSleepStress;
    @BindView(R.id.tv_sleep_fatigued)
    TextView tvSleepFatigued;
    @BindView(R.id.ll_sleep_fatigued)
    LinearLayout llSleepFatigued;
    @BindView(R.id.rv_sleep_details)
    RecyclerView rvSleepDetails;
    @BindView(R.id.ume_sleep_details_fold)
    UMExpandLayout umeSleepDetailsFold;
    @BindView(R.id.iv_sleep_details_fold)
    ImageView ivSleepDetailsFold;
    @BindView(R.id.ll_start_sleep_details)
    LinearLayout llStartSleepDetails;
    @BindView(R.id.rl_sleep_share_code)
    RelativeLayout rlSleepShareCode;
    @BindView(R.id.ll_sleep_share)
    LinearLayout llSleepShare;
    @BindView(R.id.status_bar)
    View statusBar;





    /**
     * Backs the tips list; setDate refills this same instance in place, because it is the one
     * handed to the SleepTipsAdapter constructor.
     */
    List<BeanGetSleepInfo.SleepStatisListBean> sleepStatisList= new ArrayList<>();
    /**
     * Rows for the details list, rebuilt by setDate as four entries with types 0 to 3; it is
     * likewise refilled in place for its adapter.
     */
    List<SleepDetailsAdapter.Bean> motionList=new ArrayList<>();

    SleepTipsAdapter sleepTipsAdapter;
    SleepDetailsAdapter sleepDetailsAdapter;
    @BindView(R.id.tv_sleep_time_value)
    TextView tvSleepTimeValue;
    @BindView(R.id.tv_sleep_time_tips)
    TextView tvSleepTimeTips;
    @BindView(R.id.tv_sleep_stress_tips)
    TextView tvSleepStressTips;
    @BindView(R.id.tv_sleep_fatigued_tips)
    TextView tvSleepFatiguedTips;

    @Override
    protected void initEventAndData() {
        // These three legend dots use the same colour resources that setDate later gives to the
        // matching segments of slvSleep, so each legend matches its bar segment.
        cvDeepSleep.setColor(getResources().getColor(R.color.color_533fe8));
        cvLightSleep.setColor(getResources().getColor(R.color.color_8170ff));
        cvRemSleep.setColor(getResources().getColor(R.color.color_f2b64b));

        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.color_6b57fe));
        // The cast requires the spacer's parent to be a LinearLayout. The spacer takes the system
        // status-bar height, so content drawn under the translucent status bar starts below it.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height= StatusBarUtil.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);


        // Each list gets its own LinearLayoutManager, because one layout manager cannot serve two
        // RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvSleepTip.setLayoutManager(manager);
        sleepTipsAdapter = new SleepTipsAdapter(getContext(), sleepStatisList);
        rvSleepTip.setAdapter(sleepTipsAdapter);

        rvSleepDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        sleepDetailsAdapter = new SleepDetailsAdapter(getContext(), motionList);
        rvSleepDetails.setAdapter(sleepDetailsAdapter);

        // In this share layout the start-details row is hidden and the share-code block is shown.
        llStartSleepDetails.setVisibility(View.GONE);
        rlSleepShareCode.setVisibility(View.VISIBLE);

        ivSleepSharePhoto.setBorderColor(ContextCompat.getColor(getActivity(), R.color.white));
        ivSleepSharePhoto.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1));

        // The cast requires the host to be a SleepActivity. A null authToken means the report is
        // the signed-in user's own, taken from CacheManager. Otherwise the name and avatar come
        // from a BeanShareList.RowsBean parsed from the JSON stored under "authToken". If the
        // cache or the parse yields null, the name and avatar are left as the layout defines them.
        if (((SleepActivity)getActivity()).authToken == null){
            BeanGetUser beanGetUser = CacheManager.getUserInfo();
            if (beanGetUser != null) {
                tvSleepShareName.setText(beanGetUser.getNickName());
                // Sex value 2 selects the woman icon and any other value keeps the man icon. This
                // icon is only the error fallback; the test avatar is shown while loading.
                int DefaultPhoto = R.mipmap.icon_man;
                if (beanGetUser.getSex() == 2) {
                    DefaultPhoto=R.mipmap.icon_woman;
                }
                Glide.with(this)
                        .load(beanGetUser.getHeadImgUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(DefaultPhoto)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivSleepSharePhoto);
            }
        }else {
            BeanShareList.RowsBean rowsBean= ToolJson.toBean(SharePreferenceUtil.getString("authToken",null),BeanShareList.RowsBean.class);
            if(rowsBean!=null){
                tvSleepShareName.setText(rowsBean.getName());
                int defaultPhoto = R.mipmap.icon_man;
                if (rowsBean.getSex() == 2) {
                    defaultPhoto=R.mipmap.icon_woman;
                }
                Glide.with(this)
                        .load(rowsBean.getHeadImageUrl())
                        .placeholder(R.mipmap.ic_test_avatar)
                        .error(defaultPhoto)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivSleepSharePhoto);
            }
        }



        // Opens the details panel straight away to the padding_410 height and turns the fold arrow
        // from 0 to 180 degrees over the same duration, so the panel is open in the shared image.
        umeSleepDetailsFold.setAnimationListener(null);
        umeSleepDetailsFold.expandContinue((int) getResources().getDimension(R.dimen.padding_410));
        UMExpandLayout.rotateJustAnim(0, 180, ivSleepDetailsFold, (int) umeSleepDetailsFold.getAnimationDuration());
        // post defers the size log until after the next layout pass, when the container has real
        // measurements.
        llSleepShare.post(new Runnable() {
            @Override
            public void run() {
                Log.d("111111111111","Width: "+llSleepShare.getWidth()+" Height: "+llSleepShare.getHeight());
            }
        });
    }

    /**
     * Holds the date last passed to setDate.
     */
    Date date;
    public void setDate(BeanGetSleepInfo beanGetSleepInfo,Date date){
        this.date=date;
        // The date text is set even when beanGetSleepInfo is null, in which case every other view
        // keeps its earlier content.
        tvSleepShareDate.setText(DateUtil.dateFormat(date,"yyyy/MM/dd"));
        if (beanGetSleepInfo!=null){
            // Without sleep types, neither the sleep chart nor the total-time labels are touched.
            if(beanGetSleepInfo.getSleepTypes()!=null){
                sleepvSleep.setSleepTypesBeans(beanGetSleepInfo.getSleepTypes());

                // The first two elements returned by DateUtil.getTimerMinute are joined with a
                // colon to form the time text. The same pattern is used below for the deep, light
                // and REM durations.
                String[] timerMinute = DateUtil.getTimerMinute(beanGetSleepInfo.getTotalSleep());
                sleepvSleep.notifyDataSetChanged();
                tvSleepTimeValue.setText(getString(R.string.sleep_time));
                tvSleepTimeTips.setText(timerMinute[0]+":"+timerMinute[1]);
            }

            // A null statistics list keeps the previous tips, while an empty one clears them.
            if(beanGetSleepInfo.getSleepStatisList()!=null){
                sleepStatisList.clear();
                sleepStatisList.addAll(beanGetSleepInfo.getSleepStatisList());
                sleepTipsAdapter.notifyDataSetChanged();
            }
            // motionList is cleared on every non-null call, so repeated calls never pile up rows.
            motionList.clear();
            // A zero average is treated as no reading. It shows SyConfig.getNull() and, for stress
            // and fatigue, an empty score text.
            if (beanGetSleepInfo.getAvgHeart()!=0){
                tvSleepAvgHr.setText(String.valueOf(beanGetSleepInfo.getAvgHeart()));
            }else {
                tvSleepAvgHr.setText(SyConfig.getNull());
            }
            if (beanGetSleepInfo.getAvgStress()!=0){
                tvSleepStress.setText(String.valueOf(beanGetSleepInfo.getAvgStress()));
                tvSleepStressTips.setText(beanGetSleepInfo.getStressScore());
            }else {
                tvSleepStress.setText(SyConfig.getNull());
                tvSleepStressTips.setText("");
            }
            if (beanGetSleepInfo.getAvgFatigue()!=0){
                tvSleepFatigued.setText(String.valueOf(beanGetSleepInfo.getAvgFatigue()));
                tvSleepFatiguedTips.setText(beanGetSleepInfo.getFatigueScore());
            }else {
                tvSleepFatigued.setText(SyConfig.getNull());
                tvSleepFatiguedTips.setText("");
            }

            // The four comparison rows (fall-asleep, get-up, total and deep sleep) are always
            // added in this order with types 0 to 3, each with its own icon.
            SleepDetailsAdapter.Bean bean = new SleepDetailsAdapter.Bean();
            bean.setMinute(beanGetSleepInfo.getSleepCompare());
            bean.setType(0);
            bean.setImg(R.mipmap.icon_more_fall_asleep);
            motionList.add(bean);
            bean = new SleepDetailsAdapter.Bean();
            bean.setMinute(beanGetSleepInfo.getGetUpCompare());
            bean.setType(1);
            bean.setImg(R.mipmap.icon_more_get_up);
            motionList.add(bean);
            bean = new SleepDetailsAdapter.Bean();
            bean.setMinute(beanGetSleepInfo.getTotalSleepCompare());
            bean.setImg(R.mipmap.icon_more_sleep);
            bean.setType(2);
            motionList.add(bean);
            bean = new SleepDetailsAdapter.Bean();
            bean.setMinute(beanGetSleepInfo.getDeepSleepCompare());
            bean.setType(3);
            bean.setImg(R.mipmap.icon_more_deep_sleep);
            motionList.add(bean);

            sleepDetailsAdapter.notifyDataSetChanged();

            // The colour entries take resource ids with raw durations as ratios, in the order
            // deep, light, REM, matching the legend colours set in initEventAndData.
            List<SleepProportionView.Colour> clours=new ArrayList<>();
            SleepProportionView.Colour col= new SleepProportionView.Colour();
            col.setColor(R.color.color_533fe8);
            col.setRatio(beanGetSleepInfo.getDeepSleep());
            clours.add(col);
            col = new SleepProportionView.Colour();
            col.setColor(R.color.color_8170ff);
            col.setRatio(beanGetSleepInfo.getLightSleep());
            clours.add(col);
            col = new SleepProportionView.Colour();
            col.setColor(R.color.color_f2b64b);
            col.setRatio(beanGetSleepInfo.getRemSleep());
            clours.add(col);
            slvSleep.setColours(clours);
            slvSleep.notifyDataSetChanged();
            String[] timerMinute = DateUtil.getTimerMinute(beanGetSleepInfo.getDeepSleep());
            tvDeepSleepTime.setText(timerMinute[0]+":"+timerMinute[1]);
            timerMinute = DateUtil.getTimerMinute(beanGetSleepInfo.getLightSleep());
            tvLightSleepTime.setText(timerMinute[0]+":"+timerMinute[1]);
            timerMinute = DateUtil.getTimerMinute(beanGetSleepInfo.getRemSleep());
            tvRemSleepTime.setText(timerMinute[0]+":"+timerMinute[1]);
            //计算各个数据的百分比
            int sum=beanGetSleepInfo.getDeepSleep()+beanGetSleepInfo.getLightSleep()+beanGetSleepInfo.getRemSleep();
            // When all three durations are zero, the percentage labels are left unchanged, which
            // avoids dividing by zero. REM is not rounded but takes the remainder, so the three
            // labels always add up to 100. For example, deep 120, light 240 and REM 120 give sum
            // 480, shares 0.25 and 0.50, so the labels read 25%, 50% and 100-25-50=25%.
            if (sum!=0){
                // Each share is scaled to two decimals by SyConfig.getBigDecimal, then multiplied
                // by 100 and rounded to the nearest int, so each percentage is whole.
                int deep=(int)Math.round(SyConfig.getBigDecimal(((double) beanGetSleepInfo.getDeepSleep()/sum),2)*100);
                int light=(int)Math.round(SyConfig.getBigDecimal(((double) beanGetSleepInfo.getLightSleep()/sum),2)*100);
                tvDeepSleep.setText(App.getApp().getString(R.string.depth)+" "+deep+"%");
                tvLightSleep.setText(App.getApp().getString(R.string.shallow)+" "+light+"%");
                tvRemSleep.setText(App.getApp().getString(R.string.rem)+" "+(100-deep-light)+"%");
            }
        }

        // Logs the container size and the date after filling, to check whether the layout has been
        // measured before capture.
        Log.d("111111111111","setDate Width: "+llSleepShare.getWidth()+" Height: "+llSleepShare.getHeight()+" data:"+ DateUtil.getDateFormat(date));
    }

    /**
     * Captures llSleepShare as it currently looks, so setDate must have run for the image to hold
     * the night's data.
     */
    public Bitmap getBitMap(){
        return BitMapUtils.getBitmapFromView(llSleepShare);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_share;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * No presenter is created, so onError and onNext are never fed by requests from this fragment
     * and do nothing.
     */
    @Override
    protected RequestGetSleepInfo getPresenter() {
        return null;
    }

    @Override
    public void onError(String tag, ResponseException e) {

    }

    @Override
    public void onNext(String tag, Object data) {

    }
}
