/*
 * Holds a server order response read by Gson: an id, a channel code, a success flag and two sets
 * of channel-specific fields. One set is a single request string; the other is the wX-prefixed
 * app, nonce, partner, prepay, sign and timestamp values. Getters and setters copy values with no
 * validation.
 */
package com.ss.android.ugc.core.model.wallet;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @SerializedName("order_id")
    private String id;

    @SerializedName("pay_channel")
    private int payChannel;

    /**
     * Filled from the result key; an absent key means false.
     */
    @SerializedName("result")
    private boolean success;

    @SerializedName("order_info")
    private String alipayRequestString;

    /**
     * The wX-prefixed fields map to generic key names such as app_id and sign, and they are null
     * when the response does not contain them.
     */
    @SerializedName("app_id")
    private String wXAppId;

    @SerializedName("nonce_str")
    private String wXNonceString;

    @SerializedName("partner_id")
    private String wXPartnerId;

    @SerializedName("prepay_id")
    private String wXPrePayId;

    @SerializedName("sign")
    private String wXSign;

    /**
     * The timestamp stays a String, so it is passed on as sent, with no parsing to a number.
     */
    @SerializedName("timestamp")
    private String wXTimeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAlipayRequestString() {
        return alipayRequestString;
    }

    public void setAlipayRequestString(String alipayRequestString) {
        this.alipayRequestString = alipayRequestString;
    }

    public String getWXAppId() {
        return wXAppId;
    }

    public void setWXAppId(String wXAppId) {
        this.wXAppId = wXAppId;
    }

    public String getWXNonceString() {
        return wXNonceString;
    }

    public void setWXNonceString(String wXNonceString) {
        this.wXNonceString = wXNonceString;
    }

    public String getWXPartnerId() {
        return wXPartnerId;
    }

    public void setWXPartnerId(String wXPartnerId) {
        this.wXPartnerId = wXPartnerId;
    }

    public String getWXPrePayId() {
        return wXPrePayId;
    }

    public void setWXPrePayId(String wXPrePayId) {
        this.wXPrePayId = wXPrePayId;
    }

    public String getWXSign() {
        return wXSign;
    }

    public void setWXSign(String wXSign) {
        this.wXSign = wXSign;
    }

    public String getWXTimeStamp() {
        return wXTimeStamp;
    }

    public void setWXTimeStamp(String wXTimeStamp) {
        this.wXTimeStamp = wXTimeStamp;
    }

    /**
     * Writes the same id field as setId, so either setter replaces the order id.
     */
    public void setOrderId(String orderId) {
        this.id = orderId;
    }
}
