/*
 * Fills AbnormalEcgView's two child view fields by finding each id in the source view as its
 * declared view class, and nulls them on unbind. A missing id makes the lookup fail with the field
 * name given.
 */
package com.beltaNor.dress.project.tool.control.combination.abnormalEcg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class AbnormalEcgView_ViewBinding implements Unbinder {
    private AbnormalEcgView target;

    public AbnormalEcgView_ViewBinding(AbnormalEcgView target) {
        // The view itself is the source because its layout is inflated into it.
        this(target, target);
    }

    public AbnormalEcgView_ViewBinding(AbnormalEcgView target, View source) {
        this.target = target;

        target.simpleAbnormalEcgElectView = Utils.findRequiredViewAsType(source, R.id.simple_abnormal_ecg_elect_view, "field 'simpleAbnormalEcgElectView'", SimpleAbnormalEcgElectView.class);
        target.smallEcgView = Utils.findRequiredViewAsType(source, R.id.small_ecg_view, "field 'smallEcgView'", SmallEcgView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so calling unbind a second time throws.
        AbnormalEcgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleAbnormalEcgElectView = null;
        target.smallEcgView = null;
    }
}
