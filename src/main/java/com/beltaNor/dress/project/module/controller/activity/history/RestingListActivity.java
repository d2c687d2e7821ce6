/*
 * Shows a paged, pull-to-refresh list of type 3 reports and opens a report screen when a row is
 * tapped. refresh sends RequestGetReportList under request code "100" and LoadMore sends it under
 * "200". onNext replaces rowsBeanList on "100", appends to it on "200", and then tells the
 * adapter, built with that list, to redraw. pageIndex is shared by both paths: refresh resets it
 * to 0, LoadMore raises it before sending, and onError lowers it again when a "200" request fails.
 * Comparing the total with pageSize times the pages loaded decides whether the footer may load
 * more.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.getReportList.BeanGetReportList;
import com.beltaNor.dress.project.module.business.item.getReportList.RequestGetReportList;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.adapter.ReportListAdapter;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RestingListActivity extends BaseActivity<BaseRequest> {

    int next;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.rv_message_center)
    RecyclerView rvMessageCenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ReportListAdapter reportListAdapter;

    /**
     * The rows shown in the list, cleared on each "100" answer, extended by each "200" answer, and
     * indexed by item position in the click listener.
     */
    List<BeanGetReportList.RowsBean> rowsBeanList = new ArrayList<>();

    /**
     * The report type sent with every list request.
     */
    public int indxType = 3;

    @BindView(R.id.fl_report_no_date)
    FrameLayout flReportNoDate;

    /**
     * Zero-based page of the last request; the rows loaded so far span pages 0 through pageIndex.
     */
    private int pageIndex = 0;

    private int pageSize = 10;

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resting_list;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.resting_list));
        // The top-right button opens the statistics route.
        findViewById(R.id.tv_right_btn).setOnClickListener(v -> new DefaultUriRequest(this, "/create_tranquillization_statistics").start());
        rowsBeanList.clear();
        new RequestGetReportList(this).work("100", indxType, pageIndex, pageSize, CompareConstant.getAuthToken());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMessageCenter.setLayoutManager(linearLayoutManager);
        reportListAdapter = new ReportListAdapter(this, rowsBeanList);
        rvMessageCenter.setAdapter(reportListAdapter);
        // Rows whose report type is not 1 open the report route with their report time. Type 1
        // rows open the tranquillization report with their minute time, but only when finished is
        // 1; otherwise a tap does nothing.
        reportListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object data, int pos) {
                // Reads the row from rowsBeanList by position rather than using the data argument.
                BeanGetReportList.RowsBean listBean = rowsBeanList.get(pos);
                if (listBean.getReportType() != 1) {
                    new DefaultUriRequest(RestingListActivity.this, "/create_report")
                            .putExtra("authToken", CompareConstant.getAuthToken())
                            .putExtra("dataTime", listBean.getReportTime())
                            .start();
                } else {

                    int state = listBean.getFinished();
                    if (state == 1) {
                        new DefaultUriRequest(RestingListActivity.this, "/create_tranquillization_report")
                                .putExtra("type", 1)
                                .putExtra("authToken", CompareConstant.getAuthToken())
                                .putExtra("dataTime", listBean.getMinuteTime())
                                .start();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // The first load runs through refresh so paging starts at page 0. The retry callback of
        // the no-network view repeats the same two steps.
        showLoadingFragment();
        refresh();
        setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
            @Override
            public void OnTryAgain() {
                showLoadingFragment();
                refresh();
            }
        });
    }

    private void refresh() {
        // Re-enables the footer, which an earlier last page may have marked as having no more
        // data. It then restarts at page 0 under code "100" so onNext replaces the rows instead of
        // appending.
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 0;
        new RequestGetReportList(this).work("100", indxType, pageIndex, pageSize, null);
    }

    private void LoadMore() {
        // Increments before sending so the request asks for the next page. onError undoes this if
        // the request fails, so pageIndex stays equal to the last page actually loaded.
        pageIndex++;
        new RequestGetReportList(this).work("200", indxType, pageIndex, pageSize, null);
    }

    @Override
    public void onNext(String requestCode, Object t) {
        cancelLoadingFragment();
        switch (requestCode) {
            case "100":
                rowsBeanList.clear();
                BeanGetReportList response = (BeanGetReportList) t;
                List<BeanGetReportList.RowsBean> rows = response.getRows();
                // A null or empty first page shows the empty view and stops paging.
                if (rows == null || rows.size() == 0) {
                    showEmpty(R.id.fl_report_no_date, flReportNoDate);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefresh(true);
                } else {
                    rowsBeanList.addAll(rows);
                    int total = response.getTotal();
                    // After refresh pageIndex is 0, so the check is total <= pageSize; for
                    // example, a total of 8 ends paging at once, while a total of 25 leaves
                    // load-more enabled.
                    if (total <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                    }
                    hideEmpty(flReportNoDate);
                }
                // The adapter gets the current auth token each time the first page is reloaded.
                reportListAdapter.setToken(CompareConstant.getAuthToken());
                reportListAdapter.notifyDataSetChanged();
                break;
            case "200":
                BeanGetReportList loadMore = (BeanGetReportList) t;
                List<BeanGetReportList.RowsBean> rowLoadMore = loadMore.getRows();
                // An empty next page ends paging and leaves the rows unchanged.
                if (rowLoadMore == null || rowLoadMore.size() == 0) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    rowsBeanList.addAll(rowLoadMore);
                    reportListAdapter.notifyDataSetChanged();
                    int total = loadMore.getTotal();
                    // pageSize times (pageIndex + 1) is the number of rows covered so far. With a
                    // total of 25, page 1 covers 20 and more are allowed; page 2 covers 30, and 25
                    // <= 30 ends paging.
                    if (total <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestCode, ResponseException responseException) {
        cancelLoadingFragment();
        // Only a failed next page rolls pageIndex back and closes the footer as failed; any other
        // failed request closes the refresh header as failed.
        if ("200".equals(requestCode)) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        // A network error code swaps in the no-network view, whose retry runs refresh; other
        // errors show the message and the empty view.
        if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(responseException.getErrorCode())) {
            showNetworkFragment(R.id.fl_report_no_date, flReportNoDate);
        } else {
            Toast.makeText(this, responseException.getErrorMessage(), Toast.LENGTH_SHORT).show();
            showEmpty(R.id.fl_report_no_date, flReportNoDate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back button is handled here, and isValidClick must accept its id before finish
     * runs.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }
}
