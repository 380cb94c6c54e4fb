/*
 * Holds a user's bank card details as read from JSON, with each field bound to its snake_case key
 * through fastjson's JSONField. decode() builds a new copy in which each non-empty field has been
 * passed through EagleEye.getPrivacyString, and leaves this instance unchanged. BankInfoRequest
 * hands that copy to its caller.
 */
package com.ss.android.ugc.live.wallet.api;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.common.applog.EagleEye;

public class BankInfo {
    @JSONField(name = "real_name")
    private String realName;

    @JSONField(name = "card_no")
    private String bankCardNo;

    @JSONField(name = "id_card")
    private String idCard;

    @JSONField(name = "mobile")
    private String mobile;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Null or empty fields are skipped and stay null in the copy. For example, a response carrying
     * only card_no yields a copy whose other three getters return null.
     */
    public BankInfo decode() {
        BankInfo bankInfo = new BankInfo();
        if (!TextUtils.isEmpty(realName)) {
            bankInfo.realName = EagleEye.getPrivacyString(realName);
        }
        if (!TextUtils.isEmpty(bankCardNo)) {
            bankInfo.bankCardNo = EagleEye.getPrivacyString(bankCardNo);
        }
        if (!TextUtils.isEmpty(idCard)) {
            bankInfo.idCard = EagleEye.getPrivacyString(idCard);
        }
        if (!TextUtils.isEmpty(mobile)) {
            bankInfo.mobile = EagleEye.getPrivacyString(mobile);
        }
        return bankInfo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
