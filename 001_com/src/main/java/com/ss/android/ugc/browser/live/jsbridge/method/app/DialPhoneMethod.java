/*
 * Opens the system dialer prefilled with the tel_num parameter. ACTION_DIAL only shows the number,
 * so the user still has to confirm the call.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DialPhoneMethod implements IJavaMethod {

    /**
     * Held weakly so this method does not keep the page's context alive; once it is collected,
     * calls return without doing anything.
     */
    private WeakReference<Context> context;

    public DialPhoneMethod(WeakReference<Context> context) {
        this.context = context;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        if(jsMsg==null||jsMsg.params==null||context==null||context.get()==null)
            return;
        String tel = jsMsg.params.optString("tel_num");
        if(!TextUtils.isEmpty(tel)){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.get().startActivity(intent);
        }
    }
}
