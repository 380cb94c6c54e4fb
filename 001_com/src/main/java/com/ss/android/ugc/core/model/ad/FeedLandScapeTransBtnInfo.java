/*
 * Carries server-sent settings for a button on landscape feed ads: texts, icon images, timings in
 * seconds and a background color string. Gson maps the fields. getLearnMoreBgColorforFeedLandScape
 * turns the color string into an Android color int, with a fixed fallback.
 */
package com.ss.android.ugc.core.model.ad;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class FeedLandScapeTransBtnInfo {
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("icon_text")
    private String iconText;
    @SerializedName("learn_more_bg_color")
    private String learnMoreBgColor;
    @SerializedName("show_big_icon_seconds")
    private int showBigIconSeconds;
    @SerializedName("show_icon_color_seconds")
    private int showIconColorSeconds;
    @SerializedName("show_icon_seconds")
    private int showIconSeconds;
    private int transBtnStatus;
    @SerializedName("small_icon")
    private ImageModel smallIcon;
    @SerializedName("big_icon")
    private ImageModel bigIcon;

    public ImageModel getBigIcon() {
        return this.bigIcon;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getIconText() {
        return this.iconText;
    }

    public String getLearnMoreBgColor() {
        return this.learnMoreBgColor;
    }

    public int getShowBigIconSeconds() {
        return this.showBigIconSeconds;
    }

    public int getShowIconColorSeconds() {
        return this.showIconColorSeconds;
    }

    public int getShowIconSeconds() {
        return this.showIconSeconds;
    }

    public ImageModel getSmallIcon() {
        return this.smallIcon;
    }

    public int getTransBtnStatus() {
        return this.transBtnStatus;
    }


    public int getLearnMoreBgColorforFeedLandScape() {
        int crtColor = 0;
        // A null or empty color string goes straight to the fallback "#1c83eb".
        if (TextUtils.isEmpty(learnMoreBgColor)) {
            crtColor = Color.parseColor("#1c83eb");
        } else {
            // The "#" prefix is written back into the field, so after the first call
            // getLearnMoreBgColor returns the prefixed string. For example, "ff0000" becomes
            // "#ff0000" and parses to opaque red.
            if (!learnMoreBgColor.startsWith("#"))
                learnMoreBgColor = TextUtils.concat("#", learnMoreBgColor).toString();
            try {
                crtColor = Color.parseColor(learnMoreBgColor);
            } catch (Exception e) {
                crtColor = Color.parseColor("#1c83eb");
            }
        }

        return crtColor;
    }

    public void setBigIcon(ImageModel bigIcon) {
        this.bigIcon = bigIcon;
    }


    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setLearnMoreBgColor(String learnMoreBgColor) {
        this.learnMoreBgColor = learnMoreBgColor;
    }

    public void setShowBigIconSeconds(int showBigIconSeconds) {
        this.showBigIconSeconds = showBigIconSeconds;
    }

    public void setShowIconColorSeconds(int showIconColorSeconds) {
        this.showIconColorSeconds = showIconColorSeconds;
    }

    public void setShowIconSeconds(int showIconSeconds) {
        this.showIconSeconds = showIconSeconds;
    }

    public void setSmallIcon(ImageModel smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTransBtnStatus(int transBtnStatus) {
        this.transBtnStatus = transBtnStatus;
    }
}
