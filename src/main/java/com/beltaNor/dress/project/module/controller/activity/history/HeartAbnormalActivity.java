/*
 * Shows heart-abnormality records as a pager with one page per day. The day and auth token from
 * the launching intent go to the presenter under request flag "100". onNext then receives a list
 * of date strings that becomes the pager's page list. Today is appended when missing, and the
 * first page shown is the requested day, or today if that day is absent. Swiping updates indx and
 * the title date, and each page is a HeartAbnormalFragment cached by position.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.module.business.item.getAbnormalCalendar.RequestGetAbnormalCalendar;
import com.beltaNor.dress.project.module.controller.bean.BeanAllAbnormal;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.HeartAbnormalFragment;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.control.drawing.ReturnKeyView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.GetJsonDataUtil;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartAbnormalActivity extends BaseActivity<RequestGetAbnormalCalendar> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.btn_back)
    ReturnKeyView btnBack;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.vp_heart_abnormal)
    ViewPager vpHeartAbnormal;

    /**
     * Index of the shown page in beanCalendar; getDate reads the title text from it.
     */
    private int indx = 0;
    Date date;
    List<String> beanCalendar;

    public String authToken;
    UpDateModuleDialog dialogLoseEfficacy;

    /**
     * Fragments are keyed by page position as a string, so a page's fragment is reused when the
     * adapter asks for that position again.
     */
    Map<String, HeartAbnormalFragment> fragments = new HashMap<>();

    public BeanAllAbnormal beanAllAbnormal;
    @Override
    protected RequestGetAbnormalCalendar getPresenter() {
        return new RequestGetAbnormalCalendar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_abnormal;
    }

    @Override
    protected void initDataAndEvent() {
        // The "date" extra is parsed with DateUtil's format. The same format is used to match it
        // against calendar entries in onNext.
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        tvTitleTime.setText(DateUtil.getDateFormat(date));
        authToken = getIntent().getStringExtra("authToken");
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        btnBack.setPaintDefaultStyle(getResources().getColor(R.color.white));
        // The placeholder is sized to the status bar height so content starts below the
        // translucent bar. The cast assumes its parent is a LinearLayout and throws
        // ClassCastException otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);

        // The flag "100" is what onNext switches on to recognise this calendar response.
        mPresenter.work("100", DateUtil.getDateFormat(date), authToken);
        beanAllAbnormal = ToolJson.toBean(new GetJsonDataUtil().getJson(this, "allAbnormal.json"), BeanAllAbnormal.class);
    }

    @Override
    public void onNext(String requestFlag, Object o) {
        switch (requestFlag) {
            case "100":
                // The list must be mutable, because today's date may be appended to it.
                beanCalendar = (List<String>) o;
                if (beanCalendar.size() != 0) {
                    // Only the last entry is compared with today, so the list is treated as ending
                    // with its newest day. For example, [A, B] with today T becomes [A, B, T].
                    if (!beanCalendar.get(beanCalendar.size() - 1).equals(DateUtil.getDateFormat(new Date())))
                        beanCalendar.add(DateUtil.getDateFormat(new Date()));
                    boolean isCalendarNow = false;
                    for (int i = 0; i < beanCalendar.size(); i++) {
                        if (beanCalendar.get(i).equals(DateUtil.getDateFormat(date))) {
                            indx = i;
                            isCalendarNow = true;
                            break;
                        }
                    }
                    // A requested day missing from the list falls back to the last page, which is
                    // today after the append above. The date and title also switch to today. For
                    // example, requesting C on [A, B, T] gives indx 2.
                    if (!isCalendarNow) {
                        indx = beanCalendar.size() - 1;
                        date = new Date();
                        tvTitleTime.setText(DateUtil.getDateFormat(date));
                    }
                } else {
                    // When no days are returned, the pager still gets one page, for today.
                    date = new Date();
                    beanCalendar.add(DateUtil.getDateFormat(date));
                    tvTitleTime.setText(DateUtil.getDateFormat(date));
                }

                // This runs only after beanCalendar is set, because the adapter's getCount reads
                // it.
                initDate();
                break;
        }
    }

    /**
     * Nothing is done on error, so initDate never runs and the pager gets no adapter.
     */
    @Override
    public void onError(String requestFlag, ResponseException e) {
    }

    /**
     * Runs only when ButtonUtils.isValidClick() returns true. Any open dialog is dismissed
     * before a new one is shown.
     */
    public void showLoseEfficacy(String content) {
        if (ButtonUtils.isValidClick()) {
            if (this.dialogLoseEfficacy != null) {
                // The old listener is removed first, so dismissing the old dialog does not clear
                // the field or finish the activity.
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();
            TextView btOk = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView btProjectName = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {

                @Override
                public void onCreate(Bundle savedInstanceState) {


                }
            });

            btOk.setText(content);

            btProjectName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button))
                        if (dialogLoseEfficacy != null)
                            dialogLoseEfficacy.dismiss();
                }
            });

            // Every dismissal, whether by the button or otherwise, clears the field and finishes
            // the activity.
            dialogLoseEfficacy.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogLoseEfficacy = null;
                    finish();
                }
            });
        }


    }
    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // finish runs only when ButtonUtils.isValidClick, keyed by this button's id,
                // returns true.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
        }
    }

    private void initDate() {
        // The adapter is set before setCurrentItem so that indx falls within its page count.
        vpHeartAbnormal.setAdapter(new ScatterDiagramViewPagerAdapter(getSupportFragmentManager()));
        vpHeartAbnormal.setCurrentItem(indx);

        vpHeartAbnormal.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps indx in step with the swiped page, so getDate reads the matching
                // calendar entry.
                indx = position;
                tvTitleTime.setText(getDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private String getDate() {
        return beanCalendar.get(indx);
    }
    private final class ScatterDiagramViewPagerAdapter extends FragmentPagerAdapter {

        public ScatterDiagramViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A missing entry builds a fragment for the date at that position and stores it under
            // the position's string key.
            HeartAbnormalFragment newFragment = fragments.get(String.valueOf(position));
            if(newFragment == null) {
                newFragment = new HeartAbnormalFragment(DateUtil.getDateByDateFormat(beanCalendar.get(position)));
                fragments.put(String.valueOf(position), newFragment);
            } else
                newFragment.getRealAbnormal();

            return newFragment;
        }

        @Override
        public int getCount() {
            // There is one page per calendar entry, including any today entry added in onNext.
            return beanCalendar.size();
        }
    }
}
