/*
 * Runs a Bluetooth LE search for modules and binds either the one the user picks or the one
 * matching a scanned serial number. With an empty serial, scan hits whose names pass
 * SyConfig.isModule_type collect in beanBluetoothList. A background thread reports their device
 * numbers through RequestBluScanDevice every five seconds under tag "300", and the numbers
 * returned in onNext fill macBeanList, which the list adapter shows. With a serial, the first
 * matching device is bound at once through the handler. Bind requests carry a Tag serialized to
 * JSON as their tag, which onNext parses back to choose the follow-up, and Bluetooth and network
 * broadcasts restart or stop the search through registered listeners.
 */
package com.beltaNor.dress.project.module.controller.fragment.equipment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.bindDevice.RequestBindDevice;
import com.beltaNor.dress.project.module.business.item.bluScanDevice.RequestBluScanDevice;
import com.beltaNor.dress.project.module.controller.activity.bluetooth.SnBluetoothSearchActivity;
import com.beltaNor.dress.project.module.controller.activity.main.EquipmentActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.adapter.BluetoothConnectHelpAdapter;
import com.beltaNor.dress.project.module.controller.adapter.EquipmentAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanBluetooth;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.BluetoothStateBroadcastReceive;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.beltaNor.dress.project.module.controller.dialog.BluetoothDialog;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.radar.RadarView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.httpUtils.HttpUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the list adapter's click listener and as the view passed to both RequestBindDevice and
 * RequestBluScanDevice, so onNext and onError receive their replies by tag.
 */
public class Equipment1Fragment extends BaseFragment<RequestBindDevice> implements EquipmentAdapter.OnItemClickListener {

