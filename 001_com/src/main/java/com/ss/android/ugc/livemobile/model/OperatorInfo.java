package com.ss.android.ugc.livemobile.model;

/**
 * The three mainland carriers that vouch for a number in one-step bind, with the terms the user
 * agrees to.
 */
public enum OperatorInfo {
    CMCC("中国移动提供认证服务", "https://wap.cmpassport.com/resources/html/contract.html", "《中国移动认证服务条款》"),
    CU("中国联通提供认证服务", "https://ms.zzx9.cn/html/oauth/protocol2.html", "《联通统一认证服务条款》"),
    CT("中国电信提供认证服务", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true", "《天翼账号服务与隐私协议》");

    private final String title;
    private final String protocolUrl;
    private final String protocolName;

    OperatorInfo(String title, String protocolUrl, String protocolName) {
        this.title = title;
        this.protocolUrl = protocolUrl;
        this.protocolName = protocolName;
    }

    public String getTitle() {
        return title;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProtocolName() {
        return protocolName;
    }
}
