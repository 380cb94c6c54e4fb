/*
 * Sets share info without opening the share. It reads the "data" object, passes a LiveWebShareInfo
 * to the hosting LiveBrowserActivity and, when present, passes "activity_key" as a JsonContent.
 * ret gets code 1, or 0 for null data.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.jsbridge.model.JsonContent;
import com.ss.android.ugc.core.share.LiveWebShareInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 设置分享信息
 */
public class ShareWithActivityKeyMethod implements IJavaMethod {
    private WeakReference<Context> contextRef;

    public ShareWithActivityKeyMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        try {
            // getJSONObject throws JSONException when "data" is missing or is not an object; that
            // is caught below, so ret gets no code. Null params throws NullPointerException out of
            // call.
            handleShare(msg.params.getJSONObject("data"),ret);
        } catch (JSONException e) {
        }
    }

    private void handleShare(JSONObject params,JSONObject returnParams) throws JSONException {
        if (params==null) {
            returnParams.put("code", 0);
            return;
        }
        String title = params.optString("title");
        String desc = params.optString("desc");
        String image = params.optString("image");
        String url = params.optString("url");
        String im_share_url = params.optString("im_share_url");
        if (contextRef.get() instanceof LiveBrowserActivity) {
            LiveBrowserActivity context = (LiveBrowserActivity) contextRef.get();
            context.onEvent(new LiveWebShareInfo(title, desc, image, url, im_share_url, true));

            // opt is non-null for any value, but getJSONObject throws when "activity_key" is not
            // an object. That ends the method before code 1 is written, after the share info has
            // already been delivered.
            if (params.opt("activity_key")!=null) {
                context.onEvent(new JsonContent(params.getJSONObject("activity_key")));
            }
        }
        returnParams.put("code", 1);
    }
}
