/*
 * Lists the user's meditation records page by page, ten rows at a time. A refresh resets pageIndex
 * and replaces the rows, and pulling up appends the next page. onNext turns loading more on only
 * after a full page. onError steps pageIndex back after a failed load, so the same page is asked
 * for again. The empty text is shown whenever no rows remain after a reply.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getMeditationList.BeanGetMeditationList;
import com.beltaNor.dress.project.module.business.item.getMeditationList.RequestGetMeditationList;
import com.beltaNor.dress.project.module.controller.adapter.MeditationAdapter;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 冥想记录：分页列出冥想（motionType "4"）的日期、平均心率、压力与疲劳。"100" 刷新第一页，"200" 加载下一页。
 */
public class MeditationRecordActivity extends BaseActivity<RequestGetMeditationList> {

    private final List<BeanGetMeditationList.RowsBean> rows = new ArrayList<>();
    private MeditationAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageIndex = 0;
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meditation_record;
    }

    @Override
    protected RequestGetMeditationList getPresenter() {
        return new RequestGetMeditationList(this);
    }

    @Override
    protected void initDataAndEvent() {
        initTitle(getString(R.string.meditation));
        RecyclerView recyclerView = findViewById(R.id.rv_meditation_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeditationAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // pageIndex is raised before the call, and onError lowers it again if this page fails.
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.work("200", "4", ++pageIndex, pageSize));
        // Off until a full first page arrives, so no load-more request can go out before it.
        refreshLayout.setEnableLoadMore(false);
        // Hidden again in onNext or onError.
        showLoadingFragment();
        refresh();
    }

    private void refresh() {
        // Back to 0, so the next load-more asks for page 1.
        pageIndex = 0;
        mPresenter.work("100", "4", pageIndex, pageSize);
    }

    @Override
    public void onNext(String tag, Object data) {
        cancelLoadingFragment();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("100".equals(tag)) {
            // Only a refresh replaces the list; a "200" page is appended to it.
            rows.clear();
        }
        List<BeanGetMeditationList.RowsBean> page = ((BeanGetMeditationList) data).getRows();
        // With pageSize 10, a page of 10 rows keeps load more on, while a page of 4 or a null page
        // turns it off below.
        if (page != null) {
            rows.addAll(page);
        }
        // A short page is the last one.
        refreshLayout.setEnableLoadMore(page != null && page.size() == pageSize);
        adapter.notifyDataSetChanged();
        // Also shown after a refresh that returns no rows.
        findViewById(R.id.tv_meditation_record_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String tag, ResponseException e) {
        if ("200".equals(tag)) {
            // Example: a load-more raised pageIndex from 1 to 2. The failure sets it back to 1, so
            // the next pull asks for page 2 again.
            pageIndex--;
        }
        cancelLoadingFragment();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        toastMessage(e.getErrorMessage());
    }
}
