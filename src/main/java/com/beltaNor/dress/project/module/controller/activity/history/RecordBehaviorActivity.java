/*
 * Records one behavior tag over a time range: the user picks a label from a four-column grid,
 * confirms a start and a stop time in a bottom picker dialog, adds an optional description and
 * submits. The "type" extra read in initDataAndEvent picks the mode: 1 loads an existing tag from
 * a JSON extra and submits through the update request, while 0 and 2 start from a "date" extra and
 * submit through the create request. The startType and stopType flags, together with the adapter's
 * selected label, decide through allowClick whether the confirm button is enabled. Request results
 * come back to onNext keyed by the tag string passed to work: "100" opens the success route, and
 * "200" returns result code 1000 to the caller.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.business.item.addBehavior.RequestAddBehaviorNew;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.business.item.updateBehavior.RequestUpdateBehavior;
import com.beltaNor.dress.project.module.controller.adapter.OnItemClickListener;
import com.beltaNor.dress.project.module.controller.adapter.RecordBehaviorAdapter;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;
import com.beltaNor.dress.project.module.controller.beanUtil.BehaviorLabelUtils;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.rests.RecordBehaviorNumPickView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.storage.SharePreferenceUtil;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.beltaNor.dress.tool.locale.LocaleUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordBehaviorActivity extends BaseActivity<BaseRequest> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rlv_record_behavior)
    RecyclerView rlvRecordBehavior;

    @BindView(R.id.iv_record_behavior_delete)
    ImageView ivRecordBehaviorDelete;

    @BindView(R.id.ume_record_behavior)
    UMExpandLayout umeRecordBehavior;

    @BindView(R.id.tv_record_behavior_start_time)
    TextView tvRecordBehaviorStartTime;

    @BindView(R.id.tv_record_behavior_start_time_date)
    TextView tvRecordBehaviorStartTimeDate;
    @BindView(R.id.tv_record_behavior_start_time_hour)
    TextView tvRecordBehaviorStartTimeHour;
    @BindView(R.id.ll_record_behavior_start_time)
    LinearLayout llRecordBehaviorStartTime;

    @BindView(R.id.tv_record_behavior_stop_time)
    TextView tvRecordBehaviorStopTime;
    @BindView(R.id.tv_record_behavior_stop_time_date)
    TextView tvRecordBehaviorStopTimeDate;
    @BindView(R.id.tv_record_behavior_stop_time_hour)
    TextView tvRecordBehaviorStopTimeHour;
    @BindView(R.id.ll_record_behavior_stop_time)
    LinearLayout llRecordBehaviorStopTime;

    @BindView(R.id.et_record_behavior)
    EditText etRecordBehavior;

    /**
     * Builds the label list. The adapter's selected type is used as an index into behaviorLabels,
     * and -1 means no label is selected.
     */
    BehaviorLabelUtils beanImgTexts;
    List<BehaviorLabel> behaviorLabels;
    RecordBehaviorAdapter recordBehaviorAdapter;

    @BindView(R.id.tv_record_behavior_yes)
    TextView tvRecordBehaviorYes;

    /**
     * Set only when type is 1, from the JSON extra. Its id is what the update request sends.
     */
    BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean behaviorTagRespsBean;
    /**
     * Holds the calendar day. Hour and minute are kept separately in the int fields, so the time
     * part of this Date is not used when building request strings.
     */
    private Date startDate = new Date();
    private int startHour = 0;
    /**
     * By default the stop time is 23:59 and the start time is 00:00. Both are overwritten during
     * initialization or by the picker.
     */
    private int stopHour = 24 - 1;
    private int startMinute = 0;
    private int stopMinute = 60 - 1;
    /**
     * Non-null only while a picker is showing. The dismiss listener clears it, so the next open
     * builds a new dialog with fresh bounds.
     */
    UpDateModuleDialog upDateModuleDialog;
    /**
     * startType and stopType are 0 until a time is confirmed and 1 afterwards. The stop picker and
     * the confirm button both depend on them.
     */
    int startType = 0;
    int stopType = 0;
    /**
     * 1 means update; 0 and 2 mean create. Type 2 also reports a result to the caller on a key
     * press.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_behavior;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BaseRequest getPresenter() {
        // There is no presenter. Network work goes through the two request fields declared below,
        // and their results arrive in onNext and onError.
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        tvTitle.setText(getString(R.string.record_behavior));
        // When the extra is missing, the default is 0, which is create mode.
        type = getIntent().getIntExtra("type",0);

        // This must run before the type 1 branch, because that branch calls setType and allowClick
        // on the adapter created here.
        initRecyclerView();
        if (type == 1) {
            String beanBehavior = getIntent().getStringExtra("BehaviorTagRespsBean");
            behaviorTagRespsBean = ToolJson.toBean(beanBehavior, BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean.class);
            startDate = DateUtil.getDateByDateTimeFormat(behaviorTagRespsBean.getTagStartTime());//默认日期
            // Index 0 of the returned array is the hour and index 1 is the minute. Seconds are
            // dropped.
            int[] hourMinuteSecondFromDate = DateUtil.getHourMinuteSecondFromDate(startDate);
            startHour = hourMinuteSecondFromDate[0];
            startMinute = hourMinuteSecondFromDate[1];

            stopDate = DateUtil.getDateByDateTimeFormat(behaviorTagRespsBean.getTagStopTime());
            int[] hourMinuteSecondFromDate1 = DateUtil.getHourMinuteSecondFromDate(stopDate);
            stopHour = hourMinuteSecondFromDate1[0];
            stopMinute = hourMinuteSecondFromDate1[1];

            // Both times count as chosen, so the confirm button can be enabled right away if the
            // loaded tag type is a valid label.
            startType = 1;
            stopType = 1;
            setStartDate();
            setStopDate();
            etRecordBehavior.setText(behaviorTagRespsBean.getTagDescr());
            recordBehaviorAdapter.setType(behaviorTagRespsBean.getTagType());
            allowClick();
        } else {
            // The day comes from the "date" extra, but the hour and minute come from the current
            // clock. For example, opening at 14:05 gives a start of 14:05 on the passed day.
            // stopDate stays null until the stop picker sets it.
            startDate = DateUtil.getDateByDateTimeFormat(getIntent().getStringExtra("date"));//默认日期
            int[] hourMinuteSecondFromDate = DateUtil.getHourMinuteSecondFromDate(new Date());
            startHour = hourMinuteSecondFromDate[0];
            startMinute= hourMinuteSecondFromDate[1];
        }

        // The hint panel stays hidden after the user dismisses it once with the delete icon,
        // because that tap stores this flag.
        if (SharePreferenceUtil.getBoolean("behaviorHint", false)) {
            umeRecordBehavior.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        beanImgTexts = new BehaviorLabelUtils();
        behaviorLabels = beanImgTexts.getMap();
        rlvRecordBehavior.setLayoutManager(new GridLayoutManager(this, 4));
        recordBehaviorAdapter = new RecordBehaviorAdapter(this, behaviorLabels);
        rlvRecordBehavior.setAdapter(recordBehaviorAdapter);
        recordBehaviorAdapter.notifyDataSetChanged();
        // A label tap re-checks whether the confirm button may be enabled.
        recordBehaviorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnClickItemListener(Object bean, int position) {
                allowClick();
            }
        });
    }

    RequestAddBehaviorNew requestAddBehaviorNew = new RequestAddBehaviorNew(this);
    RequestUpdateBehavior requestUpdateBehavior = new RequestUpdateBehavior(this);

    /**
     * Tags match the first argument passed to the request work calls: "100" for create and "200"
     * for update.
     */
    @Override
    public void onNext(String tag, Object object) {
        switch (tag) {
            case "100":
                BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean bean = new BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean();
                // The tag name is looked up by using the adapter's selected type as an index into
                // the label list.
                bean.setTagName(behaviorLabels.get(recordBehaviorAdapter.getType()).getName());
                bean.setTagType(recordBehaviorAdapter.getType());
                bean.setTagDescr(etRecordBehavior.getText().toString().trim());
                // Hour and minute are joined without zeroize here, so 9:05 becomes "9:5:00" in the
                // bean passed to the success screen.
                String start = DateUtil.getDateFormat(startDate) + " " + startHour + ":" + startMinute + ":00";
                String stop = DateUtil.getDateFormat(stopDate) + " " + stopHour + ":" + stopMinute + ":00";
                bean.setTagStartTime(start);
                bean.setTagStopTime(stop);
                // Hands the new record as JSON to the "/create_record_succeed" route, then closes
                // this screen.
                new DefaultUriRequest(this, "/create_record_succeed").putExtra("beanGetBehavior", ToolJson.toJson(bean)).start();
                finish();
                break;
            case "200":
                // Returns result code 1000 with result=1 so the caller can tell that an update
                // succeeded.
                Intent intent = new Intent();
                intent.putExtra("result", 1);
                setResult(1000, intent);
                finish();
                break;
            case "300":
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException e) {
        // Every request failure only shows the exception text. The screen stays open and the user
        // can try again.
        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_back, R.id.record_behavior_start_time, R.id.record_behavior_stop_time, R.id.tv_record_behavior_yes,R.id.iv_record_behavior_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Each action runs only when isValidClick returns true for that view id.
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;
            case R.id.iv_record_behavior_delete:
                if (ButtonUtils.isValidClick(R.id.iv_record_behavior_delete)) {
                    SharePreferenceUtil.putBoolean("behaviorHint", true);
                    umeRecordBehavior.collapse();
                }
                break;
            case R.id.record_behavior_start_time:
                if (ButtonUtils.isValidClick(R.id.record_behavior_start_time)) {
                    showDateModuleDialog(1);
                }
                break;
            case R.id.record_behavior_stop_time:
                if (ButtonUtils.isValidClick(R.id.record_behavior_stop_time)) {
                    // The stop picker's bounds are derived from the start time, so the stop time
                    // cannot be chosen before a start time is confirmed.
                    if (startType == 1) {
                        showDateModuleDialog(2);
                    } else {
                        Toast.makeText(this, getString(R.string.please_choose_start_time), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_record_behavior_yes:
                if (ButtonUtils.isValidClick(R.id.tv_record_behavior_yes)) {
                    // A submit needs cached user info, both times confirmed and a selected label.
                    // If any of these is missing, the tap does nothing.
                    if (CacheManager.getUserInfo() != null && startType == 1 && stopType == 1 && recordBehaviorAdapter.getType() != -1) {
                        // Each part is passed through DateUtil.zeroize before being joined as
                        // date, space, hour:minute:00.
                        String start = DateUtil.getDateFormat(startDate) + " " + DateUtil.zeroize(startHour, 10) + ":" + DateUtil.zeroize(startMinute, 10) + ":00";
                        String stop = DateUtil.getDateFormat(stopDate) + " " + DateUtil.zeroize(stopHour, 10) + ":" + DateUtil.zeroize(stopMinute, 10) + ":00";
                        // Type 1 updates by the loaded tag's id under tag "200". Types 0 and 2
                        // both create under tag "100". Any other type sends nothing.
                        if (type == 1) {
                            requestUpdateBehavior.work("200", behaviorTagRespsBean.getId(), recordBehaviorAdapter.getType(), start, stop, etRecordBehavior.getText().toString().trim());
                        } else if(type == 0){
                            requestAddBehaviorNew.work("100", recordBehaviorAdapter.getType(), start, stop, etRecordBehavior.getText().toString().trim());
                        } else if(type == 2){
                            requestAddBehaviorNew.work("100", recordBehaviorAdapter.getType(), start, stop, etRecordBehavior.getText().toString().trim());
                        }
                    }
                }
                break;
        }
    }

    /**
     * cuurid 1 edits the start time and 2 edits the stop time. A call made while a dialog is
     * already open does nothing, because the whole body is skipped when the field is non-null.
     */
    private void showDateModuleDialog(int cuurid) {
        if (upDateModuleDialog == null) {
            upDateModuleDialog = new UpDateModuleDialog(this, R.layout.dialog_record_behavior, R.style.UpDownDialogStyle);
            upDateModuleDialog.setOnCreate(new UpDateModuleDialog.OnCreate() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    Window window = upDateModuleDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            // The dialog is shown before its views are looked up and configured.
            upDateModuleDialog.show();

            RecordBehaviorNumPickView nv_dialog_record_behavior = upDateModuleDialog.findViewById(R.id.nv_dialog_record_behavior);
            switch (cuurid) {
                case 1:
                    // Once a stop time is confirmed, the start picker is capped one minute before
                    // it on the stop day. For example, a stop of 10:00 gives an hour cap of 9 with
                    // minutes up to 59, and a stop of 10:30 gives an hour cap of 10 with minutes
                    // up to 29.
                    if (stopType != 0) {
                        if (stopMinute == 0) {
                            nv_dialog_record_behavior.setHour(0, stopHour - 1);
                            nv_dialog_record_behavior.setMinute(0, 59);
                            nv_dialog_record_behavior.setDate(stopDate, stopDate);
                        } else {
                            nv_dialog_record_behavior.setHour(0, stopHour);
                            nv_dialog_record_behavior.setMinute(0, stopMinute - 1);
                            nv_dialog_record_behavior.setDate(stopDate, stopDate);
                        }
                    } else {
                        // With no stop time yet, the start day may range from two months before
                        // today up to today. Minutes go only up to 58, which leaves room for a
                        // later stop minute.
                        Calendar calendar = Calendar.getInstance();
                        Date date = new Date();
                        calendar.setTime(date);
                        calendar.add(Calendar.MONTH, -2);
                        nv_dialog_record_behavior.setHour(0, 24 - 1);
                        nv_dialog_record_behavior.setMinute(0, 60 - 2);
                        nv_dialog_record_behavior.setDate(calendar.getTime(), new Date());
                    }
                    // Preselects the current start values in the picker.
                    nv_dialog_record_behavior.setNewDate(startDate, startHour, startMinute);
                    break;
                case 2:
                    // the stop time must be at least one minute after the start time
                    if (startMinute == 60 - 1) {
                        // A start at minute 59 rolls the stop picker's lower bound to the next
                        // hour. For example, a start of 14:59 gives a default stop of 15:00.
                        nv_dialog_record_behavior.setHour(startHour + 1, 24 - 1);
                        nv_dialog_record_behavior.setMinute(0, 60 - 1);
                        nv_dialog_record_behavior.setDate(startDate, startDate);
                        if (stopType == 0) {
                            // Formatting the start day to a date string and parsing it back gives
                            // that day without its time. This default is applied only while no
                            // stop time has been confirmed.
                            stopDate = DateUtil.getDateByDateFormat(DateUtil.getDateFormat(startDate));
                            stopHour = startHour + 1;
                            stopMinute = 0;
                        }
                    } else {
                        // For example, a start of 14:20 puts the stop lower bound at 14:21, which
                        // also becomes the default stop if none is confirmed yet.
                        nv_dialog_record_behavior.setHour(startHour, 24 - 1);
                        nv_dialog_record_behavior.setMinute(startMinute + 1, 60 - 1);
                        if (stopType == 0) {
                            stopDate = DateUtil.getDateByDateFormat(DateUtil.getDateFormat(startDate));
                            stopHour = startHour;
                            stopMinute = startMinute + 1;
                        }
                    }

                    // The stop date range is pinned to the start day, so a stop time always falls
                    // on the same day as the start.
                    nv_dialog_record_behavior.setDate(startDate, startDate);
                    nv_dialog_record_behavior.setNewDate(stopDate,stopHour,stopMinute);
                    break;
            }
            // The dialog's confirm button copies the picker values into the fields for the side
            // being edited. It then sets that side's flag, refreshes the labels and the button
            // state, and dismisses the dialog.
            TextView tv_dialog_record_behavior = upDateModuleDialog.findViewById(R.id.tv_dialog_record_behavior);
            tv_dialog_record_behavior.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isValidClick(R.id.tv_dialog_record_behavior)) {
                        switch (cuurid) {
                            case 1:
                                startDate = nv_dialog_record_behavior.getDate();
                                startHour = nv_dialog_record_behavior.getHour();
                                startMinute = nv_dialog_record_behavior.getMinute();
                                setStartDate();
                                startType = 1;
                                allowClick();
                                break;
                            case 2:
                                stopDate = nv_dialog_record_behavior.getDate();
                                stopHour =nv_dialog_record_behavior.getHour();
                                stopMinute = nv_dialog_record_behavior.getMinute();
                                setStopDate();
                                stopType = 1;
                                allowClick();
                                break;
                        }
                        if (upDateModuleDialog != null) {
                            upDateModuleDialog.dismiss();
                        }
                    }
                }
            });
            // Clearing the reference on dismiss lets the next showDateModuleDialog call rebuild
            // the dialog with bounds taken from the latest times.
            upDateModuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    upDateModuleDialog = null;
                }
            });
        }
    }

    /**
     * Checks the same three conditions as the submit path, except for user info. It swaps the
     * button background and toggles clickability to match.
     */
    private void allowClick() {
        if (startType == 1 && stopType == 1 && recordBehaviorAdapter.getType() != -1) {
            tvRecordBehaviorYes.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corners_theme_24));
            tvRecordBehaviorYes.setClickable(true);
        } else {
            tvRecordBehaviorYes.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_cecece_24));
            tvRecordBehaviorYes.setClickable(false);
        }
    }

    /**
     * Remains null in create mode until the stop picker sets it. setStopDate and the "100" branch
     * of onNext both read it.
     */
    private Date stopDate;

    /**
     * Hides the placeholder text and shows the start day as a localized month-day label next to
     * the zero-filled hour and minute.
     */
    private void setStartDate() {
        tvRecordBehaviorStartTime.setVisibility(View.GONE);
        String dateMonth = DateUtil.dateFormat(startDate, "MM-dd");
        tvRecordBehaviorStartTimeDate.setText(LocaleUtils.getDateMonth(dateMonth));
        tvRecordBehaviorStartTimeHour.setText(DateUtil.zeroize(startHour, 10)+":"+ DateUtil.zeroize(startMinute,10));
        llRecordBehaviorStartTime.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same for the stop time, reading stopDate, stopHour and stopMinute.
     */
    private void setStopDate() {
        tvRecordBehaviorStopTime.setVisibility(View.GONE);
        String dateMonth = DateUtil.dateFormat(stopDate, "MM-dd");
        tvRecordBehaviorStopTimeDate.setText(LocaleUtils.getDateMonth(dateMonth));
        tvRecordBehaviorStopTimeHour.setText(DateUtil.zeroize(stopHour, 10)+":"+DateUtil.zeroize(stopMinute,10));
        llRecordBehaviorStopTime.setVisibility(View.VISIBLE);
    }

    @Override
    protected  void onDestroy(){
        // Dismisses any open picker before the activity's window goes away.
        if (upDateModuleDialog != null) {
            upDateModuleDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In type 2 any key press, including back, sets result 1000 before the default handling
        // runs. The on-screen back button in onViewClicked only finishes and does not set this
        // result.
        if (type == 2) {
            Intent intent = new Intent();
            intent.putExtra("result", 1);
            setResult(1000, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
