/*
 * Shows one day's heart-abnormality results for the date the fragment was built with.
 * initEventAndData sets up the three-column grid and the horizontal catalog list, then
 * getRealAbnormal sends a request tagged "100". onNext handles that tag: it refills beanGetDevice
 * and picks one of three layouts (no data collected, zero abnormalities, or the result grid), then
 * builds the pie chart from the same list. The grid adapter and the pie both read beanGetDevice.
 * The host must be HeartAbnormalActivity, which supplies the auth token and the catalog of
 * abnormal types. viewHeight, one grid row's height, drives the collapsed two-row height and the
 * fully expanded height.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.fragment.BaseFragment;
import com.beltaNor.dress.project.module.business.item.bindDevice.RequestBindDevice;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.BeanGetRealAbnormal;
import com.beltaNor.dress.project.module.business.item.getRealAbnormal.RequestGetRealAbnormal;
import com.beltaNor.dress.project.module.controller.activity.history.HeartAbnormalActivity;
import com.beltaNor.dress.project.module.controller.adapter.EcgAbnormalHeartRateAdapter;
import com.beltaNor.dress.project.module.controller.adapter.HeartAbnormalAdapter;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.bean.BeanAllAbnormal;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.combination.piechartview.View.PieAbnormalView;
import com.beltaNor.dress.project.tool.control.recyclerView.CenterLayoutManager;
import com.beltaNor.dress.project.tool.control.recyclerView.UMExpandRecyclerView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The generic argument is only RequestBindDevice; the request this fragment really sends is built
 * directly in getRealAbnormal with the fragment passed in, and its result comes back through
 * onNext and onError below.
 */
public class HeartAbnormalFragment extends BaseFragment<RequestBindDevice> {

    //当前日期
    private Date date;
    /**
     * Horizontal layout manager for rvAbnormalEcgAll, created in initEventAndData; the catalog
     * item click handler uses it to smooth-scroll the picked item.
     */
    CenterLayoutManager layoutManager;

    @Override
    protected RequestBindDevice getPresenter() {
        return null;
    }

