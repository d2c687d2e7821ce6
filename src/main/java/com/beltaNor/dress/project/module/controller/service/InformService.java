/*
 * A long-running foreground service that keeps a wearable's Bluetooth link alive through
 * TorvoroSDKUtils, relays the device's readings to the rest of the app as broadcasts, and uploads
 * recorded data and device status to the server. onCreate holds a wake lock, shows the foreground
 * notification, starts a beep loop and a one-minute upload loop, and registers two receivers;
 * onStartCommand and the delayed startCommand restore user, phone number, token and MAC from the
 * intent or from shared preferences, then start the SDK when BleConnectionService is not running.
 * SDK callbacks write shared fields such as vol, state, hr, isFoll, ecg and firmVersion, and
 * sendApplicationReceiver reads those fields, so each field must be set before its broadcast type
 * is sent. ControlBroadcastReceiver takes commands by controlType, setState drives the 30-second
 * reconnection thread, and ecgLock keeps a second zip upload from starting while one is in flight.
 */
package com.beltaNor.dress.project.module.controller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.tool.FileUtils.CrashHandlerService;
import com.beltaNor.dress.project.tool.appSetting.EquipmentUtil;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.storage.SharePreferenceServiseUtil;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.upload.SDUtils;
import com.beltaNor.dress.project.tool.upload.Upload;
import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.beltaNor.dress.tool.MLog.MLog;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.operation.TorvoroCallback;
import com.torvoro.operation.TorvoroInitCallback;
import com.torvoro.operation.TorvoroSDKUtils;
import com.torvoro.service.BleConnectionService;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.json.JSONObject;

/**
 * Started (never bound) service; all its state lives in instance fields shared between the main
 * thread, three worker threads, receiver callbacks and SDK callbacks.
 */
public class InformService extends Service {
    /**
     * Latest filtered ECG samples from the getFilterEcg callback, sent as they are by broadcast
     * type 9.
     */
    int[] ecg;
    /**
     * Holds the text value last delivered by the SDK's getPnn50 callback.
     */
    public String pnn50;
    //压缩文件上传
    Upload upload;
    /**
     * Beep loop thread; the loop sets it back to null when it ends so a later start() can create a
     * new one.
     */
    Thread thread;//自定义蜂鸣器播报
    /**
     * Thread that calls upData right away and then once every 60 seconds while drawFlag stays
     * true.
     */
    Thread uploadBluetoothThread;//更新蓝牙接入信息
    static public String TAG = "InformService";
    /**
     * Logged-in user; while it is null, upData and initTorvoRoSDK return at once. It is restored
     * from the "InformServiceUserBean" preference after a restart.
     */
    private BeanGetUser userBean;
    /**
     * Registered in onCreate and unregistered in onDestroy; the null checks there cover a failure
     * before registration.
     */
    RequestBroadcastReceiver requestBroadcastReceiver;
    ControlBroadcastReceiver uploadBluetoothBroadcastReceiver;
    /**
     * Partial wake lock, held from onCreate until onDestroy so the loops keep running with the
     * screen off.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Sent as the "acceleratedxyz" extra by broadcast type 13.
     */
    public int[] xyz;
    /**
     * 自定义的notification的id
     */
    String channelId = "clothes";
    /**
     * 用户可以看到的通知渠道的名字.
     */
    String channelName = App.getApp().getString(R.string.app_name);

    /**
     * 上一次上报的蓝牙综合状态
     */
    int overallBlestatus = 0;

    /**
     * Currently chosen device. An empty getMac() is treated everywhere in this class as "no device
     * chosen": startCommand reloads it, initTorvoRoSDK refuses to start and the reconnection
     * thread does not scan.
     */
    private MacBean macBean = new MacBean();

    /**
     * Phone number and token are sent as request headers by requestHistoryReport, which sends
     * nothing while either one is empty; both are also saved to preferences.
     */
    private String phoneNumber = "";
    private String token = "";
    /**
     * Count of reconnect attempts; raised by each scan restart in the reconnection thread and by
     * case 1 of the control receiver, and sent with the state broadcasts (types 1 and 10).
     */
    private int reconnectionNumber = 0;

    /**
     * Set by the stop command (controlType 5) and cleared again in onCreate.
     */
    private boolean isStopService = false;

    /**
     * Loop flag for threadBluetooth; setState(2) and controlType 7 with reconnection 1 clear it,
     * and the loop then ends after its current 30-second sleep.
     */
    boolean drawFlagBluetooth = true;
    /**
     * Reconnection thread; null whenever no loop is running, which is what startBluetooth and
     * controlType 7 check before starting one.
     */
    Thread threadBluetooth;
    /**
     * Recorder released by stopRecord.
     */
    private MediaRecorder mr = null;

    //自定义蜂鸣器播报
    boolean drawFlag = true;
    //是否要锁定数据
    public boolean ecgLock = true;
    //失败重传次数
    private int retransmission = 0;
    /**
     * These three channel ids are created in controlType 12, just before a firmware upgrade
     * starts.
     */
    public static final String CONNECTED_DEVICE_CHANNEL = "connected_device_channel";
    public static final String FILE_SAVED_CHANNEL = "file_saved_channel";
    public static final String PROXIMITY_WARNINGS_CHANNEL = "proximity_warnings_channel";

    //静默期间报告
    String getMinuteReportTime = "";

