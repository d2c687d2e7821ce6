/*
 * Exercises report sharing between the demo user and Mum through four screens: the personal QR
 * code, the authorization request list, the family-member switcher and the code scanner. Each test
 * starts a fresh test backend and signs in the demo user, and the backend is stopped afterwards.
 * Results are read from screen text and from the backend's friends state, where each user's map
 * holds a value for each other user's phone. Native graphics mode makes drawn bitmaps real, so the
 * QR code on screen can be decoded back to its URL.
 */
package com.beltaNor.dress.project.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.constant.CompareConstant;
import com.beltaNor.dress.project.module.controller.activity.history.AuthorizationActivity;
import com.beltaNor.dress.project.module.controller.activity.history.AuthorizationListActivity;
import com.beltaNor.dress.project.module.controller.activity.history.ScanCodeActivity;
import com.beltaNor.dress.project.module.controller.activity.main.MainActivity;
import com.beltaNor.dress.project.module.controller.activity.mine.SynchronizedReportActivity;
import com.beltaNor.dress.project.support.TestBackend;
import com.beltaNor.dress.project.tool.utils.QRHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;

/**
 * J54 to J56: sharing reports with a family member by QR code, answering requests, and viewing a
 * family member's reports. Demo has a request from Mum waiting and may already see Mum's reports.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyJobsTest {

    private static final String DEMO = "13800000000";
    /**
     * Mum's phone, used as the key into the backend's friends maps and as the auth token after
     * switching to her.
     */
    private static final String MUM = "13900000000";
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        main = Steps.signIn(backend, DEMO);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Returns the friends map the backend keeps for that phone, or an empty object when there is
     * none, so getIntValue reads 0 and get reads null for an absent member instead of failing.
     */
    private JSONObject friendsOf(String phone) {
        JSONObject friends = Steps.state(backend).getJSONObject("friends").getJSONObject(phone);
        return friends == null ? new JSONObject() : friends;
    }

    /**
     * Opens the sharing screen from Mine and waits for the user's name, so its content has loaded.
     */
    private SynchronizedReportActivity openSharing() throws InterruptedException {
        SynchronizedReportActivity share = (SynchronizedReportActivity) Steps.openMine(main, R.id.mine_share, 0);
        TestBackend.waitUntil(() -> Steps.text(share).contains("Demo"));
        return share;
    }

    @Test
    public void j54ShowsMyCodeForAFamilyMemberToScan() throws Exception {
        SynchronizedReportActivity share = openSharing();
        System.out.println("J54 screen:\n" + Steps.text(share));
        // The number of family members with access, shown as the label followed by 0 for the demo
        // user.
        assertTrue(Steps.text(share).contains(share.getString(R.string.authorization_friends_1) + "0"));
        ImageView code = share.findViewById(R.id.ll_synchronized_report_1).findViewById(R.id.iv_scan_code);
        // Decodes the bitmap drawn in the first sharing panel; the code holds the authcode URL
        // with the demo phone as its a parameter.
        assertEquals("http://authcode.example/?a=" + DEMO, QRHelper.getReult(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }

    @Test
    public void j55ApprovesARequestAndRevokesIt() throws Exception {
        SynchronizedReportActivity share = openSharing();
        Steps.pause();
        Steps.tap(share.findViewById(R.id.tv_synchronized_report_authorization));
        AuthorizationListActivity list = (AuthorizationListActivity) Steps.next();
        TestBackend.waitUntil(() -> Steps.text(list).contains("Mum"));
        System.out.println("J55 awaiting:\n" + Steps.text(list));
        RecyclerView rows = list.findViewById(R.id.crv_authorization_list);
        // Tapping the authorize button of the first row opens a confirmation dialog, and its right
        // button sends the approval.
        Steps.tapIn(rows, 0, R.id.tv_authorization_list_authorization);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Steps.tap(confirm.findViewById(R.id.tv_dialog_right_bt));
        TestBackend.waitUntil(() -> Steps.rowText(rows, 0).contains(list.getString(R.string.adapters_authorized)));
        // After approval the backend holds 1 for Mum in the demo user's map, and the main
        // fragment's waiting-request flag is cleared.
        assertEquals(1, friendsOf(DEMO).getIntValue(MUM));
        assertFalse(main.mainFragment.waitConfirmFriend);

        // the authorized tab, then edit mode: delete takes the access back
        Steps.tap(list.findViewById(R.id.ll_already_authorized));
        // The authorized tab holds only Mum. The right button turns on edit mode, where row 0's
        // delete removes her and her backend entry goes too.
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        Steps.tap(list.findViewById(R.id.tv_right_btn));
        Steps.tapIn(rows, 0, R.id.tv_authorization_list_delete);
        TestBackend.waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertNull(friendsOf(DEMO).get(MUM));
    }

    @Test
    public void j56SwitchesToMumAndScansHerCode() throws Exception {
        // Fragment index 2 holds the report list, whose head opens the family switcher dialog.
        main.switchFragment(2);
        TestBackend.waitUntil(() -> main.findViewById(R.id.rl_report_list_head) != null);
        Steps.tap(main.findViewById(R.id.rl_report_list_head));
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rlv_friends_list) != null);
        // Row 1 of the switcher is Mum; after she is chosen, her name shows and the auth token
        // becomes her phone.
        Steps.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_friends_list), 1);
        assertEquals("Mum", ((TextView) main.findViewById(R.id.tv_report_list_name)).getText().toString());
        assertEquals(MUM, CompareConstant.getAuthToken());

        // the scanner: a code of another site, or one with a broken escape, is refused, Mum's is taken
        Steps.tap(main.findViewById(R.id.iv_history_scan_code));
        ScanCodeActivity scan = (ScanCodeActivity) Steps.next();
        // The failure dialog is closed after each refused code, so the next read must show a new
        // dialog before its wait ends.
        for (String refused : new String[]{"http://elsewhere.example/?a=" + MUM, "http://authcode.example/?a=%zz"}) {
            cameraReads(scan, refused);
            Dialog failure = ShadowDialog.getLatestDialog();
            assertEquals(scan.getString(R.string.authorization_code_error), ((TextView) failure.findViewById(R.id.tv_authorization_failure_title)).getText().toString());
            Steps.tap(failure.findViewById(R.id.tv_authorization_failure_button));
        }
        cameraReads(scan, "http://authcode.example/?a=" + MUM);
        AuthorizationActivity authorization = (AuthorizationActivity) Steps.next();
        System.out.println("J56 authorization:\n" + Steps.text(authorization));
        assertTrue(Steps.text(authorization).contains("Mum"));
        // Before the confirm tap, the backend already holds 2 for the demo user in Mum's map.
        // After the tap and the screen finishing, it holds 1 for Mum in the demo user's map.
        assertEquals(2, friendsOf(MUM).getIntValue(DEMO));
        Steps.tap(authorization.findViewById(R.id.tv_authorization_confirm));
        TestBackend.waitUntil(authorization::isFinishing);
        assertEquals(1, friendsOf(DEMO).getIntValue(MUM));
    }

    /** The camera sees a code: the scanner view's decoder hands its text to the screen. */
    private void cameraReads(ScanCodeActivity scan, String text) throws Exception {
        // The barcode view's private callback field is read by reflection and handed a QR result,
        // as its decoder would do on a real scan.
        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(R.id.dbv)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(camera)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // && binds tighter than ||, so the wait ends when a dialog is showing or a next activity
        // is queued. peek leaves that activity in place for Steps.next.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || shadowOf(scan).peekNextStartedActivity() != null);
    }
}
