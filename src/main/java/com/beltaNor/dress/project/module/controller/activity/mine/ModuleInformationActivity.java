/*
 * Shows one bound device's details from the macBean decoded from the "module" extra and drives
 * three actions: a rename sent as request tag "300", an unbind sent as tag "200", and a firmware
 * upgrade. The version label and the OTA data come through the firmVersion callback, which is set
 * on TorvoRoBroadcastReceiver before the controlType 11 broadcast goes out. An upgrade downloads
 * the file on a worker thread, sends its path as controlType 12, and then follows upgradeReceiver
 * until upgradeEnd hides the cover layer. Both listeners are added in initDataAndEvent and removed
 * in onDestroy. beanOta is written by the callback and read on the update tap; newTitle is written
 * by the rename dialog and read in onNext.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.business.item.unbindDevice.RequestUnbindDevice;
import com.beltaNor.dress.project.module.business.item.updateTitle.RequestUpdateTitle;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.TorvoRoBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备信息：名称（可改名）、电量、SN、固件版本、蓝牙地址；检测固件升级（下载后交给 InformService 升级）与解除绑定。
 * extra "module" = JSON of App.macBean.
 */
public class ModuleInformationActivity extends BaseActivity<BaseRequest> {

    TextView tvTitle;
    TextView tvModuleInformationName;
    TextView tvModuleInformationNameVol;
    ImageView ivModuleInformationIcon;
    TextView tvModuleInformationSnCode;
    TextView tvModuleInformationFirmwareVersion;
    TextView tvModuleInformationDetectionOfUpdate;
    TextView tvModuleInformationBluetoothAddress;
    TextView tvModuleInformationRemoveBinding;
    /**
     * Covers the screen while a firmware upgrade runs.
     */
    LinearLayout llMontmorilloniteLayer;
    ImageView ivModuleInformationName;

    /**
     * Decoded from the intent, so it is a separate object from App.macBean; a rename therefore has
     * to write both (see onNext).
     */
    private MacBean macBean;
    /**
     * Null until firmVersion fires. While it or its url is null, the update tap only reports the
     * latest version.
     */
    private BeanOta beanOta;
    /**
     * Trimmed name from the rename dialog, held until the "300" answer reaches onNext.
     */
    private String newTitle;

    /**
     * Each call replaces beanOta with the latest ota, including a null one, and appends mode to
     * the version label.
     */
    private final TorvoRoBroadcastReceiver.FirmVersion firmVersion = (mode, ota) -> {
        beanOta = ota;
        tvModuleInformationFirmwareVersion.setText(getString(R.string.module_firmware_version) + mode);
    };

