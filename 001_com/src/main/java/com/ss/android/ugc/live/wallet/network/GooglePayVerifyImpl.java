/*
 * Sends Google Play purchase data and its signature to the server for checking, and returns the
 * server's yes-or-no verdict.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.live.wallet.service.GooglePayVerifyService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 向服务器提交Google支付的验证消息
 */

public class GooglePayVerifyImpl implements GooglePayVerifyService {

    @Override
    public boolean execute(String purchaseData, String signature, String orderId) throws Exception {
        // The capacity of 2 covers the two required fields. A third entry only grows the list.
        List<BasicNameValuePair> body = new ArrayList<>(2);
        body.add(new BasicNameValuePair("data", purchaseData));
        body.add(new BasicNameValuePair("signature", signature));

        // order_id is added only when a non-null id is given. An empty string is still sent.
        if (orderId != null) {
            body.add(new BasicNameValuePair("order_id", orderId));
        }

        // The Boolean from the parser is unboxed to the primitive return value.
        return ApiExecutor.executePost(WalletUrls.GOOGLE_PAY_VERIFY,
                body, new ApiExecutor.ResponseParser<Boolean>() {
                    @Override
                    public Boolean parse(Object responseObject, Object header) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseObject;
                        // A reply without a result key counts as failed verification.
                        return jsonObject.optBoolean("result", false);
                    }
                }).booleanValue();
    }
}
