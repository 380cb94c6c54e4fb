/*
 * Holds the data needed to start an app-download ad, filled either from a Bundle of string keys or
 * from an SSAd plus a show position. Both fill paths set the same fields and end by mapping the
 * show position to an event label through resolveAppEvent, so appEvent only has meaning after one
 * of them has run. setExtra builds a separate JSON payload from appDownloadExtra and the page
 * URLs, so it must follow a fill call to include that extra. The getters return the stored values,
 * and getDownloadMode rewrites one of them.
 */
package com.ss.android.ugc.browser.live.ad.download;

import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.download.api.model.DeepLink;
import com.ss.android.ugc.core.model.ad.SSAd;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAdInfo {
    private String appEvent;
    /**
     * Boxed Long that stays null until a fill method runs; the Bundle path stores 0 when the ad id
     * key is missing.
     */
    private Long adId;
    private String logExtra;
    private String packageName;
    private String downloadUrl;
    private String appName;
    private String appIcon;
    /**
     * Show position code that drives resolveAppEvent; no getter returns it.
     */
    private int adFrom;
    private int linkMode;
    private String appDownloadExtra;
    private int downloadMode;
    private boolean supportMultipleDownload;
    private DeepLink adDeepLink;
    private JSONObject extra;

    public DeepLink getAdDeepLink() {
        return adDeepLink;
    }

    public String getAppDownloadExtra() {
        return appDownloadExtra;
    }

    public String getAppDownloadUrl() {
        return downloadUrl;
    }

    public String getAppEvent() {
        return appEvent;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return packageName;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public Long getId() {
        return adId;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public boolean isSupportMultipleDownload() {
        return supportMultipleDownload;
    }

    public int getDownloadMode() {
        // A stored 1 is reported as 0 and every other value passes through, so 1 returns 0 and 2
        // returns 2.
        return downloadMode == 1 ? 0 : downloadMode;
    }

    /**
     * Codes without a case, such as 5, 9 or the default 0, leave appEvent unchanged, so a label
     * from an earlier fill, or null, survives.
     */
    private void resolveAppEvent() {
        switch (adFrom) {
            case 1:
                appEvent = "feed_download_ad";
                break;
            case 2:
                appEvent = "detail_download_ad";
                break;
            case 3:
                appEvent = "comment_download_ad";
                break;
            case 4:
                appEvent = "wap";
                break;
            case 6:
                appEvent = "draw_ad";
                break;
            case 7:
                appEvent = "embeded_ad";
                break;
            case 8:
                appEvent = "landing_ad";
                break;
            case 15:
                appEvent = "inside_landing_ad";
                break;
            case 10:
                appEvent = "discovery_ad";
                break;
            case 12:
                appEvent = "comment_ad";
                break;
            default:
                break;
        }
    }

    public void extractFields(Bundle bundle) {
        // A null bundle leaves every field untouched.
        if (bundle != null) {
            adId = bundle.getLong("ad_id", 0L);
            logExtra = bundle.getString("bundle_download_app_log_extra");
            packageName = bundle.getString("bundle_download_pkg_name");
            downloadUrl = bundle.getString("bundle_download_url");
            appName = bundle.getString("bundle_download_app_name");
            appIcon = bundle.getString("bundle_user_avatar_url");
            adFrom = bundle.getInt("bundle_app_ad_from", 0);
            appDownloadExtra = bundle.getString("bundle_download_app_extra");
            downloadMode = bundle.getInt("bundle_download_mode");
            supportMultipleDownload = bundle.getBoolean("bundle_support_multiple_download");
            linkMode = bundle.getInt("bundle_link_mode", 0);
            // The deep link is always built, even when all three URL keys are absent and it holds
            // only nulls.
            adDeepLink = new DeepLink(bundle.getString("bundle_open_url"),
                    bundle.getString("bundle_web_url"), bundle.getString("bundle_web_title"));
            resolveAppEvent();
        }
    }

    public void setExtra(String referUrl, String initUrl) {
        // Each call replaces the previous payload instead of adding to it.
        extra = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a null appDownloadExtra or
            // referUrl leaves that key out.
            extra.put("download_app_extra", appDownloadExtra);
            extra.put("referer_url", referUrl);
            // init_url is recorded only when the referer is non-empty and differs from the first
            // URL. For example, referer a/b with init a/c adds it, while equal URLs or an empty
            // referer skip it.
            if (!TextUtils.isEmpty(referUrl) && !referUrl.equals(initUrl)) {
                extra.put("init_url", initUrl);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * The adFrom argument also selects the position-specific log extra and open URL, so the same
     * ad can yield different values for each position.
     */
    public void extraSSAd(SSAd ad, int adFrom) {
        if (ad != null) {
            adId = ad.getId();
            logExtra = ad.getLogExtraByShowPosition(adFrom);
            packageName = ad.getPackageName();
            downloadUrl = ad.getDownloadUrl();
            appName = ad.getAppName();
            // An ad with no author gets an empty icon URL rather than null.
            appIcon = ad.getAdAuthor() == null ? "" : ad.getAdAuthor().getAvatarUrl();
            this.adFrom = adFrom;
            downloadMode = ad.getDownloadMode();
            supportMultipleDownload = ad.isSupportMultiple();
            linkMode = ad.getLinkMode();
            adDeepLink = new DeepLink(ad.getReplacedOpenUrl(adFrom), ad.getWebUrl(),
                    ad.getWebTitle());
            resolveAppEvent();
        }
    }
}
