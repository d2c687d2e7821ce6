/*
 * Covers the session through the running app: the token check on start and sign-out when the
 * server no longer accepts the token, the new-version dialog that leads to a download link, and
 * logging out from the Mine tab. The last test calls the response converter and the version
 * comparison directly without any backend. assertSignedOut is the shared end check after both
 * sign-out paths.
 */
package com.beltaNor.dress.project.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.LoginActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.appSetting.CommonUtils;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ResponseConvert;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * J04 keep the session valid on start, J05 be told of a new app version, J06 log out; and the
 * rules under them (expired-session codes, version order).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Set inside each UI test, because j05 needs a backend built differently; the last test leaves
     * it null.
     */
    private Backend backend;

    @After
    public void tearDown() {
        // The null check lets the backend-free test end without a stop call.
        if (backend != null) {
            TestBackend.stop(backend);
        }
    }

    private static void assertSignedOut() {
        // Read with a default of true, so a missing flag counts as still signed in and fails the
        // check.
        assertFalse(SharePreferenceUtil.getBoolean("is_login", true));
        assertNull(CacheManager.getUserInfo());
        assertEquals("", CacheManager.getToken());
    }

    @Test
    public void j04_startRefreshesTheSessionAndAnExpiredTokenSignsOut() throws Exception {
        backend = TestBackend.start();
        AppDriver.signIn(backend, "13800000000");
        // Sign-in is followed by a token check; the test waits for the app to record it before
        // reading the alias that the check stored.
        TestBackend.waitUntil(() -> App.getApp().verifyToken);
        assertEquals("alias13800000000", CacheManager.getUserInfo().getAlias());

        // the next start of the app, after the server has dropped the token
        CacheManager.saveToken("expired");
        // A token the backend will refuse, with the check flag cleared so the next launch runs the
        // check again.
        App.getApp().verifyToken = false;
        // The launch shows the phone form, moves on to Main since a token is stored, and the
        // refused check then sends it back to the phone form.
        assertTrue(AppDriver.launch() instanceof LoginActivity);
        assertTrue(AppDriver.waitForNext() instanceof MainActivity);
        Activity login = AppDriver.waitForNext();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.et_login_phone));
        assertSignedOut();
    }

    @Test
    public void j05_aNewerProgramVersionIsOfferedForDownload() throws Exception {
        // A backend that offers version 1.1.0 to the app.
        backend = Steps.backendOffering("1.1.0");
        Activity main = AppDriver.signIn(backend, "13800000000");
        Dialog[] update = new Dialog[1];
        // The one-element array lets the lambda keep the last showing dialog that has an update
        // button; the wait ends once one has been found.
        TestBackend.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                update[0] = dialog.isShowing() && dialog.findViewById(R.id.tv_update_bot) != null ? dialog : update[0];
            }
            return update[0] != null;
        });
        assertEquals("Bug fixes.", ((TextView) update[0].findViewById(R.id.tv_force_update_text)).getText().toString());
        Steps.tap(update[0].findViewById(R.id.tv_update_bot));
        Intent view;
        // Other screens may be started first, so started intents are skipped until the first VIEW
        // intent.
        do {
            view = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertTrue(view.getDataString().startsWith("http://download.example/app.apk?timestamp="));
    }

    @Test
    public void j06_logOutClearsTheSessionAndReturnsToThePhoneForm() throws Exception {
        backend = TestBackend.start();
        Activity main = AppDriver.signIn(backend, "13800000000");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mnb_main_bar)).getChildAt(0);
        // Fourth tab, then the log-out entry, then the confirm button of the dialog it opens.
        Steps.tap(tabs.getChildAt(3));
        Steps.tap(main.findViewById(R.id.mine_tv_out_number));
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_module_update));
        assertTrue(main.isFinishing());
        Activity login = AppDriver.waitForNext();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.et_login_phone));
        assertSignedOut();
    }

    @Test
    public void expiredSessionCodesBecomeErrorsAndVersionsCompareByNumber() throws Exception {
        // Each of these codes must make the converter throw a ResponseException that carries the
        // code as a string. The AssertionError is not caught by the ResponseException handler, so
        // a code that passes fails the test.
        for (int code : new int[]{90021, 90009, 90004}) {
            MsgResponse response = new MsgResponse();
            response.setCode(code);
            try {
                new ResponseConvert().apply(response);
                throw new AssertionError(code + " passed");
            } catch (ResponseException e) {
                assertEquals(String.valueOf(code), e.getErrorCode());
            }
        }
        MsgResponse ok = new MsgResponse();
        ok.setCode(400);
        // A code outside those three, 400 here, goes through the converter without an error.
        assertEquals(ok, new ResponseConvert().apply(ok));

        // Compared part by part as numbers, so 10 beats 9 in the last part even though "1.0.10"
        // sorts before "1.0.9" as text.
        assertTrue(CommonUtils.contrastVersionName("1.0.10", "1.0.9"));
        assertFalse(CommonUtils.contrastVersionName("1.0.0", CommonUtils.getVersionName()));
        // 0.9 is older than 1.0.0 because 0 is less than 1 in the first part.
        assertFalse(CommonUtils.contrastVersionName("0.9", "1.0.0"));
    }
}
