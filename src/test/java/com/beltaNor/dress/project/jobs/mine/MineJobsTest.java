/*
 * Drives the Mine menus, the feedback, FAQ, about and share screens, the message center and the
 * developer screens under Robolectric, as the phone 13900000000, against a test backend. setUp
 * starts a fresh backend for each test and signs in through Steps.signIn, which leaves
 * MainActivity in main. Each test reaches its screen from main, mostly with Steps.openMine, or
 * with Steps.tap followed by Steps.next. It then checks views, toasts, the intents the app
 * started, or the request bodies the backend kept. tearDown puts ApiClient back on server index 0,
 * because j58 moves it to index 1.
 */
package com.beltaNor.dress.project.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.activity.ces.UpdateTokenActivity;
import com.beltaNor.dress.project.module.controller.activity.history.EcgAbnormalActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MessageCenterActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.AboutUsActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.DeveloperModelActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.FeedbackActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.MineFqaActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.ShareWithFriendsActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.WebViewContainerActivity;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;

/**
 * J50 to J53, J57 and J58: the Mine menus, the messages and the developer screens, as a signed-in user
 * with no device (Mum).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Started anew in setUp and stopped in tearDown; Steps.received reads the request bodies it
     * kept, per path.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Later tests start from this MainActivity, so a test that leaves it needs nothing to undo
        // in tearDown.
        main = Steps.signIn(backend, "13900000000");
    }

    @After
    public void tearDown() {
        // Must run before the backend stops: j58 points ApiClient at a second server, and without
        // this the next test would begin on index 1.
        ApiClient.getInstance().setBase_URl(0);
        TestBackend.stop(backend);
    }

    @Test
    public void j50SendsFeedbackWithAScreenshot() throws Exception {
        FeedbackActivity feedback = (FeedbackActivity) Steps.openMine(main, R.id.mine_rlv, 1);
        TextView submit = feedback.findViewById(R.id.tv_feedback_submit);
        // Submit stays unclickable until there is a description and at least one label picked; the
        // next two steps supply both.
        assertFalse(submit.isClickable());
        ((EditText) feedback.findViewById(R.id.et_feedback_problem_description)).setText("The app lost the signal twice 😀 today");
        Steps.tapRow(feedback.findViewById(R.id.rv_feedback_label), 0);
        assertTrue(submit.isClickable());
        // The emoji is dropped from the field: "twice 😀 today" becomes "twice  today", and the
        // spaces on both sides of it stay.
        assertEquals("The app lost the signal twice  today", ((EditText) feedback.findViewById(R.id.et_feedback_problem_description)).getText().toString());

        // the add cell opens the picker, which hands back one screenshot
        Steps.pause();
        Steps.tapRow(feedback.findViewById(R.id.rv_feedback_limiting_img), 0);
        // The intent the picker was started with; receiveResult needs it to route the result back
        // to that request.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File shot = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // An 8×8 PNG is written so that the path handed back names a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // The chosen paths go back as a string list under the extra "result", with RESULT_OK.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The picture counter goes from empty to "1" for the one path returned.
        assertEquals("1", ((TextView) feedback.findViewById(R.id.tv_feedback_limiting_img)).getText().toString());

        // a wrong mail address is refused before anything is sent
        ((EditText) feedback.findViewById(R.id.et_feedback_mail)).setText("not-a-mail");
        Steps.tap(submit);
        assertEquals(feedback.getString(R.string.mailbox_format_error), Steps.toast());
        ((EditText) feedback.findViewById(R.id.et_feedback_mail)).setText("demo@example.com");
        // Waits out the one-second double-tap guard, since submit was tapped just before.
        Steps.pause();
        Steps.tap(submit);
        // Finishing the screen is the sign that the send went through.
        TestBackend.waitUntil(feedback::isFinishing);
        // The first body the backend kept for the contact path; the emoji-free text and the mail
        // must arrive unchanged.
        JSONObject sent = Steps.received(backend, "members/us/api/saveContactUs").getJSONObject(0);
        System.out.println("J50 sent: " + sent);
        assertEquals("The app lost the signal twice  today", sent.getString("content"));
        assertEquals("demo@example.com", sent.getString("email"));
        // The screenshot goes up as a file on the backend, so the body carries a stored path
        // rather than the local cache path.
        assertTrue(sent.getJSONArray("feedBackImgs").getString(0).contains("/files/"));
    }

    @Test
    public void j51ReadsTheFaqAndAHelpArticle() throws Exception {
        MineFqaActivity faq = (MineFqaActivity) Steps.openMine(main, R.id.mine_rlv, 0);
        // The questions come from the backend, so the test waits for one of them before tapping.
        TestBackend.waitUntil(() -> Steps.text(faq).contains("Why is there no data?"));
        // the first answer is open; a tap on the second question opens its answer
        RecyclerView hot = faq.findViewById(R.id.rv_mine_common_fqa);
        Steps.tapRow(hot, 1);
        // Row 1's expand layout, read after the tap; isExpand must now be true.
        UMExpandLayout answer = hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ume_item_mine_common_fqa);
        assertTrue(answer.isExpand());
        System.out.println("J51 screen:\n" + Steps.text(faq));
        Steps.pause();
        Steps.tapRow(faq.findViewById(R.id.rv_mine_else_fqa), 0);
        WebViewContainerActivity web = (WebViewContainerActivity) Steps.next();
        // Row 0 of the second FAQ list opens a web container on that article's URL.
        assertEquals("http://files.example/terms.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void j52AboutShowsTheVersionAndTheAgreements() throws Exception {
        AboutUsActivity about = (AboutUsActivity) Steps.openMine(main, R.id.mine_rlv, 2);
        String text = Steps.text(about);
        System.out.println("J52 screen:\n" + text);
        // The version label shows V1.0.0.
        assertTrue(text.contains("V1.0.0"));
        Steps.tap(about.findViewById(R.id.tv_about_us_privacy));
        WebViewContainerActivity web = (WebViewContainerActivity) Steps.next();
        assertTrue(Steps.text(web).contains(about.getString(R.string.about_us_privacy)));
        // The privacy link opens the web container, titled with the about_us_privacy string, on a
        // page of the file server.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http://files.example/"));
    }

    @Test
    public void j53InvitesAFriendThroughTheShareSheet() throws Exception {
        // Position 1 of the mine_share list opens the share screen.
        ShareWithFriendsActivity share = (ShareWithFriendsActivity) Steps.openMine(main, R.id.mine_share, 1);
        System.out.println("J53 screen:\n" + Steps.text(share));
        Steps.tap(share.findViewById(R.id.ll_code_friends));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The app wraps an ACTION_SEND intent in a chooser, whose text carries the download link;
        // a success toast follows.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.example/"));
        assertEquals(share.getString(R.string.share_succeed), Steps.toast());
    }

    @Test
    public void j57ReadsMessagesAndOpensAReportFromOne() throws Exception {
        // Both views must be on screen before the tap: with no device bound, the gather-state
        // entry leads to the messages.
        TestBackend.waitUntil(() -> main.findViewById(R.id.lly_no_binding).isShown() && main.findViewById(R.id.ll_main_gather_state).isShown());
        Steps.pause();
        Steps.tap(main.findViewById(R.id.ll_main_gather_state));
        MessageCenterActivity messages = (MessageCenterActivity) Steps.next();
        TestBackend.waitUntil(() -> Steps.text(messages).contains("Demo asked to see your reports."));
        System.out.println("J57 screen:\n" + Steps.text(messages));
        // Both messages the backend holds are listed.
        assertTrue(Steps.text(messages).contains("Your report for 2024-05-01 is ready."));
        Steps.pause();
        Steps.tapRow(messages.findViewById(R.id.rv_message_center), 0);
        Activity report = Steps.next();
        assertTrue(report instanceof EcgAbnormalActivity);
        // Row 0, the report message, opens EcgAbnormalActivity on its day through the "date"
        // extra.
        assertEquals("2024-05-01", report.getIntent().getStringExtra("date"));
    }

    @Test
    public void j58SwitchesTheServerAndReplacesTheToken() throws Exception {
        AboutUsActivity about = (AboutUsActivity) Steps.openMine(main, R.id.mine_rlv, 2);
        String server = ApiClient.getInstance().getBaseURl();
        System.setProperty(ApiClient.SERVERS_PROPERTY, server + "," + server.replace("127.0.0.1", "localhost"));
        // A long press on the version label opens developer mode.
        about.findViewById(R.id.tv_about_us_version).performLongClick();
        DeveloperModelActivity developer = (DeveloperModelActivity) Steps.next();
        RadioGroup servers = developer.findViewById(R.id.rg_developer_servers);
        assertEquals(2, servers.getChildCount());
        // The first button is checked because the current index is 0.
        assertTrue(((RadioButton) servers.getChildAt(0)).isChecked());
        Steps.tap(servers.getChildAt(1));
        // Tapping the second button moves ApiClient to index 1 and its URL to localhost.
        assertEquals(1, ApiClient.getInstance().getBaseURlIndx());
        assertTrue(ApiClient.getInstance().getBaseURl().startsWith("http://localhost:"));

        Steps.tap(developer.findViewById(R.id.bt_developer_update_token));
        UpdateTokenActivity update = (UpdateTokenActivity) Steps.next();
        EditText text = update.findViewById(R.id.et_update_token);
        text.setText("13800000000");
        Steps.tap(update.findViewById(R.id.bt_update_token));
        // A single line with no second one leaves the screen open, with a toast that names
        // ArrayIndexOutOfBounds.
        assertFalse(update.isFinishing());
        assertTrue(Steps.toast().contains("ArrayIndexOutOfBounds"));
        // A phone, then the token on the next line, is accepted; the part after the line break
        // becomes CacheManager's token.
        text.setText("13800000000\ndemo-token");
        Steps.tap(update.findViewById(R.id.bt_update_token));
        assertTrue(update.isFinishing());
        assertEquals("demo-token", CacheManager.getToken());
    }
}
