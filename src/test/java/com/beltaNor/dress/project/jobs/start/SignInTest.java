/*
 * Drives the phone form and the SMS code screen against a backend started before each test and
 * stopped after it. codeScreen first taps login with the phone box empty to check that it is
 * refused, then fills the number and returns the screen that opens. j03 types a wrong code and
 * then the one the backend sent, and checks the stored session only after the second.
 */
package com.beltaNor.dress.project.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.GetPhoneCodeActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * J02 log in with a phone number, J03 confirm the SMS code and sign in. (J01, the launcher's
 * choice between the phone form and Main, is covered by StartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Launches the app fresh, so it expects the phone form to be the first screen.
     */
    private Activity codeScreen(String phone) throws Exception {
        Activity login = AppDriver.launch();
        Steps.tap(login.findViewById(R.id.bt_login));
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        Steps.tap(login.findViewById(R.id.bt_login));
        return AppDriver.waitForNext();
    }

    @Test
    public void j02_aPhoneNumberGetsACodeSentAndTheCodeScreen() throws Exception {
        Activity code = codeScreen("13800000000");
        assertTrue(code instanceof GetPhoneCodeActivity);
        assertTrue(AppDriver.screenText(code).contains("(+86) 13800000000"));
        // The backend keeps the code it sent for each number, so the test can read it; it must be
        // six digits.
        assertTrue(backend.code("13800000000").matches("\\d{6}"));
    }

    @Test
    public void j03_theRightCodeSignsInAndKeepsTheSession() throws Exception {
        Activity code = codeScreen("13800000000");
        EditText boxes = AppDriver.find(code.findViewById(R.id.phone_code), EditText.class);
        // The wrong code is picked so that it can never equal the real one: if the backend sent
        // 123456, 654321 is typed instead.
        boxes.setText(backend.code("13800000000").equals("123456") ? "654321" : "123456");
        TestBackend.waitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must not leave a signed-in flag behind.
        assertFalse(SharePreferenceUtil.getBoolean("is_login", false));

        // The right code opens Main and finishes the code screen; the token is kept both in the
        // cache and under "lodToken" in preferences, and the two must match.
        boxes.setText(backend.code("13800000000"));
        assertTrue(AppDriver.waitForNext() instanceof MainActivity);
        assertTrue(code.isFinishing());
        assertTrue(SharePreferenceUtil.getBoolean("is_login", false));
        assertEquals("Demo", CacheManager.getUserInfo().getNickName());
        assertEquals(CacheManager.getToken(), SharePreferenceUtil.getString("lodToken", ""));
        assertEquals("13800000000", CacheManager.getPhoneNumber());
    }
}
