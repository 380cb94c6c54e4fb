/*
 * Holds the response of a verification request. Each field is bound to a snake_case JSON key
 * through both fastjson's JSONField and Gson's SerializedName, so either library maps the same
 * payload. The public no-argument constructor and setters let a parser populate the object, and
 * the getters return the values unchanged.
 */
package com.ss.android.ugc.core.verify.alipay;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class ZhimaVerifyResult {
    /**
     * Stays 0 when status_code is missing from the payload, because it is a primitive int.
     */
    @JSONField(
            name = "status_code"
    )
    @SerializedName("status_code")
    private int code;
    /**
     * This and every other String field here stay null when their key is absent.
     */
    @JSONField(
            name = "msg"
    )
    @SerializedName("msg")
    private String msg;
    @JSONField(
            name = "url"
    )
    @SerializedName("url")
    private String url;
    @JSONField(
            name = "zhima_token"
    )
    @SerializedName("zhima_token")
    private String zhimaToken;
    @JSONField(
            name = "transaction_id"
    )
    @SerializedName("transaction_id")
    private String transactionId;
    @JSONField(
            name = "merchant_id"
    )
    @SerializedName("merchant_id")
    private String merchantId;

    public ZhimaVerifyResult() {
    }

    public int getCode() {
        return this.code;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getUrl() {
        return this.url;
    }

    public String getZhimaToken() {
        return this.zhimaToken;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZhimaToken(String zhimaToken) {
        this.zhimaToken = zhimaToken;
    }
}
