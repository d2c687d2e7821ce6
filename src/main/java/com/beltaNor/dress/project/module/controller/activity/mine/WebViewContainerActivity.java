/*
 * Turns the url extra into a full address, loads it in a WebView with JavaScript on, and on report
 * pages hands the same address to another app. The back button walks the page history before it
 * closes the screen.
 */
package com.beltaNor.dress.project.module.controller.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.activity.BaseActivity;
import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.utils.ButtonUtils;

/**
 * 网页容器：extras "url"、"title"、"type"（1 = 报告页，显示打开 PDF 的按钮）。
 * A url without a scheme is a path on the current server (ApiClient.getBaseURl()).
 */
public class WebViewContainerActivity extends BaseActivity<BaseRequest> {

    WebView mWebView;
    TextView tvRightBtn;
    RelativeLayout pdfRoot;
    LinearLayout llMedicalReport;

    /**
     * Holds the full address after initDataAndEvent. It is null when no url extra was given; then
     * nothing loads and the report button does nothing.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_container;
    }

    @Override
    protected BaseRequest getPresenter() {
        return null;
    }

    @Override
    protected void initDataAndEvent() {
        url = getIntent().getStringExtra("url");
        // startsWith("http") also leaves https addresses unchanged. The leading slash is dropped
        // before joining, so "/a" and "a" both become the base plus "a".
        if (url != null && !url.startsWith("http")) {
            url = ApiClient.getInstance().getBaseURl() + (url.startsWith("/") ? url.substring(1) : url);
        }
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
        // A missing type defaults to 0, which hides the button.
        llMedicalReport.setVisibility(getIntent().getIntExtra("type", 0) == 1 ? View.VISIBLE : View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of the browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Each back tap steps back one page; the screen closes only at the start of the
                // history.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_medical_report:
                // The report as a PDF file goes to the system viewer, which can save or print it.
                if (ButtonUtils.isValidClick(R.id.ll_medical_report) && url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
        }
    }

    /**
     * getPresenter returns null and no request is started here, so both callbacks are left empty.
     */
    @Override
    public void onNext(String tag, Object data) {
    }

    @Override
    public void onError(String tag, ResponseException e) {
    }
}
