/*
 * Holds the fields of the "data" object that a page sends and builds the downloader library's
 * model, controller and event configs from them. extractFields must run before the getters return
 * anything. createDownloadModel converts the id to a long. For the source "game_room" it also sets
 * a different model type and takes a version name from the URL, which StatusListener later
 * compares with the installed app.
 */
package com.ss.android.ugc.browser.live.jsbridge.download;

import android.text.TextUtils;

import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.download.a_2;

import org.json.JSONObject;

public class AppAdInfo {

    private String mId;
    private String mAppSource;
    private String mAppType;
    private String mPackageName;
    private String mAppName;
    private String mDownloadUrl;
    private boolean mIsAd;
    private String mLogExtra;
    private JSONObject mExtra;
    private String mEventTag;
    private boolean mSupportMultipleDownload;
    private String mAppIcon;

    public String getAppDownloadUrl() {
        return mDownloadUrl;
    }

    public String getAppIcon() {
        return mAppIcon;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppPackageName() {
        return mPackageName;
    }

    public String getAppSource() {
        return mAppSource;
    }

    public String getAppType() {
        return mAppType;
    }


    public String getEventTag() {
        return mEventTag;
    }

    public JSONObject getExtra() {
        return mExtra;
    }

    public String getId() {
        return mId;
    }

    public boolean isAd() {
        return mIsAd;
    }

    public boolean isSupportMultipleDownload() {
        return mSupportMultipleDownload;
    }

    /**
     * Never returns null: an unset or empty value becomes "".
     */
    public String getLogExtra() {
        return TextUtils.isEmpty(mLogExtra) ? "" : mLogExtra;
    }

    /**
     * A missing key becomes null, except the event tag, which defaults to "js_app". The two flags
     * are true only when their value is exactly 1. A null argument leaves every field as it was.
     */
    public void extractFields(JSONObject jsonObject) {
        if (null != jsonObject) {
            mId = jsonObject.optString("id", null);
            mAppSource = jsonObject.optString("source", null);
            mAppType = jsonObject.optString("card_type", null);
            mPackageName = jsonObject.optString("pkg_name", null);
            mAppName = jsonObject.optString("name", null);
            mDownloadUrl = jsonObject.optString("download_url", null);
            mIsAd = (jsonObject.optInt("is_ad", 0) == 1);
            mLogExtra = jsonObject.optString("log_extra", null);
            mEventTag = jsonObject.optString("event_tag", "js_app");
            mExtra = jsonObject.optJSONObject("extra");
            mSupportMultipleDownload = jsonObject.optInt("support_multiple", 0) == 1;
            mAppIcon = jsonObject.optString("icon", null);
        }
    }

    /**
     * Only the multiple-download flag varies. Link mode, download mode and the back dialog setting
     * are fixed.
     */
    public static a_2 createDownloadController(boolean support_multiple) {
        return new a_2.a_3()
                .setLinkMode(0).setDownloadMode(0)
                .setIsEnableBackDialog(true).setIsEnableMultipleDownload(support_multiple)
                .build();
    }

    /**
     * Used for non-ad requests. Click events are enabled and the given tag is used for both the
     * item tag and the button tag.
     */
    public static AdDownloadEventConfig createJsAppDownloadEvent(String tag) {
        return new AdDownloadEventConfig.Builder()
                .setClickItemTag(tag).setClickButtonTag(tag)
                .setDownloadScene(0)
                .setIsEnableClickEvent(true)
                .setIsEnableV3Event(false).build();
    }

    /**
     * Used for ad requests. Plain click events are turned off, and the "_detail" labels name each
     * button event instead. The no-charge click event follows the argument.
     */
    public static AdDownloadEventConfig createWebAppAdDownloadEvent(String event_tag, boolean isEnableNoChargeClick) {
        return new AdDownloadEventConfig.Builder()
                .setClickButtonTag(event_tag).setClickItemTag(event_tag)
                .setClickStartLabel("click_start_detail")
                .setClickPauseLabel("click_pause_detail")
                .setClickContinueLabel("click_continue_detail")
                .setClickInstallLabel("click_install_detail")
                .setClickOpenLabel("click_open_detail")
                .setStorageDenyLabel("storage_deny_detail")
                .setDownloadScene(1)
                .setIsEnableClickEvent(false)
                .setIsEnableNoChargeClickEvent(isEnableNoChargeClick)
                .setIsEnableV3Event(false)
                .build();
    }

    public static AdDownloadModel createDownloadModel(AppAdInfo info) {
        long id;
        try {
            // Long.valueOf throws on null or non-numeric text, so "123" gives 123 while "abc" or a
            // missing id gives -1.
            id = Long.valueOf(info.getId());
        } catch (Exception e) {
            id = -1;
        }
        // Only "game_room" sources get a version name. Every other model has none, so
        // StatusListener skips its version check for them.
        boolean isApk = "game_room".equals(info.getAppSource());
        AdDownloadModel model = new AdDownloadModel.Builder()
                .setIsAd(info.isAd()).setAdId(id)
                .setModelType(isApk ? 2 : 0)
                .setLogExtra(info.getLogExtra())
                .setDownloadUrl(info.getAppDownloadUrl()).setPackageName(info.getAppPackageName())
                .setAppName(info.getAppName())
                .setExtra(info.getExtra()).setVersionName(isApk ? extractVersionName(info.getAppDownloadUrl()) : null)
                .setAppIcon(info.getAppIcon()).build();
        return model;
    }

    // Takes the version from a url ending in "-<version>.apk"
    private static String extractVersionName(String downloadUrl) {
        String versionName = null;
        if (!TextUtils.isEmpty(downloadUrl)) {
            int lastxiegang_pos = downloadUrl.lastIndexOf("/");
            int lastgang_pos = downloadUrl.lastIndexOf('-');
            int lastapk_pos = downloadUrl.lastIndexOf(".apk");
            int withslash_length = downloadUrl.length();
            // For "/files/app-1.2.3.apk", '/' is at 6, '-' at 10 and ".apk" at 16, so the result
            // is substring(11, 16) = "1.2.3". A dash before the last slash, or no ".apk" after the
            // dash, gives null. Text after ".apk", such as a query, is allowed.
            if (lastgang_pos > 0 && lastxiegang_pos < lastgang_pos && lastgang_pos < lastapk_pos && lastapk_pos < withslash_length) {
                versionName = downloadUrl.substring(lastgang_pos + 1, lastapk_pos);
            }
        }
        return versionName;
    }
}
