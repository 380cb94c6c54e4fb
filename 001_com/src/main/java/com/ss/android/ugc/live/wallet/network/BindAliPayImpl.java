/*
 * Binds an Alipay account by sending the result of the Alipay authorization step to the bind URL,
 * and parses the JSON reply into an AliPayBindResult.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.live.wallet.model.AliPayBindResult;
import com.ss.android.ugc.live.wallet.service.AliPayUserInfoCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定支付宝
 */

public class BindAliPayImpl implements AliPayUserInfoCase {
    @Override
    public AliPayBindResult execute(String mAuthResult) throws Exception {

        List<BasicNameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("auth_result",mAuthResult));
        // The request is a GET that carries the auth result as the auth_result query parameter.
        // For a value abc, the URL ends in bind/?auth_result=abc.
        return ApiExecutor.executeGetJSONObject(WalletUrls.BIND_ALI_PAY + "?auth_result="+mAuthResult, AliPayBindResult.class);
    }
}
