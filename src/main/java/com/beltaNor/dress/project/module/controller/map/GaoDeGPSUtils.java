/*
 * Keeps one shared AMap location client and a set of the listeners added through it, and reads
 * custom map styles from assets. init must run before any instance method that uses the client,
 * which is null until then. Removing the last tracked listener stops the updates; starting them
 * again needs another startLocation.
 */
package com.beltaNor.dress.project.module.controller.map;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 高德定位: one location client for the whole app (set up in App.onCreate). Screens add their
 * listener and start it; it stops once the last listener is removed.
 */
public class GaoDeGPSUtils {

    private static final GaoDeGPSUtils INSTANCE = new GaoDeGPSUtils();
    private AMapLocationClient client;
    /**
     * A set, so adding one listener twice counts once: one removal then empties it and stops
     * location.
     */
    private final Set<AMapLocationListener> listeners = new HashSet<>();

    public static GaoDeGPSUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        client = new AMapLocationClient(context);
    }

    public void setAMapLocationListener(AMapLocationListener listener) {
        client.setLocationListener(listener);
        listeners.add(listener);
    }

    public void delectAMapLocationListener(AMapLocationListener listener) {
        client.unRegisterLocationListener(listener);
        listeners.remove(listener);
        // Also true when the listener was never added and the set was already empty, which stops
        // the client again.
        if (listeners.isEmpty()) {
            client.stopLocation();
        }
    }

    /**
     * continuous: a fix every 2 s with the city looked up; otherwise a single fix.
     */
    public void startLocation(boolean continuous) {
        // Each call replaces the whole option set; the 2000 ms interval only matters when
        // continuous is true.
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(!continuous)
                .setInterval(2000)
                .setNeedAddress(true));
        client.startLocation();
    }

    /**
     * Gives the map the custom style from the two asset files.
     */
    public static void setMapStyle(Activity activity, String styleAsset, String styleExtraAsset, AMap aMap) {
        // If either asset cannot be read, no style is set at all; the failure is only logged.
        try {
            aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true)
                    .setStyleData(readAsset(activity, styleAsset))
                    .setStyleExtraData(readAsset(activity, styleExtraAsset)));
        } catch (IOException e) {
            Log.e("GaoDeGPSUtils", "map style not read", e);
        }
    }

    /**
     * Reads the whole asset into memory, because the style options take byte arrays rather than
     * streams.
     */
    private static byte[] readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
