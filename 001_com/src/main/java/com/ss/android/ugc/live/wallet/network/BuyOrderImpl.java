/*
 * Places an order for a diamond package and maps the server reply into an OrderInfo that holds the
 * fields a payment channel needs to start paying. The package id goes into the URL path and the
 * pay channel into the way query parameter. The channel is also copied onto the result, so the
 * caller knows which set of fields applies.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.service.BuyOrderService;

import org.json.JSONObject;

public class BuyOrderImpl implements BuyOrderService {
    @Override
    public OrderInfo execute(long id, final int payChannel) throws Exception {
        // Example: id 42 and channel 1 give PAY + "42/_buy/?way=1".
        return ApiExecutor.executeGet(WalletUrls.PAY + String.valueOf(id) + "/_buy/?way=" + payChannel, new ApiExecutor.ResponseParser<OrderInfo>() {
            @Override
            public OrderInfo parse(Object rawResponse, Object extras) throws Exception {
                // A reply that is not a JSON object is rejected as a format error before any field
                // is read.
                if (!(rawResponse instanceof JSONObject)) throw new ResponseWrongFormatException();
                JSONObject response = (JSONObject) rawResponse;
                OrderInfo orderInfo = new OrderInfo();
                // Each string field defaults to "" when its key is absent, so callers get empty
                // strings rather than null.
                orderInfo.setAlipayRequestString(response.optString("order_info", ""));
                orderInfo.setWXAppId(response.optString("app_id", ""));
                orderInfo.setWXNonceString(response.optString("nonce_str", ""));
                orderInfo.setWXPartnerId(response.optString("partner_id", ""));
                orderInfo.setWXPrePayId(response.optString("prepay_id", ""));
                orderInfo.setWXSign(response.optString("sign", ""));
                orderInfo.setWXTimeStamp(response.optString("timestamp", ""));
                orderInfo.setId(response.optString("order_id", ""));
                // A missing result key counts as an unsuccessful order.
                orderInfo.setSuccess(response.optBoolean("result", false));
                orderInfo.setPayChannel(payChannel);
                return orderInfo;
            }
        });
    }

}
