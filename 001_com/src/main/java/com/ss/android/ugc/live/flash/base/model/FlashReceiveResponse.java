/*
 * Gson model of a flash receive reply. It holds the receive dialog, the flash count, popup info,
 * toast text and the remaining count, and each field has a getter and a setter.
 */
package com.ss.android.ugc.live.flash.base.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;

public class FlashReceiveResponse {

    @SerializedName("flash_dialog")
    private FlashReceivePopup flashDialog;

    @SerializedName("flash_count")
    public int flashCount;

    @SerializedName("popup")
    public FlashPopupInfo popupInfo;

    @SerializedName("toast")
    public String toast;

    /**
     * Starts at -1. Gson builds this class through its no-argument constructor, so the -1 stays
     * when left_flash_count is missing from the JSON. This keeps a missing value apart from a real
     * zero.
     */
    @SerializedName("left_flash_count")
    private long leftFlashCount = -1;

    public int getFlashCount() {
        return flashCount;
    }

    /**
     * The field is named flashDialog, but its getter and setter use FlashReceivePopup in their
     * names.
     */
    public FlashReceivePopup getFlashReceivePopup() {
        return flashDialog;
    }

    public long getLeftFlashCount() {
        return leftFlashCount;
    }

    public FlashPopupInfo getPopupInfo() {
        return popupInfo;
    }

    public String getToast() {
        return toast;
    }


    public void setFlashCount(int flashCount) {
        this.flashCount = flashCount;
    }

    public void setFlashReceivePopup(FlashReceivePopup flashDialog) {
        this.flashDialog = flashDialog;
    }

    public void setLeftFlashCount(long leftFlashCount) {
        this.leftFlashCount = leftFlashCount;
    }

    public void setPopupInfo(FlashPopupInfo popupInfo) {
        this.popupInfo = popupInfo;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
