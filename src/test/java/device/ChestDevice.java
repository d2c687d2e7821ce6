// Stand-in for the FT-ECG chest device (hardware). It plays the device on Robolectric's Bluetooth
// shadows, which are test-scope, so it lives beside the tests and runs only under Robolectric.
// What it measures comes from chest-device.csv beside it (src/test/resources/device).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvoro.data.SampleGattAttributes;
import com.torvoro.data.ServeUUID;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

/**
 * The FT-ECG chest device as BleConnectionService sees it. Switched on, it answers the phone's
 * scans, takes the GATT connection and, once the app subscribes to its data characteristic
 * (ServeUUID.UUID), sends a live ECG frame every 288 ms (header 0x8a, 0x83 without skin contact,
 * 0x9a / 0x93 while its history channel is open; a sequence byte; 18 groups of two 12-bit samples
 * at 125 Hz) and every second a motion frame with its battery level. It answers the orders written
 * to its control point (ServeUUID.HistoryUUID): the clock setting (its clock runs on UTC already),
 * the listing of its flash (twenty 0x07, then reads of 238-byte packets holding FAT directory
 * entries), reading a file (07 07 01 name start length: frames 0x87 of 234 bytes of the file),
 * opening a file for gaps (07 07 02) and resending frames (89 89 01 numbers: frames 0x89),
 * closing (07 08 ...) and a firmware update (06 ...). Scans on the adapter and on its
 * BluetoothLeScanner both find it. Its flash holds one file: the first minute of its ECG after a
 * 192-byte header, as unsigned 16-bit big-endian samples (2048 + the 12-bit value; 50000 without
 * contact).
 */
public class ChestDevice {
    /**
     * FT-ECG makes it type 3; CompareConstant.MacMatching(NAME, SN) holds.
     */
    public static final String NAME = "FT-ECG_C200112233";
    public static final String SN = "C200112233";
    public static final String HISTORY_FILE = "ECG00000001";
    public static final int HISTORY_LENGTH = 192 + 7500 * 2;
    private static final int RATE = 125;
    private static final int CHUNK = 234;

    /**
     * When the file in the flash was recorded.
     */
    public final Date recordStart = new Date(System.currentTimeMillis() - 10 * 60000L);
    private final List<int[]> rows = new ArrayList<>();
    private final int[] ecg;
    private final byte[] flash = new byte[HISTORY_LENGTH];
    private final byte[] directory = new byte[9 * 230];
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final BluetoothGattCharacteristic data;
    private final BluetoothGattCharacteristic control;
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long framePeriod = 288;
    private volatile boolean on;
    private volatile BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private ScheduledFuture<?> stream;
    private int sent;
    private int seq;
    private int listPacket = -1;
    private int fileStart;
    private boolean historyOpen;
    private volatile boolean flashBusy;
    private byte[] image;
    private int imageCrc;

