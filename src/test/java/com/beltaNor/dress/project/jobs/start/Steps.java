package com.beltaNor.dress.project.jobs.start;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Backend;

/**
 * Steps the start, sign-in, home and profile job tests share.
 */
final class Steps {

    private Steps() {
    }

    /** A user's tap: taps come more than a second apart, which ButtonUtils requires of a repeat. */
    static void tap(View view) {
        ButtonUtils.isValidClick(0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The backend stand-in with its seed data, but offering this program version. */
    static Backend backendOffering(String version) throws Exception {
        String data = new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.replace("\"version\": \"1.0.0\"", "\"version\": \"" + version + "\"").getBytes(StandardCharsets.UTF_8));
        Backend backend = Backend.start(0, file);
        System.setProperty(ApiClient.SERVERS_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    /** The phone's GPS reports a fix (the home screen asks for its data once located). */
    static void locationFix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
