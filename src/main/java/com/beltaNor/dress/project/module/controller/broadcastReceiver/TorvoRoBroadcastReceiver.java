package com.beltaNor.dress.project.module.controller.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.business.item.ota.RequestOta;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

/**
 * App registers the single instance for "com.beltaNor.service.upgrade", sent by InformService.
 * controlType 0 carries the firmware version after each connection: the server is asked for an
 * update and FirmVersion listeners get the answer (null when the request fails). controlType 5
 * carries the progress of the local history transfer to OnHistory listeners.
 */
public class TorvoRoBroadcastReceiver extends BroadcastReceiver implements IRequest {
    private static TorvoRoBroadcastReceiver instance;
    private final List<FirmVersion> firmVersions = new ArrayList<>();
    private final List<OnHistory> onHistories = new ArrayList<>();
    private String firmVersion;

    public static synchronized TorvoRoBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new TorvoRoBroadcastReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("controlType", -1)) {
            case 0:
                firmVersion = intent.getStringExtra("getFirmVersion");
                new RequestOta(this).work("ota", intent.getStringExtra("MAC_NAME"), firmVersion);
                break;
            case 5:
                long total = intent.getLongExtra("historySum", 0);
                long already = intent.getLongExtra("historyAlready", 0);
                for (OnHistory onHistory : new ArrayList<>(onHistories)) {
                    onHistory.history(total, already);
                }
                break;
        }
    }

    private void firmVersion(BeanOta beanOta) {
        for (FirmVersion listener : new ArrayList<>(firmVersions)) {
            listener.firmVersion(firmVersion, beanOta);
        }
    }

    @Override
    public void onNext(String tag, Object o) {
        firmVersion((BeanOta) o);
    }

    @Override
    public void onError(String tag, ResponseException e) {
        firmVersion(null);
    }

    @Override
    public void toastMessage(int messageID) {
    }

    public void setOnFirmwareChange(FirmVersion listener) {
        if (!firmVersions.contains(listener)) {
            firmVersions.add(listener);
        }
    }

    public void delOnFirmwareChange(FirmVersion listener) {
        firmVersions.remove(listener);
    }

    public void setOnHistory(OnHistory listener) {
        if (!onHistories.contains(listener)) {
            onHistories.add(listener);
        }
    }

    public void delOnHistory(OnHistory listener) {
        onHistories.remove(listener);
    }

    /**
     * mode is the firmware version the device reported; beanOta is the server's answer.
     */
    public interface FirmVersion {
        void firmVersion(String mode, BeanOta beanOta);
    }

    /**
     * total and already count the history records of the current local transfer.
     */
    public interface OnHistory {
        void history(long total, long already);
    }
}
