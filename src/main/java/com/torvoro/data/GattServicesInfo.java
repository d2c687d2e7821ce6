package com.torvoro.data;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * The characteristics of the discovered GATT services, grouped per service.
 */
public class GattServicesInfo {

    private ArrayList<ArrayList<BluetoothGattCharacteristic>> hierarchicalGattCharacteristicsList;

    /**
     * With no services (no connection) the list stays null. The resources are not needed for
     * grouping and may be null.
     */
    public GattServicesInfo(List<BluetoothGattService> services, Resources resources) {
        if (services == null) {
            return;
        }
        hierarchicalGattCharacteristicsList = new ArrayList<>();
        for (BluetoothGattService service : services) {
            hierarchicalGattCharacteristicsList.add(new ArrayList<>(service.getCharacteristics()));
        }
    }

    public ArrayList<ArrayList<BluetoothGattCharacteristic>> getHierarchicalGattCharacteristicsList() {
        return hierarchicalGattCharacteristicsList;
    }
}
