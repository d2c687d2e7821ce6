/*
 * Implements ServiceConnection with empty connect and disconnect callbacks, so a binding made with
 * it keeps no reference to the service binder.
 */
package com.beltaNor.dress.project.module.controller.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class InformServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
