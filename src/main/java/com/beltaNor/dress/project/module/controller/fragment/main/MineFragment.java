/*
 * Shows the user's profile screen and the one connected device. On each resume it fills name,
 * height, weight and avatar from the cached user, then rebuilds the device row from App's shared
 * MacBean. initEventAndData builds three single-column lists once: the device row, the help rows
 * and the share rows. It also registers a state listener with App so device changes re-run upData,
 * and onDestroy removes it. Clicks open screens by router path, each gated by
 * ButtonUtils.isValidClick. The log-out dialog clears cached session data before routing to login,
 * and the device entry checks location permission and Bluetooth first.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.ota.BeanOta;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.adapter.MineAdapter;
import com.beltaNor.dress.project.module.controller.adapter.MineAddModuleAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalInformation;
import com.beltaNor.dress.project.module.controller.bean.BeanImgText;
import com.beltaNor.dress.project.module.controller.bean.BeanMineAddModule;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.service.MacBean;
import com.beltaNor.dress.project.tool.cache.BeanHrateDraw;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.permission.permission.OnPermissionCheckSuccess;
import com.beltaNor.dress.tool.permission.permission.PermissionPageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.igexin.sdk.PushManager;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<BaseRequest> {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.mine_iv_head_portrait)
    CircleImageView mineIvHeadPortrait;
    @BindView(R.id.mine_tv_name)
    TextView mineTvName;
    @BindView(R.id.tv_mine_height)
    TextView tvMineHeight;
    @BindView(R.id.tv_mine_weight)
    TextView tvMineWeight;
    @BindView(R.id.item_iv_mine_module_title)
    ImageView itemIvMineModuleTitle;
    @BindView(R.id.item_tv_mine_module_title)
    TextView itemTvMineModuleTitle;
    @BindView(R.id.item_iv_mine_pointer)
    ImageView itemIvMinePointer;
    @BindView(R.id.mine_rlv_add_module)
    RecyclerView mineRlvAddModule;
    @BindView(R.id.mine_rlv)
    RecyclerView mineRlv;
    @BindView(R.id.mine_share)
    RecyclerView mineShare;
    @BindView(R.id.mine_ll_add_module)
    LinearLayout mineLlAddModule;
    /**
     * Adapter over beanMineAddModules; upData edits that list in place and then calls
     * notifyDataSetChanged, so the list object must stay the same instance the adapter was given.
     */
    MineAddModuleAdapter mineAddModuleAdapter;
    MineAdapter mineAdapter;
    /**
     * Holds at most one entry: upData either clears it and adds one, updates the matching entry,
     * or empties it when no MAC is known.
     */
    List<BeanMineAddModule> beanMineAddModules = new ArrayList<>();
    /**
     * Rows in order FAQ, feedback, about us; the mineAdapter click switch maps positions 0, 1 and
     * 2 to routes by this order.
     */
    List<BeanImgText> beanImgTexts = new ArrayList<>();
    /**
     * Synchronized report then share-with-friends; positions 0 and 1 in the share click listener
     * depend on this order.
     */
    List<BeanImgText> beanShares = new ArrayList<>();

    MineAdapter mineShareAdapter;
    /**
     * Kept in a field so onDestroy can hand the same instance to App.delectStateOnChangeListener.
     */
    OnChangeListener stateOnChangeListener;

    @Override
    public void onNext(String key, Object mObject) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        initDate();
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        // The cast needs the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        mineIvHeadPortrait.setBorderColor(ContextCompat.getColor(getActivity(), R.color.white));
        // getDimension returns pixels as a float, and the cast truncates, e.g. 4.5f becomes a
        // 4-pixel border.
        mineIvHeadPortrait.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1_5));
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }


    @Override
    public void onResume() {
        super.onResume();
        BeanGetUser beanUserMy = CacheManager.getUserInfo();
        tvMineHeight.setText(getString(R.string.height) + " " + beanUserMy.getHeight() + "cm");
        tvMineWeight.setText(getString(R.string.weight) + " " + beanUserMy.getWeight() + "kg");
        int default_logo = R.mipmap.icon_man;
        // Sex value 2 selects the woman icon; any other value keeps the man icon. Glide shows that
        // icon while loading and when the URL fails or is null.
        if (beanUserMy.getSex() == 2) {
            default_logo = R.mipmap.icon_woman;
        }
        Glide.with(this).load(beanUserMy.getHeadImgUrl()).placeholder(default_logo).error(default_logo).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mineIvHeadPortrait);
        mineTvName.setText(beanUserMy.getNickName());
        upData();
        // Shows the fourth tab's hint when MainActivity holds an OTA bean with a URL, hides it
        // when the bean has no URL, and leaves it untouched when there is no bean.
        BeanOta beanOta = ((MainActivity) getActivity()).beanOta;
        if (beanOta != null) {
            if (beanOta != null && beanOta.getUrl() != null) {
                ((MainActivity) getActivity()).mnbMainBar.setIvHint4(View.VISIBLE);
            } else {
                ((MainActivity) getActivity()).mnbMainBar.setIvHint4(View.GONE);
            }
        }


    }


    /**
     * Public entry for callers outside the fragment to rebuild the device row from current App
     * state.
     */
    public void setModuleHint() {
        upData();
    }

    /**
     * Builds the static rows, layout managers, adapters and click routes once per view. The string
     * resources are read through getString, so the fragment must be attached.
     */
    private void initDate() {
        itemIvMineModuleTitle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.mine_equipment_management));
        itemTvMineModuleTitle.setText(getString(R.string.equipment_management));
        itemIvMinePointer.setVisibility(View.GONE);
        //常见问题
        BeanImgText beanImgText = new BeanImgText();
        beanImgText.setImg(R.mipmap.icon_mine_fqa);
        beanImgText.setName(getString(R.string.familiar_question));
        beanImgTexts.add(beanImgText);
        //问题反馈
        BeanImgText beanImgText3 = new BeanImgText();
        beanImgText3.setImg(R.mipmap.icon_feedback);
        beanImgText3.setName(getString(R.string.feedback));
        beanImgTexts.add(beanImgText3);
        //关于我们
        BeanImgText beanImgText4 = new BeanImgText();
        beanImgText4.setImg(R.mipmap.icon_about_us);
        beanImgText4.setName(getString(R.string.about_us));
        beanImgTexts.add(beanImgText4);

        // A span count of 1 makes each grid a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mineRlvAddModule.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 1);
        mineRlv.setLayoutManager(gridLayoutManager1);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 1);
        mineShare.setLayoutManager(gridLayoutManager2);

        // Any click on the device row opens the module information screen, passing App's MacBean
        // serialized to JSON under "module"; the clicked object and position are ignored.
        mineAddModuleAdapter = new MineAddModuleAdapter(getContext(), beanMineAddModules);
        mineRlvAddModule.setAdapter(mineAddModuleAdapter);
        mineAddModuleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                new DefaultUriRequest(getContext(), "/create_module_information").putExtra("module", ToolJson.toJson(App.getApp().macBean)).start();
            }
        });
        // Registers the App state listener before any upData call, so later device changes reach
        // this fragment.
        getDate();

        mineAdapter = new MineAdapter(getContext(), beanImgTexts);
        mineRlv.setAdapter(mineAdapter);
        //同步报告
        BeanImgText beanImgText2 = new BeanImgText();
        beanImgText2.setImg(R.mipmap.icon_synchronized_report);
        beanImgText2.setName(getString(R.string.synchronized_report));
        beanShares.add(beanImgText2);
        //与朋友分享
        BeanImgText beanImgText5 = new BeanImgText();
        beanImgText5.setImg(R.mipmap.icon_code_share);
        beanImgText5.setName(getString(R.string.share_with_friends));
        beanShares.add(beanImgText5);
        // A second MineAdapter instance over beanShares, with its own click listener.
        mineShareAdapter = new MineAdapter(getContext(), beanShares);
        mineShare.setAdapter(mineShareAdapter);
        mineShareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                switch (position) {
                    case 0:
                        // The route starts only when isValidClick returns true.
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(getContext(), "/create_synchronized_report").start();
                        }
                        break;
                    case 1:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(getContext(), "/create_share_with_friends").start();
                        }
                        break;
                }

            }
        });

        mineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                // Positions follow the order in which beanImgTexts was filled above; reordering
                // that list changes which screen each row opens.
                switch (position) {
                    case 0:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(getContext(), "/create_mine_fqa").start();
                        }
                        break;
                    case 1:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(getContext(), "/create_feedback").start();
                        }
                        break;
                    case 2:
                        if (ButtonUtils.isValidClick()) {
                            new DefaultUriRequest(getContext(), "/create_about_us").start();
                        }
                        break;
                }

            }
        });
        // The size hint is set on the device and help lists only, not on mineShare.
        mineRlvAddModule.setHasFixedSize(true);
        mineRlv.setHasFixedSize(true);
    }


    private void getDate() {
        // Each ChangeListener call from App re-runs upData with whatever state, vol and MacBean
        // App holds at that moment; the passed object is ignored.
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                upData();
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
    }

    /**
     * Rebuilds the device entry from App.macBean, App.state, App.vol and MainActivity.beanOta. An
     * existing entry matches only when its name equals the MAC. For example, with MAC "AA", name
     * "Belt" and an empty title, the title becomes "AA", no entry matches, and the list is cleared
     * and given one new entry with title "AA" and name "Belt".
     */
    private void upData() {
        BeanMineAddModule beanBluetoothConnection = new BeanMineAddModule();
        MacBean macBean = App.getApp().macBean;
        // With no MacBean or an empty MAC, the else branch empties the list, which later shows the
        // add-module panel.
        if (macBean != null && !macBean.getMac().equals("")) {
            if (macBean.getMac() == null) {
                macBean.setMac(macBean.getMac());
            }
            int position = -1;
            for (int i = 0; i < beanMineAddModules.size(); i++) {
                if (beanMineAddModules.get(i).getName().equals(macBean.getMac())) {
                    position = i;
                    break;
                }
            }
            // An empty display title falls back to the MAC and is written back to the shared
            // MacBean, so other readers of App.macBean see it too.
            if (macBean.getMac_name_title().equals("")) {
                macBean.setMac_name_title(macBean.getMac());
            }

            if (position == -1) {
                beanBluetoothConnection.setTitle(macBean.getMac_name_title());
                beanBluetoothConnection.setName(macBean.getMac_name());
                beanBluetoothConnection.setState(App.getApp().state);
                beanBluetoothConnection.setVol(App.getApp().vol);
                beanBluetoothConnection.setBeanOta(((MainActivity) getActivity()).beanOta);
                // Clearing before adding keeps the list at a single device entry.
                beanMineAddModules.clear();
                beanMineAddModules.add(beanBluetoothConnection);
            } else {
                // Updates the matched entry in place, so the adapter keeps the same object and
                // only its fields change.
                BeanMineAddModule beanBluetoothConnection1 = beanMineAddModules.get(position);
                beanBluetoothConnection1.setState(App.getApp().state);
                beanBluetoothConnection1.setName(macBean.mac_name);
                beanBluetoothConnection1.setTitle(macBean.getMac_name_title());
                beanBluetoothConnection1.setVol(App.getApp().vol);
                beanBluetoothConnection1.setBeanOta(((MainActivity) getActivity()).beanOta);

            }

        } else {
            beanMineAddModules.clear();
        }

        // An empty list shows the add-module layout; one entry hides it.
        if (beanMineAddModules.size() == 0) {
            mineLlAddModule.setVisibility(View.VISIBLE);
        } else {
            mineLlAddModule.setVisibility(View.GONE);
        }
        // Runs on every call, including the clear paths, so the list view always reflects the new
        // contents.
        mineAddModuleAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        // Removes the listener so App stops calling upData on this fragment after it is destroyed.
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        super.onDestroy();
    }

    @OnClick({R.id.mine_ll_personal_data, R.id.btn_back, R.id.mine_ll_cut_number, R.id.mine_ll_add_module, R.id.mine_tv_out_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_ll_personal_data:    //个人信息
                if (ButtonUtils.isValidClick(R.id.mine_ll_personal_data)) {
                    new DefaultUriRequest(getContext(), "/create_personal_data").start();
                }
                break;
            case R.id.mine_ll_add_module:       //已连接设备
                if (ButtonUtils.isValidClick(R.id.mine_ll_add_module)) {
                    goToCreateEquipment();
                }

                break;
            // The back button is bound but takes no action here.
            case R.id.btn_back: //返回
                break;
            case R.id.mine_tv_out_number:   //退出
                if (ButtonUtils.isValidClick(R.id.mine_tv_out_number)) {
                    // Stored in a field so the button listeners can dismiss it; onDismiss resets
                    // the field to null.
                    upDateModuleDialog = new UpDateModuleDialog(getContext(), R.layout.dialog_log_out, R.style.CenteredDialogStyle);
                    upDateModuleDialog.show();
                    TextView tv_module_update = upDateModuleDialog.findViewById(R.id.tv_module_update);
                    tv_module_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Dismisses first, then calls uploadingBluetooth(4), clears the cached
                            // user, token, phone number, login flag, sleep and heart-rate drawing
                            // caches, personal information and push alias, and replaces MacBean
                            // with an empty one. After that it shuts down App services and routes
                            // to login.
                            if (ButtonUtils.isValidClick(R.id.tv_module_update)) {
                                if (null != upDateModuleDialog) {
                                    upDateModuleDialog.dismiss();
                                }
                                App.getApp().uploadingBluetooth(4);
                                CacheManager.saveUserInfo(null);
                                SharePreferenceUtil.putString("beganToSleep", "");
                                CacheManager.saveToken("");
                                CacheManager.savePhoneNumber("");
                                SharePreferenceUtil.putBoolean("is_login", false);
                                App.getApp().beanHrateDraw = new BeanHrateDraw();
                                SharePreferenceUtil.putString("beanHrateDraw", "");
                                BeanPersonalInformation.updateBeanPersonalInformation(null);
                                App.getApp().verifyToken = false;
                                BeanPersonalInformation.updateBeanPersonalInformation(null);
                                PushManager.getInstance().bindAlias(App.getApp(), null, null);
                                App.getApp().macBean = new MacBean();
                                App.getApp().deinit();
                                App.getApp().CloseService();
                                App.getApp().quitApp();
                                new DefaultUriRequest(getContext(), "/create_login").start();
                            }
                        }
                    });
                    TextView tv_module_temporarily_not_update = upDateModuleDialog.findViewById(R.id.tv_module_temporarily_not_update);
                    tv_module_temporarily_not_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The cancel button only dismisses; no state is touched.
                            if (null != upDateModuleDialog) {
                                upDateModuleDialog.dismiss();
                            }
                        }
                    });

                    upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the reference lets the next log-out click create a fresh
                            // dialog.
                            upDateModuleDialog = null;
                        }
                    });
                }
                break;
        }

    }

    /**
     * The current log-out dialog, or null when none is shown.
     */
    UpDateModuleDialog upDateModuleDialog;

    /***
     * 权限判断
     */
    public void goToCreateEquipment() {
        String[] strings = {Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionPageUtils permission;
        permission = new PermissionPageUtils(getContext());
        permission.checkPermission(strings, getActivity(), new OnPermissionCheckSuccess() {

            @Override
            public void checkFailed() {
                Toast.makeText(getContext(), getString(R.string.no_location_permission_hint), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void checkSuccess() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled()) { //判断蓝牙是否开启
                        ((MainActivity) getActivity()).activityResult(1, Activity.RESULT_OK);
                    } else {
                        Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(bluetoothIntent, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((MainActivity) getActivity()).activityResult(requestCode, resultCode);
    }

    @Override
    public void onError(String string, ResponseException exception) {
    }
}