    /**
     * DFU progress from InformService: 2 progress, 3 error, 4 complete.
     */
    private final BroadcastReceiver upgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of -1 matches no case, so an intent without controlType is ignored.
            switch (intent.getIntExtra("controlType", -1)) {
                case 2:
                    // The progress overwrites the check-update label, so progress 42 shows "42%";
                    // a missing value shows "0%". upgradeEnd puts the label back.
                    tvModuleInformationDetectionOfUpdate.setText(intent.getIntExtra("progress", 0) + "%");
                    break;
                case 3:
                    upgradeEnd(R.string.update_module_failed);
                    break;
                case 4:
                    upgradeEnd(R.string.module_update_done);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_module_information;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.equipment_management));
        // Every later step reads macBean, so this decode has to come first.
        macBean = ToolJson.toBean(getIntent().getStringExtra("module"), MacBean.class);
        setName();
        // Device type 2, derived from the device name, gets the bra icon; any other type gets the
        // clothing icon.
        ivModuleInformationIcon.setImageResource(CompareConstant.getDeviceType(macBean.getMac_name()) == 2 ? R.mipmap.icon_ecg_bra : R.mipmap.icon_ecg_clothing);
        int vol = App.getApp().vol;
        // Battery is shown only when state is 2 and a reading exists (vol not -1). For example,
        // state 2 with vol 80 shows the energy label plus "80%"; any other case shows the
        // not-connected text.
        tvModuleInformationNameVol.setText(App.getApp().state == 2 && vol != -1 ? getString(R.string.dump_energy) + vol + "%" : getString(R.string.not_bluetooth_connect));
        tvModuleInformationSnCode.setText(getString(R.string.module_sn_code) + macBean.getMac());
        tvModuleInformationBluetoothAddress.setText(getString(R.string.module_bluetooth_address) + macBean.getMac_name_address());
        // Set before the request below is sent, so the version reply that request causes finds the
        // callback in place.
        TorvoRoBroadcastReceiver.getInstance().setOnFirmwareChange(firmVersion);
        // Not exported, so only broadcasts from inside this app reach upgradeReceiver.
        ContextCompat.registerReceiver(this, upgradeReceiver, new IntentFilter("com.beltaNor.service.upgrade"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // controlType 11: InformService sends the firmware version again, which brings the OTA answer.
        sendControl(new Intent().putExtra("controlType", 11).putExtra("setFirmVersion", 1));
    }

    /**
     * Prefers the user's title and falls back to the device name when the title is null or empty.
     */
    private void setName() {
        String title = macBean.getMac_name_title();
        tvModuleInformationName.setText(title == null || title.isEmpty() ? macBean.getMac_name() : title);
    }

    /**
     * setPackage keeps the control broadcast inside this app's own receivers.
     */
    private void sendControl(Intent intent) {
        intent.setAction("com.electro.clothes.control");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public void onViewClicked(View view) {
        // Taps that ButtonUtils rejects for this view id are dropped before any branch runs.
        if (!ButtonUtils.isValidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_module_information_name:
                EditText editText = new EditText(this);
                editText.setHint(R.string.prompt_name);
                new AlertDialog.Builder(this).setView(editText)
                        .setNegativeButton(R.string.temporarily_not_authorized, null)
                        .setPositiveButton(R.string.accomplish, (dialog, which) -> {
                            newTitle = editText.getText().toString().trim();
                            // Whitespace-only input trims to empty and is refused with a toast; no
                            // request is sent.
                            if (newTitle.isEmpty()) {
                                toastMessage(R.string.name_cannot_be_empty);
                                return;
                            }
                            showLoadingFragment();
                            // onNext treats every tag other than "200" as this rename answer.
                            new RequestUpdateTitle(this).work("300", newTitle);
                        }).show();
                break;
            case R.id.tv_module_information_detection_of_update:
                // Missing OTA data, or data without a url, counts as already up to date.
                if (beanOta == null || beanOta.getUrl() == null) {
                    toastMessage(R.string.module_latest_version);
                } else {
                    // The cover stays up until upgradeEnd runs, on failure or on completion.
                    llMontmorilloniteLayer.setVisibility(View.VISIBLE);
                    downloadFirmware(beanOta.getUrl());
                }
                break;
            case R.id.tv_module_information_remove_binding:
                new AlertDialog.Builder(this).setMessage(R.string.detection_unbind_module)
                        .setNegativeButton(R.string.temporarily_not_authorized, null)
                        .setPositiveButton(R.string.accomplish, (dialog, which) -> {
                            showLoadingFragment();
                            new RequestUnbindDevice(this).work("200", macBean.getMac());
                        }).show();
                break;
        }
    }

    /**
     * Saves the firmware file, then controlType 12 hands its path to InformService for the DFU.
     */
    private void downloadFirmware(String url) {
        // The cache file name is fixed, so each download overwrites the previous firmware.zip.
        File file = new File(getCacheDir(), "firmware.zip");
        // The network work runs off the main thread. Only the failure path posts back to the UI
        // thread.
        new Thread(() -> {
            // Try-with-resources closes both the response and the file stream, whether the block
            // succeeds or throws.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 FileOutputStream out = new FileOutputStream(file)) {
                // A non-success status is turned into an exception, so it takes the same failure
                // path as a network error.
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                // The whole body is read into memory and then written in one call.
                out.write(response.body().bytes());
                // The path is sent only after the write has finished. Progress and the result then
                // come back through upgradeReceiver.
                sendControl(new Intent().putExtra("controlType", 12).putExtra("upgrade_path", file.getAbsolutePath()));
            } catch (Exception e) {
                runOnUiThread(() -> upgradeEnd(R.string.update_module_failed));
            }
        }).start();
    }

    /**
     * Shared end of every upgrade, whether it failed, completed or never started: it hides the
     * cover, restores the label that the progress text replaced, and shows the message.
     */
    private void upgradeEnd(int message) {
        llMontmorilloniteLayer.setVisibility(View.GONE);
        tvModuleInformationDetectionOfUpdate.setText(R.string.module_check_update);
        toastMessage(message);
    }

    @Override
    public void onNext(String tag, Object data) {
        // The loading view closes first for either tag.
        cancelLoadingFragment();
        if ("200".equals(tag)) {
            // Unbind answer: the device service is closed before the home screen is reset and this
            // screen finishes.
            App.getApp().CloseService();
            // Home shows its unbound state when the user comes back.
            if (App.getApp().getMainActivity() != null && App.getApp().getMainActivity().mainFragment != null) {
                App.getApp().getMainActivity().mainFragment.initNoBinding();
            }
            toastMessage(R.string.device_unbound);
            finish();
        } else {
            // Rename answer: both this copy and the app-wide macBean get the new title, so other
            // screens read it too; then the label is redrawn.
            macBean.setMac_name_title(newTitle);
            App.getApp().macBean.setMac_name_title(newTitle);
            setName();
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // A failure of either request closes the loading view and shows the error message, and the
        // screen stays open.
        cancelLoadingFragment();
        toastMessage(e.getErrorMessage());
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before super.onDestroy, so no callback reaches this
        // activity's views afterwards.
        TorvoRoBroadcastReceiver.getInstance().delOnFirmwareChange(firmVersion);
        unregisterReceiver(upgradeReceiver);
        super.onDestroy();
    }
}
