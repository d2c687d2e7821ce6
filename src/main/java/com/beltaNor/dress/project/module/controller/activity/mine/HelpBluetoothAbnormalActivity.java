/*
 * Lists four Bluetooth troubleshooting entries, each made of a title string and an explanation
 * string. Each entry is turned into a BeanPersonalData and shown by BluetoothConnectHelpAdapter in
 * a vertical list. A button under the list opens the feedback screen when ButtonUtils.isValidClick
 * accepts the click.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.controller.adapter.BluetoothConnectHelpAdapter;
import com.beltaNor.dress.project.module.controller.bean.BeanPersonalData;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙连接异常帮助：逐条列出排查项（蓝牙、电量、距离、重启），底部可进入意见反馈。
 */
public class HelpBluetoothAbnormalActivity extends BaseActivity<BaseRequest> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_bluetooth_abnormal;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        // The screen title reuses the not-connected heading string.
        initTitle(getString(R.string.main_ununited_title));
        // Each row pairs a title resource with its text resource, and the order here is the order
        // on screen. The last row uses the reconnection title with text 5.
        int[][] rows = {{R.string.main_ununited_title1, R.string.main_ununited_text1},
                {R.string.main_ununited_title2, R.string.main_ununited_text2},
                {R.string.main_ununited_title3, R.string.main_ununited_text3},
                {R.string.reconnection, R.string.main_ununited_text5}};
        List<BeanPersonalData> dates = new ArrayList<>();
        for (int[] row : rows) {
            // The title goes into name and the explanation into value.
            BeanPersonalData beanPersonalData = new BeanPersonalData();
            beanPersonalData.setName(getString(row[0]));
            beanPersonalData.setValue(getString(row[1]));
            dates.add(beanPersonalData);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_help_bluetooth_abnormal);
        // A RecyclerView lays out no rows without a layout manager, so this must be set along with
        // the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BluetoothConnectHelpAdapter(this, dates));
        findViewById(R.id.tv_help_bluetooth_abnormal_feedback).setOnClickListener(v -> {
            if (ButtonUtils.isValidClick(R.id.tv_help_bluetooth_abnormal_feedback)) {
                new DefaultUriRequest(this, "/create_feedback").start();
            }
        });
    }

    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
