/*
 * Loads and shows two question lists from one request tagged "100". initDataAndEvent sets the
 * title, builds both RecyclerViews over this activity's own lists, shows a loading view, sends the
 * request and makes rlMineFqa visible. onNext refills both lists in place, refreshes the adapters
 * and hides rlMineFqa 100 ms later. Tapping a row in the second list opens the "/web_view_info"
 * route with that row's URL. A failed request closes the loading view and shows the exception text
 * in a toast.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getHelpCenterList.BeanGetHelpCenterList;
import com.beltaNor.dress.project.module.business.item.getHelpCenterList.RequestGetHelpCenterList;
import com.beltaNor.dress.project.module.controller.adapter.MineCommonFqaAdapter;
import com.beltaNor.dress.project.module.controller.adapter.MineElseFqaAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class MineFqaActivity extends BaseActivity<RequestGetHelpCenterList> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_mine_common_fqa)
    RecyclerView rvMineCommonFqa;
    @BindView(R.id.rv_mine_else_fqa)
    RecyclerView rvMineElseFqa;
    @BindView(R.id.tv_mine_common_fqa_hot_issue_title)
    TextView tvMineCommonFqaHotIssueTitle;
    @BindView(R.id.rl_mine_fqa)
    RelativeLayout rlMineFqa;
    /**
     * Built once in initRecyclerView from list and stringList; onNext notifies them after changing
     * those lists.
     */
    MineCommonFqaAdapter mineCommonFqaAdapter;
    MineElseFqaAdapter mineElseFqaAdapter;
    /**
     * Data for the first and second RecyclerView. onNext clears and refills these same list
     * objects rather than assigning new ones, so the adapters built from them are still the ones
     * notified.
     */
    List<BeanGetHelpCenterList.HelpProblemListBean> list = new ArrayList<>();
    List<BeanGetHelpCenterList.OtherProblemListBean> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RequestGetHelpCenterList getPresenter() {
        return new RequestGetHelpCenterList(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fqa;
    }

    /**
     * The adapters are created before the request is sent, so they exist by the time onNext calls
     * notifyDataSetChanged on them.
     */
    @Override
    protected void initDataAndEvent() {
        initDate();
        initRecyclerView();
        showLoadingFragment();
        mPresenter.work("100");
        // rlMineFqa stays visible until onNext hides it 100 ms after data arrives; onError does
        // not change its visibility.
        rlMineFqa.setVisibility(View.VISIBLE);
    }

    private void initDate() {
        tvTitle.setText(getString(R.string.FAQ));

    }

    private void initRecyclerView() {
        // This manager reports that it cannot scroll vertically, so the first list does not scroll
        // on its own. The second list below uses a plain manager and scrolls normally.
        LinearLayoutManager CommonLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMineCommonFqa.setLayoutManager(CommonLayoutManager);
        mineCommonFqaAdapter = new MineCommonFqaAdapter(this, list);
        rvMineCommonFqa.setAdapter(mineCommonFqaAdapter);


        LinearLayoutManager ElseLayoutManager = new LinearLayoutManager(this);
        rvMineElseFqa.setLayoutManager(ElseLayoutManager);
        mineElseFqaAdapter = new MineElseFqaAdapter(this, stringList);
        mineElseFqaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object obj, int position) {
                // The page opens only when ButtonUtils.isValidClick() returns true.
                if (ButtonUtils.isValidClick()) {
                    // position indexes stringList, the same list the second adapter shows, and
                    // that row's getOtherUrl() is passed to the route as the "url" extra.
                    DefaultUriRequest request = new DefaultUriRequest(MineFqaActivity.this, "/web_view_info");
                    request.putExtra("url", stringList.get(position).getOtherUrl());
                    request.start();
                }
            }
        });
        rvMineElseFqa.setAdapter(mineElseFqaAdapter);

    }

    /**
     * Only tag "100" is handled; any other tag falls through without closing the loading view.
     */
    @Override
    public void onNext(String tag, Object object) {
        switch (tag) {
            case "100":
                cancelLoadingFragment();
                list.clear();
                // For tag "100" the payload must be a BeanGetHelpCenterList, or this cast throws
                // ClassCastException.
                BeanGetHelpCenterList beanGetHelpCenterList = (BeanGetHelpCenterList) object;
                list.addAll(beanGetHelpCenterList.getHelpProblemList());
                stringList.clear();
                stringList.addAll(beanGetHelpCenterList.getOtherProblemList());
                mineCommonFqaAdapter.notifyDataSetChanged();
                mineElseFqaAdapter.notifyDataSetChanged();
                // Runs on the handler below, 100 ms after both adapters were notified of the new
                // data.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlMineFqa.setVisibility(View.GONE);
                    }
                }, 100);
                break;
        }
    }

    /**
     * Used only to post the delayed runnable in onNext; handleMessage adds nothing beyond the base
     * class.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onError(String tag, ResponseException responseException) {
        // Closes the loading view for any tag; the toast shows the exception's toString() text.
        cancelLoadingFragment();
        Toast.makeText(this, responseException.toString(), Toast.LENGTH_SHORT).show();
    }


    /**
     * The back button's id is passed to ButtonUtils.isValidClick, and finish() runs only when that
     * returns true.
     */
    @OnClick({R.id.btn_back})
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
