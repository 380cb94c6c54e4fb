/*
 * Holds the ad incentive settings that Gson fills from the JSON keys named in the SerializedName
 * annotations. Gson builds the object through the implicit no-arg constructor, so every field
 * initializer runs first. Any key missing from the payload therefore keeps its initializer value.
 * Text defaults are looked up through ResourceUtils each time an instance is constructed. The
 * getters and setters only read and write fields, so values arrive unchecked and unranged.
 */
package com.ss.android.ugc.live.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class AdInspireConfig {
    /**
     * Stays at 4 when the payload omits this key; any int the payload carries is stored as is.
     */
    @SerializedName("feed_topview_scale_type")
    private int feedTopViewScaleType = 4;

    /**
     * Same default of 4 as the top-view scale type, applied independently when only one of the two
     * keys is present.
     */
    @SerializedName("feed_landscape_scale_type")
    private int feedLandscapeScaleType = 4;

    /**
     * Resolved from app resources during construction, so a payload value replaces the resource
     * text entirely, including with an empty string.
     */
    @SerializedName("download_inspire_action")
    private String downloadInspireAction = ResourceUtils.getString(R.string.ccr);

    @SerializedName("download_inspire_type")
    private String downloadInspireType = ResourceUtils.getString(R.string.ccs);

    @SerializedName("ad_inspire_guide_title")
    private String adInspireGuideTitle = ResourceUtils.getString(R.string.c83);

    @SerializedName("ad_inspire_guide_content")
    private String adInspireGuideContent = ResourceUtils.getString(R.string.c82);

    /**
     * Has no initializer, so it is false unless the payload sets it to true.
     */
    @SerializedName("enable_deeplink_wifi_dialog")
    private boolean enableDeepLinkWifiDialog;

    /**
     * Defaults to true, so the payload must send false explicitly to turn it off.
     */
    @SerializedName("feed_download_inspire_dynamic_label")
    private boolean feedDownloadInspireDynamicLabel = true;
    /**
     * Explicitly false by default, the same as the uninitialized deep link flag.
     */
    @SerializedName("show_inspire_on_over")
    private boolean showInspireOnOver =  false;


    /**
     * Like the other text fields, it falls back to a resource string only when the key is absent;
     * a JSON null would overwrite it with null.
     */
    @SerializedName("sidebar_inspire_cd_toast")
    private String sidebarInspireCdToast = ResourceUtils.getString(R.string.cpy);

    /**
     * Kept as a raw string; nothing in this class checks that it is a usable format pattern.
     */
    @SerializedName("sidebar_inspire_cd_format")
    private String sidebarInspireCdFormat = ResourceUtils.getString(R.string.cpw);

    /**
     * Defaults to 2; the int is passed through without any mapping or range check here.
     */
    @SerializedName("sidebar_inspire_cd_time_unit")
    private int sidebarInspireCdTimeUnit = 2;

    public void setFeedTopViewScaleType(int feedTopViewScaleType) {
        this.feedTopViewScaleType = feedTopViewScaleType;
    }

    public int getFeedTopViewScaleType() {
        return feedTopViewScaleType;
    }

    public void setFeedLandscapeScaleType(int feedLandscapeScaleType) {
        this.feedLandscapeScaleType = feedLandscapeScaleType;
    }

    public int getFeedLandscapeScaleType() {
        return feedLandscapeScaleType;
    }

    public void setDownloadInspireAction(String downloadInspireAction) {
        this.downloadInspireAction = downloadInspireAction;
    }

    public String getDownloadInspireAction() {
        return downloadInspireAction;
    }

    public void setDownloadInspireType(String downloadInspireType) {
        this.downloadInspireType = downloadInspireType;
    }

    public String getDownloadInspireType() {
        return downloadInspireType;
    }

    public void setAdInspireGuideTitle(String adInspireGuideTitle) {
        this.adInspireGuideTitle = adInspireGuideTitle;
    }

    public String getAdInspireGuideTitle() {
        return adInspireGuideTitle;
    }

    public void setAdInspireGuideContent(String adInspireGuideContent) {
        this.adInspireGuideContent = adInspireGuideContent;
    }

    public String getAdInspireGuideContent() {
        return adInspireGuideContent;
    }

    public void setEnableDeepLinkWifiDialog(boolean enableDeepLinkWifiDialog) {
        this.enableDeepLinkWifiDialog = enableDeepLinkWifiDialog;
    }

    public boolean isEnableDeepLinkWifiDialog() {
        return enableDeepLinkWifiDialog;
    }

    public void setFeedDownloadInspireDynamicLabel(boolean feedDownloadInspireDynamicLabel) {
        this.feedDownloadInspireDynamicLabel = feedDownloadInspireDynamicLabel;
    }

    public boolean isFeedDownloadInspireDynamicLabel() {
        return feedDownloadInspireDynamicLabel;
    }

    public String getSidebarInspireCdToast() {
        return sidebarInspireCdToast;
    }

    /**
     * Unlike the other setters, the parameter is named differently from the field, so plain
     * assignment works without this.
     */
    public void setSidebarInspireCdToast(String toast) {
        sidebarInspireCdToast = toast;
    }

    public String getSidebarInspireCdFormat() {
        return sidebarInspireCdFormat;
    }

    public void setSidebarInspireCdFormat(String sidebarInspireCdFormat) {
        this.sidebarInspireCdFormat = sidebarInspireCdFormat;
    }

    public int getSidebarInspireCdTimeUnit() {
        return sidebarInspireCdTimeUnit;
    }

    public void setSidebarInspireCdTimeUnit(int sidebarInspireCdTimeUnit) {
        this.sidebarInspireCdTimeUnit = sidebarInspireCdTimeUnit;
    }

    public boolean isShowInspireOnOver() {
        return showInspireOnOver;
    }

    public void setShowInspireOnOver(boolean showInspireOnOver) {
        this.showInspireOnOver = showInspireOnOver;
    }


}
