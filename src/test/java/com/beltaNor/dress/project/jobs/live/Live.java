package com.beltaNor.dress.project.jobs.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.support.AppDriver;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps the live-measurement tests share.
 */
final class Live {
    private Live() {
    }

    /**
     * ButterKnife's debounce re-enables taps through a handler of the first test's main looper,
     * which later tests never run.
     */
    static void tap(Activity a, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        a.findViewById(id).performClick();
    }

    /**
     * The live screens' endless animations run only when a test moves the clock on.
     */
    static void quietAnimations() {
        ShadowView.setUseRealViewAnimations(true);
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Forgets the screens the app asked for so far (the permission prompt the user answered).
     */
    static void skipPending() {
        while (shadowOf(App.getApp()).getNextStartedActivity() != null) {
        }
        for (Activity a : App.getApp().getActivities()) {
            while (shadowOf(a).getNextStartedActivity() != null) {
            }
        }
    }

    /**
     * Taps the view and starts the screen the app asks for.
     */
    static Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        return AppDriver.waitForNext();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * What InformService broadcasts from the device: its state, the electrode contact and the
     * heart rate.
     */
    static void feed(int state, boolean worn, int hr) throws InterruptedException {
        // App takes them once it knows its device, from the device list that follows the sign-in
        await(() -> shadowOf(App.getApp()).getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction("com.electro.clothes.ApplicationReceiver")));
        App.getApp().sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 1).putExtra("sdk_state", state));
        App.getApp().sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 2).putExtra("sdk_impedance", !worn));
        App.getApp().sendBroadcast(new Intent("com.electro.clothes.ApplicationReceiver").putExtra("sdk_type", 3).putExtra("sdk_hr", hr));
        await(() -> App.getApp().state == state && App.getApp().hr == (state == 2 && worn ? hr : 0));
    }

    /**
     * Moves App's once-a-minute poll on to its next round now.
     */
    static void nextPoll() throws Exception {
        Field poll = App.class.getDeclaredField("threadGetRealAbnormal");
        poll.setAccessible(true);
        ((Thread) poll.get(App.getApp())).interrupt();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Pixels of the colour, or of nearly it where a line's edge blends in, in the view as it draws
     * now (laid out as on a small phone if it has no size yet).
     */
    static int pixels(View view, int color) {
        int count = 0;
        for (int row : rows(view, color)) {
            count += row;
        }
        return count;
    }

    /**
     * Pixels of (nearly) the colour in each row of the view, from the top.
     */
    static int[] rows(View view, int color) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 240);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] rows = new int[bitmap.getHeight()];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                rows[y] += Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40 ? 1 : 0;
            }
        }
        return rows;
    }
}
