/*
 * Keeps a process-wide reference to the running Application and, on Android 8.0 (API 26) and
 * later, registers the notification channels that other code posts to through the three channel ID
 * constants. The framework calls onCreate once per process, before any activity or service starts.
 * The instance stores itself in the static field first, so getApplication returns non-null from
 * then on. Channel setup is skipped below API 26, because channels do not exist there.
 */
package com.torvoro.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class ToolboxApplication extends Application {

    /**
     * Set in onCreate and null until the framework creates this Application.
     */
    static ToolboxApplication application;

    public static ToolboxApplication getApplication(){
        return application;
    }

    public final static String CONNECTED_DEVICE_CHANNEL = "connected_device_channel";
    public final static String PROXIMITY_WARNINGS_CHANNEL = "proximity_warnings_channel";
    public final static String FILE_SAVED_CHANNEL = "file_saved_channel";
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Create notification channels if running on Android Oreo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Lets the Nordic DFU library register its own channel, so its firmware-update service
            // can post progress notifications.
            DfuServiceInitiator.createDfuNotificationChannel(this);

            // Low importance shows the notification without sound.
            final NotificationChannel connectedDeviceChannel = new NotificationChannel(
                    CONNECTED_DEVICE_CHANNEL,
                    "11111111111",
                    NotificationManager.IMPORTANCE_LOW);
            connectedDeviceChannel.setDescription("1111111");
            connectedDeviceChannel.setShowBadge(false);
            connectedDeviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            final NotificationChannel fileSavedChannel = new NotificationChannel(
                    FILE_SAVED_CHANNEL,
                    "11111111111",
                    NotificationManager.IMPORTANCE_LOW);
            fileSavedChannel.setDescription("11111111111");
            fileSavedChannel.setShowBadge(false);
            // Private visibility hides this channel's notification content on a secure lock
            // screen. The other two channels are public.
            fileSavedChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            final NotificationChannel proximityWarningsChannel = new NotificationChannel(
                    PROXIMITY_WARNINGS_CHANNEL,
                    "11111111111",
                    NotificationManager.IMPORTANCE_LOW);
            proximityWarningsChannel.setDescription("11111111111");
            proximityWarningsChannel.setShowBadge(false);
            proximityWarningsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            final NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose ID already exists keeps the settings the user has changed,
            // so repeating these calls on every launch is harmless.
            nm.createNotificationChannel(connectedDeviceChannel);
            nm.createNotificationChannel(fileSavedChannel);
            nm.createNotificationChannel(proximityWarningsChannel);
        }
    }
}
