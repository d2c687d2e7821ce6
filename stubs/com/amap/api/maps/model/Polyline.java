// Stand-in for the AMap SDK's Polyline (not served): a line the map keeps; setPoints redraws the
// map it belongs to.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final PolylineOptions options;
    private final View map;
    private List<LatLng> points = new ArrayList<>();

    public Polyline(PolylineOptions options, View map) {
        this.options = options;
        this.map = map;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.postInvalidate();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
