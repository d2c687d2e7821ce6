/*
 * Shows one finished exercise record on the result-details screen and turns its shareable part
 * into a bitmap. onCreateView inflates the layout, binds the annotated view fields through
 * ButterKnife and runs initEventAndData. initEventAndData pushes the top bar below the translucent
 * status bar and fills in the cached user's avatar and nickname. setView then copies a motion
 * record into the text views, and picks icons and backgrounds for recovery, stress and fatigue
 * from CompareConstant sections and ExerciseResultDetailsActivity resources. getBitMap lays a
 * given bitmap into the background layout and snapshots the share container with
 * getBitmapFromView, so setView and getBitMap both need onCreateView to have run first.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.activity.exercise.ExerciseResultDetailsActivity;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.scrollView.MarginScrollView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.tool.date.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Date;
import java.util.List;

/**
 * 运动相关信息
 */
public class ExerciseResultDetailsFragment extends Fragment {

    /**
     * Bound fields are package-private because ExerciseResultDetailsFragment_ViewBinding assigns
     * them directly; this container is the region getBitMap captures and whose height getHeight
     * reports.
     */
    @BindView(R.id.ll_exercise_result_details_share)
    RelativeLayout llExerciseResultDetailsShare;
    /**
     * Receives the bitmap passed to getBitMap as its background before the capture.
     */
    @BindView(R.id.exercise_result_details_bg)
    LinearLayout exerciseResultDetailsBg;
    @BindView(R.id.exercise_result_details_fill)
    View exerciseResultDetailsFill;
    @BindView(R.id.tv_exercise_result_details_total_distance)
    TextView tvExerciseResultDetailsTotalDistance;
    @BindView(R.id.civ_exercise_result_details_user_name)
    TextView civExerciseResultDetailsUserName;
    @BindView(R.id.tv_exercise_result_details_time)
    TextView tvExerciseResultDetailsTime;
    @BindView(R.id.tv_exercise_result_details_run_duration)
    TextView tvExerciseResultDetailsRunDuration;
    @BindView(R.id.tv_exercise_result_details_speed)
    TextView tvExerciseResultDetailsSpeed;
    @BindView(R.id.tv_exercise_result_details_exercise_calorie)
    TextView tvExerciseResultDetailsExerciseCalorie;
    @BindView(R.id.tv_exercise_result_details_average_speed)
    TextView tvExerciseResultDetailsAverageSpeed;
    @BindView(R.id.civ_exercise_result_details_user_photo)
    CircleImageView civExerciseResultDetailsUserPhoto;
    @BindView(R.id.iv_exercise_recover_time_tip)
    ImageView ivExerciseRecoverTimeTip;
    @BindView(R.id.tv_exercise_result_details_recover)
    TextView tvExerciseResultDetailsRecover;
    @BindView(R.id.tv_exercise_result_details_recover_compare)
    TextView tvExerciseResultDetailsRecoverCompare;
    @BindView(R.id.iv_exercise_result_details_recover_compare)
    ImageView ivExerciseResultDetailsRecoverCompare;
    @BindView(R.id.tv_exercise_result_details_hr_max)
    TextView tvExerciseResultDetailsHrMax;
    @BindView(R.id.tv_exercise_result_details_hr_avg)
    TextView tvExerciseResultDetailsHrAvg;
    @BindView(R.id.tv_exercise_result_details_hr_min)
    TextView tvExerciseResultDetailsHrMin;
    @BindView(R.id.tv_exercise_result_details_stress_value)
    TextView tvExerciseResultDetailsStressValue;
    @BindView(R.id.tv_exercise_result_details_stress_tip)
    TextView tvExerciseResultDetailsStressTip;
    @BindView(R.id.iv_exercise_result_details_stress_tip)
    ImageView ivExerciseResultDetailsStressTip;
    @BindView(R.id.rl_exercise_result_details_stress)
    RelativeLayout rlExerciseResultDetailsStress;
    @BindView(R.id.tv_exercise_result_details_fatigue_value)
    TextView tvExerciseResultDetailsFatigueValue;
    @BindView(R.id.tv_exercise_result_details_fatigue_tip)
    TextView tvExerciseResultDetailsFatigueTip;
    @BindView(R.id.iv_exercise_result_details_fatigue_tip)
    ImageView ivExerciseResultDetailsFatigueTip;
    @BindView(R.id.rl_exercise_result_details_fatigue)
    RelativeLayout rlExerciseResultDetailsFatigue;
    @BindView(R.id.rsv_exercise_result_details)
    MarginScrollView rsvExerciseResultDetails;
    /**
     * Top bar whose top margin initEventAndData sets to the status bar height.
     */
    @BindView(R.id.ll_exercise_result_details_bar)
    LinearLayout llExerciseResultDetailsBar;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    /**
     * Root of the inflated layout, kept after onCreateView returns.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_exercise_result_details, container, false);
        // Binding has to happen before initEventAndData, which reads llExerciseResultDetailsBar
        // and the avatar views.
        ButterKnife.bind(this, view);
        //Toolbar相关设置
        initEventAndData();
        return view;
    }

    /**
     * 初始化
     */
    protected void initEventAndData() {
        // With the root view not fitting system windows and the status bar translucent, content
        // draws under the status bar, which is why the bar below gets a top margin equal to the
        // status bar height.
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
        // The cast holds only while the bar's parent is a RelativeLayout; any other parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llExerciseResultDetailsBar.getLayoutParams();
        layoutParams.setMargins(0,StatusBarUtil.getStatusBarHeight(getActivity()),0,0);
        llExerciseResultDetailsBar.setLayoutParams(layoutParams);

        //初始化个人信息
        BeanGetUser userInfo = CacheManager.getUserInfo();
        // With no cached user, the avatar and nickname keep their layout defaults.
        if (userInfo != null) {
            // A sex value of 2 selects icon_woman as the error image; any other value selects
            // icon_man.
            int resId = userInfo.getSex() == 2 ? R.mipmap.icon_woman : R.mipmap.icon_man;
            // Glide shows ic_test_avatar while loading and the sex-based icon if the URL fails;
            // DiskCacheStrategy.ALL caches both the original and the transformed image.
            Glide.with(this)
                    .load(userInfo.getHeadImgUrl()) //图片地址
                    .placeholder(R.mipmap.ic_test_avatar) // 设置占位图
                    .error(resId) // 设置错误图片
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(civExerciseResultDetailsUserPhoto);
            civExerciseResultDetailsUserName.setText(userInfo.getNickName());
        }
        // The QR code block is made visible each time this view is created.
        llQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the bound views from one motion record; a null record leaves them unchanged. It calls
     * getActivity and getString, so the fragment must be attached and onCreateView must have run.
     */
    public void setView(BeanGetMotionList.MotionListsBean.MotionListRespBean itemBean) {
        if (itemBean != null) {
            //运动开始的时间
            tvExerciseResultDetailsTime.setText(itemBean.getMotionDate());
            //运动总距离
            tvExerciseResultDetailsTotalDistance.setText(itemBean.getDistance());
            //运动时长
            tvExerciseResultDetailsRunDuration.setText(itemBean.getMotionTime());
            //运动消耗的卡路里
            tvExerciseResultDetailsExerciseCalorie.setText(String.valueOf(itemBean.getAllCalorie()));
            //运动平均速度
            tvExerciseResultDetailsSpeed.setText(itemBean.getAvgPace());
            //运动平均速配
            if (itemBean.getAvgSpeed().equals("0")) {
                // An average speed of "0" is treated as not yet available, and the minutes elapsed
                // since the record's end time decide which placeholder appears.
                Date dateByDateTimeFormat = DateUtil.getDateByDateTimeFormat(itemBean.getEndTime());
                long nowTime = new Date().getTime();
                // Integer division floors to whole minutes: an end time 25 minutes 30 seconds ago
                // gives 1,530,000 ms / 60,000 = 25, which is at least 10 and shows the calculating
                // text; 9 minutes 59 seconds gives 9 and shows the SyConfig.getNull() placeholder.
                long restTime = (nowTime - dateByDateTimeFormat.getTime()) / (60 * 1000);//分
                if (restTime >= 10) {
                    //运动平均速度
                    tvExerciseResultDetailsAverageSpeed.setText(getString(R.string.calculating));
                    //心率恢复
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.calculating));
                    //ivExerciseResultDetailsRecoverCompare指示icon显示隐藏
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                } else {
                    //运动平均速度
                    tvExerciseResultDetailsAverageSpeed.setText(SyConfig.getNull());
                    //心率恢复
                    tvExerciseResultDetailsRecoverCompare.setText(SyConfig.getNull());
                    //ivExerciseResultDetailsRecoverCompare指示icon显示隐藏
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                }
            } else {
                //运动平均速度
                tvExerciseResultDetailsAverageSpeed.setText(itemBean.getAvgSpeed());
                //ivExerciseResultDetailsRecoverCompare指示icon显示隐藏
                //last_recover_ratio运动恢复时间对比上次运动相差的时间秒数
                int last_recover_ratio = itemBean.getLastRecoverRatio();
                // A positive ratio gets the up text plus the formatted value and an unrotated
                // arrow; the pivot is set to the image centre so that a rotation turns the arrow
                // in place.
                if (last_recover_ratio > 0) {
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_up) + DateUtil.getTimerMinuteSymbol(last_recover_ratio));
                    //心率恢复向上移动（箭头）
                    ivExerciseResultDetailsRecoverCompare.setPivotX(ivExerciseResultDetailsRecoverCompare.getWidth() / 2);
                    ivExerciseResultDetailsRecoverCompare.setPivotY(ivExerciseResultDetailsRecoverCompare.getHeight() / 2);
                    ivExerciseResultDetailsRecoverCompare.setRotation(0);
                } else if (last_recover_ratio == 0) {
                    // A zero difference hides the arrow, leaving only the equality text.
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_equality));
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                } else {
                    // The ratio is negated so the formatter gets a positive amount (for example,
                    // -90 becomes 90), and the arrow is turned 180 degrees to point down.
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_decline) + DateUtil.getTimerMinuteSymbol(-last_recover_ratio));
                    ivExerciseResultDetailsRecoverCompare.setRotation(180);
                }
            }
            //心率恢复时间
            tvExerciseResultDetailsRecover.setText(itemBean.getRecoverTime());
            //运动中心率最大值
            tvExerciseResultDetailsHrMax.setText(SyConfig.isNull(itemBean.getRateMax()));
            //运动中心率平均值
            tvExerciseResultDetailsHrAvg.setText(SyConfig.isNull(itemBean.getRateAvg()));
            //运动中心率最小值
            tvExerciseResultDetailsHrMin.setText(SyConfig.isNull(itemBean.getRateMin()));
            //运动完成后心理压力
            int motionPhysicalState = itemBean.getStress();
            List<String[]> mentalStressList;
            // A stress value of 0 is shown as the SyConfig.getNull() placeholder on the background
            // ExerciseResultDetailsActivity returns for -1, with the tip text and icon hidden.
            if (motionPhysicalState == 0) {
                rlExerciseResultDetailsStress.setBackground(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeBackground(-1)));
                tvExerciseResultDetailsStressValue.setText(SyConfig.getNull());
                tvExerciseResultDetailsStressTip.setVisibility(View.GONE);
                ivExerciseResultDetailsStressTip.setVisibility(View.GONE);
            } else {
                mentalStressList = CompareConstant.getInstance().getMentalStress(getActivity());
                // getSection maps the value to an index into mentalStressList; the same index
                // chooses the background, the icon, and the tip text stored at position 1 of that
                // entry's array.
                int showTabStress = CompareConstant.getInstance().getSection(motionPhysicalState, mentalStressList);
                tvExerciseResultDetailsStressValue.setText(String.valueOf(motionPhysicalState));//压力
                rlExerciseResultDetailsStress.setBackground(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeBackground(showTabStress)));
                tvExerciseResultDetailsStressTip.setText(mentalStressList.get(showTabStress)[1]);
                ivExerciseResultDetailsStressTip.setImageDrawable(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeSrc(showTabStress)));
            }
            // Fatigue follows the same rules as stress, using the physical fatigue section list.
            int motionPhysicalFatigue = itemBean.getFatigue();
            List<String[]> physicalFatigueList;
            if (motionPhysicalFatigue == 0) {
                rlExerciseResultDetailsFatigue.setBackground(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeBackground(-1)));
                tvExerciseResultDetailsFatigueValue.setText(SyConfig.getNull());
                tvExerciseResultDetailsFatigueTip.setVisibility(View.GONE);
                ivExerciseResultDetailsFatigueTip.setVisibility(View.GONE);
            } else {
                physicalFatigueList = CompareConstant.getInstance().getPhysicalFatigue(getActivity());
                int showTabFatigue = CompareConstant.getInstance().getSection(motionPhysicalFatigue, physicalFatigueList);
                tvExerciseResultDetailsFatigueValue.setText(String.valueOf(motionPhysicalFatigue));//疲劳
                rlExerciseResultDetailsFatigue.setBackground(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeBackground(showTabFatigue)));
                tvExerciseResultDetailsFatigueTip.setText(physicalFatigueList.get(showTabFatigue)[1]);//疲劳
                ivExerciseResultDetailsFatigueTip.setImageDrawable(ContextCompat.getDrawable(getActivity(), ExerciseResultDetailsActivity.getTypeSrc(showTabFatigue)));
            }

        }
    }

    /**
     * View截图
     *
     * @param view 所要截图的View
     * @return Bitmap
     */
    public static Bitmap getBitmapFromView(View view) {
        // Width and height come from the current layout, so the view must already be measured and
        // laid out; Bitmap.createBitmap rejects a zero width or height. RGB_565 has no alpha
        // channel, so the canvas is first filled with the view's background or with white.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(returnedBitmap);
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();
        // Laying the view out again at its own bounds keeps its size and position before drawing.
        view.layout(l, t, r, b);//强制确定控件大小
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The view's own draw runs last, so its content lands on top of the fill.
        view.draw(canvas);
        return returnedBitmap;
    }

    public void getBitMap(OnMapScreenShotListener callback) {
    }

    /**
     * Callback type for handing a captured bitmap back to a caller.
     */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    /**
     * Sets the given bitmap as the background of exerciseResultDetailsBg, with setAlpha(1) making
     * that layout fully opaque, then returns a snapshot of llExerciseResultDetailsShare taken by
     * getBitmapFromView.
     */
    public Bitmap getBitMap(Bitmap bitmap) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        exerciseResultDetailsBg.setBackground(bitmapDrawable);
        exerciseResultDetailsBg.setAlpha(1);

        Log.d("111111111111111", "getBitMap: " + exerciseResultDetailsBg.getHeight());
        return getBitmapFromView(llExerciseResultDetailsShare);
    }

    /**
     * Returns 0 until the share container has been laid out.
     */
    public int getHeight() {
        return llExerciseResultDetailsShare.getHeight();
    }
}
