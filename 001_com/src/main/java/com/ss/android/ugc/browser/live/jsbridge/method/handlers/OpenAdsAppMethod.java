package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过 sslocal 协议打开 ads app 的 activity
 */
public class OpenAdsAppMethod implements IJavaMethod {

    protected WeakReference<Context> contextRef;

    public OpenAdsAppMethod(WeakReference<Context> ref) {
        this.contextRef = ref;
    }

    protected void openAdsApp(JSONObject params) {
        try {
            Context context = null;
            if (contextRef != null) {
                context = contextRef.get();
            }
            // Stops when the context is gone or is an AbsActivity that is no longer active, so no
            // activity is started from an inactive screen.
            if (context == null
                    || (context instanceof AbsActivity && !((AbsActivity) context).isActive())) {
                return;
            }
            String type = params.optString("type");
            if (StringUtils.isEmpty(type) || type.indexOf(':') >= 0) {
                return;
            }
            // For type "detail" and args {"id":5,"title":"a b"}, id is added as the number 5 and
            // title as "a+b" from URLEncoder; how the parts are joined is up to UrlBuilder.
            UrlBuilder builder = new UrlBuilder("sslocal" + "://" + type);
            JSONObject jsonObject = params.optJSONObject("args");
            if (jsonObject != null && jsonObject.length() > 0) {
                Iterator<String> iterator = jsonObject.keys();
                String key;
                Object value;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = jsonObject.get(key);
                    // Numbers keep their type, strings are URL-encoded first, nested objects and
                    // arrays go in as their JSON text, and other values such as booleans or JSON
                    // null are dropped.
                    if (value instanceof Integer) {
                        builder.addParam(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        builder.addParam(key, ((Long) value).longValue());
                    } else if (value instanceof Double) {
                        builder.addParam(key, ((Double) value).doubleValue());
                    } else if (value instanceof String) {
                        builder.addParam(key, URLEncoder.encode((String) value, "UTF-8"));
                    } else if (value instanceof JSONObject
                            || value instanceof JSONArray) {
                        builder.addParam(key, value.toString());
                    }
                }
            }
            AppUtils.startAdsAppActivity(context, builder.build());
        } catch (Exception e) {

        }
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        openAdsApp(jsMsg.params);
        jsonObject.put("code", 1);
    }
}
