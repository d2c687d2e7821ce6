/*
 * Binds WebViewContainerActivity's web view, right-button text, root container and medical-report
 * layout, and sends taps on that layout and on the back button to the activity's onViewClicked.
 * The two clickable views are kept here so that unbind can detach their listeners. unbind nulls
 * the four fields and the listeners, and it throws if it is called a second time.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;

public class WebViewContainerActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private WebViewContainerActivity target;

    private View view7f0a0296;
    private View view7f0a006f;

    public WebViewContainerActivity_ViewBinding(WebViewContainerActivity target)
    {
        // With no source given, lookups cover the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewContainerActivity_ViewBinding(final WebViewContainerActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws with its quoted description when the id is missing or the view has
        // the wrong type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        target.pdfRoot = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'pdfRoot'", RelativeLayout.class);
        // The medical-report layout is both a field and a click target, so it is found once, cast,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_medical_report, "field 'llMedicalReport' and method 'onViewClicked'");
        target.llMedicalReport = Utils.castView(view, R.id.ll_medical_report, "field 'llMedicalReport'", LinearLayout.class);
        view7f0a0296 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field and is bound for its click only.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f0a006f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        WebViewContainerActivity target = this.target;
        if (target == null)
        {
            // A repeated unbind throws rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.tvRightBtn = null;
        target.pdfRoot = null;
        target.llMedicalReport = null;

        // Detaching both listeners stops these views from reaching the activity after unbind.
        view7f0a0296.setOnClickListener(null);
        view7f0a0296 = null;
        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
    }
}
