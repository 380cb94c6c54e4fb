/*
 * Bridge method that tells a page whether an app is available, writing installed as 1, 0 or -1
 * into the response. The package name is checked first. If that does not find the app, open_url is
 * tried by asking whether any activity handles a VIEW intent for that URI.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.common.util.ToolUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InstalledAppMethod implements IJavaMethod {
    private WeakReference<Context> contextRef;

    public InstalledAppMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        checkInstalled(msg.params, result);
    }

    private boolean checkInstalled(JSONObject postData, JSONObject outParams) throws Exception {
        // -1 means unknown: no parameters, no live context, or neither pkg_name nor open_url
        // given.
        if (postData == null) {
            outParams.put("installed", -1);
        } else {
            int isInstalled = -1;
            String androidPkg = postData.optString("pkg_name");
            String openUrl = postData.optString("open_url");
            Context context = null;
            if (this.contextRef != null) {
                context = this.contextRef.get();
            }
            if (context != null) {
                if (!StringUtils.isEmpty(androidPkg)) {
                    isInstalled = ToolUtils.isInstalledApp(context, androidPkg) ? 1 : 0;
                }
                // A positive package check skips the URL check, while a resolvable open_url can
                // turn a 0 from the package check into 1.
                if (isInstalled != 1 && !StringUtils.isEmpty(openUrl)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    IntentDataHelper.setIntentData(intent, Uri.parse(openUrl));
                    isInstalled = ToolUtils.isInstalledApp(context, intent) ? 1 : 0;
                }
            }
            outParams.put("installed", isInstalled);
        }
        // The return value is always true, and call ignores it.
        return true;
    }
}
