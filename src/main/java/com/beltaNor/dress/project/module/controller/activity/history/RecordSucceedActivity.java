/*
 * Shows one recorded behavior tag once it has been saved. The tag arrives as a JSON string extra
 * and is parsed once in initDataAndEvent into beanGetBehavior. Its name, description, time span,
 * icon and line colour are then written into the views that ButterKnife binds. The same parsed
 * bean later supplies the start time that is passed as the "date" extra when the user moves on to
 * record another behavior or to open the report. The screen makes no requests of its own, so it
 * has no presenter and its network callbacks stay empty.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.module.business.item.getBehavior.BeanGetBehavior;
import com.beltaNor.dress.project.module.controller.bean.BehaviorLabel;
import com.beltaNor.dress.project.module.controller.beanUtil.BehaviorLabelUtils;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.json.ToolJson;
import com.sankuai.waimai.router.common.DefaultUriRequest;

//记录成功页
public class RecordSucceedActivity extends BaseActivity<BaseRequest> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.record_succeed_scratch_line)
    CircleView recordSucceedScratchLine;
    @BindView(R.id.tv_record_succeed_name)
    TextView tvRecordSucceedName;
    @BindView(R.id.tv_record_succeed_context)
    TextView tvRecordSucceedContext;
    @BindView(R.id.tv_record_succeed_time)
    TextView tvRecordSucceedTime;
    @BindView(R.id.img_record_succeed)
    ImageView imgRecordSucceed;
    @BindView(R.id.tv_record_succeed_continue)
    TextView tvRecordSucceedContinue;
    @BindView(R.id.tv_record_succeed_examine)
    TextView tvRecordSucceedExamine;


    @Override
    protected BaseRequest getPresenter() {
        // No request object backs this screen, which is why onError and onNext below do nothing.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_succeed;
    }

    /**
     * Set in initDataAndEvent and read again in onViewClicked, so both forward buttons depend on
     * this parse having succeeded.
     */
    BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean beanGetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataAndEvent() {

        // The extra key must match the key the launching screen used; its value is the JSON form
        // of a BehaviorTagRespsBean.
        String record = getIntent().getStringExtra("beanGetBehavior");

        beanGetBehavior = ToolJson.toBean(record, BeanGetBehavior.BehaviorTagRespListBean.BehaviorTagRespsBean.class);

        tvRecordSucceedName.setText(beanGetBehavior.getTagName());


        // An empty description shows the placeholder string in the lighter colour, while any other
        // text is shown in the darker colour.
        if (beanGetBehavior.getTagDescr().equals("")) {

            tvRecordSucceedContext.setText(getString(R.string.do_not_describe));
            tvRecordSucceedContext.setTextColor(getResources().getColor(R.color.color_DEDEDE));
        } else {
            tvRecordSucceedContext.setText(beanGetBehavior.getTagDescr());
            tvRecordSucceedContext.setTextColor(getResources().getColor(R.color.color_171717));
        }


        DateUtil.getTimeDifference(beanGetBehavior.getTagStartTime(), beanGetBehavior.getTagStopTime());

        // Both ends of the tag are parsed from their date-time strings, and only the first two
        // entries of each resulting array are used below.
        int[] startArray = DateUtil.getHourMinuteSecondFromDate(DateUtil.getDateByDateTimeFormat(beanGetBehavior.getTagStartTime()));
        int[] endArray = DateUtil.getHourMinuteSecondFromDate(DateUtil.getDateByDateTimeFormat(beanGetBehavior.getTagStopTime()));

        // Built as start[0]:start[1]-end[0]:end[1], with each part passed through DateUtil.zeroize
        // with 10, giving a single range string for the record.
        tvRecordSucceedTime.setText(DateUtil.zeroize(startArray[0], 10) + ":" + DateUtil.zeroize(startArray[1], 10) + "-" + DateUtil.zeroize(endArray[0], 10) + ":" + DateUtil.zeroize(endArray[1], 10));


        BehaviorLabelUtils behaviorLabelUtils = new BehaviorLabelUtils();
        // The tag type is the key into the label map, and the value is cast to BehaviorLabel so
        // that its image and deep colour can be read.
        BehaviorLabel behaviorLabel = (BehaviorLabel) behaviorLabelUtils.getMap().get(beanGetBehavior.getTagType());


        imgRecordSucceed.setImageDrawable(ContextCompat.getDrawable(this, behaviorLabel.getImg()));

        // The line takes the label's deep colour, so it matches the icon chosen for the same tag
        // type.
        recordSucceedScratchLine.setColor(getResources().getColor(behaviorLabel.getDeepColor()));

    }


    @Override
    public void onError(String errorType, ResponseException e) {

    }

    @Override
    public void onNext(String methodName, Object json) {

    }


    @OnClick({R.id.btn_back, R.id.tv_record_succeed_continue, R.id.tv_record_succeed_examine})
    public void onViewClicked(View view) {

        // Every action below runs only when isValidClick returns true for that button's own
        // id.
        switch (view.getId()) {

            case R.id.btn_back:
                if (ButtonUtils.isValidClick(R.id.btn_back)) {
                    finish();
                }
                break;

            case R.id.tv_record_succeed_continue:
                if (ButtonUtils.isValidClick(R.id.tv_record_succeed_continue)) {

                    // Opens the record-creation route with this tag's start time as its date, then
                    // closes this page so that going back skips it.
                    new DefaultUriRequest(this, "/create_record_behavior")
                            .putExtra("date", beanGetBehavior.getTagStartTime())
                            .start();
                    finish();
                }
                break;
            case R.id.tv_record_succeed_examine:
                if (ButtonUtils.isValidClick(R.id.tv_record_succeed_examine)) {
                    // Opens the report route for the same start date and also finishes this page,
                    // so both forward paths leave it off the back stack.
                    new DefaultUriRequest(this, "/create_hrv_report")
                            .putExtra("date", beanGetBehavior.getTagStartTime())
                            .start();

                    finish();

                }
                break;
        }

    }

}
