/*
 * Contract for unbinding the Alipay account and returning the server's result.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.UnbindAliPayResult;

public interface UnbindAliPayService {
    /**
     *
     * @return 解绑的Model类
     */
    UnbindAliPayResult execute() throws Exception;
}
