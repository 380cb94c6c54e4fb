package com.ss.android.ugc.live.wallet.service;

public interface GooglePayVerifyService {

    /**
     * 执行Google Pay内购验证
     * @param purchaseData 购买数据
     * @param signature  购买数据的签名
     * @param orderId 订单ID,可为null
     * @return 验证结果
     */
    boolean execute(String purchaseData,String signature, String orderId) throws Exception;

}
