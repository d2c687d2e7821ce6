/*
 * Developer settings screen. It shows one radio button per server address from ApiClient, checks
 * the one in use and switches ApiClient's base URL when another is picked. A button opens the
 * update-token route.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 开发者模式
 */
public class DeveloperModelActivity extends BaseActivity<BaseRequest> {

    boolean isCustom = false;
    @Override
    protected void initDataAndEvent() {
        initTitle("开发者模式");
        // 切换服务器：one choice per address of the server setting, the current one checked
        RadioGroup servers = findViewById(R.id.rg_developer_servers);
        String[] urls = ApiClient.getInstance().getServers();
        for (int i = 0; i < urls.length; i++) {
            RadioButton server = new RadioButton(this);
            // Button ids are the address index plus one. The check call adds one and the listener
            // subtracts it, so picking the third address (id 3) calls setBase_URl(2).
            server.setId(i + 1);
            server.setText(urls[i].trim());
            servers.addView(server);
        }
        servers.check(ApiClient.getInstance().getBaseURlIndx() + 1);
        // The listener is attached after the initial check, so selecting the current server at
        // startup does not call setBase_URl.
        servers.setOnCheckedChangeListener((group, id) -> ApiClient.getInstance().setBase_URl(id - 1));
        findViewById(R.id.bt_developer_update_token).setOnClickListener(v -> new DefaultUriRequest(this, "/create_update_token").start());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_model;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    /**
     * This screen sends no requests, so its response callbacks do nothing.
     */
    @Override
    public void onNext(String api, Object data) {

    }

    @Override
    public void onError(String api, ResponseException ex) {

    }
}
