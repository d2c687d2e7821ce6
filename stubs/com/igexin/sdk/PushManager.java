// Stand-in for Getui's PushManager (the Getui SDK is not served by any registry): no push server is
// reached; it keeps the context it was initialised with and the alias bound last.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String alias;
    private String sn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps alias and sn (null clears them, as on logout). Returns false before initialize.
     */
    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        if (this.context == null) {
            return false;
        }
        this.alias = alias;
        this.sn = sn;
        return true;
    }
}
