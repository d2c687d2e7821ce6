package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;

import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;

import java.util.List;

/**
 * Numbered troubleshooting steps on the ECG screen, each a title and its text: the same rows as
 * the Bluetooth connection help.
 */
public class SecondLevelTroubleShootingAdapter extends BluetoothConnectHelpAdapter {

    public SecondLevelTroubleShootingAdapter(Context context, List<SecondLevelTroubleShooting> list) {
        super(context, list);
    }

    public static class SecondLevelTroubleShooting extends BeanPersonalData {

        public void setTitle(String title) {
            setName(title);
        }

        public void setText(String text) {
            setValue(text);
        }
    }
}
