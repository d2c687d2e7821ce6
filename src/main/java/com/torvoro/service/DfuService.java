package com.torvoro.service;

import android.app.Activity;

import com.beltaNor.dress.project.module.controller.activity.mine.ModuleInformationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU for the device types 2 and 11; its progress notification opens the module screen,
 * where the update was started.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return ModuleInformationActivity.class;
    }
}
