/*
 * Drives five controls that hold state inside a bare activity that is built again before each
 * test. The main looper is idled, or advanced by a set time, so that layout, animations and
 * countdown ticks run. Each test feeds its control the input a user or caller would give: touch
 * events, setType and clicks, typed text, collapse and expand, or a countdown start. It then
 * checks the visible state. Listeners write into plain lists, so the number and order of callbacks
 * are asserted along with the state.
 */
package com.beltaNor.dress.project.tool.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.MainNavigationBarView;
import com.beltaNor.dress.project.tool.control.verification.PhoneCode;
import com.beltaNor.dress.project.tool.control.verification.TimeCounter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The controls that keep state: pager swiping, the selected tab, the fold height, the entered
 * code, the resend countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views set as content are
        // measured and laid out at the window size.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noScrollPagerRefusesSwipesUntilScrollIsOn() {
        // Three plain pages are enough, because only the swipe from page 0 to page 1 is checked.
        NoScrollViewPager pager = new NoScrollViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Attaching the pager and idling lays it out. swipeLeft works in fractions of getWidth(),
        // and with no layout every coordinate would be 0.
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();

        // With scrolling off, the same gesture that turns the page below leaves item 0, so the
        // refusal comes from the pager and not from a weak gesture.
        pager.setScroll(false);
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());

        pager.setScroll(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Builds a fling from 90% of the width to 10% in ten moves of 8%, sent 20 ms apart, with the
     * up 220 ms after the down. For a width of 1000 the x values are 900, 820, …, 180, 100. The
     * timestamps give the pager a velocity, so it settles on the next page.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth(), y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.08f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
    }

    @Test
    public void navigationBarShowsTheChosenTab() {
        // Before any call, tab 1 is already selected.
        MainNavigationBarView bar = new MainNavigationBarView(activity, null);
        final List<String> clicks = new ArrayList<>();
        bar.setListener(new MainNavigationBarView.OnClickItemListener() {
            @Override
            public void onHomePageClick() {
                clicks.add("home");
            }

            @Override
            public void onExerciseClick() {
                clicks.add("exercise");
            }

            @Override
            public void onDailyMonitoringReportClick() {
                clicks.add("report");
            }

            @Override
            public void onMineClick() {
                clicks.add("mine");
            }
        });
        assertTrue(bar.findViewById(R.id.tv_main_bar1).isSelected());

        // Type 2 selects tab 3 and clears tab 1 without calling the listener; only a real click,
        // as below, reports back.
        bar.setType(2);
        assertFalse(bar.findViewById(R.id.tv_main_bar1).isSelected());
        assertTrue(bar.findViewById(R.id.tv_main_bar3).isSelected());
        assertTrue(clicks.isEmpty());

        // One click both reports "mine" and moves the selection from tab 3 to tab 4.
        bar.findViewById(R.id.tv_main_bar4).performClick();
        assertEquals("[mine]", clicks.toString());
        assertTrue(bar.findViewById(R.id.tv_main_bar4).isSelected());
        assertFalse(bar.findViewById(R.id.tv_main_bar3).isSelected());
    }

    @Test
    public void phoneCodeReportsTheCodeOnceComplete() {
        PhoneCode phoneCode = new PhoneCode(activity, null);
        final List<String> events = new ArrayList<>();
        phoneCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                events.add(code);
            }

            @Override
            public void onInput() {
                events.add("input");
            }
        });
        // Takes the last EditText among the direct children. If there is none, field stays null
        // and setText below throws.
        EditText field = null;
        for (int i = 0; i < phoneCode.getChildCount(); i++) {
            if (phoneCode.getChildAt(i) instanceof EditText) {
                field = (EditText) phoneCode.getChildAt(i);
            }
        }

        // Five digits give one onInput and no code. Appending "67" completes the code as "123456",
        // and the field keeps six characters, so the "7" is not kept.
        field.setText("12345");
        assertEquals("[input]", events.toString());
        field.append("67");
        assertEquals("[input, 123456]", events.toString());
        assertEquals("123456", field.getText().toString());

        // Clearing empties the field and is reported as one more onInput, not as a code.
        phoneCode.clear();
        assertEquals("", field.getText().toString());
        assertEquals("[input, 123456, input]", events.toString());
    }

    @Test
    public void expandLayoutKeepsANewHeightForTheNextExpandWhileCollapsed() {
        UMExpandLayout layout = new UMExpandLayout(activity);
        // The layout starts at a fixed height of 100, and collapsing animates it to 0 within one
        // second of looper time.
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        final List<Boolean> ends = new ArrayList<>();
        layout.setAnimationListener(new UMExpandLayout.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends.add(true);
            }
        });
        layout.collapse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isExpand());
        assertEquals(0, layout.getLayoutParams().height);

        // While collapsed, expandContinue(300) only stores the height. The layout stays at 0 and
        // no end callback is added.
        layout.expandContinue(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layout.getLayoutParams().height);

        // The next expand opens to the stored 300, not to the first 100. The two recorded ends
        // belong to the collapse and this expand.
        layout.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(layout.isExpand());
        assertEquals(300, layout.getLayoutParams().height);
        assertEquals(2, ends.size());
    }

    @Test
    public void timeCounterCountsDownThenGivesTheButtonBack() {
        TextView button = new TextView(activity);
        button.setClickable(true);
        // Counts down 3000 ms in ticks of 1000 ms. Meanwhile the button shows the seconds left
        // followed by R.string.second and cannot be clicked.
        new TimeCounter(activity, 3000L, 1000L, button, R.string.btn_re_send_code).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3" + activity.getString(R.string.second), button.getText().toString());
        assertFalse(button.isClickable());

        // After one second the text reads 2 seconds. Three more seconds pass the end of the count,
        // which restores the resend text and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2" + activity.getString(R.string.second), button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.btn_re_send_code), button.getText().toString());
        assertTrue(button.isClickable());
    }
}
