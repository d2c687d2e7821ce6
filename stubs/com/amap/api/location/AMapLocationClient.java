// Stand-in for the AMap location SDK's AMapLocationClient (not served): hands on to
// android.location.LocationManager and wraps each fix as an AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * startLocation requests updates from the providers of the option's mode; each fix (city from
 * android.location.Geocoder when the option needs an address) goes to the listeners on the main
 * thread.
 */
public class AMapLocationClient {

    private static final float GOOD_GPS_ACCURACY_METRES = 25;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Starts (or restarts with the current option). The last known fix, if any, is delivered
     * first. With no enabled provider or no location permission, one failed AMapLocation is
     * delivered instead.
     */
    public void startLocation() {
        stopLocation();
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no enabled location provider");
            return;
        }
        started = true;
        try {
            Location last = null;
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, systemListener, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                final Location first = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(first);
                    }
                });
            }
        } catch (SecurityException e) {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission: " + e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private List<String> enabledProviders() {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> all = locationManager.getAllProviders();
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (all.contains(provider) && locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        // Coordinates are the raw Android fix, unlike the SDK, which in mainland China reports
        // GCJ-02 coordinates rather than the device's WGS-84 ones.
        AMapLocation result = new AMapLocation(location);
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            boolean good = location.hasAccuracy() && location.getAccuracy() <= GOOD_GPS_ACCURACY_METRES;
            result.setGpsAccuracyStatus(good ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_BAD);
        }
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            // Only the city is filled in here; with needAddress the SDK also fills province,
            // district, street and the full address.
            lookUpCity(result);
        } else {
            publish(result);
        }
    }

    /**
     * From API 33 the geocoder answers through a listener; before that the blocking call runs on
     * a worker thread. Either way the fix is published on the main thread, with or without a city.
     */
    private void lookUpCity(final AMapLocation result) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        result.setCity(cityOf(addresses));
                        publishOnMain(result);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        publishOnMain(result);
                    }
                });
            } catch (RuntimeException e) {
                publish(result);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.setCity(cityOf(geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1)));
                } catch (Exception ignored) {
                    // No city; the fix itself is still good.
                }
                publishOnMain(result);
            }
        }).start();
    }

    private static String cityOf(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        Address address = addresses.get(0);
        if (address.getLocality() != null) {
            return address.getLocality();
        }
        return address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea();
    }

    private void deliverError(int code, String info) {
        final AMapLocation result = new AMapLocation("");
        result.setError(code, info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                publish(result);
            }
        });
    }

    private void publishOnMain(final AMapLocation result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            publish(result);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                publish(result);
            }
        });
    }

    private void publish(AMapLocation result) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(result);
        }
    }
}
