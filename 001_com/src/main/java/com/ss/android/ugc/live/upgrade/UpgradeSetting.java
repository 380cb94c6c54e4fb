/*
 * Holds the update-popup settings read from JSON by fastjson. Each field and its getter and setter
 * carry the same JSONField name, so parsing and serializing use the same keys. UpgradeDialog reads
 * the title, content, button text, close flag and package name. A key missing from the JSON leaves
 * its field at the Java default, false or null.
 */
package com.ss.android.ugc.live.upgrade;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class UpgradeSetting {
    /**
     * Robust patch hook field; the plain accessors here do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(
            name = "popup_on_start_up"
    )
    private boolean isPopupOnStartUp;
    /**
     * Appended to the store URLs in UpgradeDialog.openAppStore as the "id" query value.
     */
    @JSONField(
            name = "download_package_name"
    )
    private String downloadPackageName;
    /**
     * Sets whether UpgradeDialog shows its close icon. Without the key it is false and the icon is
     * GONE.
     */
    @JSONField(
            name = "close_button"
    )
    private boolean isShowClose;
    /**
     * The label of UpgradeDialog's upgrade button.
     */
    @JSONField(
            name = "popup_button_text"
    )
    private String popupButtonText;
    @JSONField(
            name = "popup_title"
    )
    private String popupTitle;
    @JSONField(
            name = "popup_content"
    )
    private String popupContent;

    /**
     * The accessors repeat the field keys, so fastjson maps the same JSON names whether it goes
     * through the fields or the getters and setters.
     */
    @JSONField(
            name = "popup_on_start_up"
    )
    public boolean isPopupOnStartUp() {
        return this.isPopupOnStartUp;
    }

    @JSONField(
            name = "download_package_name"
    )
    public String getDownloadPackageName() {
        return this.downloadPackageName;
    }

    @JSONField(
            name = "close_button"
    )
    public boolean isShowClose() {
        return this.isShowClose;
    }

    @JSONField(
            name = "popup_button_text"
    )
    public String getPopupButtonText() {
        return this.popupButtonText;
    }

    @JSONField(
            name = "popup_title"
    )
    public String getPopupTitle() {
        return this.popupTitle;
    }

    @JSONField(
            name = "popup_content"
    )
    public String getPopupContent() {
        return this.popupContent;
    }

    @JSONField(
            name = "popup_on_start_up"
    )
    public void setPopupOnStartUp(boolean popupOnStartUp) {
        this.isPopupOnStartUp = popupOnStartUp;
    }

    @JSONField(
            name = "download_package_name"
    )
    public void setDownloadPackageName(String downloadPackageName) {
        this.downloadPackageName = downloadPackageName;
    }

    @JSONField(
            name = "close_button"
    )
    public void setShowClose(boolean showClose) {
        this.isShowClose = showClose;
    }

    @JSONField(
            name = "popup_button_text"
    )
    public void setPopupButtonText(String popupButtonText) {
        this.popupButtonText = popupButtonText;
    }

    @JSONField(
            name = "popup_title"
    )
    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    @JSONField(
            name = "popup_content"
    )
    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }
}
