// Stand-in for WMRouter's DefaultRootUriHandler (not served by any registry): fills the path table
// from the registered IUriAnnotationInit classes and starts the activity a request points to.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sankuai.waimai.router.service.ServiceLoader;

public class DefaultRootUriHandler {

    private static final String TAG = "DefaultRootUriHandler";

    private final Context context;
    private final UriAnnotationHandler annotationHandler = new UriAnnotationHandler();

    public DefaultRootUriHandler(Context context) {
        this.context = context;
    }

    /**
     * Runs every IUriAnnotationInit registered with ServiceLoader against the path table.
     */
    public void loadRoutes() {
        for (IUriAnnotationInit init : ServiceLoader.getAll(IUriAnnotationInit.class)) {
            init.init(annotationHandler);
        }
    }

    /**
     * Starts the activity registered for the request's path with its extras and flags. With a
     * request code and an Activity context it uses startActivityForResult. A context that is not
     * an Activity (or a missing one, which falls back to the application) gets
     * FLAG_ACTIVITY_NEW_TASK. Returns false for an unknown path or an activity the system cannot
     * find.
     */
    public boolean startUri(DefaultUriRequest request) {
        String className = annotationHandler.getClassName(request.getUri());
        if (className == null) {
            Log.e(TAG, "No route for " + request.getUri());
            return false;
        }
        Context from = request.getContext() != null ? request.getContext() : context;
        Intent intent = new Intent();
        intent.setClassName(from, className);
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getIntentFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (request.getRequestCode() != null && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, request.getRequestCode());
            } else {
                from.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Cannot start " + className + " for " + request.getUri(), e);
            return false;
        }
    }
}
