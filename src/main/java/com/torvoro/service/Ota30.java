package com.torvoro.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.torvoro.data.GattServicesInfo;
import com.torvoro.data.ServeUUID;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Firmware update of FT-ECG (type 3), once upgradeDevice2 has put it in update mode and
 * reconnected. The file goes to HistoryUUID in packets of 0x06, the packet number (3 bytes,
 * big-endian) and up to 234 bytes of the file; a first packet numbered 0xFFFFFF carries the file
 * length and CRC32 (4 bytes each, big-endian). The device answers on UUID with 0xA5 frames when
 * the image is good and 0x01 / 0x10 frames when not; BleConnectionService reports those and
 * calls succeed.
 */
public class Ota30 {
    private static final int CHUNK = 234;
    private volatile int bleState = 2;
    private volatile boolean finished;

    public void setBleState(int bleState) {
        this.bleState = bleState;
    }

    /**
     * The device has answered: nothing more is sent.
     */
    public void succeed(boolean ok) {
        finished = true;
    }

    public void start(final BluetoothGatt gatt, final ArrayList<ArrayList<BluetoothGattCharacteristic>> list,
                      BluetoothDevice device, GattServicesInfo info, final Progress progress, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(data);
                } catch (IOException e) {
                    progress.dfuError(e.toString());
                    return;
                }
                BluetoothGattCharacteristic c = null;
                for (ArrayList<BluetoothGattCharacteristic> service : list) {
                    for (BluetoothGattCharacteristic ch : service) {
                        if (ch.getUuid().toString().equalsIgnoreCase(ServeUUID.HistoryUUID)) {
                            c = ch;
                        }
                    }
                }
                progress.dfuStarting();
                CRC32 crc = new CRC32();
                crc.update(data);
                int total = (data.length + CHUNK - 1) / CHUNK;
                byte[] packet = ByteBuffer.allocate(12).putInt(0x06ffffff).putInt(data.length).putInt((int) crc.getValue()).array();
                for (int n = 0; n <= total && !finished; n++) {
                    if (bleState == 0 || c == null || !write(gatt, c, packet)) {
                        progress.dfuError(bleState == 0 ? "disconnected" : "write failed");
                        return;
                    }
                    if (n > 0) {
                        progress.dfuProgress(n, total);
                    }
                    if (n < total) {
                        int length = Math.min(CHUNK, data.length - n * CHUNK);
                        packet = ByteBuffer.allocate(4 + length).putInt(0x06000000 | n).put(data, n * CHUNK, length).array();
                    }
                }
            }
        }).start();
    }

    /**
     * Android takes one write at a time and refuses the next until the last is done: retried for
     * up to a second.
     */
    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] packet) {
        for (int i = 0; i < 50; i++) {
            c.setValue(packet);
            if (gatt.writeCharacteristic(c)) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    public interface Progress {
        void dfuStarting();

        void dfuProgress(int progress, int total);

        void dfuError(String message);
    }
}
