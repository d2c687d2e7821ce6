/*
 * Connects ShareReportFragment's view fields to the inflated layout and later disconnects them.
 * The constructor looks up each of the fragment's 33 bound views by id in source and assigns it to
 * the matching field. unbind then sets the same fields back to null. Each binder serves one
 * target: unbind clears its reference first and refuses a second call. Any field added to or
 * removed from the fragment's @BindView list needs a matching lookup here and a matching null
 * assignment in unbind.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.combination.sole.ScaleplateView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class ShareReportFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private ShareReportFragment target;

    /**
     * source must be the inflated include_share_report hierarchy. findRequiredViewAsType throws
     * IllegalStateException, quoting the given field description, when an id is missing or the
     * view has another type. A layout lacking any of these ids therefore fails here rather than
     * later in the fragment.
     */
    public ShareReportFragment_ViewBinding(ShareReportFragment target, View source) {
        this.target = target;

        target.tvShareReportDate = Utils.findRequiredViewAsType(source, R.id.tv_share_report_date, "field 'tvShareReportDate'", TextView.class);
        // imgShareReportHead must be a CircleImageView, since Glide loads the avatar into it.
        target.imgShareReportHead = Utils.findRequiredViewAsType(source, R.id.img_share_report_head, "field 'imgShareReportHead'", CircleImageView.class);
        target.imgShareReportUserName = Utils.findRequiredViewAsType(source, R.id.img_share_report_user_name, "field 'imgShareReportUserName'", TextView.class);
        target.llHistoryInstructions = Utils.findRequiredViewAsType(source, R.id.ll_history_instructions, "field 'llHistoryInstructions'", LinearLayout.class);
        target.tvHistoryCalendarDuration = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_duration, "field 'tvHistoryCalendarDuration'", TextView.class);
        target.llHistoryCalendarDuration = Utils.findRequiredViewAsType(source, R.id.ll_history_calendar_duration, "field 'llHistoryCalendarDuration'", LinearLayout.class);
        target.tvHistoryCalendarAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_abnormal, "field 'tvHistoryCalendarAbnormal'", TextView.class);
        target.llHistoryCalendarAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_history_calendar_abnormal, "field 'llHistoryCalendarAbnormal'", LinearLayout.class);
        target.tvHistoryCalendarHr = Utils.findRequiredViewAsType(source, R.id.tv_history_calendar_hr, "field 'tvHistoryCalendarHr'", TextView.class);
        target.llHistoryCalendarHr = Utils.findRequiredViewAsType(source, R.id.ll_history_calendar_hr, "field 'llHistoryCalendarHr'", LinearLayout.class);
        target.tvHistoryMentalStressText = Utils.findRequiredViewAsType(source, R.id.tv_history_mental_stress_text, "field 'tvHistoryMentalStressText'", TextView.class);
        // Both ScaleplateView fields are handed to HistoryCalendarFragment for setup, so their
        // declared type here must stay ScaleplateView.
        target.slvMentalStress = Utils.findRequiredViewAsType(source, R.id.slv_mental_stress, "field 'slvMentalStress'", ScaleplateView.class);
        target.llHistoryMentalStress = Utils.findRequiredViewAsType(source, R.id.ll_history_mental_stress, "field 'llHistoryMentalStress'", LinearLayout.class);
        target.tvHistoryPhysicalFatigueText = Utils.findRequiredViewAsType(source, R.id.tv_history_physical_fatigue_text, "field 'tvHistoryPhysicalFatigueText'", TextView.class);
        target.slvPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.slv_physical_fatigue, "field 'slvPhysicalFatigue'", ScaleplateView.class);
        target.llHistoryPhysicalFatigue = Utils.findRequiredViewAsType(source, R.id.ll_history_physical_fatigue, "field 'llHistoryPhysicalFatigue'", LinearLayout.class);
        target.llReportExampleDate = Utils.findRequiredViewAsType(source, R.id.ll_report_example_date, "field 'llReportExampleDate'", LinearLayout.class);
        // llShareReport is the view that getBitMap renders into the share image.
        target.llShareReport = Utils.findRequiredViewAsType(source, R.id.ll_share_report, "field 'llShareReport'", LinearLayout.class);
        target.llTendency = Utils.findRequiredViewAsType(source, R.id.ll_tendency, "field 'llTendency'", LinearLayout.class);
        target.rlBitmapShareReport = Utils.findRequiredViewAsType(source, R.id.rl_bitmap_share_report, "field 'rlBitmapShareReport'", RelativeLayout.class);
        target.ivBitmapShareReportCode = Utils.findRequiredViewAsType(source, R.id.iv_bitmap_share_report_code, "field 'ivBitmapShareReportCode'", ImageView.class);
        target.ivMentalStress = Utils.findRequiredViewAsType(source, R.id.iv_mental_stress, "field 'ivMentalStress'", ImageView.class);
        target.ivHistoryPhysical = Utils.findRequiredViewAsType(source, R.id.iv_history_physical, "field 'ivHistoryPhysical'", ImageView.class);
        target.tvHistorySleepText = Utils.findRequiredViewAsType(source, R.id.tv_history_sleep_text, "field 'tvHistorySleepText'", TextView.class);
        target.ivHistorySleep = Utils.findRequiredViewAsType(source, R.id.iv_history_sleep, "field 'ivHistorySleep'", ImageView.class);
        // SleepProportionView receives the colour segments in setBeanGetDaySurvey.
        target.slvHistorySleep = Utils.findRequiredViewAsType(source, R.id.slv_history_sleep, "field 'slvHistorySleep'", SleepProportionView.class);
        target.cvHistoryDeepSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_deep_sleep, "field 'cvHistoryDeepSleep'", CircleView.class);
        target.tvHistoryDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_deep_sleep, "field 'tvHistoryDeepSleep'", TextView.class);
        target.cvHistoryLightSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_light_sleep, "field 'cvHistoryLightSleep'", CircleView.class);
        target.tvHistoryLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_light_sleep, "field 'tvHistoryLightSleep'", TextView.class);
        target.cvHistoryRemSleep = Utils.findRequiredViewAsType(source, R.id.cv_history_rem_sleep, "field 'cvHistoryRemSleep'", CircleView.class);
        target.tvHistoryRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_history_rem_sleep, "field 'tvHistoryRemSleep'", TextView.class);
        // llHistorySleep is bound last although declared earlier in the fragment; the order of
        // these lookups does not change the result.
        target.llHistorySleep = Utils.findRequiredViewAsType(source, R.id.ll_history_sleep, "field 'llHistorySleep'", LinearLayout.class);
    }

    /**
     * After this runs every view field is null, so calling setBeanGetDaySurvey or getBitMap
     * afterwards would throw NullPointerException.
     */
    @Override
    public void unbind() {
        ShareReportFragment target = this.target;
        // A second call finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the fragment be collected independently of this binder.
        this.target = null;

        // Clearing the fields releases the views, so the fragment does not keep the old hierarchy
        // alive after its view is destroyed.
        target.tvShareReportDate = null;
        target.imgShareReportHead = null;
        target.imgShareReportUserName = null;
        target.llHistoryInstructions = null;
        target.tvHistoryCalendarDuration = null;
        target.llHistoryCalendarDuration = null;
        target.tvHistoryCalendarAbnormal = null;
        target.llHistoryCalendarAbnormal = null;
        target.tvHistoryCalendarHr = null;
        target.llHistoryCalendarHr = null;
        target.tvHistoryMentalStressText = null;
        target.slvMentalStress = null;
        target.llHistoryMentalStress = null;
        target.tvHistoryPhysicalFatigueText = null;
        target.slvPhysicalFatigue = null;
        target.llHistoryPhysicalFatigue = null;
        target.llReportExampleDate = null;
        target.llShareReport = null;
        target.llTendency = null;
        target.rlBitmapShareReport = null;
        target.ivBitmapShareReportCode = null;
        target.ivMentalStress = null;
        target.ivHistoryPhysical = null;
        target.tvHistorySleepText = null;
        target.ivHistorySleep = null;
        target.slvHistorySleep = null;
        target.cvHistoryDeepSleep = null;
        target.tvHistoryDeepSleep = null;
        target.cvHistoryLightSleep = null;
        target.tvHistoryLightSleep = null;
        target.cvHistoryRemSleep = null;
        target.tvHistoryRemSleep = null;
        target.llHistorySleep = null;
    }
}
