/*
 * Hosts a three-page device-connection flow: a pager with swiping turned off shows fragments from
 * a fixed list, and a carousel step indicator follows progress through setStep. During setup it
 * registers two listeners with the App singleton. They forward the codes 1 and 2 to whatever
 * single OnChangeListener has been set on the activity, and onDestroy unregisters them. The close
 * button stops the first fragment's scan before finishing, and coming back from request codes 1 to
 * 3 without RESULT_OK while Bluetooth is still off also finishes the activity.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.application.OnChangeListener;
import com.beltaNor.dress.project.module.controller.fragment.equipment.Equipment1Fragment;
import com.beltaNor.dress.project.module.controller.fragment.equipment.Equipment2Fragment;
import com.beltaNor.dress.project.module.controller.fragment.equipment.Equipment4Fragment;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.combination.carouselStyleView.CarouselStyleView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.carouselStyleView)
    CarouselStyleView carouselStyleView;
    @BindView(R.id.view_pager)
    NoScrollViewLeftRightPager viewPager;
    public List<Fragment> fragments;
    Equipment1Fragment equipment1Fragment;
    Equipment2Fragment equipment2Fragment;
    OnChangeListener beanHrateDrawListener;
    OnChangeListener stateOnChangeListener;
    /**
     * The one receiver for codes from setBeanHrateDraw; setOnChangeListener replaces any earlier
     * receiver, and while it is null the codes are dropped.
     */
    private OnChangeListener onChangeListener;
    /**
     * Starts empty, but initDataAndEvent overwrites it with the intent extra, which is null when
     * the extra is absent; the value is passed to Equipment1Fragment.
     */
    private String snMac = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        StatusBarUtil.setStatusBarColor(EquipmentActivity.this, getResources().getColor(R.color.color_3F3F40));
        StatusBarUtil.setStatusBarDarkTheme(EquipmentActivity.this, false);
        snMac = getIntent().getStringExtra("snMac");
        //清空滚动单位
        carouselStyleView.clear();
        // Clears the indicator and then sets it to step 0, so the flow starts from the first step.
        setStep(0);
        //获取心率解析图片
        beanHrateDrawListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                setBeanHrateDraw(1);
            }
        };
        App.getApp().setBeanHrateDrawListener(beanHrateDrawListener);

        //获取当前状态
        stateOnChangeListener = new OnChangeListener() {
            @Override
            public void ChangeListener(Object o) {
                Log.d("1111111111", "App.state: " + App.getApp().state);
                setBeanHrateDraw(2);
            }
        };
        App.getApp().setStateOnChangeListener(stateOnChangeListener);
        fragments = new ArrayList<>();
        equipment1Fragment = new Equipment1Fragment(snMac);
        equipment2Fragment = new Equipment2Fragment();
        Equipment4Fragment fourFragment = new Equipment4Fragment();
        // Page order is fixed by these adds: index 0 is Equipment1Fragment, 1 is
        // Equipment2Fragment and 2 is Equipment4Fragment, so setCurrentPage(2) shows
        // Equipment4Fragment.
        fragments.add(equipment1Fragment);
        fragments.add(equipment2Fragment);
        fragments.add(fourFragment);
        viewPager.setNoScroll(true);
        // The adapter returns the prebuilt instances by position and reads the list size on each
        // call, so any code that adds or removes entries in the public list must also notify the
        // adapter; otherwise ViewPager throws.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /**
     * 设置当前页面
     * @param position
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * 链接设备步骤 走到第几步
     * @param step
     */
    public void setStep(int step) {
        carouselStyleView.setStep(step);
    }

    /**
     * 将状态转发给 onChangeListener
     * @param state
     */
    private void setBeanHrateDraw(int state) {
        if (onChangeListener != null) {
            onChangeListener.ChangeListener(state);
        }
    }

    @Override
    public void onNext(String tag, Object o) {

    }

    @Override
    public void onError(String tag, ResponseException errors) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. For request codes 1, 2 and 3, any other result closes the
        // activity while the default Bluetooth adapter is still disabled, and the activity stays
        // if Bluetooth is on anyway. Other request codes are ignored.
        switch (requestCode) {
            case 2:
                if (resultCode != -1) {
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        finish();
                    }
                }
                break;
            case 1:
                if (resultCode != -1) {
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        finish();
                    }
                }
                break;

            case 3:
                if (resultCode != -1) {
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        finish();
                    }
                }
                break;
        }
    }

    public EquipmentActivity() {
    }

    public OnChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the debounced listener from EquipmentActivity_ViewBinding, and
     * ButtonUtils.isValidClick adds a second guard keyed by the view id. stopScan is called on the
     * first page's fragment whichever page is showing.
     */
    @OnClick({R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if (ButtonUtils.isValidClick(R.id.iv_delete)) {
                    equipment1Fragment.stopScan();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the same instances registered in initDataAndEvent, before super.onDestroy, so
        // App drops its references to this activity's listeners.
        App.getApp().delectBeanHrateDrawListener(beanHrateDrawListener);
        App.getApp().delectStateOnChangeListener(stateOnChangeListener);
        super.onDestroy();
    }
}
