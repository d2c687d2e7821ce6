package com.beltaNor.dress.project.jobs.exercise;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.map.ExerciseSoundPool;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * What the exercise jobs need around the app: GPS fixes through Android's location service, the
 * device's state and heart rate as InformService broadcasts them, the looper clock, and the next
 * screen the app opens (implicit intents such as the Bluetooth request are skipped).
 */
final class Workout {

    private Workout() {
    }

    /** Signs in and opens the Exercise tab, once its totals and the reminder settings have arrived. */
    static MainActivity exerciseTab(Backend backend) throws InterruptedException {
        MainActivity main = (MainActivity) AppDriver.signIn(backend, "13800000000");
        main.switchFragment(1);
        TestBackend.waitUntil(() -> AppDriver.screenText(main).contains("Meditated 1 times")
                && !SharePreferenceUtil.getString("exerciseGetSetting", "").isEmpty());
        return main;
    }

    static LocationManager gpsOn() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    static void fix(LocationManager lm, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** The broadcast InformService sends with the device's state, battery, contact and heart rate (sdk_type 10). */
    static void device(int state, int hr) {
        App app = App.getApp();
        Intent intent = new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 10).putExtra("sdk_vol", 80)
                .putExtra("sdk_state", state).putExtra("sdk_impedance", false).putExtra("sdk_hr", hr).putExtra("sdk_bluetooth_address", "AB00112233");
        // The heart rate counts from the second packet, once the state is 2.
        app.new MyBroadcastReceiver().onReceive(app, intent);
        app.new MyBroadcastReceiver().onReceive(app, intent);
    }

    static void seconds(int s) {
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }

    /** The first page of that kind on the Exercise tab (pages are added in order). */
    static View page(FragmentActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** What the workout prompts played. */
    static ShadowSoundPool sounds() throws ReflectiveOperationException {
        return shadowOf((SoundPool) field(ExerciseSoundPool.getInstance(App.getApp()), "soundPool"));
    }

    /** Starts the next screen the app asks for by name. */
    static Activity next() throws InterruptedException {
        App app = App.getApp();
        Intent[] found = new Intent[1];
        TestBackend.waitUntil(() -> {
            for (Activity a : app.getActivities()) {
                for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null) {
                        found[0] = i;
                    }
                }
            }
            return found[0] != null;
        });
        return AppDriver.start(found[0]);
    }
}
