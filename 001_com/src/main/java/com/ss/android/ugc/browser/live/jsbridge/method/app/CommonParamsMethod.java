/*
 * Fills the bridge response with the app's common network parameters and the entries of the map
 * from a_2.getTokenHeaderMap, and marks it with code 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.account.token.a_2;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.core.config.ApiConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParamsMethod implements IJavaMethod {
    private static void putCommonParams(JSONObject resultObj) {
        Map<String, String> params = new HashMap<>();
        // NetUtil fills the map; pairs with an empty key or value are skipped, so the page never
        // receives blank fields.
        NetUtil.putCommonParams(params, false);
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                try {
                    resultObj.put(key, value);
                } catch (JSONException ex) {
                    // ignore
                }
            }
        }
        // code is put before the header loop, so a JSONException inside the loop still leaves code
        // at 1 but stops copying the remaining headers.
        try {
            resultObj.put("code", 1);
            JSONObject header = new JSONObject();
            Map<String,String> tokenHeader = a_2.getTokenHeaderMap(ApiConstants.API_URL_PREFIX_I);
            // A null map from getTokenHeaderMap just means no header entries are added.
            if (null != tokenHeader) {
                for (Map.Entry<String, String> entry: tokenHeader.entrySet()) {
                    // Names are lowercased before being put, so two names differing only by case
                    // collapse into one key, and the later one in iteration order wins.
                    resultObj.put(entry.getKey().toLowerCase(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        putCommonParams(jsonObject);
    }
}
