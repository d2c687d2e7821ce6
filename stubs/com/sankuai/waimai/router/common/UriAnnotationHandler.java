// Stand-in for WMRouter's UriAnnotationHandler (not served by any registry): a table from
// scheme, host and path to the activity class name registered for them.
package com.sankuai.waimai.router.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler {

    private final Map<String, String> routes = new HashMap<>();

    /**
     * exported marks routes meant for callers outside the app; every route here is opened from
     * inside, so it is not checked.
     */
    public void register(String scheme, String host, String path, String className, boolean exported) {
        routes.put(key(scheme, host, path), className);
    }

    /**
     * Takes "/create_main" as well as "scheme://host/create_main"; a query part is ignored.
     * Returns null for an unknown route.
     */
    public String getClassName(String uri) {
        Uri parsed = Uri.parse(uri);
        return routes.get(key(parsed.getScheme(), parsed.getHost(), parsed.getPath()));
    }

    private static String key(String scheme, String host, String path) {
        String p = path == null ? "" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return (scheme == null ? "" : scheme) + "://" + (host == null ? "" : host) + p;
    }
}
