/*
 * Shows one report page per day in a pager. It starts at the date passed in the intent and grows
 * backward and forward as day lists come back from the server. initDataAndEvent seeds beanCalendar
 * with that date and sends a tag "100" request for later days and a tag "200" request for earlier
 * days. onNext and onError merge each reply, and once both sides have answered, initDate builds
 * the adapter. Page positions map to list entries through Location and front, and onPageSelected
 * asks for more days when the user reaches either loaded end.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.BeanGetReportDayNumber;
import com.beltaNor.dress.project.module.business.item.getReportDayNumber.RequestGetReportDayNumber;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.SpiritDetailsFragment;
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

public class SpiritDetailsActivity extends BaseActivity<RequestGetReportDayNumber> {
    @BindView(R.id.setvp_spirit_details)
    NoScrollViewLeftRightPager setvpSpiritDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_back)
    ReturnKeyView btnBack;
    /**
     * Parsed from the intent's "date" extra in initDataAndEvent and used as the starting day.
     */
    Date date;
    private float topHeight = 0;
    /**
     * Page position of the starting date. The value 500 leaves room to swipe back before earlier
     * days are known; it is reset to 0 or to -front once the earlier side has no more days.
     */
    private int Location = 500;

    /**
     * Zero or negative: minus the number of days inserted before the starting date, so the
     * starting date sits at beanCalendar index -front.
     */
    int front = 0;

    /**
     * Number of days appended after the starting date, counting today when it is added.
     */
    int queen = 0;
    int subscript = 0;
    /**
     * Both flags stay -1 until the earlier (isFront) or later (isQueen) side has answered. They
     * become 0 after a reply whose isStatus() is true or after an error, and 1 after an empty
     * reply or one whose isStatus() is false.
     */
    int isFront = -1;
    int isQueen = -1;

    /**
     * Ascending yyyyMMdd strings: new later days are appended at the end and earlier days are
     * inserted at the front.
     */
    List<String> beanCalendar = new ArrayList<>();

    public String authToken;
    UpDateModuleDialog dialogLoseEfficacy;
    /**
     * Fragments made by the adapter, keyed by their day string, or by position minus Location for
     * pages made before their day was known.
     */
    Map<String, SpiritDetailsFragment> fragments = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spirit_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected RequestGetReportDayNumber getPresenter() {
        return new RequestGetReportDayNumber(this);
    }

    @OnClick({R.id.btn_back, R.id.tv_title_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.tv_title_time:
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the pager from scratch, so fragments is cleared and the adapter replaced. It runs
     * after both first replies and again each time Location is re-anchored.
     */
    private void initDate(int currentItem) {
        Log.d("SpiritDetailsActivity", "currentItem: " + currentItem );
        fragments.clear();
        scatterDiagramViewPagerAdapter = new ScatterDiagramViewPagerAdapter(getSupportFragmentManager());
        setvpSpiritDetails.setAdapter(scatterDiagramViewPagerAdapter);
        setvpSpiritDetails.setCurrentItem(currentItem);
        setvpSpiritDetails.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                //获取页面是第几个
                subscript = position - Location;

                // Reaching the last loaded later day asks the server for the days after it.
                if (subscript == queen) {
                    upDataCalendar(0);
                }
                if (subscript <= front) {
                    if (isFront == 1) {
                        // Once the earlier side is exhausted, this re-anchors so position 0 is the
                        // earliest day: front -2 makes Location 2. The pager is then rebuilt, and
                        // subscript is recomputed because the rebuild moved the current item.
                        if (Location != -front) {
                            Location = -front;
                            initDate(0);
                            subscript = setvpSpiritDetails.getCurrentItem() - Location;
                        }
                    } else {
                        // Otherwise asks for the days before the first loaded one.
                        upDataCalendar(1);
                    }
                }
                if ((subscript - front) >= 0 && (subscript - front) < beanCalendar.size()) {
                    // If no fragment is keyed by this day, the page was made while its day was
                    // unknown. It is then found under its subscript key, given the date and asked
                    // to load.
                    if (fragments.get(beanCalendar.get(subscript - front)) == null) {
                        Log.d("SpiritDetailsActivity", "subscript: " + subscript + " position:" +position + " front:" + front);
                        //找到fragment后取刷新里面的数据
                        SpiritDetailsFragment layOut = fragments.get(String.valueOf(subscript));
                        if (layOut != null) {
                            layOut.setDate(DateUtil.getBusinessFormat(beanCalendar.get(subscript - front)));
                            layOut.getRequest();
                        }
                    } else {
                        //找到fragment后取刷新里面的数据
                        SpiritDetailsFragment layOut = fragments.get(beanCalendar.get(subscript - front));
                        if (layOut != null) {
                            layOut.getRequest();
                        }
                    }
                }
                tvTitleTime.setText(getDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvTitleTime.setText(getDate());
        Log.d("SpiritDetailsActivity", "currentItem: " + currentItem + " front:" + front + " isFront:" + isFront );
        // With no earlier days and the earlier side exhausted, position 0 becomes the starting
        // date, so the pager is rebuilt without the 500-page offset. The return keeps this call
        // from doing more.
        if (currentItem != 0 && currentItem != 1 && front == 0 && isFront == 1) {
            Location = 0;
            initDate(0);
            return;
        }

    }

    private String getDate() {
        // The first four, next two and last two characters of the current entry are joined with
        // hyphens. An offset outside the list gives an empty title.
        if ((subscript - front) < 0 || (subscript - front) >= beanCalendar.size()) {
            return "";
        }
        String[] date = {beanCalendar.get(subscript - front).substring(0, 4), beanCalendar.get(subscript - front).substring(4, 6), beanCalendar.get(subscript - front).substring(6, 8)};
        return date[0] + "-" + date[1] + "-" + date[2];
    }

    public float getTopHeight() {
        // Sums the measured heights, so it returns 0 before layout has measured these views.
        topHeight = statusBar.getMeasuredHeight() + rlTitle.getMeasuredHeight();
        return topHeight;

    }

    ScatterDiagramViewPagerAdapter scatterDiagramViewPagerAdapter;

    public void setTitleColour(float Ratio, float alpha) {
    }

    @Override
    protected void initDataAndEvent() {
        // The two requests at the end both have to answer before the pager is built.
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        tvTitleTime.setText(DateUtil.getDateFormat(date));
        authToken = getIntent().getStringExtra("authToken");
        App.getApp().onRestart();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        btnBack.setPaintDefaultStyle(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(SpiritDetailsActivity.this);
        statusBar.setLayoutParams(layoutParams);
        // The starting date is the only seed entry, so it is the boundary for both requests.
        beanCalendar.add(DateUtil.dateFormat(date, "yyyyMMdd"));
        upDataCalendar(0);
        upDataCalendar(1);
    }

    /**
     * Tag 100 asks from the last entry and tag 200 from the first; each reply comes back to onNext
     * or onError under that tag.
     */
    private void upDataCalendar(int i) {
        if (i == 0) {
            RequestGetReportDayNumber requestGetReportDayNumber = new RequestGetReportDayNumber(this);
            requestGetReportDayNumber.work("100", 0, beanCalendar.get(beanCalendar.size() - 1), authToken);
        } else {
            RequestGetReportDayNumber requestGetReportDayNumber = new RequestGetReportDayNumber(this);
            requestGetReportDayNumber.work("200", 1, beanCalendar.get(0), authToken);
        }
    }

    @Override
    public void onNext(String tag, Object data) {
        switch (tag) {
            case "100":
                BeanGetReportDayNumber beanGetReportDayNumber = (BeanGetReportDayNumber) data;

                if (beanGetReportDayNumber == null || beanGetReportDayNumber.getDayList() == null || beanGetReportDayNumber.getDayList().size() == 0) {
                    if (isFront != -1 && isQueen == -1) {
                        initDate(Location);
                    }
                    isQueen = 1;
                } else {
                    // Walks backward so that removing by index skips no entries. It drops days at
                    // or before the last entry, so no day is appended twice.
                    for (int i = beanGetReportDayNumber.getDayList().size()-1; i >= 0 ; i--) {
                        if(Integer.valueOf(beanGetReportDayNumber.getDayList().get(i)) <= Integer.valueOf(beanCalendar.get(beanCalendar.size() - 1))){
                            beanGetReportDayNumber.getDayList().remove(i);
                        }
                    }
                    beanCalendar.addAll(beanGetReportDayNumber.getDayList());
                    queen = queen + beanGetReportDayNumber.getDayList().size();


                    // Only the reply that completes the pair builds the pager; later replies only
                    // update the list and counts.
                    if (isFront != -1 && isQueen == -1) {
                        initDate(Location);
                    }
                    isQueen = (beanGetReportDayNumber.isStatus()) ? 0 : 1;
                }
                if (isQueen == 1) {
                    // When the later side is exhausted, today is appended as a final page unless
                    // it is already the last entry.
                    if (!(DateUtil.dateFormat(new Date(), "yyyyMMdd").equals(beanCalendar.get(beanCalendar.size() - 1)))) {
                        queen++;
                        beanCalendar.add(DateUtil.dateFormat(new Date(), "yyyyMMdd"));
                    }
                }


                // The adapter is null until initDate runs; notifying it makes getCount reflect the
                // new queen.
                if (scatterDiagramViewPagerAdapter != null) {
                    scatterDiagramViewPagerAdapter.notifyDataSetChanged();
                }
                break;
            case "200":

                BeanGetReportDayNumber a = (BeanGetReportDayNumber) data;
                if (a == null || a.getDayList() == null || a.getDayList().size() == 0) {
                    // An empty reply marks the earlier side exhausted. If the later side has
                    // already answered, this is the second reply and it builds the pager.
                    if (isQueen != -1 && isFront == -1) {
                        isFront = 1;
                        initDate(Location);
                    }
                    isFront = 1;
                    break;
                }
                // Iterating from the end and inserting at index 0 keeps ascending order: a reply
                // of [d1, d2] ahead of d3 gives [d1, d2, d3]. Days not before the first entry are
                // removed, so the next line counts only the inserted ones.
                for (int i = a.getDayList().size()-1; i >= 0 ; i--) {
                    if(Integer.valueOf(a.getDayList().get(i)) < Integer.valueOf(beanCalendar.get(0))){
                        beanCalendar.add(0,a.getDayList().get(i));
                    }else {
                        a.getDayList().remove(i);
                    }
                }
                front = front - a.getDayList().size();

                if (isQueen != -1 && isFront == -1) {
                    initDate(Location);
                }
                isFront = (a.isStatus()) ? 0 : 1;
                break;
            default:
                break;
        }
    }


    public void showLoseEfficacy(String errorMessage) {
        // Continues only when isValidClick() returns true, the same condition under which
        // back finishes the activity.
        if (!ButtonUtils.isValidClick()) {
            return;
        }
        // The old listener is cleared first so that dismissing the previous dialog does not finish
        // the activity.
        if (dialogLoseEfficacy != null) {
            dialogLoseEfficacy.setOnDismissListener(null);
            dialogLoseEfficacy.dismiss();
        }
        dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
        dialogLoseEfficacy.show();
        TextView clue = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView confirm = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);

        dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });
        clue.setText(errorMessage);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button) && dialogLoseEfficacy != null) {
                    dialogLoseEfficacy.dismiss();
                }
            }
        });
        // Any dismissal of this dialog, by its button or otherwise, finishes the activity.
        dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogLoseEfficacy = null;
                finish();
            }
        });
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Only error code "80012" shows the blocking dialog; every other error is shown as a
        // toast and lets the pager be built without that reply.
        if (e.getErrorCode().equals("80012")) {
            showLoseEfficacy(e.getErrorMessage());
        } else {
            Toast.makeText(this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            // The failed side is marked answered with 0, so the pager is still built if the other
            // side has also answered.
            if ("200".equals(tag) && isFront == -1) {
                isFront = 0;
                if (isQueen != -1) {
                    initDate(Location);
                }
            } else if ("100".equals(tag) && isQueen == -1) {
                isQueen = 0;
                if (isFront != -1) {
                    initDate(Location);
                }
            }
        }
    }


    public NoScrollViewLeftRightPager getViewPager() {
        return setvpSpiritDetails;
    }

    @Override
    protected void onDestroy() {
        fragments.clear();
        super.onDestroy();
    }

    private final class ScatterDiagramViewPagerAdapter extends FragmentPagerAdapter {

        public ScatterDiagramViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int indx;
            // Before any re-anchor, the first two positions map straight to list indices.
            if (Location == 500 && position < 2) {
                indx = position;
            } else {
                // Position minus Location is the offset from the starting date, and subtracting
                // front turns it into a list index: Location 500, front -1 and position 500 give
                // index 1.
                indx = position - Location - front;
            }
            if (indx < 0 || indx>=beanCalendar.size()) {
                Log.d("SpiritDetailsActivity", "getItem: " + position+ " indx:" + indx);
                SpiritDetailsFragment spiritDetailsFragment = new SpiritDetailsFragment(null, authToken);
                // Keyed by offset so that onPageSelected can find this fragment later and give it
                // its date.
                fragments.put(String.valueOf(position - Location), spiritDetailsFragment);
                return spiritDetailsFragment;
        } else{
                Log.d("SpiritDetailsActivity", "getItem: " + position+ " indx:" + indx + " beanCalendar:" + beanCalendar.get(indx));
                SpiritDetailsFragment spiritDetailsFragment = new SpiritDetailsFragment(DateUtil.getBusinessFormat(beanCalendar.get(indx)), authToken);
                fragments.put(beanCalendar.get(indx), spiritDetailsFragment);
                return spiritDetailsFragment;
            }
        }

        @Override
        public int getCount() {
            // Positions run from 0 up to Location plus queen, which is the last loaded later day.
            return Location + queen + 1;
        }
    }

}
