package com.beltaNor.dress.project.module.controller.broadcastReceiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * App registers the single instance for the adapter's state changes; each broadcast is passed to
 * every listener with its action, device (null unless the broadcast names one) and new state (-1
 * when it has none).
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    private static BluetoothStateBroadcastReceive instance;
    private final List<OnBluetoothState> onBluetoothStates = new ArrayList<>();

    public static synchronized BluetoothStateBroadcastReceive getInstance() {
        if (instance == null) {
            instance = new BluetoothStateBroadcastReceive();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        for (OnBluetoothState onBluetoothState : new ArrayList<>(onBluetoothStates)) {
            onBluetoothState.onChange(intent.getAction(), device, state);
        }
    }

    public void setOnBluetoothState(OnBluetoothState onBluetoothState) {
        if (!onBluetoothStates.contains(onBluetoothState)) {
            onBluetoothStates.add(onBluetoothState);
        }
    }

    public void delOnBluetoothState(OnBluetoothState onBluetoothState) {
        onBluetoothStates.remove(onBluetoothState);
    }

    public interface OnBluetoothState {
        void onChange(String action, BluetoothDevice device, int state);
    }
}
