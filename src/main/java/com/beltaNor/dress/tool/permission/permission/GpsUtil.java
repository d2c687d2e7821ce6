package com.beltaNor.dress.tool.permission.permission;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * Whether location is switched on (GPS or network).
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
