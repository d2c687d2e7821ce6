// Stand-in for Getui's GsManager (the Getui SDK is not served by any registry): the SDK's
// statistics part reports to Getui's servers; here init only keeps the application context.
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {

    private static final GsManager INSTANCE = new GsManager();

    private Context context;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
