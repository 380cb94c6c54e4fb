/*
 * Fetches the Alipay authorization info with a GET to the auth-info URL. The network service from
 * the dependency graph turns the reply into an AuthInfo.
 */
package com.ss.android.ugc.live.wallet.network;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.wallet.model.AuthInfo;
import com.ss.android.ugc.live.wallet.service.AliPayAuthInfoService;

/**
 * 获取支付宝授权信息
 */

public class AliPayAuthInfoImpl implements AliPayAuthInfoService {
    @Override
    public AuthInfo execute() throws Exception {
        // The network service is looked up on every call rather than kept in a field. A request or
        // parse failure escapes as the thrown exception.
        return GraphProvider.binding(NetworkComponent.class).netWorkService().executeGet(WalletUrls.GET_ALI_PAY_AUTH_INFO, AuthInfo.class);
    }

}
