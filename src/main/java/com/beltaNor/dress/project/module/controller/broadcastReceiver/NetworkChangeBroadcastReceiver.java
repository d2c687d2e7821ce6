package com.beltaNor.dress.project.module.controller.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beltaNor.dress.project.local.application.App;

import java.util.ArrayList;
import java.util.List;

/**
 * App registers the single instance for CONNECTIVITY_ACTION and each change is passed to every
 * listener. A listener is also told the current state as soon as it is added.
 */
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {
    public static final int OFF = 0;
    public static final int WIFI = 1;
    public static final int YD = 2;

    private static NetworkChangeBroadcastReceiver instance;
    private final List<OnNetWorkChange> onNetWorkChanges = new ArrayList<>();

    public static synchronized NetworkChangeBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkChangeBroadcastReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A copy, since a listener may remove itself while being told.
        for (OnNetWorkChange onNetWorkChange : new ArrayList<>(onNetWorkChanges)) {
            change(context, onNetWorkChange);
        }
    }

    public void setOnNetWorkChange(OnNetWorkChange onNetWorkChange) {
        if (!onNetWorkChanges.contains(onNetWorkChange)) {
            onNetWorkChanges.add(onNetWorkChange);
        }
        change(App.getApp(), onNetWorkChange);
    }

    public void delOnNetWorkChange(OnNetWorkChange onNetWorkChange) {
        onNetWorkChanges.remove(onNetWorkChange);
    }

    private void change(Context context, OnNetWorkChange onNetWorkChange) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int value = OFF;
        if (info != null && info.isConnected()) {
            value = info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : YD;
        }
        onNetWorkChange.onChange(WIFI, YD, OFF, value == WIFI ? WIFI : OFF, value);
    }

    /**
     * The first three values are the codes WIFI, YD (mobile data) and OFF. wifiValue is WIFI while
     * on Wi-Fi, else OFF; ydValue is the code of the active network, OFF with none, so
     * ydValue != offValue means online.
     */
    public interface OnNetWorkChange {
        void onChange(int wifi, int yd, int offValue, int wifiValue, int ydValue);
    }
}
