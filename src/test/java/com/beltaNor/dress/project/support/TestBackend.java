package com.beltaNor.dress.project.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.ConstContext;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.tool.date.DateUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the backend stand-in on a free loopback port and points the app's server setting at it.
 */
public final class TestBackend {

    /** The app's requests run on RxJava's io scheduler (BaseBusiness); this one counts them. */
    private static final AtomicLong SENT = new AtomicLong();
    private static final AtomicLong ANSWERED = new AtomicLong();
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();
    private static final Scheduler IO = Schedulers.from(task -> {
        SENT.incrementAndGet();
        REQUESTS.execute(() -> {
            try {
                task.run();
            } finally {
                ANSWERED.incrementAndGet();
            }
        });
    });

    private TestBackend() {
    }

    public static Backend start() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(io -> IO);
        Backend backend = Backend.start(0, new File("stubs/backend/data.json"));
        System.setProperty(ApiClient.SERVERS_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    public static void stop(Backend backend) {
        deliverAnswers();
        AppDriver.closeAll();
        endReconnectLoop();
        backend.stop();
        System.clearProperty(ApiClient.SERVERS_PROPERTY);
    }

    /**
     * Every request the app has in flight is answered and its answer delivered on the main looper
     * (a request posts its answer there before it ends), so that none reaches a closed screen.
     */
    private static void deliverAnswers() {
        for (long end = System.currentTimeMillis() + 60000; ; LockSupport.parkNanos(10_000_000L)) {
            long sent = SENT.get();
            if (ANSWERED.get() == sent) {
                shadowOf(Looper.getMainLooper()).idle();
                if (SENT.get() == sent) {
                    return;
                }
            }
            assertTrue((SENT.get() - ANSWERED.get()) + " requests still in flight", System.currentTimeMillis() < end);
        }
    }

    /**
     * Ends InformService's reconnect loop, as the end of the app's process would: its thread would
     * outlive the test and scan through a later test's device service.
     */
    public static void endReconnectLoop() {
        App.getApp().sendBroadcast(new Intent(ConstContext.CONTROL_RECEIVER).putExtra("controlType", 7).putExtra("reconnection", 1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 400 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            done = condition.getAsBoolean();
        }
        assertTrue("timed out", done);
    }

    /**
     * Today's figures from the device: the backend holds for today what its seeds hold for Demo's
     * 2024-05-01 (they hold past days only).
     */
    public static void today(Backend backend, String phone, String... paths) throws ReflectiveOperationException {
        Field state = Backend.class.getDeclaredField("state");
        state.setAccessible(true);
        for (String path : paths) {
            JSONObject days = ((JSONObject) state.get(backend)).getJSONObject("records").getJSONObject(path);
            Object first = days.getJSONObject("13800000000").get("2024-05-01");
            if (!days.containsKey(phone)) {
                days.put(phone, new JSONObject());
            }
            days.getJSONObject(phone).put(DateUtil.dateFormat(new Date(), "yyyy-MM-dd"), first);
        }
    }
}
