/*
 * Wraps the message params in a MessageTypeParser and posts it on the default EventBus; msg is
 * read directly, so it must not be null.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.MessageTypeParser;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class PostParamsEventMethod implements IJavaMethod {
    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        EventBus.getDefault().post(new MessageTypeParser(msg.params));
    }
}
