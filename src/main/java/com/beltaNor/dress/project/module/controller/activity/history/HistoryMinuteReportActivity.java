/*
 * Shows a paged list of history reports fetched through RequestGetHistoryReport, whose results
 * come back through onNext or onError tagged with the id that was passed to work. A
 * pull-to-refresh sends id "100" for page 0 and replaces the list, and a load-more sends id "200"
 * for the next page and appends to it. Both paths drop reports whose type is "缺省" and use the raw
 * page size to decide whether more pages exist, then redraw the adapter. Tapping a report opens a
 * measurement page with that report serialized to JSON.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getHistoryReport.BeanGetHistoryReport;
import com.beltaNor.dress.project.module.business.item.getHistoryReport.RequestGetHistoryReport;
import com.beltaNor.dress.project.module.controller.adapter.HistoryMinuteReportAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryMinuteReportActivity extends BaseActivity<RequestGetHistoryReport> implements OnItemClickListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.rv_second_60)
    RecyclerView rvSecond60;
    @BindView(R.id.iv_fragment_presentation_new_state)
    ImageView ivFragmentPresentationNewState;
    @BindView(R.id.tv_fragment_presentation_new_state)
    TextView tvFragmentPresentationNewState;
    @BindView(R.id.ll_fragment_presentation_new_list)
    LinearLayout llFragmentPresentationNewList;
    @BindView(R.id.btn_title_right)
    ImageView btnTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HistoryMinuteReportAdapter adapter;
    private int mCalendarDayTextColor;
    private int mCalendarHeaderColor;
    private int mCalendarPastDayTextColor;
    private int mCalendarCurrentDayColor;
    private Date date;


    /**
     * pageIndex is zero-based: refresh resets it and LoadMore increments it before requesting, so
     * with pageSize 10 the third request asks for index 2.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Reports shown by the adapter, which receives this list at construction. onNext fills it and
     * OnClickItemListener indexes it by adapter position.
     */
    private List<BeanGetHistoryReport.Maps> mapBeanList = new ArrayList<>();
    private Long userId = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_minute_report;
    }

    @Override
    protected RequestGetHistoryReport getPresenter() {
        return new RequestGetHistoryReport(this);
    }

    /**
     * Sets the title, hides the back button, wires the list, then triggers the first request for
     * page 0.
     */
    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.fine_report));
        btnBack.setVisibility(View.GONE);
        tvTitle.setTextSize(18.0f);
        initDate();
        refresh();
    }

    /**
     * Sets up the RecyclerView and adapter and routes both gestures: a pull calls refresh and a
     * load-more calls LoadMore.
     */
    private void initDate() {
        rvSecond60.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryMinuteReportAdapter(this, mapBeanList);
        adapter.setListener(this);
        adapter.setStringNowDate();
        rvSecond60.setAdapter(adapter);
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
    }

    /**
     * Requests the next page over the window from 2019-01-01 00:00:00 to 23:59:59 of today, tagged
     * "200" so that onNext appends it.
     */
    private void LoadMore() {
        pageIndex++;
        if (CacheManager.getUserInfo() == null){
            return;
        }
        mPresenter.work("200", "2019-01-01 00:00:00", DateUtil.getToday() + " 23:59:59", pageIndex,pageSize);
    }

    /**
     * Resets to page 0 and re-enables load more, which an earlier short page or an error may have
     * switched off. The request is tagged "100" so that onNext replaces the list.
     */
    private void refresh() {
        pageIndex = 0;
        refreshLayout.setEnableLoadMore(true);
        if (CacheManager.getUserInfo() == null){
            return;
        }
        mPresenter.work("100", "2019-01-01 00:00:00", DateUtil.getToday() + " 23:59:59",pageIndex,pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNext(String id, Object object) {
        switch (id) {
            case "100":
                List<BeanGetHistoryReport.Maps> maps = ((BeanGetHistoryReport) object).getMaps();
                refreshLayout.finishRefresh(true);
                // Only a page-0 result clears the list and calls setTheBiggestLogo(-1), so reports
                // from an earlier load are not mixed with the fresh page.
                if (pageIndex == 0){
                    adapter.setTheBiggestLogo(-1);
                    mapBeanList.clear();
                }
                // The check uses the unfiltered page size. If 10 reports come back and 3 are
                // skipped, 7 are added but load more stays on; if only 7 come back, load more is
                // switched off.
                if (maps.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                }

                for (int i = 0; i < maps.size(); i++) {
                    // 跳过默认类型（缺省）的报告
                    if (!maps.get(i).getReportType().equals("缺省")){
                        mapBeanList.add(maps.get(i));
                    }
                }

                // The empty state shows when nothing remains after filtering, including a page in
                // which every item was skipped.
                if (mapBeanList.size() == 0) {
                    ivFragmentPresentationNewState.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.there_is_no_report));
                    tvFragmentPresentationNewState.setText(getString(R.string.there_is_no_report));
                    llFragmentPresentationNewList.setBackgroundColor(getResources().getColor(R.color.translucent));
                    rvSecond60.setVisibility(View.GONE);

                } else {
                    llFragmentPresentationNewList.setBackgroundColor(getResources().getColor(R.color.white));
                    rvSecond60.setVisibility(View.VISIBLE);
                }
                // The adapter is told the current date again before each redraw, after the list
                // has been changed.
                adapter.setStringNowDate();
                adapter.notifyDataSetChanged();
                break;
            // A short page ends paging with the no-more-data state, and a full page just finishes
            // the load-more animation. Items are appended without clearing, and no empty-state
            // check runs here.
            case "200":
                List<BeanGetHistoryReport.Maps> maps2 = ((BeanGetHistoryReport) object).getMaps();
                if (maps2.size() < pageSize){
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    refreshLayout.finishLoadMore(true);
                }

                for (int i = 0; i < maps2.size(); i++) {
                    // 跳过默认类型（缺省）的报告
                    if (!maps2.get(i).getReportType().equals("缺省")){
                        mapBeanList.add(maps2.get(i));
                    }
                }

                adapter.setStringNowDate();
                adapter.notifyDataSetChanged();
                break;
            case "300":
                break;

        }

    }

    /**
     * Any failed request, refresh or load-more alike, ends both animations, disables load more
     * until the next refresh, and hides the list behind the no-network text.
     */
    @Override
    public void onError(String id, ResponseException e) {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        tvFragmentPresentationNewState.setText(getString(R.string.no_network));
        llFragmentPresentationNewList.setBackgroundColor(getResources().getColor(R.color.translucent));
        rvSecond60.setVisibility(View.GONE);
    }

    /**
     * Runs only when ButtonUtils.isValidClick() returns true. It opens the page routed at
     * /create_minute_measure_value with type 1, the current time formatted as yyyy.M.d H.m, and
     * the report at the tapped position as JSON.
     */
    @Override
    public void OnClickItemListener(Object measureValueModel, int position) {
        if (ButtonUtils.isValidClick()) {
            new DefaultUriRequest(HistoryMinuteReportActivity.this, "/create_minute_measure_value")
                    .putExtra("type", 1)
                    .putExtra("time", DateUtil.dateFormat(new Date(), "yyyy.M.d H.m"))
                    .putExtra("Bean", ToolJson.toJson(mapBeanList.get(position)))
                    .start();
        }
    }
}
