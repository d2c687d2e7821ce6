/*
 * Downloads a recorder's offline history over BLE as three streams (ECG samples, three-axis XYZ
 * samples and one-byte battery readings), turns them into one-minute upload files and keeps resume
 * progress in SharedPreferences. resultCommand parses the device's length and start-time reply,
 * and setLength restores the saved ReadHistory2Entry and asks the device to resend each stream
 * from the saved sample offset. The resultHistory* methods queue incoming frames, and one
 * single-thread pool per stream drains them in order. Each drain checks the sequence byte, closes
 * and reopens the channel from the current count on a gap, and finishes on sequence 255 or when
 * the reported total is reached. Orders queued through executeOrder run one at a time, and
 * acknowledgement bytes or arriving frames set the flags those orders wait on.
 */
package com.torvoro.data;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.beltaNor.dress.project.tool.upload.SDUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.torvoro.operation.TorvoroSDKUtils;
import com.torvoro.service.BleConnectionService;
import com.torvoro.utils.BluetoothOrderResendUtils;
import com.torvoro.utils.BluetoothOrderResendUtils.OrderResend;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.Program;
import com.torvoro.utils.SharePreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * State lives per instance and is shared between the callers of the public methods and four worker
 * threads: one drain pool per stream plus the order-queue pool. The per-minute sample lists are
 * appended under lockPersistEcgLost and lockPersistXYZLost.
 */
public class ReadHistory2EntryUtils {

    /**
     * Matches the SharedPreferences key that the methods here write literally as "readHistory2",
     * so code reading through this constant sees the same JSON progress record.
     */
    public static final String READ_HISTORY2 = "readHistory2";
    /**
     * Each XYZ frame carries 25 samples of three axes at two bytes per axis, so the sample area is
     * 25 × 6 = 150 bytes. resultHistoryXyz drops shorter frames so the decode loops stay in
     * bounds, since they read up to index 24 × 6 + 5 = 149.
     */
    private static final int XYZ_SAMPLES_PER_FRAME = 25;
    private static final int XYZ_FRAME_DATA_LENGTH = XYZ_SAMPLES_PER_FRAME * 6;
    /**
     * Order-queue state: executeOrderRunnable is non-null while a drain of orderResends is
     * scheduled or running, and executeOrder creates the single-thread pool and the
     * BluetoothOrderResendUtils helper on first use.
     */
    Runnable executeOrderRunnable;
    ExecutorService executeOrderService;
    BluetoothOrderResendUtils bluetoothOrderResendUtils;
    /**
     * Resume record persisted as JSON under "readHistory2": per-stream minute counters for the
     * current record plus Lod copies tied to the previous start time. setLength or
     * startOfflineSwitch create it; the minute-file writers dereference it directly, so one of
     * them must have run before frames are processed.
     */
    ReadHistory2Entry readHistory2Entry;
    /**
     * Acceptance gates for incoming history frames: while true, resultHistory* queue frames of
     * that stream. The drain loops clear them on the end marker, on reaching the total or on a
     * sequence gap, and instructOfflineTransmission*(true) sets them again, so frames arriving
     * between a gap and the reopen command are dropped.
     */
    public boolean lostMiErrorEcg = true;
    public boolean lostMiErrorXYZ = true;
    public boolean lostMiErrorVol = true;
    /**
     * Selects the reply layout in resultCommand (2 or 11) and the ECG resume rounding step in
     * setlastRecordEcgCount (96 or 144 samples); it is also passed to Program.recordOnCommand.
     */
    public int deviceType = 2;
    /**
     * ECG sample total taken from the device's 0x50 reply. frequencyEcgCount is the running sample
     * position: setlastRecordEcgCount sets it to the rounded resume offset, each accepted frame
     * advances it, it is clamped to localTotal when the stream ends, and it is sent back as the
     * offset when the channel is reopened.
     */
    private long localTotal;
    private long frequencyEcgCount;
    /**
     * ECG samples per one-minute file. It converts minute counters to sample offsets (minutes ×
     * 7500), sets the flush size of ecgListLost and is the divisor that derives the XYZ and
     * battery per-minute rates.
     */
    private int frequencyEcgSampling = 7500;
    /**
     * Counts ECG frames handled in this session; the drain loop reports progress on the first
     * frame and then whenever the count is a multiple of bleConnectionService.frequency.
     */
    private int recordEcgCount = 0;
    private int lastLostEcgSeq = -1;
    private int lostFramesEcgSum = 0;
    private int lostFramesEcgOccur = 0;
    long lastRecordEcgCount = 0L;
    /**
     * Frames waiting for the ECG drain loop, appended by resultHistoryEcg and read from the head.
     * The head is removed only after it is processed, so a frame that exposes a gap stays queued
     * until the close order's finish() clears the list.
     */
    List<byte[]> byteEcgs = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * lostFileTime is the record start as yyyyMMddHHmmss text from the device reply;
     * lostFileTimeDAll is its parsed Date and the base from which the ECG and XYZ file times are
     * offset on resume.
     */
    private String lostFileTime;
    private Date lostFileTimeDAll;
    private Date lostFileTimeDEcg;
    private long localXYZTotal;
    private long frequencyXYZCount = 0L;
    /**
     * XYZ samples per ECG minute. It starts at 1500, the 20-byte deviceType 2 reply recomputes it
     * from the device totals, and stop() sets it to 0.
     */
    private float frequencyXYZSampling = 1500f;
    private int recordXYZCount = 0;
    private int lastLostXYZSeq = -1;
    private int lostFramesXYZSum = 0;
    private int lostFramesXYZOccur = 0;
    long lastRecordXYZCount = 0L;
    List<byte[]> byteXYZs = Collections.synchronizedList(new ArrayList<byte[]>());
    private Date lostFileTimeDXYZ;

    /**
     * Battery reading total from the device reply. On resume, frequencyVolCount is set to the ECG
     * minute counter rather than a sample count, so battery readings are indexed per minute.
     */
    private int localVolTotal;
    private int frequencyVolCount;
    private float frequencyVolSampling;
    private int recordVolCount = 0;
    private int lastLostVolSeq = -1;
    List<byte[]> byteVol = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * Battery byte per position as decimal text, keyed by frequencyVolCount. The ECG minute-file
     * writer looks up the key equal to the ECG minute counter to fill the InfoConfigEntry voltage;
     * a missing or empty value leaves the voltage unset.
     */
    Map<String, String> mapVol = new HashMap<>();
    /**
     * Completion flags polled by the isSend of queued orders. 'E' and 'H' acknowledgements in
     * resultCommand set the plain ECG and XYZ flags. resultHistory* sets the Start flags when a
     * frame of that stream arrives, and that arrival is what confirms a reopen took effect.
     */
    boolean instructOfflineTransmissionEcg = false;
    boolean instructOfflineTransmissionStartEcg = false;
    boolean instructOfflineTransmissionXYZ = false;
    boolean instructOfflineTransmissionStartXYZ = false;
    boolean instructOfflineTransmissionVol = false;
    boolean instructOfflineTransmissionStartVol = false;
    BleConnectionService bleConnectionService;

    /**
     * Guards ecgListLost, calibrationEcg and lodEcgListLostFallOff while a batch of samples is
     * appended and possibly flushed to a minute file.
     */
    private Object lockPersistEcgLost = new Object();
    /**
     * Number of leading samples to discard after a resume, so that the first kept sample starts a
     * whole minute; set by setlastRecordEcgCount and counted down by addDataToECGListLostEcg.
     */
    private int calibrationEcg = 0;
    /**
     * Set when any kept sample of the current minute is below 40000. It picks the file type
     * argument (3 when clear, 0 when set) and whether InfoConfigEntry gets ecg = 1, and is reset
     * after each flush.
     */
    private boolean lodEcgListLostFallOff = false;
    boolean isStartTransferEcg = true;
    List<Integer> ecgListLost = new ArrayList<>();
    private Object lockPersistXYZLost = new Object();


    /**
     * XYZ counterpart of calibrationEcg, set by setLastRecordXYZCount; xyzListLost holds one
     * int[3] row per sample.
     */
    private int calibrationXYZ = 0;
    private boolean lodXYZListLostFallOff = false;
    List<Object> xyzListLost = new ArrayList<>();


    public ReadHistory2EntryUtils(BleConnectionService bleConnectionService, int deviceType) {
        this.bleConnectionService = bleConnectionService;
        this.deviceType = deviceType;
    }

    /**
     * isRestartOff and isRestartOn complete the two orders queued by restartOffLine; an 'A'
     * acknowledgement in resultCommand sets both.
     */
    boolean isRestartOff = false;
    boolean isRestartOn = false;
    boolean isRestartOpenOn = false;
    /**
     * Holds -1 until a record is switched on, and again after stop(). startOfflineSwitch(true, ..)
     * sets it to 0 and each getUploadPath call increments it, so only the second and later calls
     * add a minute to the stored counters.
     */
    private int openTheRecord = -1;
    /**
     * Time of the last accepted lostMiDataTransFinish call, used for its 3-second debounce.
     */
    private long lastFinishTime = 0L;

    Runnable offLineEcgRunnable;
    ThreadPoolExecutor offLineExecutorService;

