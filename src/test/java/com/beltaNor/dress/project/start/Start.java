package com.beltaNor.dress.project.start;

import android.app.Activity;

import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start (see README): App, then the launcher, against the backend stand-in. With -Droute it
 * signs in as -Dphone (13800000000 by default) and opens that route, with each -Dextra.NAME=VALUE
 * as a string extra. Prints what the screen shows and saves a screenshot as target/screen.png. Not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = TestBackend.start();
        String route = System.getProperty("route", "");
        Activity screen = AppDriver.launch();
        if (!route.isEmpty()) {
            String phone = System.getProperty("phone", "13800000000");
            // today's live figures and abnormal list, as the live tests put them in place
            TestBackend.today(backend, phone, "dress/hrate/api/hrateDrawMulti", "dress/abn/api/getAbnormalReport");
            screen = AppDriver.signIn(backend, phone);
            if (!route.equals("/create_main")) {
                DefaultUriRequest request = new DefaultUriRequest(screen, route);
                for (String name : System.getProperties().stringPropertyNames()) {
                    if (name.startsWith("extra.")) {
                        request.putExtra(name.substring(6), System.getProperty(name));
                    }
                }
                request.start();
                screen = AppDriver.waitForNext();
            }
        }
        TestBackend.waitUntil(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppDriver.screenText(screen));
        AppDriver.screenshot(screen, new File("target/screen.png"));
        System.out.println("screenshot: target/screen.png");
        TestBackend.stop(backend);
    }
}
