/*
 * Turns a changeBannerMode call into a NormalState event on the default EventBus: mode "static"
 * posts true and "dynamic" posts false.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.NormalState;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BannerModeMethod implements IJavaMethod {
    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        String func = jsMsg.func;
        // Any other func name or mode value posts nothing. A missing mode makes getString throw
        // out of call.
        if ("changeBannerMode".equals(func)) {
            String mode = jsMsg.params.getString("mode");
            if ("static".equals(mode)) {
                EventBus.getDefault().post(new NormalState(true));
            } else if ("dynamic".equals(mode)) {
                EventBus.getDefault().post(new NormalState(false));
            }

        }
    }
}
