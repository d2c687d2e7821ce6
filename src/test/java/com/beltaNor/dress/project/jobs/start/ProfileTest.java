/*
 * Drives the profile screens through the app's own views against a test backend that is started
 * before each test and stopped after it. The screens covered are a new account's step-by-step
 * profile form, the personal-data list with its name, sex and avatar edits, and the ruler screens
 * for height, weight and birthday. Each test signs in one phone number, taps views and then reads
 * the result from CacheManager's cached user rather than from the backend. Two tests recreate a
 * screen part-way to check that the page reached and the values shown survive the rebuild.
 */
package com.beltaNor.dress.project.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.ModificationPersonalActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.PerfectInfoActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.PersonalDataActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewPager;
import com.beltaNor.dress.project.tool.control.ruler.BodyWeightScaleTableView;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/**
 * J08 complete the profile after the first login, J09 view and edit personal data (avatar
 * included), J10 change birthday, height or weight.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * One backend per test: setUp assigns a new one and tearDown stops it, so no test sees
     * another's accounts or changes.
     */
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
    public void j08_aNewAccountCompletesItsProfileStepByStep() throws Exception {
        // This number's account has no profile yet, so sign-in lands on the profile form instead
        // of Main; if it does not, the assertion message gives the class that opened.
        Activity info = AppDriver.signIn(backend, "13600000000");
        assertTrue(info.getClass().getName(), info instanceof PerfectInfoActivity);
        NoScrollViewPager pages = info.findViewById(R.id.vp_perfect_info);
        View next = info.findViewById(R.id.tv_perfect_info_next);
        // With the name box still empty, next is refused: a toast asks for the name and the pager
        // stays on page 0.
        Steps.tap(next);
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pages.getCurrentItem());

        ((EditText) info.findViewById(R.id.et_name)).setText("Ann");
        Steps.tap(info.findViewById(R.id.ll_woman));
        // Each tap moves the pager by one page, so after the first, second and third taps it sits
        // on pages 1, 2 and 3; the fourth tap, on the button now reading Done, leaves the form.
        for (int page = 1; page <= 3; page++) {
            Steps.tap(next);
            assertEquals(page, pages.getCurrentItem());
        }
        assertTrue(AppDriver.screenText(info).contains("Done"));
        Steps.tap(next);
        assertTrue(AppDriver.waitForNext() instanceof MainActivity);
        BeanGetUser user = CacheManager.getUserInfo();
        // Sex 2 comes from tapping the woman option; weight 60, height 170 and a birth year of
        // 1980 are what the pages hold when passed without touching them.
        assertEquals("Ann 2 60 170", user.getNickName() + " " + user.getSex() + " " + user.getWeight() + " " + user.getHeight());
        assertTrue(user.getBirthDate().startsWith("1980-"));
        // The login flag is read with a default of false, so the check fails unless the app has
        // written true.
        assertTrue(SharePreferenceUtil.getBoolean("is_login", false));
    }

    @Test
    public void j08_theStepsPassedComeBackWhenTheScreenIsRecreated() throws Exception {
        Activity info = AppDriver.signIn(backend, "13600000000");
        ((EditText) info.findViewById(R.id.et_name)).setText("Ann");
        Steps.tap(info.findViewById(R.id.ll_woman));
        Steps.tap(info.findViewById(R.id.tv_perfect_info_next));
        Steps.tap(info.findViewById(R.id.tv_perfect_info_next));
        Activity again = AppDriver.recreate(info);
        // Two taps from page 0 leave the pager on page 2, and the rebuilt screen must reopen on
        // that page; the two further taps then finish the form from there.
        assertEquals(2, ((NoScrollViewPager) again.findViewById(R.id.vp_perfect_info)).getCurrentItem());
        Steps.tap(again.findViewById(R.id.tv_perfect_info_next));
        Steps.tap(again.findViewById(R.id.tv_perfect_info_next));
        assertTrue(AppDriver.waitForNext() instanceof MainActivity);
        BeanGetUser user = CacheManager.getUserInfo();
        assertEquals("Ann 2 60 170", user.getNickName() + " " + user.getSex() + " " + user.getWeight() + " " + user.getHeight());
        assertTrue(user.getBirthDate().startsWith("1980-"));
    }

    /**
     * getChildAt counts the list's attached children, so position matches the row order only while
     * the list shows its first rows. From the tests: 0 is the avatar, 1 name, 2 sex, 3 birthday, 4
     * height and 5 weight, in the order the screen text lists them.
     */
    private static View row(Activity personal, int position) {
        return ((RecyclerView) personal.findViewById(R.id.rl_personal_data)).getChildAt(position).findViewById(R.id.item_personal);
    }

    @Test
    public void j09_personalDataShowsTheProfileAndEditsNameSexAndAvatar() throws Exception {
        Activity main = AppDriver.signIn(backend, "13800000000");
        // The fourth tab of the bottom bar is the one whose page holds the personal-data entry
        // tapped next.
        Steps.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.mnb_main_bar)).getChildAt(0)).getChildAt(3));
        Steps.tap(main.findViewById(R.id.mine_ll_personal_data));
        Activity personal = AppDriver.waitForNext();
        assertTrue(personal instanceof PersonalDataActivity);
        String shown = AppDriver.screenText(personal);
        // Demo's profile as the backend serves it; sex is shown as the character the app displays
        // for value 1.
        assertTrue(shown, shown.contains("Name\nDemo\nSex\n男\nBirthday\n1990.01.01\nHeight\n175 cm\nWeight\n70 kg"));

        // Tapping the name row makes its value editable; the IME Done action submits it, and the
        // wait ends once the list shows the new name.
        Steps.tap(row(personal, 1));
        EditText name = row(personal, 1).findViewById(R.id.item_et_personal_value_inputType);
        name.setText("Dad");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestBackend.waitUntil(() -> AppDriver.screenText(personal).contains("Name\nDad"));

        Steps.tap(row(personal, 2));
        // The sex picker is the only fragment added, so it is taken as the first one; its list is
        // measured and laid out by hand so that child 1, the second option, exists to be tapped.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) personal).getSupportFragmentManager().getFragments().get(0);
        RecyclerView sexes = picker.getDialog().findViewById(R.id.recycler_dialog_type_filter);
        sexes.measure(0, 0);
        sexes.layout(0, 0, 480, 400);
        Steps.tap(sexes.getChildAt(1));
        TestBackend.waitUntil(() -> AppDriver.screenText(personal).contains("Sex\n女"));
        // The sex change was saved on top of the earlier name change, so the cached user still has
        // the new name.
        assertEquals("Dad", CacheManager.getUserInfo().getNickName());

        // the avatar: a photo picked from the gallery, cropped, uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 60×40 blue PNG written to the cache directory is the photo that the picker result will
        // name.
        File photo = new File(personal.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Steps.tap(row(personal, 0));
        ShadowActivity shadow = shadowOf(personal);
        // Tapping the avatar row starts the gallery pick for result with request code 998; the
        // test answers it with the photo's path as a one-item list under "result".
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(998, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The pick result makes the app start the crop screen; building that screen from the same
        // intent and passing its result code and intent back lets the app go on to upload.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is complete once the cached avatar URL points at this backend's files path on
        // its own port.
        TestBackend.waitUntil(() -> CacheManager.getUserInfo().getHeadImgUrl().startsWith("http://127.0.0.1:" + backend.port() + "/files/"));
    }

    @Test
    public void j10_heightIsChangedOnTheRulerAndSaved() throws Exception {
        Activity main = AppDriver.signIn(backend, "13800000000");
        // Opens personal data through its router path instead of the Mine tab.
        new DefaultUriRequest(main, "/create_personal_data").start();
        Activity personal = AppDriver.waitForNext();
        Steps.tap(row(personal, 4));
        Activity change = AppDriver.waitForNext();
        assertTrue(change instanceof ModificationPersonalActivity);
        BodyWeightScaleTableView ruler = change.findViewById(R.id.bwsv_height);
        // getTheCurrentWeight is what the ruler reports whatever it measures; here it holds Demo's
        // height of 175.
        assertEquals(175f, ruler.getTheCurrentWeight(), 0);
        // dragged left by ten ticks: one centimetre more
        float tick = change.getResources().getDimension(R.dimen.padding_8), x = 200, y = 50;
        // All three events share one down time. The move and the up both end at x − 10 × tick, so
        // the ruler moves exactly ten ticks and 175 becomes 176.
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 10 * tick, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 10 * tick, y, 0));
        assertEquals(176f, ruler.getTheCurrentWeight(), 0);
        // Saving sends the new height and finishes the screen; weight 70 and birthday 1990-01-01
        // stay as they were.
        Steps.tap(change.findViewById(R.id.tv_perfect_info_next));
        TestBackend.waitUntil(change::isFinishing);
        assertEquals("176 70 1990-01-01", CacheManager.getUserInfo().getHeight() + " " + CacheManager.getUserInfo().getWeight() + " " + CacheManager.getUserInfo().getBirthDate());
    }

    @Test
    public void j10_aChangeScreenComesBackWhenRecreatedAndSaves() throws Exception {
        Activity main = AppDriver.signIn(backend, "13800000000");
        new DefaultUriRequest(main, "/create_personal_data").start();
        Activity personal = AppDriver.waitForNext();
        Steps.tap(row(personal, 5));
        // The weight screen (row 5) is rebuilt before anything is touched, so its ruler must load
        // 70 again from the profile; height (row 4) and birthday (row 3) are checked the same way
        // and saved unchanged.
        Activity weight = AppDriver.recreate(AppDriver.waitForNext());
        assertEquals(70f, ((BodyWeightScaleTableView) weight.findViewById(R.id.bwsv_weight)).getTheCurrentWeight(), 0);
        Steps.tap(weight.findViewById(R.id.tv_perfect_info_next));
        TestBackend.waitUntil(weight::isFinishing);
        Steps.tap(row(personal, 4));
        Activity height = AppDriver.recreate(AppDriver.waitForNext());
        assertEquals(175f, ((BodyWeightScaleTableView) height.findViewById(R.id.bwsv_height)).getTheCurrentWeight(), 0);
        Steps.tap(height.findViewById(R.id.tv_perfect_info_next));
        TestBackend.waitUntil(height::isFinishing);
        Steps.tap(row(personal, 3));
        Activity birthday = AppDriver.recreate(AppDriver.waitForNext());
        Steps.tap(birthday.findViewById(R.id.tv_perfect_info_next));
        TestBackend.waitUntil(birthday::isFinishing);
        assertEquals("1990-01-01", CacheManager.getUserInfo().getBirthDate());
    }
}