    @BindView(R.id.rv_equip)
    RecyclerView rvEquip;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.iv_equipment1)
    ImageView ivEquipment1;
    @BindView(R.id.rl_equipment_starting)
    RelativeLayout rlEquipmentStarting;
    @BindView(R.id.tv_equipment_help)
    TextView tvEquipmentHelp;
    @BindView(R.id.radar_view)
    RadarView radarView;
    @BindView(R.id.ll_equipment_scan)
    LinearLayout llEquipmentScan;
    @BindView(R.id.lly_equipment_search)
    RelativeLayout llyEquipmentSearch;
    @BindView(R.id.tv_equipment_have_module_state)
    TextView tvEquipmentHaveModuleState;
    @BindView(R.id.tv_equipment_have_module_state_text)
    TextView tvEquipmentHaveModuleStateText;
    @BindView(R.id.tv_equipment_else_module)
    TextView tvEquipmentElseModule;
    @BindView(R.id.lly_equipment_have_module)
    LinearLayout llyEquipmentHaveModule;
    /**
     * Taken in initEventAndData and taken again in startScan; getBluetoothLeScanner gives null
     * while Bluetooth is off, and stopScan drops any exception from using it.
     */
    BluetoothLeScanner bleScanner;
    EquipmentAdapter adapter;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothManager mBluetoothManager;

    /**
     * Every module seen by the scan, one per advertised name, with mac holding
     * CompareConstant.getDeviceNo of that name rather than the radio address. Written from
     * per-result scan threads and read by the timer thread, so loops over it lock the list itself.
     */
    List<BeanBluetooth> beanBluetoothList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Device numbers confirmed by the last "300" reply; the adapter renders this same list object,
     * so it is cleared and refilled in place and never reassigned.
     */
    List<String> macBeanList = new ArrayList<>();

    /**
     * A null serial becomes the empty string, which every later check reads as list mode; a
     * non-empty serial makes initEventAndData start searching at once and makes scan hits bind
     * directly.
     */
    public Equipment1Fragment(String sn) {
        isShow = true;
        if (sn == null) {
            this.snMac = "";
        } else {
            this.snMac = sn;
        }
    }

    /**
     * Records which path asked the user to turn Bluetooth on: 1 for the search (start, or after
     * Bluetooth was turned off), 2 for a bind in onNext. The STATE_ON broadcast rescans on 1 and
     * calls startTorvoRoSDK(null) on 2.
     */
    private int bluetoothType = 1;

    /**
     * Cleared by delect once a device is handed to startTorvoRoSDK; while false, neither the
     * no-network dialog nor the help dialog can open.
     */
    private boolean isShow = true;
    /**
     * Stays 0 until StartSearch sets it to 1; startScan does nothing before that, so a
     * Bluetooth-on broadcast cannot start scanning while the start screen is still up.
     */
    private int type = 0;

    /**
     * Checks network first, then Bluetooth. With Bluetooth off it asks the user to enable it
     * (request code 1), and the scan then starts from the STATE_ON broadcast. With Bluetooth on, a
     * running radar animation is read as a scan already active, so a second call does not start
     * another scan.
     */
    private void start() {
        if (HttpUtils.isNetworkConnected(getContext())) {
            //未打开蓝牙
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                bluetoothType = 1;
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                getActivity().startActivityForResult(enableBtIntent, 1);
            } else {
                if (!radarView.isRippleAnimationRunning()) {
                    startScan();
                }
            }
        } else {
            noNetworkShow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Shows at most one no-network dialog: the field stays set while the dialog is up and is
     * cleared in its dismiss listener. Its only visible button dismisses it, and the dismiss
     * listener finishes the host activity.
     */
    private void noNetworkShow() {
        if (!isShow) return;
        if (bluetoothDialog == null) {
            bluetoothDialog = new BluetoothDialog(getContext());
            bluetoothDialog.show();
            bluetoothDialog.ivBluetoothHint.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    R.mipmap.icon_network));
            bluetoothDialog.tvBluetoothHintTitle.setText(getString(R.string.examine_network));
            bluetoothDialog.tvBluetoothHintText.setText(getString(R.string.please_open_the));
            bluetoothDialog.tvBluetoothHintLeft.setText(getString(R.string.i_see));
            bluetoothDialog.tvBluetoothHintRight.setText(getString(R.string.no_binding));
            bluetoothDialog.tvBluetoothHintRight.setVisibility(View.GONE);
            bluetoothDialog.setOnCreate(new BluetoothDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    // Set in onCreate so a tap outside the dialog neither closes it nor, through
                    // the dismiss listener, finishes the activity.
                    bluetoothDialog.setCanceledOnTouchOutside(false);
                }
            });
            bluetoothDialog.tvBluetoothHintLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bluetoothDialog != null)
                        bluetoothDialog.dismiss();
                }
            });
            // Every dismiss runs this listener, including those from showRecyclerView,
            // onNetWorkChange and onDestroy, so each of them finishes the activity while this
            // dialog is open.
            bluetoothDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    bluetoothDialog = null;
                }
            });
        }
    }

    /**
     * Branches on wifi2 against network1 as the receiver passes them. When they differ, the dialog
     * is closed only if drawFlagOvertime is still 3, meaning no empty five-second round has passed
     * since the last scan start, or no scan has started yet.
     */
    NetworkChangeBroadcastReceiver.OnNetWorkChange onNetWorkChange = new NetworkChangeBroadcastReceiver.OnNetWorkChange() {
        @Override
        public void onChange(int gprs1, int wifi1, int network1, int gprs2, int wifi2) {
            if (wifi2 != network1) {
                Log.v("网络状态", "有网");
                if (drawFlagOvertime == 3 && bluetoothDialog != null) {
                    bluetoothDialog.dismiss();
                }
            } else {
                // Otherwise shows the no-network dialog; noNetworkShow will neither stack a second
                // one nor show one after delect.
                noNetworkShow();
                Log.v("网络状态", "没网");
            }
        }
    };
    BluetoothDialog bluetoothDialog;

    /**
     * Sets up the start screen (the long-press GIF and the next-step button) over an adapter bound
     * to macBeanList. It then either waits for that button or, with a serial, goes straight to
     * StartSearch. The network and Bluetooth listeners are registered last; both are removed in
     * onDestroy, and the Bluetooth one also in delect.
     */
    @Override
    protected void initEventAndData() {
        rvEquip.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EquipmentAdapter(getActivity(), macBeanList);
        rvEquip.setAdapter(adapter);


        mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();

        adapter.setListener(this);
        bleScanner = mBluetoothAdapter.getBluetoothLeScanner();

        llEquipmentScan.setVisibility(View.GONE);
        rlEquipmentStarting.setVisibility(View.VISIBLE);
        tvEquipmentHelp.setVisibility(View.GONE);
        nextStep.setVisibility(View.VISIBLE);


        llyEquipmentSearch.setVisibility(View.VISIBLE);
        tvEquipmentHaveModuleState.setText(getString(R.string.searching_device1));
        tvEquipmentHaveModuleStateText.setText(getString(R.string.searching_device1_hint));
        tvEquipmentHaveModuleStateText.setVisibility(View.VISIBLE);

        // Keeps the decoded GifDrawable in drawable so StartSearch can stop its animation when the
        // start screen is hidden; returning false lets Glide still place the image into
        // ivEquipment1.
        Glide.with(getContext())
                .asGif()
                .load(R.mipmap.gif_long_press_on)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        drawable = resource;
                        return false;
                    }
                }).into(ivEquipment1);


        if (!snMac.equals("")) {
            StartSearch();
        }
        NetworkChangeBroadcastReceiver.getInstance().setOnNetWorkChange(onNetWorkChange);
        BluetoothStateBroadcastReceive.getInstance().setOnBluetoothState(onBluetoothState);
    }

    /**
     * Non-null while the timer thread runs; the thread clears it itself on exit, so startOvertime
     * does not start a second one while one is running.
     */
    Thread threadOvertime;

    /**
     * Every 5 seconds lowers drawFlagOvertime by one if no device is confirmed yet, then reports
     * all collected device numbers under tag "300" if there are any. Starting from 3 with nothing
     * confirmed, the count reads 2, 1 and 0 after about 5, 10 and 15 seconds. The loop then ends,
     * and message 0 makes the handler stop scanning and open the help dialog. stopScan sets the
     * count to -1, which ends the loop without that message.
     */
    private void startOvertime() {
        if (threadOvertime == null) {
            threadOvertime = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (drawFlagOvertime > 0) {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Once any device is confirmed the countdown stops falling, so scanning
                        // and the five-second reports go on until something calls stopScan.
                        if (macBeanList == null || macBeanList.size() == 0) {
                            synchronized (Equipment1Fragment.this) {
                                drawFlagOvertime--;
                            }
                        }
                        Log.d("111111111", "run: " + drawFlagOvertime);
                        // Copies the numbers under the list's lock so scan threads can keep adding
                        // while the request is sent outside it.
                        List<String> data = new ArrayList<>();
                        synchronized (beanBluetoothList) {
                            for (int i = 0; i < beanBluetoothList.size(); i++) {
                                data.add(beanBluetoothList.get(i).getMac());
                            }
                        }
                        if (data.size() != 0)
                            new RequestBluScanDevice(Equipment1Fragment.this).work("300", data);
                    }
                    threadOvertime = null;
                    if (drawFlagOvertime == 0) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
            });
            threadOvertime.start();
        }
    }

    BluetoothConnectHelpAdapter bluetoothConnectHelpAdapter;

    /**
     * Stops the scan and, through the -1 count, the timer loop. It then unregisters both broadcast
     * listeners so they no longer call into this fragment, and dismisses any open dialog before
     * the base class tears down.
     */
    @Override
    public void onDestroy() {
        stopScan();
        if (onNetWorkChange != null) {
            NetworkChangeBroadcastReceiver.getInstance().delOnNetWorkChange(onNetWorkChange);
        }
        if (onBluetoothState != null) {
            BluetoothStateBroadcastReceive.getInstance().delOnBluetoothState(onBluetoothState);
        }
        if (bluetoothDialog != null) {
            bluetoothDialog.dismiss();
        }
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * With SyConfig.MAC_LINE set, the clicked item is taken as a MacBean and handed straight to
     * startTorvoRoSDK with no bind request. Otherwise, when a user is cached, position i picks a
     * confirmed device number, and the matching scan entry goes to mPresenter under Tag "100";
     * onNext connects once the reply arrives.
     */
    @Override
    public void OnClickItemListener(Object mac, int i) {
        if (SyConfig.MAC_LINE) {
            MacBean macBean1 = (MacBean) mac;
            MacBean macBean = new MacBean();
            macBean.setMac(macBean1.getMac());
            macBean.setMac_name(macBean1.getMac_name());
            App.getApp().startTorvoRoSDK(macBean);
            ((EquipmentActivity) getActivity()).setCurrentPage(1);
            delect();
        } else {
            if (CacheManager.getUserInfo() == null) return;
            // If several scan entries share this number the last one wins; if none does, an empty
            // BeanBluetooth is sent.
            String deviceMac = macBeanList.get(i);
            BeanBluetooth macBean = new BeanBluetooth();
            for (int j = 0; j < beanBluetoothList.size(); j++) {
                if (beanBluetoothList.get(j).getMac().equals(deviceMac)) {
                    macBean = beanBluetoothList.get(j);
                }
            }
            Tag tag = new Tag();
            tag.setMac(macBean);
            tag.setTag("100");
            // The Tag's JSON is the request tag, which is how onNext recognises a manual pick;
            // this call passes false where startBinding passes true.
            mPresenter.work(ToolJson.toJson(tag), macBean.getMac(), false, macBean.getMac_name());
        }
    }

    //扫描回调
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Each result is handled on a new thread of its own, so several can reach
            // beanBluetoothList at once; the list lock around the add covers that, and any
            // exception in the handling is dropped without a log.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BluetoothDevice device = result.getDevice();
                        // Only named devices whose names pass SyConfig.isModule_type go further.
                        if (device != null && device.getName() != null && SyConfig.isModule_type(device.getName())) {
                            MacBean macBean = new MacBean();
                            macBean.setMac_name(device.getName());
                            macBean.setMac(device.getAddress());
                            // List mode: entries are kept one per advertised name. For example,
                            // ten results named the same give one BeanBluetooth whose mac is
                            // getDeviceNo of that name.
                            if (snMac.equals("")) {
                                //列表显示数据
                                synchronized (beanBluetoothList) {
                                if (beanBluetoothList.size() > 0) {
                                    boolean add = true;
                                    for (int i = 0; i < beanBluetoothList.size(); i++) {
                                        // A result without an address adds nothing, but this check
                                        // runs only when the list already has entries.
                                        if (macBean.getMac() == null) {
                                            add = false;
                                            break;
                                        }
                                        if (macBean.getMac_name().equals(beanBluetoothList.get(i).getMac_name())) {
                                            add = false;
                                        }
                                    }
                                    if (add) {
                                        BeanBluetooth bluetoothBean = new BeanBluetooth();
                                        bluetoothBean.setMac(CompareConstant.getDeviceNo(macBean.getMac_name()));
                                        bluetoothBean.setMac_name(macBean.getMac_name());
                                        beanBluetoothList.add(bluetoothBean);
                                    }
                                } else {
                                    BeanBluetooth bluetoothBean = new BeanBluetooth();
                                    bluetoothBean.setMac(CompareConstant.getDeviceNo(macBean.getMac_name()));
                                    bluetoothBean.setMac_name(macBean.getMac_name());
                                    beanBluetoothList.add(bluetoothBean);
                                }
                                }
                            } else {

                                // Serial mode: each matching result posts message 2; the handler's
                                // isStartBinding flag lets only the first one bind.
                                if (CompareConstant.getDeviceEquals(device, snMac)) {
                                    macBean.setMac_name(device.getName());
                                    macBean.setMac(device.getAddress());
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = macBean;
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }).start();
        }

    };

    //执行扫描
    public void startScan() {
        // Does nothing until StartSearch has set type to 1. Otherwise it restarts the radar,
        // fetches the scanner fresh and resets the countdown to 3 under the same lock the timer
        // uses. The timer starts only in list mode; with a serial, the scan runs until a match
        // binds or stopScan is called.
        if (type == 1) {
            radarView.startRippleAnimation();
            bleScanner = mBluetoothAdapter.getBluetoothLeScanner();
            bleScanner.startScan(scanCallback);
            synchronized (this) {
                drawFlagOvertime = 3;
            }
            if (snMac.equals("")) startOvertime();
        }
    }

    @Override
    protected RequestBindDevice getPresenter() {
        // mPresenter comes from here and handles manual picks; automatic binds in startBinding use
        // a separate RequestBindDevice built on this fragment.
        return new RequestBindDevice(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equipment1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * May run more than once and in any state: radarView is null-checked, and an exception from a
     * null scanner or an adapter that is off is dropped. Setting -1 ends the timer loop at its
     * next check without sending the help-dialog message.
     */
    public void stopScan() {
        Log.d("okhttp", "蓝牙搜索关闭: ");
        if (radarView != null)
            radarView.stopRippleAnimation();
        synchronized (this) {
            drawFlagOvertime = -1;
        }
        try {
            bleScanner.stopScan(scanCallback);
        } catch (Exception e) {

        }
    }

    /**
     * Serialized with ToolJson as the tag of a bind request and parsed back in onNext. tag is
     * "100" for a device picked from the list and "200" for the automatic bind by serial; mac
     * carries the device number and name.
     */
    public static class Tag {
        String tag;
        BeanBluetooth mac;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public BeanBluetooth getMac() {
            return mac;
        }

        public void setMac(BeanBluetooth mac) {
            this.mac = mac;
        }
    }

    @Override
    public void onNext(String tag, Object o) {
        // Tag "300" is the scan report; onNext expects any other tag to be Tag JSON from a bind
        // request.
        switch (tag) {
            case "300":
                List<String> deviceMac = (List<String>) o;
                // Rebuilds the confirmed list in reply order, keeping only numbers also present in
                // the scan results; for example, reply [A, C] against scanned [A, B] leaves [A].
                macBeanList.clear();
                for (int i = 0; i < deviceMac.size(); i++) {
                    for (int j = 0; j < beanBluetoothList.size(); j++) {
                        if (deviceMac.get(i).equals(beanBluetoothList.get(j).getMac())) {
                            macBeanList.add(beanBluetoothList.get(j).getMac());
                        }
                    }
                }
                // The list is not shown while the help dialog is open or Bluetooth is off; the
                // help dialog's dismiss runs showRecyclerView later.
                if (upDateModuleDialog == null && macBeanList.size() != 0 && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    showRecyclerView();
                }
                break;
            default:
                Log.d("1111111", "onNext: " + tag);
                Tag tag1 = ToolJson.toBean(tag, Tag.class);
                // "100" and "200" connect the same way. With Bluetooth off they set bluetoothType
                // to 2 and ask to enable it, leaving the connect to the STATE_ON broadcast. With
                // it on, they start the SDK, set MainActivity.isOperation, move the pager to page
                // 1 and call delect.
                switch (tag1.tag) {
                    case "100":
                        MacBean macBean1 = new MacBean();
                        macBean1.setMac_name(tag1.mac.getMac_name());
                        macBean1.setMac(tag1.mac.getMac());
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // Without a Bluetooth adapter nothing happens for this reply.
                        if (bluetoothAdapter != null) {
                            if (!bluetoothAdapter.isEnabled()) {
                                bluetoothType = 2;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                getActivity().startActivityForResult(enableBtIntent, 2);
                            } else {
                                App.getApp().startTorvoRoSDK(macBean1);
                                MainActivity.isOperation = true;
                                ((EquipmentActivity) getActivity()).setCurrentPage(1);
                                delect();
                            }
                        }
                        break;
                    case "200":
                        if (getActivity() == null) return;
                        MacBean macBean = new MacBean();
                        macBean.setMac_name(tag1.mac.getMac_name());
                        macBean.setMac(tag1.mac.getMac());
                        BluetoothAdapter bluetoothAdapter1 = BluetoothAdapter.getDefaultAdapter();
                        if (bluetoothAdapter1 != null) {
                            if (!bluetoothAdapter1.isEnabled()) {
                                bluetoothType = 2;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                getActivity().startActivityForResult(enableBtIntent, 2);
                            } else {
                                App.getApp().startTorvoRoSDK(macBean);
                                MainActivity.isOperation = true;
                                ((EquipmentActivity) getActivity()).setCurrentPage(1);
                                delect();
                            }
                        }
                        break;
                }

        }
    }

    /**
     * Switches from the searching view to the confirm view when at least one device is confirmed,
     * dismissing the no-network dialog first. With none it resumes scanning instead, which the
     * help dialog's dismiss relies on.
     */
    private void showRecyclerView() {
        if (getActivity() == null) return;
        if (macBeanList.size() != 0) {
            if (bluetoothDialog != null)
                bluetoothDialog.dismiss();
            llyEquipmentSearch.setVisibility(View.GONE);
            tvEquipmentHaveModuleState.setText(getString(R.string.confirm_the_connection));
            tvEquipmentHaveModuleStateText.setText(getString(R.string.please_check_the_device_number));
            tvEquipmentHaveModuleStateText.setVisibility(View.VISIBLE);
            tvEquipmentElseModule.setVisibility(View.GONE);
            llyEquipmentHaveModule.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            startScan();
        }
    }

    @Override
    public void onError(String tag, ResponseException exception) {
        if (upDateModuleDialog != null) {
            if (exception.getErrorCode().equals("1003") || exception.getErrorCode().equals("1005")) {
            } else {
                Toast.makeText(getContext(), exception.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.next_step, R.id.tv_equipment_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                StartSearch();
                break;
            case R.id.tv_equipment_help:
                // The help dialog opens only when ButtonUtils.isValidClick returns true for
                // this id.
                if (ButtonUtils.isValidClick(R.id.tv_equipment_help)) {
                    stopScan();
                    showUpDateModuleDialog();
                }
                break;
        }
    }

    /**
     * Moves from the start screen to the search screen and stops the GIF. It sets type to 1, which
     * startScan needs, before calling start. In serial mode the help link is INVISIBLE and not
     * clickable.
     */
    private void StartSearch() {
        type = 1;
        llEquipmentScan.setVisibility(View.VISIBLE);
        rlEquipmentStarting.setVisibility(View.GONE);
        tvEquipmentHelp.setVisibility(View.VISIBLE);
        nextStep.setVisibility(View.GONE);
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
        llyEquipmentSearch.setVisibility(View.VISIBLE);
        tvEquipmentHaveModuleState.setText(getString(R.string.searching_device));
        tvEquipmentHaveModuleStateText.setText(getString(R.string.please_put_ecg_cell_phone));
        tvEquipmentHaveModuleStateText.setVisibility(View.VISIBLE);
        //扫码进来的不显示
        if (snMac.equals("")) {
            tvEquipmentHelp.setVisibility(View.VISIBLE);
            tvEquipmentHelp.setClickable(true);
        } else {
            tvEquipmentHelp.setVisibility(View.INVISIBLE);
            tvEquipmentHelp.setClickable(false);
        }
        start();
    }

    /**
     * Called once a device goes to startTorvoRoSDK. It blocks further dialogs and unregisters the
     * Bluetooth listener, so a later on/off no longer rescans or asks to enable Bluetooth; the
     * network listener stays until onDestroy.
     */
    public void delect() {
        isShow = false;
        if (onBluetoothState != null) {
            BluetoothStateBroadcastReceive.getInstance().delOnBluetoothState(onBluetoothState);
        }
    }

    UpDateModuleDialog upDateModuleDialog;
    private String snMac;

    /**
     * Replaces any open help dialog with a new one listing three troubleshooting entries. The left
     * button clears the scan results, opens the "/create_sn_bluetooth_search" route, stops
     * scanning and finishes the activity; the right button rescans. The dismiss listener runs
     * showRecyclerView before clearing the field, so the dialog still counts as open during that
     * call.
     */
    private void showUpDateModuleDialog() {
        if (!isShow) return;
        if (upDateModuleDialog != null)
            upDateModuleDialog.dismiss();
        upDateModuleDialog = new UpDateModuleDialog(getContext(), R.layout.dialog_not_search_module,
                R.style.CenteredDialogStyle);
        upDateModuleDialog.show();
        TextView tvTitle = upDateModuleDialog.findViewById(R.id.tv_bluetooth_connect_help_title);
        RecyclerView rvText = upDateModuleDialog.findViewById(R.id.rv_bluetooth_connect_help_context);
        TextView rvHint = upDateModuleDialog.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tvButton = upDateModuleDialog.findViewById(R.id.tv_bluetooth_connect_help_button);

        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
            }
        });
        List<BeanPersonalData> beanPersonalDataList = new ArrayList<>();
        tvTitle.setText(getString(R.string.unable_to_find_device));
        rvHint.setVisibility(View.VISIBLE);
        BeanPersonalData beanPersonalData = new BeanPersonalData();
        beanPersonalData.setName(getString(R.string.main_ununited_title1));
        beanPersonalData.setValue(getString(R.string.main_ununited_text1));
        beanPersonalDataList.add(beanPersonalData);
        BeanPersonalData beanPersonalData1 = new BeanPersonalData();
        beanPersonalData1.setName(getString(R.string.main_ununited_title2));
        beanPersonalData1.setValue(getString(R.string.main_ununited_text2));
        beanPersonalDataList.add(beanPersonalData1);
        BeanPersonalData beanPersonalData2 = new BeanPersonalData();
        beanPersonalData2.setName(getString(R.string.main_ununited_title3));
        beanPersonalData2.setValue(getString(R.string.main_ununited_text3));
        beanPersonalDataList.add(beanPersonalData2);
        rvHint.setText(getString(R.string.main_ununited_text5));
        rvText.setLayoutManager(new LinearLayoutManager(getContext()));
        bluetoothConnectHelpAdapter = new BluetoothConnectHelpAdapter(getContext(), beanPersonalDataList);
        rvText.setAdapter(bluetoothConnectHelpAdapter);
        TextView textView = upDateModuleDialog.findViewById(R.id.tv_bluetooth_hint_left);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_hint_left)) {
                    beanBluetoothList.clear();
                    new DefaultUriRequest(getContext(), "/create_sn_bluetooth_search").start();
                    stopScan();
                    upDateModuleDialog.dismiss();
                    getActivity().finish();
                }
            }
        });
        TextView textView1 = upDateModuleDialog.findViewById(R.id.tv_bluetooth_hint_right);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_hint_right)) {
                    startScan();
                    upDateModuleDialog.dismiss();
                }
            }
        });
        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showRecyclerView();
                upDateModuleDialog = null;
            }
        });


    }

    /**
     * Countdown shared by the timer thread, startScan and stopScan: 3 at a scan start, lowered by
     * each empty five-second round, 0 when the help dialog is due, and -1 after a stop. Volatile
     * for reads; writes happen under the fragment's monitor.
     */
    volatile int drawFlagOvertime = 3;

    /**
     * Set by the first match message and never reset, so one fragment instance binds by serial at
     * most once.
     */
    private boolean isStartBinding = false;

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * fragment; the background threads post here before touching views. Message 0 ends a search
     * that found nothing, and message 2 binds a serial match.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopScan();
                    //项判断列表数据是否为空如果都没搜到提示
                    if (macBeanList.size() == 0) {
                        showUpDateModuleDialog();
                    }
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (!isStartBinding) {
                        isStartBinding = true;
                        bluetoothNamedevice = (MacBean) msg.obj;
                        // Closes any SnBluetoothSearchActivity in the app's activity list, walking
                        // from the newest end, before binding.
                        List<Activity> activities = App.getApp().getActivities();
                        for (int i = activities.size() - 1; i >= 0; i--) {
                            if (activities.get(i) instanceof SnBluetoothSearchActivity) {
                                activities.get(i).finish();
                            }
                        }
                        startBinding(bluetoothNamedevice);
                        stopScan();
                    }
                    break;
            }

        }
    };
    MacBean bluetoothNamedevice;
    GifDrawable drawable;

    /**
     * Builds the "200" Tag from the advertised name, deriving the device number with
     * CompareConstant.getDeviceNo, and sends it through a new RequestBindDevice. Without a cached
     * user nothing is sent, and because isStartBinding stays set, no later match tries again.
     */
    private void startBinding(MacBean mac_name_address) {
        if (CacheManager.getUserInfo() == null) return;
        Tag tag = new Tag();
        BeanBluetooth macBean = new BeanBluetooth();
        macBean.setMac(CompareConstant.getDeviceNo(mac_name_address.getMac_name()));
        macBean.setMac_name(mac_name_address.getMac_name());
        tag.setMac(macBean);
        tag.setTag("200");
        new RequestBindDevice(this).work(ToolJson.toJson(tag), macBean.getMac(), true, macBean.getMac_name());
    }

    /**
     * STATE_ON resumes whichever path asked for Bluetooth (see bluetoothType). STATE_OFF stops
     * scanning and, unless HttpUtils.isBackground reports true, resets bluetoothType to 1 and asks
     * to enable Bluetooth again. Connection broadcasts are ignored.
     */
    BluetoothStateBroadcastReceive.OnBluetoothState onBluetoothState = new BluetoothStateBroadcastReceive.OnBluetoothState() {
        @Override
        public void onChange(String action, BluetoothDevice device, int state) {
            Log.d("11111", "收到广播: ");
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:             //蓝牙状态

                    switch (state) {
                        case BluetoothAdapter.STATE_ON:              //蓝牙已开启
                            Log.d("11111", "蓝牙已开启: ");
                            if (bluetoothType == 2) {
                                App.getApp().startTorvoRoSDK(null);
                            } else if (bluetoothType == 1) {
                                startScan();
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:              //蓝牙已关闭
                            Log.d("11111", "蓝牙已关闭: ");
                            stopScan();
                            if (!HttpUtils.isBackground(getContext())) {
                                bluetoothType = 1;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                getActivity().startActivityForResult(enableBtIntent, 1);
                            }
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    break;
                default:
                    break;
            }
        }
    };

}
