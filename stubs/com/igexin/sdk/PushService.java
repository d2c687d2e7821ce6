// Stand-in for Getui's PushService (the Getui SDK is not served by any registry): the background
// push service the app subclasses; without a push server it is a plain service that does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
