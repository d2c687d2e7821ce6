/*
 * Posts high-priority local notifications that open MainActivity, briefly wakes the screen after
 * each one, and raises or withdraws a Bluetooth-disconnected alert as connection states come in.
 * One instance is shared: getInstance builds it lazily from the first context it is given.
 * showNotification picks the channel-based path on API 26 and up, or the plain builder below that,
 * and then always calls notificationResult. notificationResult takes a wake lock and uses the
 * instance's Handler to release it ten seconds later. bluetoothStateUpDate keeps a flag so the
 * disconnect alert is shown once per disconnection and is cancelled, by the same tag and id, when
 * the connection returns.
 */
package com.beltaNor.dress.project.module.controller.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;

public class BodyCodeWebServiceClientEvent {

    /**
     * The shared instance, assigned once inside the synchronized block of getInstance.
     */
    private static BodyCodeWebServiceClientEvent bodyCodeWebSocketClientEvent;
    private Context mContext;
    private String TAG = "BodyCodeWebSocketClientEvent";
    /**
     * Used only to schedule the wake-lock release; the no-argument Handler binds to the looper of
     * the thread that first calls getInstance.
     */
    private Handler mHandler;

    private BodyCodeWebServiceClientEvent(Context context) {
        this.mContext = context;
        if (null == mHandler)
            mHandler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                }
            };
    }

    /**
     * Only the first caller's context is kept, and later contexts are ignored. The second null
     * check inside the lock stops two threads that both passed the first check from each building
     * an instance.
     */
    public static BodyCodeWebServiceClientEvent getInstance(Context context) {
        if (bodyCodeWebSocketClientEvent == null) {
            synchronized (BodyCodeWebServiceClientEvent.class) {
                if (bodyCodeWebSocketClientEvent == null) {
                    bodyCodeWebSocketClientEvent = new BodyCodeWebServiceClientEvent(context);
                }
            }
        }
        return bodyCodeWebSocketClientEvent;
    }

    /**
     * The notification id doubles as the channel id and the tag, so id 1234 gives channel "1234"
     * and tag "1234". The manager is returned so the caller can cancel the notification later.
     */
    public NotificationManager showNotification(String mTitle, String mMessage, int mNotificationId) {
        //1. 获取通知管理器
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 (O); older versions take the else branch,
        // where no channel is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建一个渠道Id
            String id = String.valueOf(mNotificationId);
            //创建一个渠道名字
            String name = "Channel1";
            //创建一个渠道等级
            int importance = NotificationManager.IMPORTANCE_HIGH;
            //2. 创建一个通知渠道
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            //3. 提供一些渠道相关的信息
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            channel.setBypassDnd(true);
            //4. 让通知管理器创建一个通知渠道
            notificationManager.createNotificationChannel(channel);
            Intent intent = new Intent(mContext, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this path
            // shares one PendingIntent to MainActivity, refreshed on each call.
            PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.getApp(), String.valueOf(mNotificationId));
            //创建一个Notification
            Notification notification = new NotificationCompat.Builder(App.getApp(), String.valueOf(mNotificationId))
                    //点击后打开主界面
                    .setContentIntent(pi)
                    //小图标
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(mTitle)
                    //设置通知为高优先级
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    // 设置为铃声与震动都要
                    .setContentText(mMessage).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .build();
            //通知不可被清除
            notification.flags |= Notification.FLAG_NO_CLEAR;
            //5. 开启通知
            notificationManager.notify(String.valueOf(mNotificationId), mNotificationId, notification);
            mBuilder.setPublicVersion(notification);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            Log.d(TAG, "reastOncreat: ");
        } else {
            Intent intent = new Intent(mContext, MainActivity.class);
            PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, 0);
            Notification.Builder mBuilder = new Notification.Builder(mContext);
            mBuilder.setContentIntent(pi)
                    .setSmallIcon(R.mipmap.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle(mTitle).setContentText(mMessage);
            // Below API 26 the notification is posted by id with no tag, and gets no no-clear flag
            // and no sound or vibration defaults.
            notificationManager.notify(mNotificationId, mBuilder.build());
        }
        // Runs after either branch, so every posted notification also wakes the screen.
        notificationResult();
        return notificationManager;
    }

    public static void onMessage() {

    }

    public void OnReceiveMessageListener(String message) {

    }

    /**
     * Each call makes and acquires its own lock, which turns the screen on dimmed. The lock is
     * released after 10000 ms (10 s), so overlapping calls each hold their own lock for the full
     * 10 s.
     */
    private void notificationResult() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wakeLock.acquire();
        // The release happens only if the handler's looper is still running when the delay ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wakeLock.release();
            }
        }, 10000);
    }

    //蓝牙状态
    private boolean isBluetoothState = false;

    /**
     * States 2 and -1 never raise the alert. Any other state raises it only while the flag is
     * clear. For example, states 0, 0, 2 show the alert on the first 0, skip the second, and on 2
     * cancel it and clear the flag.
     */
    void bluetoothStateUpDate(int connectedState) {
        // 2 为已连接，-1 为未知状态
        if (connectedState != 2 && connectedState != -1 && !isBluetoothState) {
            String text = mContext.getString(R.string.bluetooth_disconnected);
            String titleText = mContext.getString(R.string.bluetooth_connection_status);
            showNotification(text, titleText, 1234);
            isBluetoothState = true;
        }
        if (connectedState == 2 && isBluetoothState) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Tag and id match the ones used by notify in showNotification on API 26+.
            String id = String.valueOf(1234);
            notificationManager.cancel(id, 1234);

            // Clearing the flag lets the next disconnect state raise the alert again.
            isBluetoothState = false;
        }
    }

}
