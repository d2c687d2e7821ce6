/*
 * Shows a paged message list with pull-to-refresh and load-more. Pages are fetched through
 * RequestQueryMsgList, and results arrive in onNext or onError keyed by request id: "100" for a
 * first-page refresh and "200" for a following page. rowsBeans is the list the adapter reads, so
 * each result edits it in place and then notifies the adapter. pageIndex and next together decide
 * whether load-more stays enabled. Failures show either a network retry view or an empty view
 * inside flReportNoDate.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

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
import com.beltaNor.dress.project.module.business.item.queryMsgList.BeanQueryMsgList;
import com.beltaNor.dress.project.module.business.item.queryMsgList.RequestQueryMsgList;
import com.beltaNor.dress.project.module.controller.adapter.MessageCenterAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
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

public class MessageCenterActivity extends BaseActivity<BaseRequest> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_message_center)
    RecyclerView rvMessageCenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_report_no_date)
    FrameLayout flReportNoDate;
    /**
     * Total message count reported by the latest refresh; load-more results are compared against
     * this value, not their own total.
     */
    int next;
    MessageCenterAdapter messageCenterAdapter;
    /**
     * The adapter receives this same list instance, so it is changed in place with clear and
     * addAll and never replaced.
     */
    List<BeanQueryMsgList.RowsBean> rowsBeans = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; refresh resets it to 0 and LoadMore increments
     * it before sending.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind resolves views from the window's decor view, so the content view must already be
        // set; the annotated fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.message_center));
        // Drops any rows left from an earlier call before the adapter is built over the list.
        rowsBeans.clear();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMessageCenter.setLayoutManager(manager);
        messageCenterAdapter = new MessageCenterAdapter(this, rowsBeans);
        rvMessageCenter.setAdapter(messageCenterAdapter);
        messageCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object o, int position) {
                // Only type 1 messages open the abnormal-heart-rate route with their report date,
                // and only when ButtonUtils.isValidClick() returns true.
                if (rowsBeans.get(position).getType() == 1 && ButtonUtils.isValidClick()) {
                    new DefaultUriRequest(MessageCenterActivity.this, "/create_heart_abnormal").putExtra("date", rowsBeans.get(position).getDayReportTime()).start();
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
        // The first page is fetched at once behind the loading fragment; the retry hook below
        // repeats the same two steps after a network failure.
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

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                    return;
                }
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // Re-enables load-more, which an earlier result may have switched off, before asking again
        // for page 0 under id "100".
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 0;
        new RequestQueryMsgList(MessageCenterActivity.this).work("100", pageIndex, pageSize);
    }

    private void LoadMore() {
        // Incremented before the request so the "200" handlers compare against the page just asked
        // for; onError steps it back if the request fails.
        pageIndex++;
        new RequestQueryMsgList(MessageCenterActivity.this).work("200", pageIndex, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void onNext(String requestId, Object o) {
        // The loading fragment is dismissed for either request id before the result is handled.
        cancelLoadingFragment();
        switch (requestId) {
            case "100":
                // A refresh replaces the whole list, so old rows go before the new first page is
                // added.
                rowsBeans.clear();
                BeanQueryMsgList beanQueryMsgList = (BeanQueryMsgList) o;
                List<BeanQueryMsgList.RowsBean> rows = beanQueryMsgList.getRows();
                next = beanQueryMsgList.getTotal();
                if (rows != null && rows.size() != 0) {
                    hideEmpty(flReportNoDate);
                    rowsBeans.addAll(rows);
                    messageCenterAdapter.notifyDataSetChanged();
                    // pageIndex is 0 after a refresh, so this holds when the total is at most 10.
                    // For example, a total of 8 ends paging immediately.
                    if (next <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishRefresh(true);
                    }
                } else {
                    // With no rows, the empty view takes the list's place and load-more is
                    // disabled, since there is nothing to page.
                    showEmpty(R.id.fl_report_no_date, flReportNoDate);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishRefresh(true);
                }
                break;
            case "200":
                BeanQueryMsgList messageCenter = (BeanQueryMsgList) o;
                List<BeanQueryMsgList.RowsBean> messageCenterRows = messageCenter.getRows();
                if (messageCenterRows == null || messageCenterRows.size() == 0) {
                    // An empty following page ends paging through the no-more-data state rather
                    // than by disabling load-more.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    rowsBeans.addAll(messageCenterRows);
                    messageCenterAdapter.notifyDataSetChanged();
                    // With pageSize 10 and a total of 25, page 1 gives 25 <= 20, which is false,
                    // so load-more stays on. Page 2 gives 25 <= 30, which is true, so load-more is
                    // switched off.
                    if (next <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // more pages remain on the server
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String requestId, ResponseException e) {
        cancelLoadingFragment();
        if ("200".equals(requestId)) {
            // A failed load-more steps pageIndex back, so the next pull asks for the same page
            // again; a failed refresh only ends the refresh animation.
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        // Network errors place the retry view in flReportNoDate, and its retry hook refreshes
        // again. Any other error, from refresh or load-more alike, shows the server message and
        // the empty view.
        if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(e.getErrorCode())) {
            showNetworkFragment(R.id.fl_report_no_date, flReportNoDate);
        } else {
            Toast.makeText(MessageCenterActivity.this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            showEmpty(R.id.fl_report_no_date, flReportNoDate);
        }
    }
}
