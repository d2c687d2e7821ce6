/*
 * Draws the running exercise's route on a full-screen map. onCreate styles the map, adds one
 * polyline and starts a Handler loop. Each pass replaces the polyline's points with a snapshot of
 * RunningOutsideActivity.route, centres the camera on the newest point at zoom 17 and reposts
 * itself a second later. The MapView gets each lifecycle call forwarded from the matching activity
 * callback, and onDestroy stops the loop before destroying the map.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.os.Bundle;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.controller.map.GaoDeGPSUtils;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动中的全屏地图：每秒重画进行中运动（RunningOutsideActivity.route）的轨迹，镜头跟随最新位置。
 */
public class ExerciseUnderwayMapActivity extends BaseActivity<BaseRequest> {

    private final Handler handler = new Handler();
    private MapView mapView;
    private AMap aMap;
    private Polyline polyline;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Copies the shared list, so the polyline gets a snapshot that points added during the
            // pass cannot change.
            List<LatLng> points = new ArrayList<>(RunningOutsideActivity.route);
            polyline.setPoints(points);
            // An empty route, such as before the first position arrives, leaves the camera where
            // it is; get(size - 1) would throw on an empty list.
            if (!points.isEmpty()) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(points.size() - 1), 17));
            }
            // Reposting makes the loop run about once a second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the activity's lifecycle, starting with onCreate.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        GaoDeGPSUtils.setMapStyle(this, "style.data", "style_extra.data", aMap);
        // Added once and reused; each pass only replaces its points.
        polyline = aMap.addPolyline(new PolylineOptions().width(getResources().getDimension(R.dimen.padding_5)).color(getResources().getColor(R.color.color_26d2af)));
        // The first pass is queued on the main thread and runs after onCreate returns.
        handler.post(refresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_underway_map;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        mapView = findViewById(R.id.exercise_underway_map);
        initTitle("");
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
        // Stopped first, so no pending pass touches the map after mapView.onDestroy.
        handler.removeCallbacks(refresh);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
