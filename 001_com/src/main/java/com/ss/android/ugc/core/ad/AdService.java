/*
 * Declares the ad actions that screens call on an SSAd: opening web, detail, landing or open-URL
 * targets, recording clicks and dislikes, handling downloads, sending tracking stats and building
 * the ad video view. It also holds a continue-play flag through a setter and getter pair. Download
 * managers are bound and unbound per ad and log position.
 */
package com.ss.android.ugc.core.ad;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AdService {

    void tryOpenWeb(Context context, SSAd ad, int isClickedDownload, String tag);

    void tryOpenDetailActivity(Context context, SSAd ad, String source, String tag);

    void onDislikeAd(Context context, AdDislikeEvent event);

    void onClickEvent(Context context, SSAd ad, String tag, String label, int isClickLog, boolean
            showWindow);

    void updateAdBtn(SSAd ad, Object obj);

    /**
     * Returned as a plain Object, so callers must cast it to the concrete tracking service type.
     */
    Object provideLiveViewTrackService();

    void handleDownload(Context context, SSAd ad, int type);

    /**
     * @param adId ad id
     * @param isDownload is download app
     */
    void sendAdStats(Context context, long adId, boolean isDownload, String scheme_url, String
            tag, List<String> url_list, Map<String, Object> extraData);

    /**
     * This overload takes the tracking URLs and the SSAd directly, instead of an ad id, a scheme
     * URL and an extra-data map.
     */
    void sendAdStats(Context context, List<String> urls, boolean isDownload, SSAd ad, String tag);

    /**
     * isContinuePlay reads back the value stored here.
     */
    void setContinuePlay(boolean canPlay);

    boolean isContinuePlay();

    /**
     * 外链广告
     */
    boolean tryOpenByOpenUrl(Context context, SSAd ad, long downloadId, int
            isClickDownload, String openUrl, String webUrl, JSONObject extraJson);

    void tryUnBindDownloadManager(Context context, SSAd ad, int logPosition);

    /**
     * Extra binding arguments arrive as a varargs Object array, so their types are not checked at
     * compile time.
     */
    void tryBindDownloadManager(Context context, SSAd ad, int position, int type, Object... extras);

    /**
     * 详情页落地页广告运营位跳落地页
     */
    void tryOpenLandingPage(Context context, SSAd ad, int position, String tag, FeedDataKey feedDataKey);

    View createBaseAdVideoView(Context context, SSAd ad);
}