    /**
     * Returns null, so clients cannot bind; the service is only started and talks to the app
     * through broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tears down in roughly the reverse order of onCreate; the threads are not interrupted, only
     * told to stop through their flags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id that startForeground and sendMsg use, so this removes the service's own
        // notification.
        manager.cancel(1215);
        releaseWarkLock();
        if (uploadBluetoothBroadcastReceiver != null) unregisterReceiver(uploadBluetoothBroadcastReceiver);
        if (requestBroadcastReceiver != null) unregisterReceiver(requestBroadcastReceiver);
        Log.d("1111111111111", "onDestroy: ");
        // Clearing drawFlag ends both the beep loop and the upload loop, and drawFlagBluetooth
        // ends the reconnection loop, each only after its current sleep (up to 25, 60 and 30
        // seconds).
        drawFlag = false;
        drawFlagBluetooth = false;
    }

    /**
     * Holds the wake lock before anything else, posts the foreground notification early, starts
     * the background loops, then registers the receivers and schedules startCommand.
     */
    @Override
    public void onCreate() {
        //设置服务最高优先级
        Process.setThreadPriority(-20);
        acquireWakeLock();
        // On Android O and later a service started in the foreground must call startForeground
        // soon after it starts, which is why this runs before the slower setup below.
        startForegroundNotification();
        // Starts the beep and upload threads.
        start();

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        isStopService = false;
        CrashHandlerService.getInstance().init(this);

        requestBroadcastReceiver = new RequestBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.electro.clothes.requestReceiver");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from this app reach the request
        // receiver.
        ContextCompat.registerReceiver(this, requestBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        uploadBluetoothBroadcastReceiver = new ControlBroadcastReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.electro.clothes.control");
        // The control receiver takes every controlType command handled in
        // ControlBroadcastReceiver.
        ContextCompat.registerReceiver(this, uploadBluetoothBroadcastReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
        Log.d("1111111111111", "onCreate: ");

        // Schedules the delayed recovery check for the case where no MAC was passed in.
        startCommand();
        BodyCodeWebServiceClientEvent.getInstance(this);
        super.onCreate();
    }

    /**
     * After a 2-second delay on the main-thread handler, and only if no MAC is known yet, reloads
     * login data and MAC from preferences, starts the SDK when its BLE service is absent, and
     * rebroadcasts cached values. With the startup defaults (isFoll true, vol -1, state 0, hr 0),
     * only the impedance broadcast (type 2) goes out.
     */
    private void startCommand() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (macBean == null || "".equals(macBean.getMac())) {
                    String m = SharePreferenceServiseUtil.getString(InformService.this, "InformServiceUserBean", "");
                    // Only fills userBean when it is still null, so a user delivered by
                    // onStartCommand in the meantime is not overwritten.
                    if (!m.equals("") && userBean == null) {
                        BeanGetUser temp = ToolJson.toBean(m, BeanGetUser.class);
                        userBean = temp;
                        SharePreferenceServiseUtil.putString(InformService.this, "InformServiceUserBean", ToolJson.toJson(temp));
                    }
                    phoneNumber = SharePreferenceServiseUtil.getString(InformService.this, "phoneNumber", "");
                    token = SharePreferenceServiseUtil.getString(InformService.this, "token", "");
                    m = SharePreferenceServiseUtil.getString(InformService.this, "InformServiceMAC", "");
                    // An empty saved MAC leaves macBean as it is, so initTorvoRoSDK below returns
                    // early.
                    if (!m.equals("")) {
                        macBean = ToolJson.toBean(m, MacBean.class);
                    }
                    if (!IsServiceExistedUtils.isServiceExisted(InformService.this, "com.torvoro.service.BleConnectionService")) {
                        initTorvoRoSDK();
                    }
                    // Each cached value is rebroadcast only when it differs from its startup
                    // default: vol -1 means unknown, state 0 means disconnected and hr 0 means no
                    // reading.
                    if (isFoll)
                        sendApplicationReceiver(2);
                    if (vol != -1)
                        sendApplicationReceiver(0);
                    if (state != 0)
                        sendApplicationReceiver(1);
                    if (hr != 0)
                        sendApplicationReceiver(3);
                }
            }
        }, 2000);
    }

    /**
     * Takes login data and MAC from the starting intent and persists them, or restores them from
     * preferences when the intent is null. A null intent is what the system delivers when it
     * restarts a START_STICKY service. Either way it then starts the SDK if its BLE service is
     * absent and rebroadcasts cached values.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("1111111111111", "onStartCommand: ");
        if (intent != null) {
            BeanGetUser temp = (BeanGetUser) intent.getSerializableExtra("userBean");
            // The phone number, token and base URL are read only when a userBean extra is present,
            // so an intent that carries only a MAC leaves the saved credentials alone.
            if (temp != null) {
                userBean = temp;
                SharePreferenceServiseUtil.putString(this, "InformServiceUserBean", ToolJson.toJson(temp));
                phoneNumber = intent.getStringExtra("phoneNumber");
                SharePreferenceServiseUtil.putString(this, "phoneNumber", phoneNumber);
                token = intent.getStringExtra("token");
                // A missing "BaseUrl" extra passes -1 to ApiClient.setBase_URl.
                int serviruindex = intent.getIntExtra("BaseUrl", -1);
                ApiClient.getInstance().setBase_URl(serviruindex);
                SharePreferenceServiseUtil.putString(this, "token", token);


            }
            // The MAC is handled separately from the user, so an intent that only changes the
            // device still updates and saves it.
            MacBean temp2 = ToolJson.toBean(intent.getStringExtra("macBean"), MacBean.class);
            if (temp2 != null) {
                macBean = temp2;
                SharePreferenceServiseUtil.putString(this, "InformServiceMAC", ToolJson.toJson(temp2));
            }

            String string_breakpointContinuing = intent.getStringExtra("breakpointContinuing");
            // Read on every start (default 0) and later passed to the SDK by initTorvoRoSDK.
            behavior = intent.getIntExtra("behavior", 0);
            BeanPersonalInformation beanPersonalInformation = ToolJson.toBean(string_breakpointContinuing, BeanPersonalInformation.class);
            System.out.println("================ TorvoroSDKUtils============== getStrictFlag:收到" + string_breakpointContinuing);

            // Only a personal-information JSON that parses to an object replaces the shared
            // BeanPersonalInformation.
            if (beanPersonalInformation != null) {
                BeanPersonalInformation.updateBeanPersonalInformation(beanPersonalInformation);
            }
        } else {
            String m = SharePreferenceServiseUtil.getString(this, "InformServiceUserBean", "");
            if (!m.equals("") && userBean == null) {
                BeanGetUser temp = ToolJson.toBean(m, BeanGetUser.class);
                userBean = temp;
                SharePreferenceServiseUtil.putString(this, "InformServiceUserBean", ToolJson.toJson(temp));
            }
            phoneNumber = SharePreferenceServiseUtil.getString(this, "phoneNumber", "");
            token = SharePreferenceServiseUtil.getString(this, "token", "");
            m = SharePreferenceServiseUtil.getString(this, "InformServiceMAC", "");
            // Unlike the intent branch, the saved MAC is loaded only when none is in memory, so a
            // MAC already in use survives a restart.
            if (!m.equals("") && (macBean == null || "".equals(macBean.getMac()))) {
                macBean = ToolJson.toBean(m, MacBean.class);
                SharePreferenceServiseUtil.putString(this, "InformServiceMAC", ToolJson.toJson(macBean));
            }

        }
        if (!IsServiceExistedUtils.isServiceExisted(InformService.this, "com.torvoro.service.BleConnectionService")) {
            initTorvoRoSDK();
        }
        if (isFoll)
            sendApplicationReceiver(2);
        if (vol != -1)
            sendApplicationReceiver(0);
        if (state != 0)
            sendApplicationReceiver(1);
        if (hr != 0)
            sendApplicationReceiver(3);
        // START_STICKY asks the system to recreate the service after it is killed, which sends the
        // null-intent branch above.
        return START_STICKY;
    }

    /**
     * 开启本地连接
     */
    private void start() {
        // Setting drawFlag before the null checks lets a loop that was told to stop, but is still
        // sleeping, carry on instead of a duplicate thread being created.
        drawFlag = true;
        if (thread == null) {
            thread = new Thread(new Runnable() {
                public void run() {
                    while (drawFlag) {
                        // A new MediaPlayer is created on each pass and released by its own
                        // completion listener; the 25-second sleep leaves room for the sound to
                        // finish first.
                        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                        if (player != null && !player.isPlaying()) {//开始播放
                            // The alarm stream is used, so the beep follows the alarm volume
                            // rather than the media volume.
                            player.setAudioStreamType(AudioManager.STREAM_ALARM);
                            player.start();
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                //播放完后要释放资源
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                        }
                        try {
                            Thread.sleep(25000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    thread = null;
                }
            });

            thread.start();
            Log.v(TAG, "thread.start");
        }
        // The upload loop runs upData before its first sleep, so the first upload and status
        // report happen as soon as the service starts.
        if (uploadBluetoothThread == null) {
            uploadBluetoothThread = new Thread(new Runnable() {
                public void run() {
                    while (drawFlag) {
                        upData();
                        try {
                            Thread.sleep(60000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    uploadBluetoothThread = null;
                }
            });
            uploadBluetoothThread.start();
            Log.v(TAG, "uploadBluetoothThread.start");
        }
    }

    /**
     * Auto-reconnection switch set by controlType 7: 0 lets startBluetooth and setState run the
     * reconnection loop, 1 stops it.
     */
    int reconnection = 0;

    /**
     * Starts the reconnection loop when auto-reconnection is on. Every 30 seconds, a state of 3 is
     * reset to 0 (stopping the scan and broadcasting), and a state of 0 with a known MAC restarts
     * the scan if the adapter is on. Any other state is left alone. The first check runs 30
     * seconds after the thread starts.
     */
    private void startBluetooth() {
        // Set before the null check so a loop that is still sleeping after being stopped keeps
        // running instead of a second thread being started.
        drawFlagBluetooth = true;
        if (reconnection == 0) {
            Log.v(TAG, "uploadBluetoothThread.start开启");
            if (threadBluetooth == null) {
                threadBluetooth = new Thread(new Runnable() {
                    public void run() {

                        while (drawFlagBluetooth) {
                            try {
                                Thread.sleep(30000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Checked again after the sleep because setState(2) or controlType 7
                            // may have cleared the flag while the thread slept.
                            if (drawFlagBluetooth) {
                                if (state == 3) {
                                    TorvoroSDKUtils.getInstance().stopScan();
                                    state = 0;
                                    sendApplicationReceiver(1);
                                } else if (state == 0) {
                                    if (!macBean.getMac().equals("")) {
                                        Log.v(TAG, "InformService.this.macBean.getMac()" + macBean.getMac());
                                        // The scan is stopped before it is started again so each
                                        // pass begins a fresh scan.
                                        TorvoroSDKUtils.getInstance().stopScan();
                                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                                            // Counted only when a scan is really restarted,
                                            // meaning the adapter exists and is enabled.
                                            reconnectionNumber++;
                                            TorvoroSDKUtils.getInstance().startScan();
                                        }
                                    }
                                }
                            }
                            Log.v(TAG, "uploadBluetoothThread.start" + state);
                        }
                        Log.v(TAG, "uploadBluetoothThread.start关闭");
                        threadBluetooth = null;
                    }
                });
                threadBluetooth.start();
            }
        }

    }

    /**
     * Stops and releases the recorder, then sets it to null so a second call does nothing.
     */
    private void stopRecord() {
        if (mr != null) {
            mr.stop();
            mr.release();
            mr = null;
        }
    }

    /**
     * Posts the notification with id 1215 that keeps this a foreground service; on O and later it
     * first creates the high-importance "clothes" channel that the builder needs. Tapping it opens
     * MainActivity.
     */
    public void startForegroundNotification() {
        Log.d("1111111111111", "reastOncreat: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(getApplicationContext(), channelId);
            } else {
                builder = new Notification.Builder(getApplicationContext());
            }
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification notification = builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name) + getString(R.string.app_running))
                    .build();
            startForeground(1215, notification);

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name) + getString(R.string.app_running));
            Notification notification = builder.build();
            startForeground(1215, notification);
        }
    }

    /**
     * Registers a channel with the system notification manager; this needs Android O or later, and
     * both callers check for that.
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * On O and later, opens the channel's settings screen if the user has turned the "clothes"
     * channel off, then re-posts notification 1215 as one the user cannot swipe away. It relies on
     * startForegroundNotification having created the channel, since getNotificationChannel returns
     * null for an unknown id.
     */
    public void sendMsg() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                startActivity(intent);
            }
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            Notification notification = new NotificationCompat.Builder(this, channelId).setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_running))
                    .build();
            // FLAG_NO_CLEAR keeps "clear all" from removing the running-state notification.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(1215, notification);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    //获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
    public void acquireWakeLock() {
        // The null check keeps repeated calls from taking a second lock. No timeout is given, so
        // the lock stays held until releaseWarkLock.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    //释放锁
    public void releaseWarkLock() {
        // Releases only a lock that is actually held, then drops it so acquireWakeLock can take a
        // new one later.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Runs once a minute on the upload thread: sends pending data files, then reports device
     * status with -1, which tells requestHistoryReport to work the status out from the current
     * fields.
     */
    private void upData() {
        if(userBean==null)return;
        upDataBean(phoneNumber, token);
        requestHistoryReport(-1);
    }

    /**
     * Zips the user's data folder and uploads one pending file at a time. ecgLock acts as a busy
     * flag: it is tested and cleared under synchronization so only one caller goes ahead. Every
     * exit path (no network, no file, success, failure) sets it back to true, or later calls
     * return at once and nothing is uploaded again.
     */
    private void upDataBean(final String phoneNumber, final String token) {
        System.out.println("= uploadpath=: ecgLock" + ecgLock + " " + DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyyMMddHHmm") );
        synchronized (this) {
            if (!ecgLock) {
                return;
            }
            ecgLock = false;
        }
        // Without a network the lock is released straight away so the next minute's tick can try
        // again.
        if (!HttpUtils.isNetworkConnected(InformService.this)) {
            ecgLock = true;
            return;
        }

        // The Upload and its callbacks are made once and reused. The callbacks keep the
        // phoneNumber and token of the call that created them and pass those to the follow-up
        // calls.
        if (upload == null) {
            upload = new Upload(new IRequest<String>() {

                @Override
                public void onNext(String filepath, String requestId) {
                    // On success the retry count resets, the sent zip is deleted and the method
                    // calls itself again, so pending files are drained one by one until
                    // getNeedUploadFile returns null.
                    retransmission = 0;
                    InformService.this.onNext(filepath, requestId);
                    ZipFileUtil.deleteFile(filepath, null);
                    ecgLock = true;
                    upDataBean(phoneNumber, token);
                }

                @Override
                public void onError(String filepath, ResponseException e) {
                    InformService.this.onError(filepath, e.getErrorMessage());

                    ecgLock = true;
                    // A failure retries at once until retransmission reaches 3: counts 0, 1, 2
                    // each trigger a retry, and the failure at 3 resets it to 0 and stops, which
                    // gives four attempts in a row. After that the next minute's tick starts over.
                    if (retransmission >= 3) {
                        retransmission = 0;
                    } else {
                        ++retransmission;
                        upDataBean(phoneNumber, token);
                    }

                }

                @Override
                public void toastMessage(int message) {

                }
            });
        }
          // The data folder is chosen by phone number, so each user's files are kept apart.
          String dataPath = ZipFileUtil.getDataPathByUid(phoneNumber);

        // Packs the folder's current data into a zip named with a 12-digit minute stamp
        // (yyyyMMddHHmm) taken in GMT+8.
        ZipFileUtil.zipFile(dataPath,true, DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyyMMddHHmm") );

          File file = ZipFileUtil.getNeedUploadFile(dataPath);

        // No pending file means nothing to send, so the lock is released here instead of in a
        // callback.
        if (file != null ) {
            System.out.println("= uploadpath=: " + file.toString() + "长度+" + file.length());
            upload.work(file.getPath(), phoneNumber, token);
        } else {
            ecgLock = true;
            System.out.println("= uploadpath=: " + "空文件");
        }
    }

    /**
     * Handler created on the thread that builds the service, which is the main thread;
     * startCommand uses it only for its delayed Runnable.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the device status (MAC, voltage, firmware version, status code, phone model and OS
     * version) as JSON to the sync endpoint on a new thread. -1 means the status is computed from
     * state, isFoll and vol through CompareConstant.uploadBluetooth. The request is skipped only
     * when both the passed status and the stored one are 0.
     */
    public void requestHistoryReport(int overallBlestatus) {
        if (HttpUtils.isNetworkConnected(this)) {
            if (overallBlestatus != 0 || overallBlestatus != this.overallBlestatus) {

                // The fields are copied before the thread starts so the request carries the values
                // from the moment of the call, even if callbacks change them meanwhile.
                int bluetooth_vol = vol;
                boolean impedance = isFoll;
                int bleStatus = state;
                if (overallBlestatus == -1) {
                    overallBlestatus = CompareConstant.getInstance().uploadBluetooth(bleStatus, impedance, bluetooth_vol);
                }
                // Returning here also skips the update of this.overallBlestatus at the end, so the
                // status is not recorded while no one is logged in.
                if (userBean == null || phoneNumber.equals("") || token.equals("")) return;
                int finalBlestatus = overallBlestatus;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder sd = new StringBuilder();
                        HttpURLConnection connection = null;
                        try {
                            URL url = new URL(ApiClient.getInstance().getBaseURl() + "dress/device/api/sync");
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            // Connect timeout is 50 seconds and read timeout 5 seconds; a timeout
                            // throws into the catch below and is only logged.
                            connection.setConnectTimeout(50000);
                            connection.setReadTimeout(5000);
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            //设置请求体的类型是json
                            connection.setRequestProperty("Content-Type", "application/json");
                            connection.setRequestProperty("Charset", "utf-8");
                            connection.setRequestProperty("phoneNumber", phoneNumber);
                            connection.setRequestProperty("token", token);
                            connection.setRequestProperty("timeZone", LocaleUtils.getCurrentTimeZone());

                            Map<String, String> params = new HashMap<>();
                            // The finally block still disconnects when this early return is taken.
                            if (macBean == null) return;
                            String version = EquipmentUtil.getSystemVersion();
                            String model = EquipmentUtil.getSystemModel();
                            // The same MAC string is sent as both the serial number and the
                            // address.
                            params.put("deviceSn", macBean.getMac());
                            params.put("deviceAddress", macBean.getMac());
                            params.put("voltage", String.valueOf(bluetooth_vol));
                            params.put("deviceVersion", firmVersion);
                            params.put("status", String.valueOf(finalBlestatus));
                            params.put("source", "0");
                            params.put("deviceModel", model);
                            params.put("systemVersion", version);
                            JSONObject jsonObject = new JSONObject(params);
                            String jsonString = jsonObject.toString();
                            //获取输出流
                            OutputStream os = connection.getOutputStream();
                            os.write(jsonString.getBytes());
                            os.flush();
                            os.close();

                            // The response body is read only on HTTP 200 and is just logged; no
                            // other status code changes any state.
                            if (connection.getResponseCode() == 200) {
                                InputStream is = connection.getInputStream();
                                // 对输入流对读取
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                                String line = null;
                                while ((line = reader.readLine()) != null) { // 循环从流中读取
                                    sd.append(line);
                                }
                                reader.close();
                                Log.v(TAG, sd.toString());

                            }


                        } catch (Exception e) {
                            Log.e(TAG, "device sync request failed", e);
                        } finally {
                            if (connection != null) connection.disconnect();
                        }
                    }
                }).start();
            }
            // The resolved status is stored once the network check passes, even if the request
            // then fails or is skipped by the condition above.
            this.overallBlestatus = overallBlestatus;
        }

    }

    /**
     * Battery voltage as a whole number from getVoltage; -1 means unknown, and setState resets it
     * to -1 for any state other than 2.
     */
    public int vol = -1;
    /**
     * BLE state reported by the SDK through setState. 2 is the state in which the reconnection
     * loop stops and the firmware version is fetched; 0 and 3 are the states the reconnection loop
     * acts on.
     */
    public int state = 0;
    public int hr = 0;
    /**
     * Impedance flag from getImpedance; it starts as true, so startCommand and onStartCommand
     * always broadcast it.
     */
    public boolean isFoll = true;

    /**
     * Mode value from the starting intent, handed to the SDK through setBehavior during
     * initTorvoRoSDK.
     */
    public int behavior = 0;

    //向外发送广播，传递设备数据
    private void sendApplicationReceiver(int sdk_type) {
        Intent intent = new Intent();
        switch (sdk_type) {
            case 0:
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("sdk_vol", vol);
                sendBroadcast(intent);
                break;
            case 1://传递状态
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("sdk_state", state);
                intent.putExtra("reconnectionNumber", reconnectionNumber);
                // The address saved by the device matcher in setContains, not the MAC string used
                // for matching.
                intent.putExtra("sdk_bluetooth_address", macBean.getMac_name_address());

                sendBroadcast(intent);
                Log.d("5555555555", "state: " + state);
                break;
            case 2://传递阻抗
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("sdk_impedance", isFoll);
                sendBroadcast(intent);
                System.out.println("发送阻抗" + isFoll);
                break;
            case 3:
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("sdk_hr", hr);
                sendBroadcast(intent);
                break;
            case 8:
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("getMinuteReportTime", getMinuteReportTime);
                sendBroadcast(intent);
                break;
            case 9://传递ECG
                intent.setAction("com.electro.clothes.HrData");
                intent.putExtra("sdk_ecg", ecg);
                sendBroadcast(intent);

                break;
            // Full snapshot of voltage, state, reconnect count, address, impedance and heart rate,
            // sent in reply to RequestBroadcastReceiver.
            case 10:
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", 10);
                intent.putExtra("sdk_vol", vol);
                intent.putExtra("sdk_state", state);
                intent.putExtra("reconnectionNumber", reconnectionNumber);
                intent.putExtra("sdk_bluetooth_address", macBean.getMac_name_address());

                intent.putExtra("sdk_impedance", isFoll);
                intent.putExtra("sdk_hr", hr);
                sendBroadcast(intent);
                break;
            case 11://发送版本号
                Log.d("getFirmVersion", "上传firmVersion: " + firmVersion);
                intent.setAction("com.beltaNor.service.upgrade");
                intent.putExtra("controlType", 0);
                intent.putExtra("getFirmVersion", firmVersion);
                intent.putExtra("MAC_NAME", macBean.mac);
                sendBroadcast(intent);
                break;
            case 13://加速度
                intent.setAction("com.electro.clothes.ApplicationReceiver");
                intent.putExtra("sdk_type", sdk_type);
                intent.putExtra("acceleratedxyz", xyz);
                sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Cached firmware version; empty means unknown. The firmVersion callback fills it and setState
     * clears it whenever the state is not 2.
     */
    private String firmVersion = "";

    /**
     * Asks the SDK for the firmware version only while connected (state 2) and only if none is
     * cached; the answer arrives later through the firmVersion callback, which broadcasts type 11.
     */
    private void getFirmVersion(int setFirmVersion) {
        if (state == 2) {
            if (firmVersion.equals("")) {
                Log.d("getFirmVersion", "获取firmVersion: " + firmVersion);
                TorvoroSDKUtils.getInstance().getFirmVersion(setFirmVersion);
            }
        }
    }

    /**
     * Arms scanning for the chosen device. If the SDK's BLE service is not running, it starts the
     * SDK instead, whose initComplete callback calls this method again. Otherwise it installs a
     * matcher that accepts a device whose advertised name fits the MAC under
     * CompareConstant.MacMatching, records that device's address, sets the transfer frequency and
     * starts the scan.
     */
    private void setContains() {
        if (!IsServiceExistedUtils.isServiceExisted(InformService.this, "com.torvoro.service.BleConnectionService")) {
            initTorvoRoSDK();
        } else {
            TorvoroSDKUtils.getInstance().setContains(new BleConnectionService.Contains() {
                @Override
                public boolean contains(BluetoothDevice bluetoothDevice, String mac) {
                    boolean s = CompareConstant.MacMatching(bluetoothDevice.getName(), mac);

                    // On a match the real Bluetooth address is stored in macBean; state broadcasts
                    // send it as "sdk_bluetooth_address".
                    if (s && macBean != null)
                        macBean.setMac_name_address(bluetoothDevice.getAddress());
                    return s;
                }
            });
            TorvoroSDKUtils.getInstance().setTransFrequency(SyConfig.transFrequency);
            TorvoroSDKUtils.getInstance().startScan();
            System.out.println("================ TorvoroSDKUtils============== startScan:");
        }
    }

    /**
     * Any broadcast on the request action is answered with the full type 10 snapshot; the incoming
     * intent's extras are ignored.
     */
    public class RequestBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendApplicationReceiver(10);
        }
    }

    /**
     * Runs commands from the app, chosen by the "controlType" extra (default 0). Each case runs on
     * the main thread, and values it does not know are ignored.
     */
    public class ControlBroadcastReceiver extends BroadcastReceiver {
        //根据controlType处理外部控制指令
        @Override
        public void onReceive(Context context, Intent intent) {
            int controlType = intent.getIntExtra("controlType", 0);
            Log.v(TAG, "拿到状态" + controlType);
            switch (controlType) {
                // Starts the SDK only if its BLE service is not already running.
                case 0:
                    if (!IsServiceExistedUtils.isServiceExisted(InformService.this, "com.torvoro.service.BleConnectionService")) {
                        initTorvoRoSDK();
                    }
                    break;
                // A new MAC replaces the current one, is passed to the SDK, rearms the matcher and
                // scan, and closes the old GATT link. The same MAC does this only while
                // disconnected (state 0), so a working connection is not torn down. An empty MAC
                // is ignored.
                case 1://记录发现的ble地址
                    MacBean temp = ToolJson.toBean(intent.getStringExtra("macBean"), MacBean.class);
                    if (!temp.getMac().equals("")) {
                        try {
                            if (!temp.getMac().equals(macBean.getMac())) {
                                macBean = temp;
                                TorvoroSDKUtils.getInstance().setMac(macBean.getMac());
                                setContains();
                                reconnectionNumber++;
                                TorvoroSDKUtils.getInstance().closeGatt();
                            } else {
                                if (state == 0) {
                                    setContains();
                                    reconnectionNumber++;
                                    TorvoroSDKUtils.getInstance().closeGatt();
                                }

                            }
                        } catch (Exception e) {
                            Log.d(TAG, "TorvoroSDKUtils.getInstance().closeGatt(): " + e.toString());
                        }

                    }
                    break;
                // Stores the login data and saves the phone number and token to preferences, then
                // hands the user profile to the SDK. phoneNumber is set first because
                // saveLoginInfo reads it.
                case 2://初始化蓝牙，存储用户信息
                    userBean = (BeanGetUser) intent.getSerializableExtra("userBean");
                    phoneNumber = intent.getStringExtra("phoneNumber");
                    SharePreferenceServiseUtil.putString(InformService.this, "phoneNumber", phoneNumber);
                    token = intent.getStringExtra("token");
                    int serviruindex = intent.getIntExtra("BaseUrl", -1);
                    ApiClient.getInstance().setBase_URl(serviruindex);
                    SharePreferenceServiseUtil.putString(InformService.this, "token", token);
                    saveLoginInfo(userBean);
                    break;
                case 3://上传蓝牙状态

                    // A missing "blestatus" extra gives -1, which makes requestHistoryReport
                    // compute the status itself.
                    int blestatus = intent.getIntExtra("blestatus", -1);

                    requestHistoryReport(blestatus);

                    break;
                case 4:
                    boolean measure = intent.getBooleanExtra("measure", false);
                    TorvoroSDKUtils.getInstance().setMeasure(measure);
                    System.out.println("================ uploadpath==============: measure" + measure);
                    break;

                // setState(0) runs first, so listeners get the disconnected state while the old
                // device is still set; then the link and scan stop, the MAC is replaced with a
                // fresh MacBean and clear() wipes the saved login, so a restart does not
                // reconnect.
                case 5://关闭蓝牙服务
                    setState(0);

                    TorvoroSDKUtils.getInstance().closeGatt();
                    TorvoroSDKUtils.getInstance().stopScan();

                    macBean = new MacBean();
                    isStopService = true;
                    clear();
                    break;
                case 6:
                    TorvoroSDKUtils.getInstance().closeGatt();
                    break;
                // The value is stored even when no thread changes, so later setState calls follow
                // it: 0 starts the loop if none is running, 1 stops the running loop after its
                // current sleep.
                case 7://重连
                    reconnection = intent.getIntExtra("reconnection", 0);
                    Log.v(TAG, "uploadBluetoothThread.reconnection" + reconnection);
                    if (reconnection == 0) {
                        if (threadBluetooth == null) {
                            startBluetooth();
                        }
                    } else if (reconnection == 1) {
                        if (threadBluetooth != null) {
                            drawFlagBluetooth = false;
                        }
                    }
                    break;
                // A cached version is broadcast at once; otherwise one is requested, and the reply
                // comes through the firmVersion callback. That request only goes out while
                // connected.
                case 11:
                    Log.d("getFirmVersion", "firmVersion: " + firmVersion);
                    if (!firmVersion.equals("")) {
                        InformService.this.sendApplicationReceiver(11);
                    } else {
                        int setFirmVersion = intent.getIntExtra("setFirmVersion", 0);
                        getFirmVersion(setFirmVersion);
                    }
                    break;
                // On O and later, creates the DFU library's notification channel and three
                // low-importance channels before starting the update from the given file. Progress
                // comes back through the dfu callbacks as upgrade broadcasts.
                case 12:
                    String upgradePath = intent.getStringExtra("upgrade_path");
                    System.out.println("================ upgradePath============== :" + Uri.fromFile(new File(upgradePath)).getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DfuServiceInitiator.createDfuNotificationChannel(InformService.this);
                        NotificationChannel connectedChannel = new NotificationChannel(CONNECTED_DEVICE_CHANNEL, "11111111111", NotificationManager.IMPORTANCE_LOW);
                        connectedChannel.setDescription("1111111");
                        connectedChannel.setShowBadge(false);
                        connectedChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        NotificationChannel fileSavedChannel = new NotificationChannel(FILE_SAVED_CHANNEL, "11111111111", NotificationManager.IMPORTANCE_LOW);
                        fileSavedChannel.setDescription("11111111111");
                        fileSavedChannel.setShowBadge(false);
                        fileSavedChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        NotificationChannel proximityWarningsChannel = new NotificationChannel(PROXIMITY_WARNINGS_CHANNEL, "11111111111", NotificationManager.IMPORTANCE_LOW);
                        proximityWarningsChannel.setDescription("11111111111");
                        proximityWarningsChannel.setShowBadge(false);
                        proximityWarningsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.createNotificationChannel(connectedChannel);
                        manager.createNotificationChannel(fileSavedChannel);
                        manager.createNotificationChannel(proximityWarningsChannel);
                    }
                    TorvoroSDKUtils.getInstance().upgradeDevice2(new File(upgradePath));
                    break;
                // An empty string skips the update. Otherwise the personal settings replace the
                // shared bean and set the SDK's grade and cache flag, with a transmit flag of 1
                // meaning true.
                case 13:
                    String string_breakpointContinuing = intent.getStringExtra("breakpointContinuing");
                    System.out.println("================ TorvoroSDKUtils============== getStrictFlag:收到" + string_breakpointContinuing);
                    if (!string_breakpointContinuing.equals("")) {
                        BeanPersonalInformation beanPersonalInformation = ToolJson.toBean(string_breakpointContinuing, BeanPersonalInformation.class);
                        BeanPersonalInformation.updateBeanPersonalInformation(beanPersonalInformation);

                        TorvoroSDKUtils.getInstance().setGrade(beanPersonalInformation.getStrictFlag());
                        TorvoroSDKUtils.getInstance().setneedGetDeviceCache(beanPersonalInformation.getTransmitFlag() == 1);
                    }
                    break;
                case 14:
                    // The flag (default true) is saved to preferences before it goes to the SDK.
                    boolean clearOff = intent.getBooleanExtra("clearOff", true);
                    SharePreferenceUtil.putBoolean("clearOff", clearOff);
                    TorvoroSDKUtils.getInstance().clearOff(clearOff);
                    break;
                case 15:
                    int behaviorExtra = intent.getIntExtra("behavior", 0);
                    TorvoroSDKUtils.getInstance().setBehavior(behaviorExtra);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the SDK's user profile from the user bean and the current phoneNumber, turning the
     * sex value into the SDK's form with CompareConstant.transitionSex, and registers it with the
     * SDK.
     */
    public void saveLoginInfo(BeanGetUser data) {
        String name = data.getUserName();
        int weight = data.getWeight();
        int height = data.getHeight();
        String birthday = data.getBirthDate();
        String nickName = data.getNickName();
        System.out.println(data.toString());
        TorvoroUserInfo userInfo = new TorvoroUserInfo(phoneNumber, CompareConstant.getInstance().transitionSex(data.getSex()), weight, height, birthday, nickName, name);
        TorvoroSDKUtils.getInstance().setUserInfo(userInfo);
        Log.d("setUserInfo", "InformService: " + phoneNumber);
    }

    /**
     * Starts the SDK only when both a MAC and a user are known. Setup is asynchronous: on success
     * it registers the user, installs the data callbacks, then sets MAC, behavior, cache flag and
     * grade. The initComplete callback then calls setContains, which starts scanning, so scanning
     * always follows a successful init.
     */
    public void initTorvoRoSDK() {
        Log.i("====dev====", "into init" + macBean.getMac() + " userBean:" + userBean);
        if (macBean.getMac().equals("")) return;
        if (userBean == null) return;
        TorvoroSDKUtils.getInstance().setContext(getApplicationContext(), "YOUR_TORVORO_APP_ID", "YOUR_TORVORO_APP_SECRET", new TorvoroInitCallback() {
            @Override
            public void initResult(boolean b, String s) {
                MLog.v("====dev====>" + "initTorvoRoSDK" + "<" + b + "====>" + s);
                if (b) {
                    saveLoginInfo(userBean);
                    TorvoroSDKUtils.getInstance().init(new TorvoroCallback() {
                        @Override
                        public void getUploadPath(String s) {
                            System.out.println("================ uploadpath==============: " + s);
                            // The device SDK reports a finished recording file, and an upload is
                            // tried at once instead of waiting for the next minute's tick.
                            upDataBean(phoneNumber, token);
                        }

                        @Override
                        public void getStep(int i) {
                            System.out.println("================ step==============: " + i);
                        }

                        @Override
                        public void getCalories(int i) {
                            System.out.println("================ calories==============: " + i);
                        }

                        @Override
                        public void getHr(int i) {
                            // Every heart-rate value is broadcast, even when it has not changed.
                            hr = i;
                            sendApplicationReceiver(3);
                            System.out.println("================ hr==============: " + i);
                        }

                        @Override
                        public void getImpedance(boolean b, int i) {
                            System.out.println("================ Impedance==============: " + b + " i:" + i);
                            // Impedance is broadcast only when it changes.
                            if (isFoll != b) {
                                isFoll = b;
                                sendApplicationReceiver(2);
                            }
                        }

                        @Override
                        public void getRssi(int i) {
                            System.out.println("================ rssi==============: " + i);
                        }

                        @Override
                        public void getAccel(int[] i) {
                        }

                        @Override
                        public void getGronData(int[] ecg1) {

                        }

                        @Override
                        public void getFilterEcg(int[] ecg) {
                            System.out.println("================ filterecg==============: " + ecg.length);
                            InformService.this.ecg = ecg;
                            sendApplicationReceiver(9);
                        }

                        @Override
                        public void getOrigEcgResult(int[] ecgResult) {
                            System.out.println("================ getOrigEcgResult==============: " + ecgResult.length);

                        }

                        @Override
                        public void getVoltage(float voltage) {
                            // Voltage is rounded down to a whole number and broadcast only when
                            // that number changes: 3.2 and then 3.9 both give 3, so the second
                            // reading sends nothing.
                            if (vol != (int) Math.floor(voltage)) {
                                vol = (int) (Math.floor(voltage));
                                sendApplicationReceiver(0);
                            }
                            System.out.println("================ vol==============: " + vol);
                        }

                        @Override
                        public void getBleState(int i) {
                            System.out.println("================ blestate==============: " + i);
                            // All state changes go through setState, which also handles the
                            // reconnection loop and the state broadcast.
                            setState(i);
                        }

                        @Override
                        public void getPos(String s) {

                        }

                        @Override
                        public void getFileValid(String filename, int size, int length) {

                        }

                        @Override
                        public void getPnn50(float v, String s, int length) {
                            pnn50 = s;
                            System.out.println(v + "================ pnn50==============: " + s);
                        }

                        // DFU events go out on the upgrade action with controlType 1 start, 2
                        // progress, 3 error and 4 complete; 5 is used below for the transfer of
                        // stored history.
                        @Override
                        public void dfuStarting() {
                            System.out.println("upgradePath================ dfuStarting==============: ");
                            Intent intent = new Intent();
                            intent.setAction("com.beltaNor.service.upgrade");
                            intent.putExtra("controlType", 1);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void dfuError(String s) {
                            System.out.println("upgradePath================ dfuError==============: " + s);
                            Intent intent = new Intent();
                            intent.setAction("com.beltaNor.service.upgrade");
                            intent.putExtra("controlType", 3);
                            intent.putExtra("error", s);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void dfuProgress(int i) {
                            System.out.println("upgradePath================ dfuProgress==============: " + i);
                            Intent intent = new Intent();
                            intent.setAction("com.beltaNor.service.upgrade");
                            intent.putExtra("controlType", 2);
                            intent.putExtra("progress", i);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void dfuComplete() {
                            System.out.println("upgradePath================ dfuComplete==============: ");
                            Intent intent = new Intent();
                            intent.setAction("com.beltaNor.service.upgrade");
                            intent.putExtra("controlType", 4);
                            sendBroadcast(intent);
                            // The MAC is set again after an upgrade so the SDK reconnects to the
                            // same device.
                            TorvoroSDKUtils.getInstance().setMac(macBean.getMac());
                        }

                        @Override
                        public void firmVersion(String s) {
                            firmVersion = s;
                            Log.d("getFirmVersion", "返回firmVersion: " + firmVersion);
                            // The version is cached before the broadcast because type 11 reads
                            // firmVersion.
                            sendApplicationReceiver(11);
                        }

                        @Override
                        public void localTransProgress(long total, long already) {
                            System.out.println("================upgradePath ==============: " + total + " " + already);
                            Intent intent = new Intent();
                            intent.setAction("com.beltaNor.service.upgrade");
                            intent.putExtra("controlType", 5);
                            intent.putExtra("historySum", total);
                            intent.putExtra("historyAlready", already);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void test(long length, String lostFileTime, int folderCount, String folderName) {
                            // Writes each offline-transfer start to the SD-card log file as well
                            // as to logcat.
                            SDUtils.logToSDCard( DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyy-MM-dd HH:mm:ss")+" 开始传离线：总长度"+length+" lostFileTime:" + lostFileTime + " total:" + folderCount + " data:" + folderName + "\n", SDUtils.TimeLogTest, true);
                            Log.v(SDUtils.TimeLogTest , DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyy-MM-dd HH:mm:ss")+" 开始传离线：总长度"+length+" lostFileTime:" + lostFileTime + " total:" + folderCount + " data:" + folderName);
                        }

                        @Override
                        public void initComplete() {
                            // Called once the SDK has finished setting up; this is where scanning
                            // starts.
                            setContains();
                        }

                        @Override
                        public void openTheRecord(String filename) {
                            Log.d("55555555555", "打开记录器: " + filename);
                            SDUtils.logToSDCard( DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyy-MM-dd HH:mm:ss")+" 打开记录器:" + filename +"\n", SDUtils.TimeLogTest, true);
                            Log.v(SDUtils.TimeLogTest , DateUtil.dateFormat(LocaleUtils.coverToGTM8(new Date()), "yyyy-MM-dd HH:mm:ss")+" 打开记录器:" + filename);
                        }

                        @Override
                        public void getTranquillizationResult(String tranquillizationResult) {
                            // Stored before broadcast type 8 because that type reads
                            // getMinuteReportTime.
                            getMinuteReportTime = tranquillizationResult;
                            sendApplicationReceiver(8);
                        }
                    });

                    TorvoroSDKUtils.getInstance().setMac(macBean.getMac());
                    TorvoroSDKUtils.getInstance().setBehavior(behavior);
                    BeanPersonalInformation beanPersonalInformation = BeanPersonalInformation.getBeanPersonalInformation();
                    // The cache flag and grade come from the stored personal settings, which
                    // onStartCommand or controlType 13 may have set.
                    TorvoroSDKUtils.getInstance().setneedGetDeviceCache(beanPersonalInformation.getTransmitFlag() == 1 ? true : false);

                    TorvoroSDKUtils.getInstance().setGrade(beanPersonalInformation.getStrictFlag());
                    System.out.println("================ TorvoroSDKUtils============== getStrictFlag:" + beanPersonalInformation.getTransmitFlag());

                } else {
                    System.out.println("================ servresult============== fail:");
                }

            }
        });
    }

    /**
     * Wipes the saved token, MAC, user JSON and personal settings so that after a restart neither
     * startCommand nor onStartCommand finds login data to restore. The phone number is written
     * back as it is rather than cleared.
     */
    public void clear() {
        SharePreferenceServiseUtil.putString(InformService.this, "token", "");
        SharePreferenceServiseUtil.putString(InformService.this, "phoneNumber", phoneNumber);
        SharePreferenceServiseUtil.putString(InformService.this, "InformServiceMAC", "");
        SharePreferenceServiseUtil.putString(InformService.this, "InformServiceUserBean", "");
        BeanPersonalInformation.updateBeanPersonalInformation(null);
    }

    /**
     * Logs a finished upload; the zip is deleted by the Upload callback that calls this.
     */
    private void onNext(String filePath, String message) {
        System.out.println("================ uploadpath==============: 成功" + filePath + " data:" + message);
    }

    private void onError(String filePath, String message) {
        System.out.println("================ uploadpath==============: 失败" + filePath + " data:+" + message);
    }

    /**
     * Applies a new BLE state. Leaving state 2 clears voltage and firmware version; entering 2
     * stops the reconnection loop, while other states start it when auto-reconnection is on. A
     * state broadcast is always sent.
     */
    private void setState(int state) {
        if (state != 2) {
            vol = -1;
            firmVersion = "";
        }
        if (this.state != state && state == 2) getFirmVersion(1);
        // Tells the web client about leaving 2, entering 0 or entering 2: for example 2→1 and 3→0
        // are sent, while 1→3 is not.
        if ((this.state == 2 && state != 2) || state == 0 || state == 2) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
                BodyCodeWebServiceClientEvent.getInstance(this).bluetoothStateUpDate(state);
        }
        // The field is updated before startBluetooth so the loop's first check sees the new state.
        this.state = state;
        if (state == 2) {
            drawFlagBluetooth = false;
        } else if (reconnection == 0) {
            startBluetooth();
        }
        sendApplicationReceiver(1);
    }

    /**
     * Sends a GET request on a new thread, adding the map as query parameters. The last character
     * is cut off, which removes the trailing "&", or the lone "?" when the map is empty: {a=1}
     * gives "potName?a=1". HashMap order decides the order of the parameters, and any exception is
     * swallowed.
     */
    private void upDate(final String potName, final Map<String, String> map) {
        new Thread(new Runnable() {
            public void run() {

                StringBuilder sd = new StringBuilder();
                try {
                    String url = potName + "?";
                    for (String key : map.keySet()) {
                        url += key + "=" + map.get(key) + "&";
                    }
                    url = url.substring(0, url.length() - 1);

                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

                    connection.setRequestMethod("GET");
                    Log.v(TAG, url);
                    connection.setConnectTimeout(50000);
                    connection.setReadTimeout(5000);
                    if (macBean == null) return;
                    // The response body is read and logged only on HTTP 200; nothing is stored.
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        // 对输入流对读取
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        String line = null;
                        while ((line = reader.readLine()) != null) { // 循环从流中读取
                            sd.append(line);
                        }
                        Log.v(TAG, sd.toString());

                    }


                } catch (Exception e) {
                }
            }
        }).start();
    }
}
