/*
 * Turns VAST parse progress into ad events. Each callback records any timestamp on the calling
 * thread, then posts a one-off task to a new thread through
 * Observable.just(0).observeOn(Schedulers.newThread()). The task looks up the feed item's ad and
 * skips it when there is no ad or no VAST string; otherwise it builds a JSON payload and sends it
 * through AdEventReporter3 or AdEventReporter2, with a matching ignorer swallowing any error. The
 * start-time fields are shared between callbacks, so durations assume the order onParseStart,
 * onQueryWrapperStart, onGetInline, one item at a time. onParseEnd and onGetInline also run
 * reportVastIssues, which checks an inline VAST for missing parts.
 */
package com.ss.android.ugc.live.ad.vast;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * ad数据监控类, 跟踪ad数据获取, 有效性校验以及异常数据上报
 */

public class VastMonitorImpl implements AdEventListener {

    /**
     * Passed to the AdEventReporter3 event calls and the show-fail helpers.
     */
    private Context context;

    /**
     * Set by onParseStart and read by onQueryWrapperStart to measure the time from parse start to
     * the wrapper query.
     */
    private long parseStartTime;
    /**
     * Set by onQueryWrapperStart and read by onGetInline; for example, a wrapper query at 1300 ms
     * and an inline result at 1750 ms give a duration of 450.
     */
    private long queryWrapperStartTime;


    public VastMonitorImpl(Context context) {
        this.context = context;
    }

    /**
     * Prefers the draw log extra and falls back to the plain one when it is null or empty; for
     * example, draw "" and plain "x" give "x".
     */
    private static String pickLogExtra(SSAd ad) {
        String logExtra = TextUtils.isEmpty(ad.getDrawLogExtra())
                ? ad.getLogExtra() : ad.getDrawLogExtra();
        return logExtra;
    }

