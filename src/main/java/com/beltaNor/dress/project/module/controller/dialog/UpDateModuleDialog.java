/*
 * A centred dialog whose layout id, and optionally its theme, come from the constructor.
 * `onCreate` sets that layout, lets an outside touch dismiss it, and hands further setup to the
 * optional `OnCreate` hook.
 */
package com.beltaNor.dress.project.module.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;

import java.util.List;

public class UpDateModuleDialog extends Dialog {
    private Context mContext;
    /**
     * Stays 0 when the theme-less constructor is used; otherwise it holds the theme id.
     */
    private int style = 0;
    private OnCreate onCreate;
    private int layoutResID;

    public UpDateModuleDialog(Context context, int layoutResID) {
        super(context);
        mContext = context;
        this.layoutResID = layoutResID;

    }
    public UpDateModuleDialog(Context context, int layoutResID, int themeResId) {
        // The theme goes to Dialog and is also kept in `style`.
        super(context, themeResId);
        style = themeResId;
        mContext = context;
        this.layoutResID = layoutResID;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // The layout id is inflated here, so views can be looked up only from this point on.
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        if (onCreate != null) {
            // Runs after `setContentView`, so the hook can find views in the given layout.
            onCreate.onCreate(savedInstanceState);
        } else {
            switch (style) {
                default:
                case 0:
                    break;
            }
        }
    }

    public OnCreate getOnCreate() {
        return onCreate;
    }

    public void setOnCreate(OnCreate onCreate) {
        this.onCreate = onCreate;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    public interface OnCreate {
     void onCreate(Bundle savedInstanceState);
    }
}
