/*
 * Runs a bound Android service that scans for one BLE device by MAC, connects to it, enables its
 * notifications and turns the incoming frames into ECG, acceleration, step, battery and history
 * data, all reported through a TorvoroCallback. deviceType is chosen from the device name on
 * connect, and it selects the frame layouts, the characteristics used and the setup order.
 * bleState tracks whether the service is idle, connecting, connected or scanning. Live ECG frames
 * are decoded into samples, gaps found from sequence numbers are filled with a marker value, and
 * the samples feed two buffers: a 756-sample display window that is baseline-filtered for heart
 * rate, and a 7500-sample buffer that is written out as upload files together with acceleration
 * and an info record. setCallback and setUserInfo must be called before setMac, which lazily sets
 * up Bluetooth and the timers, and before startScan, because callback and info are used without
 * null checks.
 */
package com.torvoro.service;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.beltaNor.dress.project.tool.upload.SDUtils;
import com.beltaNor.dress.project.tool.upload.ZipFileUtil;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.torvoro.data.GattServicesInfo;
import com.torvoro.data.InfoConfigEntry;
import com.torvoro.data.TorvoroUserInfo;
import com.torvoro.data.ReadHistory2EntryUtils;
import com.torvoro.data.ReadHistory3Entry;
import com.torvoro.data.ReadHistory3EntryUtils;
import com.torvoro.data.SampleGattAttributes;
import com.torvoro.data.ServeUUID;
import com.torvoro.langlangfilter.TorvoroFilter;
import com.torvoro.operation.TorvoroCallback;
import com.torvoro.operation.TorvoroSDKUtils;
import com.torvoro.utils.BluetoothOrderResendUtils;
import com.torvoro.utils.DateUtil;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.HeartRateFilter;
import com.torvoro.utils.Program;
import com.torvoro.utils.StepCountManager;
import com.torvoro.utils.UIUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.zip.CRC32;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class BleConnectionService extends Service {
    /**
     * Returned from onBind; a bound client calls getService on it to reach this service instance
     * directly.
     */
    private BleBinder binder = new BleBinder();

    /**
     * Connection state shared by the scan, connect and disconnect paths: 0 idle or disconnected, 1
     * connecting, 2 connected, 3 scanning. closeDevice, startScan and onConnectionStateChange
     * branch on it.
     */
    public int bleState = 0;

    /**
     * Guards closing and replacing mBluetoothGatt in goToConnect, connectTimeout and the
     * disconnect branch of the GATT callback.
     */
    private Object gattLock = new Object();

    private BluetoothManager manager;

    private BluetoothAdapter adapter;

    private BluetoothGatt mBluetoothGatt;

    /**
     * Queue of characteristics whose notifications still have to be enabled. The head is the one
     * whose descriptor write is in flight, and onDescriptorWrite removes it and starts the next.
     */
    private ArrayList<BluetoothGattCharacteristic> characteristicList = new ArrayList<>();

    /**
     * Sliding window of up to five battery readings, used to smooth the voltage reported to the
     * callback.
     */
    private ArrayList<Float> voltageList = new ArrayList<>();

    /**
     * Last battery value reported, -1 until the first reading; persistData also copies it into the
     * InfoConfig record.
     */
    private int vol = -1;

    /**
     * Skips the gap check for the first ECG frame, because there is no earlier sequence number to
     * compare with.
     */
    public boolean isFirstPoint = true;

    /**
     * Sequence byte of the previous ECG frame, compared with the current one to count lost frames.
     */
    private byte bPreFrame60SequenceNO = -1;

    /**
     * Counts samples pushed to the filter since the last finished heart-rate analysis; calculateHr
     * asks for results only after 250 pushes.
     */
    private int pushTimes = 0;

    private BluetoothGattCharacteristic writeCharacteristic;

    private GattServicesInfo gattServicesInfo;

    BluetoothDevice device;

    /**
     * Counts live ECG frames for the non-type-3 path; every 75th frame triggers a battery read,
     * and the counter then restarts.
     */
    private int mDataCount;

    private BluetoothGattCharacteristic batteryCharacteristic;

    private Timer backGroundTimer;

    public TorvoroCallback callback;

    public UploadWorker mUploadWorker;

    private String path;

    private HeartRateFilter filter = null;

    int mLastStep = 0;

    private int step;

    private int calories;

    private int caloriesG;

    public String deviceVersion;

    int posture = 0;

    private Date lastUploadFileTime;

    private Timer uploadLocalFileTimer;

    int step_state = 0;

    private ArrayList<Integer> hrRangeList = new ArrayList<>();

    private int maxRange = -1;

    private int minRange = -1;

    /**
     * ECG samples waiting to be persisted; checkUpload writes a file once it holds 7500 or more.
     */
    List<Integer> ecgList = new ArrayList<>(20000);

    /**
     * Acceleration readings as int[3] arrays, written next to the ECG data by saveFrame90 and
     * cleared with it.
     */
    List<Object> accelList = new ArrayList<>(1000);

    /**
     * Lock shared by the methods that add to ecgList and by persistData, so a file is never
     * written while samples are being appended.
     */
    private Object lockPersist = new Object();

    float pnn50 = 0;

    /**
     * Serialises the two display-window methods, which both change drawEcgList, drawEcgList252 and
     * lastEcg.
     */
    private Object lockDrawECG = new Object();

    /**
     * Display and filter window holding doubled, scaled samples; a 756-entry window is filtered
     * and then 252 entries are dropped from its front.
     */
    private ArrayList<Double> drawEcgList = new ArrayList<>();

    /**
     * Warm-up buffer used until drawEcgList first reaches 504 entries; see addDataToListOnlyECG.
     */
    private ArrayList<Double> drawEcgList252 = new ArrayList<>();

    private boolean isFirstCheckStep = true;

    private boolean isTodayFirstConnect = false;

    /**
     * Last step count accepted by the rate check in checkStepAndCalories, 0 meaning no reading
     * yet; mLastRecordedStepDate is when it was taken.
     */
    private int mLastRecordedStep = 0;

    private Date mLastRecordedStepDate = new Date();

    int lastCurrentStepCount = 0;

    /**
     * Last raw step count seen, -1 before the first; used to measure how many steps arrived while
     * lying down.
     */
    private int copyOfCurrentStepCount = -1;

    private StepCountManager mStepCountManager;

    /**
     * Last ten distinct raw step counts, averaged to reject sudden spikes.
     */
    private Queue<Integer> historyStepCounts = new LinkedList<>();

    private final static int HISTORY_STEP_COUNT_LENGTH = 10;

    public TorvoroUserInfo info;

    /**
     * True during a started measurement; it turns computation on and makes saveFrame60 write a
     * measurement file, which then clears it.
     */
    private boolean measureFlag = false;

    public Contains contains;

    /**
     * True until setMac first runs initService, so the setup happens only once.
     */
    private boolean isCreate = true;

    private String mac;

    /**
     * Counts startScan calls since the last scan result; after three it falls back to a device
     * that was found earlier.
     */
    private int foundDeviceTimes = 0;

    /**
     * Set by the background timer: true while this app's activity is on top, which allows live
     * computation.
     */
    private boolean canCal = true;

    /**
     * Last real display sample, repeated in place of the 40000 gap marker so that filled gaps draw
     * as a flat line.
     */
    private double lastEcg = 0;

    /**
     * Device family, chosen from the device name on connect: 1 by default, 2, 3 or 11; it picks
     * the frame layouts and the setup paths.
     */
    public int deviceType = 1;

    ReadHistory2EntryUtils readHistory2EntryUtils;

    private Object lock = new Object();

    /**
     * 13-byte firmware chunks read by updateDevice; updating sends them by index.
     */
    private ArrayList<byte[]> list = new ArrayList<>();

    /**
     * Running checksum for the firmware chunks; it is updated by every updating call and never
     * reset in this class.
     */
    CRC32 crc = new CRC32();

    public int frequency = 50;

    private boolean getDeviceCache = false;

    /**
     * Number of automatic rescans still allowed; relieve decrements it and calls startScan while
     * it is non-zero.
     */
    private int reconnectionNumber = 0;

    /**
     * Heart rates collected during a measurement (at most 60), averaged and counted by
     * saveFrame60.
     */
    List<Integer> ecghr = new ArrayList<>();

    ReadHistory3EntryUtils readHistory3EntryUtils;


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts or stops a measurement; starting clears the buffered data.
     */
    public void setMeasure(boolean measureFlag) {
        // Clearing the buffers on start makes the measurement file begin with fresh samples and a
        // fresh heart-rate list.
        this.measureFlag = measureFlag;
        if (measureFlag) {
            ecgList.clear();
            accelList.clear();
            ecghr.clear();
        }
    }

    /**
     * Issues one read of the firmware version characteristic if it is connected and the
     * characteristic exists. The value comes back in onCharacteristicRead, which sets
     * deviceVersion, and that ends the retry loop started in onServicesDiscovered.
     */
    private void getFirmVersionHandler(int handler) {
        if (mBluetoothGatt == null) {
            return;
        }
        GattServicesInfo gsi = getGattServicesInfo(false, null);
        if (gsi == null) {
            return;
        }
        ArrayList list = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic firmVersionCharacteristic = getCharacteristicByUUID(list, ServeUUID.FirmVersionUUID);
        if (firmVersionCharacteristic != null) {
            mBluetoothGatt.readCharacteristic(firmVersionCharacteristic);
            Log.d("getFirmVersion", "TorvoRoSdk获取firmVersion: " + ServeUUID.FirmVersionUUID);
        }
    }

    /**
     * Sets the transfer frequency.
     */
    public void setTransFrequency(int type) {
        frequency = type;
    }

    public void setCallback(TorvoroCallback callback) {
        this.callback = callback;
    }

    /**
     * On the first call this also runs initService, because onCreate does nothing. It then drops
     * any current link, so a new MAC never stays attached to the old device.
     */
    public void setMac(String mac) {
        this.mac = mac;
        if (isCreate) {
            initService();
        }
        closeDevice();
    }

    /**
     * Pushes the user's age, sex, height and weight into the filter singleton. Sex 1 maps to
     * gender 1, sex 0 to gender 2, and anything else to 0. It also creates the step manager for
     * this uid, so it must run before step frames arrive.
     */
    public void setUserInfo(TorvoroUserInfo info) {
        this.info = info;
        int age = this.info.getAge();
        int sex = this.info.getSex();
        DateUtil.set_floor_upper(age, sex);
        // set the gender
        if (sex == 1) {
            TorvoroFilter.getInstance().setGender((char) 1);
        } else if (sex == 0) {
            TorvoroFilter.getInstance().setGender((char) 2);
        } else {
            TorvoroFilter.getInstance().setGender((char) 0);
        }
        TorvoroFilter.getInstance().setAge((short) this.info.getAge());
        TorvoroFilter.getInstance().setHeight((short) this.info.getHeight());
        TorvoroFilter.getInstance().setWeight((short) this.info.getWeight());
        TorvoroFilter.getInstance().setInitXYZ(-7.0F, 1030.0F, -55.0F);
        Log.d("setUserInfo", "setUserInfo: " + this.info.getOpenId());
        mStepCountManager = new StepCountManager(this, this.info.getUid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Sets up Bluetooth, the upload worker and the foreground check timer.
     */
    private void initService() {
        // Cleared first, so setMac never runs this setup again.
        isCreate = false;
        manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        filter = new HeartRateFilter();
        mUploadWorker = new UploadWorker();
        mUploadWorker.start();
        startConnectionCheckTimer();
        backGroundTimer = new Timer();
        // Checks every 6 s, after a 1 s delay, whether the app is in the foreground; this keeps
        // canCal current for getIsCompute.
        backGroundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                isApplicationBroughtToBackground(BleConnectionService.this);
            }
        }, 1000, 6000);
    }

    /**
     * Looks at the top running task. If its top activity belongs to another package, canCal
     * becomes false and the method returns true; with no task info, or with this app on top,
     * canCal becomes true.
     */
    private boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                canCal = false;
                return true;
            }
        }
        canCal = true;
        return false;
    }

    /**
     * Every 30 s, after a first 30 s delay, and only while the network is up, it zips the user's
     * data folder, uploads one pending file and deletes that file once the upload succeeds. Any
     * earlier timer is cancelled first, so only one runs.
     */
    private void startUploadLocalFileTimer() {
        if (uploadLocalFileTimer != null) {
            uploadLocalFileTimer.cancel();
            uploadLocalFileTimer = null;
        }
        uploadLocalFileTimer = new Timer();
        uploadLocalFileTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (HttpUtils.isNetworkConnected(BleConnectionService.this)) {
                    path = ZipFileUtil.getDataPathByUid(info.getOpenId() + "");
                    ZipFileUtil.zipFile(path, true);
                    File f = ZipFileUtil.getNeedUploadFile(path);
                    if (f != null) {
                        if (mUploadWorker.checkAndUpload(f, info.getOpenId() + "")) {
                            ZipFileUtil.deleteFile(f.getAbsolutePath());
                        }
                    }
                }
            }
        }, 30 * 1000, 30 * 1000);
    }

    /**
     * While connecting (state 1) it only resets the state to 0. The connected callback sees that 0
     * and closes the new link itself. In any other state it releases and closes an existing GATT
     * and reports state 0.
     */
    public void closeDevice() {
        if (ota30 != null) {
            ota30.setBleState(0);
        }
        if (bleState == 1) {
            Log.d("00000000000", "延迟解绑: " + bleState);
            bleState = 0;
        } else {
            if (mBluetoothGatt != null) {
                relieve();
                callback.getBleState(0);
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
        }
    }


    public void setContains(Contains contains) {
        this.contains = contains;
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the service. Message 15641 comes from a checksummed 'P' frame in onCharacteristicChanged and
     * makes the service write the user tag frame.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 15641) {
                sendFrameToRkDevice(3);
            }
        }
    };

    /**
     * Does nothing while connected or already scanning. Every call counts one attempt, and
     * onLeScan resets the count. On the third call with no scan results in between, a device found
     * earlier is connected directly; otherwise a new LE scan starts and the state becomes 3.
     */
    public void startScan() {
        if (bleState != 2 && bleState != 3) {
            foundDeviceTimes++;
            if (foundDeviceTimes >= 3) {
                if (device != null) {
                    handler.removeCallbacks(stopScanRunnable);
                    goToConnect(device);
                    stopScan();
                    foundDeviceTimes = 0;
                } else {
                    adapter.startLeScan(scanCallback);
                    bleState = 3;
                    callback.getBleState(bleState);
                }
            } else {
                adapter.startLeScan(scanCallback);
                bleState = 3;
                callback.getBleState(bleState);
            }
        }
    }

    /**
     * The delayed reset runs only if scanning was still the state when the scan stopped. In the
     * found-device paths goToConnect has already set bleState to 1, so after a successful match no
     * reset is scheduled. Exceptions, such as a null adapter, are swallowed.
     */
    public void stopScan() {
        try {
            adapter.stopLeScan(scanCallback);
            if (bleState == 3) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relieve();
                        callback.getBleState(bleState);
                    }
                }, 3 * 1000);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Each result resets the attempt counter. A device is used only when the injected Contains
     * matcher accepts it for the stored MAC; that device is remembered for later fallback
     * connects, and then connecting starts and scanning stops.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
            System.out.println("TorvoRoSdk:device : " + device.getAddress() + "   " + mac);
            foundDeviceTimes = 0;
            if (contains != null && contains.contains(device, mac)) {
                handler.removeCallbacks(stopScanRunnable);
                BleConnectionService.this.device = device;
                goToConnect(device);
                stopScan();
            }
        }
    };

    Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /**
     * Ignored while a connect is already pending. An older GATT is closed first, so only one
     * client object exists. autoConnect is false, so the attempt is direct, and an 8 s timeout
     * closes it and scans again unless onConnectionStateChange removes that timeout first.
     */
    private void goToConnect(BluetoothDevice device) {
        if (bleState != 1) {
            bleState = 1;
            callback.getBleState(bleState);
            synchronized (gattLock) {
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                }
                mBluetoothGatt = device.connectGatt(BleConnectionService.this, false, mGattCallback);
                handler.postDelayed(connectTimeoutRunnable, 8 * 1000);
            }
        }
    }

    Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            connectTimeout();
        }
    };

    /**
     * Runs on the handler 8 s after goToConnect if no connection state arrived; the GATT is closed
     * and startScan runs. If bleState is still 1, startScan sees neither 2 nor 3 and begins a new
     * scan.
     */
    private void connectTimeout() {
        synchronized (gattLock) {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            startScan();
        }
    }

    int countLostFrame = 0;

    /**
     * Frames waiting for the consumer thread in startRealTime; a one-byte array tells that thread
     * to stop.
     */
    BlockingQueue<byte[]> realTimebytes = new LinkedBlockingDeque<>();

    Thread threadAnimation;

    /**
     * 实时计算线程
     */
    public void startRealTime() {
        // Starts a single consumer thread only when none exists; later calls just log. The thread
        // decodes queued frames in the same way as realTimeEcg, but it uses the filter singleton's
        // loss count and addDataToListOnlyECG3, which filters on this thread. On exit it clears
        // threadAnimation, so a later call can start a fresh thread.
        if (threadAnimation == null) {
            System.out.println("88888888888:    线程优先级 重启线程:" + realTimebytes.size());
            threadAnimation = new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        byte[] bytes = new byte[0];
                        try {
                            System.out.println("88888888888:    任务等待:" + realTimebytes.size());
                            // take blocks until a frame arrives. An InterruptedException is logged
                            // and the loop keeps going.
                            bytes = realTimebytes.take();
                            if (bytes.length == 1) {
                                break;
                            }

                            if (deviceType == 3) {
                                if (isIncompleteLpFrame(bytes)) {
                                    continue;
                                }
                                Date nowTimes = new Date();
                                countLostFrame = 0;
                                checkUpload(nowTimes);
                                // 计算阻抗
                                boolean l = Program.isValidEcgLapatch(bytes);
                                callback.getImpedance(!l, 0);

                                byte bNo = getSeqNoLp(bytes);

                                if (isFirstPoint) {
                                    isFirstPoint = false;
                                } else {
                                    /* lost count */
                                    int curSq = Program.convertByteToUnsignedInt(bNo);
                                    int preSq = Program.convertByteToUnsignedInt(bPreFrame60SequenceNO);
                                    long time = nowTimes.getTime() - preFixLostEcgDate.getTime();
                                    int lost = TorvoroFilter.getInstance().getLostCount(curSq, preSq, time, deviceType);
                                    System.out.println("lost count 结果: " + lost + "   pre:" + preSq + "  curr:" + curSq + "   time:" + time + "  type:" + deviceType);
                                    // For type 3 the filter's loss count is divided by 4 before
                                    // filling; for example 144 becomes 36 filler samples.
                                    sumLose += lost / 4;
                                    if (lost > 0) {
                                        if (deviceType == 3) {
                                            lost = lost / 4;
                                        }
                                        int[] ec = new int[lost];
                                        for (int i = 0; i < lost; i++) {
                                            ec[i] = 40000;
                                        }
                                        disposeEcgDate(ec, lost, nowTimes);
                                    }
                                }

                                int[] ecgDate = new int[36];

                                if (bytes[0] == (byte) 0x83 || bytes[0] == (byte) 0x93 || bytes[0] == (byte) 0xa3) {
                                    for (int j = 0; j < ecgDate.length; j++) {
                                        ecgDate[j] = 50000;
                                    }
                                } else {
                                    List<Integer> decList = new ArrayList<>();
                                    for (int i = 0; i < 18; i++) {
                                        // Same 24-bit unpacking as in realTimeEcg: each 3-byte
                                        // group yields two 12-bit samples, 36 per frame.
                                        int data24 = (bytes[i * 3 + 2] & 0xff) << 16 | (bytes[i * 3 + 3] & 0xff) << 8 | (bytes[i * 3 + 4] & 0xff);
                                        decList.add(data24);
                                    }

                                    for (int i = 0; i < decList.size(); i++) {
                                        int dec = decList.get(i);
                                        int dec1 = (dec >> 8) & 0xfff0;
                                        int dec2 = dec << 4 & 0xfff0;
                                        ecgDate[i * 2] = Program.fan(dec1) << 2;
                                        ecgDate[i * 2 + 1] = Program.fan(dec2) << 2;
                                    }
                                }
                                addDataToListOnlyECG3(ecgDate, nowTimes);

                                if (getIsCompute()) {
                                    callback.getOrigEcgResult(ecgDate);
                                }

                                addDataToList(ecgList, ecgDate);
                                preFixLostEcgDate = nowTimes;

                                // 存储上一帧流水
                                bPreFrame60SequenceNO = bNo;

                            } else {
                                Date nowTimes = new Date();
                                countLostFrame = 0;
                                checkUpload(nowTimes);
                                // 计算阻抗
                                if (getIsCompute() && (deviceType == 1 || deviceType == 2 || deviceType == 11)) {
                                    boolean l1 = Program.isValidEcgMI(bytes);
                                    callback.getImpedance(!l1, 0);
                                }

                                int[] ecgData = Program.getECGValuesMI(bytes);
                                countLostFrame = 0;
                                byte bNo = getSeqNoMI(bytes);

                                if (isFirstPoint) {
                                    isFirstPoint = false;
                                } else {
                                    /* lost count */
                                    int curSq = Program.convertByteToUnsignedInt(bNo);
                                    int preSq = Program.convertByteToUnsignedInt(bPreFrame60SequenceNO);

                                    long time = nowTimes.getTime() - preFixLostEcgDate.getTime();

                                    int lost = TorvoroFilter.getInstance().getLostCount(curSq, preSq, time, deviceType);
                                    System.out.println("lost count : " + lost + "   pre:" + preSq + "  curr:" + curSq + "   time:" + time + "  type:" + deviceType);
                                    sumLose += lost / 4;
                                    if (lost > 0) {
                                        if (deviceType == 3) {
                                            lost = lost / 4;
                                        }
                                        int[] ec = new int[lost];
                                        for (int i = 0; i < lost; i++) {
                                            ec[i] = 40000;
                                        }
                                        System.out.println("================ length==============: sq:" + curSq + " bPreFrame60SequenceNO:" + preSq + "length" + ec.length);
                                        disposeEcgDate(ec, lost, nowTimes);
                                    }
                                }
                                System.out.println("================ length2==============: " + ecgData.length);
                                if (getIsCompute()) {
                                    callback.getOrigEcgResult(ecgData);
                                }
                                addDataToListOnlyECG3(ecgData, nowTimes);
                                addDataToList(ecgList, ecgData);

                                preFixLostEcgDate = nowTimes;

                                // 存储上一帧流水
                                bPreFrame60SequenceNO = bNo;

                                mDataCount++;
                                // A battery read is requested once every 75 frames; type 3 never
                                // has batteryCharacteristic read here.
                                if (mDataCount >= 75) {
                                    if (batteryCharacteristic != null && deviceType != 3) {
                                        mBluetoothGatt.readCharacteristic(batteryCharacteristic);
                                    }
                                    mDataCount = 0;
                                }

                            }

                        } catch (InterruptedException e) {
                            StringBuilder sb = new StringBuilder();
                            for (byte b4 : bytes) {
                                sb.append(String.format("%02X", b4) + " ");
                            }
                            System.out.println("88888888888：" + sb.toString());
                            System.out.println("88888888888:    拿到任务1:" + e.toString());
                            e.printStackTrace();
                        }
                        System.out.println("88888888888:    任务执行完毕:" + realTimebytes.size());
                    }
                    System.out.println("88888888888:    任务关闭:" + realTimebytes.size());
                    threadAnimation = null;
                }

            });
            threadAnimation.setPriority(Thread.MAX_PRIORITY);
            threadAnimation.start();
        } else {
            System.out.println("88888888888:    线程优先级 重启线程:" + realTimebytes.size() + " :" + threadAnimation.isAlive());
        }
    }

    /**
     * Decodes one live ECG notification on the GATT callback thread, fills any frames lost since
     * the previous one with 40000 markers, and feeds the samples to the display window, the
     * raw-ECG callback and the persistence buffer. The sequence byte and the timestamp are stored
     * last, because the next frame's gap check depends on them.
     */
    private void realTimeEcg(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // One-byte arrays are the consumer thread's stop marker and carry no data.
        if (bytes.length == 1) {
            return;
        }
        if (deviceType == 3) {
            // Type 3 frames are dropped before any state changes when they are too short for the
            // 18 sample groups.
            if (isIncompleteLpFrame(bytes)) {
                return;
            }
            Date nowTimes = new Date();
            countLostFrame = 0;
            checkUpload(nowTimes);
            // 计算阻抗
            boolean l = Program.isValidEcgLapatch(bytes);
            // isValidEcgLapatch reports a valid signal, so the inverted value is passed as the
            // impedance (lead-off) flag.
            callback.getImpedance(!l, 0);

            byte bNo = getSeqNoLp(bytes);

            if (isFirstPoint) {
                isFirstPoint = false;
            } else {
                /* lost count */
                int curSq = Program.convertByteToUnsignedInt(bNo);
                int preSq = Program.convertByteToUnsignedInt(bPreFrame60SequenceNO);
                long time = nowTimes.getTime() - preFixLostEcgDate.getTime();
                // Uses the local wrap-aware getLostCount, which already returns a sample count
                // (frames × 36).
                int lost = getLostCount(curSq, preSq, time, deviceType);
                System.out.println("lost count 结果: " + lost + "   pre:" + preSq + "  curr:" + curSq + "   time:" + time + "  type:" + deviceType);
                sumLose += lost / 4;
                // Each filler value 40000 is treated downstream as a gap: the display repeats the
                // last real sample, and saveFrame60 does not count it as real data.
                if (lost > 0) {
                    int[] ec = new int[lost];
                    for (int i = 0; i < lost; i++) {
                        ec[i] = 40000;
                    }
                    disposeEcgDate(ec, lost, nowTimes);
                } else if (lost < 0) {
                    return;
                }
                // sequence number wrapped around
                if (preSq > curSq) {
                    index++;
                }
            }
            int[] ecgDate = new int[36];

            // Frames with these headers carry no samples, so 36 copies of 50000 are used instead;
            // the other lengths are not checked on this path.
            if (bytes[0] == (byte) 0x83 || bytes[0] == (byte) 0x93 || bytes[0] == (byte) 0xa3) {
                for (int j = 0; j < ecgDate.length; j++) {
                    ecgDate[j] = 50000;
                }
            } else {
                List<Integer> decList = new ArrayList<>();
                // Each 3-byte group holds two 12-bit samples, each placed in the top 12 bits of a
                // 16-bit value before Program.fan. For example, bytes 12 34 56 give 0x123456, so
                // dec1 = 0x1230 and dec2 = 0x4560.
                for (int i = 0; i < 18; i++) {
                    int data24 = (bytes[i * 3 + 2] & 0xff) << 16 | (bytes[i * 3 + 3] & 0xff) << 8 | (bytes[i * 3 + 4] & 0xff);
                    decList.add(data24);
                }

                for (int i = 0; i < decList.size(); i++) {
                    int dec = decList.get(i);
                    int dec1 = (dec >> 8) & 0xfff0;
                    int dec2 = dec << 4 & 0xfff0;
                    ecgDate[i * 2] = Program.fan(dec1) << 2;
                    ecgDate[i * 2 + 1] = Program.fan(dec2) << 2;
                }
            }
            addDataToListOnlyECG(ecgDate, nowTimes);
            if (getIsCompute()) {
                callback.getOrigEcgResult(ecgDate);
            }
            addDataToList(ecgList, ecgDate);
            preFixLostEcgDate = nowTimes;

            // 存储上一帧流水
            bPreFrame60SequenceNO = bNo;
        } else {
            // Families 1, 2 and 11 and any other non-3 type use the layout read by
            // Program.getECGValuesMI; the impedance check runs only for 1, 2 and 11 while
            // computing.
            Date nowTimes = new Date();
            countLostFrame = 0;
            checkUpload(nowTimes);
            // 计算阻抗
            if (getIsCompute() && (deviceType == 1 || deviceType == 2 || deviceType == 11)) {
                boolean l1 = Program.isValidEcgMI(bytes);
                callback.getImpedance(!l1, 0);
            }

            int[] ecgData = Program.getECGValuesMI(bytes);
            countLostFrame = 0;
            // The sequence byte sits at offset 7 for families 1, 2 and 11 and at offset 4
            // otherwise.
            byte bNo = getSeqNoMI(bytes);

            if (isFirstPoint) {
                isFirstPoint = false;
            } else {
                /* lost count */
                int curSq = Program.convertByteToUnsignedInt(bNo);
                int preSq = Program.convertByteToUnsignedInt(bPreFrame60SequenceNO);

                long time = nowTimes.getTime() - preFixLostEcgDate.getTime();

                int lost = TorvoroFilter.getInstance().getLostCount(curSq, preSq, time, deviceType);
                System.out.println("lost count : " + lost + "   pre:" + preSq + "  curr:" + curSq + "   time:" + time + "  type:" + deviceType);
                sumLose += lost / 4;
                if (lost > 0) {
                    if (deviceType == 3) {
                        lost = lost / 4;
                    }
                    int[] ec = new int[lost];
                    for (int i = 0; i < lost; i++) {
                        ec[i] = 40000;
                    }
                    System.out.println("================ length==============: sq:" + curSq + " bPreFrame60SequenceNO:" + preSq + "length" + ec.length);
                    disposeEcgDate(ec, lost, nowTimes);
                }
            }
            System.out.println("================ length2==============: " + ecgData.length);
            addDataToList(ecgList, ecgData);
            if (getIsCompute()) {
                callback.getOrigEcgResult(ecgData);
            }
            addDataToListOnlyECG(ecgData, nowTimes);
            preFixLostEcgDate = nowTimes;

            // 存储上一帧流水
            bPreFrame60SequenceNO = bNo;

            mDataCount++;
            // After 75 frames the battery characteristic is read, if one was found, and the
            // counter restarts.
            if (mDataCount >= 75) {
                if (batteryCharacteristic != null && deviceType != 3) {
                    mBluetoothGatt.readCharacteristic(batteryCharacteristic);
                }
                mDataCount = 0;
            }

        }
        long endTime = System.currentTimeMillis();
        System.out.println("88888888888:    lost count时间:" + (endTime - startTime));
    }

    /**
     * Returns how many samples were lost between two frames, at 36 per frame. For type 3 the raw
     * 8-bit difference is moved by ±256 until it is within 128 of the frame count the elapsed time
     * suggests (one frame per 288 ms). Example: previous 250, current 3, 2592 ms elapsed gives an
     * expected count of 9 and a raw count of -248; adding 256 gives 8, so 288 samples are filled.
     */
    private int getLostCount(int curSq, int preSq, long time, int deviceType) {
        int cur = curSq - preSq - 1;
        if (deviceType == 3) {
            int cy = (int) (time / 288);
            while (true) {
                int tem = Math.abs(cur - cy);
                if (tem > 128) {
                    if (cur - 256 > cy) {
                        cur -= 256;
                        break;
                    }
                    cur += 256;
                } else {
                    break;
                }
            }
        }
        cur = cur * 36;
        return cur;
    }

    /**
     * sum counts ECG notifications received; sumLose adds up loss counts divided by 4; index
     * counts sequence-number wraps for the logged absolute frame number.
     */
    int sum = 0;

    int sumLose = 0;

    int index = 0;

    long restartTime = 0;

    private byte getSeqNoMI(byte[] pData) {
        byte result;
        if (deviceType == 1 || deviceType == 2 || deviceType == 11) {
            result = pData[7];
        } else {
            result = pData[4];
        }
        return result;
    }

    /**
     * Logs the frame and writes it to the history characteristic. It returns false when the
     * characteristic list is not built yet or has no such characteristic; otherwise it returns
     * true even if the write itself is refused.
     */
    private boolean displayGattServices39(ArrayList<ArrayList<BluetoothGattCharacteristic>> list, byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        System.out.println("777777777777777displayGattServices39：" + sb.toString());

        if (list == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = getCharacteristicByUUID(list, ServeUUID.HistoryUUID);
        if (characteristic != null) {
            writeFrame(characteristic, bytes);
            return true;
        }
        return false;
    }

    /**
     * 读取历史文件指令
     */
    private void readHistoryFile(String fileName, int startPacketNumber, int endPacketNumber) {
        // Builds the 20-byte history read frame: 07 07, subcommand 1, the file name as single
        // bytes from offset 3 (room for 11 characters), then the start and end packet numbers as
        // 24-bit big-endian values at 14–16 and 17–19. Example: start 70000 is written as 01 11
        // 70.
        byte[] bytes = new byte[20];
        bytes[0] = 0x07;
        bytes[1] = 0x07;
        bytes[2] = 0x01;
        char[] charArray = fileName.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            bytes[i + 3] = (byte) charArray[i];
        }
        bytes[14] = (byte) (startPacketNumber >> 16 & 0xff);
        bytes[15] = (byte) (startPacketNumber >> 8 & 0xff);
        bytes[16] = (byte) (startPacketNumber & 0xff);
        bytes[17] = (byte) (endPacketNumber >> 16 & 0xff);
        bytes[18] = (byte) (endPacketNumber >> 8 & 0xff);
        bytes[19] = (byte) (endPacketNumber & 0xff);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        System.out.println("777777777777777续传命令：" + sb.toString());
        displayGattServices39(hierarchicalGattCharList, bytes);
    }

    /**
     * 补传
     */
    private void openHistoryFileAisle(String fileName, int startPacketNumber, int endPacketNumber) {
        // Same layout as readHistoryFile, but with subcommand 2.
        byte[] bytes = new byte[20];
        bytes[0] = 0x07;
        bytes[1] = 0x07;
        bytes[2] = 0x02;
        char[] charArray = fileName.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            bytes[i + 3] = (byte) charArray[i];
        }

        bytes[14] = (byte) (startPacketNumber >> 16 & 0xff);
        bytes[15] = (byte) (startPacketNumber >> 8 & 0xff);
        bytes[16] = (byte) (startPacketNumber & 0xff);
        bytes[17] = (byte) (endPacketNumber >> 16 & 0xff);
        bytes[18] = (byte) (endPacketNumber >> 8 & 0xff);
        bytes[19] = (byte) (endPacketNumber & 0xff);

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        System.out.println("777777777777777补传命令：" + sb.toString());
        displayGattServices39(hierarchicalGattCharList, bytes);

    }

    //补传
    private void replenishHistoryFile(List<Integer> sumPakNumList) {
        // Requests missing packets in a 238-byte frame. Up to 78 packet numbers are written as 3
        // big-endian bytes each from offset 2 (78 × 3 = 234, ending at offset 235), the unused
        // part up to 235 is filled with 0xFF, offset 236 holds the count and 237 the trailer.
        // Lists longer than 78 send only their first 78 entries; an empty list sends nothing.
        if (sumPakNumList.size() == 0) {
            return;
        }
        byte[] bytes = new byte[238];
        bytes[0] = (byte) 0x89;
        bytes[1] = (byte) 0x89;
        bytes[2] = 0x01;

        int count = sumPakNumList.size();
        List<Integer> pakNumLists = new ArrayList<>();
        if (count > 78) {
            for (int i = 0; i < 78; i++) {
                pakNumLists.add(sumPakNumList.get(i));
            }
            sumPakNumList = pakNumLists;
            count = 78;
        }

        for (int i = 0; i < sumPakNumList.size(); i++) {
            int num = sumPakNumList.get(i);
            bytes[i * 3 + 2] = (byte) (num >> 16 & 0xff);
            bytes[i * 3 + 3] = (byte) (num >> 8 & 0xff);
            bytes[i * 3 + 4] = (byte) (num & 0xff);
        }
        int tintNum = 234 - sumPakNumList.size() * 3;
        for (int i = 0; i < tintNum; i++) {
            bytes[sumPakNumList.size() * 3 + 2 + i] = (byte) 0xff;
        }

        bytes[236] = (byte) count;
        bytes[237] = (byte) 0x89;

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        System.out.println("777777777777777补传命令：" + sb.toString());
        displayGattServices39(hierarchicalGattCharList, bytes);

    }

    /**
     * 关闭离线通道
     */
    private void closeHistoryFile() {
        // Sends ten 07 08 pairs to close the offline channel and asks for the low-power connection
        // priority on API 21 and newer. The type-3 history reader is then stopped and dropped, so
        // the next history listing creates a new one.
        byte[] bytes = new byte[20];
        for (int i = 0; i < 10; i++) {
            bytes[i * 2] = (byte) 0x07;
            bytes[i * 2 + 1] = (byte) 0x08;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        System.out.println("777777777777777关闭离线通道：" + sb.toString());
        displayGattServices39(hierarchicalGattCharList, bytes);
        boolean s = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s = mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
        }
        System.out.println("777777777777777:协商CONNECTION_PRIORITY_LOW_POWER： 结果" + s);
        if (readHistory3EntryUtils != null) {
            readHistory3EntryUtils.stop();
            readHistory3EntryUtils = null;
        }
    }

    /**
     * Passes gap-filler samples to the raw callback, the display window and ecgList; ecgList may
     * trigger a file write while they are added.
     */
    private void disposeEcgDate(int[] ecDate, int lost, Date date) {
        if (getIsCompute()) {
            callback.getOrigEcgResult(ecDate);
        }
        addDataToListOnlyECG(ecDate, date);
        addDataToECGList(ecDate);
    }

    /**
     * readHistoryNumber counts history-list reads issued, from 0 to 9; historyListData collects
     * their payloads.
     */
    private boolean isFirst = true;
    public int readHistoryNumber = 0;
    private byte[] historyListData = new byte[0];

    /**
     * Time of the last OTA start or unaccepted OTA reply. It gates the 6 s OTA-resume window and
     * the 2 s spacing of success and failure reports.
     */
    long lastOtaReplyTime = 0;

    /**
     * Appends data2 without its first 8 bytes to data1, so the header of each history chunk is
     * dropped. Example: 0 bytes plus a 236-byte chunk gives 228 bytes. data2 must be at least 8
     * bytes long, or the new array size is negative.
     */
    public byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length - 8];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        for (int i = 0; i < data2.length - 8; i++) {
            data3[data1.length + i] = data2[i + 8];
        }
        return data3;
    }

    /**
     * 历史记录结果
     */
    private void resultHistoryList(byte[] bytes) {
        // Collects the nine chunks of the device's file list. A short chunk, or one whose number
        // (bytes 6–7) is not the read just issued minus one, restarts the whole listing through
        // readHistory. After the ninth chunk, 61 entries of 32 bytes starting at offset 96 (2048
        // bytes needed) are turned into files and passed to ReadHistory3EntryUtils. Earlier chunks
        // just trigger the next read.
        if (bytes.length < 8) {
            readHistory();
            return;
        }
        historyListData = addBytes(historyListData, bytes);
        short num = Program.resistanceByte(bytes[6], bytes[7]);

        if (num != readHistoryNumber - 1) {
            readHistory();
            return;
        }

        if (readHistoryNumber == 9) {
            if (historyListData.length < 96 + 61 * 32) {
                readHistory();
                return;
            }
            ReadHistory3Entry mReadHistory = new ReadHistory3Entry();
            mReadHistory.setDeviceMac(device.getAddress());
            List<ReadHistory3Entry.HistoryFile> mHistoryFiles = new ArrayList<>();
            if (readHistory3EntryUtils == null) {
                readHistory3EntryUtils = new ReadHistory3EntryUtils(BleConnectionService.this, info, mUploadWorker, deviceType);
            }
            for (int i = 0; i < 61; i++) {
                // Bytes 0–10 of an entry are the file name, one character per byte.
                String fileName =
                        String.format("%c", historyListData[96 + i * 32]) +
                                String.format("%c", historyListData[96 + i * 32 + 1]) +
                                String.format("%c", historyListData[96 + i * 32 + 2]) +
                                String.format("%c", historyListData[96 + i * 32 + 3]) +
                                String.format("%c", historyListData[96 + i * 32 + 4]) +
                                String.format("%c", historyListData[96 + i * 32 + 5]) +
                                String.format("%c", historyListData[96 + i * 32 + 6]) +
                                String.format("%c", historyListData[96 + i * 32 + 7]) +
                                String.format("%c", historyListData[96 + i * 32 + 8]) +
                                String.format("%c", historyListData[96 + i * 32 + 9]) +
                                String.format("%c", historyListData[96 + i * 32 + 10]);
                // The entry's date and time are 16-bit values taken from bytes 24–25 and 22–23,
                // and the length is a 32-bit value from bytes 28–31.
                int date = Program.resistanceUnsignedByte(historyListData[96 + i * 32 + 25], historyListData[96 + i * 32 + 24]);
                int time = Program.resistanceUnsignedByte(historyListData[96 + i * 32 + 23], historyListData[96 + i * 32 + 22]);
                int fileMaxlen = Program.resistanceUnsignedByte(historyListData[96 + i * 32 + 31], historyListData[96 + i * 32 + 30], historyListData[96 + i * 32 + 29], historyListData[96 + i * 32 + 28]);

                System.out.println("77777777：" + fileName + " hourLenght:" + time + " dataLenght:" + fileMaxlen + " getFileMaxlens:" + readHistory3EntryUtils.getFileMaxlens(fileMaxlen));

                // The date packs years since 1980 above bit 9, the month in bits 5–8 and the day
                // in bits 0–4. The time packs the hour above bit 11, the minute in bits 5–10 and
                // seconds/2 in bits 0–4; for example time 20967 gives 10:15:14.
                int year = 1980;
                year += (date / 512);
                int month = (date - (date / 512) * 512) / 32;
                int day = date - (date / 512) * 512 - month * 32;
                int hour = time / 2048;
                int minute = (time - (time / 2048) * 2048) / 32;
                int second = (time - (time / 2048) * 2048 - minute * 32) * 2;
                ReadHistory3Entry.HistoryFile mHistoryFile = new ReadHistory3Entry.HistoryFile();
                mHistoryFile.setFileName(fileName);
                mHistoryFile.setFileMaxlens(readHistory3EntryUtils.getFileMaxlens(fileMaxlen));
                Calendar instance = Calendar.getInstance();
                instance.set(year, month - 1, day, hour, minute, second);
                mHistoryFile.setFileTime(Program.timeZonecoverToGTM8(instance.getTime()));
                mHistoryFiles.add(mHistoryFile);
                System.out.println("TorvoRoSdk最终结果：年：" + year + " 月：" + month + " 日：" + day + " 时：" + hour + " 分：" + minute + " 秒：" + second);

            }
            mReadHistory.setHistoryFiles(mHistoryFiles);
            ReadHistory3Entry readHistory = readHistory3EntryUtils.getReadHistory();
            // Merges the new list with the previously stored one and stores the result, so the
            // utility can work out what still has to be read.
            mReadHistory.setHistoryFiles(readHistory3EntryUtils.getReadList(readHistory, mReadHistory));
            readHistory3EntryUtils.setReadHistory(mReadHistory);

            // The utility drives the transfer through these hooks; isCloseFile reports true while
            // the link is connected.
            readHistory3EntryUtils.startReadHistory(mReadHistory, new ReadHistory3EntryUtils.ReadHistory() {
                @Override
                public void readHistoryFile(String fileName, int startPackageNumber, int endPackageNumBer) {
                    BleConnectionService.this.readHistoryFile(fileName, startPackageNumber, endPackageNumBer);
                }

                @Override
                public void openHistoryFileAisle(String fileName, int startPackageNumber, int endPackageNumBer) {
                    BleConnectionService.this.openHistoryFileAisle(fileName, startPackageNumber, endPackageNumBer);
                }

                @Override
                public void replenishHistoryFile(List<Integer> sumPakNumList) {
                    BleConnectionService.this.replenishHistoryFile(sumPakNumList);
                }

                @Override
                public void closeHistoryFile() {
                    Log.d("777777777777777", "关闭离线通道: ");
                    BleConnectionService.this.closeHistoryFile();
                }


                @Override
                public void localTransProgress(int totalLength, int lessLength) {
                    BleConnectionService.this.localTransProgress(totalLength, lessLength);
                }

                @Override
                public boolean isCloseFile() {
                    return bleState == 2;
                }
            });
            return;
        }
        readHistoryList();
    }

    /**
     * Single GATT callback for every connection; it receives callbacks on a Bluetooth binder
     * thread, not on the handler's looper.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Type 3 asks for an MTU of 241, which leaves 238 payload bytes after the 3-byte ATT
        // header, the size of the history frames. For every family the firmware version is then
        // read again until it arrives (resend limit 10), and only after that does GattServices
        // enable notifications, provided discovery succeeded.
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            super.onServicesDiscovered(gatt, status);
            if (deviceType == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean s = gatt.requestMtu(241);
                    System.out.println("TorvoRoSdk:协商mtu：241 结果" + s);
                    long loseTime = System.currentTimeMillis();

                    // upgradeDevice2 sets isOta and lastOtaReplyTime just before reconnecting. A discovery
                    // within 6 s of that continues the OTA after 2 s instead of running the normal
                    // setup. isOta is cleared first, so any later discovery takes the normal path.
                    if (isOta && loseTime - lastOtaReplyTime < 6000) {
                        isOta = false;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    upgradeDevice3(otaFile);
                                }
                            }
                        }, 2000);
                    } else {
                        s = gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                        System.out.println("TorvoRoSdk:协商CONNECTION_PRIORITY_LOW_POWER： 结果" + s);
                        BluetoothOrderResendUtils bluetoothOrderResendUtils = new BluetoothOrderResendUtils();
                        bluetoothOrderResendUtils.setMaxInda(10);
                        bluetoothOrderResendUtils.orderResendThread(new BluetoothOrderResendUtils.OrderResend() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void send() {
                                getFirmVersionHandler(1);
                            }

                            @Override
                            public boolean isSend() {
                                if (deviceVersion != null) {
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public void finish(boolean ss) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    GattServices();
                                }
                            }
                        });
                    }
                }
            } else {
                // Non-type-3 devices skip the MTU and priority requests but use the same
                // version-first ordering.
                BluetoothOrderResendUtils bluetoothOrderResendUtils = new BluetoothOrderResendUtils();
                bluetoothOrderResendUtils.setMaxInda(10);
                bluetoothOrderResendUtils.orderResendThread(new BluetoothOrderResendUtils.OrderResend() {

                    @Override
                    public void start() {
                    }

                    @Override
                    public void send() {
                        getFirmVersionHandler(1);
                    }

                    @Override
                    public boolean isSend() {
                        if (deviceVersion != null) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void finish(boolean ss) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            GattServices();
                        }
                    }

                });
            }

        }

        // Every state change cancels the connect timeout. On connect the per-link lists and flags
        // are reset, the family is chosen from the device name and service discovery runs after
        // 500 ms. On disconnect relieve runs, which may rescan, and the GATT is closed. The
        // resulting state is always reported at the end.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            System.out.println("TorvoRoSdk:连接状态：" + newState);
            handler.removeCallbacks(connectTimeoutRunnable);
            // A bleState of 0 here means closeDevice ran during the connect attempt, so the new link
            // is closed at once.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isFirst = true;
                characteristicList.clear();
                voltageList.clear();
                Log.d("00000000000", "已连接: " + bleState);
                if (bleState == 0) {
                    closeDevice();
                    return;
                } else {
                    // A link that survives the check becomes state 2 at once, before service
                    // discovery.
                    TorvoroSDKUtils.getInstance().setDeviceSn(gatt.getDevice().getName());
                    bleState = 2;
                    if (gatt.getDevice().getName().contains("FT-ECG")) {
                        deviceType = 3;
                    } else if (gatt.getDevice().getName().contains("YY")) {
                        deviceType = 2;
                        // The history helper is created once per service and reused across
                        // reconnects for families 2 and 11.
                        if (readHistory2EntryUtils == null) {
                            readHistory2EntryUtils = new ReadHistory2EntryUtils(BleConnectionService.this, deviceType);
                        }
                    } else if (gatt.getDevice().getName().contains("mi-rhythm")) {
                        deviceType = 11;
                        if (readHistory2EntryUtils == null) {
                            readHistory2EntryUtils = new ReadHistory2EntryUtils(BleConnectionService.this, deviceType);
                        }
                    } else {
                        deviceType = 1;
                    }
                    Log.d("getFirmVersion", "TorvoRoSdk获取到deviceType: " + deviceType);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If closeDevice cleared the GATT during the 500 ms delay, the link is
                            // released instead of discovered.
                            if (mBluetoothGatt != null) {
                                mBluetoothGatt.discoverServices();
                            } else {
                                relieve();
                                callback.getBleState(0);
                            }
                        }
                    }, 500);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                relieve();
                synchronized (gattLock) {
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                }
            }
            callback.getBleState(bleState);
        }

        // Reads on the characteristic whose UUID contains 2a39 drive the history protocol: a
        // 20-byte 0x07 reply restarts the listing, other 0x07 replies are list chunks, and
        // 238-byte 0x87/0x89 replies from type 3 are file data. Any other read is either the
        // firmware version or a battery level.
        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            final byte[] data = characteristic.getValue();
            StringBuilder sb = new StringBuilder();
            for (byte b : data) {
                sb.append(String.format("%02X", b) + " ");
            }
            System.out.println("TorvoRoSdk结果：" + sb.toString() + " status:" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (characteristic.getUuid().toString().contains("2a39")) {
                    if (data.length == 20 && data[0] == (byte) 0x07) {
                        readHistory();
                    } else if (data.length > 0 && data[0] == (byte) 0x07) {
                        resultHistoryList(data);
                    } else if (data.length == 238 && (data[0] == (byte) 0x87 || data[0] == (byte) 0x89) && deviceType == 3) {
                        readHistory3EntryUtils.receivedFrame(data);
                    }
                } else {
                    Log.d("getFirmVersion", "TorvoRoSdk获取到firmVersion: " + characteristic.getUuid().toString() + " Value:" + new String(characteristic.getValue()));
                    if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.FirmVersionUUID)) {
                        deviceVersion = new String(characteristic.getValue());
                        Log.d("getFirmVersion", "TorvoRoSdk获取到firmVersion: " + deviceVersion);
                        callback.firmVersion(deviceVersion);
                        TorvoroSDKUtils.getInstance().setDeviceVersion(deviceVersion);
                    } else {
                        byte[] value = characteristic.getValue();
                        if (value == null || value.length == 0) {
                            return;
                        }
                        // Battery smoothing: the first reading is reported as is; from the fifth
                        // on, the mean of the last five is reported and the oldest dropped.
                        // Example: 80, 82, 84, 86, 88 reports 84, and a following 90 reports 86.
                        voltageList.add((float) value[0]);
                        if (voltageList.size() == 1) {
                            vol = value[0];
                            callback.getVoltage(vol);
                        } else if (voltageList.size() == 5) {
                            float sum = 0;
                            for (Float f : voltageList) {
                                sum += f;
                            }
                            vol = (int) (sum / 5);
                            callback.getVoltage(vol);
                            voltageList.remove(0);
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (characteristic.getValue()[1] == 'A' && characteristic.getValue()[3] == (byte) 0) {
                } else if (characteristic.getValue()[1] == 'E') {
                    byte fre = characteristic.getValue()[2];
                }
            }
        }

        // Notifications are split by family. Families 1, 2 and 11 are routed by characteristic
        // UUID. Every other family sends everything on one characteristic and is routed by frame
        // length and leading bytes: OTA replies, history data, 'P' command replies, ECG frames,
        // and sensor frames holding acceleration, steps and battery.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            final byte[] bytes = characteristic.getValue();
            if (bytes == null || bytes.length == 0) {
                return;
            }
            if (deviceType != 1 && deviceType != 2 && deviceType != 11) {
                // -91 and 90 are 0xA5 and 0x5A. A frame longer than 20 bytes whose first 20 bytes
                // hold only these values reports OTA success. It counts only if more than 2 s have
                // passed since lastOtaReplyTime. upgradeDevice2 sets lastOtaReplyTime at the start, and every 0xA5
                // frame that does not count sets it to now, so a burst of repeats is reported
                // once.
                if (bytes[0] == -91 && bytes.length > 20) {
                    boolean allSuccessBytes = true;
                    for (int i = 0; i < 20; i++) {
                        if (bytes[i] == -91 || bytes[i] == 90) {

                        } else {
                            allSuccessBytes = false;
                        }
                    }

                    long loseTime = System.currentTimeMillis();

                    if (loseTime - lastOtaReplyTime > 2 * 1000 && allSuccessBytes) {
                        // On success the device gets twenty 0x08 bytes, one rescan is allowed for
                        // the reconnect, and the Ota30 session is ended.
                        callback.dfuComplete();
                        byte[] byte20 = new byte[20];
                        for (int i = 0; i < byte20.length; i++) {
                            byte20[i] = 0x8;
                        }
                        displayGattServices39(hierarchicalGattCharList, byte20);

                        reconnectionNumber = 1;
                        if (ota30 != null) {
                            ota30.succeed(true);
                            ota30 = null;
                        }
                        return;
                    } else {
                        lastOtaReplyTime = loseTime;
                    }
                } else if (bytes[0] == (byte) 0x01 && bytes.length > 20) {
                    boolean allFailureBytes = true;
                    for (int i = 0; i < 20; i++) {
                        if (bytes[i] != 0x01 && bytes[i] != 0x10) {
                            allFailureBytes = false;
                        }
                    }

                    long loseTime = System.currentTimeMillis();

                    if (loseTime - lastOtaReplyTime > 2 * 1000 && allFailureBytes) {
                        reconnectionNumber = 0;
                        dfuError("0");
                        if (ota30 != null) {
                            ota30.succeed(false);
                            ota30 = null;
                        }
                        return;
                    } else {
                        lastOtaReplyTime = loseTime;
                    }
                } else if ((bytes[0] == (byte) 0x87 || bytes[0] == (byte) 0x89) && bytes.length == 238 && deviceType == 3) {
                    readHistory3EntryUtils.receivedFrame(bytes);
                }

                // A 10-byte FF 'P' frame whose last byte matches the checksum posts message 15641,
                // and the handler replies with the user tag frame.
                if (bytes.length == 10 && bytes[0] == (byte) 0xFF && bytes[1] == 'P') {
                    if (bytes[9] == Program.getCheckSum(bytes)) {
                        UIUtil.setMessage(handler, 15641);
                    }
                } else if (bytes.length == 6 && bytes[0] == (byte) 0xFF && bytes[1] == 'P' && bytes[2] == (byte) 0x02 && bytes[3] == 'A') {
                    if (bytes[5] == Program.getCheckSum(bytes)) {
                        UIUtil.setMessage(handler, 15642);
                    }
                } else if (bytes.length == 9 || bytes.length == 11 || bytes.length == 20 || bytes.length == 15 || bytes.length > 50) {
                    if (bytes[0] == (byte) 0x8a || bytes[0] == (byte) 0x83 || bytes[0] == (byte) 0x9a || bytes[0] == (byte) 0x93 || bytes[0] == (byte) 0xaa || bytes[0] == (byte) 0xa3) {
                        // A 0x9a or 0x93 frame that arrives while a history reader exists but has
                        // not started closes the offline channel and stops the reader.
                        if ((bytes[0] == (byte) 0x9a || bytes[0] == (byte) 0x93) && readHistory3EntryUtils != null) {
                            if (!readHistory3EntryUtils.start) {
                                readHistory3EntryUtils.readHistory.closeHistoryFile();
                                if (readHistory3EntryUtils != null) {
                                    readHistory3EntryUtils.stop();
                                }
                            }
                        }
                        sum++;
                        StringBuilder sb = new StringBuilder();
                        for (byte b : bytes) {
                            sb.append(String.format("%02X", b) + " ");
                        }
                        System.out.println("TorvoRoSdk结果：" + sb.toString());
                        // Absolute frame number = index × 256 + sequence byte, for example index 2
                        // and sequence 5 give 517; it is only logged.
                        byte sq = getSeqNoLp(bytes);
                        int absSq = Program.convertByteToUnsignedInt(sq);
                        int absSq1 = index * 256 + absSq;
                        System.out.println("lost count 帧序号: " + absSq + "绝对帧序号:" + absSq1);
                        realTimeEcg(bytes);
                    } else {
                        if (bytes[0] == (byte) 0x85) {
                            if (bytes.length >= 159) {
                                // i advances by 3, so 17 triples are read, at byte offsets 2, 11,
                                // 20 … 146; the newest is sent to getAccel.
                                for (int i = 0; i < 50; i += 3) {
                                    int[] threeAxisAcceleratedSpeedData = new int[3];
                                    threeAxisAcceleratedSpeedData[0] = Program.fan(bytes[i * 3 + 2]);
                                    threeAxisAcceleratedSpeedData[1] = Program.fan(bytes[i * 3 + 3]);
                                    threeAxisAcceleratedSpeedData[2] = Program.fan(bytes[i * 3 + 4]);
                                    accelList.add(threeAxisAcceleratedSpeedData);
                                }
                                callback.getAccel((int[]) accelList.get(accelList.size() - 1));
                                // In these frames byte 152 holds the battery value.
                                int accel = (bytes[152]);
                                vol = (accel);
                                // 只解析出电量值
                                callback.getVoltage(vol);
                                int temp = (bytes[158]);
                                if (temp < 79) {
                                    for (int i = 0; i < temp / 2 && i * 2 + 160 < bytes.length; i++) {
                                        int tempData = Program.resistanceByte(bytes[i * 2 + 159], bytes[i * 2 + 160]);
                                    }
                                }
                            }
                        } else if (Program.checkUpdateReady(bytes)) {
                            updateDevice();
                        } else if (Program.checkUpdateBattery(bytes)) {

                        } else if (Program.checkUpdateFinish(bytes)) {
                            list.clear();
                        } else if (Program.checkUpdateLost(bytes)) {
                            int lose = Program.getLostSeq(bytes);
                            updating(lose);
                            finishUpdate();
                        } else if (bytes.length > 17 && bytes[15] == 'Z' && bytes[16] == (byte) 0xA5) {
                            if (getIsCompute()) {
                                checkStepAndCalories(bytes);
                            }

                            int[] accelerationXData = Program.getAccelerationXDataLp(bytes);
                            int[] accelerationYData = Program.getAccelerationYDataLp(bytes);
                            int[] accelerationZData = Program.getAccelerationZDataLp(bytes);
                            int[] threeAxisAcceleratedSpeedData = new int[3];
                            threeAxisAcceleratedSpeedData[0] = accelerationXData[0];
                            threeAxisAcceleratedSpeedData[1] = accelerationYData[0];
                            threeAxisAcceleratedSpeedData[2] = accelerationZData[0];
                            accelList.add(threeAxisAcceleratedSpeedData);

                            int[] gronData = Program.getGronDataLp(bytes);
                            callback.getGronData(gronData);
                            vol = (bytes[17]);
                            // 解析出电池电压值
                            callback.getVoltage(vol);
                        }
                    }
                }
            } else {
                if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.ecgUUID)) {
                    // Each of these flags logs the first notification of its kind once per link;
                    // relieve sets them back to true.
                    if (ecgUUID) {
                        ecgUUID = !ecgUUID;
                        SDUtils.logToSDCard("ecgUUID\n", SDUtils.TimeLogTest, true);
                    }
                    sum++;
                    realTimeEcg(bytes);
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.stepUUID)) {
                    if (getIsCompute()) {
                        checkStepAndCalories(bytes);
                    }
                    // Acceleration is taken as three 16-bit values from bytes 4–9 and is used only
                    // when the frame is at least 10 bytes long.
                    if (bytes.length >= 10) {
                        int[] threeAxisAcceleratedSpeedData = new int[3];
                        threeAxisAcceleratedSpeedData[0] = Program.bytesToInt(bytes[5], bytes[4]);
                        threeAxisAcceleratedSpeedData[1] = Program.bytesToInt(bytes[7], bytes[6]);
                        threeAxisAcceleratedSpeedData[2] = Program.bytesToInt(bytes[9], bytes[8]);
                        accelList.add(threeAxisAcceleratedSpeedData);
                        callback.getAccel(threeAxisAcceleratedSpeedData);
                    }
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.batteryUUID)) {
                    byte[] value = characteristic.getValue();
                    voltageList.add((float) value[0]);
                    if (voltageList.size() == 1) {
                        vol = value[0];
                        callback.getVoltage(vol);
                    } else if (voltageList.size() == 5) {
                        float sum = 0;
                        for (Float f : voltageList) {
                            sum += f;
                        }
                        vol = (int) (sum / 5);
                        callback.getVoltage(vol);
                        voltageList.remove(0);
                    }
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.commandUUID)) {
                    if (commandUUID) {
                        commandUUID = !commandUUID;
                        SDUtils.logToSDCard("commandUUID\n", SDUtils.TimeLogTest, true);
                    }
                    if (readHistory2EntryUtils != null) {
                        readHistory2EntryUtils.resultCommand(bytes);
                    }
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.historyEcgUUID)) {
                    if (historyEcgUUID) {
                        historyEcgUUID = !historyEcgUUID;
                        SDUtils.logToSDCard("historyEcgUUID\n", SDUtils.TimeLogTest, true);
                    }
                    // readHistory2EntryUtils exists for families 2 and 11, created on connect, and
                    // these history characteristics are enabled only for those families.
                    readHistory2EntryUtils.resultHistoryEcg(bytes);
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.historyXYZUUID)) {
                    if (historyXYZUUID) {
                        historyXYZUUID = !historyXYZUUID;
                        SDUtils.logToSDCard("historyXYZUUID\n", SDUtils.TimeLogTest, true);
                    }
                    readHistory2EntryUtils.resultHistoryXyz(bytes);
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(ServeUUID.historyBatteryLevelUUID)) {
                    if (historyBatteryLevelUUID) {
                        historyBatteryLevelUUID = !historyBatteryLevelUUID;
                        SDUtils.logToSDCard("historyBatteryLevelUUID\n", SDUtils.TimeLogTest, true);
                    }
                    readHistory2EntryUtils.resultHistoryBatteryLevel(bytes);
                }
            }
        }

        // The signal strength is forwarded only while computation is allowed.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (getIsCompute()) {
                callback.getRssi(rssi);
            }
        }

        // Android allows one outstanding GATT operation, so notification descriptors are written
        // one at a time: each success removes the head and enables the next. After the last one,
        // command frame 0 is sent 500 ms later. A failed write retries the same head.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (characteristicList.size() > 0) {
                    characteristicList.remove(0);
                    if (characteristicList.size() > 0) {
                        setCharacteristicNotification(characteristicList.get(0), true);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendFrameToRkDevice(0);
                            }
                        }, 500);
                    }
                }
            } else {
                if (characteristicList.size() > 0) {
                    setCharacteristicNotification(characteristicList.get(0), true);
                }
            }
        }
    };

    /**
     * One-shot log flags for the first notification on each characteristic type; relieve sets all
     * of them back to true.
     */
    private boolean ecgUUID = true;

    private boolean commandUUID = true;

    private boolean historyEcgUUID = true;

    private boolean historyXYZUUID = true;

    private boolean historyBatteryLevelUUID = true;

    /**
     * One second later, and only if still connected, notifications are enabled. If that fails, the
     * method schedules itself again every second while the link stays up. For type 3 the device
     * clock is then set, and when the SDK asks for the device cache the history listing starts.
     */
    public void GattServices() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bleState == 2) {
                    if (displayGattServices()) {
                        if (deviceType == 3) {
                            BluetoothOrderResendUtils bluetoothOrderResendUtils = new BluetoothOrderResendUtils();
                            bluetoothOrderResendUtils.orderResend(new BluetoothOrderResendUtils.OrderResend() {

                                @Override
                                public void start() {

                                }

                                @Override
                                public void send() {
                                    // Subtracting the raw zone offset makes the formatted fields
                                    // UTC wall-clock time (daylight saving is not included).
                                    Date nowTime = new Date(new Date().getTime() - TimeZone.getDefault().getRawOffset());
                                    long sysTime = System.currentTimeMillis() / 1000;
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
                                    String[] dates = df.format(nowTime).split(":");

                                    byte[] bytes = new byte[20];
                                    bytes[0] = 0x7f;
                                    bytes[1] = 0x7f;
                                    bytes[2] = 0x7f;
                                    bytes[3] = 0x7f;
                                    // Bytes 4–9 hold the two-digit year, month, day, hour, minute
                                    // and second as plain binary numbers, for example minute "23"
                                    // becomes 0x17. Bytes 10–17 hold the epoch seconds as a
                                    // big-endian 64-bit value.
                                    bytes[4] = Byte.parseByte(dates[0].substring(2, dates[0].length()));
                                    bytes[5] = Byte.parseByte(dates[1]);
                                    bytes[6] = Byte.parseByte(dates[2]);
                                    bytes[7] = Byte.parseByte(dates[3]);
                                    bytes[8] = Byte.parseByte(dates[4]);
                                    bytes[9] = Byte.parseByte(dates[5]);
                                    bytes[10] = (byte) (sysTime >> 56 & 0xff);
                                    bytes[11] = (byte) (sysTime >> 48 & 0xff);
                                    bytes[12] = (byte) (sysTime >> 40 & 0xff);
                                    bytes[13] = (byte) (sysTime >> 32 & 0xff);
                                    bytes[14] = (byte) (sysTime >> 24 & 0xff);
                                    bytes[15] = (byte) (sysTime >> 16 & 0xff);
                                    bytes[16] = (byte) (sysTime >> 8 & 0xff);
                                    bytes[17] = (byte) (sysTime & 0xff);
                                    bytes[18] = 0x07;
                                    bytes[19] = 0x07;
                                    displayGattServices39(hierarchicalGattCharList, bytes);

                                    StringBuilder sb = new StringBuilder();
                                    for (byte b : bytes) {
                                        sb.append(String.format("%02X", b) + " ");
                                    }
                                    System.out.println("TorvoRoSdk对时：" + sb.toString());
                                }

                                @Override
                                public boolean isSend() {
                                    return false;
                                }

                                @Override
                                public void finish(boolean ss) {
                                    // Only when the SDK flag asks for the device cache is the
                                    // history listing started.
                                    if (TorvoroSDKUtils.getInstance().needGetDeviceCache) {
                                        readHistoryNumber = 0;
                                        readHistory();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("TorvoRoSdk", "对时: 失败");
                        GattServices();
                    }
                }
            }
        }, 1 * 1000);
    }

    /**
     * Starts the file-list protocol on a resend thread. Each attempt waits 500 ms, resets the
     * counters and the buffer, writes twenty 0x07 bytes, waits again and issues the first list
     * read. Attempts repeat until a second read has been issued, which shows that the first chunk
     * arrived.
     */
    public void readHistory() {
        BluetoothOrderResendUtils bluetoothOrderResendUtils = new BluetoothOrderResendUtils();
        bluetoothOrderResendUtils.orderResendThread(new BluetoothOrderResendUtils.OrderResend() {
            @Override
            public void start() {

            }

            @Override
            public void send() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                byte[] bytes = new byte[20];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = 0x07;
                }
                readHistoryNumber = 0;
                historyListData = new byte[0];
                displayGattServices39(hierarchicalGattCharList, bytes);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                readHistoryList();
            }

            @Override
            public boolean isSend() {
                if (readHistoryNumber > 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void finish(boolean ss) {
            }
        });
    }

    /**
     * Issues the next of at most nine list reads; the counter is advanced before the read, so
     * resultHistoryList expects chunk number readHistoryNumber - 1.
     */
    public void readHistoryList() {
        if (readHistoryNumber == 9) {
            return;
        }
        readHistoryNumber++;
        BluetoothGattCharacteristic gattCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.HistoryUUID);
        if (gattCharacteristic != null && mBluetoothGatt != null) {
            mBluetoothGatt.readCharacteristic(gattCharacteristic);
        }
        System.out.println("TorvoRoSdk 获取历史记录：");
    }

    /**
     * Rebuilds the service info from the current GATT and picks the notify characteristics for the
     * family. Families 1, 2 and 11 queue ECG, step and command (plus three history characteristics
     * for 2 and 11) and start the chain with the first. Other families enable one characteristic.
     * It returns false when there are no services or the needed characteristic is missing.
     */
    private boolean displayGattServices() {
        ArrayList list;
        gattServicesInfo = getGattServicesInfo(true, null);
        if (gattServicesInfo == null) return false;

        hierarchicalGattCharList = gattServicesInfo.getHierarchicalGattCharacteristicsList();
        list = hierarchicalGattCharList;
        if (list != null) {
            if (deviceType == 1 || deviceType == 2 || deviceType == 11) {
                batteryCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.batteryUUID );
                BluetoothGattCharacteristic ecgCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.ecgUUID );
                BluetoothGattCharacteristic stepCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.stepUUID );
                BluetoothGattCharacteristic commandCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.commandUUID );
                BluetoothGattCharacteristic historyEcgCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.historyEcgUUID );
                BluetoothGattCharacteristic historyXYZCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.historyXYZUUID );
                BluetoothGattCharacteristic historyBatteryLevelCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.historyBatteryLevelUUID );
                BluetoothGattCharacteristic hardwareErrorCharacteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.hardwareErrorUUID );

                if (ecgCharacteristic != null) {
                    characteristicList.add(ecgCharacteristic);
                }
                if (stepCharacteristic != null) {
                    characteristicList.add(stepCharacteristic);
                }
                if (commandCharacteristic != null) {
                    characteristicList.add(commandCharacteristic);
                }
                if (deviceType == 2 || deviceType == 11) {
                    if (historyEcgCharacteristic != null) {
                        characteristicList.add(historyEcgCharacteristic);
                    }
                    if (historyXYZCharacteristic != null) {
                        characteristicList.add(historyXYZCharacteristic);
                    }
                    if (historyBatteryLevelCharacteristic != null) {
                        characteristicList.add(historyBatteryLevelCharacteristic);
                    }
                }

                setCharacteristicNotification(characteristicList.get(0), true);
            } else {
                BluetoothGattCharacteristic characteristic = getCharacteristicByUUID(hierarchicalGattCharList, ServeUUID.UUID );
                if (characteristic != null) {
                    setCharacteristicNotification(characteristic, true);
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passing true rebuilds the info from the live GATT; passing false reuses the cached one,
     * which is built on first use.
     */
    public GattServicesInfo getGattServicesInfo(boolean isRefresh, Resources mResources) {
        if (gattServicesInfo == null || isRefresh) {
            gattServicesInfo =  new GattServicesInfo(getSupportedGattServices(), mResources);
        }
        return gattServicesInfo;
    }

    /**
     * Returns null when there is no connection or getServices throws.
     */
    private List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) return null;
        List<BluetoothGattService> list = null;
        try {
            list = mBluetoothGatt.getServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 通过特征uuid搜索出特定的Characteristic
     *
     * @param list
     * @param characteristicUUID
     * @return 特定的Characteristic
     */
    public BluetoothGattCharacteristic getCharacteristicByUUID(
            ArrayList<ArrayList<BluetoothGattCharacteristic>> list,
            String characteristicUUID) {
        // Returns the first characteristic whose UUID string equals the given one, ignoring case,
        // searching service by service; it returns null when there is none. The list must not be
        // null.
        BluetoothGattCharacteristic mBluetoothGattCharacteristic;
        for (int i = 0; i < list.size(); i++) {
            ArrayList<BluetoothGattCharacteristic> gattCharacteristics = list
                    .get(i);
            for (int j = 0; j < gattCharacteristics.size(); j++) {
                mBluetoothGattCharacteristic = gattCharacteristics.get(j);
                if (mBluetoothGattCharacteristic.getUuid().toString().equalsIgnoreCase(characteristicUUID)) {
                    return mBluetoothGattCharacteristic;
                }
            }
        }
        return null;
    }

    /**
     * Characteristics grouped per service, set by displayGattServices and used by every history,
     * OTA and time-sync write.
     */
    ArrayList<ArrayList<BluetoothGattCharacteristic>> hierarchicalGattCharList;

    /**
     * Enables notifications for the characteristic and writes its client configuration descriptor.
     *
     * @param characteristic
     * @param isTrue
     */
    public void setCharacteristicNotification(
            BluetoothGattCharacteristic characteristic, boolean isTrue) {

        // Turns notifications on locally, then writes the standard client configuration descriptor
        // on the device. Both steps are needed before values arrive, and the write's outcome comes
        // back in onDescriptorWrite. Each result is logged to the SD card.
        if (adapter == null || mBluetoothGatt == null) {
            return;
        }
        boolean s = mBluetoothGatt.setCharacteristicNotification(characteristic, isTrue);
        Log.d("BleConnectionService", "setCharacteristicNotification: " + characteristic.getUuid() + " s:" + s);
        SDUtils.logToSDCard(characteristic.getUuid() + " s:" + s + "\n", SDUtils.TimeLogTest, true);
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        if (descriptor != null) {
            boolean f = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            Log.d("BleConnectionService", "setCharacteristicNotification: " + characteristic.getUuid() + " f:" + f);
            SDUtils.logToSDCard(characteristic.getUuid() + " f:" + f + "\n", SDUtils.TimeLogTest, true);
            try {
                boolean dd = mBluetoothGatt.writeDescriptor(descriptor);
                Log.d("BleConnectionService", "setCharacteristicNotification: " + characteristic.getUuid() + " d:" + dd);
                SDUtils.logToSDCard(characteristic.getUuid() + " d:" + dd + "\n", SDUtils.TimeLogTest, true);
            } catch (Exception e) {
                Log.d("BleConnectionService", "setCharacteristicNotification: " + characteristic.getUuid() + " e:" + e.toString());
                SDUtils.logToSDCard(characteristic.getUuid() + " e:" + e.toString() + "\n", SDUtils.TimeLogTest, true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a file once 7500 samples are buffered, named by the minute. A sample time earlier
     * than the last file time drops the oldest 7500 samples instead. Otherwise the next name is
     * the last file time plus one minute, unless the present is more than 2 minutes past that, in
     * which case the present is used. Example: last 10:00 and now 10:01:40 gives 10:01, while now
     * 10:05 gives 10:05.
     */
    private void checkUpload(Date startTime) {
        if (ecgList.size() >= 7500) {
            if (lastUploadFileTime != null) {
                if (startTime.getTime() < lastUploadFileTime.getTime()) {
                    clearList();
                    return;
                }
                String nowStr;
                Date today = new Date(lastUploadFileTime.getTime() + 60 * 1000);
                if (startTime.getTime() - today.getTime() > 2 * 60 * 1000) {
                    nowStr = DateUtilSDF.format(startTime, "yyyyMMddHHmm");
                    lastUploadFileTime = startTime;
                } else {
                    nowStr = DateUtilSDF.format(today, "yyyyMMddHHmm");
                    lastUploadFileTime = today;
                }
                persistData(nowStr);
            } else {
                String now = DateUtilSDF.format(startTime, "yyyyMMddHHmm");
                persistData(now);
                lastUploadFileTime = startTime;
            }
        }
    }

    /**
     * Adds gap-filler samples one by one; as soon as the buffer reaches 7500, checkUpload runs,
     * and persisting inside the same lock is allowed because Java locks are re-entrant.
     */
    private void addDataToECGList(int[] ecgData) {
        if (ecgData == null) {
            return;
        }
        synchronized (lockPersist) {
            for (int i = 0; i < ecgData.length; i++) {
                ecgList.add(ecgData[i]);
                if (ecgList.size() >= 7500) {
                    checkUpload(new Date());
                }
            }
        }
    }

    /**
     * Reads the real-time heart rate once the filter has finished an analysis. Negative codes go
     * straight to filtrationHr. Other values must fall inside an adaptive band, which is seeded at
     * 70%–130% of the first reading (or 30–250 if that would leave the range) and only ever
     * widens. Stress and pNN50 are reported whenever both a rate and a pNN50 are present.
     */
    private void checkECGCalculateDone(String userId, boolean isRun) {
        int rtHr = 0;

        if (isRun) {
            if (TorvoroFilter.getInstance().analyseECGRTHRDone()) {
                pushTimes = 0;
                rtHr = TorvoroFilter.getInstance().getHeartRateRealtime();
                if (rtHr <= -1) {
                    filtrationHr(rtHr);
                    return;
                }
                if (hrRangeList.size() > 120) {
                    hrRangeList.remove(0);
                }
                // Example: a first rate of 70 gives the bounds 91 and 49.
                if (maxRange == -1 && minRange == -1) {
                    int range = (int) (rtHr * 1.3);
                    if (range <= 250) {
                        int range1 = (int) (rtHr * .7);
                        if (range1 >= 30) {
                            hrRangeList.add(range);
                            maxRange = range;
                            hrRangeList.add(range1);
                            minRange = range1;
                        } else {
                            maxRange = 250;
                            minRange = 30;
                        }
                    } else {
                        maxRange = 250;
                        minRange = 30;
                    }
                } else {
                    // A new reading adds its own 130% or 70% bound when that lies outside the
                    // current band. Even if the reading is then rejected, the added bound widens
                    // the band the next time the loop below runs.
                    int range = (int) (rtHr * 1.3);
                    if (range >= maxRange && range <= 250) {
                        hrRangeList.add(range);
                    }
                    int range1 = (int) (rtHr * .7);
                    if (range1 <= minRange && range1 >= 30) {
                        hrRangeList.add(range1);
                    }
                    if (rtHr > maxRange) {
                        return;
                    }
                    if (rtHr < minRange) {
                        return;
                    }
                }
                for (int i = 0; i < hrRangeList.size(); i++) {
                    if (maxRange < hrRangeList.get(i)) {
                        maxRange = hrRangeList.get(i);
                    }
                    if (minRange > hrRangeList.get(i)) {
                        minRange = hrRangeList.get(i);
                    }
                }
                if (rtHr == 0) {
                    return;
                }
                if (rtHr > maxRange) {
                    return;
                }
                if (rtHr < minRange) {
                    return;
                }
                hr = rtHr;
                filtrationHr(hr);
            } else {
                rtHr = 0;
            }

            if (TorvoroFilter.getInstance().analyseECGPNN50Done()) {// 计算完成，拿取结果
                pnn50 = TorvoroFilter.getInstance().getPnn50();
            }
            if (rtHr != 0 && pnn50 != 0) {
                String stress1 = DateUtil.check_mental_values(rtHr, pnn50);
                if (stress1 != null && !"".equals(stress1)) {
                    stress = stress1;
                } else {
                    stress = "-";
                }
                // d scales pNN50 to 0–100: below the floor it is the relative distance below the
                // floor; between floor and upper it is the position inside that range; above upper
                // it is 100. Example with floor 20 and upper 50: pNN50 35 gives 50.
                int d;
                if (pnn50 < DateUtil.pnn50_floor) {
                    d = (int) ((DateUtil.pnn50_floor - pnn50) / DateUtil.pnn50_floor * 100);
                } else if (pnn50 >= DateUtil.pnn50_floor && pnn50 <= DateUtil.pnn50_upper) {
                    d = (int) ((pnn50 - DateUtil.pnn50_floor) / (DateUtil.pnn50_upper - DateUtil.pnn50_floor) * 100);
                } else {
                    d = 100;
                }
                callback.getPnn50(pnn50, stress, d);
            }
        }
    }

    String stress;

    private int hr;

    double[] rs;

    /**
     * Appends under lockPersist so that persistData never sees a half-added frame.
     */
    private void addDataToList(List<Integer> listECG, int[] ecgDate) {
        if (ecgDate == null) {
            return;
        }
        synchronized (lockPersist) {
            for (int i = 0; i < ecgDate.length; i++) {
                listECG.add(ecgDate[i]);
            }
        }
    }

    double[] filteredSimilarity;

    /**
     * Single worker thread, so filter windows are processed one after another and in arrival
     * order.
     */
    private final ExecutorService filterExecutor = Executors.newSingleThreadExecutor();

    private Date preFixLostEcgDate;

    /**
     * Builds the display window: every sample is scaled by 2.2 and stored twice, and 40000 gaps
     * repeat the last real value. While computing, each 756-entry window is copied,
     * baseline-filtered on filterExecutor, and its middle 252 values (252–503) are reported and
     * used for heart rate; then the first 252 entries are dropped. The copy is taken before the
     * drop, so the background task keeps its own data.
     */
    private void addDataToListOnlyECG(int[] ecgData, final Date time) {
        synchronized (lockDrawECG) {
            if (ecgData != null) {
                if (drawEcgList.size() < 504) {
                    for (int i = 0; i < ecgData.length; i++) {
                        double aDouble = ((double) ecgData[i]) * 2.2D;
                        if (ecgData[i] != 40000) {
                            drawEcgList252.add(aDouble);
                            drawEcgList252.add(aDouble);
                            lastEcg = aDouble;
                        } else {
                            drawEcgList252.add(lastEcg);
                            drawEcgList252.add(lastEcg);
                        }

                        // The first time 504 doubled samples have gathered, the first 252 are
                        // added twice, which fills the window to 756 so filtering can start at
                        // once.
                        if (drawEcgList252.size() == 504) {
                            for (int i1 = 0; i1 < 252; i1++) {
                                drawEcgList.add(drawEcgList252.get(i1));
                            }
                            for (int i1 = 0; i1 < drawEcgList252.size(); i1++) {
                                drawEcgList.add(drawEcgList252.get(i1));
                            }

                            drawEcgList252.clear();

                        }

                    }

                } else {
                    for (int i = 0; i < ecgData.length; i++) {
                        double aDouble = ((double) ecgData[i]) * 2.2D;
                        if (ecgData[i] != 40000) {
                            drawEcgList.add(aDouble);
                            drawEcgList.add(aDouble);
                            lastEcg = aDouble;
                        } else {
                            drawEcgList.add(lastEcg);
                            drawEcgList.add(lastEcg);
                        }
                        // With computing off, the window is capped by dropping the oldest pair:
                        // 792 entries for type 3, 756 otherwise.
                        if (deviceType == 3) {
                            if (drawEcgList.size() == 794) {
                                drawEcgList.remove(0);
                                drawEcgList.remove(0);
                            }
                        } else {
                            if (drawEcgList.size() == 758) {
                                drawEcgList.remove(0);
                                drawEcgList.remove(0);
                            }
                        }
                    }
                }
            }
            if (getIsCompute()) {
                if (drawEcgList.size() >= 756) {
                    double[] temp = new double[756];
                    for (int i1 = 0; i1 < 756; i1++) {
                        temp[i1] = (drawEcgList.get(i1));
                    }
                    // filter on a single background thread; the middle 252 samples are passed on
                    filterExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            long begintime = System.currentTimeMillis();
                            final double[] filterBaseline = TorvoroFilter.getInstance().filterBaseline(temp, TorvoroSDKUtils.getInstance().grade);
                            System.out.println("88888888888:    滤波时间:" + (System.currentTimeMillis() - begintime));

                            if (filterBaseline != null) {
                                if (filterBaseline.length < temp.length) {
                                    return;
                                }
                                int[] arr = new int[252];
                                for (int i = 252; i < 504; i++) {
                                    arr[i - 252] = (int) (filterBaseline[i]);
                                }
                                callback.getFilterEcg(arr);
                                final long start = System.currentTimeMillis();
                                calculateHr(arr, time);
                                System.out.println("88888888888:    计算心率时间:" + (System.currentTimeMillis() - start));
                            }
                        }
                    });
                    for (int i = 0; i < 252; i++) {
                        drawEcgList.remove(0);
                    }
                }
            }
        }
    }

    /**
     * Same window as addDataToListOnlyECG, but it filters on the calling thread. After dropping
     * 252 entries it calls itself with null while another full window is left. With computing off
     * it just drops 252 entries once 756 are buffered, and in the warm-up phase there is no cap.
     */
    private void addDataToListOnlyECG3(int[] ecgData, Date time) {
        synchronized (lockDrawECG) {
            if (ecgData != null) {
                if (drawEcgList.size() < 504) {
                    for (int i = 0; i < ecgData.length; i++) {
                        double aDouble = ((double) ecgData[i]) * 2.2D;
                        if (ecgData[i] != 40000) {
                            drawEcgList252.add(aDouble);
                            drawEcgList252.add(aDouble);
                            lastEcg = aDouble;
                        } else {
                            drawEcgList252.add(lastEcg);
                            drawEcgList252.add(lastEcg);
                        }

                        if (drawEcgList252.size() == 504) {
                            for (int i1 = 0; i1 < 252; i1++) {
                                drawEcgList.add(drawEcgList252.get(i1));
                            }
                            for (int i1 = 0; i1 < drawEcgList252.size(); i1++) {
                                drawEcgList.add(drawEcgList252.get(i1));
                            }

                            drawEcgList252.clear();
                        }
                    }
                } else {
                    for (int i = 0; i < ecgData.length; i++) {
                        double aDouble = ((double) ecgData[i]) * 2.2D;
                        if (ecgData[i] != 40000) {
                            drawEcgList.add(aDouble);
                            drawEcgList.add(aDouble);
                            lastEcg = aDouble;
                        } else {
                            drawEcgList.add(lastEcg);
                            drawEcgList.add(lastEcg);
                        }
                    }
                }
            }
            if (getIsCompute()) {
                if (drawEcgList.size() >= 756) {
                    double[] temp = new double[756];
                    for (int i1 = 0; i1 < 756; i1++) {
                        temp[i1] = (drawEcgList.get(i1));
                    }
                    long begintime = System.currentTimeMillis();
                    double[] filterBaseline = TorvoroFilter.getInstance().filterBaseline(temp, TorvoroSDKUtils.getInstance().grade);
                    if (filterBaseline != null && filterBaseline.length >= 756) {
                        int[] arr = new int[252];
                        for (int i = 252; i < 504; i++) {
                            arr[i - 252] = (int) (filterBaseline[i]);
                        }
                        System.out.println("88888888888:    滤波时间:" + (System.currentTimeMillis() - begintime));
                        callback.getFilterEcg(arr);
                        long start = System.currentTimeMillis();
                        calculateHr(arr, time);
                        System.out.println("88888888888:    计算心率时间:" + (System.currentTimeMillis() - start));
                    } else {
                        System.out.println("88888888888:    \u6ca1\u8a08\u7b97\u51fa\u6765:");
                    }
                    for (int i = 0; i < 252; i++) {
                        drawEcgList.remove(0);
                    }
                    // process the next window if enough samples are buffered
                    if (drawEcgList.size() >= 756) {
                        addDataToListOnlyECG3(null, time);
                    }
                }
            } else {
                if (drawEcgList.size() >= 756) {
                    for (int i = 0; i < 252; i++) {
                        drawEcgList.remove(0);
                    }
                }
            }
        }
    }

    private void setLastRecordedStep(int steps, Date stepsDate) {
        mLastRecordedStep = steps;
        mLastRecordedStepDate = stepsDate;
    }


    /**
     * Keeps only the newest HISTORY_STEP_COUNT_LENGTH entries by removing from the head after each
     * offer.
     */
    private void addToHistoryStepCount(int stepCount) {
        historyStepCounts.offer(stepCount);
        int size = historyStepCounts.size();
        int removeSize = size - HISTORY_STEP_COUNT_LENGTH;

        for (int i = 0; i < removeSize; i++) {
            historyStepCounts.poll();
        }
    }

    /**
     * Integer mean of the kept counts, 0 when there are none.
     */
    private int averageHistoryStepCount() {
        int total = 0;
        int size = historyStepCounts.size();

        if (size == 0) return 0;


        for (Integer i : historyStepCounts) {
            total = total + i;
        }
        return total / historyStepCounts.size();
    }

    /**
     * Filters the device's step counter before it reaches the step manager and the callback. An
     * increase larger than (seconds since the last reading + 1) × 6 is not reported. Steps taken
     * while lying down are removed. A count more than 1.2 times the recent average (and above 150)
     * is ignored. Calories come from the filter and are seeded on the first report.
     */
    private void checkStepAndCalories(byte[] data) {
        int[] stepData;
        if (deviceType == 1 || deviceType == 2 || deviceType == 11) {
            stepData = new int[1];
            stepData[0] = Program.getStepMI(data);
        } else {
            stepData = new int[]{Program.getStepLp(data)};
        }
        if (stepData != null && stepData.length == 1) {
            mLastStep = stepData[0];
        } else {
            return;
        }

        // The first connect of the day syncs the manager to the device count, or clears the base
        // when the device reports 0, and resets calories.
        if (isTodayFirstConnect) {
            if (stepData[0] != 0) {
                mStepCountManager.setStepCount(stepData[0]);
                mStepCountManager.reset();
            } else {
                mStepCountManager.setStepCountBase(-mStepCountManager.getStepCount());
            }
            mStepCountManager.setLastStepDate(new Date());
            this.step = mStepCountManager.getLastStepCount();
            callback.getStep(this.step);
            TorvoroFilter.getInstance().resetCalories();
            caloriesG = TorvoroFilter.getInstance().getCalories();
            calories = caloriesG;
            callback.getCalories(calories);
            isTodayFirstConnect = false;
        } else {
            int step = mLastStep;
            Date date = new Date();
            // The first reading is only recorded, so that later readings have a time and a count
            // to compare with.
            if (mLastRecordedStep == 0) {
                setLastRecordedStep(step, date);
            } else {
                if (step > mLastRecordedStep) {
                    // Example: 100 recorded 2 s ago allows up to 18 more. A reading of 130 is
                    // stored but not reported; a reading of 160 is a jump of 40 or more, so 100 is
                    // kept with a new time.
                    if ((step - mLastRecordedStep) > ((date.getTime() - mLastRecordedStepDate.getTime()) / 1000 + 1) * 6) {
                        if (step - mLastRecordedStep < 40) {
                            setLastRecordedStep(step, date);
                        } else {
                            setLastRecordedStep(mLastRecordedStep, date);
                        }

                        return;
                    } else {
                        setLastRecordedStep(step, date);
                    }
                } else if (step < mLastRecordedStep) {
                    // A drop whose new count is still above the time allowance is taken as a
                    // glitch and ignored; a smaller count is accepted as a counter reset.
                    if (step > ((date.getTime() - mLastRecordedStepDate.getTime()) / 1000 + 1) * 6) {
                        setLastRecordedStep(mLastRecordedStep, date);
                        return;
                    } else {
                        setLastRecordedStep(step, date);
                    }
                } else {
                    setLastRecordedStep(step, date);
                }

                if (step != copyOfCurrentStepCount) {
                    if (copyOfCurrentStepCount != -1) {
                        // In the lying posture range (23–27) the increase is subtracted from the
                        // base. Example: 500 then 510 while lying lowers the base by 10.
                        if (posture >= 23 && posture <= 27) {
                            mStepCountManager.setStepCountBase(mStepCountManager.getStepCountBase() - (step - copyOfCurrentStepCount));
                        }
                    }

                    copyOfCurrentStepCount = step;
                }

                if (step == 0) {
                    return;
                }

                // Only changed counts enter the history, so repeated values do not weigh on the
                // average.
                if (step != lastCurrentStepCount) {
                    addToHistoryStepCount(step);
                    lastCurrentStepCount = step;
                }

                // Example: an average of 200 rejects 260, since 260 is above 240 and above 150.
                if (step > averageHistoryStepCount() * 1.2f && step > 150) {
                    return;
                }

                Date lastStepDate = this.mStepCountManager.getLastStepDate();
                if (lastStepDate == null) {
                    mStepCountManager.setLastStepDate(new Date());
                    mStepCountManager.setStepCountBase(0);
                    mStepCountManager.setStepCount(step);
                } else {
                    if (step == 0) {
                        this.step = 0;
                        calories = 0;
                        callback.getStep(this.step);
                        callback.getCalories(calories);
                    } else {
                        int lastStepCount = mStepCountManager.getLastStepCount();
                        Date currentDate = new Date();
                        // On the same day, if base plus device count would fall below the last
                        // reported count, the base is raised to that count before the new count is
                        // stored.
                        if (DateUtil.isInTheSameDay(currentDate, lastStepDate)) {
                            int currentStepCountBase = mStepCountManager.getStepCountBase();
                            if (currentStepCountBase + step < lastStepCount) {
                                mStepCountManager.setStepCountBase(lastStepCount);
                            }

                            mStepCountManager.setStepCount(step);
                        } else {
                            mStepCountManager.setLastStepDate(currentDate);
                        }

                        // The callback hears only changed totals; a negative total is reported as
                        // 0 steps and 0 calories.
                        if (step_state != mStepCountManager.getLastStepCount()) {
                            step_state = mStepCountManager.getLastStepCount();

                            if (mStepCountManager.getLastStepCount() < 0) {
                                this.step = 0;
                                calories = 0;
                                callback.getStep(this.step);
                                callback.getCalories(calories);
                            } else {

                                // The first report pushes the whole count into the filter once, so
                                // calories start from the day's total.
                                if (isFirstCheckStep) {
                                    isFirstCheckStep = false;
                                    TorvoroFilter.getInstance().pushDeltaSteps(1000, 1, mStepCountManager.getLastStepCount());
                                    caloriesG = TorvoroFilter.getInstance().getCalories();
                                }
                                this.step = mStepCountManager.getLastStepCount();
                                calories = caloriesG;
                                callback.getStep(this.step);
                                callback.getCalories(calories);
                            }

                            if (mStepCountManager.getLastStepCount() <= 0) {
                                caloriesG = 0;
                            }

                        }

                    }
                }
            }
        }

    }

    /**
     * Posture codes 23–27 are reported as lying and everything else as standing; this is the same
     * range that checkStepAndCalories uses.
     */
    private void checkAccelCalculateDone() {
        posture = TorvoroFilter.getInstance().getPosture();
        if ((posture >= 23) && (posture <= 27)) {
            callback.getPos("躺下");
        } else {
            callback.getPos("站立");
        }
    }

    /**
     * Drops the oldest 7500 samples; it is only reached from checkUpload after ecgList has reached
     * 7500, so the removals never run out of entries.
     */
    private void clearList() {
        for (int i = 0; i < 7500; i++) {
            ecgList.remove(0);
        }
        accelList.clear();
    }

    /**
     * Converts the minute stamp with Program.coverToGTM8 (on a parse failure the original string
     * is used), writes the ECG file with its info record and the accelerometer file, starts the
     * transmit, reports the returned path and empties both buffers. The method lock and
     * lockPersist together keep it from interleaving with sample appends.
     */
    private synchronized void persistData(String nowStr) {
        synchronized (lockPersist) {
            Date date = null;
            try {
                Log.d("BleConnectionService", "nowStr: " + nowStr);
                date = DateUtilSDF.parse(nowStr, "yyyyMMddHHmm");
                date = Program.coverToGTM8(date);
                nowStr = DateUtilSDF.format(date, "yyyyMMddHHmm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            saveFrame60(nowStr, info.getOpenId() + "");

            // only save accel frame
            saveFrame90(nowStr, info.getOpenId() + "");

            Log.d("BleConnectionService", "nowStr: " + nowStr);
            String data = mUploadWorker.startTransmit(nowStr);
            Log.d("BleConnectionService", "path: " + data);
            getUploadPath(data);
            ecgList.clear();
            accelList.clear();
        }
    }

    /**
     * Sends the path to the client and to the family 2/11 history helper when one exists.
     */
    public void getUploadPath(String path) {
        callback.getUploadPath(path);
        if (readHistory2EntryUtils != null) {
            readHistory2EntryUtils.getUploadPath(path);
        }
    }

    private void saveFrame90(String nowStr, String uid) {
        if (mUploadWorker == null) {
            return;
        }

        if (accelList.size() != 0) {
            if (deviceType == 2 || deviceType == 11) {
                try {
                    if (Integer.valueOf(deviceVersion.replaceAll("\\.", "").replaceAll(" ", "")) < 1008) {
                        mUploadWorker.submit(uid, "Accel_Vector_21", nowStr, accelList);
                    } else {
                        mUploadWorker.submit(uid, "Accel_Vector_22", nowStr, accelList);
                    }
                } catch (Exception e) {
                    mUploadWorker.submit(uid, "Accel_Vector_21", nowStr, accelList);
                }

            } else if (deviceType == 3) {
                mUploadWorker.submit(uid, "Accel_Vector_30", nowStr, accelList);
            } else {
                mUploadWorker.submit(uid, "Accel_Vector", nowStr, accelList);
            }
        }
    }

    /**
     * Writes the buffered ECG under a name chosen by mode, then an InfoConfig record with the ECG
     * flag and battery value. The buffer counts as holding real data when any sample is below
     * 40000, because the gap (40000) and no-signal (50000) markers are not.
     */
    private void saveFrame60(String nowStr, String uid) {
        if (mUploadWorker == null) {
            return;
        }
        InfoConfigEntry infoConfigEntry = new InfoConfigEntry();
        int ecgMark = 0;
        for (int i = 0; i < ecgList.size(); i++) {
            if (ecgList.get(i) < 40000) {
                ecgMark = 1;
                break;
            }
        }
        // A measurement file uses variant 3 when at least 30 heart rates were collected and
        // variant 4 otherwise; it reports the average rate and ends the measurement.
        if (measureFlag) {
            int hr21 = 0;
            for (int i = 0; i < ecghr.size(); i++) {
                hr21 += ecghr.get(i);
            }
            if (ecghr.size() > 0) {
                hr21 = hr21 / ecghr.size();
            }
            callback.getFileValid(nowStr, ecghr.size(), hr21);
            if (ecghr.size() >= 30) {
                mUploadWorker.submit(uid, Program.getEcgName("ECGData", deviceType, TorvoroSDKUtils.getInstance().behavior, 3), nowStr, ecgList);
            } else {
                mUploadWorker.submit(uid, Program.getEcgName("ECGData", deviceType, TorvoroSDKUtils.getInstance().behavior, 4), nowStr, ecgList);
            }
            ecghr.clear();
            measureFlag = false;
            callback.getTranquillizationResult(nowStr);
        } else {
            if (TorvoroSDKUtils.getInstance().behavior == 0 && ecgMark == 0) {
                mUploadWorker.submit(uid, Program.getEcgName("ECGData", deviceType, 3, 1), nowStr, ecgList);
            } else {
                mUploadWorker.submit(uid, Program.getEcgName("ECGData", deviceType, TorvoroSDKUtils.getInstance().behavior, 1), nowStr, ecgList);
            }
        }
        //标志位：ECG 数据是否有效？
        if (ecgMark != 0) {
            infoConfigEntry.setEcg(0);
        } else {
            infoConfigEntry.setEcg(1);
        }

        //电量
        infoConfigEntry.setVoltage(vol);

        mUploadWorker.submit(uid, "InfoConfig", nowStr, infoConfigEntry);
    }

    /**
     * Computation runs while the app is in the foreground, during SDK behaviors 2, 4 or 5, or
     * during a measurement.
     */
    private boolean getIsCompute() {
        Log.d("getIsCompute", "canCal: " + canCal + " behavior: " + TorvoroSDKUtils.getInstance().behavior + " measureFlag:" + measureFlag + " IsCompute:" + (canCal ||  TorvoroSDKUtils.getInstance().behavior == 2 || TorvoroSDKUtils.getInstance().behavior == 4 || TorvoroSDKUtils.getInstance().behavior == 5 || measureFlag));
        return canCal || TorvoroSDKUtils.getInstance().behavior == 2 ||  TorvoroSDKUtils.getInstance().behavior == 4 || TorvoroSDKUtils.getInstance().behavior == 5 || measureFlag;
    }

    /**
     * Pushes each filtered sample with the window's time to the filter. Once 250 pushes have
     * accumulated, results are checked after every sample until the filter reports an analysis
     * done, which resets the count.
     */
    private void calculateHr(int[] ecgData, Date time) {
        if (getIsCompute()) {
            for (int i = 0; i < ecgData.length; i++) {
                try {
                    TorvoroFilter.getInstance().pushECGData(time.getTime(), ecgData[i]);
                    if (pushTimes >= 250) {
                        checkECGCalculateDone(info.getUid(), true);
                    }
                    pushTimes++;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops both timers, disconnects and closes the GATT, stops scanning, drops pending handler
     * work, stops the filter thread and unregisters the DFU listener; Bluetooth errors during
     * teardown are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backGroundTimer != null) {
            backGroundTimer.cancel();
            backGroundTimer = null;
        }
        if (uploadLocalFileTimer != null) {
            uploadLocalFileTimer.cancel();
            uploadLocalFileTimer = null;
        }

        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            adapter.stopLeScan(scanCallback);
            adapter = null;
        } catch (Exception ignore) {
        }
        handler.removeCallbacksAndMessages(null);
        filterExecutor.shutdown();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    private void startConnectionCheckTimer() {
    }

    public void getFirmVersion(int i) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * 设置记录器蓝牙开关和时间
     */
    private void sendFrameToRkDevice(final int i) {
        // Builds a command for the command characteristic: 0 is a fixed FF 'C' 00 'B' frame, 1
        // turns recording on with the current time, 2 turns it off, and 3 writes the user's
        // account code. Frames 1–3 end with a checksum byte. Nothing is sent when the
        // characteristic is missing or the kind is unknown.
        GattServicesInfo gsi = getGattServicesInfo(false, null);
        if (gsi == null) {
            Log.d("gsi is null", "");
            return;
        }
        ArrayList list = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic writeCharacteristic = getCharacteristicByUUID(list, ServeUUID.commandUUID);
        final byte[] bytes;
        if (i == 0) {
            bytes = new byte[4];
            bytes[0] = (byte) 0xff;
            bytes[1] = 'C';
            bytes[2] = 0x00;
            bytes[3] = 'B';
        } else if (i == 1) {
            Date date = new Date();
            date = Program.coverToGTM8(date);
            String str = DateUtilSDF.format(date, "yyyyMMddHHmmss");
            byte[] buf = Program.recordOnCommand(str, deviceType);
            callback.openTheRecord(str);
            Log.d("55555555555", "打开记录器SDK: " + str);
            bytes = new byte[11];
            bytes[0] = (byte) 0xff;
            bytes[1] = 'A';
            bytes[2] = 3;
            bytes[3] = 1;
            bytes[4] = (byte) 3;
            bytes[5] = (byte) 0xFF;
            bytes[6] = buf[0];
            bytes[7] = buf[1];
            bytes[8] = buf[2];
            bytes[9] = buf[3];
            bytes[10] = Program.getCheckSum(bytes);
        } else if (i == 2) {
            Date date = new Date();
            date = Program.coverToGTM8(date);
            String str = DateUtilSDF.format(date, "yyyyMMddHHmmss");
            byte[] buf = Program.recordOnCommand(str, deviceType);
            bytes = new byte[11];
            bytes[0] = (byte) 0xff;
            bytes[1] = 'A';
            bytes[2] = 3;
            bytes[3] = 0;
            bytes[4] = (byte) 3;
            bytes[5] = (byte) 0xFF;
            bytes[6] = buf[0];
            bytes[7] = buf[1];
            bytes[8] = buf[2];
            bytes[9] = buf[3];
            bytes[10] = Program.getCheckSum(bytes);
            Log.d("55555555555", "关闭记录开关: ");
        } else if (i == 3) {
            // The account code is left-padded with zeros to 10 characters, for example 12345
            // becomes 0000012345, and its first 10 bytes are sent.
            String uid;
            if (info.getAccountCode().length() < 10) {
                uid = null;
                for (int j = 0; j < 10 - info.getAccountCode().length(); j++) {
                    uid = uid == null ? "0" : uid + "0";
                }
                uid = uid + info.getAccountCode();
            } else {
                uid = info.getAccountCode();
            }
            byte[] userByte = uid.getBytes();
            bytes = new byte[14];
            bytes[0] = (byte) 0xff;
            bytes[1] = '@';
            bytes[2] = 10;
            bytes[3] = userByte[0];
            bytes[4] = userByte[1];
            bytes[5] = userByte[2];
            bytes[6] = userByte[3];
            bytes[7] = userByte[4];
            bytes[8] = userByte[5];
            bytes[9] = userByte[6];
            bytes[10] = userByte[7];
            bytes[11] = userByte[8];
            bytes[12] = userByte[9];
            bytes[13] = Program.getCheckSum(bytes);
            Log.d("55555555555", "写入用户标记: ");
        } else {
            bytes = null;
        }
        if (writeCharacteristic != null && bytes != null) {
            writeFrame(writeCharacteristic, bytes);
        }
    }

    /**
     * Logs the frame, then writes it. It returns false without a connection or characteristic;
     * otherwise it returns the platform's acceptance of the write, and the outcome comes later in
     * onCharacteristicWrite.
     */
    public boolean writeFrame(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b) + " ");
        }
        if (mBluetoothGatt == null || characteristic == null || bytes == null) {
            System.out.println("================writeFrame============== mBluetoothGatt == null: " + (characteristic == null ? null : characteristic.getUuid()) + " builder.toString():" + sb.toString());
            return false;
        }
        characteristic.setValue(bytes);
        boolean str = mBluetoothGatt.writeCharacteristic(characteristic);
        System.out.println("================writeFrame==============: " + str + " uuid" + characteristic.getUuid() + " builder.toString():" + sb.toString());
        return str;
    }

    /**
     * Type 3 frames keep their sequence byte at offset 1.
     */
    private byte getSeqNoLp(byte[] data) {
        return data[1];
    }

    /**
     * A frame is incomplete when it is shorter than 2 bytes, or when it is a data frame shorter
     * than 56 bytes (2 header bytes plus 18 three-byte groups). Frames with a no-signal header
     * need no sample bytes.
     */
    private boolean isIncompleteLpFrame(byte[] bytes) {
        if (bytes.length < 2) {
            return true;
        }
        boolean noSignal = bytes[0] == (byte) 0x83 || bytes[0] == (byte) 0x93 || bytes[0] == (byte) 0xa3;
        return !noSignal && bytes.length < 2 + 18 * 3;
    }

    /**
     * Builds the A5 A5 configuration frame with its default bytes; types 1–8 replace one byte, at
     * offsets 4–11, with value, and other types send the defaults.
     */
    private void setConfig(int type, int value) {
        byte[] bytes0 = new byte[20];
        bytes0[0] = (byte) 0xA5;
        bytes0[1] = (byte) 0xA5;
        bytes0[2] = 0x00;
        bytes0[3] = 0x01;
        bytes0[4] = 0x01;
        bytes0[5] = 0x01;
        bytes0[6] = 0x01;
        bytes0[7] = 0x00;
        bytes0[8] = 0x00;
        bytes0[9] = 0x01;
        bytes0[10] = 0x00;
        bytes0[11] = 0x00;
        bytes0[12] = 0x00;
        bytes0[13] = 0x00;
        bytes0[14] = 0x00;
        bytes0[15] = 0x00;
        bytes0[16] = 0x00;
        bytes0[17] = 0x00;
        bytes0[18] = 0x00;
        bytes0[19] = 0x00;

        if (type == 1) {
            bytes0[4] = (byte) value;
        }
        if (type == 2) {
            bytes0[5] = (byte) value;
        }
        if (type == 3) {
            bytes0[6] = (byte) value;
        }
        if (type == 4) {
            bytes0[7] = (byte) value;
        }
        if (type == 5) {
            bytes0[8] = (byte) value;
        }
        if (type == 6) {
            bytes0[9] = (byte) value;
        }
        if (type == 7) {
            bytes0[10] = (byte) value;
        }
        if (type == 8) {
            bytes0[11] = (byte) value;
        }
        writeFrame(writeCharacteristic, bytes0);
    }

    /**
     * Sends the A5 A5 query frame whose four command bytes are 0x03.
     */
    private void queryUpdate() {
        byte[] bytes0 = new byte[20];
        bytes0[0] = (byte) 0xA5;
        bytes0[1] = (byte) 0xA5;
        bytes0[2] = 0x00;
        bytes0[3] = 0x01;
        bytes0[4] = 0x03;
        bytes0[5] = 0x03;
        bytes0[6] = 0x03;
        bytes0[7] = 0x03;
        bytes0[8] = 0x00;
        bytes0[9] = 0x00;
        bytes0[10] = 0x00;
        bytes0[11] = 0x00;
        bytes0[12] = 0x00;
        bytes0[13] = 0x00;
        bytes0[14] = 0x00;
        bytes0[15] = 0x00;
        bytes0[16] = 0x00;
        bytes0[17] = 0x00;
        bytes0[18] = 0x00;
        bytes0[19] = 0x00;
        writeFrame(writeCharacteristic, bytes0);
    }

    /**
     * Reads the update file from external storage in 13-byte chunks, sends every chunk in order
     * and then the finish frame. If the file is missing or unreadable the list stays empty, and
     * only the finish frame is sent.
     */
    private void updateDevice() {
        File path = Environment.getExternalStorageDirectory();

        File file = new File(path + File.separator + "WecardioLog.txt");

        list.clear();

        FileInputStream in = null;
        try {
            byte[] dd = new byte[13];
            in = new FileInputStream(file);
            // A short last read leaves the rest of that chunk at zero.
            while (in.read(dd) != -1) {
                list.add(dd);
                dd = new byte[13];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            updating(i);
        }

        finishUpdate();
    }

    /**
     * Sends one chunk as a 20-byte 'j' frame: the index in two bytes (300 becomes 01 2C), 13 data
     * bytes, and the running checksum in bytes 16–19, taken while those bytes are still zero.
     * Out-of-range indexes, such as a lost number the device reports, are ignored.
     */
    private void updating(int index) {
        if (index < 0 || index >= list.size()) {
            return;
        }
        byte[] tempData = new byte[20];

        byte[] dd = list.get(index);

        tempData[0] = 'j';
        tempData[1] = (byte) (index / 256);
        tempData[2] = (byte) (index % 256);
        tempData[3] = dd[0];
        tempData[4] = dd[1];
        tempData[5] = dd[2];
        tempData[6] = dd[3];
        tempData[7] = dd[4];
        tempData[8] = dd[5];
        tempData[9] = dd[6];
        tempData[10] = dd[7];
        tempData[11] = dd[8];
        tempData[12] = dd[9];
        tempData[13] = dd[10];
        tempData[14] = dd[11];
        tempData[15] = dd[12];

        crc.update(tempData);

        long cc = crc.getValue();

        // Splits the checksum into big-endian bytes; for example 0x12345678 gives 12 34 56 78.
        long c1 = cc / 256 / 256 / 256;

        cc = cc - c1 * 256 * 256 * 256;

        long c2 = cc / 256 / 256;

        cc = cc - c2 * 256 * 256;

        long c3 = cc / 256;

        cc = cc - c3 * 256;

        long c4 = cc;

        tempData[16] = (byte) c1;
        tempData[17] = (byte) c2;
        tempData[18] = (byte) c3;
        tempData[19] = (byte) c4;

        writeFrame(writeCharacteristic, tempData);
    }

    /**
     * Sends the A5 A5 frame whose four command bytes are 0x05, which ends an update pass.
     */
    private void finishUpdate() {
        byte[] bytes0 = new byte[20];
        bytes0[0] = (byte) 0xA5;
        bytes0[1] = (byte) 0xA5;
        bytes0[2] = 0x00;
        bytes0[3] = 0x01;
        bytes0[4] = 0x05;
        bytes0[5] = 0x05;
        bytes0[6] = 0x05;
        bytes0[7] = 0x05;
        bytes0[8] = 0x00;
        bytes0[9] = 0x00;
        bytes0[10] = 0x00;
        bytes0[11] = 0x00;
        bytes0[12] = 0x00;
        bytes0[13] = 0x00;
        bytes0[14] = 0x00;
        bytes0[15] = 0x00;
        bytes0[16] = 0x00;
        bytes0[17] = 0x00;
        bytes0[18] = 0x00;
        bytes0[19] = 0x00;
        writeFrame(writeCharacteristic, bytes0);
    }

    /**
     * Families 2 and 11 update through the DFU library: the package is started with DfuService and
     * progress comes back through mDfuProgressListener. Type 3 sends twenty 0x05 bytes, marks an
     * OTA as pending, and closes and reopens the link; the next service discovery within 6 s
     * starts upgradeDevice3 with the stored file. The type 3 branch needs a live connection and a
     * known device.
     */
    public void upgradeDevice2(File file) {
        if (deviceType == 2 || deviceType == 11) {
            if (mBluetoothGatt == null) {
                return;
            }
            Uri uri = Uri.fromFile(file);
            DfuServiceInitiator s = new DfuServiceInitiator(mBluetoothGatt.getDevice().getAddress())
                    .setDeviceName(mBluetoothGatt.getDevice().getName())
                    .setKeepBond(false)
                    .setForceDfu(false)
                    .setPacketsReceiptNotificationsEnabled(false)
                    .setPacketsReceiptNotificationsValue(12)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
            s.setZip(uri, uri.getPath());
            s.start(getApplicationContext(), DfuService.class);
            System.out.println("info : " + uri.getPath());
            DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
        } else if (deviceType == 3) {
            isOta = true;
            lastOtaReplyTime = System.currentTimeMillis();
            otaFile = file;
            byte[] bytes = new byte[20];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = 0x5;
            }
            displayGattServices39(hierarchicalGattCharList, bytes);

            bleState = 0;
            callback.getBleState(bleState);
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            goToConnect(device);

        }
    }

    Ota30 ota30;

    /**
     * Hands the current GATT, characteristics and file to Ota30 and maps its progress to a
     * percentage, for example 512 of 2048 gives 25. When the last part is sent, one automatic
     * rescan is allowed for the reboot.
     */
    public void upgradeDevice3(File file) {
        ota30 = new Ota30();
        ota30.start(mBluetoothGatt, hierarchicalGattCharList, device, gattServicesInfo, new Ota30.Progress() {
            @Override
            public void dfuStarting() {
                callback.dfuStarting();
            }

            @Override
            public void dfuProgress(int progress, int total) {
                callback.dfuProgress((int) ((progress * 100) / total));
                if (progress == total) {
                    reconnectionNumber = 1;
                }
            }

            @Override
            public void dfuError(String message) {
                BleConnectionService.this.dfuError(message);
                ota30 = null;
            }
        }, file);
    }

    private boolean isOta = false;

    /**
     * Clears the pending-OTA mark, so a later discovery runs normal setup, and reports the
     * message.
     */
    private void dfuError(String message) {
        isOta = false;
        callback.dfuError(message);
    }

    private File otaFile;

    /**
     * Forwards DFU library events for families 2 and 11 to the callback: start, percent progress,
     * completion (which also unregisters the listener) and errors.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            System.out.println("dfu progress : connecting");
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            System.out.println("dfu progress : starting");
            callback.dfuStarting();
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            System.out.println("dfu progress : mode");
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            System.out.println("dfu progress : progress changed " + percent);
            callback.dfuProgress(percent);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            System.out.println("dfu progress : validating");
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            System.out.println("dfu progress : disconnecting");
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            callback.dfuComplete();
            DfuServiceListenerHelper.unregisterProgressListener(BleConnectionService.this, mDfuProgressListener);
            System.out.println("dfu progress : completed");
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            System.out.println("dfu progress : aborted");
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            dfuError(message);
            System.out.println("dfu progress : error");
        }
    };

    /**
     * Supplied by the client to decide whether a scanned device is the wanted one for the stored
     * MAC.
     */
    public interface Contains {
        boolean contains(BluetoothDevice device, String mac);
    }

    public class BleBinder extends Binder {
        public BleConnectionService getService() {
            return BleConnectionService.this;
        }
    }

    /**
     * Resets the link state to 0, rearms the one-shot logs, stops both history readers and clears
     * the device version and serial. If an automatic reconnect is allowed, it uses one and starts
     * scanning.
     */
    public void relieve() {
        bleState = 0;

        ecgUUID = true;
        commandUUID = true;
        historyEcgUUID = true;
        historyXYZUUID = true;
        historyBatteryLevelUUID = true;

        if (readHistory2EntryUtils != null) {
            readHistory2EntryUtils.stop();
        }
        deviceVersion = null;
        TorvoroSDKUtils.getInstance().setDeviceSn("");
        TorvoroSDKUtils.getInstance().setDeviceVersion("");

        if (readHistory3EntryUtils != null) {
            readHistory3EntryUtils.stop();
            readHistory3EntryUtils = null;
        }

        if (reconnectionNumber != 0) {
            reconnectionNumber--;
            startScan();
        }
    }

    /**
     * Maps rates of 200 and above, and rates from 1 to 30, to -3. When the family 2/11 helper
     * flags lost ECG, rates over 120 also become -3. During a measurement up to 60 valid rates are
     * kept before the rate is reported.
     */
    public void filtrationHr(int hr) {
        if (hr >= 200 || ((hr) > 0 && (hr) <= 30)) {
            hr = -3;
        }

        if (readHistory2EntryUtils != null && readHistory2EntryUtils.lostMiErrorEcg) {
            if (hr > 120) {
                hr = -3;
            }
        }

        if (hr > 0 && measureFlag) {
            if (ecghr.size() < 60 && hr > 0) {
                ecghr.add(hr);
            }
        }
        callback.getHr(hr);
    }

    /**
     * Reports progress as (localTotal, localTotal) once total reaches localTotal, otherwise as
     * (localTotal, total).
     */
    public void upDateTransfer(long total, long localTotal) {
        if (total >= localTotal) {
            SDUtils.logToSDCard("\n", SDUtils.TimeLogTest, true);
            localTransProgress(localTotal, localTotal);

        } else {
            localTransProgress(localTotal, total);

        }
    }

    private void localTransProgress(long totalLength, long lessLength) {
        callback.localTransProgress(totalLength, lessLength);
    }
}