    /**
     * 开始调用wrapper slot接口
     */
    @Override
    public void onQueryWrapperStart(FeedItem feedItem) {
        // Captured before the task is posted; with parseStartTime at 1000 and this at 1300, the
        // reported duration is 300.
        queryWrapperStartTime = System.currentTimeMillis();
        Observable.just(0).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                SSAd ad = AdHelper.fromFeed(feedItem);
                if (ad == null || TextUtils.isEmpty(ad.getVast())) {
                    return;
                }
                JSONObject adExtraDataJson = new JSONObject();
                JSONObject extraDataJson = new JSONObject();
                try {
                    extraDataJson.put("duration", queryWrapperStartTime - parseStartTime);
                    adExtraDataJson.put("is_ad_event", 1);
                    adExtraDataJson.put("log_extra", pickLogExtra(ad));
                    // The inner JSON is stored as a string under ad_extra_data, not as a nested
                    // object; the other timing events use the same payload shape.
                    adExtraDataJson.put("ad_extra_data", extraDataJson.toString());
                } catch (Exception e) {
                }
                AdEventReporter3.onEvent(context, "draw_ad", "query_wrapper",
                        ad.getId(), 0, adExtraDataJson);
            }
        }, QueryWrapperErrorIgnorer.instance);
    }

    /**
     * Runs the inline completeness checks off the calling thread; reportVastIssues skips a wrapper
     * VAST, so wrapper ads are checked only through onGetInline.
     */
    @Override
    public void onParseEnd(final FeedItem feedItem,
            final SSVast vast) {
        Observable.just(0).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                reportVastIssues(feedItem, vast);
            }
        }, ParseEndErrorIgnorer.instance);
    }

    /**
     * Reports a show_fail event with the same vast_xml_format_error message for any parse
     * exception.
     */
    @Override
    public void onParseError(final FeedItem feedItem, final Exception e) {
        Observable.just(0).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                SSAd ad = AdHelper.fromFeed(feedItem);
                if (ad == null || TextUtils.isEmpty(ad.getVast())) {
                    return;
                }
                JSONObject extraDataJson = new JSONObject();
                try {
                    extraDataJson = new JSONObject();
                    extraDataJson.put("error_message", "vast_xml_format_error");
                    AdEventReporter2
                            .onVastShowFailEvent(ad.getId(), "show_fail",
                                    pickLogExtra(ad), extraDataJson);
                } catch (Exception ee) {
                }
            }
        }, ParseErrorIgnorer.instance);
    }

    @Override
    public void onGetInline(final FeedItem feedItem, final int wrapperCount) {
        // Taken on the calling thread, so the duration runs from the wrapper query start to this
        // call rather than to when the task runs.
        final long getInlineTime = System.currentTimeMillis();
        Observable.just(0).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                SSAd ad = AdHelper.fromFeed(feedItem);
                if (ad == null || TextUtils.isEmpty(ad.getVast())) {
                    return;
                }
                JSONObject adExtraDataJson = null;
                JSONObject extraDataJson = null;
                try {
                    adExtraDataJson = new JSONObject();
                    extraDataJson = new JSONObject();
                    extraDataJson.put("duration", getInlineTime - queryWrapperStartTime);
                    extraDataJson.put("wrapper_count", wrapperCount);
                    adExtraDataJson.put("is_ad_event", 1);
                    adExtraDataJson.put("log_extra", pickLogExtra(ad));
                    adExtraDataJson.put("ad_extra_data", extraDataJson.toString());
                } catch (Exception e) {
                }

                AdEventReporter3.onEvent(context, "draw_ad", "get_inline",
                        ad.getId(), 0, adExtraDataJson);
                // Checks the VAST now stored on the ad rather than the original wrapper; nothing
                // is reported if that is still a wrapper or null.
                reportVastIssues(feedItem, ad.getVastInfo());
            }
        }, GetInlineErrorIgnorer.instance);
    }

    @Override
    public void onParseStart(final FeedItem feedItem, final long requestStartTime) {
        // The duration is the time from the feed request start to this call; for example, a
        // request at 800 and a parse start at 1000 give 200.
        parseStartTime = System.currentTimeMillis();
        Observable.just(0).observeOn(Schedulers.newThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                SSAd ad = AdHelper.fromFeed(feedItem);
                if (ad == null || TextUtils.isEmpty(ad.getVast())) {
                    return;
                }
                JSONObject adExtraDataJson = null;
                JSONObject extraDataJson = null;
                try {
                    adExtraDataJson = new JSONObject();
                    extraDataJson = new JSONObject();
                    extraDataJson.put("duration", parseStartTime - requestStartTime);
                    adExtraDataJson.put("is_ad_event", 1);
                    adExtraDataJson.put("log_extra", pickLogExtra(ad));
                    adExtraDataJson.put("ad_extra_data", extraDataJson.toString());
                } catch (Exception e) {

                }
                AdEventReporter3.onEvent(context, "draw_ad", "parse_vast",
                        ad.getId(), 0, adExtraDataJson);
            }
        }, ParseStartErrorIgnorer.instance);
    }

    /**
     * Runs independent checks on an inline VAST and its ad, each sending its own event. A missing
     * title or missing media URLs are reported as show_fail, and a missing click-through URL on
     * the first creative, missing impression trackers or missing click trackers as load_failed.
     * For example, an inline VAST with a title and media but no tracking lists produces two
     * load_failed events.
     */
    private void reportVastIssues(FeedItem feedItem, SSVast vast) {
        SSAd ad = AdHelper.fromFeed(feedItem);
        if (ad == null || TextUtils.isEmpty(ad.getVast())) {
            return;
        }
        if (vast == null || vast.isWrapper()) {
            return;
        }
        String logExtra = pickLogExtra(ad);
        if (TextUtils.isEmpty(vast.getTitle())) {
            reportShowFail(context, ad.getId(), logExtra, "vast_title_missing");
        }
        if (ad.getVideoModel() == null
                || Lists.isEmpty(ad.getVideoModel().getUrlList())) {
            reportShowFail(context, ad.getId(), logExtra, "vast_mediafile_missing");
        } else if (!Lists.isEmpty(vast.getCreatives())) {
            if (vast.getCreatives().get(0) != null) {
                if (TextUtils
                        .isEmpty(vast.getCreatives().get(0).getWebUrl())) {
                    reportShowFailWithMessage(context, ad.getId(), "load_failed", logExtra,
                            "vast_clickthru_missing");
                }
            }
        }
        if (Lists.isEmpty(ad.getTrackUrlList())) {
            reportShowFailWithMessage(context, ad.getId(), "load_failed", logExtra,
                    "vast_imp_tracker_missing");
        }
        if (Lists.isEmpty(ad.getClickTrackUrlList())) {
            reportShowFailWithMessage(context, ad.getId(), "load_failed", logExtra,
                    "vast_click_tracker_missing");
        }
    }

    /**
     * Shorthand that sends the event under the show_fail label.
     */
    private static void reportShowFail(Context context, long id, String logExtra, String message) {
        reportShowFailWithMessage(context, id, "show_fail", logExtra, message);
    }

    /**
     * Sends one event under the given label with error_message set to message; JSON or reporting
     * errors are swallowed here, so one failed report does not stop the remaining checks.
     */
    private static void reportShowFailWithMessage(Context context, long id, String label,
            String logExtra, String message) {
        JSONObject extraDataJson = null;
        try {
            extraDataJson = new JSONObject();
            extraDataJson.put("error_message", message);
            AdEventReporter2.onVastShowFailEvent(id, label, logExtra, extraDataJson);
        } catch (Exception e) {

        }
    }

}
