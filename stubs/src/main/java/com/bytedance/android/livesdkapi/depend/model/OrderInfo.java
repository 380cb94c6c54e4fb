// Stand-in for the live-stream SDK's payment order model.
package com.bytedance.android.livesdkapi.depend.model;

import com.bytedance.android.livesdkapi.host.PayChannel;

public class OrderInfo {
    private String id;
    private String alipayRequestString;
    private PayChannel payChannel;
    private String wxAppId;
    private String wxNonceString;
    private String wxPartnerId;
    private String wxPrePayId;
    private String wxSign;
    private String wxTimeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlipayRequestString() {
        return alipayRequestString;
    }

    public void setAlipayRequestString(String alipayRequestString) {
        this.alipayRequestString = alipayRequestString;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public String getWXAppId() {
        return wxAppId;
    }

    public void setWXAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWXNonceString() {
        return wxNonceString;
    }

    public void setWXNonceString(String wxNonceString) {
        this.wxNonceString = wxNonceString;
    }

    public String getWXPartnerId() {
        return wxPartnerId;
    }

    public void setWXPartnerId(String wxPartnerId) {
        this.wxPartnerId = wxPartnerId;
    }

    public String getWXPrePayId() {
        return wxPrePayId;
    }

    public void setWXPrePayId(String wxPrePayId) {
        this.wxPrePayId = wxPrePayId;
    }

    public String getWXSign() {
        return wxSign;
    }

    public void setWXSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public String getWXTimeStamp() {
        return wxTimeStamp;
    }

    public void setWXTimeStamp(String wxTimeStamp) {
        this.wxTimeStamp = wxTimeStamp;
    }
}
