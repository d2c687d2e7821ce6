/*
 * Shows a paged list of heart-rate records in one of two modes chosen by the "type" intent extra.
 * Type 1 lists per-day records fetched through the RequestHrateDayList presenter. Any other value
 * lists per-minute records for the "date" extra, fetched through a fresh RequestHrateMinuteList.
 * Pull-to-refresh and load-more go through refresh1/LoadMore1 or refresh2/LoadMore2, which reset
 * or advance the shared pageIndex and send a request tagged "100"/"200" (day) or "300"/"400"
 * (minute). Results return through onNext, which uses the tag to replace or append to the matching
 * list and to decide whether more pages remain; onError rolls pageIndex back and reports the
 * failure.
 */
package com.beltaNor.dress.project.module.controller.activity.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.hrateDayList.BeanHrateDayList;
import com.beltaNor.dress.project.module.business.item.hrateDayList.RequestHrateDayList;
import com.beltaNor.dress.project.module.business.item.hrateMinuteList.BeanHrateMinuteList;
import com.beltaNor.dress.project.module.business.item.hrateMinuteList.RequestHrateMinuteList;
import com.beltaNor.dress.project.module.controller.adapter.HeartRateDetaiksAdapter;
import com.beltaNor.dress.project.module.controller.adapter.HeartRateMinuteDetaiksAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateDetailsActivity extends BaseActivity<RequestHrateDayList> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_heart_rate_details)
    RecyclerView rvHeartRateDetails;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_empty)
    LinearLayout fragmentEmpty;
    @BindView(R.id.ll_heart_rate_details_date)
    LinearLayout llHeartRateDetailsDate;
    private String authToken;
    /**
     * Zero-based page shared by both modes: refresh sets it to 0, load-more increments it before
     * requesting, and onError decrements it so a failed load-more is retried for the same page.
     */
    private int pageIndex = 0;
    /**
     * Sent with every request and reused in onNext to work out whether the server holds rows
     * beyond the pages already loaded.
     */
    private int pageSize = 30;

    /**
     * The initializer 1 is always overwritten in initDate, where a missing extra yields 0 and
     * therefore minute mode.
     */
    private int type = 1;
    /**
     * Set only in minute mode and passed unchanged as the query day to every minute-list request.
     */
    private String date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RequestHrateDayList getPresenter() {
        return new RequestHrateDayList(this);
    }

    @Override
    protected void initDataAndEvent() {
        initDate();
    }

    private void initDate() {
        tvTitle.setText(getString(R.string.heart_rate_details));
        // Any intent without a "type" extra, or with a value other than 1, takes the minute branch
        // below.
        type = getIntent().getIntExtra("type", 0);
        rvHeartRateDetails.setNestedScrollingEnabled(false);
        authToken = getIntent().getStringExtra("authToken");
        if (type == 1) {
            initRecyclerView1();
        } else {
            date = getIntent().getStringExtra("date");
            initRecyclerView2();
        }
        // The loading overlay is cancelled at the start of every onNext and onError call.
        showLoadingFragment();
    }

    private void initRecyclerView1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHeartRateDetails.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh1();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore1();
            }
        });
        // The adapter is given mapsBeanList itself, so onNext changes that same list in place and
        // then only calls notifyDataSetChanged. The field initializer has already created the list
        // by this point.
        heartRateDetaiksAdapter = new HeartRateDetaiksAdapter(this, mapsBeanList);
        rvHeartRateDetails.setAdapter(heartRateDetaiksAdapter);
        heartRateDetaiksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object o, int position) {
                // Navigation happens only when ButtonUtils.isValidClick returns true. The
                // extras match what initDate reads: type 2 selects minute mode for the tapped
                // day's date.
                if (ButtonUtils.isValidClick()) {
                    DefaultUriRequest request = new DefaultUriRequest(HeartRateDetailsActivity.this, "/create_heart_rate_details");
                    request.putExtra("type", 2);
                    request.putExtra("date", mapsBeanList.get(position).getDateTime());
                    request.putExtra("authToken", authToken);
                    request.start();
                }
            }
        });
        // Initial load for day mode; later loads come only from the refresh and load-more
        // listeners above.
        refresh1();
    }

    private void refresh1() {
        // Refresh always asks for page 0 under tag "100", with today's date formatted by DateUtil
        // at the moment of the call.
        pageIndex = 0;
        // The request is sent only when CacheManager holds user info.
        if (CacheManager.getUserInfo() != null) {
            mPresenter.work("100", DateUtil.getDateTimeFormat(new Date()), pageIndex, pageSize, authToken);
        }
    }

    private void LoadMore1() {
        // Advanced before the request, so onNext tests the total against the page just fetched:
        // the first load-more asks for pageIndex 1.
        pageIndex++;
        if (CacheManager.getUserInfo() != null) {
            mPresenter.work("200", DateUtil.getDateTimeFormat(new Date()), pageIndex, pageSize, authToken);
        }
    }

    private void initRecyclerView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHeartRateDetails.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh2();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore2();
            }
        });
        heartRateMinuteDetaiksAdapter = new HeartRateMinuteDetaiksAdapter(this, mapsBeanMinuteList);
        rvHeartRateDetails.setAdapter(heartRateMinuteDetaiksAdapter);
        refresh2();
    }

    private void refresh2() {
        pageIndex = 0;
        if (CacheManager.getUserInfo() != null) {
            // mPresenter serves only the day list, so each minute request builds a new
            // RequestHrateMinuteList bound to this activity; onNext handles its results under tag
            // "300" or "400".
            new RequestHrateMinuteList(this).work("300", date, pageIndex, pageSize, authToken);
        }
    }

    private void LoadMore2() {
        pageIndex++;
        if (CacheManager.getUserInfo() != null) {
            new RequestHrateMinuteList(this).work("400", date, pageIndex, pageSize, authToken);
        }
    }

    /**
     * Only the adapter and list for the current mode are used; the other adapter field stays null.
     */
    HeartRateDetaiksAdapter heartRateDetaiksAdapter;
    List<BeanHrateDayList.HrateDayListsBean> mapsBeanList = new ArrayList<>();

    HeartRateMinuteDetaiksAdapter heartRateMinuteDetaiksAdapter;
    List<BeanHrateMinuteList.HrMinuteListsBean> mapsBeanMinuteList = new ArrayList<>();

    /**
     * Refresh tags ("100", "300") clear and refill the list and stop the refresh spinner;
     * load-more tags ("200", "400") append. In every case load-more stays enabled only while total
     * exceeds pageSize * (pageIndex + 1). Example with total 75 and pageSize 30: pageIndex 0 gives
     * 75 > 30, enabled; pageIndex 1 gives 75 > 60, enabled; pageIndex 2 gives 75 > 90, false, so
     * paging ends.
     */
    @Override
    public void onNext(String tag, Object mode) {
        cancelLoadingFragment();
        switch (tag) {
            case "100":
                BeanHrateDayList beanWater = (BeanHrateDayList) mode;
                mapsBeanList.clear();
                mapsBeanList.addAll(beanWater.getHrateDayLists());
                heartRateDetaiksAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
                if (beanWater.getTotal() > pageSize * (pageIndex + 1)) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Only the day-mode refresh toggles the empty view and the date header; minute
                // mode never changes them.
                if (mapsBeanList.size() == 0) {
                    fragmentEmpty.setVisibility(View.VISIBLE);
                    llHeartRateDetailsDate.setVisibility(View.GONE);
                } else {
                    fragmentEmpty.setVisibility(View.GONE);
                    llHeartRateDetailsDate.setVisibility(View.VISIBLE);
                }
                break;
            case "200":
                // beanWater was declared in case "100" and stays in scope across the switch, so
                // here it is only reassigned.
                beanWater = (BeanHrateDayList) mode;
                mapsBeanList.addAll(beanWater.getHrateDayLists());
                heartRateDetaiksAdapter.notifyDataSetChanged();
                if (beanWater.getTotal() > pageSize * (pageIndex + 1)) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    // Stops the load-more spinner and marks the footer as having no more data in
                    // one call.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case "300":
                BeanHrateMinuteList beanMinuteList = (BeanHrateMinuteList) mode;
                mapsBeanMinuteList.clear();
                mapsBeanMinuteList.addAll(beanMinuteList.getHrMinuteLists());
                heartRateMinuteDetaiksAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
                if (beanMinuteList.getTotal() > pageSize * (pageIndex + 1)) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                break;
            case "400":
                beanMinuteList = (BeanHrateMinuteList) mode;
                mapsBeanMinuteList.addAll(beanMinuteList.getHrMinuteLists());
                heartRateMinuteDetaiksAdapter.notifyDataSetChanged();
                if (beanMinuteList.getTotal() > pageSize * (pageIndex + 1)) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        cancelLoadingFragment();
        // A failed refresh leaves pageIndex at 0, while a failed load-more returns to the previous
        // page.
        if (pageIndex != 0) {
            pageIndex--;
        }
        // Load-more is disabled and both spinners stop with failure whatever the tag, so after an
        // error paging resumes only through pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        // Error code "80012" opens the one-button dialog, which closes the activity when
        // dismissed; any other code shows the server message in a short toast.
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else {
            Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog currently shown, if any; its dismiss listener sets this back to null.
     */
    UpDateModuleDialog dialogLoseEfficacy;

    /**
     * Only acts when ButtonUtils.isValidClick returns true. Any dialog already showing is
     * dismissed before a new one replaces it.
     */
    public void showLoseEfficacy(String string) {
        if (ButtonUtils.isValidClick()) {
            if (dialogLoseEfficacy != null) {
                // Removing the listener first keeps the old dialog's dismissal from nulling the
                // field and finishing the activity while it is being replaced.
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            // The hint and button views are looked up after show(), once the dialog has built its
            // content.
            dialogLoseEfficacy.show();
            TextView tv_bluetooth_connect_help_hint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tv_bluetooth_connect_help_button = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            tv_bluetooth_connect_help_hint.setText(string);
            tv_bluetooth_connect_help_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                        if (dialogLoseEfficacy != null) {
                            dialogLoseEfficacy.dismiss();
                        }
                    }
                }
            });
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    // Every dismissal, whether by the button or by the system, finishes the
                    // activity.
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Closing happens only when ButtonUtils.isValidClick returns true for this
                // button.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate_details;
    }
}
