/*
 * Holds, for each of three sources (phone contacts, Facebook and Weibo), whether access is
 * permitted and how many users were found. Gson fills these fields from the server's snake_case
 * keys. The getters and setters are plain and check nothing, so a missing key leaves its int at 0
 * and its boolean at false.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

public class ContactAccessState {
    /**
     * The fields come in pairs for each source: a <source>_access_permit flag and a
     * <source>_list_count count.
     */
    @SerializedName("mobile_access_permit")
    private boolean contactAccessAuth;
    @SerializedName("mobile_list_count")
    private int contactUserCount;
    @SerializedName("facebook_access_permit")
    private boolean facebookAccessAuth;
    @SerializedName("facebook_list_count")
    private int facebookUserCount;
    private boolean nativeContactAuth;
    @SerializedName("weibo_access_permit")
    private boolean weiboAccessAuth;
    @SerializedName("weibo_list_count")
    private int weiboUserCount;

    public int getContactUserCount() {
        return this.contactUserCount;
    }

    public int getFacebookUserCount() {
        return this.facebookUserCount;
    }

    public int getWeiboUserCount() {
        return this.weiboUserCount;
    }

    public boolean isContactAccessAuth() {
        return this.contactAccessAuth;
    }

    public boolean isFacebookAccessAuth() {
        return this.facebookAccessAuth;
    }

    public boolean isNativeContactAuth() {
        return this.nativeContactAuth;
    }

    public boolean isWeiboAccessAuth() {
        return this.weiboAccessAuth;
    }

    public void setContactAccessAuth(boolean contactAccessAuth) {
        this.contactAccessAuth = contactAccessAuth;
    }

    public void setContactUserCount(int contactUserCount) {
        this.contactUserCount = contactUserCount;
    }

    public void setFacebookAccessAuth(boolean facebookAccessAuth) {
        this.facebookAccessAuth = facebookAccessAuth;
    }

    public void setFacebookUserCount(int facebookUserCount) {
        this.facebookUserCount = facebookUserCount;
    }

    public void setNativeContactAuth(boolean nativeContactAuth) {
        this.nativeContactAuth = nativeContactAuth;
    }

    public void setWeiboAccessAuth(boolean weiboAccessAuth) {
        this.weiboAccessAuth = weiboAccessAuth;
    }

    public void setWeiboUserCount(int weiboUserCount) {
        this.weiboUserCount = weiboUserCount;
    }
}
