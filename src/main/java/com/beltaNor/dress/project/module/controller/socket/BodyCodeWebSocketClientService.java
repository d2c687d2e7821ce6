package com.beltaNor.dress.project.module.controller.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the socket link. MainActivity and MainHrActivity stop it when they are
 * destroyed; nothing in the app starts it, so it holds no work of its own and cannot be bound.
 */
public class BodyCodeWebSocketClientService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
