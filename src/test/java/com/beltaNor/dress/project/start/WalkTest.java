/*
 * Walks the way into the app with real touch events on a 360 by 740 dp screen drawn with native
 * graphics: sign-in, code entry, the main tabs, a report row and its detail screens, two dialogs,
 * and log-out. touch first calls shown, which scrolls the view into place and asserts it has a
 * size and lies inside its window. It then sends a down event at the centre, idles past the tap
 * timeout, notes whether the view or one of its children became pressed, and sends the up event.
 * Steps that wait on the backend poll with TestBackend.waitUntil on a view, dialog or started
 * activity.
 */
package com.beltaNor.dress.project.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.history.ReportActivity;
import com.beltaNor.dress.project.module.controller.activity.history.SleepActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.PersonalDataActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.verification.PhoneCode;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/**
 * The way in by touch on a 360 by 740 dp phone: sign-in, the four tabs, a list row, a dialog. Each
 * control is touched where it shows, so one that is 0 px, off the screen or under another view
 * fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void everyControlOnTheWayInIsShownAndTakesATouch() throws Exception {
        Activity login = AppDriver.launch();
        EditText phone = login.findViewById(R.id.et_login_phone);
        touch(login.getWindow().getDecorView(), phone);
        phone.setText("13800000000");
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.bt_login));
        Activity code = AppDriver.waitForNext();
        PhoneCode phoneCode = code.findViewById(R.id.phone_code);
        touch(code.getWindow().getDecorView(), phoneCode);
        // Typing the backend's code into the code view's inner EditText is enough to move on; no
        // button is touched, so waitForNext follows at once.
        AppDriver.find(phoneCode, EditText.class).setText(backend.code("13800000000"));
        Activity main = AppDriver.waitForNext();
        View screen = main.getWindow().getDecorView();
        shown(screen, main.findViewById(R.id.ll_main_gather_state));

        // The tabs switch content inside the same activity, so their touches go to main's decor
        // view.
        touch(screen, main.findViewById(R.id.tv_main_bar2));
        shown(screen, main.findViewById(R.id.fragment_exercise_vp));
        // the exercise tab asks for the location permission first
        TestBackend.waitUntil(() -> shadowOf(main).getNextStartedActivity() != null);

        touch(screen, main.findViewById(R.id.tv_main_bar3));
        RecyclerView reports = main.findViewById(R.id.rlv_report_list);
        // Report rows come from the backend; shown would fail on a row that does not exist yet, so
        // the test waits for at least one child.
        TestBackend.waitUntil(() -> reports.getChildCount() > 0);
        touch(screen, main.findViewById(R.id.rl_report_list_head));
        // the family dialog opens once the share list has answered
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_friends_list_add) != null);
        Dialog family = ShadowDialog.getLatestDialog();
        shown(family.getWindow().getDecorView(), family.findViewById(R.id.ll_friends_list_add));
        family.dismiss();
        // The first report row opens ReportActivity, which is started by waitForNext.
        touch(screen, reports.getChildAt(0));
        Activity report = AppDriver.waitForNext();
        assertTrue(report instanceof ReportActivity);
        // shown fails on a hidden view, so the test waits until the heart-rate section is VISIBLE
        // before checking it.
        TestBackend.waitUntil(() -> report.findViewById(R.id.ll_report_hr).getVisibility() == View.VISIBLE);
        shown(report.getWindow().getDecorView(), report.findViewById(R.id.iv_back));
        shown(report.getWindow().getDecorView(), report.findViewById(R.id.ll_report_hr));
        touch(report.getWindow().getDecorView(), report.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        shown(share.getWindow().getDecorView(), share.findViewById(R.id.ll_maintain_picture));
        share.dismiss();
        touch(report.getWindow().getDecorView(), report.findViewById(R.id.ll_report_sleep));
        Activity sleep = AppDriver.waitForNext();
        assertTrue(sleep instanceof SleepActivity);
        shown(sleep.getWindow().getDecorView(), sleep.findViewById(R.id.btn_back));
        shown(sleep.getWindow().getDecorView(), sleep.findViewById(R.id.vp_sleep));

        // The fourth tab: personal data opens PersonalDataActivity. The log-out entry then opens a
        // dialog, and touching its tv_module_temporarily_not_update control must close it.
        touch(screen, main.findViewById(R.id.tv_main_bar4));
        touch(screen, main.findViewById(R.id.mine_ll_personal_data));
        assertTrue(AppDriver.waitForNext() instanceof PersonalDataActivity);
        touch(screen, main.findViewById(R.id.mine_tv_out_number));
        Dialog logOut = ShadowDialog.getLatestDialog();
        touch(logOut.getWindow().getDecorView(), logOut.findViewById(R.id.tv_module_temporarily_not_update));
        assertTrue(!logOut.isShowing());
    }

    /** The view, scrolled to as a finger would, has a size and lies wholly inside its window. */
    private static Rect shown(View window, View view) {
        // With immediate set to true, scrolling parents are asked to bring the whole view into
        // sight. Idling lets that scroll and the relayout settle before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // Uses the resource entry name in failure messages when the view has an id, and otherwise
        // the view's own string form.
        String name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is 0 px: " + place, view.isShown() && !place.isEmpty());
        // The view must lie wholly inside the window. For example, a view at y 700 and 100 px
        // tall, in a window 740 px tall, ends at 800 and fails.
        assertTrue(name + " is off the screen: " + place, new Rect(0, 0, window.getWidth(), window.getHeight()).contains(place));
        return place;
    }

    /** Touches the middle of the view, as a finger would, and checks the touch pressed it (or a view in it). */
    private static void touch(View window, View view) {
        Rect place = shown(window, view);
        // Called before each touch, as Steps.tap does, so every touch counts as a new tap for the
        // app's repeat-click check.
        ButtonUtils.isValidClick(0);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY(), 0));
        // A view inside a scrolling container is marked pressed only after the tap timeout. Idling
        // 10 ms past that timeout lets the press land before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        // Read before the up event, because the up event clears the pressed state.
        boolean reached = pressed(view);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, place.centerX(), place.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Asserted only after the up event, so a touch that missed is still released before the
        // test fails.
        assertTrue("the touch on " + place + " did not reach " + view, reached);
    }

    /**
     * True if the view or any view under it is pressed, because the touch may be taken by a child.
     * The depth-first search stops at the first pressed view it finds.
     */
    private static boolean pressed(View view) {
        boolean pressed = view.isPressed();
        for (int i = 0; !pressed && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pressed = pressed(((ViewGroup) view).getChildAt(i));
        }
        return pressed;
    }
}
