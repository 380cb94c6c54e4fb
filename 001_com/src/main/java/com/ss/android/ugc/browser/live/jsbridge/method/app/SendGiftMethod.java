/*
 * Turns a "sendGift" call into a SendGiftEvent on the default EventBus. It reads "gift_id"
 * (default 0), "gift_count" (default 1) and "gift_type" (default "").
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.SendGiftEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SendGiftMethod implements IJavaMethod {
    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        if (msg == null || TextUtils.isEmpty(msg.func)) {
            return;
        }
        if (!msg.func.equals("sendGift")) {
            return;
        }

        if (msg.params == null) {
            return;
        }
        long giftId = msg.params.optLong("gift_id", 0);
        long giftCount = msg.params.optLong("gift_count", 1);
        String type = msg.params.optString("gift_type", "");
        // A missing or non-positive id posts nothing. For example {"gift_id":5} posts id 5, count
        // 1, type "".
        if (giftId > 0) {
            EventBus.getDefault().post(new SendGiftEvent(giftId, giftCount, type));
        }
    }
}