    public ChestDevice(Context context) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ChestDevice.class.getResourceAsStream("chest-device.csv")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && Character.isDigit(line.charAt(0))) {
                    String[] f = line.split(",");
                    rows.add(new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3])});
                }
            }
        }
        // A beat is an R spike of 40 ms (1 mV: 71 counts of about 14 uV as the app reads them) and
        // a T wave of 0.2 mV 200 to 360 ms after it.
        ecg = new int[rows.size() * RATE];
        double phase = 0.7;
        for (int i = 0; i < ecg.length; i++) {
            int hr = heartRate(i / RATE);
            phase = (phase + hr / 60.0 / RATE) % 1;
            double t = phase * 60 / hr;
            ecg[i] = t < 0.04 ? (int) (71 * (1 - Math.abs(t - 0.02) / 0.02))
                    : t >= 0.2 && t < 0.36 ? (int) (14 * Math.sin(Math.PI * (t - 0.2) / 0.16)) : 0;
        }
        for (int i = 0; i < 7500; i++) {
            int v = rows.get(i / RATE % rows.size())[2] == 1 ? 2048 + ecg[i % ecg.length] : 50000;
            flash[192 + 2 * i] = (byte) (v >> 8);
            flash[193 + 2 * i] = (byte) v;
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(recordStart);
        int date = (utc.get(Calendar.YEAR) - 1980) << 9 | (utc.get(Calendar.MONTH) + 1) << 5 | utc.get(Calendar.DAY_OF_MONTH);
        int time = utc.get(Calendar.HOUR_OF_DAY) << 11 | utc.get(Calendar.MINUTE) << 5 | utc.get(Calendar.SECOND) / 2;
        // Directory entries of 32 bytes: three system entries, then the file.
        System.arraycopy("TORVORO    ".getBytes(), 0, directory, 0, 11);
        directory[11] = 0x08;
        System.arraycopy(HISTORY_FILE.getBytes(), 0, directory, 96, 11);
        directory[96 + 11] = 0x20;
        byte[] fields = {(byte) time, (byte) (time >> 8), (byte) date, (byte) (date >> 8), 0, 0,
                (byte) HISTORY_LENGTH, (byte) (HISTORY_LENGTH >> 8), (byte) (HISTORY_LENGTH >> 16), 0};
        System.arraycopy(fields, 0, directory, 96 + 22, fields.length);

        BluetoothGattService heart = new BluetoothGattService(uuid("180d"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = new BluetoothGattCharacteristic(UUID.fromString(ServeUUID.UUID), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        control = new BluetoothGattCharacteristic(UUID.fromString(ServeUUID.HistoryUUID),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        control.setValue(new byte[1]);
        heart.addCharacteristic(data);
        heart.addCharacteristic(control);
        BluetoothGattService info = new BluetoothGattService(uuid("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(UUID.fromString(ServeUUID.FirmVersionUUID),
                BluetoothGattCharacteristic.PROPERTY_READ, 0);
        firmware.setValue("3.0.1");
        info.addCharacteristic(firmware);
        services.add(heart);
        services.add(info);

        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice("C2:00:11:22:33:44");
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public int heartRate(int second) {
        return rows.get(second % rows.size())[0];
    }

    /**
     * Live ECG sample i as BleConnectionService decodes it.
     */
    public int ecgSample(int i) {
        return ecg[i % ecg.length] * 64;
    }

    /**
     * Sample i of the file in the flash.
     */
    public int historySample(int i) {
        return (flash[192 + 2 * i] & 0xff) << 8 | flash[193 + 2 * i] & 0xff;
    }

    /**
     * Plays faster than real time: one live frame every 288 / times ms.
     */
    public void setSpeed(int times) {
        framePeriod = 288 / times;
    }

    public void switchOn() {
        on = true;
        advertise();
    }

    /**
     * Once the phone is done with the flash it listed (it closes the history channel; at most 15 s),
     * the link drops, as the phone's stack reports when a device goes silent, after the frame under
     * way. Returns once the radio has gone quiet: no frame reaches the app after this, and the app's
     * history reader threads, which write to the link until they close the channel, have ended.
     */
    public void switchOff() throws Exception {
        for (long end = System.currentTimeMillis() + 15000; flashBusy && gatt != null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        on = false;
        main.removeCallbacksAndMessages(null);
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null && !shadowOf(g).isClosed()) {
            radio.submit(() -> app.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)).get(10, TimeUnit.SECONDS);
        }
        radio.shutdownNow();
        radio.awaitTermination(10, TimeUnit.SECONDS);
    }

    /**
     * Every half second while not connected, on the phone's main thread as Android reports scans.
     */
    private void advertise() {
        if (!on) {
            return;
        }
        if (gatt == null || shadowOf(gatt).isClosed()) {
            byte[] name = NAME.getBytes();
            byte[] record = new byte[name.length + 2];
            record[0] = (byte) (name.length + 1);
            record[1] = 0x09;
            System.arraycopy(name, 0, record, 2, name.length);
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, record);
            }
            // Scans started on the adapter's BluetoothLeScanner see it too.
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            for (ScanCallback scan : scanner == null ? new ArrayList<ScanCallback>() : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, ScanRecord.parseFromBytes(record), -60, 0));
            }
        }
        main.postDelayed(this::advertise, 500);
    }

    /**
     * The phone connects: the device shows its services and from now on sees the link's traffic.
     */
    private void accept(BluetoothGatt g) {
        for (BluetoothGattService service : services) {
            shadowOf(g).addDiscoverableService(service);
        }
        shadowOf(g).allowCharacteristicNotification(data);
        app = shadowOf(g).getGattCallback();
        shadowOf(g).setGattCallback(link);
        gatt = g;
        post(() -> shadowOf(g).notifyConnection(device.getAddress()), 100);
    }

    /**
     * Everything the phone's stack would report to the app comes through here and reaches the app
     * on the device's radio thread, after the device has acted on it.
     */
    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(() -> {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    stopStream();
                }
                app.onConnectionStateChange(g, status, newState);
            }, 0);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(() -> app.onServicesDiscovered(g, status), 0);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            post(() -> app.onMtuChanged(g, mtu, status), 0);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            post(() -> {
                if (c == control && listPacket >= 0) {
                    c.setValue(listPacket());
                }
                app.onCharacteristicRead(g, c, c.getValue(), status);
            }, 0);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] order = c.getValue().clone();
            post(() -> {
                if (c == control) {
                    order(order);
                }
                app.onCharacteristicWrite(g, c, status);
            }, 0);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            boolean enable = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            post(() -> {
                if (d.getCharacteristic() == data && enable && stream == null) {
                    stream = radio.scheduleAtFixedRate(ChestDevice.this::liveFrame, 0, framePeriod, TimeUnit.MILLISECONDS);
                }
                app.onDescriptorWrite(g, d, status);
            }, 0);
        }
    };

    private void post(Runnable r, long delayMs) {
        try {
            radio.schedule(r, delayMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException switchedOff) {
        }
    }

    private void stopStream() {
        if (stream != null) {
            stream.cancel(false);
            stream = null;
        }
    }

    private void notifyApp(byte[] frame) {
        BluetoothGatt g = gatt;
        if (g != null) {
            data.setValue(frame);
            app.onCharacteristicChanged(g, data, frame);
        }
    }

    private void liveFrame() {
        if (gatt == null || shadowOf(gatt).isClosed()) {
            stopStream();
            return;
        }
        int[] row = rows.get(sent / RATE % rows.size());
        byte[] frame = new byte[2 + 18 * 3];
        frame[0] = (byte) (row[2] == 1 ? (historyOpen ? 0x9a : 0x8a) : (historyOpen ? 0x93 : 0x83));
        frame[1] = (byte) seq++;
        for (int j = 0; row[2] == 1 && j < 18; j++) {
            int a = ecg[(sent + 2 * j) % ecg.length] & 0xfff;
            int b = ecg[(sent + 2 * j + 1) % ecg.length] & 0xfff;
            frame[2 + 3 * j] = (byte) (a >> 4);
            frame[3 + 3 * j] = (byte) (a << 4 | b >> 8);
            frame[4 + 3 * j] = (byte) b;
        }
        sent += 36;
        notifyApp(frame);
        if (sent % RATE < 36) {
            // Motion: steps (3 bytes), acceleration X, Y, Z (upright: Y 1000 mg) and gyro, 'Z' 0xA5,
            // the battery level.
            byte[] motion = new byte[20];
            motion[5] = (byte) 1000;
            motion[6] = (byte) (1000 >> 8);
            motion[15] = 'Z';
            motion[16] = (byte) 0xA5;
            motion[17] = (byte) row[1];
            notifyApp(motion);
        }
    }

    private byte[] listPacket() {
        int k = listPacket;
        listPacket = k == 8 ? -1 : k + 1;
        byte[] packet = new byte[238];
        packet[0] = 0x07;
        packet[7] = (byte) k;
        System.arraycopy(directory, k * 230, packet, 8, 230);
        return packet;
    }

    private static int uint24(byte[] b, int at) {
        return (b[at] & 0xff) << 16 | (b[at + 1] & 0xff) << 8 | b[at + 2] & 0xff;
    }

    private void order(byte[] o) {
        if (o.length == 20 && o[0] == 0x07 && o[1] == 0x07 && o[2] == 0x07) {
            listPacket = 0;
            flashBusy = true;
        } else if (o.length == 20 && o[0] == 0x07 && o[1] == 0x07 && new String(o, 3, 11).trim().equals(HISTORY_FILE)) {
            historyOpen = true;
            fileStart = uint24(o, 14);
            if (o[2] == 0x01) {
                int frames = (uint24(o, 17) + CHUNK - 1) / CHUNK;
                for (int n = 0; n < frames; n++) {
                    int number = n;
                    post(() -> sendFileFrame(0x87, number), 5L * n);
                }
            }
        } else if (o.length == 238 && o[0] == (byte) 0x89 && o[1] == (byte) 0x89 && historyOpen) {
            for (int i = 0; i < (o[236] & 0xff); i++) {
                int number = uint24(o, 2 + 3 * i);
                post(() -> sendFileFrame(0x89, number), 5L * i);
            }
        } else if (o[0] == 0x07 && o[1] == 0x08) {
            historyOpen = false;
            flashBusy = false;
        } else if (o[0] == 0x06) {
            firmware(o);
        } else if (o.length == 20 && o[0] == 0x08) {
            // Twenty 0x08 after an update: it restarts, dropping the link, and is found again.
            link.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            gatt = null;
        }
    }

    /**
     * A firmware update (Ota30): the image's length and CRC32 (packet 0xFFFFFF), then its packets
     * of 234 bytes. The whole image is answered with a 0xA5 frame when its CRC32 holds, else 0x01.
     */
    private void firmware(byte[] o) {
        int number = uint24(o, 1);
        if (number == 0xffffff) {
            image = new byte[ByteBuffer.wrap(o).getInt(4)];
            imageCrc = ByteBuffer.wrap(o).getInt(8);
        } else if (image != null) {
            System.arraycopy(o, 4, image, number * CHUNK, o.length - 4);
            if (number * CHUNK + o.length - 4 == image.length) {
                CRC32 crc = new CRC32();
                crc.update(image);
                byte[] answer = new byte[21];
                Arrays.fill(answer, (int) crc.getValue() == imageCrc ? (byte) 0xA5 : 0x01);
                // Once written, it reports the version the image names.
                java.util.regex.Matcher version = java.util.regex.Pattern.compile("\\d+(\\.\\d+)+").matcher(new String(image, java.nio.charset.StandardCharsets.ISO_8859_1));
                if (answer[0] == (byte) 0xA5 && version.find()) {
                    services.get(1).getCharacteristic(UUID.fromString(ServeUUID.FirmVersionUUID)).setValue(version.group());
                }
                image = null;
                // Checking and writing the image takes the device a few seconds.
                post(() -> notifyApp(answer), 2500);
            }
        }
    }

    private void sendFileFrame(int header, int number) {
        byte[] frame = new byte[4 + CHUNK];
        frame[0] = (byte) header;
        frame[1] = (byte) (number >> 16);
        frame[2] = (byte) (number >> 8);
        frame[3] = (byte) number;
        int from = fileStart + number * CHUNK;
        if (from < flash.length) {
            System.arraycopy(flash, from, frame, 4, Math.min(CHUNK, flash.length - from));
        }
        notifyApp(frame);
    }
}
