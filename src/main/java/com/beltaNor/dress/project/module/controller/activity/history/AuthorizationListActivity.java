/*
 * Shows one tab of friend authorization entries (awaiting, authorized or ignored) and lets the
 * user delete, authorize or ignore rows. refresh() asks RequestShare for the current tab under the
 * request id "10000", and onNext replaces friendList with the reply. Each row action sends
 * RequestVerify with a Tag serialized to JSON as its request id. onNext parses that id back into
 * row position, token and action, and applies the change only if the row is still where it was.
 * friendList backs AuthorizationListAdapter, so every change to it is followed by an adapter
 * notify call.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.deAuth.RequestDeAuth;
import com.beltaNor.dress.project.module.business.item.share.BeanShare;
import com.beltaNor.dress.project.module.business.item.share.RequestShare;
import com.beltaNor.dress.project.module.business.item.verify.RequestVerify;
import com.beltaNor.dress.project.module.controller.adapter.AuthorizationListAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.recyclerView.CollectionRecyclerView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.json.ToolJson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权列表
 */
public class AuthorizationListActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.crv_authorization_list)
    CollectionRecyclerView crvAuthorizationList;
    @BindView(R.id.fl_authorization_list_no_date)
    FrameLayout flAuthorizationListNoDate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each tab is a LinearLayout click target holding a label TextView and an underline View, and
     * reset() styles all three from type.
     */
    @BindView(R.id.tv_await_authorized)
    TextView tvAwaitAuthorized;
    @BindView(R.id.await_authorized_line)
    View awaitAuthorizedLine;
    @BindView(R.id.ll_await_authorized)
    LinearLayout llAwaitAuthorized;
    @BindView(R.id.tv_already_authorized)
    TextView tvAlreadyAuthorized;
    @BindView(R.id.already_authorized_line)
    View alreadyAuthorizedLine;
    @BindView(R.id.ll_already_authorized)
    LinearLayout llAlreadyAuthorized;
    @BindView(R.id.tv_already_neglect)
    TextView tvAlreadyNeglect;
    @BindView(R.id.already_neglect_line)
    View alreadyNeglectLine;
    @BindView(R.id.ll_already_neglect)
    LinearLayout llAlreadyNeglect;

    /**
     * Constructed over friendList, and onNext notifies it after each change to that list.
     */
    AuthorizationListAdapter authorizationListAdapter;
    List<BeanShare.FriendListBean> friendList = new ArrayList<>();
    /**
     * Last list reply; only its friend list is read, and only in onNext.
     */
    BeanShare beanShare;
    /**
     * The open confirm dialog, or null once dismissed; both dialog buttons check it before
     * dismissing.
     */
    UpDateModuleDialog upDateModuleDialog;
    int type = 2;//1已授权  2待授权  3已忽略

    /**
     * Edit mode flag, passed to the adapter through setType and reset to false on every tab
     * switch.
     */
    private boolean compile = false;//编辑


    /**
     * The presenter is a RequestDeAuth bound to this activity, while list loads and row actions
     * each build their own RequestShare or RequestVerify.
     */
    @Override
    protected RequestDeAuth getPresenter() {
        return new RequestDeAuth(this);
    }

    @Override
    protected void initDataAndEvent() {

        tvTitle.setText(getString(R.string.authorization_list));
        refresh();
        // The overlay is cleared by cancelLoadingFragment in onNext or onError, whichever answers
        // the request.
        showLoadingFragment();

        tvRightBtn.setTextColor(getResources().getColor(R.color.theme_color));
        tvRightBtn.setText(getString(R.string.compile));
        tvRightBtn.setVisibility(View.VISIBLE);

        refreshLayout.setEnableLoadMore(false);//没有加载更多
        // Pull-to-refresh reloads only the current tab; finishRefresh in onNext or onError stops
        // the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        crvAuthorizationList.setLayoutManager(manager);

        // 创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The width is a dimension resource in pixels, and the same single red delete item
                // is built for every viewType, on the right side only.
                int width = (int) getResources().getDimension(R.dimen.padding_70);

                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;


                SwipeMenuItem mDeleteItem = new SwipeMenuItem(AuthorizationListActivity.this);  // 各种文字和图标属性设置。
                mDeleteItem.setText(getString(R.string.delete));
                mDeleteItem.setWidth(width);
                mDeleteItem.setTextColor(getResources().getColor(R.color.white));
                mDeleteItem.setBackgroundColor(getResources().getColor(R.color.color_FE0101)); // 背景颜色。
                mDeleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高度，参考menuHeight，或者用MATCH_PARENT。

                rightMenu.addMenuItem(mDeleteItem);

            }
        };

        crvAuthorizationList.setSwipeMenuCreator(swipeMenuCreator);

        // Swipe delete closes the menu first, then sends the same delete request as the adapter's
        // delete button.
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                removeItem(adapterPosition);

            }
        };
        crvAuthorizationList.setOnItemMenuClickListener(itemMenuClickListener);
        crvAuthorizationList.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }
        });

        // onItemMove always returns false and onItemDismiss does nothing, so neither handler
        // changes friendList.
        crvAuthorizationList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return false;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        authorizationListAdapter = new AuthorizationListAdapter(this, friendList);
        crvAuthorizationList.setAdapter(authorizationListAdapter);


        authorizationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {//删除
                removeItem(position);
            }
        });

        // This only opens the confirm dialog; the authorize request goes out from the dialog's
        // confirm button.
        authorizationListAdapter.setOnItemAuthorizationClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, final int position) {//待授权确认授权
                showAuthorizationDialog(position);
            }
        });

        authorizationListAdapter.setOnItemNeglectClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {//忽略
                // Ignore needs no dialog: confirm code 3 is sent at once, and on success onNext
                // writes 3 as the row's status.
                Tag tag = new Tag();
                tag.confirm = 3;
                tag.position = position;
                tag.token = friendList.get(position).getToken();
                showLoadingFragment();
                new RequestVerify(AuthorizationListActivity.this).work(ToolJson.toJson(tag), friendList.get(position).getToken(), 3);
            }
        });

        // Highlights the starting tab, which is type 2 at this point.
        reset();
    }


    /**
     * 滑动删除
     */
    public void removeItem(int position) {
        // position must index friendList, or get throws. confirm 0 marks a delete, so on success
        // onNext removes the row instead of changing its status; the Tag JSON is the request id so
        // the reply can find this row again.
        showLoadingFragment();
        Tag tag = new Tag();
        tag.confirm = 0;
        tag.position = position;
        tag.token = friendList.get(position).getToken();
        new RequestVerify(this).work(ToolJson.toJson(tag), friendList.get(position).getToken(), 0);
    }


    private void refresh() {
        // The literal id "10000" is what onNext checks to tell a list reply from an action reply;
        // type picks which tab the server returns.
        new RequestShare(this).work("10000", type);
    }


    /**
     * 待授权确认授权
     */
    private void showAuthorizationDialog(final int position) {
        // A new dialog is built on each call, and the dismiss listener below clears the field once
        // it closes.
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_title_text_two_bt, R.style.CenteredDialogStyle);
        upDateModuleDialog.show();

        TextView tv_dialog_title = upDateModuleDialog.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = upDateModuleDialog.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_right_bt = upDateModuleDialog.findViewById(R.id.tv_dialog_right_bt);
        TextView tv_dialog_left_bt = upDateModuleDialog.findViewById(R.id.tv_dialog_left_bt);

        tv_dialog_title.setText(getString(R.string.confirm_authorization));
        tv_dialog_text.setText(getString(R.string.confirm_authorization_text));
        tv_dialog_left_bt.setText(getString(R.string.temporarily_not_authorized));
        tv_dialog_right_bt.setText(getString(R.string.confirm_authorization));


        tv_dialog_right_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when ButtonUtils.isValidClick accepts the click;
                // otherwise the dialog stays open. confirm 1 is the authorized code, which onNext
                // writes as the row's status.
                if (ButtonUtils.isValidClick(R.id.tv_module_update)) {
                    if (upDateModuleDialog != null) {
                        upDateModuleDialog.dismiss();
                    }
                    Tag tag = new Tag();
                    tag.confirm = 1;
                    tag.position = position;
                    tag.token = friendList.get(position).getToken();
                    showLoadingFragment();
                    new RequestVerify(AuthorizationListActivity.this).work(ToolJson.toJson(tag), friendList.get(position).getToken(), 1);
                }
            }
        });

        tv_dialog_left_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog, and no request is sent.
                if (upDateModuleDialog != null) {
                    upDateModuleDialog.dismiss();
                }
            }
        });
        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both button handlers rely on this null to avoid dismissing a dialog that is
                // already gone.
                upDateModuleDialog = null;
            }
        });


    }


    @Override
    public void onNext(String id, Object result) {
        // Clears the loading overlay for both kinds of reply.
        cancelLoadingFragment();
        if (id.equals("10000")) {
            // A list reply rebuilds friendList from scratch, and a null friend list leaves it
            // empty.
            friendList.clear();
            beanShare = (BeanShare) result;
            if (beanShare.getFriendList() != null) {
                friendList.addAll(beanShare.getFriendList());
            }
            authorizationListAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            try {
                // Any other id is the JSON Tag sent with an action. Example: Tag position 2,
                // confirm 1, token "t" with three rows and row 2 holding "t" sets row 2's status
                // to 1. If a reload left fewer than three rows or another token at row 2, the
                // reply changes nothing.
                Tag tag = ToolJson.toBean(id, Tag.class);
                int position = tag.position;
                if (friendList.size() > position) {
                    if (friendList.get(position).getToken().equals(tag.token)) {
                        // confirm 0 is a delete: the row leaves both friendList and the adapter,
                        // and notifyItemRemoved animates only that row. Any other code becomes the
                        // row's new status and redraws the whole list.
                        if (tag.confirm == 0) {
                            friendList.remove(position);
                            authorizationListAdapter.delect(position);
                            authorizationListAdapter.notifyItemRemoved(position);
                        } else {
                            friendList.get(position).setStatus(tag.confirm);
                            authorizationListAdapter.notifyDataSetChanged();
                        }
                        // Recomputes whether any remaining row still has status 2 (awaiting) and,
                        // on the awaiting tab, passes that to the main fragment. Its pending flag
                        // then matches that list after every accepted change.
                        boolean waitConfirmFriend = false;
                        for (int i = 0; i < friendList.size(); i++) {
                            if (friendList.get(i).getStatus() == 2) {
                                waitConfirmFriend = true;
                            }
                        }
                        if (type == 2 && App.getApp().getMainActivity() != null && App.getApp().getMainActivity().mainFragment != null) {
                            App.getApp().getMainActivity().mainFragment.waitConfirmFriend = waitConfirmFriend;
                        }
                    }
                }

            } catch (Exception e) {

            }
        }

        // Runs after both kinds of reply, so the empty view follows friendList after loads,
        // deletes and ids that fail to parse alike.
        if (friendList.size() == 0) {
            showEmpty(R.id.fl_authorization_list_no_date, flAuthorizationListNoDate);
        } else {
            hideEmpty(flAuthorizationListNoDate);
        }


    }


    /**
     * Carries one row action: ToolJson writes it into the RequestVerify id and onNext parses it
     * back. position and token together identify the row; confirm is 0 for delete, 1 for authorize
     * and 3 for ignore, as this activity sends them.
     */
    public static class Tag {


        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getConfirm() {
            return confirm;
        }

        public void setConfirm(int confirm) {
            this.confirm = confirm;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * The row index at the time the action was sent; onNext checks it against the list size
         * before using it.
         */
        int position;
        int confirm;
        /**
         * Compared with the row's token in onNext, so a reply for a row that has moved or been
         * replaced is ignored.
         */
        String token;
    }


    /**
     * A failed list load or action shows the message and ends any pull-to-refresh. friendList and
     * the empty view stay as they were.
     */
    @Override
    public void onError(String id, ResponseException e) {
        cancelLoadingFragment();
        // Called for action errors too, where no refresh is running.
        refreshLayout.finishRefresh();
        Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, so code in super.onCreate cannot rely
        // on the bound fields.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_back, R.id.tv_right_btn, R.id.ll_await_authorized, R.id.ll_already_authorized, R.id.ll_already_neglect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right_btn:
                // Toggles edit mode. The button reads compile outside edit mode and accomplish
                // inside it, and notifyDataSetChanged redraws every row for the new mode.
                if (compile) {
                    compile = !compile;
                    tvRightBtn.setText(getString(R.string.compile));
                    authorizationListAdapter.setType(compile);
                } else {
                    compile = !compile;
                    tvRightBtn.setText(getString(R.string.accomplish));
                    authorizationListAdapter.setType(compile);
                }
                authorizationListAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_await_authorized:
                // Switching tab restyles the tabs, reloads the list for the new type and leaves
                // edit mode. The adapter is only told the new mode here; rows redraw when a
                // successful reload's onNext calls notifyDataSetChanged.
                type = 2;
                reset();
                refresh();
                showLoadingFragment();
                compile = false;
                tvRightBtn.setText(getString(R.string.compile));
                authorizationListAdapter.setType(compile);
                break;
            case R.id.ll_already_authorized:
                type = 1;
                reset();
                refresh();
                showLoadingFragment();

                compile = false;
                tvRightBtn.setText(getString(R.string.compile));
                authorizationListAdapter.setType(compile);
                break;
            case R.id.ll_already_neglect:
                type = 3;
                reset();
                refresh();
                showLoadingFragment();
                compile = false;
                tvRightBtn.setText(getString(R.string.compile));
                authorizationListAdapter.setType(compile);
                break;
        }
    }

    /**
     * Returns all three tabs to normal weight, text_font_14 and a hidden underline, then marks
     * only the tab for type with bold, text_font_16 and a visible underline. A type outside 1 to 3
     * leaves no tab marked.
     */
    private void reset() {
        tvAwaitAuthorized.setTypeface(null);
        tvAlreadyAuthorized.setTypeface(null);
        tvAlreadyNeglect.setTypeface(null);
        // INVISIBLE rather than GONE keeps each underline's space, so the tabs do not shift when
        // the selection moves.
        awaitAuthorizedLine.setVisibility(View.INVISIBLE);
        alreadyAuthorizedLine.setVisibility(View.INVISIBLE);
        alreadyNeglectLine.setVisibility(View.INVISIBLE);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX, which avoids scaling the size a
        // second time.
        tvAwaitAuthorized.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));
        tvAlreadyAuthorized.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));
        tvAlreadyNeglect.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_14));

        switch (type) {
            case 1:
                tvAlreadyAuthorized.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAlreadyAuthorized.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
                alreadyAuthorizedLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvAwaitAuthorized.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAwaitAuthorized.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
                awaitAuthorizedLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAlreadyNeglect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAlreadyNeglect.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_font_16));
                alreadyNeglectLine.setVisibility(View.VISIBLE);
                break;

        }
    }

}
