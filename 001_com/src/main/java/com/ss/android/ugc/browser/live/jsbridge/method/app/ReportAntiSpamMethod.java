/*
 * Forwards an event named by the page to the anti-spam reporter, together with the application
 * context.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.utils.ResourceUtils;

import org.json.JSONObject;

public class ReportAntiSpamMethod implements IJavaMethod {
    private IAntiSpam antiSpam;
    public ReportAntiSpamMethod(IAntiSpam antiSpam){
        this.antiSpam = antiSpam;
    }
    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        if(jsMsg == null || jsMsg.params == null){
            return;
        }
        // A missing or empty eventName reports nothing. Whenever a name is given, the injected
        // IAntiSpam must be non-null.
        String eventName = jsMsg.params.optString("eventName","");
        if(!TextUtils.isEmpty(eventName)){
            antiSpam.report(ResourceUtils.getContext(),eventName);
        }
    }
}
