package com.beltaNor.dress.project.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.tool.control.verification.PhoneCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * Drives the app as its host does: the launcher first, then each activity it starts.
 */
public final class AppDriver {

    /** What this test started, to be ended with it. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Ends the screens this test started, newest first, as leaving the app would: their threads and
     * handlers stop instead of reaching the next test's app.
     */
    public static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException ended) {
                // already finished or destroyed by the app
            }
        }
        STARTED.clear();
    }

    /** Starts the activity the launcher icon starts. */
    public static Activity launch() {
        App app = (App) RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            STARTED.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recreates a screen started here as the system does on a rotation, and returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new IllegalStateException(activity + " was not started here");
    }

    /** The next activity the app or one of its screens asked for (through the router or an intent), or null. */
    private static Intent nextIntent() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        for (Activity activity : app.getActivities()) {
            intent = intent != null ? intent : shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits until the app asks for another activity and starts it. */
    public static Activity waitForNext() throws InterruptedException {
        Intent[] intent = new Intent[1];
        TestBackend.waitUntil(() -> (intent[0] = nextIntent()) != null);
        return start(intent[0]);
    }

    /** Signs in through the login and code screens with the code the backend sent, and returns the screen it leads to. */
    public static Activity signIn(Backend backend, String phone) throws InterruptedException {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.bt_login).performClick();
        Activity code = waitForNext();
        PhoneCode phoneCode = code.findViewById(R.id.phone_code);
        find(phoneCode, EditText.class).setText(backend.code(phone));
        return waitForNext();
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the screen shows, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (s.length() > 0) {
                text.append(s).append('\n');
            } else if (hint != null) {
                text.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
