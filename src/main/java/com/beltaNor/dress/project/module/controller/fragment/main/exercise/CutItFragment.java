/*
 * Shows a map that follows the device's location, along with GPS signal quality, heart-rate link
 * status and a distance value, and handles three taps. onCreateView sets up the map with its move
 * gestures off, then initView binds the views and registers two App-wide listeners. After that,
 * initEventAndData starts location updates into mLocationListener, which recenters the map and
 * updates the GPS text and bars on each fix. The "go" tap needs a setting cached as JSON under
 * "exerciseGetSetting". If none is cached, it sends request "200", and onNext or onError finishes
 * that path. onDestroyView removes every registration made here.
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

public class CutItFragment extends Fragment implements View.OnClickListener, IRequest {

    /**
     * Root of the inflated layout, kept so initView can find children and onNext can pass it to
     * enlarge.
     */
    View view;

    MapView mapView;
    /**
     * Taken from mapView in onCreateView before location starts, because the location listener
     * dereferences it on every successful fix.
     */
    AMap aMap;

    TextView tvRunningOutsideGpsSignal;
    SignalBarView sbvRunningOutsideGpsSignal;
    TextView tvRunningOutsideHr;
    SignalBarView sbvRunningOutsideHrSignal;
    TextView tvRunningOutsideValue;
    RelativeLayout rlRunningOutsideSetting;
    RelativeLayout rlRunningOutsideGo;
    LinearLayout llRunningOutsideValue;


    /**
     * 心率强度资讯监听器
     */
    OnChangeListener hrIntensityListener;

    /**
     * 心率连接状态监听
     **/
    OnChangeListener stateOnChangeListener;

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // A null location or a non-zero error code is only logged, so the map and GPS display keep
        // their last state.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                // 定位成功回调信息，设置相关消息
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功之后更新当前位置
                    LatLng cameraPosition = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Zoom 18 is applied on every fix, so the camera is driven only by location
                    // updates.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 18));
                    Log.e("Amap", "amapLocation.getLatitude():" + amapLocation.getLatitude() + ", errInfo:" + amapLocation.getLongitude() + "amapLocation.getGpsAccuracyStatus()" + amapLocation.getGpsAccuracyStatus());
                    /**
                     * GPS_ACCURACY_UNKNOWN - 未知信号质量，显示为弱信号
                     * GPS_ACCURACY_BAD - GPS信号差，显示为中等信号
                     * GPS_ACCURACY_GOOD - GPS信号好
                     */
                    int qualityLevel = amapLocation.getGpsAccuracyStatus();
                    // Maps the accuracy status to text and bar level: unknown gives level 1, bad
                    // gives 2, good gives 3. Any other status leaves both unchanged.
                    switch (qualityLevel) {
                        case AMapLocation.GPS_ACCURACY_UNKNOWN:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_weak_signal));
                            sbvRunningOutsideGpsSignal.setType(1);
                            break;
                        case AMapLocation.GPS_ACCURACY_BAD:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_signal_of_medium));
                            sbvRunningOutsideGpsSignal.setType(2);
                            break;
                        case AMapLocation.GPS_ACCURACY_GOOD:
                            tvRunningOutsideGpsSignal.setText(getString(R.string.gps_signal_is_good));
                            sbvRunningOutsideGpsSignal.setType(3);
                            break;
                    }
                } else {
                    //记录错误码ErrCode和错误信息errInfo
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Text shown in the value view, starting at "0". setDistance stores it here so a value given
     * before the view exists is applied when initView runs.
     */
    String distance = "0";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_running_outside, container, false);
        mapView = view.findViewById(R.id.running_outside_map);
        // The map needs the fragment lifecycle forwarded; onResume, onPause and onDestroyView below
        // pass on the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Scroll, rotate and tilt gestures and the zoom buttons are turned off, so the user cannot
        // pan away from the position the location listener keeps centered.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        // initView runs before initEventAndData so the text and bar views are found before
        // location updates start.
        initView();
        initEventAndData();
        GaoDeGPSUtils.setMapStyle(getActivity(), "style.data", "style_extra.data", aMap);
        return view;
    }

    private void initView() {
        tvRunningOutsideGpsSignal = view.findViewById(R.id.tv_running_outside_gps_signal);
        sbvRunningOutsideGpsSignal = view.findViewById(R.id.sbv_running_outside_gps_signal);
        tvRunningOutsideHr = view.findViewById(R.id.tv_running_outside_hr);
        sbvRunningOutsideHrSignal = view.findViewById(R.id.sbv_running_outside_hr_signal);
        tvRunningOutsideValue = view.findViewById(R.id.tv_running_outside_value);
        rlRunningOutsideSetting = view.findViewById(R.id.rl_running_outside_setting);
        rlRunningOutsideGo = view.findViewById(R.id.rl_running_outside_go);
        llRunningOutsideValue = view.findViewById(R.id.ll_running_outside_value);

        // All three views share onClick, which dispatches on the view id.
        llRunningOutsideValue.setOnClickListener(this);
        rlRunningOutsideSetting.setOnClickListener(this);
        rlRunningOutsideGo.setOnClickListener(this);
        // Applies any distance stored before the view was created.
        tvRunningOutsideValue.setText(distance);

        // Both App listeners are registered here and removed in onDestroyView, so they live as long
        // as this view.
        hrIntensityListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {

                // The payload is ignored; sethrIntensity reads the current value from App.
                sethrIntensity();


            }
        };
        App.getApp().sethrIntensityListeners(hrIntensityListener);


        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object object) {
                // 非连接状态(2)时显示未连接
                if (App.getApp().state != 2) {
                    // The callback can arrive when the fragment has no context, so the update is
                    // skipped then rather than resolving the string.
                    if (getContext() != null) {
                        tvRunningOutsideHr.setText(getContext().getString(R.string.ununited));
                        sbvRunningOutsideHrSignal.setType(0);
                    }
                }
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);


    }

    /**
     * Maps App.hrIntensity to heart-rate text and bar level: -10 and -1 give weak at level 2, -3
     * gives strong at 3, -2 gives interrupted at 1, and any other value, such as 5, falls to the
     * default of strong at 3. It runs only while an activity is attached, because getString needs
     * one.
     */
    private void sethrIntensity() {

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

    /**
     * Callable before the view exists: the value is always stored, and the text view is updated
     * only once initView has bound it.
     */
    public void setDistance(String distance) {
        this.distance = distance;
        if (tvRunningOutsideValue != null) {
            tvRunningOutsideValue.setText(distance);

        }
    }

    /**
     * The listener is set before startLocation so the first fix already reaches it.
     */
    protected void initEventAndData() {
        GaoDeGPSUtils.getInstance().setAMapLocationListener(mLocationListener);
        GaoDeGPSUtils.getInstance().startLocation(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the map, as the map view requires.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the map.
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The view may be made again for the same fragment, with a new map, so this view's map and
        // listeners go with it. The location listener is removed before mapView.onDestroy, so no
        // later fix moves the destroyed map. The App listeners are removed before
        // super.onDestroyView.
        GaoDeGPSUtils.getInstance().delectAMapLocationListener(mLocationListener);
        mapView.onDestroy();
        Log.d("销毁监听", "onDestroyView: stateOnChangeListener");
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        App.getApp().delecthrIntensityListeners(hrIntensityListener);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when ButtonUtils.isValidClick returns true for that view id.
        switch (v.getId()) {
            // Opens the exercise date list route.
            case R.id.ll_running_outside_value:
                if (ButtonUtils.isValidClick(R.id.ll_running_outside_value)) {
                    new DefaultUriRequest(getContext(), "/create_exercise_date_list").start();
                }
                break;
            case R.id.rl_running_outside_setting:
                if (ButtonUtils.isValidClick(R.id.rl_running_outside_setting)) {
                    // The settings screen opens only when a non-empty setting string is cached;
                    // otherwise the tap does nothing.
                    if (!SharePreferenceUtil.getString("exerciseGetSetting", "").equals("")) {
                        new DefaultUriRequest(getContext(), "/create_exercise_setting").start();
                    }
                }
                break;
            case R.id.rl_running_outside_go:
                if (ButtonUtils.isValidClick(R.id.rl_running_outside_go)) {
                    // A parsed setting lets the tap go straight to enlarge; when toBean gives
                    // null, the setting is fetched first.
                    BeanGetSetting beanGetSetting = ToolJson.toBean(SharePreferenceUtil.getString("exerciseGetSetting", ""), BeanGetSetting.class);
                    if (beanGetSetting != null) {

                        ((MainActivity) getActivity()).enlarge(v, 0);

                    } else {
                        // Id "200" ties the reply to the "200" cases in onNext and onError, which
                        // also cancel the loading view shown next.
                        new RequestGetSetting(this).work("200");
                        ((MainActivity) getActivity()).showLoadingFragment();
                    }

                }
                break;
        }

    }


    @Override
    public void onNext(String id, Object Obj) {
        // Only request id "200" is handled; other ids are ignored.
        switch (id) {
            case "200":
                BeanGetSetting beanGetSetting = (BeanGetSetting) Obj;
                if (beanGetSetting != null) {
                    // Caching the setting as JSON lets the next go tap skip the request.
                    SharePreferenceUtil.putString("exerciseGetSetting", ToolJson.toJson(beanGetSetting));
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).enlarge(view, 0);
                    }

                }
                // Loading is cancelled whether or not a setting arrived, as long as an activity is
                // attached.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).cancelLoadingFragment();
                }

                break;
        }
    }

    @Override
    public void onError(String id, ResponseException error) {
        switch (id) {
            case "200":
                // When detached, neither the toast nor the loading cancel runs.
                if (getActivity() == null) break;
                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                ((MainActivity) getActivity()).cancelLoadingFragment();
                break;
        }
    }

    /**
     * Message ids are ignored here.
     */
    @Override
    public void toastMessage(int id) {

    }




}
