/*
 * Starts a share from a web page. It builds a LiveWebShareInfo from title, desc, image, url and
 * im_share_url and hands it to the hosting LiveBrowserActivity through onEvent, then calls
 * share(). ret gets code 0 for null params and 1 otherwise, including when the context is not a
 * LiveBrowserActivity and nothing is shared.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.share.LiveWebShareInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 打开分享
 */
public class ShareMethod implements IJavaMethod {
    private WeakReference<Context> contextRef;

    public ShareMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        // A JSONException from writing ret is swallowed, which leaves ret without a code.
        try {
            handleShare(msg.params,ret);
        } catch (JSONException e) {
        }
    }

    private void handleShare(JSONObject params,JSONObject returnParams) throws JSONException {
        if (params==null) {
            returnParams.put("code", 0);
            return;
        }
        // Missing fields become "".
        String title = params.optString("title");
        String desc = params.optString("desc");
        String image = params.optString("image");
        String url = params.optString("url");
        String im_share_url = params.optString("im_share_url");
        if (contextRef.get() instanceof LiveBrowserActivity) {
            LiveBrowserActivity context = (LiveBrowserActivity) contextRef.get();
            context.onEvent(new LiveWebShareInfo(title, desc, image, url, im_share_url, true));
            context.share();
        }
        returnParams.put("code", 1);
    }
}
