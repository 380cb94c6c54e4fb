/*
 * Shows a toast for each APP_TOAST websocket message and reports two analytics events about it.
 * init must run first: it adds a parser that turns APP_TOAST payloads into AppToastMessage and
 * registers this listener, after which onMessage is called with each parsed message.
 */
package com.ss.android.ugc.live.detail.ws

import android.text.TextUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser
import com.ss.android.ugc.core.model.websocket.MessageType
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.ws.model.AppToastMessage

class AppToastListener(
        val activityMonitor: ActivityMonitor,
        val messageManager: IWSMessageManager
) : IWSMessageListener<AppToastMessage> {

    fun init() {
        messageManager.addParser(SingleMessageParser(MessageType.APP_TOAST, AppToastMessage::class.java))
        messageManager.registerMessageListener(MessageType.APP_TOAST, this)
    }

    override fun onMessage(message: AppToastMessage?) {
        IESUIUtils.displayToast(activityMonitor.currentActivity(), message?.des)
        // Both fields are 0/1 flags: activity is 1 only when a current activity exists, and
        // message is 1 only when the description is non-empty, with a null message counting as
        // empty.
        V3Utils.newEvent()
                .put("activity", if (activityMonitor.currentActivity() == null) 0 else 1)
                .put("message", if (TextUtils.isEmpty(message?.des)) 0 else 1)
                .submit("rd_receive_ws_toast")

        // The message's extra map is sent as the parameters of a separate show event.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_toast")
                .put(message?.extra)
                .submit("pm_draw_newlottery_toast_show")
    }
}
