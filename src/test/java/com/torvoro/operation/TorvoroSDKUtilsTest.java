/*
 * Checks that setContext refuses the placeholder credentials and that calls made after the refusal
 * bind nothing.
 */
package com.torvoro.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TorvoroSDKUtilsTest {

    @Test
    public void licenceCheckRefusesThePlaceholdersAndKeepsTheSdkShut() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> result = new ArrayList<>();
        // The callback runs before setContext returns, since its results are read with no looper
        // idling.
        TorvoroSDKUtils.getInstance().setContext(app, "YOUR_TORVORO_APP_ID", "YOUR_TORVORO_APP_SECRET", (ok, message) -> {
            result.add(ok);
            result.add(message);
        });
        assertEquals(false, result.get(0));
        assertEquals("LOCAL CHECK FAIL", result.get(1));
        // After a failed check, init and setMac must leave the application with no bound service
        // connection.
        TorvoroSDKUtils.getInstance().init(null);
        TorvoroSDKUtils.getInstance().setMac("C200112233");
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
