/*
 * Passes a payment order from the page to the hosting LiveBrowserActivity. call reads "args", and
 * createOrder copies its fields into an OrderInfo and hands it to the activity's createOrderInfo.
 * Code is 0 when the context has been collected and 1 when the order reaches the activity; for any
 * other kind of context nothing is written.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.model.wallet.OrderInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderMethod implements IJavaMethod {
    WeakReference<Context> contextRef;

    public PayOrderMethod(WeakReference<Context> ref) {
        this.contextRef = ref;
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        try {
            // getJSONObject throws when args is missing or not an object; that exception is
            // swallowed, which leaves the response without a code.
            JSONObject param = jsMsg.params.getJSONObject("args");
            createOrder(param, jsonObject);
        } catch (JSONException ignored) {

        }

    }

    private void createOrder(JSONObject param, JSONObject responseObj) throws JSONException {
        if (param == null || contextRef.get() == null) {
            responseObj.put("code", 0);
            return;
        }
        Context context = contextRef.get();
        if(context instanceof LiveBrowserActivity) {
            // code 1 is put before the order is built, so it means the order reached the activity,
            // not that payment succeeded.
            responseObj.put("code", 1);
            OrderInfo orderInfo = new OrderInfo();
            // Missing fields default to empty strings and result defaults to false, so a partial
            // order is still passed on.
            orderInfo.setAlipayRequestString(param.optString("order_info", ""));
            orderInfo.setWXAppId(param.optString("app_id", ""));
            orderInfo.setWXNonceString(param.optString("nonce_str", ""));
            orderInfo.setWXPartnerId(param.optString("partner_id", ""));
            orderInfo.setWXPrePayId(param.optString("prepay_id", ""));
            orderInfo.setWXSign(param.optString("sign", ""));
            orderInfo.setWXTimeStamp(param.optString("timestamp", ""));
            orderInfo.setId(param.optString("order_id", ""));
            orderInfo.setSuccess(param.optBoolean("result", false));
            orderInfo.setPayChannel(1);
            ((LiveBrowserActivity)context).createOrderInfo(orderInfo);
        }
    }
}
