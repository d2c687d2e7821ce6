/*
 * Shows a summary of exercise totals at the top and a paged, grouped list of motion records below,
 * with pull-to-refresh and load-more. Setup sends two requests that answer through the same
 * IRequest callbacks: a totals request tagged "300" and the first page tagged "100". Later pages
 * go out tagged "200", and onNext and onError dispatch on these tags. pageIndex and getMotionList
 * hold the paging state: refresh resets both, load more advances and appends, and a failed load
 * more steps back. Tapping a record routes to a details screen with the record as JSON.
 */
package com.beltaNor.dress.project.module.controller.activity.exercise;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.common.controller.fragment.dialog.NoNetworkFragment;
import com.beltaNor.dress.project.module.business.item.getMotionList.BeanGetMotionList;
import com.beltaNor.dress.project.module.business.item.getMotionList.RequestGetMotionList;
import com.beltaNor.dress.project.module.business.item.getMotionTotal.BeanGetMotionTotal;
import com.beltaNor.dress.project.module.business.item.getMotionTotal.RequestGetMotionTotal;
import com.beltaNor.dress.project.module.controller.adapter.ExerciseDateListAdapter;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExerciseDateListActivity extends BaseActivity<RequestGetMotionList> implements IRequest {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_title_right)
    ImageView btnTitleRight;
    @BindView(R.id.tv_exercise_date_list_total)
    TextView tvExerciseDateListTotal;
    @BindView(R.id.tv_exercise_date_list_accomplish_number)
    TextView tvExerciseDateListAccomplishNumber;
    @BindView(R.id.tv_exercise_date_list_average_speed)
    TextView tvExerciseDateListAverageSpeed;
    @BindView(R.id.tv_exercise_date_list_consume_calorie)
    TextView tvExerciseDateListConsumeCalorie;
    @BindView(R.id.rv_exercise_date_list)
    RecyclerView rvExerciseDateList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fl_exercise_no_date)
    FrameLayout flExerciseNoDate;
    @BindView(R.id.tv_exercise_date_list_total_elapsed_hour_value)
    TextView tvExerciseDateListTotalElapsedHourValue;
    @BindView(R.id.tv_exercise_date_list_total_elapsed_hour)
    TextView tvExerciseDateListTotalElapsedHour;
    @BindView(R.id.tv_exercise_date_list_total_elapsed_minute_value)
    TextView tvExerciseDateListTotalElapsedMinuteValue;
    @BindView(R.id.tv_exercise_date_list_total_elapsed_minute)
    TextView tvExerciseDateListTotalElapsedMinute;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Adapter that reads getMotionList; every change made to that list below is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    ExerciseDateListAdapter exerciseDateListAdapter;
    /**
     * Groups of records: a click's groupPosition indexes this list, and its childPosition indexes
     * that group's getMotionListResp entries.
     */
    List<BeanGetMotionList.MotionListsBean> getMotionList = new ArrayList<>();
    /**
     * Zero-based page last requested. refresh sets it to 0, LoadMore raises it before sending, and
     * a failed load more lowers it again.
     */
    private int pageIndex = 0;
    /**
     * Records per page; it is also multiplied with pageIndex to decide whether another page
     * exists.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_date_list;
    }

    @Override
    protected RequestGetMotionList getPresenter() {
        return new RequestGetMotionList(this);
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.exercise_running));
        btnTitleRight.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_share));
        btnTitleRight.setVisibility(View.GONE);
        // The list's own vertical scrolling is turned off, so it does not scroll on its own inside
        // its container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvExerciseDateList.setLayoutManager(layoutManager);
        exerciseDateListAdapter = new ExerciseDateListAdapter(this, getMotionList);
        exerciseDateListAdapter.setOnItemClickListener(new ExerciseDateListAdapter.OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object obj, int groupPosition, int childPosition) {
                // The record opens only when isValidClick() returns true.
                if (ButtonUtils.isValidClick()){
                    // Looks up the tapped record by group and child index; both must be in range
                    // of the current getMotionList contents.
                    BeanGetMotionList.MotionListsBean.MotionListRespBean motionListRespBean = getMotionList.get(groupPosition).getMotionListResp().get(childPosition);
                    // Opens the details route, passing the record serialized to JSON under the key
                    // motionListRespBean.
                    new DefaultUriRequest(ExerciseDateListActivity.this, "/create_exercise_result_details")
                            .putExtra("motionListRespBean", ToolJson.toJson(motionListRespBean))
                            .start();
                }
            }
        });
        rvExerciseDateList.setAdapter(exerciseDateListAdapter);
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
        // Load more stays off until a refresh response shows that there are more records than the
        // first page holds.
        refreshLayout.setEnableLoadMore(false);
        // Totals and the first page are requested together while the loading view is shown;
        // whichever response or error arrives first cancels it.
        new RequestGetMotionTotal(this).work("300", 0);
        refresh();
        showLoadingFragment();
        // Retry repeats the startup sequence: loading view, then totals, then first page.
        setOnTryAgain(new NoNetworkFragment.OnTryAgain() {
            @Override
            public void OnTryAgain() {
                showLoadingFragment();
                new RequestGetMotionTotal(ExerciseDateListActivity.this).work("300", 0);
                refresh();
            }
        });
        //沉浸式
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The placeholder view is sized to the system status bar height because the status bar is
        // made translucent over the content. The cast requires the placeholder's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearP = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        linearP.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(linearP);
        // Starts with the white title style; the totals response switches it to the theme style.
        setBar(false);
    }

    @OnClick({R.id.btn_back, R.id.btn_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The right title button is hidden during setup, and this case takes no action.
            case R.id.btn_title_right:
                break;
            case R.id.btn_back:
                // Back closes the screen only when isValidClick accepts the tap for this button
                // id.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }

    //刷新数据
    private void refresh() {
        // Refresh always restarts from page 0, so its response replaces the list instead of
        // appending to it.
        pageIndex = 0;
        mPresenter.work("100", pageIndex, pageSize, null);
    }

    //加载更多
    private void LoadMore() {
        // The index advances before the request, so the "200" response is checked against the new
        // index.
        pageIndex++;
        mPresenter.work("200", pageIndex, pageSize, null);
    }

    @Override
    public void onNext(String requestCode, Object result) {
        // Every successful response hides the loading view, whatever its tag.
        cancelLoadingFragment();
        switch (requestCode) {
            case "100":
                // Clearing first makes a refresh replace the list. A null body or null list then
                // leaves it empty and shows the empty view.
                getMotionList.clear();
                BeanGetMotionList beanGetMotionListRefresh = (BeanGetMotionList) result;
                if (beanGetMotionListRefresh == null || beanGetMotionListRefresh.getMotionLists() == null) {
                    showEmpty(R.id.fl_exercise_no_date, flExerciseNoDate);
                    exerciseDateListAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                } else {
                    hideEmpty(flExerciseNoDate);
                    getMotionList.addAll(beanGetMotionListRefresh.getMotionLists());
                    exerciseDateListAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(true);
                    // More pages exist when total exceeds the records fetched so far. With
                    // pageSize 10 and pageIndex 0, a total of 25 > 10 enables load more, and a
                    // total of 10 does not.
                    if (beanGetMotionListRefresh.getTotal() > (pageSize * (pageIndex + 1))) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                break;
            case "200":
                BeanGetMotionList beanGetMotionListLoadMore = (BeanGetMotionList) result;
                if (beanGetMotionListLoadMore != null && beanGetMotionListLoadMore.getMotionLists() != null) {
                    getMotionList.addAll(beanGetMotionListLoadMore.getMotionLists());
                    hideEmpty(flExerciseNoDate);
                    exerciseDateListAdapter.notifyDataSetChanged();
                    // After the page is appended, finishRefresh also ends any refresh indicator
                    // that is still showing.
                    refreshLayout.finishRefresh(true);
                    // This is the same check with the advanced index. A total of 25 at pageIndex 1
                    // gives 25 > 20, so loading continues. At pageIndex 2, 25 > 30 fails and the
                    // footer reports no more data.
                    if (beanGetMotionListLoadMore.getTotal() > (pageSize * (pageIndex + 1))) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A null page is treated as the end of the data.
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            case "300":
                // The title switches to theme colors on any totals response, including a null one.
                setBar(true);
                BeanGetMotionTotal beanGetMotionTotal = (BeanGetMotionTotal) result;
                if (beanGetMotionTotal != null) {
                    hideEmpty(flExerciseNoDate);
                    tvExerciseDateListTotal.setText(beanGetMotionTotal.getTotalDistance());
                    tvExerciseDateListAccomplishNumber.setText(String.valueOf(beanGetMotionTotal.getTotalNumber()));
                    // Total use time is treated as minutes and divided into whole hours, rounded
                    // down; for example, 135 gives 2.
                    int totalUseTimeHour = new BigDecimal(beanGetMotionTotal.getTotalUseTime()).divide(new BigDecimal(60), 0, BigDecimal.ROUND_DOWN).intValue();
                    // A zero hour count hides both the value and its unit label.
                    if (totalUseTimeHour != 0) {
                        tvExerciseDateListTotalElapsedHourValue.setText(DateUtil.zeroize(totalUseTimeHour, 10));
                        tvExerciseDateListTotalElapsedHourValue.setVisibility(View.VISIBLE);
                        tvExerciseDateListTotalElapsedHour.setVisibility(View.VISIBLE);
                    } else {
                        tvExerciseDateListTotalElapsedHourValue.setVisibility(View.GONE);
                        tvExerciseDateListTotalElapsedHour.setVisibility(View.GONE);
                    }
                    // The remainder after dividing by 60 gives the minutes: 135 gives 15, and 120
                    // gives 0, which hides the minute fields.
                    int totalUseTimeMinute = new BigDecimal(beanGetMotionTotal.getTotalUseTime()).divideAndRemainder(new BigDecimal(60))[1].intValue();
                    if (totalUseTimeMinute != 0) {
                        tvExerciseDateListTotalElapsedMinuteValue.setText(DateUtil.zeroize(totalUseTimeMinute, 10));
                        tvExerciseDateListTotalElapsedMinuteValue.setVisibility(View.VISIBLE);
                        tvExerciseDateListTotalElapsedMinute.setVisibility(View.VISIBLE);
                    } else {
                        tvExerciseDateListTotalElapsedMinuteValue.setVisibility(View.GONE);
                        tvExerciseDateListTotalElapsedMinute.setVisibility(View.GONE);
                    }
                    tvExerciseDateListAverageSpeed.setText(beanGetMotionTotal.getAvgPace());
                    tvExerciseDateListConsumeCalorie.setText(String.valueOf(beanGetMotionTotal.getTotalCalorie()));
                } else {
                    showEmpty(R.id.fl_exercise_no_date, flExerciseNoDate);
                }
                break;
        }
    }

    /**
     * Switches the status bar strip, title bar, title text and back icon between the theme-colored
     * style (true) and the white style (false), and passes the matching flag to
     * setStatusBarDarkTheme.
     */
    public void setBar(boolean isThemeBar) {
        if (isThemeBar) {
            statusBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
            StatusBarUtil.setStatusBarDarkTheme(this, false);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            btnBack.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_back_write));
        } else {
            statusBar.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkTheme(this, true);
            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
            btnBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_goback));
        }
    }

    @Override
    public void onError(String requestCode, ResponseException e) {
        switch (requestCode) {
            case "100":
                cancelLoadingFragment();
                // A network error shows the no-network view in the empty-data container; any other
                // error shows the empty view.
                if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(e.getErrorCode())) {
                    showNetworkFragment(R.id.fl_exercise_no_date, flExerciseNoDate);
                } else {
                    showEmpty(R.id.fl_exercise_no_date, flExerciseNoDate);
                }
                // The refresh indicator ends as failed, and the list keeps its previous contents
                // because only onNext clears it.
                refreshLayout.finishRefresh(false);
                break;
            case "200":
                // A failed load more leaves the loading view alone, steps the page back and marks
                // the load as failed.
                pageIndex--;
                refreshLayout.finishLoadMore(false);
                break;
            case "300":
                // A totals failure is handled like a refresh failure. The title keeps the white
                // style because setBar(true) runs only in onNext.
                cancelLoadingFragment();
                if (ExceptionConvert.REQUEST_ERROR_NETWORK.equals(e.getErrorCode())) {
                    showNetworkFragment(R.id.fl_exercise_no_date, flExerciseNoDate);
                } else {
                    showEmpty(R.id.fl_exercise_no_date, flExerciseNoDate);
                }
                break;
        }
    }
}
