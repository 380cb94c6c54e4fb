/*
 * Contract for fetching Alipay authorization info, which AliPayAuthInfoImpl fills with a GET.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.AuthInfo;

public interface AliPayAuthInfoService {
    /**
     *
     * @return AuthInfo类的model
     */
    AuthInfo execute() throws Exception;

}
