/*
 * Shows one exercise session in detail: summary figures from a motion-list record, the recorded
 * trail drawn on the map, and ways to share or save a report image. The record comes either as a
 * JSON intent extra or is fetched by number, and the trail is always requested. Responses arrive
 * in onNext, which tells them apart by tag. A "100" result is turned into LatLng points on a
 * worker thread, then handed to the main-thread handler, which draws the polyline, fits the camera
 * and places start and end markers. A "200" result supplies the record that fills the views.
 * Sharing takes a map screenshot and passes it to the fragment's getBitMap to build the image that
 * is sent or saved.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;
import com.beltaNor.dress.project.module.business.item.getMotionList.RequestGetMotionList;
import com.beltaNor.dress.project.module.business.item.getTrail.BeanGetTrail;
import com.beltaNor.dress.project.module.business.item.getTrail.RequestGetTrail;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.ExerciseResultDetailsFragment;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.scrollView.MarginScrollView;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.thirdParty.wx.OnResponseListener;
import com.beltaNor.dress.project.tool.thirdParty.wx.WXShare;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 运动数据
 */
public class ExerciseResultDetailsActivity extends BaseActivity<RequestGetTrail> {

    @BindView(R.id.tv_exercise_result_type)
    TextView tvExerciseResultType;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_exercise_result_details_time)
    TextView tvExerciseResultDetailsTime;
    @BindView(R.id.tv_exercise_result_details_total_distance)
    TextView tvExerciseResultDetailsTotalDistance;
    @BindView(R.id.tv_exercise_result_details_run_duration)
    TextView tvExerciseResultDetailsRunDuration;
    @BindView(R.id.tv_exercise_result_details_exercise_calorie)
    TextView tvExerciseResultDetailsExerciseCalorie;
    @BindView(R.id.tv_exercise_result_details_speed)
    TextView tvExerciseResultDetailsSpeed;
    @BindView(R.id.tv_exercise_result_details_average_speed)
    TextView tvExerciseResultDetailsAverageSpeed;
    @BindView(R.id.tv_exercise_result_details_recover)
    TextView tvExerciseResultDetailsRecover;
    @BindView(R.id.tv_exercise_result_details_recover_compare)
    TextView tvExerciseResultDetailsRecoverCompare;
    @BindView(R.id.iv_exercise_recover_time_tip)
    ImageView ivExerciseRecoverTimeTip;
    @BindView(R.id.tv_exercise_result_details_hr_max)
    TextView tvExerciseResultDetailsHrMax;
    @BindView(R.id.tv_exercise_result_details_hr_avg)
    TextView tvExerciseResultDetailsHrAvg;
    @BindView(R.id.tv_exercise_result_details_hr_min)
    TextView tvExerciseResultDetailsHrMin;
    @BindView(R.id.rl_exercise_result_details_stress)
    RelativeLayout rlExerciseResultDetailsStress;
    @BindView(R.id.tv_exercise_result_details_stress_value)
    TextView tvExerciseResultDetailsStressValue;
    @BindView(R.id.tv_exercise_result_details_stress_tip)
    TextView tvExerciseResultDetailsStressTip;
    @BindView(R.id.iv_exercise_result_details_stress_tip)
    ImageView ivExerciseResultDetailsStressTip;
    @BindView(R.id.rl_exercise_result_details_fatigue)
    RelativeLayout rlExerciseResultDetailsFatigue;
    @BindView(R.id.tv_exercise_result_details_fatigue_value)
    TextView tvExerciseResultDetailsFatigueValue;
    @BindView(R.id.tv_exercise_result_details_fatigue_tip)
    TextView tvExerciseResultDetailsFatigueTip;
    @BindView(R.id.iv_exercise_result_details_fatigue_tip)
    ImageView ivExerciseResultDetailsFatigueTip;
    @BindView(R.id.ll_exercise_result_details_bar)
    RelativeLayout llExerciseResultDetailsBar;
    @BindView(R.id.iv_exercise_result_details_back)
    ImageView ivExerciseResultDetailsBack;
    @BindView(R.id.iv_exercise_result_details_share)
    ImageView ivExerciseResultDetailsShare;
    @BindView(R.id.iv_exercise_result_details_recover_compare)
    ImageView ivExerciseResultDetailsRecoverCompare;
    @BindView(R.id.exercise_result_details_alpha)
    View exerciseResultDetailsAlpha;
    @BindView(R.id.rsv_exercise_result_details)
    MarginScrollView rsvExerciseResultDetails;
    @BindView(R.id.exercise_result_details_fill)
    View exerciseResultDetailsFill;
    @BindView(R.id.civ_exercise_result_details_user_photo)
    CircleImageView civExerciseResultDetailsUserPhoto;
    @BindView(R.id.civ_exercise_result_details_user_name)
    TextView civExerciseResultDetailsUserName;

    /**
     * Created on the first share tap and reused for every later share.
     */
    WXShare wxShare;
    UpDateModuleDialog upDateModuleDialog;
    /**
     * Recovery-time tip dialog. Its dismiss listener clears this field, so a non-null value means
     * a tip dialog is still showing.
     */
    UpDateModuleDialog dialoghortDiSalog;
    /**
     * Layout params of the fill view above the scroll view. They are read after the first layout
     * pass and then resized on each scroll event.
     */
    LinearLayout.LayoutParams rsvParams;
    /**
     * Starting height of the fill view, captured after layout. It is the divisor for the header
     * fade, so the fade reaches zero once the scroll offset equals this height.
     */
    float rsvParamsTopMargin = 0;
    ExerciseResultDetailsFragment exerciseResultDetailsFragment;

    /**
     * Width and colour for the trail line; initpolyline sets them before the polyline is added.
     */
    private PolylineOptions mPolyoptions;
    private AMap mAMap;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Trail points. A worker thread fills this list and the main-thread handler reads it, and the
     * handler only runs after the thread has finished adding points.
     */
    public List<LatLng> latLngs = new ArrayList<>();
    /**
     * Non-null only while a parse thread is running. startLatLng checks it so that a second parse
     * does not start alongside a running one.
     */
    Thread threadLatLng;
    LatLngBounds latLngBounds = null;
    /**
     * Trail line added to the map once. Later trail results replace its points instead of adding
     * another line.
     */
    private Polyline mpolyline;

    /**
     * The session record behind every figure on screen. It comes from the intent extra or from the
     * first entry of a "200" response.
     */
    BeanGetMotionList.MotionListsBean.MotionListRespBean motionListRespBean;
    /**
     * Last trail response, read by the parse thread in startLatLng.
     */
    BeanGetTrail beanGetTrail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive the activity's lifecycle calls. This one and the calls in
        // onResume, onPause, onSaveInstanceState and onDestroy forward each stage to it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected RequestGetTrail getPresenter() {
        return new RequestGetTrail(this);
    }

    /**
     * Gets the map the first time this runs and sets it up: no zoom buttons, zoom level 18, and
     * the two named style files applied through GaoDeGPSUtils. The null check keeps a repeat call
     * from redoing this.
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                }
            });
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            GaoDeGPSUtils.setMapStyle(this, "style_black.data", "style_extra_black.data", mAMap);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_result_details;
    }

    @Override
    protected void initDataAndEvent() {
        // When this extra is present, it is the whole session record serialized as JSON.
        String motionList = getIntent().getStringExtra("motionListRespBean");
        if (motionList != null) {
            motionListRespBean = ToolJson.toBean(motionList, BeanGetMotionList.MotionListsBean.MotionListRespBean.class);
            // The record is already here, so only the trail ("100") is requested, using the
            // record's number and motion type, and the views are filled at once.
            mPresenter.work("100", motionListRespBean.getCurrentNumber(),motionListRespBean.getMotionType());
            setView();
        } else {
            // No record was passed, so the screen has only a session number. This extra must then
            // be present and numeric, because Integer.valueOf below parses it.
            String currentNumber = getIntent().getStringExtra("currentNumber");
            showLoadingFragment();
            // The record is fetched as a "200" request. Its response closes the loading view and
            // fills the screen, and the trail is requested with motion type 0.
            new RequestGetMotionList(this).work("200", 0,1, null);
            mPresenter.work("100", Integer.valueOf(currentNumber),0);
        }
        // The polyline style must exist before a trail response calls addPolyline with it.
        initpolyline();
        // The fragment is attached only once. It later builds the share image from the map
        // screenshot.
        if (exerciseResultDetailsFragment == null) {
            exerciseResultDetailsFragment = new ExerciseResultDetailsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, exerciseResultDetailsFragment).commit();
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // The status bar is made translucent, so the layout starts under it. The top bar is pushed
        // down by the status-bar height to stay visible.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llExerciseResultDetailsBar.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        llExerciseResultDetailsBar.setLayoutParams(layoutParams);

        init();
        // Posted so that it runs after layout, when the fill view's height is known. That height
        // becomes the start margin for the scroll view and the divisor for the fade.
        exerciseResultDetailsFill.post(new Runnable() {
            @Override
            public void run() {
                rsvParams = (LinearLayout.LayoutParams) exerciseResultDetailsFill.getLayoutParams();
                rsvParamsTopMargin = rsvParams.height;
                rsvExerciseResultDetails.getTopMargin(rsvParamsTopMargin);
            }
        });
        rsvExerciseResultDetails.setOnScrollListener(new MarginScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Negative offsets are ignored. For offsets of zero or more, the fill view shrinks
                // or grows to match the offset, and the overlay fades linearly: with a start
                // height of 400 and scrollY 100, alpha is 1 - 100/400 = 0.75.
                if (scrollY >= 0) {
                    rsvParams.height = scrollY;
                    exerciseResultDetailsFill.setLayoutParams(rsvParams);
                    exerciseResultDetailsAlpha.setAlpha(1f - scrollY / rsvParamsTopMargin);
                }
            }
        });
        // Also runs after layout. The map's bottom margin is set to the map height minus the
        // height the fragment reports, so the map area ends where the fragment's reported height
        // begins.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, mapView.getHeight() - exerciseResultDetailsFragment.getHeight());
                mapView.setLayoutParams(layoutParams);
            }
        });
        civExerciseResultDetailsUserPhoto.setBorderColor(ContextCompat.getColor(this, R.color.white));
        civExerciseResultDetailsUserPhoto.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));
        // The avatar and nickname come from the cached user. While the image loads, a placeholder
        // is shown, and if loading fails, a gender-based default icon is used (sex 2 gives the
        // woman icon, any other value the man icon).
        BeanGetUser userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            int res_id = userInfo.getSex() == 2 ? R.mipmap.icon_woman : R.mipmap.icon_man;
            Glide.with(this).load(userInfo.getHeadImgUrl()).placeholder(R.mipmap.ic_test_avatar).error(res_id).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(civExerciseResultDetailsUserPhoto);
            civExerciseResultDetailsUserName.setText(userInfo.getNickName());
        }
    }

    /**
     * Fills every figure on screen from motionListRespBean. Nothing happens while it is null, so
     * it is called again when a "200" response supplies the record.
     */
    private void setView() {

        if (motionListRespBean != null) {

            int motionType = motionListRespBean.getMotionType();
            // Only types 6, 5 and 0 have a label; any other value leaves the type text as it is.
            switch (motionType) {
                case 6:
                    tvExerciseResultType.setText(getString(R.string.exercise_running_outside_name) + "·" + getString(R.string.bar_cut_it));
                    break;
                case 5:
                    tvExerciseResultType.setText(getString(R.string.exercise_running_outside_name) + "·" + getString(R.string.bar_walking));
                    break;
                case 0:
                    tvExerciseResultType.setText(getString(R.string.exercise_running_outside_name) + "·" + getString(R.string.bar_running_outside));
                    break;
            }

            tvExerciseResultDetailsTime.setText(motionListRespBean.getMotionDate());
            tvExerciseResultDetailsTotalDistance.setText(motionListRespBean.getDistance());
            tvExerciseResultDetailsRunDuration.setText(motionListRespBean.getMotionTime());
            tvExerciseResultDetailsExerciseCalorie.setText(String.valueOf(motionListRespBean.getAllCalorie()));
            tvExerciseResultDetailsSpeed.setText(motionListRespBean.getAvgPace());
            tvExerciseResultDetailsAverageSpeed.setText(motionListRespBean.getAvgSpeed());
            // A recovery time of "0" means no value yet. The message depends on how long ago the
            // session ended.
            if (motionListRespBean.getRecoverTime().equals("0")) {
                Date endTime = DateUtil.getDateByFormat(motionListRespBean.getEndTime(), "yyyy/MM/dd HH:mm");
                long nowTime = new Date().getTime();
                // The minute difference uses integer division, so it is truncated. If the session
                // ended at 14:00 and it is now 14:10:59, the difference is 10, which still shows
                // "calculating". From 14:11 on, placeholders are shown instead. The end time has
                // to parse with the pattern yyyy/MM/dd HH:mm.
                if ((nowTime - endTime.getTime()) / (1000 * 60) <= 10) {
                    tvExerciseResultDetailsRecover.setText(SyConfig.getNull());
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.calculating));
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                } else {
                    tvExerciseResultDetailsRecover.setText(SyConfig.getNull());
                    tvExerciseResultDetailsRecoverCompare.setText(SyConfig.getNull());
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                }
            } else {
                // The sign of the ratio sets the arrow and the wording. Positive shows the "up"
                // text and an unrotated arrow. Zero shows the "equal" text and hides the arrow.
                // Negative shows the "decline" text with the negated value, so -5 is shown as 5,
                // and the arrow is turned 180 degrees.
                int lastRecoverRatio = motionListRespBean.getLastRecoverRatio();
                if (lastRecoverRatio > 0) {
                    tvExerciseResultDetailsRecover.setText(motionListRespBean.getRecoverTime());
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_up) + DateUtil.getTimerMinuteSymbol(lastRecoverRatio));
                    // The pivot is set to the icon's centre so that its rotation turns in place.
                    ivExerciseResultDetailsRecoverCompare.setPivotX(ivExerciseResultDetailsRecoverCompare.getWidth() / 2);
                    ivExerciseResultDetailsRecoverCompare.setPivotY(ivExerciseResultDetailsRecoverCompare.getHeight() / 2);
                    ivExerciseResultDetailsRecoverCompare.setRotation(0);
                } else if (lastRecoverRatio == 0) {
                    tvExerciseResultDetailsRecover.setText(motionListRespBean.getRecoverTime());
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_equality));
                    ivExerciseResultDetailsRecoverCompare.setVisibility(View.GONE);
                } else {
                    tvExerciseResultDetailsRecover.setText(motionListRespBean.getRecoverTime());
                    tvExerciseResultDetailsRecoverCompare.setText(getString(R.string.exercise_than_last_time_decline) + DateUtil.getTimerMinuteSymbol(-lastRecoverRatio));
                    ivExerciseResultDetailsRecoverCompare.setRotation(180);
                }
            }
            tvExerciseResultDetailsHrMax.setText(SyConfig.isNull(motionListRespBean.getRateMax()));
            tvExerciseResultDetailsHrAvg.setText(SyConfig.isNull(motionListRespBean.getRateAvg()));
            tvExerciseResultDetailsHrMin.setText(SyConfig.isNull(motionListRespBean.getRateMin()));
            // A stress of 0 means no reading: the neutral background (type -1), a placeholder
            // value, and no tip text or icon.
            int stress = motionListRespBean.getStress();
            if (stress == 0) {
                rlExerciseResultDetailsStress.setBackground(ContextCompat.getDrawable(this, getTypeBackground(-1)));
                tvExerciseResultDetailsStressValue.setText(SyConfig.getNull());
                tvExerciseResultDetailsStressTip.setVisibility(View.GONE);
                ivExerciseResultDetailsStressTip.setVisibility(View.GONE);
            } else {
                List<String[]> mentalStress = CompareConstant.getInstance().getMentalStress(this);
                // The section index returned by getSection chooses the tip text (column 1 of that
                // row), the background and the icon. Index 0 to 3 each have their own background;
                // getTypeSrc has icons for 0 to 2 and uses the last icon for anything else.
                int section = CompareConstant.getInstance().getSection(stress, mentalStress);
                tvExerciseResultDetailsStressValue.setText(String.valueOf(stress));
                rlExerciseResultDetailsStress.setBackground(ContextCompat.getDrawable(this, getTypeBackground(section)));
                tvExerciseResultDetailsStressTip.setText(mentalStress.get(section)[1]);
                ivExerciseResultDetailsStressTip.setImageDrawable(ContextCompat.getDrawable(this, getTypeSrc(section)));
            }
            int fatigue = motionListRespBean.getFatigue();
            // Fatigue uses the same rules as stress, but with the physical-fatigue table.
            if (fatigue == 0) {
                rlExerciseResultDetailsFatigue.setBackground(ContextCompat.getDrawable(this, getTypeBackground(-1)));
                tvExerciseResultDetailsFatigueValue.setText(SyConfig.getNull());
                tvExerciseResultDetailsFatigueTip.setVisibility(View.GONE);
                ivExerciseResultDetailsFatigueTip.setVisibility(View.GONE);
            } else {
                List<String[]> physicalFatigue = CompareConstant.getInstance().getPhysicalFatigue(this);
                int section = CompareConstant.getInstance().getSection(fatigue, physicalFatigue);
                tvExerciseResultDetailsFatigueValue.setText(String.valueOf(fatigue));
                rlExerciseResultDetailsFatigue.setBackground(ContextCompat.getDrawable(this, getTypeBackground(section)));
                tvExerciseResultDetailsFatigueTip.setText(physicalFatigue.get(section)[1]);
                ivExerciseResultDetailsFatigueTip.setImageDrawable(ContextCompat.getDrawable(this, getTypeSrc(section)));
            }
        }
    }

    @OnClick({
            R.id.iv_exercise_result_details_back,
            R.id.iv_exercise_result_details_share,
            R.id.iv_exercise_recover_time_tip,
    })
    public void onViewClicked(View view) {
        // Each action runs only when ButtonUtils.isValidClick returns true for that view's
        // id.
        switch (view.getId()) {
            case R.id.iv_exercise_result_details_back:
                if (ButtonUtils.isValidClick(R.id.iv_exercise_result_details_back)) {
                    finish();
                }
                break;
            case R.id.iv_exercise_result_details_share:
                if (ButtonUtils.isValidClick(R.id.iv_exercise_result_details_share)) {
                    showShareReportDialog();
                }
                break;
            case R.id.iv_exercise_recover_time_tip:
                if (ButtonUtils.isValidClick(R.id.iv_exercise_recover_time_tip)) {
                    showBluetoothChangeDialog();
                }
                break;
        }
    }

    /**
     * Shows the recovery-time tip. Any earlier tip dialog is dismissed first, so only one is open.
     */
    private void showBluetoothChangeDialog() {
        if (dialoghortDiSalog != null) {
            dialoghortDiSalog.dismiss();
        }
        // The views are looked up after show(), once the dialog's layout has been created.
        dialoghortDiSalog = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
        dialoghortDiSalog.show();
        TextView tvBluetoothConnectHelpHint = dialoghortDiSalog.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tvBluetoothConnectHelpButton = dialoghortDiSalog.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialoghortDiSalog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }
        });
        BeanGetUser userInfo = CacheManager.getUserInfo();
        int maxHeartRate;
        // The estimated maximum heart rate is 220 minus the user's age, or 160 if no user is
        // cached. The hint shows 60% of it, truncated: for age 30, 190 × 0.6 = 114; with the
        // fallback, it is 96.
        if (userInfo != null) {
            maxHeartRate = 220 - DateUtil.getAge(userInfo.getBirthDate());
        } else {
            maxHeartRate = 160;
        }
        tvBluetoothConnectHelpHint.setText(getString(R.string.exercise_recover_time_tips1) + (int) (maxHeartRate * 0.6) + getString(R.string.exercise_recover_time_tips2));
        tvBluetoothConnectHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoghortDiSalog != null) {
                    dialoghortDiSalog.dismiss();
                }
            }
        });
        // Clearing the field on dismiss lets the next call start fresh. It also makes the dismiss
        // button's null check work after the dialog is gone.
        dialoghortDiSalog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialoghortDiSalog = null;
            }
        });
    }

    /**
     * Sets the trail line's width from the padding_5 dimension and its colour. The options are
     * used once, when the first trail result adds the polyline.
     */
    private void initpolyline() {
        mPolyoptions = new PolylineOptions();
        mPolyoptions.width(getResources().getDimension(R.dimen.padding_5));
        mPolyoptions.color(getResources().getColor(R.color.color_26d2af));
    }

    @Override
    public void onError(String url, ResponseException responseException) {
        // Any failed request, trail or record, closes the loading view.
        cancelLoadingFragment();
    }

    @Override
    public void onNext(String url, Object o) {
        switch (url) {
            case "100":
                beanGetTrail = (BeanGetTrail) o;
                // Results without a coordinate array are ignored and the map is left unchanged.
                if (beanGetTrail != null && beanGetTrail.getCoordArray() != null) {
                    if (mpolyline == null) {
                        // The polyline is added empty on the first trail result. The handler fills
                        // in its points after parsing.
                        mpolyline = mAMap.addPolyline(mPolyoptions);
                    }
                    startLatLng();
                }
                break;
            case "200":
                cancelLoadingFragment();
                BeanGetMotionList beanGetMotionList = (BeanGetMotionList) o;
                if (beanGetMotionList!=null&&beanGetMotionList.getMotionLists()!=null){
                    // Takes the first record of the first group. It becomes the record for the
                    // views and for the share image.
                    motionListRespBean = beanGetMotionList.getMotionLists().get(0).getMotionListResp().get(0);
                    setView();
                }
                break;
        }
    }

    /**
     * Builds bounds that enclose every trail point. With no points, the builder is built with
     * nothing included.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (latLngs.size() == 0) {
            return b.build();
        }
        for (int i = 0; i < latLngs.size(); i++) {
            b.include(latLngs.get(i));
        }
        return b.build();
    }

    /**
     * 解析经纬度信息
     */
    private void startLatLng() {
        // Only one parse runs at a time: while threadLatLng is set, a new call returns without
        // doing anything. The thread clears the field when it finishes, after posting its message.
        if (threadLatLng == null) {
            threadLatLng = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each coordinate pair is read as latitude at index 0 and longitude at index
                    // 1. The list is rebuilt from scratch each time.
                    latLngs.clear();
                    List<List<Double>> coords = beanGetTrail.getCoordArray();
                    for (int i = 0; i < coords.size(); i++) {
                        latLngs.add(new LatLng(coords.get(i).get(0), coords.get(i).get(1)));
                    }
                    Message message = new Message();
                    message.what = 0;
                    // The message with what 0 moves the drawing to the handler, because the map
                    // must be updated on the main thread.
                    handler.sendMessage(message);
                    threadLatLng = null;
                }
            });
            threadLatLng.start();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper. It
     * handles only message 0, posted once the trail is parsed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Nothing is drawn unless both the map and the polyline exist.
                    if (mpolyline == null || mAMap == null) {
                        return;
                    }
                    mpolyline.setPoints(latLngs);
                    try {
                        latLngBounds = getBounds();
                        // Fits the camera to the trail, with padding_50 on the left and right
                        // sides and padding_80 at the top. The bottom padding is the map height
                        // minus padding_280, which keeps the trail inside the upper part of the
                        // map. Any exception from building the bounds or moving the camera is
                        // printed, and the markers are still added.
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, (int) getResources().getDimension(R.dimen.padding_50)
                                , (int) getResources().getDimension(R.dimen.padding_50)
                                , (int) getResources().getDimension(R.dimen.padding_80)
                                , (int) (mapView.getHeight() - getResources().getDimension(R.dimen.padding_280))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Start and end markers go on the first and last points. With a single point
                    // both markers share it, and each handled message adds a new pair.
                    if (latLngs.size() != 0) {
                        MarkerOptions markerOption = new MarkerOptions()
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_location_start));
                        markerOption.position(latLngs.get(0));
                        mAMap.addMarker(markerOption);
                        MarkerOptions markerOption2 = new MarkerOptions()
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_location_end));
                        markerOption2.position(latLngs.get(latLngs.size() - 1));
                        mAMap.addMarker(markerOption2);
                    }
                    break;
            }
        }
    };

    /**
     * 分享报告弹窗
     */
    private void showShareReportDialog() {
        // The first share sets up the share helper and its result toasts. Only at that moment is
        // the fragment given the current record to build its report.
        if (wxShare == null) {
            exerciseResultDetailsFragment.setView(motionListRespBean);
            wxShare = new WXShare(this);
            wxShare.register();
            wxShare.setListener(new OnResponseListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.share_succeed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(ExerciseResultDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // A fresh share sheet is built on each tap. The window setup is registered before show(),
        // so it runs when the dialog is created, keeping the sheet at the bottom and at full
        // width.
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_share_report, R.style.UpDownDialogStyle);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                Window window = upDateModuleDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        upDateModuleDialog.show();
        LinearLayout llWechatFriends = upDateModuleDialog.findViewById(R.id.ll_wechat_friends);
        llWechatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exerciseResultDetailsFragment != null) {
                    // The share image comes from a map screenshot. Only the callback with two
                    // arguments handles it; the one-argument variant is left empty.
                    mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }

                        @Override
                        public void onMapScreenShot(Bitmap map, int i) {
                            if (map == null) {
                                Toast.makeText(ExerciseResultDetailsActivity.this, "截屏失败", Toast.LENGTH_SHORT).show();
                            } else {
                                // The boolean passed to share selects the target: true for this
                                // option, false for the other one below. A false return means
                                // sharing did not start, and a toast asks for an upgrade. The
                                // sheet closes only when a screenshot was taken.
                                if (!wxShare.share(exerciseResultDetailsFragment.getBitMap(map), true)) {
                                    Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                                }
                                if (upDateModuleDialog != null) {
                                    upDateModuleDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        });
        LinearLayout llCircleOfRiends = upDateModuleDialog.findViewById(R.id.ll_circle_of_riends);
        llCircleOfRiends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exerciseResultDetailsFragment != null) {
                    mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }

                        @Override
                        public void onMapScreenShot(Bitmap map, int i) {
                            if (map == null) {
                                Toast.makeText(ExerciseResultDetailsActivity.this, "截屏失败", Toast.LENGTH_SHORT).show();
                            } else {
                                // Same as the option above, except that share gets false as its
                                // target flag.
                                if (!wxShare.share(exerciseResultDetailsFragment.getBitMap(map), false)) {
                                    Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                                }
                                if (upDateModuleDialog != null) {
                                    upDateModuleDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        });

        LinearLayout llMaintainPicture = upDateModuleDialog.findViewById(R.id.ll_maintain_picture);
        llMaintainPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.ll_maintain_picture)) {
                    if (exerciseResultDetailsFragment != null) {
                        // The image is saved only when read access to storage has already been
                        // granted. Otherwise permission is requested with code 1, and the result
                        // handler only shows a toast on denial, so the user taps again after
                        // granting.
                        if (ContextCompat.checkSelfPermission(ExerciseResultDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ExerciseResultDetailsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        } else {
                            selectPhoto();
                        }
                    }
                }
            }
        });
        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on dismiss keeps the screenshot callbacks from dismissing a
                // dialog that is already gone.
                upDateModuleDialog = null;
            }
        });
    }

    /**
     * Saves the report image: it takes a map screenshot, has the fragment build the image from it,
     * and writes the image with BitMapUtils. A null path means the write failed, and a failure
     * toast is shown in that case.
     */
    private void selectPhoto() {
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap map, int i) {
                if (map == null) {
                    Toast.makeText(ExerciseResultDetailsActivity.this, "截屏失败", Toast.LENGTH_SHORT).show();
                } else {
                    Bitmap bitmap = exerciseResultDetailsFragment.getBitMap(map);
                    String savePath = BitMapUtils.saveBitmapToPath(bitmap, "");
                    if (savePath != null) {
                        Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.picture_conserve_path), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ExerciseResultDetailsActivity.this, getString(R.string.picture_generate_error), Toast.LENGTH_SHORT).show();
                    }
                    // The sheet is closed after any save attempt, but only when a screenshot was
                    // taken.
                    if (upDateModuleDialog != null) {
                        upDateModuleDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, such as one from a cancelled request, counts as denied.
                boolean read = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!read) {
                    Toast.makeText(this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 背景
     */
    public static int getTypeBackground(int type) {
        // Section 0 to 3 each have a stroke background. Any other value, including the -1 used for
        // missing readings, gets the neutral default.
        switch (type) {
            case 0:
                return R.drawable.bg_stroke_1a1fc675_6;
            case 1:
                return R.drawable.bg_stroke_1af9dc76_6;
            case 2:
                return R.drawable.bg_stroke_1af69c00_6;
            case 3:
                return R.drawable.bg_stroke_1aff6547_6;
            default:
                return R.drawable.bg_stroke_1aeeeeee_6;
        }
    }

    /**
     * Section 0 to 2 each have their own icon. Section 3 and any other value share the last icon.
     */
    public static int getTypeSrc(int type) {
        switch (type) {
            case 0:
                return R.mipmap.icon_exercise_relax;
            case 1:
                return R.mipmap.icon_exercise_standard;
            case 2:
                return R.mipmap.icon_exercise_mild;
            default:
                return R.mipmap.icon_exercise_excessive;
        }
    }
}
