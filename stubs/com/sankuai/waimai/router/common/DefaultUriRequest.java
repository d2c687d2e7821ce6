// Stand-in for WMRouter's DefaultUriRequest (not served by any registry): collects the path,
// extras, intent flags and request code of one navigation and hands itself to the Router.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.router.Router;

public class DefaultUriRequest {

    private final Context context;
    private final String uri;
    private final Bundle extras = new Bundle();
    private int intentFlags;
    private Integer requestCode;

    /**
     * uri is a registered path such as "/create_main"; context is the screen that navigates.
     */
    public DefaultUriRequest(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public DefaultUriRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtras(Bundle values) {
        extras.putAll(values);
        return this;
    }

    /**
     * Added to the Intent's flags.
     */
    public DefaultUriRequest setIntentFlags(int flags) {
        intentFlags = flags;
        return this;
    }

    /**
     * With an Activity context the target is started for a result with this code.
     */
    public DefaultUriRequest activityRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public boolean start() {
        return Router.startUri(this);
    }

    public Context getContext() {
        return context;
    }

    public String getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    /**
     * null when no request code was set.
     */
    public Integer getRequestCode() {
        return requestCode;
    }
}
