/*
 * A centred Bluetooth hint dialog that ButterKnife fills with an icon, a title, a text and two
 * buttons. `onCreate` sets its width to four fifths of the Activity's display and blocks dismissal
 * on outside touches. It then runs the optional `OnCreate` hook, so callers can fill the bound
 * views.
 */
package com.beltaNor.dress.project.module.controller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;

import java.util.List;

public class BluetoothDialog  extends Dialog {
    /**
     * Kept because `onCreate` casts it to Activity to read the display, so the dialog must be
     * built with an Activity.
     */
    private Context mContext;
    @BindView(R.id.iv_bluetooth_hint)
    public ImageView ivBluetoothHint;
    @BindView(R.id.tv_bluetooth_hint_title)
    public TextView tvBluetoothHintTitle;
    @BindView(R.id.tv_bluetooth_hint_text)
    public TextView tvBluetoothHintText;
    @BindView(R.id.tv_bluetooth_hint_left)
    public TextView tvBluetoothHintLeft;
    @BindView(R.id.tv_bluetooth_hint_right)
    public TextView tvBluetoothHintRight;

    private OnCreate onCreate;

    public BluetoothDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_bluetooth_hint);
        ButterKnife.bind(this);
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080 px wide display gives 4*1080/5 = 864 px; the multiply comes first,
        // so integer division loses less.
        lp.width = 4*display.getWidth()/ 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // The hook runs after binding, so it can set texts and click handlers on the bound views.
        if (onCreate != null) {
            onCreate.onCreate(savedInstanceState);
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
