/*
 * Mutable holder for a bind request's name, id, bank number and phone number. The five-argument
 * constructor leaves ref and verifyCode null for later setters.
 */
package com.ss.android.ugc.live.wallet.model;

public class BindRequest {
    /**
     * Values for bindType. The no-argument constructor leaves bindType at 0, which matches neither
     * value.
     */
    public static int TYPE_BIND = 1;
    public static int TYPE_CHANGE = 2;
    private String name;
    private String id;
    private String bankNum;
    private String phoneNum;
    private String ref;
    private String verifyCode;
    private int bindType;

    public BindRequest() {
    }

    /**
     * Sets only the five given fields; ref and verifyCode stay null until setRef and setVerifyCode
     * are called.
     */
    public BindRequest(String name, String id, String bankNum, String phoneNum, int bindType) {
        this.name = name;
        this.id = id;
        this.bankNum = bankNum;
        this.phoneNum = phoneNum;
        this.bindType = bindType;
    }

    public String getBankNum() {
        return bankNum;
    }

    public int getBindType() {
        return bindType;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRef() {
        return ref;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
