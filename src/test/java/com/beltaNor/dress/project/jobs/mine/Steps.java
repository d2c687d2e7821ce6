package com.beltaNor.dress.project.jobs.mine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import backend.Backend;

/**
 * What a user does on these screens: tap a row of a list, open a Mine menu; and what the backend kept.
 */
final class Steps {

    private Steps() {
    }

    /** Signs in on a phone that lets the app locate it and has Bluetooth on; returns Main. */
    static MainActivity signIn(Backend backend, String phone) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return (MainActivity) AppDriver.signIn(backend, phone);
    }

    /** Taps a view once the screen has settled (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the screen laid out on a phone display. */
    static String text(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return AppDriver.screenText(activity);
    }

    static String text(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Taps the row at position (the list laid out as on a phone screen). */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        tap(clickable(row(list, position)));
    }

    /** Taps the view with that id in the row at position. */
    static void tapIn(RecyclerView list, int position, int id) throws InterruptedException {
        tap(row(list, position).findViewById(id));
    }

    /** The texts shown in the row at position. */
    static String rowText(RecyclerView list, int position) {
        StringBuilder text = new StringBuilder();
        if (list.getAdapter().getItemCount() > position) {
            texts(laidOut(list, position), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return laidOut(list, position);
    }

    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Main → Mine tab → the row of one of its menus; returns the screen it opens. */
    static Activity openMine(MainActivity main, int list, int position) throws InterruptedException {
        main.switchFragment(3);
        TestBackend.waitUntil(() -> main.findViewById(list) != null);
        // Main's own start may have just used the shared double-tap guard: a user taps again
        for (int i = 0; i < 3; i++) {
            pause();
            tapRow(main.findViewById(list), position);
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                break;
            }
        }
        return next();
    }

    /** Waits for the next screen the app asks for (an intent without a screen, like a permission request, is passed over). */
    static Activity next() throws InterruptedException {
        Intent[] next = new Intent[1];
        TestBackend.waitUntil(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
                System.out.println("passed over: " + intent);
            }
            return false;
        });
        return AppDriver.start(next[0]);
    }

    /** Waits out ButtonUtils' one-second guard against double taps. */
    static void pause() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** The bodies the backend kept for a path (members/us/api/saveContactUs, dress/device/api/sync). */
    static JSONArray received(Backend backend, String path) {
        JSONObject kept = (JSONObject) state(backend).get("received");
        return kept == null || kept.getJSONArray(path) == null ? new JSONArray() : kept.getJSONArray(path);
    }

    static JSONObject state(Backend backend) {
        return (JSONObject) field(backend, "state");
    }

    /** The names under which the backend keeps uploaded files. */
    static Set<String> files(Backend backend) {
        return ((Map<String, ?>) field(backend, "files")).keySet();
    }

    private static Object field(Backend backend, String name) {
        try {
            Field field = Backend.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
