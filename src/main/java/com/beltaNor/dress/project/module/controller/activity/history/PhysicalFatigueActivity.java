/*
 * Shows a pager of PhysicalFatigueFragment pages, one per yyyyMMdd date in beanCalendar, beginning
 * at the date passed in the intent. initDataAndEvent sends two requests, "100" for later dates and
 * "200" for earlier ones. onNext and onError merge each reply into beanCalendar and update front
 * and queen, and whichever reply is handled second builds the pager through initDate. The adapter
 * and the page listener map pager positions to list indices through Location and front, and
 * reaching either end of the list asks for more dates. An error with code "80012" opens a dialog
 * whose dismissal closes the screen.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.BeanGetReportDayNumber;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.RequestGetReportDayNumber;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.PhysicalFatigueFragment;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.drawing.ReturnKeyView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhysicalFatigueActivity extends BaseActivity<RequestGetReportDayNumber> {

    @BindView(R.id.setvp_physical_fatigue)
    NoScrollViewLeftRightPager setvpPhysicalFatigue;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_back)
    ReturnKeyView btnBack;
    private float topHeight = 0;
    /**
     * Offset added to page positions so that pages can sit to the left of the starting date before
     * the earliest date is known; it is reset to -front, or to 0, once no earlier dates remain.
     */
    private int Location = 500;
    /**
     * 前面多少天
     */
    int front = 0;
    /**
     * 之后多少天
     */
    int queen = 0;
    /**
     * 日期list
     * yyyyMMdd
     */
    List<String> beanCalendar = new ArrayList<>();
    /**
     * Null until initDate first runs, which happens only after both the "100" and "200" requests
     * have been answered or have failed.
     */
    ScatterDiagramViewPagerAdapter scatterDiagramViewPagerAdapter;
    /**
     * The starting date parsed from the intent extra "date"; it seeds beanCalendar and the first
     * title.
     */
    Date date;
    public String authToken;
    /**
     * Pages created by the adapter, keyed by their yyyyMMdd date, or, for pages outside
     * beanCalendar, by the decimal string of position - Location, which onPageSelected uses to
     * give such a page its date later.
     */
    Map<String, PhysicalFatigueFragment> fragments = new HashMap<>();

    /**
     * Held so that a second showLoseEfficacy call can close the previous dialog first.
     */
    UpDateModuleDialog dialogLoseEfficacy;
    /**
     * 下标
     */
    int subscript = 0;
    /**
     * 前面日期是否请求完成
     */
    int isFront = -1;
    /**
     * 之后日期是否请求完成
     */
    int isQueen = -1;

    @Override
    protected RequestGetReportDayNumber getPresenter() {
        return new RequestGetReportDayNumber(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_fatigue;
    }

    @Override
    protected void initDataAndEvent() {
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        tvTitleTime.setText(DateUtil.getDateFormat(date));
        authToken = getIntent().getStringExtra("authToken");
        App.getApp().onRestart();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        btnBack.setPaintDefaultStyle(getResources().getColor(R.color.white));

        // Sizes the status_bar view to the real status bar height, since the status bar is made
        // translucent above and content draws under it; the cast requires its parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        ll.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(ll);

        // beanCalendar starts with only the starting date; both requests below anchor on it, later
        // dates after the last entry and earlier dates before the first.
        beanCalendar.add(DateUtil.dateFormat(date, "yyyyMMdd"));

        upDataCalendar(0);
        upDataCalendar(1);

    }

    /**
     * 获取日期
     *
     * @param typ 0:之后日期  1：之前日期
     */
    private void upDataCalendar(int typ) {
        // Type 0 tags its request "100" and asks from the newest date held; type 1 tags it "200"
        // and asks from the oldest; these are the codes onNext and onError switch on.
        if (typ == 0) {
            new RequestGetReportDayNumber(PhysicalFatigueActivity.this).work("100", 0, beanCalendar.get(beanCalendar.size() - 1), authToken);
        } else {
            new RequestGetReportDayNumber(PhysicalFatigueActivity.this).work("200", 1, beanCalendar.get(0), authToken);
        }
    }


    public void setTitleColour(float ar, float i) {

    }

    /**
     * 获取titl高度
     */
    public float getTopHeight() {
        // Measured heights are 0 before the first layout pass, so the real title height is only
        // reported once the views have been measured.
        topHeight = statusBar.getMeasuredHeight() + rlTitle.getMeasuredHeight();
        return topHeight;
    }

    @Override
    public void onNext(String code, Object bean) {
        switch (code) {
            // isFront stays -1 until this reply is handled, so initDate runs here only if the
            // "100" reply has already set isQueen.
            case "200":// 之前
                BeanGetReportDayNumber beanGetReportDayNumber200 = (BeanGetReportDayNumber) bean;
                // An empty reply means no earlier dates exist; isFront is set to 1 before initDate
                // so that initDate sees it and, when front is still 0, collapses Location to 0.
                if (beanGetReportDayNumber200 == null || beanGetReportDayNumber200.getDayList() == null || beanGetReportDayNumber200.getDayList().size() == 0) {
                    if (isQueen != -1 && isFront == -1) {
                        isFront = 1;
                        initDate(Location);
                    }
                    isFront = 1;
                    break;
                }
                // Walking the reply backwards and inserting each kept date at index 0 keeps the
                // reply's order at the head of beanCalendar; dates not older than the current
                // first entry are removed from the reply, so its size afterwards counts only the
                // dates added.
                for (int i = beanGetReportDayNumber200.getDayList().size() - 1; i >= 0; i--) {
                    if (Integer.valueOf(beanGetReportDayNumber200.getDayList().get(i)) >= Integer.valueOf(beanCalendar.get(0))) {
                        beanGetReportDayNumber200.getDayList().remove(i);
                        continue;
                    }
                    beanCalendar.add(0, beanGetReportDayNumber200.getDayList().get(i));
                }
                // front becomes more negative by the number of dates prepended, e.g. from 0 to -3
                // after three earlier dates, so position Location still maps to index -front, the
                // starting date.
                front = front - beanGetReportDayNumber200.getDayList().size();
                if (isQueen != -1 && isFront == -1) {
                    initDate(Location);
                }
                // A true status sets isFront to 0, so reaching the first page asks again; false
                // sets 1 and ends further earlier requests.
                isFront = beanGetReportDayNumber200.isStatus() ? 0 : 1;
                break;
            case "100": // 之后

                // Later dates are appended after dropping any not newer than the current last
                // entry, and queen grows by the number appended.
                BeanGetReportDayNumber beanGetReportDayNumber100 = (BeanGetReportDayNumber) bean;
                if (beanGetReportDayNumber100 == null || beanGetReportDayNumber100.getDayList() == null || beanGetReportDayNumber100.getDayList().size() == 0) {
                    if (isFront != -1 && isQueen == -1) {
                        initDate(Location);
                    }
                    isQueen = 1;
                } else {
                    for (int i = beanGetReportDayNumber100.getDayList().size() - 1; i >= 0; i--) {
                        if (Integer.valueOf(beanGetReportDayNumber100.getDayList().get(i)) <= Integer.valueOf(beanCalendar.get(beanCalendar.size() - 1))) {
                            beanGetReportDayNumber100.getDayList().remove(i);
                        }
                    }
                    beanCalendar.addAll(beanGetReportDayNumber100.getDayList());
                    queen = queen + beanGetReportDayNumber100.getDayList().size();
                    if (isFront != -1 && isQueen == -1) {
                        initDate(Location);
                    }
                    isQueen = beanGetReportDayNumber100.isStatus() ? 0 : 1;
                }
                // Once no later dates remain, today's date is appended as a final page unless it
                // is already last, e.g. queen goes from 2 to 3.
                if (isQueen == 1) {      //说明之后没有手表数据
                    String now = DateUtil.dateFormat(new Date(), "yyyyMMdd");
                    if (!now.equals(beanCalendar.get(beanCalendar.size() - 1))) {
                        beanCalendar.add(now);
                        queen++;
                    }
                }

                // Only a pager that already exists needs refreshing; its getCount grows with
                // queen.
                if (scatterDiagramViewPagerAdapter != null) {
                    scatterDiagramViewPagerAdapter.notifyDataSetChanged();
                }
                break;

        }
    }


    /**
     * 身份过期弹框
     */
    public void showLoseEfficacy(String msg) {
        // What isValidClick returns decides whether the dialog is shown at all.
        if (ButtonUtils.isValidClick()) {
            // The dismiss listener is cleared before dismissing so that closing the old dialog
            // does not call finish.
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            TextView tvHint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tvBt = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {

                }
            });
            tvHint.setText(msg);
            tvBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button)) {
                        if (dialogLoseEfficacy != null) {
                            dialogLoseEfficacy.dismiss();
                        }
                    }
                }
            });
            // Any dismissal, by the button or otherwise, clears the field and finishes the
            // activity.
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    finish();
                }
            });
        }
    }

    @Override
    public void onError(String code, ResponseException e) {

        // This error code opens the dialog, which closes the screen; other errors show a
        // toast and let the pager be built without that reply.
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else {
            Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            // A failed request counts as finished with isFront or isQueen at 0, so the pager is
            // still built once the other side has answered, and that direction can be asked again
            // from the end pages.
            if ("200".equals(code) && isFront == -1) {
                isFront = 0;
                if (isQueen != -1) {
                    initDate(Location);
                }
            } else if ("100".equals(code) && isQueen == -1) {
                isQueen = 0;
                if (isFront != -1) {
                    initDate(Location);
                }
            }
        }

    }

    public NoScrollViewLeftRightPager getViewPager() {
        return setvpPhysicalFatigue;
    }


    /**
     * Pages are counted from Location, so the pager holds Location positions before the starting
     * date.
     */
    private final class ScatterDiagramViewPagerAdapter extends FragmentPagerAdapter {

        public ScatterDiagramViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps a page position to a beanCalendar index as position - Location - front; e.g.
            // with Location 500, front -3 and queen 2 the count is 503, positions 497 to 502 map
            // to indices 0 to 5, and position 500 is index 3, the starting date.
            int indx;
            // While Location is 500, positions 0 and 1 map straight to indices 0 and 1.
            if (Location == 500 && position < 2) {
                indx = position;
            } else {
                indx = position - Location - front;
            }
            // Positions with no date yet get a fragment with a null date, stored under position -
            // Location so that onPageSelected can assign its date once earlier dates arrive.
            if (indx < 0 || indx >= beanCalendar.size()) {
                Log.d("SpiritDetailsActivity", "getItem: " + position + " indx:" + indx);
                PhysicalFatigueFragment physicalFatigueFragment = new PhysicalFatigueFragment(null, authToken);
                fragments.put(String.valueOf(position - Location), physicalFatigueFragment);
                return physicalFatigueFragment;
            }
            Log.d("SpiritDetailsActivity", "getItem: " + position + " indx:" + indx + " beanCalendar:" + beanCalendar.get(indx));
            PhysicalFatigueFragment physicalFatigueFragment = new PhysicalFatigueFragment(DateUtil.getBusinessFormat(beanCalendar.get(indx)), authToken);
            fragments.put(beanCalendar.get(indx), physicalFatigueFragment);
            return physicalFatigueFragment;
        }

        @Override
        public int getCount() {
            // Location positions before the starting date, queen after it, plus one for the start
            // itself; once Location equals -front this equals beanCalendar.size().
            return Location + queen + 1;
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // isValidClick filters repeated taps before finishing.
                if (ButtonUtils.isValidClick(R.id.btn_back))
                    finish();
                break;
        }
    }

    /**
     * 初始化viewpage
     */
    private void initDate(int currentItem) {
        // Rebuilds the pager with a new adapter and clears the fragment map, so pages are
        // recreated through getItem with the current Location and front.
        Log.d("PhysicalFatigueActivity", "currentItem: " + currentItem);
        fragments.clear();
        scatterDiagramViewPagerAdapter = new ScatterDiagramViewPagerAdapter(getSupportFragmentManager());
        setvpPhysicalFatigue.setAdapter(scatterDiagramViewPagerAdapter);
        setvpPhysicalFatigue.setCurrentItem(currentItem);
        setvpPhysicalFatigue.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // subscript is the page's offset from the starting date: 0 is the start, queen is
                // the last later date and front is the earliest known date.
                subscript = position - Location;

                // The last page asks for more later dates.
                if (subscript == queen) {  // 向后刷新
                    upDataCalendar(0);
                }
                // At or before the earliest known date: if none remain, Location becomes -front
                // and the pager is rebuilt at position 0, so the earliest date is the first page
                // with nothing to its left (e.g. front -3 gives Location 3 and position 0 maps to
                // index 0); otherwise more earlier dates are requested.
                if (subscript <= front) {              // 向前刷新
                    if (isFront == 1) {
                        if (Location != -front) {
                            Location = -front;
                            initDate(0);
                            subscript = setvpPhysicalFatigue.getCurrentItem() - Location;
                        }
                    } else {
                        upDataCalendar(1);
                    }
                }
                // Only pages backed by a date load data; placeholder pages are left alone.
                if (subscript - front < 0 || subscript - front >= beanCalendar.size()) {

                } else {
                    // A page made before its date was known is found under its offset key, given
                    // its date and then loaded; a page already keyed by its date is simply
                    // reloaded.
                    if (fragments.get(beanCalendar.get(subscript - front)) == null) {
                        PhysicalFatigueFragment fragment = fragments.get(String.valueOf(subscript));
                        if (fragment != null) {
                            fragment.setDate(DateUtil.getBusinessFormat(beanCalendar.get(subscript - front)));
                            fragment.getRequest();
                        }

                    } else {
                        PhysicalFatigueFragment fragment = fragments.get(beanCalendar.get(subscript - front));
                        if (fragment != null) {
                            fragment.getRequest();
                        }
                    }
                }

                Log.d("SpiritDetailsActivity", "subscript: " + subscript + " position:" + position + " front:" + front);

                tvTitleTime.setText(getDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.d("PhysicalFatigueActivity", "currentItem: " + currentItem + " front:" + front + " isFront:" + isFront);
        // When no earlier dates exist at all (front 0, isFront 1), the pager is rebuilt with
        // Location 0 so that the starting date is the first page; the currentItem check stops the
        // nested initDate(0) call from repeating this.
        if (!(currentItem == 0 || currentItem == 1)) {
            if (front == 0 && isFront == 1) {
                Location = 0;
                initDate(0);
            }
        }
    }

    /**
     * 获取标题日期
     */
    private String getDate() {
        // Returns "" for pages outside beanCalendar; otherwise turns yyyyMMdd into yyyy-MM-dd by
        // fixed substrings, so each entry must be eight characters long.
        if (subscript - front < 0 || subscript - front >= beanCalendar.size()) {
            return "";
        }
        String[] strings ={beanCalendar.get(subscript - front).substring(0, 4),
                beanCalendar.get(subscript - front).substring(4, 6), beanCalendar.get(subscript - front).substring(6, 8)};

        return strings[0] + "-" + strings[1] + "-" + strings[2];
    }

    @Override
    protected void onDestroy() {
        // Drops the map's references to the fragments before the activity is destroyed.
        fragments.clear();
        super.onDestroy();
    }
}
