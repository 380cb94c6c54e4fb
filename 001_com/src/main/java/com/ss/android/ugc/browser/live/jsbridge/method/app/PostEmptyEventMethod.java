/*
 * Posts a new EmptyEvent on the default EventBus on every call, whatever msg and ret contain.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.EmptyEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PostEmptyEventMethod implements IJavaMethod {
    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        EventBus.getDefault().post(new EmptyEvent());
    }
}
