/*
 * Listens to device tilt, sorts each reading into bucket 0 (near 0° or 180°) or bucket 1 (near 90°
 * or 270°), and calls the LastOrientation callback when the device returns to the bucket set by
 * setDemandmOrientation after having been in the other one. Readings are ignored while the
 * activity is finishing, for unknown angles, while locked and when system auto-rotate is off.
 * setIsLock clears the change history, so the next bucket counts as a fresh change.
 */
package com.beltaNor.dress.tool.adaptive;

import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.beltaNor.dress.project.common.base.activity.BaseActivity;

public class CLOrientationDetector extends OrientationEventListener {

    private BaseActivity mActivity;
    private boolean mIsLock = false;
    /**
     * Current bucket: 0 or 1, or -1 before any bucketed reading; angles between the bands leave it
     * unchanged.
     */
    private int mOrientation = -1;
    private int history = -1;
    /**
     * Set once the device is seen away from demand; reaching demand without having left it first
     * does nothing.
     */
    boolean pass = false;
    int  demand;
    private LastOrientation lastOrientation;

    public CLOrientationDetector(BaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    public void setIsLock(boolean isLock) {
        this.mIsLock = isLock;
        pass = false;
        history = -1;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // -1 is the listener's unknown value, reported for example when the device lies flat.
        if (orientation == -1) {
            return;
        }

        if (orientation > 350 || orientation < 10) {
            mOrientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            mOrientation = 1;
        } else if (orientation > 170 && orientation < 190) {
            mOrientation = 0;
        } else if (orientation > 260 && orientation < 280) {
            mOrientation = 1;
        }

        Log.v("CLOrientationDetector","mIsLock"+mIsLock+"history:"+
                history+"mOrientation:"+mOrientation);


        if (mIsLock) {
            return;
        }

       //屏幕方向修改

        if (history != mOrientation) {
            history = mOrientation;

            try {
                int isAutoOrientation = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);

                // history was already updated, so with auto-rotate off this bucket is not checked
                // again until the bucket changes.
                if (isAutoOrientation == 0) {    //用户是否关闭了根据屏幕自动旋转
                    return;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            Log.v("CLOrientationDetector","mOrientation:"+mOrientation+"pass:"+pass+" demand:"+demand);
            // Example with demand 1: a portrait reading sets history to 0 and sets pass; a later
            // 90° reading gives bucket 1, fires orientationAlter(1) and clears pass.
            if(pass&&demand==mOrientation){  //需求设置了当前的方向
                if (lastOrientation!=null){
                    Log.v("CLOrientationDetector","调用翻转:");
                    lastOrientation.orientationAlter(mOrientation);

                }
                pass=false;
            }
            if(demand!=mOrientation){
                pass=true;
            }
        }
    }

    public void setDemandmOrientation(int demandmOrientation) {
        this.demand=demandmOrientation;
    }

    public interface LastOrientation{
      void orientationAlter(int nextOrientation);

    }

    public LastOrientation getLastOrientation() {
        return lastOrientation;
    }

    public void setLastOrientation(LastOrientation lastOrientation) {
        this.lastOrientation = lastOrientation;
    }

    /**
     * Converts the display's Surface rotation constant to degrees, defaulting to 0.
     */
    public int getDisplayRotation() {
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }
}
