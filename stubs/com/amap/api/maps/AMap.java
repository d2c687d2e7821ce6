// Stand-in for the AMap SDK's AMap (not served): the map controller. It keeps the camera, markers,
// polylines and style it is given; MapView draws them on a plain placeholder (Web Mercator).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /**
         * status is 1 when the picture is complete, 0 when there was nothing to draw (map not laid
         * out, bitmap null).
         */
        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    OnMapTouchListener touchListener;
    private CustomMapStyleOptions customMapStyle;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            fitBounds(update);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = clampZoom(update.zoom);
            }
        }
        mapView.postInvalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mapView);
        polylines.add(polyline);
        mapView.postInvalidate();
        return polyline;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public CustomMapStyleOptions getCustomMapStyle() {
        return customMapStyle;
    }

    /**
     * Draws the map view into a bitmap on the main thread and hands it to both callbacks.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
                    mapView.draw(new Canvas(bitmap));
                }
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, bitmap == null ? 0 : 1);
            }
        });
    }

    /**
     * Zooms so the bounds fill the view minus the padding, and centres them in the padded area.
     * An empty bounds (built from no points) cannot be shown and throws.
     */
    private void fitBounds(CameraUpdate update) {
        LatLngBounds bounds = update.bounds;
        if (bounds.southwest == null || bounds.northeast == null) {
            throw new IllegalArgumentException("bounds hold no points");
        }
        double x1 = mercatorX(bounds.southwest.longitude);
        double x2 = mercatorX(bounds.northeast.longitude);
        double y1 = mercatorY(bounds.northeast.latitude);
        double y2 = mercatorY(bounds.southwest.latitude);
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        double availableWidth = width - update.paddingLeft - update.paddingRight;
        double availableHeight = height - update.paddingTop - update.paddingBottom;
        if (availableWidth > 0 && availableHeight > 0) {
            double zoomX = x2 > x1 ? log2(availableWidth / (256 * (x2 - x1))) : MAX_ZOOM;
            double zoomY = y2 > y1 ? log2(availableHeight / (256 * (y2 - y1))) : MAX_ZOOM;
            zoom = clampZoom((float) Math.min(zoomX, zoomY));
        }
        double world = worldSize();
        // The padded area's centre is offset from the view centre; the camera target is shifted
        // by the same amount so the bounds sit in the padded area.
        double offsetX = width > 0 ? (update.paddingLeft - update.paddingRight) / 2.0 : 0;
        double offsetY = height > 0 ? (update.paddingTop - update.paddingBottom) / 2.0 : 0;
        double centerX = (x1 + x2) / 2 - offsetX / world;
        double centerY = (y1 + y2) / 2 - offsetY / world;
        target = new LatLng(latitudeOf(centerY), centerX * 360 - 180);
    }

    /**
     * Moves the camera by a drag of dx, dy pixels.
     */
    void panBy(float dx, float dy) {
        double world = worldSize();
        double x = mercatorX(target.longitude) - dx / world;
        double y = mercatorY(target.latitude) - dy / world;
        x = x - Math.floor(x);
        y = Math.max(0, Math.min(1, y));
        target = new LatLng(latitudeOf(y), x * 360 - 180);
    }

    /**
     * Screen position of a point in a view of the given size.
     */
    PointF toScreen(LatLng point, int width, int height) {
        double world = worldSize();
        float x = (float) ((mercatorX(point.longitude) - mercatorX(target.longitude)) * world + width / 2.0);
        float y = (float) ((mercatorY(point.latitude) - mercatorY(target.latitude)) * world + height / 2.0);
        return new PointF(x, y);
    }

    double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
