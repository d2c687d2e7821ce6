/*
 * Shows a map that cannot be moved by the user, centred on the device's position, for an outdoor
 * exercise screen. It also shows GPS and heart-rate signal indicators, a running total, and
 * buttons that open routes or start the exercise. Creating the view forwards lifecycle calls to
 * the MapView, wires up the views, registers heart-rate and connection-state listeners on App, and
 * subscribes to location updates; onDestroy removes those same registrations. Location fixes
 * recentre the camera and update the GPS bar. Starting needs an exercise setting: a cached JSON
 * copy under "exerciseGetSetting" is used directly, otherwise one is fetched with tag "200" and
 * onNext caches it before starting.
 */
package com.beltaNor.dress.project.module.controller.fragment.main.exercise;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.module.business.item.getSetting.BeanGetSetting;
import com.beltaNor.dress.project.module.business.item.getSetting.RequestGetSetting;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.tool.control.bar.status.SignalBarView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 户外跑
 */
public class RunningOutsideFragment extends Fragment implements View.OnClickListener, IRequest {

    /**
     * Both are assigned in onCreateView; aMap is taken from mapView before initEventAndData
     * registers the location listener that moves its camera.
     */
    MapView mapView;
    AMap aMap;
    TextView tvRunningOutsideGpsSignal, tvRunningOutsideHr;
    SignalBarView sbvRunningOutsideGpsSignal, sbvRunningOutsideHrSignal;
    TextView tvRunningOutsideValue, tvExerciseType;
    RelativeLayout rlRunningOutsideSetting, rlRunningOutsideGo;
    LinearLayout llRunningOutsideValue;
    OnChangeListener hrIntensityListener, stateOnChangeListener;
    /**
     * Chooses the exercise label in initView (0, 1 or 2) and is passed to MainActivity.enlarge;
     * initView reads it only once, so setType must run before the view is created for the label to
     * match.
     */
    int type = 0;
    View view;

    //定位监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null fixes are ignored, and a non-zero error code only logs the code and info, so
            // the camera and GPS indicator keep their previous state.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    //设置中心店
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

