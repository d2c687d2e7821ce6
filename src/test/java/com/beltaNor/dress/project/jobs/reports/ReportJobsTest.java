/*
 * Exercises the Reports tab and the day report against a test backend, whose stored records some
 * tests edit to shape the next answers. The tab is browsed for the signed-in user, filtered to
 * resting reports, then switched to Mum through the person switcher, after which her report opens
 * with her token. Revoking her sharing makes that report refuse and close. The day report is
 * checked for two dates, for its PDF address and for its two share actions. switchToMum is used by
 * two tests and expects the report list to be showing already.
 */
package com.beltaNor.dress.project.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.controller.activity.history.ReportActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.WebViewContainerActivity;
import com.beltaNor.dress.project.support.AppDriver;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * J29 and J30: the Reports tab (mine or a family member's) and the day report with its PDF and
 * share actions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportJobsTest {

    /**
     * Its state can be edited in the middle of a test through Use.state, and later requests answer
     * from the edited records.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        main = Use.signIn(backend);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void j29BrowsesMyAndMumsReports() throws Exception {
        RecyclerView list = Use.reports(main);
        String mine = Use.text(main);
        System.out.println("J29 reports:\n" + mine);
        assertTrue(mine.contains("2024-05-01"));
        // 2024-05-01 (15 h 30 min) comes back without a duration: its row shows "--" alone
        Use.state(backend).getJSONObject("records").getJSONObject("hrv/userHrv/api/getReportList").getJSONObject(Use.DEMO)
                .getJSONObject("0").getJSONArray("rows").getJSONObject(2).put("duringTime", 0);
        // Reselecting the first tab fetches the list again, so the edited zero duration is the one
        // displayed.
        Use.tap(main.findViewById(R.id.ll_report_bar1));
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View day = Use.row(list, 2);
        // With a zero duration the hour field shows the placeholder "--" and the minute field is
        // hidden rather than showing zero.
        assertEquals("--", ((TextView) day.findViewById(R.id.tv_left_value_hour)).getText().toString());
        assertEquals(View.GONE, day.findViewById(R.id.tv_left_value_minute).getVisibility());

        // the resting tab lists the resting reports only
        Use.tap(main.findViewById(R.id.ll_report_bar4));
        // Two resting reports against four in the full list. Going back to the first tab restores
        // the four before the person is switched.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        System.out.println("J29 resting:\n" + Use.text(main));
        Use.tap(main.findViewById(R.id.ll_report_bar1));
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 4);

        switchToMum(list);

        Use.tapRow(list, 0);
        ReportActivity report = (ReportActivity) AppDriver.waitForNext();
        // The report screen opened from Mum's list must carry her token, not the signed-in user's.
        assertEquals(Use.MUM, report.authToken);
        TestBackend.waitUntil(() -> report.findViewById(R.id.ll_report_hr).getVisibility() == View.VISIBLE);
        System.out.println("J29 Mum's day:\n" + Use.text(report));
        assertEquals("96", Use.textOf(report, R.id.tv_report_hr_max));
        // the behaviour records are the user's own
        assertEquals(View.GONE, report.findViewById(R.id.ll_report_behavior).getVisibility());
    }

    /** The person switcher: me, then Mum, who shares her reports with me. */
    private void switchToMum(RecyclerView list) throws InterruptedException {
        Use.tap(main.findViewById(R.id.rl_report_list_head));
        // Waits until the latest dialog exists and contains the friends list, since tapping
        // earlier would find no list.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rlv_friends_list) != null);
        // Row 0 is the signed-in user and row 1 selects Mum. That changes both the header name and
        // the global auth token checked next.
        Use.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_friends_list), 1);
        assertEquals("Mum", ((TextView) main.findViewById(R.id.tv_report_list_name)).getText().toString());
        assertEquals(Use.MUM, CompareConstant.getAuthToken());
        // Her list holds a single report, which is the row both callers open next.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void mumsReportIsRefusedOnceSheStopsSharing() throws Exception {
        RecyclerView list = Use.reports(main);
        switchToMum(list);
        // Mum's sharing is removed after her list is already shown. The row is still offered, but
        // the report request that follows is refused.
        Use.state(backend).getJSONObject("friends").getJSONObject(Use.MUM).remove(Use.DEMO);
        Use.tapRow(list, 0);
        ReportActivity report = (ReportActivity) AppDriver.waitForNext();
        // The refusal appears first as a toast carrying the server's message, and the heart-rate
        // section stays hidden.
        TestBackend.waitUntil(() -> "not authorized".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, report.findViewById(R.id.ll_report_hr).getVisibility());
        // the lapsed authorization is told in a dialog that closes the report
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_bluetooth_connect_help_hint) != null);
        Dialog lapsed = ShadowDialog.getLatestDialog();
        assertEquals("not authorized", Use.textOf(lapsed, R.id.tv_bluetooth_connect_help_hint));
        // Tapping the dialog's button is what finishes the report screen.
        Use.tap(lapsed.findViewById(R.id.tv_bluetooth_connect_help_button));
        assertTrue(report.isFinishing());
    }

    @Test
    public void j30ReadsTheDayReportOpensItsPdfAndSharesIt() throws Exception {
        // each day has its own figures: 2024-05-02 first
        ReportActivity later = Use.dayReport(main, 0);
        assertEquals("12", Use.textOf(later, R.id.tv_left_value_hour));
        assertEquals("118", Use.textOf(later, R.id.tv_report_hr_max));
        assertEquals("74", Use.textOf(later, R.id.tv_report_sleep_score));
        later.finish();
        ReportActivity report = Use.dayReport(main);
        System.out.println("J30 report:\n" + Use.text(report));
        assertEquals("15", Use.textOf(report, R.id.tv_left_value_hour));
        assertEquals("132", Use.textOf(report, R.id.tv_report_hr_max));
        assertEquals("82", Use.textOf(report, R.id.tv_report_sleep_score));
        // The abnormality count text has the number 3 set among other words, hence contains rather
        // than equals.
        assertTrue(Use.textOf(report, R.id.tv_report_abnormal_number_text).contains("3"));

        WebViewContainerActivity pdf = (WebViewContainerActivity) Use.open(report, R.id.tv_medical_report);
        // The expected address uses the cached login token encoded exactly as the app would, with
        // Android Base64 DEFAULT flags, so the string is built here rather than written out.
        String token = Base64.encodeToString(CacheManager.getToken().getBytes(), Base64.DEFAULT);
        // The expected address is the API base URL, then report/a4/, the encoded token,
        // /2024-05-01 and ?pdf=1. It is compared with the last URL loaded into the PDF screen's
        // web view.
        assertEquals(ApiClient.getInstance().getBaseURl() + "report/a4/" + token + "/2024-05-01?pdf=1", shadowOf((android.webkit.WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl());

        Use.tap(report.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // Saving the picture is confirmed by a toast holding the app's save-path string.
        Use.tap(share.findViewById(R.id.ll_maintain_picture));
        assertEquals(report.getString(R.string.picture_conserve_path), Use.toast());
        // The second share target is checked only as far as the chooser intent it starts from the
        // report.
        Use.tap(share.findViewById(R.id.ll_wechat_friends));
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
