/*
 * Opens a URL from the page with an ACTION_VIEW intent on the weakly held context, letting
 * IntentUriHelper swap in a file provider URI on Android N and later. No response code is written.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OpenUrlMethod implements IJavaMethod {

    private final WeakReference<Context> contextRef;

    public OpenUrlMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void call(JsMsg msg, JSONObject response) throws Exception {
        // getString throws when params lack url, so such a call fails before any check; an empty
        // url or a context that is gone makes the call do nothing.
        final String openUrl = msg.params.getString("url");
        final Context context = contextRef.get();
        if (!TextUtils.isEmpty(openUrl) && context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            IntentUriHelper.setDataCompat(intent, Uri.parse(openUrl));

            // When no app can handle the URL, the exception is swallowed and the page gets no
            // error.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // do nothing
            }
        }
    }
}
