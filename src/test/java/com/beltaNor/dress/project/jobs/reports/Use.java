package com.beltaNor.dress.project.jobs.reports;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.history.ReportActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import backend.Backend;

/**
 * What a user does on the report screens (tap, tap a row, read the screen) and what the backend keeps.
 */
final class Use {

    static final String DEMO = "13800000000";
    static final String MUM = "13900000000";
    private static final Bitmap SCREEN = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);

    private Use() {
    }

    static MainActivity signIn(Backend backend) throws InterruptedException {
        // a phone with Bluetooth on that lets the app locate it, so Home asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the phone's gallery takes the pictures the app saves
        for (int id = 1; id < 5; id++) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), new ByteArrayOutputStream());
        }
        return (MainActivity) AppDriver.signIn(backend, DEMO);
    }

    /** Taps once the screen has settled (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out ButtonUtils' one-second guard against a second tap on the same view. */
    static void pause() throws InterruptedException {
        Thread.sleep(1000);
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the screen laid out and drawn on a phone display (what the drawing moves is laid out again). */
    static String text(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        layout(screen);
        screen.draw(new Canvas(SCREEN));
        layout(screen);
        return AppDriver.screenText(activity);
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows the text. */
    static void waitFor(Activity activity, String text) throws InterruptedException {
        TestBackend.waitUntil(() -> text(activity).contains(text));
    }

    /** Taps the row at position of a list laid out as on a phone. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        tap(clickable(row(list, position)));
    }

    /** The row at position of a list laid out as on a phone. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drops the screens asked for but not looked at. */
    static void drain() {
        App app = (App) RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        for (Activity activity : app.getActivities()) {
            while (shadowOf(activity).getNextStartedActivity() != null) {
            }
        }
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Main → Reports tab, the list loaded: the day and resting reports of 2024-05-02 and 2024-05-01. */
    static RecyclerView reports(MainActivity main) throws InterruptedException {
        tap(main.findViewById(R.id.tv_main_bar3));
        TestBackend.waitUntil(() -> main.findViewById(R.id.rlv_report_list) != null);
        RecyclerView list = main.findViewById(R.id.rlv_report_list);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    /** Main → Reports → the day report of 2024-05-01, loaded. */
    static ReportActivity dayReport(MainActivity main) throws InterruptedException {
        return dayReport(main, 2);
    }

    /** Main → Reports → the day report in that row (0: 2024-05-02, 2: 2024-05-01), loaded. */
    static ReportActivity dayReport(MainActivity main, int row) throws InterruptedException {
        tapRow(reports(main), row);
        ReportActivity report = (ReportActivity) AppDriver.waitForNext();
        TestBackend.waitUntil(() -> report.findViewById(R.id.ll_report_hr).getVisibility() == View.VISIBLE);
        return report;
    }

    /** Taps a section of the day report and returns the screen it opens. */
    static Activity open(Activity screen, int id) throws InterruptedException {
        return open(screen, id, null);
    }

    /** Taps the view (or the one with that id) and returns the screen it opens. */
    static Activity open(Activity screen, int id, View view) throws InterruptedException {
        tap(view != null ? view : screen.findViewById(id));
        return AppDriver.waitForNext();
    }

    static JSONObject state(Backend backend) {
        try {
            Field state = Backend.class.getDeclaredField("state");
            state.setAccessible(true);
            return (JSONObject) state.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