    /**
     * Starts or resumes the ECG drain. The Runnable is built once and kept in offLineEcgRunnable
     * until a run ends. While it exists, a new call only resubmits it when the pool has no active
     * thread, so frames added during a run are picked up by that run's own loop.
     */
    public void startTransferEcg() {
        if (offLineEcgRunnable == null) {
            offLineEcgRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each pass peeks at the head frame without removing it. The loop exits when
                    // the queue is empty, on a null frame, on a gap, or when the stream is
                    // finished.
                    while (true) {
                        if (byteEcgs.size() == 0) {
                            break;
                        } else {
                            byte[] bytes = byteEcgs.get(0);
                            System.out.println("22222222222ecg byteEcgs:size:" + byteEcgs.size());

                            if (bytes != null) {
                                System.out.println("22222222222ecg byteEcgs:data.length:" + bytes.length);

                                // The second-to-last byte is the frame's sequence number, read
                                // unsigned (0 to 255); 255 marks the last frame of the stream.
                                int currentSeq = Program.convertByteToUnsignedInt(bytes[bytes.length - 2]);
                                if (currentSeq == 255) {
                                    // End marker: the count jumps to localTotal so the progress
                                    // report shows completion, and clearing lostMiErrorEcg makes
                                    // resultHistoryEcg ignore later frames.
                                    // instructOfflineTransmissionEcg is reset first so the close
                                    // order waits for a new 'E' acknowledgement.
                                    recordEcgCount++;
                                    frequencyEcgCount = localTotal;
                                    lostMiErrorEcg = false;
                                    instructOfflineTransmissionEcg = false;
                                    executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                        @Override
                                        public void send() {
                                            // Each order's send() does nothing when bleState is
                                            // not 2, and its isSend() also turns true then, so a
                                            // changed link state ends the wait instead of
                                            // repeating the command.
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222ecg", "发送关闭离线通道命令Ecg: " + lostMiErrorEcg);
                                            instructOfflineTransmissionEcg(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionEcg || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行Ecg run", "完毕: " + isOk);
                                        }
                                    });

                                    upDateTransfer();
                                    // The last frame's samples are stored and the final partial
                                    // minute written only when clearOff is set;
                                    // createLastECGFileEcg then pads that minute and restarts the
                                    // record. Without clearOff, the end frame stays at the head of
                                    // byteEcgs.
                                    if (TorvoroSDKUtils.getInstance().clearOff) {
                                        int[] ecgValues = Program.getECGValuesMILocal(bytes);
                                        addDataToECGListLostEcg(ecgValues);
                                        Log.d("222222222222ecg", "结束传Ecg " + frequencyEcgCount);
                                        Log.d("222222222222ecg", " 丢帧发生次数Ecg：" + lostFramesEcgOccur + " 丢帧总数：" + lostFramesEcgSum + " 总帧数：" + recordEcgCount);
                                        byteEcgs.clear();
                                        createLastECGFileEcg();
                                    }
                                    // Nulling the field before returning lets the next
                                    // startTransferEcg build a fresh Runnable instead of
                                    // resubmitting this one.
                                    offLineEcgRunnable = null;
                                    return;
                                } else if ((frequencyEcgCount >= localTotal) || (lastLostEcgSeq == -1 || currentSeq - lastLostEcgSeq == 1 || (currentSeq == 0 && (currentSeq - lastLostEcgSeq == -254)) || currentSeq == 255)) {
                                    lastLostEcgSeq = currentSeq;
                                    int[] ecgValues = Program.getECGValuesMILocal(bytes);
                                    // The position advances by every decoded sample, whether or
                                    // not calibration later discards it, so it stays equal to the
                                    // device's sample offset.
                                    frequencyEcgCount = frequencyEcgCount + ecgValues.length;
                                    Log.d("2222222222222222222ecg", "localTotal: " + localTotal + "frequencyEcgCount: " + frequencyEcgCount + "recordEcgCount: " + recordEcgCount + "currentSeq:" + currentSeq);
                                    // Reaching the reported total ends the stream the same way as
                                    // the 255 marker, but stores this frame's already decoded
                                    // values.
                                    if (frequencyEcgCount >= localTotal) {
                                        lostMiErrorEcg = false;
                                        recordEcgCount++;
                                        frequencyEcgCount = localTotal;
                                        executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                            @Override
                                            public void send() {
                                                if (bleConnectionService.bleState != 2)
                                                    return;
                                                Log.d("2222222222222222222ecg", "发送关闭离线通道命令 Ecg: " + lostMiErrorEcg);
                                                instructOfflineTransmissionEcg(false);
                                            }

                                            @Override
                                            public boolean isSend() {
                                                return instructOfflineTransmissionEcg || bleConnectionService.bleState != 2;
                                            }

                                            @Override
                                            public void start() {

                                            }

                                            @Override
                                            public void finish(boolean isOk) {
                                                Log.d("执行 Ecgrun", "完毕: " + isOk);
                                            }
                                        });
                                        upDateTransfer();

                                        if (TorvoroSDKUtils.getInstance().clearOff) {
                                            addDataToECGListLostEcg(ecgValues);
                                            Log.d("222222222222ecg", "结束传 Ecg" + frequencyEcgCount);
                                            Log.d("222222222222ecg", " 丢帧发生次数Ecg：" + lostFramesEcgOccur + " 丢帧总数：" + lostFramesEcgSum + " 总帧数：" + recordEcgCount);
                                            byteEcgs.clear();
                                            createLastECGFileEcg();
                                        }
                                        offLineEcgRunnable = null;
                                        return;
                                    } else {
                                        // Progress throttle: with bleConnectionService.frequency =
                                        // 10, reports go out on frames 1, 10, 20, 30 and so on.
                                        recordEcgCount++;
                                        if (recordEcgCount == 1) {
                                            upDateTransfer();
                                        } else if (recordEcgCount % bleConnectionService.frequency == 0) {
                                            upDateTransfer();
                                        }
                                        addDataToECGListLostEcg(ecgValues);
                                        // The head is removed only after its samples are stored.
                                        // The size check covers a list that stop() or a close
                                        // order's finish() emptied in the meantime.
                                        if (byteEcgs.size() > 0) {
                                            byteEcgs.remove(0);
                                        }
                                    }
                                } else {
                                    // Sequence gap: stop accepting frames, close the ECG channel,
                                    // then reopen it from frequencyEcgCount, which still points
                                    // just past the last accepted sample. The two orders run in
                                    // sequence on the order queue, so the reopen is only sent
                                    // after the close completes.
                                    lostMiErrorEcg = false;
                                    instructOfflineTransmissionEcg = false;
                                    executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222ecg", "发送关闭离线通道命令Ecg: " + lostMiErrorEcg);
                                            instructOfflineTransmissionEcg(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionEcg || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {
                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行Ecg run", "完毕: " + isOk);
                                            // After the close completes, the queued frames
                                            // (including the one with the gap) are discarded. The
                                            // sequence check restarts from -1, so the first resent
                                            // frame is accepted whatever its number.
                                            instructOfflineTransmissionStartEcg = false;
                                            byteEcgs.clear();
                                            lastLostEcgSeq = -1;
                                        }
                                    });

                                    // instructOfflineTransmissionEcg(true) sets lostMiErrorEcg
                                    // again and sends frequencyEcgCount as the start offset.
                                    executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            instructOfflineTransmissionEcg(true);
                                            Log.d("2222222222222222222ecg", "发送开启离线通道命令 Ecg: " + instructOfflineTransmissionStartEcg);

                                        }

                                        @Override
                                        public boolean isSend() {
                                            // The reopen counts as done only when resultHistoryEcg
                                            // sees a new frame and sets
                                            // instructOfflineTransmissionStartEcg; the close
                                            // order's finish() cleared that flag beforehand.
                                            boolean input = instructOfflineTransmissionStartEcg || bleConnectionService.bleState != 2;
                                            Log.d("2222222222222222222ecg", input + "判断是否开启离线通道命令 Ecg: " + instructOfflineTransmissionStartEcg + " " +  (bleConnectionService.bleState != 2));
                                            return input;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行Ecg run", "完毕: " + isOk);
                                        }
                                    });
                                    Log.d("222222222222ecg", "补传 Ecg" + frequencyEcgCount);

                                    // Leaves the gap frame at the head; the close order's finish()
                                    // clears the queue later.
                                    break;
                                }
                            } else {
                                // A null entry is dropped and the run ends; any remaining frames
                                // wait for the next startTransferEcg call.
                                byteEcgs.remove(0);
                                break;
                            }
                        }

                    }
                    // Reached only through break; the return paths above null the field
                    // themselves.
                    offLineEcgRunnable = null;
                }
            };
            // This pool has one thread and a FIFO queue with AbortPolicy. A run submitted while the
            // worker is still finishing waits in the queue, so at most one drain loop runs at a time.
            if (offLineExecutorService == null)
                offLineExecutorService = new ThreadPoolExecutor(1, 1,
                        60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            try {
                offLineExecutorService.execute(offLineEcgRunnable);
            } catch (Exception e) {
            }
        } else {
            // The Runnable is still set, so a run may be finishing; it is resubmitted only when no
            // worker thread is active. Any exception from execute is ignored, and the frames stay
            // queued for the next call.
            if (offLineExecutorService.getActiveCount() == 0) {
                try {
                    offLineExecutorService.execute(offLineEcgRunnable);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * 添加数据到ECG列表
     *
     * @param values
     */
    private void addDataToECGListLostEcg(int values[]) {
        // Appends decoded ECG samples to the current minute and writes a file each time the list
        // reaches frequencyEcgSampling; a null array changes nothing.
        if (values == null) {
            return;
        }
        synchronized (lockPersistEcgLost) {
            for (int i = 0; i < values.length; i++) {
                // The first calibrationEcg samples after a resume are consumed without being
                // stored, so the minute boundary matches the device's. Example: resuming at 14976
                // with calibration 24 discards samples 14976 to 14999 and keeps 15000 onward.
                if (calibrationEcg > 0) {
                    calibrationEcg--;
                } else {
                    if (values[i] < 40000) {
                        lodEcgListLostFallOff = true;
                    }
                    ecgListLost.add(values[i]);
                }
                // The size check runs after every sample, so one batch can complete a minute
                // partway through and its remaining samples start the next minute.
                if (ecgListLost.size() >= frequencyEcgSampling) {
                    // The file time moves forward one minute before naming, so the file for minute
                    // index k is named start plus k + 1 minutes, at minute resolution.
                    lostFileTimeDEcg = new Date(lostFileTimeDEcg.getTime() + 60000L);
                    String fileNameDEcg = DateUtilSDF.format(lostFileTimeDEcg, "yyyyMMddHHmm");
                    InfoConfigEntry infoConfig = new InfoConfigEntry();
                    // The battery lookup uses the ECG minute counter before it is incremented,
                    // which matches the keys the battery drain writes for that minute.
                    String vol = mapVol.get(String.valueOf(readHistory2Entry.getEcgTime()));

                    if (vol != null && !vol.equals("")) {
                        infoConfig.setVoltage(Integer.valueOf(vol));
                    }
                    if (!lodEcgListLostFallOff) {
                        infoConfig.setEcg(1);
                        bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(),
                                Program.getEcgName("ECGData", bleConnectionService.deviceType, 3, 2), fileNameDEcg, ecgListLost);
                    } else {
                        bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(),
                                Program.getEcgName("ECGData", bleConnectionService.deviceType, 0, 2), fileNameDEcg, ecgListLost);
                    }
                    // The InfoConfig entry is submitted under the same file name as the samples,
                    // and startTransmit is then called for that name.
                    bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "InfoConfig", fileNameDEcg, infoConfig);
                    bleConnectionService.mUploadWorker.startTransmit(fileNameDEcg);
                    ecgListLost.clear();
                    lodEcgListLostFallOff = false;
                    // ecgTime counts whole ECG minutes written and is persisted after every file;
                    // setLength multiplies it by 7500 to find the resume offset.
                    readHistory2Entry.setEcgTime(readHistory2Entry.getEcgTime() + 1);
                    Log.d("2222222222222222222222", "写文件分钟数: " + readHistory2Entry.getEcgTime() + "电量: " + vol + "时间: " + fileNameDEcg);
                    upDateReadHistory2();
                }
            }
        }
    }

    /**
     * Writes the final partial ECG minute by padding it with 40000 up to frequencyEcgSampling, so
     * 3000 kept samples get 4500 pads. The padded file always uses type argument 0 and is
     * submitted under info.getUid(), where full minutes use getOpenId(); the recording is then
     * restarted through restartOffLine.
     */
    private void createLastECGFileEcg() {
        if ((ecgListLost.size() < frequencyEcgSampling)) {
            int tempi = frequencyEcgSampling - ecgListLost.size();
            for (int i = 0; i < tempi; i++) {
                ecgListLost.add(40000);
            }
            lostFileTimeDEcg = new Date(lostFileTimeDEcg.getTime() + 60000L);
            bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getUid(),
                    Program.getEcgName("ECGData", bleConnectionService.deviceType, 0, 2), DateUtilSDF.format(lostFileTimeDEcg, "yyyyMMddHHmm"), ecgListLost);
            ecgListLost.clear();
        }
        restartOffLine();
    }

    Runnable offLineXYZRunnable;
    ThreadPoolExecutor offLineExecutorXYZService;

    /**
     * XYZ counterpart of startTransferEcg, with the same queue, sequence and reopen rules. It
     * decodes a fixed 25 samples per frame and sends no progress reports.
     */
    public void startTransferXYZ() {
        if (offLineXYZRunnable == null) {
            offLineXYZRunnable = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (byteXYZs.size() == 0) {
                            break;
                        } else {
                            byte[] bytes = byteXYZs.get(0);

                            if (bytes != null) {
                                int currentSeq = Program.convertByteToUnsignedInt(bytes[bytes.length - 2]);

                                if (currentSeq == 255) {
                                    recordXYZCount++;
                                    frequencyXYZCount = localXYZTotal;
                                    lostMiErrorXYZ = false;
                                    instructOfflineTransmissionXYZ = false;
                                    executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222xyz", "发送关闭离线通道命令 XYZ: " + lostMiErrorXYZ);
                                            instructOfflineTransmissionXYZ(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionXYZ || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行 XYZ run", "完毕: " + isOk);
                                        }
                                    });


                                    if (TorvoroSDKUtils.getInstance().clearOff) {

                                        // Each sample is three two-byte axes. Program.bytesToInt
                                        // receives the odd-indexed byte first and the even-indexed
                                        // one second, so sample 2 reads bytes 13/12, 15/14 and
                                        // 17/16.
                                        int[][] values = new int[XYZ_SAMPLES_PER_FRAME][3];
                                        for (int i = 0; i < XYZ_SAMPLES_PER_FRAME; i++) {
                                            values[i][0] = Program.bytesToInt(bytes[i * 6 + 1], bytes[i * 6]);
                                            values[i][1] = Program.bytesToInt(bytes[i * 6 + 3], bytes[i * 6 + 2]);
                                            values[i][2] = Program.bytesToInt(bytes[i * 6 + 5], bytes[i * 6 + 4]);
                                        }
                                        addDataToECGListLostXYZ(values);
                                        Log.d("222222222222xyz", "结束传 XYZ" + frequencyXYZCount);
                                        Log.d("222222222222xyz", " 丢帧发生次数XYZ：" + lostFramesXYZOccur + " 丢帧总数：" + lostFramesXYZSum + " 总帧数：" + recordXYZCount);
                                        byteXYZs.clear();
                                        createLastECGFileXYZ();
                                    }
                                    offLineXYZRunnable = null;
                                    return;
                                } else if ((frequencyXYZCount >= localXYZTotal) || (lastLostXYZSeq == -1 || currentSeq - lastLostXYZSeq == 1 || (currentSeq == 0 && (currentSeq - lastLostXYZSeq == -254)) || currentSeq == 255)) {
                                    lastLostXYZSeq = currentSeq;
                                    int[][] values = new int[XYZ_SAMPLES_PER_FRAME][3];
                                    for (int i = 0; i < XYZ_SAMPLES_PER_FRAME; i++) {
                                        values[i][0] = Program.bytesToInt(bytes[i * 6 + 1], bytes[i * 6]);
                                        values[i][1] = Program.bytesToInt(bytes[i * 6 + 3], bytes[i * 6 + 2]);
                                        values[i][2] = Program.bytesToInt(bytes[i * 6 + 5], bytes[i * 6 + 4]);
                                    }
                                    // values.length is always XYZ_SAMPLES_PER_FRAME, so the
                                    // position grows by 25 per frame.
                                    frequencyXYZCount = frequencyXYZCount + values.length;
                                    Log.d("2222222222222222222xyz", "localXYZTotalXYZ: " + localXYZTotal + "frequencyXYZCount: " + frequencyXYZCount + " currentSeq:" + currentSeq);
                                    if (frequencyXYZCount >= localXYZTotal) {
                                        lostMiErrorXYZ = false;
                                        recordXYZCount++;
                                        frequencyXYZCount = localXYZTotal;
                                        executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                            @Override
                                            public void send() {
                                                if (bleConnectionService.bleState != 2)
                                                    return;
                                                Log.d("2222222222222222222xyz", "发送关闭离线通道命令XYZ: " + lostMiErrorXYZ);
                                                instructOfflineTransmissionXYZ(false);
                                            }

                                            @Override
                                            public boolean isSend() {
                                                return instructOfflineTransmissionXYZ || bleConnectionService.bleState != 2;
                                            }

                                            @Override
                                            public void start() {

                                            }

                                            @Override
                                            public void finish(boolean isOk) {
                                                Log.d("执行XYZrun", "完毕: " + isOk);
                                            }
                                        });
                                        if (TorvoroSDKUtils.getInstance().clearOff) {
                                            addDataToECGListLostXYZ(values);
                                            Log.d("222222222222xyz", "结束传XYZ " + frequencyXYZCount);
                                            Log.d("222222222222xyz", " 丢帧发生次数XYZ：" + lostFramesXYZOccur + " 丢帧总数：" + lostFramesXYZSum + " 总帧数：" + recordXYZCount);
                                            byteXYZs.clear();
                                            createLastECGFileXYZ();
                                        }
                                        offLineXYZRunnable = null;
                                        return;
                                    } else {
                                        // Unlike the ECG drain, no progress report is sent here.
                                        recordXYZCount++;
                                        addDataToECGListLostXYZ(values);
                                        if (byteXYZs.size() > 0) {
                                            byteXYZs.remove(0);
                                        }
                                    }
                                } else {
                                    // Gap handling as for ECG: close, then reopen from
                                    // frequencyXYZCount. The reopen waits for resultHistoryXyz to
                                    // set instructOfflineTransmissionStartXYZ.
                                    lostMiErrorXYZ = false;
                                    instructOfflineTransmissionXYZ = false;
                                    OrderResend resendOff = new OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222xyz", "发送关闭离线通道命令XYZ: " + lostMiErrorXYZ);
                                            instructOfflineTransmissionXYZ(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionXYZ || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {
                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            // Runs after the close order completes, clearing the
                                            // stale frames and the sequence state before the
                                            // reopen order is taken from the queue.
                                            instructOfflineTransmissionStartXYZ = false;
                                            byteXYZs.clear();
                                            lastLostXYZSeq = -1;
                                            Log.d("222222222222xyz", "补传XYZ " + frequencyXYZCount);

                                        }
                                    };

                                    executeOrder(resendOff);
                                    OrderResend resendOn = new OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            instructOfflineTransmissionXYZ(true);
                                            Log.d("2222222222222222222xyz", "发送开启离线通道命令XYZ: " + instructOfflineTransmissionStartXYZ);

                                        }

                                        @Override
                                        public boolean isSend() {
                                            boolean input = instructOfflineTransmissionStartXYZ || bleConnectionService.bleState != 2;
                                            Log.d("2222222222222222222xyz", input + "判断是否开启离线通道命令XYZ: " +instructOfflineTransmissionStartXYZ + " " + (bleConnectionService.bleState != 2));
                                            return input;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行XYZrun", "完毕: " + isOk);
                                        }
                                    };
                                    executeOrder(resendOn);
                                    break;
                                }
                            } else {
                                byteXYZs.remove(0);
                                break;
                            }
                        }
                    }
                    offLineXYZRunnable = null;
                }
            };
            // A separate single-worker pool for XYZ, so ECG and XYZ frames are drained in parallel
            // with each other.
            if (offLineExecutorXYZService == null)
                offLineExecutorXYZService = new ThreadPoolExecutor(1, 1,
                        60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            try {
                offLineExecutorXYZService.execute(offLineXYZRunnable);
            } catch (Exception e) {
            }
        } else {
            if (offLineExecutorXYZService.getActiveCount() == 0) {
                try {
                    offLineExecutorXYZService.execute(offLineXYZRunnable);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 添加数据到ECG列表
     *
     * @param values
     */
    private void addDataToECGListLostXYZ(int[][] values) {
        // Appends XYZ rows and writes one file per frequencyXYZSampling rows. The stored file type
        // depends on deviceVersion, and no InfoConfig entry is written.
        Log.d("222222222222222", "xyzListLost: " + xyzListLost.size());
        if (values == null) {
            return;
        }
        synchronized (lockPersistXYZLost) {
            for (int i = 0; i < values.length; i++) {
                if (calibrationXYZ > 0) {
                    calibrationXYZ--;
                } else {
                    xyzListLost.add(values[i]);
                }
                // The size is compared against a float rate, so at 1450.5 rows per minute a minute
                // is flushed at the 1451st row.
                if (xyzListLost.size() >= frequencyXYZSampling) {
                    lostFileTimeDXYZ = new Date(lostFileTimeDXYZ.getTime() + 60000L);
                    String fileNameXYZ = DateUtilSDF.format(lostFileTimeDXYZ, "yyyyMMddHHmm");

                    try {
                        if (Integer.valueOf(bleConnectionService.deviceVersion.replaceAll("\\.", "").replaceAll(" ", "")) < 1008) {
                            bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_21", fileNameXYZ, xyzListLost);
                        } else {
                            bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_22", fileNameXYZ, xyzListLost);
                        }
                    } catch (Exception e) {
                        bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_21", fileNameXYZ, xyzListLost);
                    }

                    bleConnectionService.mUploadWorker.startTransmit(fileNameXYZ);
                    xyzListLost.clear();
                    lodXYZListLostFallOff = false;
                    // xyzTime counts whole XYZ minutes and is persisted after every file;
                    // setLength multiplies it by frequencyXYZSampling to resume.
                    readHistory2Entry.setXyzTime(readHistory2Entry.getXyzTime() + 1);
                    upDateReadHistory2();
                    Log.d("222222222222222", "readHistory2Entry.getXyzTime(): " + readHistory2Entry.getXyzTime());
                }
            }
        }
    }

    /**
     * Writes whatever XYZ rows remain as one more minute file, without padding and under
     * getOpenId(), even when the list is empty. Unlike the ECG version, it does not restart the
     * recording.
     */
    private void createLastECGFileXYZ() {
        lostFileTimeDXYZ = new Date(lostFileTimeDXYZ.getTime() + 60000L);
        try {
            if (Integer.valueOf(bleConnectionService.deviceVersion.replaceAll("\\.", "").replaceAll(" ", "")) < 1008) {
                bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_21", DateUtilSDF.format(lostFileTimeDXYZ, "yyyyMMddHHmm"), xyzListLost);
            } else {
                bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_22", DateUtilSDF.format(lostFileTimeDXYZ, "yyyyMMddHHmm"), xyzListLost);
            }
        } catch (Exception e) {
            bleConnectionService.mUploadWorker.submit(bleConnectionService.info.getOpenId(), "Accel_Vector_21", DateUtilSDF.format(lostFileTimeDXYZ, "yyyyMMddHHmm"), xyzListLost);
        }
        xyzListLost.clear();
    }

    Runnable offLineVolRunnable;
    ThreadPoolExecutor offLineExecutorVolService;

    /**
     * Battery drain loop with the same queue, sequence and reopen rules as ECG. Each frame yields
     * one value, bytes[0], which is stored in mapVol rather than in a file.
     */
    public void startTransferVol() {
        if (offLineVolRunnable == null) {
            offLineVolRunnable = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (byteVol.size() == 0) {
                            break;
                        } else {
                            byte[] bytes = byteVol.get(0);
                            if (bytes != null) {
                                int currentSeq = Program.convertByteToUnsignedInt(bytes[bytes.length - 2]);

                                if (currentSeq == 255) {
                                    recordVolCount++;
                                    frequencyVolCount = localVolTotal;
                                    lostMiErrorVol = false;
                                    instructOfflineTransmissionVol = false;
                                    executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222vol", "发送关闭离线通道命令vol: " + lostMiErrorVol);
                                            instructOfflineTransmissionVol(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionVol || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行vol run", "完毕: " + isOk);
                                        }
                                    });

                                    if (TorvoroSDKUtils.getInstance().clearOff) {
                                        // bytes[0] is a signed Java byte, so 0x64 is stored as
                                        // "100" and 0xC8 as "-56".
                                        byte b = bytes[0];
                                        mapVol.put(String.valueOf(frequencyVolCount), String.valueOf(b));
                                        Log.d("222222222222vol", "Vol结束传 " + frequencyVolCount);
                                        byteVol.clear();
                                    }
                                    offLineVolRunnable = null;
                                    return;
                                } else if ((frequencyVolCount >= localVolTotal) || (lastLostVolSeq == -1 || currentSeq - lastLostVolSeq == 1 || (currentSeq == 0 && (currentSeq - lastLostVolSeq == -254)) || currentSeq == 255)) {
                                    lastLostVolSeq = currentSeq;
                                    byte b = bytes[0];
                                    // The reading is stored at the current position before the
                                    // position advances: with frequencyVolCount 4, it goes under
                                    // "4" and the count becomes 5.
                                    mapVol.put(String.valueOf(frequencyVolCount), String.valueOf(b));
                                    frequencyVolCount = frequencyVolCount + 1;
                                    Log.d("2222222222222222222vol", "localVolTotal vol: " + localVolTotal + "frequencyVolCount: " + frequencyVolCount + " currentSeq:" + currentSeq);

                                    // On reaching localVolTotal the count is clamped and, when
                                    // clearOff is set, the same reading is stored again under the
                                    // clamped key.
                                    if (frequencyVolCount >= localVolTotal) {
                                        lostMiErrorVol = false;
                                        recordVolCount++;
                                        frequencyVolCount = localVolTotal;
                                        executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                                            @Override
                                            public void send() {
                                                if (bleConnectionService.bleState != 2)
                                                    return;
                                                Log.d("2222222222222222222vol", "发送关闭离线通道命令vol: " + lostMiErrorVol);
                                                instructOfflineTransmissionVol(false);
                                            }

                                            @Override
                                            public boolean isSend() {
                                                return instructOfflineTransmissionVol || bleConnectionService.bleState != 2;
                                            }

                                            @Override
                                            public void start() {

                                            }

                                            @Override
                                            public void finish(boolean isOk) {
                                                Log.d("执行vol run", "完毕: " + isOk);
                                            }
                                        });
                                        if (TorvoroSDKUtils.getInstance().clearOff) {
                                            mapVol.put(String.valueOf(frequencyVolCount), String.valueOf(b));
                                            Log.d("222222222222vol", "结束传vol " + frequencyVolCount);
                                            byteVol.clear();
                                        }
                                        offLineVolRunnable = null;
                                        return;
                                    } else {
                                        recordVolCount++;
                                        // Stores the reading again under the already advanced key,
                                        // so position n + 1 holds this reading until the next
                                        // frame overwrites it.
                                        mapVol.put(String.valueOf(frequencyVolCount), String.valueOf(b));
                                        if (byteVol.size() > 0) {
                                            byteVol.remove(0);
                                        }
                                    }
                                } else {
                                    // Gap handling as for ECG. The reopen sends frequencyVolCount
                                    // as a two-byte offset and waits for resultHistoryBatteryLevel
                                    // to set instructOfflineTransmissionStartVol.
                                    lostMiErrorVol = false;
                                    instructOfflineTransmissionVol = false;
                                    OrderResend resendOff = new OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            Log.d("2222222222222222222vol", "发送关闭离线通道命令 vol: " + lostMiErrorVol);
                                            instructOfflineTransmissionVol(false);
                                        }

                                        @Override
                                        public boolean isSend() {
                                            return instructOfflineTransmissionVol || bleConnectionService.bleState != 2;
                                        }

                                        @Override
                                        public void start() {
                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            instructOfflineTransmissionStartVol = false;
                                            byteVol.clear();
                                            lastLostVolSeq = -1;
                                            Log.d("222222222222vol", "补传 vol" + frequencyVolCount);

                                        }
                                    };

                                    executeOrder(resendOff);
                                    OrderResend resendOn = new OrderResend() {
                                        @Override
                                        public void send() {
                                            if (bleConnectionService.bleState != 2)
                                                return;
                                            instructOfflineTransmissionVol(true);
                                            Log.d("2222222222222222222vol", "发送开启离线通道命令vol: " + instructOfflineTransmissionStartVol);

                                        }

                                        @Override
                                        public boolean isSend() {
                                            boolean input = instructOfflineTransmissionStartVol || bleConnectionService.bleState != 2;
                                            Log.d("2222222222222222222vol", input + "判断是否开启离线通道命令vol: " + instructOfflineTransmissionStartVol + " " + (bleConnectionService.bleState != 2));
                                            return input;
                                        }

                                        @Override
                                        public void start() {

                                        }

                                        @Override
                                        public void finish(boolean isOk) {
                                            Log.d("执行volrun", "完毕: " + isOk);
                                        }
                                    };
                                    executeOrder(resendOn);
                                    break;
                                }
                            } else {
                                byteVol.remove(0);
                                break;
                            }
                        }
                    }
                    offLineVolRunnable = null;
                }
            };
            if (offLineExecutorVolService == null)
                offLineExecutorVolService = new ThreadPoolExecutor(1, 1,
                        60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            try {
                offLineExecutorVolService.execute(offLineVolRunnable);
            } catch (Exception e) {
            }
        } else {
            if (offLineExecutorVolService.getActiveCount() == 0) {
                try {
                    offLineExecutorVolService.execute(offLineVolRunnable);
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * 重新开下离线通道
     */
    public void restartOffLine() {
        // Queues a record-off command followed by a record-on command. Each order waits for the
        // 'A' acknowledgement that resultCommand turns into isRestartOff or isRestartOn.
        OrderResend resendOff = new OrderResend() {
            @Override
            public void send() {
                if (bleConnectionService.bleState != 2)
                    return;
                Log.d("执行run1", "run: 1");
                String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
                startOfflineSwitch(false, formatTime);
            }

            @Override
            public boolean isSend() {
                return isRestartOff || bleConnectionService.bleState != 2;
            }

            @Override
            public void start() {
            }

            @Override
            public void finish(boolean isOk) {
                Log.d("执行run1", "完毕: " + isOk);
            }
        };
        executeOrder(resendOff);

        OrderResend resendOn = new OrderResend() {
            String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");

            @Override
            public void send() {
                if (bleConnectionService.bleState != 2)
                    return;
                Log.d("执行run", "run: " + formatTime);
                startOfflineSwitch(true, formatTime);
            }

            @Override
            public boolean isSend() {
                return isRestartOn || bleConnectionService.bleState != 2;
            }

            @Override
            public void start() {
                // formatTime is first fixed when the order object is created and is refreshed
                // here, so the on command carries the time at which start() runs. Clearing
                // isRestartOn here keeps the earlier 'A' for the off command from completing this
                // order.
                formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
                isRestartOn = false;
            }

            @Override
            public void finish(boolean isOk) {
                Log.d("执行run", "完毕: " + isOk);
            }
        };
        executeOrder(resendOn);

    }

    /**
     * Builds and writes the 11-byte record switch frame. Switching on also begins a new progress
     * record: the current minute counters go to 0 and the new start time is stored. The Lod
     * counters get the whole minutes elapsed since the previous start, less one, and the entry is
     * persisted.
     */
    private void startOfflineSwitch(boolean isOn, String formatTime) {
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null) {
            Log.d("gsi is null", "");
            return;
        }
        Log.d("执行run", "run1: " + formatTime);
        // An entry is created when none has been loaded yet, so the on branch can always update
        // it.
        if (readHistory2Entry == null) {
            readHistory2Entry = new ReadHistory2Entry();
        }
        ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristics = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic characteristicToWrite = bleConnectionService.getCharacteristicByUUID(characteristics, ServeUUID.commandUUID);
        // The four time bytes come from Program.recordOnCommand for this formatTime and
        // deviceType; only the on frame uses them.
        byte[] byteTimes = Program.recordOnCommand(formatTime, deviceType);
        System.out.println("SharePreferenceUtil 企图改变1008 getEcgTime: " + readHistory2Entry.getEcgTime());
        if (isOn) {
            bleConnectionService.callback.openTheRecord(formatTime);
            readHistory2Entry.setLostFileTime(formatTime);
            readHistory2Entry.setVolTime(0);
            readHistory2Entry.setEcgTime(0);
            readHistory2Entry.setXyzTime(0);
            Log.d("执行run", "run3: " + formatTime);
            try {
                // The difference is in whole minutes (milliseconds divided by 60000). Starts 90
                // minutes and 30 seconds apart give 90, stored as 89; a difference of 0 stays 0. A
                // parse failure leaves the Lod counters as they were.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date newFormatTime = sdf.parse(formatTime);
                Date loadFormatTime = sdf.parse(readHistory2Entry.getLodLostFileTime());
                System.out.println("SharePreferenceUtil 企图改变1008 LodLostFileTime: " + readHistory2Entry.getLodLostFileTime());
                int second = (int) ((newFormatTime.getTime() - loadFormatTime.getTime()) / (1000 * 60));
                if (second >= 1)
                    second = second - 1;
                System.out.println("SharePreferenceUtil 企图改变1008 second: " + second);
                readHistory2Entry.setLodVolTime(second);
                readHistory2Entry.setLodEcgTime(second);
                readHistory2Entry.setLodXyzTime(second);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("SharePreferenceUtil 企图改变1008: " + ToolJson.toJson(readHistory2Entry));

            SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
            openTheRecord = 0;
        }
        Log.d("执行run", "run4: " + formatTime);
        // Frame layout: header 0xFF, command 0x41, 0x07, the on/off flag, 0x03, then 0xff and four
        // time bytes for on (all zero for off). The checksum is computed while the last byte is
        // still 0 and written into it.
        byte[] onOff = new byte[11];
        onOff[0] = (byte) 0xFF;
        onOff[1] = 0x41;
        onOff[2] = 0x07;
        if (isOn) {
            onOff[3] = 1;
            onOff[4] = 0x03;
            onOff[5] = (byte) 0xff;
            onOff[6] = byteTimes[0];
            onOff[7] = byteTimes[1];
            onOff[8] = byteTimes[2];
            onOff[9] = byteTimes[3];
            onOff[10] = Program.getCheckSum(onOff);
            Log.d("55555555555", "打开记录器SDK2: " + formatTime + " characteristicToWrite:" + characteristicToWrite);
        } else {
            onOff[3] = 0;
            onOff[4] = 0x03;
            onOff[5] = 0;
            onOff[6] = 0;
            onOff[7] = 0;
            onOff[8] = 0;
            onOff[9] = 0;
            onOff[10] = Program.getCheckSum(onOff);
            Log.d("55555555555", "关闭记录器SDK: " + formatTime);
        }
        // If the command characteristic is not found nothing is written, but the on branch has
        // already reset and persisted the counters.
        if (characteristicToWrite != null)
            bleConnectionService.writeFrame(characteristicToWrite, onOff);
    }

    /**
     * Writes a 14-byte frame with command 0x40 and an all-zero payload to the command
     * characteristic. Apart from creating an empty entry when none exists, it changes no counters.
     */
    private void startOpen() {
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null) {
            Log.d("gsi is null", "");
            return;
        }
        if (readHistory2Entry == null) {
            readHistory2Entry = new ReadHistory2Entry();
        }
        ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristics = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic characteristicToWrite = bleConnectionService.getCharacteristicByUUID(characteristics, ServeUUID.commandUUID);
        byte[] onOff = new byte[14];
        onOff[0] = (byte) 0xFF;                            // 包头
        onOff[1] = 0x40;                               // 命令码
        onOff[2] = 0x0A;                                 // 数据长度

        onOff[3] = 0;
        onOff[4] = 0;
        onOff[5] = 0;

        onOff[6] = 0;
        onOff[7] = 0;
        onOff[8] = 0;
        onOff[9] = 0;
        onOff[10] = 0;
        onOff[11] = 0;
        onOff[12] = 0;

        // 校验和
        onOff[13] = Program.getCheckSum(onOff);
        if (characteristicToWrite != null)
            bleConnectionService.writeFrame(characteristicToWrite, onOff);
    }

    /**
     * Opens (upOff true) or closes the ECG history channel with a 10-byte 0x45 frame. Opening sets
     * lostMiErrorEcg so frames are accepted again and puts frequencyEcgCount, via
     * Program.int2bytes, in bytes 5 to 8 as the start position; closing puts 0 there.
     */
    public void instructOfflineTransmissionEcg(boolean upOff) {
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null)
            return;
        ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristics = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic cmdCharacteristic = bleConnectionService.getCharacteristicByUUID(characteristics, ServeUUID.commandUUID);
        byte[] instruct = new byte[10];
        instruct[0] = (byte) 0xFF;
        instruct[1] = (byte) 0x45;
        instruct[2] = 0x06;
        if (upOff) {
            lostMiErrorEcg = true;
            instruct[3] = 1;
            instruct[4] = 1;
            System.out.println("================upgradePath ecg==============: " + frequencyEcgCount);
            byte[] offLineArray = Program.int2bytes(frequencyEcgCount);
            instruct[5] = offLineArray[0];
            instruct[6] = offLineArray[1];
            instruct[7] = offLineArray[2];
            instruct[8] = offLineArray[3];
        } else {
            instruct[3] = 0;
            instruct[4] = 1;
            System.out.println("================upgradePath ecg==============: " + frequencyEcgCount);
            byte[] offLineArray = Program.int2bytes(0L);
            instruct[5] = offLineArray[0];
            instruct[6] = offLineArray[1];
            instruct[7] = offLineArray[2];
            instruct[8] = offLineArray[3];
        }
        // The checksum is computed after all other fields are filled, with byte 9 still 0.
        instruct[9] = Program.getCheckSum(instruct);
        bleConnectionService.writeFrame(cmdCharacteristic, instruct);

    }

    /**
     * Battery version of the channel command: a 7-byte 0x49 frame with one flag byte and only the
     * first two bytes of Program.int2bytes(frequencyVolCount) as the position.
     */
    public void instructOfflineTransmissionVol(boolean upOff) {
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null)
            return;
        ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristics = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic cmdCharacteristic = bleConnectionService.getCharacteristicByUUID(characteristics, ServeUUID.commandUUID);
        byte[] instruct = new byte[7];
        instruct[0] = (byte) 0xFF;
        instruct[1] = (byte) 0x49;
        instruct[2] = 0x08;
        if (upOff) {
            lostMiErrorVol = true;
            instruct[3] = 1;
            System.out.println("================upgradePath vol ==============: " + frequencyVolCount);

            byte[] offLineArray = Program.int2bytes(frequencyVolCount);
            instruct[4] = offLineArray[0];
            instruct[5] = offLineArray[1];
        } else {
            instruct[3] = 0;
            System.out.println("================upgradePath vol==============: " + frequencyVolCount);
            byte[] offLineArray = Program.int2bytes(0L);
            instruct[4] = offLineArray[0];
            instruct[5] = offLineArray[1];
        }
        instruct[6] = Program.getCheckSum(instruct);
        bleConnectionService.writeFrame(cmdCharacteristic, instruct);
    }

    /**
     * XYZ version of the channel command: a 9-byte 0x48 frame with one flag byte and four position
     * bytes taken from frequencyXYZCount.
     */
    public void instructOfflineTransmissionXYZ(boolean upOff) {
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null)
            return;
        ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristics = gsi.getHierarchicalGattCharacteristicsList();
        BluetoothGattCharacteristic cmdCharacteristic = bleConnectionService.getCharacteristicByUUID(characteristics, ServeUUID.commandUUID);
        byte[] instruct = new byte[9];
        instruct[0] = (byte) 0xFF;
        instruct[1] = (byte) 0x48;
        instruct[2] = 0x07;
        if (upOff) {
            lostMiErrorXYZ = true;
            instruct[3] = 1;
            System.out.println("================upgradePath XYZ==============: " + frequencyXYZCount);
            byte[] offLineArray = Program.int2bytes(frequencyXYZCount);
            instruct[4] = offLineArray[0];
            instruct[5] = offLineArray[1];
            instruct[6] = offLineArray[2];
            instruct[7] = offLineArray[3];
        } else {
            instruct[3] = 0;
            System.out.println("================upgradePath XYZ==============: " + frequencyXYZCount);
            byte[] offLineArray = Program.int2bytes(0L);
            instruct[4] = offLineArray[0];
            instruct[5] = offLineArray[1];
            instruct[6] = offLineArray[2];
            instruct[7] = offLineArray[3];
        }
        instruct[8] = Program.getCheckSum(instruct);
        bleConnectionService.writeFrame(cmdCharacteristic, instruct);
    }

    /**
     * Handles device replies. For deviceType 2 and 11, a checksummed 0x50 reply with lengths and
     * the record start time either starts the resume through setLength or, when it shows no data,
     * switches a new record on. Six-byte acknowledgements are checked afterwards, but only when
     * deviceType is not 11.
     */
    public void resultCommand(byte[] data) {
        StringBuilder rev = new StringBuilder();
        for (byte b : data) {
            // 将byte转化为16进制并拼接在一起，中间用空格隔开
            rev.append(String.format("%02X", b) + " ");
        }
        System.out.println("TorvoRoSdk结果2：" + rev.toString() + "长度:" + data.length + " deviceType:" + deviceType);
        if (deviceType == 2) {
            // 14-byte reply: only the ECG total and the start time are read; the XYZ and battery
            // totals keep their earlier values.
            if (data.length == 14 && data[0] == (byte) 0xFF && data[1] == (byte) 0x50) {
                byte checkSum = Program.getCheckSum(data);
                // A frame whose last byte differs from Program.getCheckSum(data) is ignored
                // entirely.
                if (data[data.length - 1] == checkSum) {
                    long length = Program.getCacheLength(data);
                    localTotal = length;
                    System.out.println("length : " + length);
                    lostFileTime = Program.getRecordTime2(data);
                    int maxMinute = Program.getRecordTimeI(data);
                    try {
                        lostFileTimeDAll = DateUtilSDF.parse(lostFileTime, "yyyyMMddHHmmss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    System.out.println("time : " + lostFileTime);
                    System.out.println("TorvoRoSdk结果2：" + lostFileTime + "长度:" + data.length);
                    bleConnectionService.callback.test(length, lostFileTime, maxMinute, rev.toString());
                    // 判断是否为有效的长度数据
                    if (length > 0 && Long.parseLong(lostFileTime) > 0) {
                        // A positive total and a non-zero start time mean a record with data
                        // exists. Otherwise a new record is started at the current time, converted
                        // by Program.coverToGTM8.
                        setLength();
                    } else {            // 强制写开始命令
                        String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
                        Log.d("执行run", "run: " + formatTime);
                        startOfflineSwitch(true, formatTime);
                    }
                }

            } else if (data.length >= 20 && data[0] == (byte) 0xFF && data[1] == (byte) 0x50) {
                // Replies of 20 bytes or more also carry the XYZ and battery totals.
                byte checkSum = Program.getCheckSum(data);
                if (data[data.length - 1] == checkSum) {
                    long length = Program.getCacheLength(data);
                    localTotal = length;
                    System.out.println("length : " + length);
                    lostFileTime = Program.getRecordTime2(data);
                    int maxMinute = Program.getRecordTimeI(data);
                    try {
                        lostFileTimeDAll = DateUtilSDF.parse(lostFileTime, "yyyyMMddHHmmss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    System.out.println("time : " + lostFileTime);
                    localXYZTotal = Program.getCacheXYZLength(data);
                    // Per-minute rates are derived from the number of ECG minutes in the record.
                    // localTotal 75000 gives 10 minutes, so localXYZTotal 15000 yields 1500 XYZ
                    // samples per minute and localVolTotal 10 yields 1 battery reading per minute.
                    frequencyXYZSampling = (float) localXYZTotal / ((float) localTotal / frequencyEcgSampling);
                    localVolTotal = Program.getCacheVolLength(data);
                    frequencyVolSampling = (float) localVolTotal / ((float) localTotal / frequencyEcgSampling);
                    System.out.println("TorvoRoSdk结果2：" + lostFileTime + " " + rev.toString() + "长度:" + localTotal + "长度2:" + localXYZTotal + "长度3:" + localVolTotal);
                    bleConnectionService.callback.test(length, lostFileTime, maxMinute, rev.toString());
                    // 判断是否为有效的长度数据
                    if (length > 0 && Long.parseLong(lostFileTime) > 0) {
                        setLength();
                    } else {            // 强制写开始命令
                        String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
                        Log.d("执行run", "run: " + formatTime);
                        startOfflineSwitch(true, formatTime);
                    }
                }

            }
        } else if (deviceType == 11) {
            // deviceType 11 reads the start time with getRecordTime11 and does not parse the XYZ
            // or battery totals, so those keep their previous values.
            if (data.length >= 20 && data[0] == (byte) 0xFF && data[1] == (byte) 0x50) {
                byte checkSum = Program.getCheckSum(data);
                if (data[data.length - 1] == checkSum) {
                    long length = Program.getCacheLength(data);
                    localTotal = length;
                    System.out.println("length : " + length);
                    lostFileTime = Program.getRecordTime11(data);
                    int maxMinute = Program.getRecordTimeI(data);
                    try {
                        lostFileTimeDAll = DateUtilSDF.parse(lostFileTime, "yyyyMMddHHmmss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    System.out.println("time : " + lostFileTime);
                    System.out.println("TorvoRoSdk结果2：" + lostFileTime + " " + rev.toString() + "长度:" + localTotal + "长度2:" + localXYZTotal + "长度3:" + localVolTotal);
                    bleConnectionService.callback.test(length, lostFileTime, maxMinute, rev.toString());
                    // 判断是否为有效的长度数据
                    if (length > 0 && Long.parseLong(lostFileTime) > 0) {
                        setLength();
                    } else {            // 强制写开始命令
                        String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
                        Log.d("执行run", "run: " + formatTime);
                        startOfflineSwitch(true, formatTime);
                    }
                }

            }
            // Acknowledgement frames are never examined for deviceType 11.
            return;
        }

        // Six-byte acknowledgements set the flags that the pending orders' isSend checks. 'A'
        // completes the restart-off and restart-on orders, and 'E' or 'H' with data[4] == 0x01 complete the ECG or
        // XYZ close orders.
        if (data.length == 6 && data[0] == (byte) 0xFF && data[1] == (byte) 0x50 && data[2] == (byte) 0x02) {
            if (data[3] == 'A') { // A 记录开关 65
                isRestartOff = true;
                isRestartOn = true;

            } else if (data[3] == 'E') { // E心电 69
                if (data[4] == 0x01) {
                    instructOfflineTransmissionEcg = true;
                }

            } else if (data[3] == 'H') { // H xyz  72
                if (data[4] == 0x01) {
                    instructOfflineTransmissionXYZ = true;
                }

            }
        }
    }

    /**
     * Reconciles the saved progress record with the record the device reports, then resumes each
     * stream. If the start time is the same, the counters are kept and copied to the Lod fields.
     * If the saved Lod start time matches instead, the counters are restored from the Lod fields;
     * otherwise a new entry starts from zero.
     */
    private void setLength() {
        String readHistory2Json = SharePreferenceUtil.getString(bleConnectionService, "readHistory2", "");
        Log.d("5555555555", "readHistory2: " + readHistory2Json);
        lastRecordEcgCount = 0L;

        if (!readHistory2Json.equals("")) {
            readHistory2Entry = ToolJson.toBean(readHistory2Json, ReadHistory2Entry.class);
            if (!readHistory2Entry.getLostFileTime().equals(lostFileTime)) {
                // The device still reports the record saved as LodLostFileTime, so progress
                // continues from the Lod counters and the entry is persisted.
                if (readHistory2Entry.getLodLostFileTime().equals(lostFileTime)) {
                    readHistory2Entry.setLostFileTime(lostFileTime);
                    readHistory2Entry.setXyzTime(readHistory2Entry.getLodXyzTime());
                    System.out.println("22222222222xyz 企图改变1266: " + readHistory2Entry.getLodEcgTime());
                    readHistory2Entry.setEcgTime(readHistory2Entry.getLodEcgTime());
                    readHistory2Entry.setVolTime(readHistory2Entry.getLodVolTime());
                    SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
                } else {
                    // Unknown start time: progress restarts from zero for this record, and both
                    // start-time fields point to it.
                    readHistory2Entry = new ReadHistory2Entry();
                    readHistory2Entry.setLostFileTime(lostFileTime);
                    readHistory2Entry.setLodLostFileTime(lostFileTime);
                    System.out.println("22222222222xyz 企图改变1274: " + ToolJson.toJson(readHistory2Entry));
                    SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
                }
            } else {                                                            // 同一记录文件
                // These Lod copies are only changed in memory here; they reach storage with a
                // later write of the entry.
                readHistory2Entry.setLodLostFileTime(lostFileTime);
                readHistory2Entry.setLodXyzTime(readHistory2Entry.getXyzTime());
                readHistory2Entry.setLodEcgTime(readHistory2Entry.getEcgTime());
                readHistory2Entry.setLodVolTime(readHistory2Entry.getVolTime());
            }
        } else {
            readHistory2Entry = new ReadHistory2Entry();
            readHistory2Entry.setLostFileTime(lostFileTime);
            readHistory2Entry.setLodLostFileTime(lostFileTime);
            System.out.println("SharePreferenceUtil 企图改变1287: " + ToolJson.toJson(readHistory2Entry));
            SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
        }
        // Example: ecgTime 4 with localTotal 60000 gives 30000, which is below the total, so ECG
        // resumes at 30000 and the battery position becomes 4. With ecgTime 8 the result reaches
        // 60000, so a new record is switched on and the XYZ resume is skipped.
        lastRecordEcgCount = readHistory2Entry.getEcgTime() * frequencyEcgSampling;
        System.out.println("22222222222xyz lastRecordEcgCount: " + readHistory2Entry.getEcgTime() + " localTotal:" + localTotal);
        if (lastRecordEcgCount >= localTotal) {
            lastRecordEcgCount = localTotal;
            String formatTime = DateUtilSDF.format(Program.coverToGTM8(new Date()), "yyyyMMddHHmmss");
            Log.d("执行run", "run: " + formatTime);
            startOfflineSwitch(true, formatTime);
            return;
        } else if (lastRecordEcgCount < localTotal) {
            SDUtils.logToSDCard("read ecg:" + lastRecordEcgCount + "\n", SDUtils.TimeLogTest, true);
            setlastRecordEcgCount(lastRecordEcgCount);
            setlastRecordVolCount(readHistory2Entry.getEcgTime());
        }

        lastRecordXYZCount = 0L;
        // Example: xyzTime 3 at 1500 per minute gives 4500. The value is clamped to localXYZTotal,
        // and when it equals the total no XYZ resume is started.
        lastRecordXYZCount = ((long) (readHistory2Entry.getXyzTime() * frequencyXYZSampling));
        System.out.println("22222222222xyz lastRecordXYZCount: " + lastRecordXYZCount + " localXYZTotal:" + localXYZTotal);

        if (lastRecordXYZCount > localXYZTotal) {
            lastRecordXYZCount = localXYZTotal;
        }
        if (lastRecordXYZCount < localXYZTotal) {
            SDUtils.logToSDCard("read xyz:" + lastRecordXYZCount + "\n", SDUtils.TimeLogTest, true);
            setLastRecordXYZCount(lastRecordXYZCount);
        }

    }

    /**
     * Persists the whole in-memory entry as JSON under "readHistory2".
     */
    public void upDateReadHistory2() {
        System.out.println("SharePreferenceUtil 企图改变1319: " + ToolJson.toJson(readHistory2Entry));

        SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
    }

    /**
     * Queues an ECG frame only while lostMiErrorEcg is set; frames shorter than two bytes are
     * dropped because the sequence byte sits at length − 2. Arrival also sets
     * instructOfflineTransmissionStartEcg, which completes a pending open order.
     */
    public void resultHistoryEcg(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        int currentSeq = Program.convertByteToUnsignedInt(data[data.length - 2]);
        System.out.println("22222222222ecg 帧序号Ecg: " + currentSeq + lostMiErrorEcg);
        if (lostMiErrorEcg) {
            instructOfflineTransmissionStartEcg = true;
            byteEcgs.add(data);
            startTransferEcg();
        }
    }

    /**
     * Turns a resume position into a rounded device offset, the number of samples to skip and the
     * time of the next file, then queues the ECG open order. Example for deviceType 2: 15000
     * rounds down to 156 × 96 = 14976. ceil(14976 / 7500) = 2, so calibrationEcg = 15000 − 14976 =
     * 24 and the file time is start + 2 minutes.
     */
    public void setlastRecordEcgCount(long totalCount) {
        // Other deviceType values leave frequencyEcgCount as it was.
        if (deviceType == 2) {
            frequencyEcgCount = totalCount / 96L * 96L;
        } else if (deviceType == 11) {
            frequencyEcgCount = totalCount / 144L * 144L;
        }
        calibrationEcg = (int) ((frequencyEcgCount / frequencyEcgSampling + (frequencyEcgCount % frequencyEcgSampling == 0L ? 0 : 1)) * frequencyEcgSampling - frequencyEcgCount);

        lostFileTimeDEcg = new Date(lostFileTimeDAll.getTime() + (frequencyEcgCount / frequencyEcgSampling + (frequencyEcgCount % frequencyEcgSampling == 0L ? 0 : 1)) * 60000L);
        String fileNameDEcg = DateUtilSDF.format(lostFileTimeDEcg, "yyyyMMddHHmm");
        Log.d("5555555555", "frequencyEcgCount: " + frequencyEcgCount + " lostFileTimeDEcg: " + fileNameDEcg);
        // The open order is queued only when needGetDeviceCache is set. Its isSend waits for
        // instructOfflineTransmissionStartEcg, which is cleared just before queueing and set when
        // the first ECG frame arrives; its send() has no bleState check.
        if (TorvoroSDKUtils.getInstance().needGetDeviceCache) {
            instructOfflineTransmissionStartEcg = false;
            executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                @Override
                public void send() {
                    instructOfflineTransmissionEcg(true);

                }

                @Override
                public boolean isSend() {
                    return instructOfflineTransmissionStartEcg || bleConnectionService.bleState != 2;
                }

                @Override
                public void start() {

                }

                @Override
                public void finish(boolean isOk) {

                }
            });
        }
    }

    /**
     * count is the ECG minute counter, used directly as the battery position and as the mapVol key
     * for the next reading.
     */
    public void setlastRecordVolCount(int count) {
        frequencyVolCount = count;
        if (TorvoroSDKUtils.getInstance().needGetDeviceCache) {
            instructOfflineTransmissionStartVol = false;
            executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                @Override
                public void send() {
                    instructOfflineTransmissionVol(true);

                }

                @Override
                public boolean isSend() {
                    return instructOfflineTransmissionStartVol || bleConnectionService.bleState != 2;
                }

                @Override
                public void start() {

                }

                @Override
                public void finish(boolean isOk) {

                }
            });
        }
    }

    /**
     * XYZ offsets are rounded down to a multiple of 300. Example at 1500 per minute: 4500 stays
     * 4500 and 4500 / 1500 is exactly 3, so calibrationXYZ is 0 and the file time is start + 3
     * minutes. The minute offset here is a float division, plus one when there is a remainder.
     */
    public void setLastRecordXYZCount(long totalCount) {
        frequencyXYZCount = totalCount / 300L * 300L;
        calibrationXYZ = (int) (((long) (frequencyXYZCount / frequencyXYZSampling) + (frequencyXYZCount % frequencyXYZSampling == 0 ? 0 : 1)) * frequencyXYZSampling - frequencyXYZCount);
        lostFileTimeDXYZ = new Date((long) (lostFileTimeDAll.getTime() + (frequencyXYZCount / frequencyXYZSampling + (frequencyXYZCount % frequencyXYZSampling == 0 ? 0 : 1)) * 60000.0F));

        String lostFileTimeDXYZStr = DateUtilSDF.format(lostFileTimeDXYZ, "yyyyMMddHHmm");
        Log.d("5555555555", "frequencyXYZCount: " + frequencyXYZCount + " lostFileTimeDXYZ: " + lostFileTimeDXYZStr);
        if (TorvoroSDKUtils.getInstance().needGetDeviceCache) {
            {
                instructOfflineTransmissionStartXYZ = false;
                executeOrder(new BluetoothOrderResendUtils.OrderResend() {
                    @Override
                    public void send() {
                        instructOfflineTransmissionXYZ(true);

                    }

                    @Override
                    public boolean isSend() {
                        return instructOfflineTransmissionStartXYZ || bleConnectionService.bleState != 2;
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void finish(boolean isOk) {

                    }
                });
            }
        }
    }

    /**
     * Frames shorter than 150 bytes are dropped before queueing, and arrival sets
     * instructOfflineTransmissionStartXYZ while frames are accepted.
     */
    public void resultHistoryXyz(byte[] data) {
        if (data == null || data.length < XYZ_FRAME_DATA_LENGTH) {
            return;
        }
        int currentSeq = Program.convertByteToUnsignedInt(data[data.length - 2]);
        System.out.println("22222222222xyz 帧序号XYZ: " + currentSeq + lostMiErrorXYZ + data.length);
        if (lostMiErrorXYZ) {
            instructOfflineTransmissionStartXYZ = true;
            byteXYZs.add(data);
            startTransferXYZ();
        }
    }

    /**
     * Queues a battery frame while lostMiErrorVol is set and marks the battery open order as
     * confirmed.
     */
    public void resultHistoryBatteryLevel(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        if (lostMiErrorVol) {
            instructOfflineTransmissionStartVol = true;
            byteVol.add(data);
            int currentSeq = Program.convertByteToUnsignedInt(data[data.length - 2]);
            System.out.println("22222222222vol 帧序号Vol: " + currentSeq);
            startTransferVol();

        }
    }

    /**
     * Counts upload callbacks after a record is switched on. After startOfflineSwitch(true, ..)
     * sets openTheRecord to 0, the first call only rewrites the stored entry, and each later call
     * adds one minute to all six counters. With -1 nothing happens. The entry is reloaded from
     * storage, not taken from the field.
     */
    public void getUploadPath(String path) {
        if (openTheRecord != -1) {
            ReadHistory2Entry readHistory2Entry = ToolJson.toBean(SharePreferenceUtil.getString(bleConnectionService, "readHistory2", ""), ReadHistory2Entry.class);
            if (openTheRecord != 0) {
                readHistory2Entry.setEcgTime(readHistory2Entry.getEcgTime() + 1);
                readHistory2Entry.setXyzTime(readHistory2Entry.getXyzTime() + 1);
                readHistory2Entry.setVolTime(readHistory2Entry.getVolTime() + 1);
                readHistory2Entry.setLodEcgTime(readHistory2Entry.getLodEcgTime() + 1);
                readHistory2Entry.setLodXyzTime(readHistory2Entry.getLodXyzTime() + 1);
                readHistory2Entry.setLodVolTime(readHistory2Entry.getLodVolTime() + 1);
                Log.d("55555555555", "实时记录: " + readHistory2Entry.getEcgTime());
            }

            System.out.println("SharePreferenceUtil 企图改变1492: " + ToolJson.toJson(readHistory2Entry));

            SharePreferenceUtil.putString(bleConnectionService, "readHistory2", ToolJson.toJson(readHistory2Entry));
            openTheRecord++;
        }
    }

    /**
     * 完结离线数据
     *
     * @param isOnOff
     * @param lostSeq
     */
    private void lostMiDataTransFinish(boolean isOnOff, int lostSeq, int totalSeq) {
        System.out.println("load mi data finish " + lostSeq);
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastFinishTime) < 3000) {
            return;
        }
        lastFinishTime = currentTime;
        GattServicesInfo gsi = bleConnectionService.getGattServicesInfo(false, null);
        if (gsi == null)
            return;
        instructOfflineTransmissionEcg(isOnOff);
        byteEcgs.clear();
        lastLostEcgSeq = -1;
    }


    /**
     * Reports the current ECG position and the total; after the stream ends, both values are
     * equal.
     */
    public void upDateTransfer() {
        bleConnectionService.upDateTransfer(frequencyEcgCount, localTotal);
    }

    /**
     * Resets the session positions and totals for all three streams and the record-open counter.
     * frequencyXYZSampling becomes 0 until a 20-byte deviceType 2 reply sets it again. The XYZ and
     * battery queues, mapVol, the sample lists and the saved entry are left as they are.
     */
    public void stop() {
        byteEcgs.clear();
        openTheRecord = -1;

        localTotal = 0;
        frequencyEcgCount = 0;
        recordEcgCount = 0;
        lastLostEcgSeq = -1;

        localXYZTotal = 0;
        frequencyXYZCount = 0;
        frequencyXYZSampling = 0;
        lastLostXYZSeq = -1;

        localVolTotal = 0;
        frequencyVolCount = 0;
        frequencyVolSampling = 0;
        lastLostVolSeq = -1;
    }

    /**
     * FIFO of pending orders, appended by executeOrder and consumed by a single worker.
     */
    List<OrderResend> orderResends = Collections.synchronizedList(new ArrayList<OrderResend>());

    /**
     * Shares the instance lock with executeOrder, so the worker's empty check and the clearing of
     * executeOrderRunnable cannot interleave with an append. Either the worker sees the new order,
     * or executeOrder sees a null runnable and schedules a new worker.
     */
    private synchronized boolean clearOrderRunnableIfIdle() {
        if (orderResends.size() == 0) {
            executeOrderRunnable = null;
            return true;
        }
        return false;
    }

    /**
     * Queues an order and makes sure one worker is scheduled. Orders run strictly one after
     * another in insertion order, which the close-then-reopen sequences rely on.
     */
    private synchronized void executeOrder(OrderResend orderResend) {
        Log.d("66666666666666", "run orderResends set: " + orderResend);
        orderResends.add(orderResend);
        if (executeOrderService == null)
            executeOrderService = Executors.newFixedThreadPool(1);
        if (bluetoothOrderResendUtils == null)
            bluetoothOrderResendUtils = new BluetoothOrderResendUtils();
        if (executeOrderRunnable == null) {
            executeOrderRunnable = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (clearOrderRunnableIfIdle()) {
                            break;
                        } else {
                            Log.d("66666666666666", "run orderResends: " + orderResends.size());
                            OrderResend orderResend = orderResends.get(0);
                            if (orderResend != null) {
                                // maxInda is set to 4 before each order. The head stays in the
                                // list until orderResend returns, so the list is never empty while
                                // an order is running.
                                bluetoothOrderResendUtils.maxInda = 4;
                                bluetoothOrderResendUtils.orderResend(orderResend);
                                orderResends.remove(0);
                                Log.d("66666666666666", "run orderResends remove: " + orderResends.size());

                            } else {
                                // A null order ends the worker; executeOrderRunnable is then
                                // cleared below, and the next executeOrder call starts a new
                                // worker.
                                orderResends.remove(0);
                                break;
                            }
                        }

                    }
                    executeOrderRunnable = null;
                }
            };
            try {
                executeOrderService.execute(executeOrderRunnable);
            } catch (Exception e) {
            }
        }
    }
}