    @BindView(R.id.pv_heart_abnormal)
    PieAbnormalView pvHeartAbnormal;
    @BindView(R.id.rl_heart_abnormal)
    RelativeLayout rlHeartAbnormal;
    @BindView(R.id.iv_heart_abnormal_down)
    ImageView ivHeartAbnormalDown;
    @BindView(R.id.rlv_heart_abnormal)
    UMExpandRecyclerView rlvHeartAbnormal;
    @BindView(R.id.ume_heart_abnormal)
    UMExpandLayout umeHeartAbnormal;
    @BindView(R.id.iv_bitmap_null_abnormal)
    ImageView ivBitmapNullAbnormal;
    @BindView(R.id.tv_bitmap_null_abnormal)
    TextView tvBitmapNullAbnormal;
    @BindView(R.id.tv_bitmap_null_abnormal_value)
    TextView tvBitmapNullAbnormalValue;
    @BindView(R.id.tv_bitmap_null_abnormal_unit)
    TextView tvBitmapNullAbnormalUnit;
    @BindView(R.id.tv_bitmap_null_abnormal_title)
    TextView tvBitmapNullAbnormalTitle;
    @BindView(R.id.ll_heart_abnormal_more)
    LinearLayout llHeartAbnormalMore;
    @BindView(R.id.ll_heart_abnormal_null)
    LinearLayout llHeartAbnormalNull;
    @BindView(R.id.ll_heart_abnormal_date)
    LinearLayout llHeartAbnormalDate;
    @BindView(R.id.ll_loading_heart_abnormal)
    LinearLayout llLoadingHeartAbnormal;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.tv_about_text)
    TextView tvAboutText;
    @BindView(R.id.tv_null_abnormal_value_h)
    TextView tvNullAbnormalValueH;
    @BindView(R.id.tv_null_abnormal_unit_h)
    TextView tvNullAbnormalUnitH;
    @BindView(R.id.tv_null_abnormal_value_m)
    TextView tvNullAbnormalValueM;
    @BindView(R.id.tv_null_abnormal_unit_m)
    TextView tvNullAbnormalUnitM;
    @BindView(R.id.loading_activity)
    LottieAnimationView loadingActivity;
    @BindView(R.id.ll_heart_abnormal_sum)
    LinearLayout llHeartAbnormalSum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heart_abnormal;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    public HeartAbnormalFragment() {
    }

    /**
     * The date is copied into the arguments bundle as well as the field, so onCreate can read it
     * back when the system re-creates the fragment through the empty constructor.
     */
    public HeartAbnormalFragment(Date date) {

        this.date = date;
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        setArguments(bundle);
    }

    @BindView(R.id.tv_heart_abnormal_sum)
    TextView tvHeartAbnormalSum;
    /**
     * This exact list object is handed to EcgAbnormalHeartRateAdapter in initRecyclerView, so
     * onNext refills it with clear and addAll instead of assigning a new list; a new list would
     * leave the adapter showing the old one. initPieView, the arrow toggle and the grid click
     * handler also read it by index.
     */
    public List<BeanGetRealAbnormal.AbnormalDayListBean> beanGetDevice = new ArrayList<>();
    @BindView(R.id.ll_heart_abnormal_detailed_illness)
    LinearLayout llHeartAbnormalDetailedIllness;

    /**
     * Replaced by the host activity's catalog list in setVisibilityRvAbnormalEcgAll; positions in
     * it match heartAbnormalAdapter's selected type, which the detail link uses.
     */
    public List<BeanAllAbnormal.DataBean> beanAllAbnormal = new ArrayList<>();
    EcgAbnormalHeartRateAdapter ecgAbnormalHeartRateAdapter;
    @BindView(R.id.ll_abnormal_ecg_all)
    LinearLayout llAbnormalEcgAll;

    @Override
    protected void initEventAndData() {
        // Height of one grid row; every expand height below is rows times this value, so it must
        // be set before any response reaches onNext.
        viewHeight = getResources().getDimension(R.dimen.padding_95);
        llHeartAbnormalMore.setVisibility(View.GONE);
        loadingActivity.setAnimation("loading.json");
        rlvHeartAbnormal.setAnimationDuration(500);
        // The grid adapter must exist before a response arrives, because onNext calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        getRealAbnormal();

        layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAbnormalEcgAll.setLayoutManager(layoutManager);

        pvHeartAbnormal.setHoleColor(getResources().getColor(R.color.color_853cd1));

        pvHeartAbnormal.setDrawTextColor(getResources().getColor(R.color.white));
        Log.d("1111111111111", "setDrawTextColor: " + getResources().getColor(R.color.white));

        // The pie reports its centre point and the sum label is moved so its middle sits there.
        // Example: x = 300 and label width 120 give a left margin of 300 - 60 = 240; width / 2 is
        // integer division before the subtraction.
        pvHeartAbnormal.setUpdate(new PieAbnormalView.Update() {
            @Override // 动态更新文字的位置
            public void centre(float x, float y) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins((int) (x - llHeartAbnormalSum.getWidth() / 2), (int) (y - llHeartAbnormalSum.getHeight() / 2), 0, 0);
                llHeartAbnormalSum.setLayoutParams(param);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates after a restore gets its date back from here.
        date = (Date) getArguments().getSerializable("date");
    }

    /**
     * Set true by the first handled "100" response; after that getRealAbnormal sends nothing, so
     * each fragment instance loads its data once.
     */
    private boolean isNext = false;

    /**
     * Sends only when CacheManager holds user info. The date goes out to the minute, and the token
     * is read from the host activity, so the cast needs a HeartAbnormalActivity host.
     */
    public void getRealAbnormal() {
        if (!isNext) {
            RequestGetRealAbnormal requestGetRealAbnormal = new RequestGetRealAbnormal(this);
            if (CacheManager.getUserInfo() != null) {

                requestGetRealAbnormal.work("100", DateUtil.dateFormat(date, "yyyy-MM-dd HH:mm"),
                        ((HeartAbnormalActivity) (getActivity())).authToken);
            }
        }
    }

    @Override
    public void onNext(String tag, Object o) {
        switch (tag) {
            case "100":
                // The response can arrive after the fragment is detached; views and getString
                // would not be usable then.
                if (!isAdded()) {
                    return;
                }

                llLoadingHeartAbnormal.setVisibility(View.GONE);
                rlHeartAbnormal.setVisibility(View.VISIBLE);
                loadingActivity.loop(false);
                isNext = true;
                BeanGetRealAbnormal bean = (BeanGetRealAbnormal) o;

                // A null day list is treated as empty so the size checks and addAll below work.
                List<BeanGetRealAbnormal.AbnormalDayListBean> benddList = bean.getAbnormalDayList();
                if (benddList == null) {
                    benddList = new ArrayList<>();
                }

                beanGetDevice.clear();
                beanGetDevice.addAll(benddList);
                // A collect time of zero means nothing was recorded: show the no-data text and the
                // full catalog of abnormal types. A recorded day with an empty list shows a count
                // of 0 and the valid time. Any other case shows the result grid.
                if (bean.getCollectTime() == 0) {
                    tvBitmapNullAbnormal.setText(getString(R.string.noDataToday));
                    tvNullAbnormalValueH.setText("0");

                    tvNullAbnormalValueH.setVisibility(View.VISIBLE);
                    setVisibilityRvAbnormalEcgAll();
                    llHeartAbnormalDate.setVisibility(View.GONE);
                    llHeartAbnormalNull.setVisibility(View.VISIBLE);


                } else if (benddList.size() == 0) {

                    tvBitmapNullAbnormal.setText(getString(R.string.abnormalities_were_found));
                    tvBitmapNullAbnormalValue.setText("0");
                    tvBitmapNullAbnormalValue.setVisibility(View.VISIBLE);
                    tvBitmapNullAbnormalUnit.setText(getString(R.string.abnormalities_were_found_unit));
                    tvBitmapNullAbnormalUnit.setVisibility(View.VISIBLE);
                    setTableSleep(bean.getValidTime());
                    setVisibilityRvAbnormalEcgAll();
                    llHeartAbnormalDate.setVisibility(View.GONE);
                    llHeartAbnormalNull.setVisibility(View.VISIBLE);

                } else {
                    llAbnormalEcgAll.setVisibility(View.GONE);

                    // The adapter holds beanGetDevice itself, so notifying is enough after the
                    // refill above.
                    ecgAbnormalHeartRateAdapter.notifyDataSetChanged();
                    // More than six items means more than two rows of three; the "more" row
                    // appears and the grid starts collapsed to two rows. Example: 8 items need 3
                    // rows but only 2 × viewHeight is shown.
                    if (beanGetDevice.size() > 6) {

                        llHeartAbnormalMore.setVisibility(View.VISIBLE);
                        umeHeartAbnormal.expandContinue((int) (viewHeight * 2));

                    } else {
                        llHeartAbnormalMore.setVisibility(View.GONE);
                        // Row count is the item count divided by three, rounded up. Example: 5
                        // items give 5 / 3 = 1, plus 1 for the remainder, so 2 rows.
                        int c = 0;
                        if (benddList.size() % 3 != 0) c = 1;
                        int T = benddList.size() / 3 + c;

                        umeHeartAbnormal.expandContinue((int) (viewHeight * T));

                    }
                    llHeartAbnormalDate.setVisibility(View.VISIBLE);
                    llHeartAbnormalNull.setVisibility(View.GONE);
                    tvAboutTitle.setText(getString(R.string.about_abnormal_title));
                    tvAboutText.setText(getString(R.string.about_abnormal_text));

                }
                // Runs in all three cases; with an empty list the pie gets no entries and the sum
                // label shows 0.
                initPieView();
                break;
        }
    }

    HeartAbnormalAdapter heartAbnormalAdapter;
    @BindView(R.id.rv_abnormal_ecg_all)
    RecyclerView rvAbnormalEcgAll;

    /**
     * Takes the catalog from the host activity and builds a new adapter on each call, showing the
     * first entry's name and explanation. It reads get(0), so the catalog must have at least one
     * entry.
     */
    public void setVisibilityRvAbnormalEcgAll() {
        beanAllAbnormal = ((HeartAbnormalActivity) (getActivity())).beanAllAbnormal.getData();

        heartAbnormalAdapter = new HeartAbnormalAdapter(getContext(), beanAllAbnormal);
        rvAbnormalEcgAll.setAdapter(heartAbnormalAdapter);
        tvAboutTitle.setText(beanAllAbnormal.get(0).getAbnName());
        tvAboutText.setText(beanAllAbnormal.get(0).getExplanation());
        llAbnormalEcgAll.setVisibility(View.VISIBLE);
        // The detail link opens getInfo() as a URL, so an empty info string hides the link.
        if (beanAllAbnormal.get(0).getInfo().equals("")) {
            llHeartAbnormalDetailedIllness.setVisibility(View.GONE);

        } else llHeartAbnormalDetailedIllness.setVisibility(View.VISIBLE);
        heartAbnormalAdapter.setListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                // The selected position is stored in the adapter; onViewClicked reads it back to
                // know which entry's info to open.
                heartAbnormalAdapter.setType(position);
                heartAbnormalAdapter.notifyDataSetChanged();
                tvAboutTitle.setText(beanAllAbnormal.get(position).getAbnName());
                tvAboutText.setText(beanAllAbnormal.get(position).getExplanation());
                layoutManager.smoothScrollToPosition(rvAbnormalEcgAll, new RecyclerView.State(), position);
                if (beanAllAbnormal.get(position).getInfo().equals("")) {
                    llHeartAbnormalDetailedIllness.setVisibility(View.GONE);

                } else llHeartAbnormalDetailedIllness.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Splits the value into value / 60 for the H field and value % 60 for the M field, hiding any
     * part that is zero. Example: 135 shows 2 and 15, 120 shows only 2, 45 shows only 45; 0 shows
     * "--" alone.
     */
    private void setTableSleep(int tableSleep) {
        if (tableSleep == 0) {
            tvNullAbnormalValueH.setText("--");

            tvNullAbnormalValueH.setVisibility(View.VISIBLE);
            tvNullAbnormalUnitH.setVisibility(View.GONE);
            tvNullAbnormalValueM.setVisibility(View.GONE);
            tvNullAbnormalUnitM.setVisibility(View.GONE);
        } else {
            int h = tableSleep / 60;

            if (h != 0) {
                tvNullAbnormalValueH.setText(String.valueOf(h));
                tvNullAbnormalValueH.setVisibility(View.VISIBLE);
                tvNullAbnormalUnitH.setVisibility(View.VISIBLE);
            } else {
                tvNullAbnormalValueH.setVisibility(View.GONE);
                tvNullAbnormalUnitH.setVisibility(View.GONE);
            }

            int m = tableSleep % 60;
            if (m != 0) {
                tvNullAbnormalValueM.setText(String.valueOf(m));
                tvNullAbnormalValueM.setVisibility(View.VISIBLE);
                tvNullAbnormalUnitM.setVisibility(View.VISIBLE);
            } else {
                tvNullAbnormalValueM.setVisibility(View.GONE);
                tvNullAbnormalUnitM.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onError(String tag, ResponseException e) {
        if (!isAdded()) {
            return;
        }
        // This error code is passed to the host's showLoseEfficacy with the server message; every
        // other error is shown as a short toast.
        if (e.getErrorCode().equals("80012")) {
            ((HeartAbnormalActivity) (getActivity())).showLoseEfficacy(e.getErrorMessage());

        } else {
            Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True while the grid shows the two-row collapsed height; the arrow click flips it.
     */
    private boolean show = true;
    private float viewHeight = 0;

    private void initRecyclerView() {

        // Three columns, and vertical scrolling is turned off so the height given to
        // umeHeartAbnormal decides how many rows are visible.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvHeartAbnormal.setLayoutManager(layoutManager);
        ecgAbnormalHeartRateAdapter = new EcgAbnormalHeartRateAdapter(getContext(), beanGetDevice);
        ecgAbnormalHeartRateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object object, int position) {
                // Opens the detail page only when ButtonUtils.isValidClick returns true. The
                // item is sent as JSON, with the date to the day and the activity's auth token.
                if (ButtonUtils.isValidClick()) {
                    // The position indexes beanGetDevice, the same list the adapter displays.
                    BeanGetRealAbnormal.AbnormalDayListBean abnormalDayListBean = beanGetDevice.get(position);
                    new DefaultUriRequest(getContext(),
                            "/create_abnormal_ecg")
                            .putExtra("abnormalDayListBean", ToolJson.toJson(abnormalDayListBean))
                            .putExtra("date", DateUtil.dateFormat(date, "yyyy-MM-dd"))
                            .putExtra("authToken", ((HeartAbnormalActivity) getActivity()).authToken)
                            .start();
                }


            }
        });
        rlvHeartAbnormal.setAdapter(ecgAbnormalHeartRateAdapter);


    }

    /**
     * First sums every item's abnormal count for the centre label, then adds one slice and one
     * colour per item in list order. Colours come from getColour, whose alternation state carries
     * over from one item to the next.
     */
    private void initPieView() {
        List<PieAbnormalView.PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int allCount = 0;
        for (int i = 0; i < beanGetDevice.size(); i++) {
            allCount += beanGetDevice.get(i).getAbnormalNumber();
        }

        for (int i = 0; i < beanGetDevice.size(); i++) {

            BeanGetRealAbnormal.AbnormalDayListBean bean = beanGetDevice.get(i);
            PieAbnormalView.PieEntry pieEntry = new PieAbnormalView.PieEntry(bean.getAbnormalNumber(), bean.getAbnormalName());
            entries.add(pieEntry);
            colors.add(Color.parseColor(getColour(bean.getAbnStatus())));
        }

        tvHeartAbnormalSum.setText(String.valueOf(allCount));
        pvHeartAbnormal.setData(entries);
        pvHeartAbnormal.setColors(colors);
    }

    /**
     * Flipped on every status 0 or 1 colour and never reset, so the first colour of a later pie
     * rebuild depends on how many such slices came before.
     */
    boolean alternate = true;

    /**
     * Statuses 0 and 1 alternate between two colours so neighbouring slices differ, status 2 gets
     * its own colour, and any other status keeps the default. Example: statuses [0, 1, 2, 0]
     * starting with alternate true give "#ffffff", "#CE9FFF", "#FF7C7C", "#ffffff".
     */
    public String getColour(int status) {
        String colorStr = "#ffffff";
        switch (status) {
            case 0:
            case 1:
                if (alternate == true) {
                    colorStr = "#ffffff";
                } else {
                    colorStr = "#CE9FFF";

                }
                alternate = !alternate;
                break;
            case 2:
                colorStr = "#FF7C7C";
                break;
        }
        return colorStr;
    }

    @OnClick({R.id.iv_heart_abnormal_down, R.id.ll_heart_abnormal_detailed_illness})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_heart_abnormal_down:
                // ButtonUtils.isValidClick is checked for this view's id before anything changes,
                // so a click it rejects leaves the layout as it was.
                if (!ButtonUtils.isValidClick(R.id.iv_heart_abnormal_down)) {
                    return;
                }
                // Expanding shows every row, rounded up as in onNext. The height step is skipped
                // while viewHeight is still zero, but the flag, refresh and arrow rotation still
                // happen.
                if (show) {
                    show = false;
                    if (viewHeight != 0) {
                        int c = 0;
                        if (beanGetDevice.size() % 3 != 0) c = 1;
                        int T = beanGetDevice.size() / 3 + c;
                        umeHeartAbnormal.expandContinue((int) (viewHeight * T));
                    }
                    ecgAbnormalHeartRateAdapter.notifyDataSetChanged();
                    UMExpandLayout.rotateJustAnim(0, 180, ivHeartAbnormalDown, 500);
                } else {
                    show = true;
                    // Collapsing always goes back to two rows, whatever the item count.
                    umeHeartAbnormal.expandContinue((int) (viewHeight * 2));
                    ecgAbnormalHeartRateAdapter.notifyDataSetChanged();
                    UMExpandLayout.rotateJustAnim(180, 0, ivHeartAbnormalDown, 500);
                }
                break;
            case R.id.ll_heart_abnormal_detailed_illness:
                if (!ButtonUtils.isValidClick(R.id.ll_heart_abnormal_detailed_illness)) {
                    return;
                }
                // Opens the info URL of the catalog entry last selected in heartAbnormalAdapter.
                // This reads the adapter created in setVisibilityRvAbnormalEcgAll and the list
                // stored there.
                new DefaultUriRequest(getContext(),
                        "/web_view_info")
                        .putExtra("url", beanAllAbnormal.get(heartAbnormalAdapter.getType()).getInfo())
                        .start();
                break;

            default:
                break;

        }

    }


    /**
     * Maps types 1 to 7 to their title strings; any other value gives an empty string.
     */
    private String getTitle(int Type) {
        String s;
        switch (Type) {
            case 1:
                s = getString(R.string.attention_diet_title1);
                break;
            case 2:
                s = getString(R.string.attention_diet_title2);
                break;
            case 3:
                s = getString(R.string.attention_diet_title3);
                break;
            case 4:
                s = getString(R.string.attention_diet_title4);
                break;
            case 5:
                s = getString(R.string.attention_diet_title5);
                break;
            case 6:
                s = getString(R.string.attention_diet_title6);
                break;
            case 7:
                s = getString(R.string.attention_diet_title7);
                break;
            default:
                s = "";
                break;
        }
        return s;
    }


    /**
     * Maps types 1 to 7 to their body text strings; any other value gives an empty string,
     * matching getTitle.
     */
    private String getTextContext(int Type) {
        String s;
        switch (Type) {
            case 1:
                s = getString(R.string.attention_diet_text1);
                break;
            case 2:
                s = getString(R.string.attention_diet_text2);
                break;
            case 3:
                s = getString(R.string.attention_diet_text3);
                break;
            case 4:
                s = getString(R.string.attention_diet_text4);
                break;
            case 5:
                s = getString(R.string.attention_diet_text5);
                break;
            case 6:
                s = getString(R.string.attention_diet_text6);
                break;
            case 7:
                s = getString(R.string.attention_diet_text7);
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

}
