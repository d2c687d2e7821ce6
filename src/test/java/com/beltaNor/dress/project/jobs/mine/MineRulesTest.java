/*
 * Checks two rules that need no backend and no sign-in: what the network and Bluetooth receiver
 * singletons tell their listeners, and how the feedback description field caps and counts its
 * text. Broadcasts go through the helper broadcast, which idles the main looper so that receivers
 * run before each assert. Listeners are removed at the end so the singletons keep nothing from the
 * test.
 */
package com.beltaNor.dress.project.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.module.controller.activity.mine.FeedbackActivity;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.BluetoothStateBroadcastReceive;
import com.beltaNor.dress.project.module.controller.broadcastReceiver.NetworkChangeBroadcastReceiver;
import com.beltaNor.dress.project.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules under J50 and J62: what the feedback text keeps, what the network and Bluetooth
 * listeners are told.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Test
    public void listenersHearTheNetworkAtOnceAndEveryChangeOfItAndOfBluetooth() {
        App app = App.getApp();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is active before the listener exists; the first entry heard reflects it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<String> heard = new ArrayList<>();
        NetworkChangeBroadcastReceiver.OnNetWorkChange listener = (wifi, yd, off, wifiValue, ydValue) -> heard.add(wifiValue + "/" + ydValue);
        // Registering reports the current network at once, with no broadcast sent: that is the
        // WIFI/WIFI entry.
        NetworkChangeBroadcastReceiver.getInstance().setOnNetWorkChange(listener);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On mobile, the values heard are OFF for Wi-Fi and YD for mobile; with no network, both
        // are OFF.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkChangeBroadcastReceiver.getInstance().delOnNetWorkChange(listener);
        // Sent after removal, so it adds nothing: heard holds exactly three entries.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        int wifi = NetworkChangeBroadcastReceiver.WIFI, yd = NetworkChangeBroadcastReceiver.YD, off = NetworkChangeBroadcastReceiver.OFF;
        // Each entry is wifiValue/ydValue: registration on Wi-Fi, then the mobile broadcast, then
        // the no-network one.
        assertEquals(List.of(wifi + "/" + wifi, off + "/" + yd, off + "/" + off), heard);

        List<Integer> states = new ArrayList<>();
        BluetoothStateBroadcastReceive.OnBluetoothState bluetooth = (action, device, state) -> states.add(state);
        // Unlike the network listener, registering here delivers nothing, so states holds only the
        // two broadcast states, in order.
        BluetoothStateBroadcastReceive.getInstance().setOnBluetoothState(bluetooth);
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        BluetoothStateBroadcastReceive.getInstance().delOnBluetoothState(bluetooth);
        assertEquals(List.of(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON), states);
    }

    private static void broadcast(Intent intent) {
        App.getApp().sendBroadcast(intent);
        // Receivers run on the main looper; without idling, the lists would still be empty at the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackTextStopsAt500CharactersAndCountsWithoutOuterSpaces() {
        // Started straight from an intent, without Main or a sign-in.
        FeedbackActivity feedback = (FeedbackActivity) AppDriver.start(new Intent(App.getApp(), FeedbackActivity.class));
        EditText text = feedback.findViewById(R.id.et_feedback_problem_description);
        text.setText("  " + "a".repeat(496));
        // Two leading spaces plus 496 letters show a count of 496, so the outer spaces are not
        // counted.
        assertEquals("496", ((TextView) feedback.findViewById(R.id.tv_feedback_limiting_content)).getText().toString());
        text.append("bcdef");
        // 2 + 496 = 498, so only "bc" of "bcdef" fits under the 500-character cap.
        assertEquals("  " + "a".repeat(496) + "bc", text.getText().toString());
        text.append("x");
        // At 500 characters the extra "x" is dropped.
        assertEquals(500, text.length());
        // at the limit, a word typed over a selection replaces it
        text.getText().replace(0, 10, "abc");
        // The two spaces and eight letters (10 characters) give way to "abc": 500 − 10 + 3 = 493.
        assertEquals("abc" + "a".repeat(488) + "bc", text.getText().toString());
    }
}
