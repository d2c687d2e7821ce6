// Stand-in for WMRouter's Router (not served by any registry): loads the generated routes into the
// root handler and starts requests through it.
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.generated.ServiceLoaderInit;

public class Router {

    private static DefaultRootUriHandler rootHandler;

    /**
     * Registers the generated services, then lets the handler build its path table from them.
     */
    public static void init(DefaultRootUriHandler handler) {
        ServiceLoaderInit.init();
        handler.loadRoutes();
        rootHandler = handler;
    }

    /**
     * Returns false when init was not called or the request could not be started.
     */
    public static boolean startUri(DefaultUriRequest request) {
        if (rootHandler == null) {
            android.util.Log.e("Router", "Router.init was not called; dropped " + request.getUri());
            return false;
        }
        return rootHandler.startUri(request);
    }
}
