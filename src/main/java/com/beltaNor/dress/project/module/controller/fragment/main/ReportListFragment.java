/*
 * Shows a paged list of reports for either the signed-in user or a friend picked from a share
 * list, with a header that shows whose reports are listed. The selected friend is saved as JSON
 * under the "authToken" preference, and upDateAuthToken and upDataFriends match that preference
 * against the rowsBean field, redraw the header and call refresh. refresh and LoadMore send
 * report-list requests tagged "100" and "200". Results and failures come back through onNext and
 * onError, which fill rowsBeanList, drive the pull-to-refresh footer and keep pageIndex in step.
 * Tapping the header requests the share list ("500") and opens a bottom dialog for switching
 * accounts or scanning a code.
 */
package com.beltaNor.dress.project.module.controller.fragment.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.business.item.getReportList.BeanGetReportList;
import com.beltaNor.dress.project.module.business.item.getReportList.RequestGetReportList;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.business.item.shareList.RequestShareList;
import com.beltaNor.dress.project.module.controller.activity.history.ScanCodeActivity;
import com.beltaNor.dress.project.module.controller.adapter.FriendsListAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.adapter.ReportListAdapter;
import com.beltaNor.dress.project.module.controller.beanUtil.BeanGetDaySurveyUtils;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.bar.status.ReportBarView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends BaseFragment<BaseRequest> {

    ReportListAdapter reportListAdapter;

    @BindView(R.id.iv_report_list_head)
    CircleImageView ivReportListHead;
    @BindView(R.id.rl_report_list_head)
    RelativeLayout rlReportListHead;
    @BindView(R.id.tv_report_list_name)
    TextView tvReportListName;
    @BindView(R.id.iv_history_scan_code)
    ImageView ivHistoryScanCode;
    @BindView(R.id.rbv_report_list)
    ReportBarView rbvReportList;
    /**
     * Report category chosen on the ReportBarView and sent with every list request; only category
     * 0 can show the today summary.
     */
    public int indxType = 0;
    @BindView(R.id.rlv_report_list)
    RecyclerView rlvReportList;
    @BindView(R.id.ume_history_calendar_guidance)
    UMExpandLayout umeHistoryCalendarGuidance;
    @BindView(R.id.rl_refresh_layout)
    RelativeLayout rlRefreshLayout;
    @BindView(R.id.v_keep_out)
    View vKeepOut;
    @BindView(R.id.ll_gather_duration_null)
    LinearLayout llGatherDurationNull;

    /**
     * Zero-based page of the last request: refresh resets it to 0, LoadMore increments it, and
     * onError undoes the increment when a "200" request fails.
     */
    private int pageIndex = 0;
    /**
     * Rows per page, also used in onNext to decide whether any page remains.
     */
    private int pageSize = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_report)
    TextView tvTodayReport;
    @BindView(R.id.ll_today_report)
    LinearLayout llTodayReport;

    /**
     * Friend whose reports are shown; null means the signed-in user's own account. Its token is
     * compared with the saved preference and with the share list to find the current selection.
     */
    BeanShareList.RowsBean rowsBean;

    /**
     * The adapter is built on this list, which is cleared and refilled in place, so each change is
     * followed by notifyDataSetChanged.
     */
    List<BeanGetReportList.RowsBean> rowsBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_list;
    }

    @Override
    protected void initEventAndData() {

        ivReportListHead.setBorderColor(ContextCompat.getColor(getActivity(), R.color.color_eeeeee));
        ivReportListHead.setBorderWidth((int) getResources().getDimension(R.dimen.padding_1));

        // The list never scrolls by itself, so vertical drags are left to the surrounding layouts.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvReportList.setLayoutManager(linearLayoutManager);
        reportListAdapter = new ReportListAdapter(getContext(), rowsBeanList);
        reportListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object data, int post) {
                // The row is looked up by position in rowsBeanList; the data argument is not used.
                BeanGetReportList.RowsBean rowsBean = rowsBeanList.get(post);
                // Reports whose type is not 1 open the standard report for their report time. Type
                // 1 reports open the tranquillization report by minute time only when finished is
                // 1, so a tap on an unfinished one does nothing.
                if (rowsBean.getReportType() != 1) {
                    new DefaultUriRequest(ReportListFragment.this.getActivity(), "/create_report")
                            .putExtra("authToken", CompareConstant.getAuthToken())
                            .putExtra("dataTime", rowsBean.getReportTime())
                            .start();
                } else if (rowsBean.getFinished() == 1) {
                    new DefaultUriRequest(ReportListFragment.this.getActivity(), "/create_tranquillization_report")
                            .putExtra("type", 1)
                            .putExtra("authToken", CompareConstant.getAuthToken())
                            .putExtra("dataTime", rowsBean.getMinuteTime())
                            .start();
                }
            }
        });
        rlvReportList.setAdapter(reportListAdapter);
        reportListAdapter.setToken(CompareConstant.getAuthToken());

        // The header starts with the signed-in user; upDataFriends replaces it if a friend is
        // saved.
        BeanGetUser beanGetUser = CacheManager.getUserInfo();
        // Sex 2 picks the woman icon and any other value the man icon, which serves as both
        // placeholder and error image.
        int sex_id = R.mipmap.icon_man;
        if (beanGetUser.getSex() == 2) {
            sex_id = R.mipmap.icon_woman;
        }
        tvReportListName.setText(beanGetUser.getNickName());
        Glide.with(ReportListFragment.this.getContext())
                .load(beanGetUser.getHeadImgUrl())
                .placeholder(sex_id)
                .error(sex_id)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivReportListHead);


        // The calendar guidance and its blocking overlay are shown until the overlay is tapped
        // once, which saves the flag in onViewClicked.
        if (!SharePreferenceUtil.getBoolean("historyCalendarGuidance", false)) {
            umeHistoryCalendarGuidance.setAnimationDuration(100L);
            umeHistoryCalendarGuidance.setFoldStyle(2);
            umeHistoryCalendarGuidance.setViewDimensions();
            umeHistoryCalendarGuidance.setVisibility(View.VISIBLE);
            vKeepOut.setVisibility(View.VISIBLE);
        }

        rbvReportList.setListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object data, int post) {
                // A new category restarts paging from page 0.
                indxType = post;
                refresh();
            }
        });


        refreshLayout.setPrimaryColorsId(R.color.transparent_write, R.color.white);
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

        upDateAuthToken();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads only when the saved selection differs from rowsBean. A saved friend with the same
     * token as rowsBean does nothing, and a different token or no current friend switches to the
     * saved one. No saved value always reloads the own account, even when it is already shown.
     * Example: saved token "a" while rowsBean holds "a" leaves the list as it is.
     */
    public void upDateAuthToken() {
        String authTokenStr = SharePreferenceUtil.getString("authToken", null);
        if (authTokenStr != null) {
            BeanShareList.RowsBean rowsBean = ToolJson.toBean(authTokenStr, BeanShareList.RowsBean.class);
            boolean isDifferentToken;
            if (this.rowsBean != null && rowsBean.getToken().equals(this.rowsBean.getToken())) {
                isDifferentToken = false;
            } else {
                isDifferentToken = true;
            }
            if (isDifferentToken) {
                upDataFriends(rowsBean);
            }
        } else {
            upDataFriends(null);
        }
    }

    /**
     * 刷选新数据
     */
    private void upDataFriends(BeanShareList.RowsBean rowsBean) {
        showLoadFragment();

        // Stored before anything else so later upDateAuthToken and showFriendsList calls compare
        // against the new selection.
        this.rowsBean = rowsBean;
        // Cached day-survey data belongs to the previous account, so it is cleared before the
        // switch.
        BeanGetDaySurveyUtils.getInstance().clear();

        int sex_id;
        if (rowsBean == null) {
            sex_id = R.mipmap.icon_man;
            // Storing null under the key makes later upDateAuthToken calls treat the own account
            // as selected.
            SharePreferenceUtil.putString("authToken", null);

            BeanGetUser beanGetUser = CacheManager.getUserInfo();
            if (beanGetUser.getSex() == 2) {
                sex_id = R.mipmap.icon_woman;
            }
            tvReportListName.setText(beanGetUser.getNickName());
            //头像
            Glide.with(ReportListFragment.this.getContext())
                    .load(beanGetUser.getHeadImgUrl())
                    .placeholder(sex_id)
                    .error(sex_id)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivReportListHead);
        } else {
            // Saving the friend as JSON lets upDateAuthToken restore it and compare tokens later.
            SharePreferenceUtil.putString("authToken", ToolJson.toJson(rowsBean));
            //名字
            tvReportListName.setText(rowsBean.getName());
            sex_id = R.mipmap.icon_man;
            if (rowsBean.getSex() == 2) {
                sex_id = R.mipmap.icon_woman;
            }
            //头像
            Glide.with(ReportListFragment.this.getContext())
                    .load(rowsBean.getHeadImageUrl())
                    .placeholder(sex_id)
                    .error(sex_id)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivReportListHead);
        }
        // Reloads the list from page 0 for the account just selected.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Restarts the list from page 0. It re-enables load more and clears any no-more-data state
     * left by the previous account or category, then sends a "100" request. It also empties the
     * list at once so old rows don't stay visible behind the loading view.
     */
    public void refresh() {
        // The today summary is hidden for other categories; onNext shows it again on category 0
        // when it applies.
        if (indxType != 0) {
            llTodayReport.setVisibility(View.GONE);
        }
        rbvReportList.setType(indxType);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        pageIndex = 0;
        new RequestGetReportList(this)
                .work("100", indxType, pageIndex, pageSize, CompareConstant.getAuthToken());
        rowsBeanList.clear();
        reportListAdapter.setToken(CompareConstant.getAuthToken());
        reportListAdapter.notifyDataSetChanged();
        showLoadFragment();
    }

    /**
     * Asks for the next page as a "200" request. Example: after pages 0 and 1 have loaded,
     * pageIndex becomes 2. If the request fails, onError steps pageIndex back so the same page is
     * asked for next time.
     */
    private void LoadMore() {
        pageIndex++;
        new RequestGetReportList(this)
                .work("200", indxType, pageIndex, pageSize, CompareConstant.getAuthToken());
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    public void onNext(String event, Object data) {
        // Each response hides the loading view before its event tag is handled.
        hideLoadFragment();
        switch (event) {
            case "100"://刷新
                // A "100" response replaces the list rather than appending to it.
                rowsBeanList.clear();
                BeanGetReportList beanGetReportList1 = (BeanGetReportList) data;
                List<BeanGetReportList.RowsBean> rows = beanGetReportList1.getRows();
                // No rows shows the empty placeholder and turns off further loading.
                if (rows == null || rows.size() == 0) {
                    llGatherDurationNull.setVisibility(View.VISIBLE);

                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefresh(true);
                } else {
                    rowsBeanList.addAll(rows);

                    // The pages loaded so far cover pageSize * (pageIndex + 1) rows, and if the
                    // total fits in that, no page is left. Example: total 25 at page 0 covers 10
                    // rows, so loading stays on; total 8 ends it.
                    if (beanGetReportList1.getTotal() <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                    }

                    llGatherDurationNull.setVisibility(View.GONE);
                }
                reportListAdapter.setToken(CompareConstant.getAuthToken());
                reportListAdapter.notifyDataSetChanged();


                // The today summary appears only on category 0 with a nonzero value, which
                // DateUtil.getTimerMinuteInt splits into two parts.
                if(indxType==0&&beanGetReportList1.getValue()!=0) {//今日报表
                    llTodayReport.setVisibility(View.VISIBLE);


                    int[] todayTime = DateUtil.getTimerMinuteInt(beanGetReportList1.getValue());
                    String timeStr;
                    // Index 0 is shown with the hour suffix and index 1 with the minute suffix,
                    // and a zero part is dropped. So {0, 45} shows only minutes, {2, 0} only hours
                    // and {1, 30} both.
                    if (todayTime[0] == 0) {
                        timeStr = todayTime[1] + getString(R.string.minute);
                    } else if (todayTime[1] == 0) {
                        timeStr = todayTime[0] + getString(R.string.hour_brief);
                    } else {
                        timeStr = todayTime[0] + getString(R.string.hour_brief) + todayTime[1] + getString(R.string.minute);
                    }
                    tvTodayReport.setText(getString(R.string.today_report_hint1) + timeStr + getString(R.string.today_report_hint2));
                }else{
                    llTodayReport.setVisibility(View.GONE);
                }
                break;
            case "200"://加载更多
                BeanGetReportList beanGetReportList2 = (BeanGetReportList) data;
                List<BeanGetReportList.RowsBean> rows1 = beanGetReportList2.getRows();

                // An empty extra page ends loading.
                if (rows1 == null || rows1.size() == 0) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    rowsBeanList.addAll(rows1);
                    reportListAdapter.notifyDataSetChanged();
                    // Same test as for "100", now with the advanced pageIndex. Example: total 25
                    // at pageIndex 2 covers 30 rows, so this was the last page.
                    if (beanGetReportList2.getTotal() <= pageSize * (pageIndex + 1)) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                break;
            case "500"://分享列表
                beanShareList = (BeanShareList) data;
                // A null is put at index 0 to stand for the signed-in user. showFriendsList marks
                // it as type 0 and searches for friends from index 1, and tapping it passes null
                // to upDataFriends.
                beanShareList.getRows().add(0, null);
                showFriendsList();
                break;
        }
    }

    /**
     * 用户
     */
    private BeanShareList beanShareList;
    private FriendsListAdapter friendsListAdapter;
    private UpDateModuleDialog friendsListDialog;//好友分享列表(包含其他用户)

    /**
     * Builds a new dialog on each call from beanShareList, which must already hold the "500"
     * result with the null own-account slot at index 0.
     */
    private void showFriendsList() {
        friendsListDialog = new UpDateModuleDialog(ReportListFragment.this.getContext(),
                R.layout.dialog_friends_list,
                R.style.UpDownDialogStyle);
        // The window is sized in the dialog's onCreate callback so it opens full width at the
        // bottom of the screen.
        friendsListDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(final Bundle savedInstanceState) {
                Window window = friendsListDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });


        // The dialog is shown before the view lookups below, which need its layout to be in place.
        friendsListDialog.show();
        List<BeanShareList.RowsBean> rows = beanShareList.getRows();

        RecyclerView rlvFriendsList = friendsListDialog.findViewById(R.id.rlv_friends_list);

        rlvFriendsList.setVisibility(View.VISIBLE);

        friendsListAdapter = new FriendsListAdapter(ReportListFragment.this.getContext(), rows);
        rlvFriendsList.setLayoutManager(new LinearLayoutManager(ReportListFragment.this.getContext()));
        rlvFriendsList.setAdapter(friendsListAdapter);

        // 0 是本人，找不到当前选中的好友时为 -1
        int type = 0;
        // A selected friend is matched by token from index 1 onward; if none matches, -1 leaves no
        // row marked. Example: a token equal to row 3's gives type 3.
        if (rowsBean != null) {
            type = -1;
            for (int i = 1; i < rows.size(); i++) {
                if (rowsBean.getToken().equals(rows.get(i).getToken())) {
                    type = i;
                    break;
                }
            }
        }
        friendsListAdapter.setType(type);
        friendsListAdapter.notifyDataSetChanged();

        friendsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object data, int post) {
                // Tapping index 0 passes the null slot to upDataFriends, which switches back to
                // the own account.
                friendsListAdapter.setType(post);
                upDataFriends(rows.get(post));
                friendsListAdapter.notifyDataSetChanged();
                if (friendsListDialog != null) {
                    friendsListDialog.dismiss();
                }
            }
        });


        LinearLayout ll_friends_list_add = friendsListDialog.findViewById(R.id.ll_friends_list_add);
        ll_friends_list_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced. The dialog is closed before the QR scanner starts with
                // ScanCodeActivity as its capture screen.
                if (ButtonUtils.isValidClick(R.id.ll_friends_list_add)) {
                    if (friendsListDialog != null) {
                        friendsListDialog.dismiss();
                    }
                    IntentIntegrator intentIntegrator = new IntentIntegrator(ReportListFragment.this.getActivity());
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.setCaptureActivity(ScanCodeActivity.class);
                    intentIntegrator.initiateScan();

                }
            }
        });

        friendsListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field lets the null checks in the click handlers skip a dialog that
                // is already gone.
                friendsListDialog = null;
            }
        });
    }

    @Override
    public void onError(String event, ResponseException e) {
        hideLoadFragment();
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        switch (event) {
            case "200":
                pageIndex--;
                break;
            case "500":
        }
    }

    @OnClick({R.id.rl_report_list_head, R.id.iv_history_scan_code, R.id.v_keep_out,R.id.scv_report_trend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report_list_head:
                if (ButtonUtils.isValidClick(R.id.rl_history_visible_head)) {
                    showLoadFragment();
                    // The result arrives in onNext as event "500", which opens the friends dialog.
                    new RequestShareList(this).work("500");
                }
                break;
            case R.id.iv_history_scan_code:
                if (ButtonUtils.isValidClick(R.id.iv_history_scan_code)) {
                    IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.setCaptureActivity(ScanCodeActivity.class);
                    intentIntegrator.initiateScan();
                }
                break;
            case R.id.v_keep_out:
                vKeepOut.setVisibility(View.GONE);
                if (umeHistoryCalendarGuidance.isExpand()) {
                    umeHistoryCalendarGuidance.collapse();
                }
                // Saving the flag keeps initEventAndData from showing the guidance again.
                SharePreferenceUtil.putBoolean("historyCalendarGuidance", true);
                break;
            case R.id.scv_report_trend:
                if (ButtonUtils.isValidClick(R.id.scv_report_trend)) {
                    // Opens the health trends screen for the token currently in use.
                    new DefaultUriRequest(ReportListFragment.this.getActivity(), "/create_health_trends")
                            .putExtra("authToken", CompareConstant.getAuthToken())
                            .start();
                }
                break;
        }
    }
}
