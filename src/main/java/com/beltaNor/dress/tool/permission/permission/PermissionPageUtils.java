package com.beltaNor.dress.tool.permission.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * 运行时权限: asks for the permissions still missing and reports once with all of them granted
 * (checkSuccess) or not (checkFailed).
 */
public class PermissionPageUtils {

    private static int requests;
    private final Context context;

    public PermissionPageUtils(Context context) {
        this.context = context;
    }

    /**
     * The activity must be an androidx ComponentActivity: the request goes through its result
     * registry, so the activity needs no onRequestPermissionsResult of its own.
     */
    public void checkPermission(String[] permissions, Activity activity, final OnPermissionCheckSuccess callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.checkSuccess();
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission_" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (result.isEmpty() || result.containsValue(false)) {
                        callback.checkFailed();
                    } else {
                        callback.checkSuccess();
                    }
                });
        launcher[0].launch(permissions);
    }
}
