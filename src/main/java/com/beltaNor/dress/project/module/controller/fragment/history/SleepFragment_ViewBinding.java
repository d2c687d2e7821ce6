/*
 * Binds the views of a sleep history layout into a SleepFragment's fields and routes clicks on
 * four of them to the fragment's onViewClicked. The constructor looks up each view by id under the
 * given root view and checks its type before storing it on the target. It also keeps the four
 * clickable views in its own fields, so that unbind can later detach their listeners. Build one
 * instance per inflated layout, before the fragment reads any bound field, and call unbind once
 * when that layout is discarded, since a second call throws.
 */
package com.beltaNor.dress.project.module.controller.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepProportionView;
import com.beltaNor.dress.project.tool.control.combination.sole.SleepView;
import com.beltaNor.dress.project.tool.control.imageView.BackgroundView;
import com.beltaNor.dress.project.tool.control.imageView.CircleView;

public class SleepFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SleepFragment target;

    /**
     * Each of these four fields holds one view that has a click listener, kept only so unbind can
     * clear the listener and drop the reference; views without listeners are held solely by the
     * target.
     */
    private View view2131298584;

    private View view2131296626;

    private View view2131296630;

    private View view2131297204;

    @Override
    public void unbind() {
        // Reading into a local and nulling the field before clearing means a second unbind fails
        // at the null check instead of repeating the work, while the local still reaches the
        // fragment below.
        SleepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field back to null stops the fragment from holding views of a layout
        // that is being discarded; any fragment code that runs after unbind will see null here.
        target.sleepvSleep = null;
        target.tvSleepTime = null;
        target.slvSleep = null;
        target.tvDeepSleepTime = null;
        target.cvDeepSleep = null;
        target.tvDeepSleep = null;
        target.tvLightSleepTime = null;
        target.cvLightSleep = null;
        target.tvLightSleep = null;
        target.tvRemSleepTime = null;
        target.cvRemSleep = null;
        target.tvRemSleep = null;
        target.rvSleepTip = null;
        target.tvSleepAvgHr = null;
        target.llSleepAvgHr = null;
        target.tvSleepStress = null;
        target.llSleepStress = null;
        target.tvSleepFatigued = null;
        target.llSleepFatigued = null;
        target.rvSleepDetails = null;
        target.ivSleepDetailsFold = null;
        target.llStartSleepDetails = null;
        target.umeSleepDetailsFold = null;
        target.svSleepDetailsDate = null;
        target.llStartSleepDetailsNull = null;
        target.llSleepDetailsNull = null;
        target.loadingActivity = null;
        target.llLoadingSleepDetails = null;
        target.bvBitmapSleepCardBgTexture = null;
        target.tvSleepTimeValue = null;
        target.tvSleepTimeTips = null;
        target.tvSleepStressTips = null;
        target.tvSleepFatiguedTips = null;
        target.bvSleepDetails = null;

        // Removing the listeners matters because each anonymous listener captures the target, so a
        // view that outlived the binding would otherwise keep the fragment reachable.
        view2131298584.setOnClickListener(null);
        view2131298584 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
    }

    /**
     * The source argument is the root to search under; every lookup here is required, so a missing
     * id or a view of the wrong class throws, and the quoted description names the field in that
     * error.
     */
    public SleepFragment_ViewBinding(final SleepFragment target, View source) {
        this.target = target;

        View view;
        // If a lookup throws part-way, target and the fields assigned so far stay set and no later
        // view is bound or listened to.
        target.sleepvSleep = Utils.findRequiredViewAsType(source, R.id.sleepv_sleep, "field 'sleepvSleep'", SleepView.class);
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
        target.slvSleep = Utils.findRequiredViewAsType(source, R.id.slv_sleep, "field 'slvSleep'", SleepProportionView.class);
        target.tvDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_time, "field 'tvDeepSleepTime'", TextView.class);
        target.cvDeepSleep = Utils.findRequiredViewAsType(source, R.id.cv_deep_sleep, "field 'cvDeepSleep'", CircleView.class);
        target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
        target.tvLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_time, "field 'tvLightSleepTime'", TextView.class);
        target.cvLightSleep = Utils.findRequiredViewAsType(source, R.id.cv_light_sleep, "field 'cvLightSleep'", CircleView.class);
        target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tvLightSleep'", TextView.class);
        target.tvRemSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_rem_sleep_time, "field 'tvRemSleepTime'", TextView.class);
        target.cvRemSleep = Utils.findRequiredViewAsType(source, R.id.cv_rem_sleep, "field 'cvRemSleep'", CircleView.class);
        target.tvRemSleep = Utils.findRequiredViewAsType(source, R.id.tv_rem_sleep, "field 'tvRemSleep'", TextView.class);
        target.rvSleepTip = Utils.findRequiredViewAsType(source, R.id.rv_sleep_tip, "field 'rvSleepTip'", RecyclerView.class);
        target.tvSleepAvgHr = Utils.findRequiredViewAsType(source, R.id.tv_sleep_avg_hr, "field 'tvSleepAvgHr'", TextView.class);
        target.llSleepAvgHr = Utils.findRequiredViewAsType(source, R.id.ll_sleep_avg_hr, "field 'llSleepAvgHr'", LinearLayout.class);
        target.tvSleepStress = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stress, "field 'tvSleepStress'", TextView.class);
        target.llSleepStress = Utils.findRequiredViewAsType(source, R.id.ll_sleep_stress, "field 'llSleepStress'", LinearLayout.class);
        target.tvSleepFatigued = Utils.findRequiredViewAsType(source, R.id.tv_sleep_fatigued, "field 'tvSleepFatigued'", TextView.class);
        target.llSleepFatigued = Utils.findRequiredViewAsType(source, R.id.ll_sleep_fatigued, "field 'llSleepFatigued'", LinearLayout.class);
        target.rvSleepDetails = Utils.findRequiredViewAsType(source, R.id.rv_sleep_details, "field 'rvSleepDetails'", RecyclerView.class);
        // A view that is both a field and a click source is found once and then cast, so the
        // stored field and the view given a listener are the same object.
        view = Utils.findRequiredView(source, R.id.iv_sleep_details_fold, "field 'ivSleepDetailsFold' and method 'onViewClicked'");
        target.ivSleepDetailsFold = Utils.castView(view, R.id.iv_sleep_details_fold, "field 'ivSleepDetailsFold'", ImageView.class);
        view2131298584 = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four listeners call the same handler and pass the clicked view itself, which
                // is the only thing here that tells the four sources apart.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start_sleep_details, "field 'llStartSleepDetails' and method 'onViewClicked'");
        target.llStartSleepDetails = Utils.castView(view, R.id.ll_start_sleep_details, "field 'llStartSleepDetails'", LinearLayout.class);
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This fold layout and the one bound at the end under ume_sleep_details are separate ids,
        // both typed as UMExpandLayout.
        target.umeSleepDetailsFold = Utils.findRequiredViewAsType(source, R.id.ume_sleep_details_fold, "field 'umeSleepDetailsFold'", UMExpandLayout.class);
        target.svSleepDetailsDate = Utils.findRequiredViewAsType(source, R.id.sv_sleep_details_date, "field 'svSleepDetailsDate'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_sleep_details_null, "field 'llStartSleepDetailsNull' and method 'onViewClicked'");
        target.llStartSleepDetailsNull = Utils.castView(view, R.id.ll_start_sleep_details_null, "field 'llStartSleepDetailsNull'", LinearLayout.class);
        view2131296630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The views from here to the end are plain lookups with no listener, so unbind only nulls
        // their fields.
        target.llSleepDetailsNull = Utils.findRequiredViewAsType(source, R.id.ll_sleep_details_null, "field 'llSleepDetailsNull'", LinearLayout.class);
        target.loadingActivity = Utils.findRequiredViewAsType(source, R.id.loading_activity, "field 'loadingActivity'", LottieAnimationView.class);
        target.llLoadingSleepDetails = Utils.findRequiredViewAsType(source, R.id.ll_loading_sleep_details, "field 'llLoadingSleepDetails'", LinearLayout.class);
        target.bvBitmapSleepCardBgTexture = Utils.findRequiredViewAsType(source, R.id.bv_bitmap_sleep_card_bg_texture, "field 'bvBitmapSleepCardBgTexture'", BackgroundView.class);
        target.tvSleepTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_value, "field 'tvSleepTimeValue'", TextView.class);
        target.tvSleepTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_tips, "field 'tvSleepTimeTips'", TextView.class);
        target.tvSleepStressTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_stress_tips, "field 'tvSleepStressTips'", TextView.class);
        target.tvSleepFatiguedTips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_fatigued_tips, "field 'tvSleepFatiguedTips'", TextView.class);
        // The field name and the id differ here; the id ume_sleep_details decides which view is
        // bound, and the class check requires a UMExpandLayout.
        target.bvSleepDetails = Utils.findRequiredViewAsType(source, R.id.ume_sleep_details, "field 'bvSleepDetails'", UMExpandLayout.class);
        // This help view gets a listener but no fragment field, so the reference kept below is the
        // only one the binding holds, and unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_rem_help, "method 'onViewClicked'");
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}
