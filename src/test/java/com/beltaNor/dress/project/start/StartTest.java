package com.beltaNor.dress.project.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.LoginActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.control.bar.status.MainNavigationBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void theStartReachesTheLaunchersPhoneForm() {
        // AppDriver casts the application to App, so launching needs the app's own App class to be
        // the one running.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_login_phone));
        assertNotNull(screen.findViewById(R.id.bt_login));
    }

    @Test
    public void aSignedInStartLandsOnMainWithItsFourTabs() throws Exception {
        Activity screen = AppDriver.signIn(backend, "13800000000");
        assertTrue(screen instanceof MainActivity);
        MainNavigationBarView tabs = screen.findViewById(R.id.mnb_main_bar);
        // The tabs sit in the bar's first child, so counting that child's children gives the tab
        // count of 4.
        assertEquals(4, ((android.view.ViewGroup) tabs.getChildAt(0)).getChildCount());

        // signed in, the next start goes straight to Main
        AppDriver.launch();
        // With a saved sign-in, the launcher screen asks for Main, and waitForNext starts the
        // activity it asked for.
        assertTrue(AppDriver.waitForNext() instanceof MainActivity);
    }
}
