/*
 * Shows one day's behaviour records in a list, reloading them from the get-behaviour request each
 * time the screen resumes. When no auth token is passed, the records are the user's own: tapping a
 * row offers edit or delete, and an add button opens the create screen. Results come back through
 * onNext by tag, where "200" marks a finished delete that triggers a reload and anything else is
 * treated as a list result.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.delBehavior.RequestDelBehavior;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.getBehavior.RequestGetBehavior;
import com.beltaNor.dress.project.module.controller.adapter.RecordBehaviorListAdapter;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 某天的行为记录列表（extras "date" yyyy-MM-dd、"authToken"）。本人的记录可新增、编辑、删除；亲友的只读。
 */
public class RecordBehaviorListActivity extends BaseActivity<RequestGetBehavior> {

    /**
     * Mutated in place and never reassigned; this same instance is passed to the adapter, and
     * notifyDataSetChanged runs after each refill.
     */
    private final List<BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean> list = new ArrayList<>();
    private RecordBehaviorListAdapter adapter;
    private String date;
    private String authToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_behavior_list;
    }

    @Override
    protected RequestGetBehavior getPresenter() {
        return new RequestGetBehavior(this);
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.record_behavior));
        // Keeps the first ten characters, the yyyy-MM-dd part; a missing extra throws
        // NullPointerException, and a value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        date = getIntent().getStringExtra("date").substring(0, 10);
        authToken = getIntent().getStringExtra("authToken");
        // A null or empty token means the records are the user's own; any other token gives a
        // read-only view.
        boolean own = authToken == null || authToken.isEmpty();
        RecyclerView recyclerView = findViewById(R.id.rv_record_behavior_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordBehaviorListAdapter(this, list);
        // Rows are tappable only for the user's own records; otherwise the adapter gets no
        // listener.
        if (own) {
            adapter.setListener((view, position) -> showEdit(list.get(position)));
        }
        recyclerView.setAdapter(adapter);
        View add = findViewById(R.id.tv_record_behavior_list_add);
        // For read-only views the add button is hidden with GONE, so its listener is still
        // attached but cannot be clicked.
        add.setVisibility(own ? View.VISIBLE : View.GONE);
        add.setOnClickListener(v -> {
            if (ButtonUtils.isValidClick(R.id.tv_record_behavior_list_add)) {
                // type 0: a new record on this day, starting at the current clock time
                new DefaultUriRequest(this, "/create_record_behavior").putExtra("type", 0).putExtra("date", date + " 00:00:00").start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so records added or edited elsewhere show up.
        mPresenter.work("100", date, 0, 0, 0, authToken);
    }

    /**
     * Item 0 opens the create screen in edit mode (type 1) with the record serialised as JSON;
     * item 1 sends a delete tagged "200", whose success reloads the list in onNext.
     */
    private void showEdit(BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean bean) {
        new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.compile), getString(R.string.delete)}, (dialog, which) -> {
            if (which == 0) {
                new DefaultUriRequest(this, "/create_record_behavior").putExtra("type", 1).putExtra("BehaviorTagRespsBean", ToolJson.toJson(bean)).start();
            } else {
                new RequestDelBehavior(this).work("200", bean.getId());
            }
        }).show();
    }

    @Override
    public void onNext(String tag, Object data) {
        // A completed delete carries no list, so the day is fetched again instead.
        if ("200".equals(tag)) {
            mPresenter.work("100", date, 0, 0, 0, authToken);
            return;
        }
        // Cleared before the cast, so a null result leaves the list empty and shows the empty
        // view.
        list.clear();
        BeanGetBehavior beanGetBehavior = (BeanGetBehavior) data;
        if (beanGetBehavior != null && beanGetBehavior.getBehaviorTagRespList() != null) {
            // Records from every returned day group are appended in order into one flat list.
            for (BeanGetBehavior.BehaviorTagRespListBean day : beanGetBehavior.getBehaviorTagRespList()) {
                list.addAll(day.getBehaviorTagResps());
            }
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_record_behavior_list_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String tag, ResponseException e) {
        toastMessage(e.getErrorMessage());
    }
}
