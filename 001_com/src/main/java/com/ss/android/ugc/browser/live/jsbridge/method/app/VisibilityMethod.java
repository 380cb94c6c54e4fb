/*
 * Posts a ViewVisibility event with the page's integer "visible" value on the default EventBus; a
 * missing or non-integer value throws out of call and nothing is posted.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.model.ViewVisibility;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class VisibilityMethod implements IJavaMethod {

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        int visible = jsMsg.params.getInt("visible");
        EventBus.getDefault().post(new ViewVisibility(visible));
    }
}
