/*
 * Receives callbacks from the GeTui push SDK, and nearly all of them only write their argument to
 * the error log. One callback, notification arrival, does more: when the title is exactly "授权申请"
 * it sets a flag on the main activity's fragment and shows that fragment's
 * wait-for-friend-confirmation view.
 */
package com.beltaNor.dress.project.module.controller.service;

import android.content.Context;
import android.util.Log;

import com.beltaNor.dress.project.local.application.App;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自GeTui Server 的消息 onReceiveServicePid 获取当前GeTuiSdk 的进程ID onReceiveClientId 获取当前GeTuiSdk 的Client
 * Id onReceiveMessageData 接收透传消息 onReceiveOnlineState 接收 Server 端的在线状态
 */
public class DemoIntentService extends GTIntentService {

    /**
     * Receives the SDK's process id; the id is only logged.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "收到通知 -> onReceiveServicePid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "收到通知 -> onReceiveMessageData = " + msg);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> clientid = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> clientid = " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.e("GTIntentService", "收到通知 -> GTNotificationMessage = "
                + "Content:" + gtNotificationMessage.getContent()
                + " MessageId:" + gtNotificationMessage.getMessageId()
                + " TaskId:" + gtNotificationMessage.getTaskId()
                + " Title:" + gtNotificationMessage.getTitle()
        );

        // The title is checked for null first so equals is not called on null. The match is exact,
        // so case and spacing must agree.
        if (gtNotificationMessage.getTitle() != null && gtNotificationMessage.getTitle().equals("授权申请")) {
            //展示等待确认好友界面
            try {
                // The fragment is reached through the app's current MainActivity, and the flag is
                // set before the view is shown. If any step of this chain throws, the catch below
                // swallows it and the message ends up only in the log.
                App.getApp().getMainActivity().mainFragment.waitConfirmFriend = true;
                App.getApp().getMainActivity().mainFragment.showWaitConfirmFriend();
            } catch (Exception e) {

            }

        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.e("GTIntentService", "收到通知 -> onNotificationMessageClicked = " + gtNotificationMessage);
    }
}
