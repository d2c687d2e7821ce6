/*
 * Loads the sleep records for the date passed in the intent, shows them through SleepAmendAdapter,
 * and submits the records the user changed. initDataAndEvent starts request "100" with that date,
 * and onNext fills beanListList. The finish button reads the changed row positions from the
 * adapter, builds one RequestSetSleepInfoIdBean per row and sends them as request "200". A
 * successful "200" returns RESULT_OK and closes the screen, while a failed "200" only hides the
 * loading view.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.list.BeanList;
import com.beltaNor.dress.project.module.business.item.list.RequestList;
import com.beltaNor.dress.project.module.business.item.setSleepInfo.RequestSetSleepInfo;
import com.beltaNor.dress.project.module.business.item.setSleepInfo.RequestSetSleepInfoIdBean;
import com.beltaNor.dress.project.module.controller.adapter.SleepAmendAdapter;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.List;

public class AmendSleepActivity extends BaseActivity<RequestList> {

    @Override
    protected RequestList getPresenter() {
        return new RequestList(this);
    }

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_tv_amend_sleep)
    RecyclerView rlvTvAmendSleep;
    @BindView(R.id.tv_amend_sleep_accomplish)
    TextView tvAmendSleepAccomplish;

    /**
     * The adapter is given this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<BeanList> beanListList = new ArrayList<>();
    SleepAmendAdapter sleepAmendAdapter;
    /**
     * Rebuilt on every submit, so only the records changed in the current edit are sent.
     */
    List<RequestSetSleepInfoIdBean> requestSetSleepInfoBeans = new ArrayList<>();
    //填充时间
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_sleep;
    }


    @Override
    protected void initDataAndEvent() {
        //设置颜色
        StatusBarUtil.setRootViewFitsSystemWindows(AmendSleepActivity.this, false);
        StatusBarUtil.setTranslucentStatus(AmendSleepActivity.this);
        StatusBarUtil.setStatusBarDarkTheme(AmendSleepActivity.this, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_6b57fe));
        // The cast assumes the status bar view sits in a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(AmendSleepActivity.this);
        statusBar.setLayoutParams(params);

        //填充时间
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvTvAmendSleep.setLayoutManager(linearLayoutManager);
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        // The adapter is attached before the request returns, so the list shows empty until onNext
        // runs for "100".
        sleepAmendAdapter = new SleepAmendAdapter(AmendSleepActivity.this, beanListList, date);
        rlvTvAmendSleep.setAdapter(sleepAmendAdapter);


        // The code "100" is echoed back to onNext and onError, which switch on it to tell this
        // load apart from the "200" submit.
        mPresenter.work("100", date);
    }

    @Override
    public void onNext(String code, Object o) {
            switch (code) {
                case "100":
                    beanListList.clear();
                    // Unchecked cast: for "100" the presenter is expected to deliver a
                    // List<BeanList>.
                    List<BeanList> beanList = (List<BeanList>) o;
                    if(beanList!=null){
                        // The adapter's history is a list rebuilt through a JSON round trip, not
                        // the beanListList instance it displays.
                        sleepAmendAdapter.setHistory(ToolJson.toListBean(ToolJson.toJson(beanList), BeanList.class));
                        beanListList.addAll(beanList);
                        sleepAmendAdapter.notifyDataSetChanged();
                    }else {
                            // With no records, one empty BeanList is added so a single row still
                            // appears; the list size is then 1, so the empty-list check on submit
                            // does not block it.
                            beanListList.add(new BeanList());
                            sleepAmendAdapter.notifyDataSetChanged();
                    }
                    break;
                case "200":
                    // Hides the loading view shown just before the "200" request was sent.
                    cancelLoadingFragment();
                    // Hands the starting intent back as result data so the caller can reload the
                    // changed date.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                    break;

            }
    }

    @Override
    public void onError(String code, ResponseException e) {
        switch (code) {
            // Only the submit failure is handled; a failed "100" load leaves the list empty and
            // the screen open.
            case "200":
                cancelLoadingFragment();
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_amend_sleep_accomplish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                finish();
                }
                break;
            case R.id.tv_amend_sleep_accomplish:
                //去请求修改的哪个时间段
                if (ButtonUtils.isValidClick(R.id.tv_amend_sleep_accomplish)) {
                    // Nothing loaded yet, so there is nothing to submit.
                    if (beanListList.size() == 0) {
                        return;
                    }
                    List<Integer> amendInde = sleepAmendAdapter.getAmendInde();
                    // No rows changed: the screen closes without a request and without setting a
                    // result.
                    if (amendInde.size() == 0) {
                        finish();
                    } else {
                        requestSetSleepInfoBeans = new ArrayList<>();
                        for (int i = 0; i < amendInde.size(); i++) {
                            // Each stored position indexes beanListList, which is the adapter's
                            // own list. For example, positions [0, 2] send the first and third
                            // records.
                            BeanList beanList = beanListList.get(amendInde.get(i));
                            RequestSetSleepInfoIdBean requestSetSleepInfoBean = new RequestSetSleepInfoIdBean();
                            requestSetSleepInfoBean.setBeginDateTime(beanList.getBeginDateTime());
                            requestSetSleepInfoBean.setEndDateTime(beanList.getEndDateTime());
                            requestSetSleepInfoBean.setId(beanList.getId());
                            requestSetSleepInfoBeans.add(requestSetSleepInfoBean);
                        }
                        showLoadingFragment();
                        // This activity is the callback, so the response comes back under "200" to
                        // onNext or onError.
                        new RequestSetSleepInfo(this).work("200", requestSetSleepInfoBeans);
                    }
                }

                break;
        }
    }
}
