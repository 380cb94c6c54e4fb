/*
 * Decides whether an ad in a feed is dropped. A null item is dropped, items carrying no SSAd are
 * kept, and an ad is dropped when its id or type is missing (checked only outside I18N builds) or
 * when it asks to be hidden and its app is already installed. Missing log extras and action
 * targets are only reported to monitoring. Missing id, missing type and an installed app each also
 * write a top-view log line when the ad has splash info.
 */
package com.ss.android.ugc.live.feed.discard;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;

public class FeedAdDiscarder implements FeedDiscardPolicy {
    /**
     * Used for the installed-app check and for reporting the hide event.
     */
    private Context context;

    public FeedAdDiscarder(Context context) {
        this.context = context;
    }

    private boolean hideIfInstalled(SSAd ssAd) {
        final String packageName = ssAd.getPackageName();
        // All three must hold: a non-empty package name, hideIfExists equal to 1, and the package
        // installed; short-circuiting skips the install lookup when either of the first two fails.
        final boolean installed = !TextUtils.isEmpty(packageName) && ssAd.getHideIfExists() == 1 && ToolUtils.isInstalledApp(context, packageName);

        if (installed) {
            // Reports the hide event with the ad's id and its common event params before the ad is
            // dropped.
            AdEventReporter3.onEvent(context,
                    "feed_download_ad",
                    "hide_app",
                    ssAd.getId(),
                    0,
                    ssAd.buildEventCommonParams(1));
            if (ssAd.getSplashInfo() != null) {
                TopViewSplashHelper.logTopViewEvent("top view feed ad id is discarded for app installed");
            }
        }

        return installed;
    }


    @Override
    public boolean discard(FeedDataKey key, FeedItem item) {
        // Outcome: a null item gives true, an item with no ad gives false, failed key checks give
        // true, otherwise the installed check decides.
        if (item != null) {
            final SSAd ssAd = AdHelper.fromFeed(item);
            if (ssAd == null) {
                return false;
            }
            // A true result means the ad passed; for example id 0 makes it false, so discard
            // returns true without checking install state.
            if (reportMissingKeys(item, item.resId)) {
                return hideIfInstalled(ssAd);
            }
        }
        return true;
    }

    private boolean reportMissingKeys(FeedItem feed, String resId) {
        // In I18N builds nothing is checked and the ad passes.
        if (!AppConfig2.IS_I18N) {
            boolean result = true;
            SSAd ssAd = AdHelper.fromFeed(feed);
            IAdModel iAdModel = AdHelper.getAdModel(feed);
            // A null ad fails; promotion and promotion-live ads skip every check below and pass.
            if (ssAd == null) {
                result = false;
            } else if (AdHelper.isPromotionAd(feed) || AdHelper.isPromotionLiveAd(feed)) {
                // 单页不统计
            } else {
                // Id and type are checked independently, so an ad missing both sends two monitor
                // events before failing; these are the only checks that change the result.
                if (ssAd.getId() <= 0) {
                    MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "id");
                    if (ssAd.getSplashInfo() != null) {
                        TopViewSplashHelper.logTopViewEvent("top view feed ad id is discarded for missing id");
                    }
                    result = false;
                }
                if (TextUtils.isEmpty(ssAd.getType())) {
                    MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "type");
                    if (ssAd.getSplashInfo() != null) {
                        TopViewSplashHelper.logTopViewEvent("top view feed ad id is discarded for missing type");
                    }
                    result = false;
                }
                // Origin ads are checked for both extras; otherwise the checked extra follows the
                // display mode: feed-only checks log_extra, draw-only checks draw_log_extra, both
                // checks each.
                if (ssAd.isOrigin()) {
                    if (TextUtils.isEmpty(ssAd.getLogExtra())) {
                        MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "log_extra");
                        //不做丢弃处理
                    }
                    if (TextUtils.isEmpty(ssAd.getDrawLogExtra())) {
                        MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "draw_log_extra");
                        //不做丢弃处理
                    }
                } else {
                    if ((iAdModel.showFeedOnly() || iAdModel.showBoth()) && TextUtils.isEmpty(ssAd.getLogExtra())) {
                        MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "log_extra");
                        //不做丢弃处理
                    }
                    if ((iAdModel.showDrawOnly() || iAdModel.showBoth()) && TextUtils.isEmpty(ssAd.getDrawLogExtra())) {
                        MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "draw_log_extra");
                        //不做丢弃处理
                    }
                }
                // Missing target fields are only reported, the ad is kept
                if (TextUtils.equals(ssAd.getType(), "web") && TextUtils.isEmpty(ssAd.getWebUrl()) && !ssAd.isPureshow()) {
                    // A web ad flagged pure-show is not reported for a missing URL.
                    MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "web_url");
                } else if (TextUtils.equals(ssAd.getType(), "app") && TextUtils.isEmpty(ssAd.getDownloadUrl())) {
                    MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "download_url");
                } else if (TextUtils.equals(ssAd.getType(), "dial") && TextUtils.isEmpty(ssAd.getPhoneNumber())) {
                    MonitorEvents.monitorAdMissingKey(ssAd.getId(), ssAd.getLogExtra(), ssAd.getDrawLogExtra(), resId, "phone_number");
                }
            }
            return result;
        } else {
            return true;
        }
    }
}
