/*
 * Carries a user list, a URL, an icon and a current count from JSON. It also holds two client-side
 * extras, the receive popup and a toast string. Gson skips these because they are transient, so
 * they must be set through their setters.
 */
package com.ss.android.ugc.core.model.flash;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class FlashRankStruct {
    /**
     * These fields are public and also have setters, so callers can write them directly. Each is
     * null or 0 when its key is missing.
     */
    @SerializedName("user_list")
    public List<User> userList;

    @SerializedName("url")
    public String url;

    @SerializedName("flash_icon")
    public ImageModel flashIcon;

    @SerializedName("flash_current_count")
    public long flashCurrentCount;

    /**
     * Not read from the rank JSON even if the key is present. FlashReceivePopup is its own
     * Gson-mapped type, attached here by code.
     */
    public transient FlashReceivePopup receivePopup;

    public transient String flashGetToast;

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageModel getFlashIcon() {
        return flashIcon;
    }

    public void setFlashIcon(ImageModel flashIcon) {
        this.flashIcon = flashIcon;
    }

    public long getFlashCurrentCount() {
        return flashCurrentCount;
    }

    public void setFlashCurrentCount(long flashCurrentCount) {
        this.flashCurrentCount = flashCurrentCount;
    }

    public FlashReceivePopup getReceivePopup() {
        return receivePopup;
    }

    public void setReceivePopup(FlashReceivePopup receivePopup) {
        this.receivePopup = receivePopup;
    }

    public String getFlashGetToast() {
        return flashGetToast;
    }

    public void setFlashGetToast(String flashGetToast) {
        this.flashGetToast = flashGetToast;
    }

}
