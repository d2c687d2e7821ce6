/*
 * Shows one day of sleep data per ViewPager page, each page a SleepFragment for a day shifted from
 * the date passed in the intent, with the title showing the selected page's date. initDataAndEvent
 * reads the intent, sizes and colours the status bar and calls initDate, which measures the day
 * interval between that date and today and selects the page for the intent's date. Pages report
 * loaded data back through setDate, which forwards it to a single SleepShareFragment and shows the
 * share row only when the selected page has data. Sharing first calls upload on the selected page,
 * then opens a bottom dialog that shares or saves the share fragment's bitmap. Amending opens
 * another screen, and an OK result reloads the selected page.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.local.constant.SyConfig;
import com.beltaNor.dress.project.module.business.item.getSleepInfo.BeanGetSleepInfo;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.module.controller.fragment.history.SleepFragment;
import com.beltaNor.dress.project.module.controller.fragment.history.SleepShareFragment;
import com.beltaNor.dress.project.tool.FileUtils.BitMapUtils;
import com.beltaNor.dress.project.tool.control.ViewPager.NoScrollViewLeftRightPager;
import com.beltaNor.dress.project.tool.control.bar.status.StatusBarUtil;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.thirdParty.wx.OnResponseListener;
import com.beltaNor.dress.project.tool.thirdParty.wx.WXShare;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SleepActivity extends BaseActivity<BaseRequest> implements SleepFragment.Upload {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.vp_sleep)
    NoScrollViewLeftRightPager vpSleep;

    @BindView(R.id.ll_amend_sleep)
    LinearLayout llAmendSleep;
    @BindView(R.id.ll_share_sleep)
    public LinearLayout llShareSleep;

    @BindView(R.id.ll_slide_show)
    LinearLayout llSlideShow;

    /**
     * Day parsed from the intent's "date" extra; every page's date is this day plus that page's
     * shift.
     */
    Date date;

    /**
     * When non-null, initDataAndEvent hides the amend row.
     */
    public String authToken;
    /**
     * Pages counted back from the last pager position: position p gives MAX_SIZE - p - 1, so the
     * last position has indx 0.
     */
    private int indx = 0;
    /**
     * Zero unless difference reaches MAX_SIZE / 2; together with difference and indx it gives the
     * selected page's key, difference - offset - indx.
     */
    long offset = 0;
    /**
     * Day interval returned by DateUtil.getIntervalDays for date and today, set once in initDate.
     */
    long difference;
    /**
     * Set to null again by its own dismiss listener, so a non-null value means a dialog is still
     * open.
     */
    UpDateModuleDialog dialogLoseEfficacy;
    /**
     * Keyed by String.valueOf(day shift from date), so "0" is the intent's date. getItem and
     * instantiateItem fill it, and click and page handlers expect the current page's entry to be
     * present.
     */
    Map<String, SleepFragment> fragments = new HashMap<>();

    /**
     * Shown in fl_container; it receives the selected page's data through setDate and supplies the
     * bitmap for sharing and saving.
     */
    SleepShareFragment sleepShareFragment;

    @Override
    protected void initDataAndEvent() {

        date = DateUtil.getDateByDateFormat(getIntent().getStringExtra("date"));
        authToken = getIntent().getStringExtra("authToken");
        // With an auth token the amend row is hidden; without one it is shown.
        if (authToken != null) {
            llAmendSleep.setVisibility(View.GONE);
        } else {
            llAmendSleep.setVisibility(View.VISIBLE);
        }

        // This runs before initDate, while difference, offset and indx are all 0, so the shift is
        // 0 and the title is the intent's date; initDate also selects key 0, so the title stays
        // correct.
        tvTitleTime.setText(getDate());

        //虚拟家不着色
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_6b57fe));
        //状态栏的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);

        statusBar.setLayoutParams(params);

        initDate();

        // The share fragment is created and placed only when the field is still unset.
        if (sleepShareFragment == null) {
            sleepShareFragment = new SleepShareFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, sleepShareFragment).commit();
        }
        // The swipe guidance overlay stays visible until an iv_slide_show click stores the flag as
        // true.
        if (!SharePreferenceUtil.getBoolean("sleepSlideGuidance", false)) {
            llSlideShow.setVisibility(View.VISIBLE);
        } else {
            llSlideShow.setVisibility(View.GONE);
        }
    }

    /**
     * Only runs when ButtonUtils.isValidClick() returns true. Any open instance is dismissed
     * first so only one exists. Dismissing the dialog, by its button or otherwise, finishes this
     * activity.
     */
    public void showLoseEfficacy(String hint) {
        if (ButtonUtils.isValidClick()) {
            if (dialogLoseEfficacy != null) {
                // Removing the old listener before dismissing keeps the replaced dialog from
                // finishing the activity.
                dialogLoseEfficacy.setOnDismissListener(null);
                dialogLoseEfficacy.dismiss();
            }
            dialogLoseEfficacy = new UpDateModuleDialog(this, R.layout.dialog_one_bt, R.style.CenteredDialogStyle);
            dialogLoseEfficacy.show();

            // These views are looked up only after show(), once the dialog_one_bt layout is in
            // place.
            TextView tvHint = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_hint);
            TextView tvButton = dialogLoseEfficacy.findViewById(R.id.tv_bluetooth_connect_help_button);
            dialogLoseEfficacy.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                }
            });
            tvHint.setText(hint);
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only dismisses the dialog; the dismiss listener does the cleanup
                    // and finishes the activity.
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
                    SleepActivity.this.finish();
                }
            });
        }
    }

    public NoScrollViewLeftRightPager getViewPager() {
        return vpSleep;
    }

    @OnClick({R.id.btn_back, R.id.ll_amend_sleep, R.id.ll_share_sleep, R.id.iv_slide_show, R.id.ll_slide_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.ll_amend_sleep:
                if (ButtonUtils.isValidClick(R.id.ll_amend_sleep)) {
                    // Hides the selected page's bubble view, then opens the amend screen with the
                    // selected title date; request code 10 is matched in onActivityResult.
                    fragments.get(String.valueOf(difference - offset - indx)).goneBubbleView();
                    new DefaultUriRequest(this, "/create_amend_sleep").putExtra("date", getDate()).activityRequestCode(10).start();

                }
                break;
            case R.id.ll_share_sleep:
                if (ButtonUtils.isValidClick(R.id.ll_share_sleep)) {
                    share();
                }
                break;
            case R.id.iv_slide_show:
                if (ButtonUtils.isValidClick(R.id.iv_slide_show)) {
                    // Stores the flag so initDataAndEvent hides the guidance on later launches
                    // too.
                    SharePreferenceUtil.putBoolean("sleepSlideGuidance", true);
                    llSlideShow.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10 is the amend request; on RESULT_OK the selected page reloads with getSleepInfo(true).
        // Any other result leaves the page unchanged.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                fragments.get(String.valueOf(difference - offset - indx)).getSleepInfo(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDate() {
        // Both dates are formatted first, so only the day parts take part in the interval.
        difference = DateUtil.getIntervalDays(DateUtil.getDateFormat(date), DateUtil.getDateFormat(new Date()));

        // With MAX_SIZE 10 (a worked example): difference 3 gives offset 0 and indx 3, so pages
        // can move at most 3 days forward from the intent's date. Difference 20 gives offset 15
        // and indx 5, so moving forward is capped at 5 days. Both cases give key 0 for the
        // selected page.
        if (difference >= SyConfig.MAX_SIZE / 2) {
            offset = difference - SyConfig.MAX_SIZE / 2;
            indx = SyConfig.MAX_SIZE / 2;
        } else {
            indx = (int) difference;
        }
        vpSleep.setAdapter(new ScatterDiagramViewPagerAdapter(getSupportFragmentManager()));
        // Selects position MAX_SIZE - indx - 1; for the first example in initDate, 10 - 3 - 1 = 6.
        vpSleep.setCurrentItem(SyConfig.MAX_SIZE - indx - 1);
        vpSleep.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reverses the position mapping. In the first example, selecting position 7 gives
                // indx 2 and key 3 - 0 - 2 = 1, one day after the intent's date.
                indx = SyConfig.MAX_SIZE - position - 1;
                tvTitleTime.setText(getDate());
                // The share row follows whether the newly selected page has already loaded its
                // data.
                if (fragments.get(String.valueOf(difference - offset - indx)).beanGetSleepInfo == null) {
                    llShareSleep.setVisibility(View.GONE);
                } else {
                    llShareSleep.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private String getDate() {
        // The shift passed to getCalcDate is the selected page's key. The title, the amend
        // screen's extra and the match in setDate all use this text.
        return DateUtil.getDateFormat(DateUtil.getCalcDate(date, (int) (difference - offset - indx)));
    }

    private final class ScatterDiagramViewPagerAdapter extends FragmentPagerAdapter {


        public ScatterDiagramViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // This local indx is computed from position and hides the field, so building a page
            // never depends on which page is selected.
            int indx = SyConfig.MAX_SIZE - position - 1;
            // Position 0 gets key difference - offset - MAX_SIZE + 1; for difference 3 and
            // MAX_SIZE 10 that is -6, six days before the intent's date.
            SleepFragment fragment = fragments.get(String.valueOf((difference - offset) - indx));
            if (fragment == null) {
                // A new page gets its date by shifting date by its key and reports back to this
                // activity through SleepFragment.Upload.
                fragment = new SleepFragment(DateUtil.getCalcDate(date, (int) (difference - offset - indx)), SleepActivity.this);
                fragments.put(String.valueOf((difference - offset) - indx), fragment);
            } else {
                // A cached page is returned again, but first asked to reload with
                // getSleepInfo(false).
                fragment.getSleepInfo(false);
            }
            return fragment;
        }

        /**
         * A page restored with the activity is handed back without getItem, so it is stored in
         * fragments here as well.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SleepFragment fragment = (SleepFragment) super.instantiateItem(container, position);
            // Uses the same key formula as getItem, so both paths write to the same map entry.
            fragments.put(String.valueOf((difference - offset) - (SyConfig.MAX_SIZE - position - 1)), fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return SyConfig.MAX_SIZE;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onNext(String code, Object o) {

    }

    @Override
    public void onError(String code, ResponseException e) {

    }

    @Override
    public void setDate(BeanGetSleepInfo beanGetSleepInfo, Date date) {
        // Pages load in the background as well, so only data whose date matches the title reaches
        // the share fragment and the share row.
        if (DateUtil.getDateFormat(date).equals(getDate())) {
            sleepShareFragment.setDate(beanGetSleepInfo, date);
            if (beanGetSleepInfo == null) {
                llShareSleep.setVisibility(View.GONE);
            } else {
                llShareSleep.setVisibility(View.VISIBLE);
            }
        }
    }

    public void share() {

        if (sleepShareFragment != null) {
            // Calls upload on the selected page before the share dialog opens.
            fragments.get(String.valueOf(difference - offset - indx)).upload();
            showShareReportDialog();
        }
    }

    UpDateModuleDialog upDateModuleDialog;

    WXShare wxShare;

    private void showShareReportDialog() {
        // One WXShare is created, registered and given its toast listener on the first share, then
        // reused; the dialog itself is rebuilt on every call.
        if (wxShare == null) {
            wxShare = new WXShare(this);
            wxShare.register();
            wxShare.setListener(new OnResponseListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(SleepActivity.this, getString(R.string.share_succeed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(SleepActivity.this, getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(String error) {
                    Toast.makeText(SleepActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_share_report, R.style.UpDownDialogStyle);
        upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                Window window = upDateModuleDialog.getWindow();
                // Makes the dialog a full-width panel pinned to the bottom of the screen.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//wrap_content
            }
        });
        upDateModuleDialog.show();
        LinearLayout llWeChat = upDateModuleDialog.findViewById(R.id.ll_wechat_friends);

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.ll_wechat_friends)) {
                    if (sleepShareFragment != null) {
                        Bitmap bitmap = sleepShareFragment.getBitMap();
                        // ll_wechat_friends passes true and ll_circle_of_riends passes false; a
                        // false return shows the please-upgrade toast.
                        if (!wxShare.share(bitmap, true)) {
                            Toast.makeText(SleepActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }
        });

        LinearLayout llCircleFriend = upDateModuleDialog.findViewById(R.id.ll_circle_of_riends);
        llCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.ll_circle_of_riends)) {
                    if (sleepShareFragment != null) {
                        Bitmap bitmap = sleepShareFragment.getBitMap();
                        if (!wxShare.share(bitmap, false)) {
                            Toast.makeText(SleepActivity.this, getString(R.string.please_upgrade_we_chat), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

        LinearLayout llMaintainPicture = upDateModuleDialog.findViewById(R.id.ll_maintain_picture);

        llMaintainPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isValidClick(R.id.ll_maintain_picture)) {
                    // Without READ_EXTERNAL_STORAGE this asks for it with request code 1 and
                    // leaves the dialog open; with the permission it saves at once.
                    if (ContextCompat.checkSelfPermission(SleepActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SleepActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        selectPhoto();
                    }

                }
            }
        });

        upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upDateModuleDialog = null;
            }
        });
    }

    private void selectPhoto() {
        if (sleepShareFragment != null) {
            // A null path means the bitmap could not be saved, and the error toast is shown.
            String stringPath = BitMapUtils.saveBitmapToPath(sleepShareFragment.getBitMap(), "");
            if (stringPath != null) {
                Toast.makeText(this, getString(R.string.picture_conserve_path), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.picture_generate_error), Toast.LENGTH_SHORT).show();
            }
        }
        // The dialog closes whether or not saving worked; its dismiss listener clears the field.
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Code 1 is the storage request from the save row; an empty or denied result shows the
            // read-storage toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, getString(R.string.read_internal_storage), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
