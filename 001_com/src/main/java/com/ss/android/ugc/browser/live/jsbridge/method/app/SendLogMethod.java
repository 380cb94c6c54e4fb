/*
 * Logs analytics events for a web page. "sendLog" goes to EventLogger.onEvent with a label, a
 * numeric value, an extra value and an extra JSON object. "sendLogV3" goes to onEventV3 with the
 * params flattened to a string map. Both write code 1 into ret before logging, so ret shows
 * success even when logging then throws.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.analytics.EventLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/***
 * 客户端发日志
 */
public class SendLogMethod implements IJavaMethod {

    private WeakReference<Context> contextRef;

    public SendLogMethod(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * Every value is converted with optString, so {"a":1,"b":true} becomes {"a":"1","b":"true"}.
     * Each key is removed from params through the iterator as it is copied. Nothing is logged
     * unless eventName is non-empty and "params" is an object.
     */
    private void sendLogV3(JSONObject data) {

        if (data != null) {
            String eventName = data.optString("eventName");
            JSONObject params = data.optJSONObject("params");
            if (!TextUtils.isEmpty(eventName) && params != null) {
                Iterator<String> iterator = params.keys();
                Map<String, String> paramsMap = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params.optString(key);
                    iterator.remove();
                    paramsMap.put(key, value);
                }
                EventLogger.onEventV3(eventName, paramsMap);
            }
        }
    }

    /**
     * Snake-case "ext_value" and "ext_json" are preferred, with camel-case keys as the fallback.
     */
    private void sendLog(JSONObject data) throws Exception {
        if (data != null) {
            String eventName = data.optString("eventName");
            String labelName = data.optString("labelName");

            String value = data.optString("value");
            String ext_value =  data.optString("ext_value");
            JSONObject extJson=data.optJSONObject("ext_json");


            // A non-numeric "value" throws NumberFormatException out of call, unlike the extra
            // value, which falls back to 0.
            long lValue = !TextUtils.isEmpty(value) ? Long.parseLong(value) : 0L;

            if(TextUtils.isEmpty(ext_value)){
                ext_value =  data.optString("extValue");
            }

            if(extJson==null){
                extJson=data.optJSONObject("extJson");
            }

            long lExtValue=0L;

            if (!TextUtils.isEmpty(ext_value)) {

                try {
                    lExtValue = Long.parseLong(ext_value);
                } catch (Exception e) {
                    // do nothing
                }
            }

            if (contextRef != null) {

                // The weak context may already be collected; get() then supplies null, which is
                // passed on as is.
                EventLogger.onEvent(contextRef.get(), eventName, labelName, lValue, lExtValue, extJson);
            }
        }

    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        if ("sendLog".equals(msg.func)) {
            ret.put("code", 1);
            sendLog(msg.params);
        } else if ("sendLogV3".equals(msg.func)) {
            ret.put("code", 1);
            sendLogV3(msg.params);
        }
    }
}
