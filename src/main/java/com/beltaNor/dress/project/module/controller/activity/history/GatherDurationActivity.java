/*
 * Shows a ViewPager of GatherDurationFragment pages and keeps a title in step with the date of the
 * page in view. The pager starts on the date passed in the "date" intent extra. initDataAndEvent
 * parses that date and sets the title, then initDate measures the date against the current date
 * and fixes the page window through difference, offset and indx. Each page maps to a day shift
 * through those three fields. Fragments are cached in a map keyed by that shift, and the map is
 * cleared on destroy.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.GatherDurationFragment;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GatherDurationActivity extends BaseActivity<BaseRequest> {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.vp_gather_duration)
    ViewPager vpGatherDuration;

    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;

    /**
     * Date parsed from the intent. Every page's date is derived from it by a day shift.
     */
    Date date;

    /**
     * Interval from DateUtil.getIntervalDays between date and the current date, computed once in
     * initDate.
     */
    long difference;

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }
    /**
     * Distance of the shown page from the last page. Page i gives indx MAX_SIZE - i - 1, so the
     * last page has indx 0.
     */
    private int indx =0;

    /**
     * Fragments keyed by their day shift written as a string, so a page requested again reuses its
     * fragment.
     */
    Map<String,GatherDurationFragment> fragments = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gather_duration;
    }
    /**
     * Part of difference that does not fit into half the pager. It stays 0 when difference is
     * smaller than that half.
     */
    long offset = 0;
    @Override
    protected void initDataAndEvent() {
        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
         // Runs before initDate, while difference, offset and indx are all 0, so the title shows
         // date itself. The start page that initDate picks also has shift 0, so the two agree.
         tvTitleTime.setText(getDate());

        authToken = getIntent().getStringExtra("authToken");
        initDate();



    }
    public String authToken;
    /**
     * Shows a one-button dialog with message. However the dialog is dismissed, its dismiss
     * listener finishes the activity.
     */
    public void showLoseEfficacy(String message) {
        // Continues only when isValidClick returns true. Any other call is ignored.
        if (!ButtonUtils.isValidClick())//限制响应速度
            return;
        // The old dialog's dismiss listener is cleared first, so replacing that dialog does not
        // finish the activity.
        if (dialogLoseEfficacy != null) {
            dialogLoseEfficacy.setOnDismissListener(null);
            dialogLoseEfficacy.dismiss();

        }

        dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
        dialogLoseEfficacy.show();
        TextView tvBluetoothHint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
        TextView tvBluetoothButton = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
        dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }
        });

        tvBluetoothHint.setText(message);
        tvBluetoothButton.setOnClickListener(v -> {
            // Ignored unless ButtonUtils accepts a click for this button's id.
            if (!ButtonUtils.isValidClick(R.id.tv_bluetooth_connect_help_button))
                return;
            if (dialogLoseEfficacy != null) {
                dialogLoseEfficacy.dismiss();

            }
        });
        // Covers every way the dialog can close, by the button or otherwise: the field is cleared
        // and the activity ends.
        dialogLoseEfficacy.setOnDismissListener(dialog -> {
            dialogLoseEfficacy = null;
            finish();
        });

    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        // Only btn_back is handled, and it closes the screen.
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;

        }
    }

    private void initDate() {
        difference = DateUtil.getIntervalDays(DateUtil.getDateFormat(date),DateUtil.getDateFormat(new Date()));
        // indx is capped at half of MAX_SIZE (integer division), and the excess goes to offset.
        // Example with MAX_SIZE 10 and difference 7: 7 >= 5, so offset is 2, indx is 5 and the
        // start page is 4, whose shift is 7 - 2 - 5 = 0. With difference 3: offset is 0, indx is 3
        // and the start page is 6, whose shift is again 0.
        if(difference >= SyConfig.MAX_SIZE/2){
            offset= difference - SyConfig.MAX_SIZE/2;
            indx = SyConfig.MAX_SIZE/2;
        }else {
            indx = (int) difference;
        }

        vpGatherDuration.setAdapter(new ScatterDiagramViewPagerAdapter(getSupportFragmentManager()));
        // In either branch the start page has shift 0, which is date itself. The last page always
        // has shift difference - offset.
        vpGatherDuration.setCurrentItem(SyConfig.MAX_SIZE - indx - 1);
        // Registered after setCurrentItem, so the initial selection does not call onPageSelected.
        // The title set earlier already matches that page.
        vpGatherDuration.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Inverse of the start-page formula. The title is recomputed for the new page
                // through getDate.
                indx = SyConfig.MAX_SIZE - i -1;
                tvTitleTime.setText(getDate());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * Page position maps to shift difference - offset - (MAX_SIZE - position - 1), the same
     * formula getDate uses, so each fragment's date matches the title shown on its page.
     */
    private final class ScatterDiagramViewPagerAdapter extends FragmentPagerAdapter {

        public ScatterDiagramViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int index = SyConfig.MAX_SIZE - position - 1;
            // On a cache hit the existing fragment is reused and asked to request its data again
            // instead of being rebuilt.
            GatherDurationFragment fragment = fragments.get(String.valueOf(difference - offset - index));
            if (fragment == null) {
                 fragment = new GatherDurationFragment(DateUtil.getCalcDate(date,(int)(difference - offset- index)));
                fragments.put(String.valueOf(difference - offset - index), fragment);
            }else {
               fragment.getRequest();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return SyConfig.MAX_SIZE;
        }
    }



    private String getDate() {
        // Day shift for the current page, cast to int for DateUtil.getCalcDate and then formatted
        // for the title.
        return DateUtil.getDateFormat(DateUtil.getCalcDate(date,(int) (difference-offset - indx)));
    }



    UpDateModuleDialog dialogLoseEfficacy;

    @Override
    protected void onDestroy() {

         // Drops the cached fragments before the base class teardown.
         fragments.clear();

        super.onDestroy();

    }

    @Override
    public void onError(String tag, ResponseException cause) {

    }

    @Override
    public void onNext(String tag, Object o) {

    }
}