                    Log.e("Amap", "amapLocation.getLatitude():" + amapLocation.getLatitude() + ", errInfo:"
                            + amapLocation.getLongitude() + "amapLocation.getGpsAccuracyStatus()" + amapLocation.getGpsAccuracyStatus());
                    //获取GPS状态
                    int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();
                    // Maps the accuracy status to a label and bar level: -1 gives the weak text
                    // and level 1, 0 gives medium and 2, and 1 gives good and 3; any other value
                    // leaves the previous text and bar unchanged.
                    switch (gpsAccuracyStatus) {
                        case -1:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_weak_signal));
                            sbvRunningOutsideGpsSignal.setType(1);
                            break;
                        case 0:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_signal_of_medium));
                            sbvRunningOutsideGpsSignal.setType(2);
                            break;
                        case 1:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_signal_is_good));
                            sbvRunningOutsideGpsSignal.setType(3);
                            break;
                    }

                } else {
                    //显示错误信息amapLocation.getErrorInfo()
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the map controller must exist before initEventAndData registers the
        // listener that moves its camera, and initView looks its views up in the layout stored in
        // view.
        view = inflater.inflate(R.layout.fragment_running_outside, container, false);
        mapView = view.findViewById(R.id.running_outside_map);

        // MapView needs the saved state through onCreate before getMap and drawing; onResume,
        // onPause and onDestroy below complete that forwarding.
        mapView.onCreate(savedInstanceState);
        //初始化地图控制器对象

        aMap = mapView.getMap();
        // Zoom controls and all gestures are turned off, so the user cannot move the map and only
        // location fixes reposition it, at zoom 18.
        UiSettings mUiSettings = aMap.getUiSettings();

//是否显示缩放控件
        mUiSettings.setZoomControlsEnabled(false);
//是否可以拖动
        mUiSettings.setScrollGesturesEnabled(false);

        mUiSettings.setRotateGesturesEnabled(false);

        mUiSettings.setTiltGesturesEnabled(false);

        mUiSettings.setGestureScaleByMapCenter(false);

        initView();
        initEventAndData();

        //修改地图样式
        GaoDeGPSUtils.setMapStyle(getActivity(),"style.data","style_extra.data",aMap);

        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvRunningOutsideGpsSignal = view.findViewById(R.id.tv_running_outside_gps_signal);
        sbvRunningOutsideGpsSignal = view.findViewById(R.id.sbv_running_outside_gps_signal);
        tvRunningOutsideHr = view.findViewById(R.id.tv_running_outside_hr);
        sbvRunningOutsideHrSignal = view.findViewById(R.id.sbv_running_outside_hr_signal);
        tvRunningOutsideValue = view.findViewById(R.id.tv_running_outside_value);
        rlRunningOutsideSetting = view.findViewById(R.id.rl_running_outside_setting);
        rlRunningOutsideGo = view.findViewById(R.id.rl_running_outside_go);
        llRunningOutsideValue = view.findViewById(R.id.ll_running_outside_value);
        tvExerciseType = view.findViewById(R.id.tv_exercise_type);
        llRunningOutsideValue.setOnClickListener(this);
        rlRunningOutsideSetting.setOnClickListener(this);
        rlRunningOutsideGo.setOnClickListener(this);
        // distance is a field set to "0" at construction, so a value passed to setDistance before
        // the view existed is shown here.
        tvRunningOutsideValue.setText(distance);
        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                sethrIntensity();
            }
        };
        // The same instance is removed in onDestroy; sethrIntensity reads App.getApp().hrIntensity
        // rather than the object passed to the callback.
        App.getApp().sethrIntensityListeners(hrIntensityListener);
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                // When App's state is anything other than 2, the heart-rate display resets to the
                // not-connected text and bar level 0; for state 2 it is left to the intensity
                // listener. The context check skips callbacks that arrive while the fragment is
                // detached.
                if (App.getApp().state != 2) {
                    if (getContext() != null) {
                        tvRunningOutsideHr.setText(getContext().getString(R.string.ununited));
                        sbvRunningOutsideHrSignal.setType(0);
                    }
                }
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
        // Values other than 0, 1 and 2 leave the label as the layout defines it.
        switch (type) {
            case 0:
                tvExerciseType.setText(getString(R.string.accumulative) + getString(R.string.bar_running_outside));
                break;
            case 1:
                tvExerciseType.setText(getString(R.string.accumulative) + getString(R.string.bar_cut_it));
                break;
            case 2:
                tvExerciseType.setText(getString(R.string.accumulative) + getString(R.string.bar_walking));
                break;
        }
    }

    /**
     * 设置心率信号状态
     */
    private void sethrIntensity() {
        // Skipped while detached, because getString needs an attached fragment. Mapping: -10 and
        // -1 show weak and level 2, -2 shows interrupted and level 1, and -3 or any other value
        // shows strong and level 3.
        if (getActivity() != null) {
            switch (App.getApp().hrIntensity) {
                case -10:
                    tvRunningOutsideHr.setText(getString(R.string.weak_signal));
                    sbvRunningOutsideHrSignal.setType(2);
                    break;
                case -3:
                    tvRunningOutsideHr.setText(getString(R.string.strong_signal));
                    sbvRunningOutsideHrSignal.setType(3);
                    break;
                case -2:
                    tvRunningOutsideHr.setText(getString(R.string.already_interrupt));
                    sbvRunningOutsideHrSignal.setType(1);
                    break;
                case -1:
                    tvRunningOutsideHr.setText(getString(R.string.weak_signal));
                    sbvRunningOutsideHrSignal.setType(2);
                    break;
                default:
                    tvRunningOutsideHr.setText(getString(R.string.strong_signal));
                    sbvRunningOutsideHrSignal.setType(3);
                    break;
            }
        }
    }

    String distance = "0";

    /**
     * 设置距离
     */
    public void setDistance(String disTance) {
        // Example: setDistance("3.5") before onCreateView only stores the value because the label
        // is still null, and initView then shows "3.5"; after creation the label is updated at
        // once.
        this.distance = disTance;
        if (tvRunningOutsideValue != null) {
            tvRunningOutsideValue.setText(distance);
        }
    }

    /**
     * 初始化设置
     */
    protected void initEventAndData() {
        //定位
        GaoDeGPSUtils.getInstance().setAMapLocationListener(mLocationListener);
        // Registers mLocationListener with GaoDeGPSUtils.getInstance() and starts locating;
        // onDestroy unregisters this same listener instance.
        GaoDeGPSUtils.getInstance().startLocation(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }


    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        GaoDeGPSUtils.getInstance().delectAMapLocationListener(mLocationListener);
        mapView.onDestroy();
        Log.d("销毁监听", "onDestroy: stateOnChangeListener");
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        super.onDestroy();
    }

    /**
     * 管理控件的监听器
     */
    @Override
    public void onClick(View view) {
        // Each action runs only when ButtonUtils.isValidClick returns true for that view id.
        switch (view.getId()) {
            case R.id.ll_running_outside_value:
                if (ButtonUtils.isValidClick(R.id.ll_running_outside_value)) {
                    new DefaultUriRequest(getContext(), "/create_exercise_date_list").start();
                }
                break;
            case R.id.rl_running_outside_setting:
                if (ButtonUtils.isValidClick(R.id.rl_running_outside_setting)) {
                    // Settings open only after a setting has been cached under
                    // "exerciseGetSetting"; with nothing cached the click does nothing.
                    if (!SharePreferenceUtil.getString("exerciseGetSetting", "").equals("")) {
                        new DefaultUriRequest(getContext(), "/create_exercise_setting").start();
                    }
                }
                break;
            case R.id.rl_running_outside_go:
                if (ButtonUtils.isValidClick(R.id.rl_running_outside_go)) {
                    // If the stored JSON parses to an object, the exercise starts at once with the
                    // clicked view; otherwise the setting is requested with tag "200", the loading
                    // screen is shown, and onNext continues once the response arrives.
                    BeanGetSetting object = (BeanGetSetting) ToolJson.toBean(SharePreferenceUtil.getString("exerciseGetSetting", ""), BeanGetSetting.class);
                    if (object != null) {
                        ((MainActivity) getActivity()).enlarge(view, type);
                    } else {
                        new RequestGetSetting(RunningOutsideFragment.this).work("200");
                        ((MainActivity) getActivity()).showLoadingFragment();
                    }
                }
                break;
        }
    }

    @Override
    public void onNext(String tag, Object object) {
        switch (tag) {
            //获取跑量目标
            case "200":
                BeanGetSetting beanGetSetting = (BeanGetSetting) object;
                if (beanGetSetting != null) {
                    // Caching the setting as JSON lets later clicks start without a request. Here
                    // view is the fragment's root view, whereas onClick passes the clicked button
                    // to enlarge.
                    SharePreferenceUtil.putString("exerciseGetSetting", ToolJson.toJson(beanGetSetting));
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).enlarge(view, type);
                    }
                }
                // The loading screen is closed whether or not a setting came back, pairing with
                // the showLoadingFragment call in onClick.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).cancelLoadingFragment();
                }
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        switch (tag) {
            case "200":
                // On failure for tag "200", shows the exception text and closes the loading screen
                // opened in onClick; when detached, neither step runs.
                if (getActivity() == null) break;
                Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                ((MainActivity) getActivity()).cancelLoadingFragment();
                break;
        }
    }

    @Override
    public void toastMessage(int msg) {

    }
}
