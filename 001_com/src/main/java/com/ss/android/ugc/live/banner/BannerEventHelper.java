/*
 * Reports banner impressions and clicks as analytics events. Most public methods pick an event
 * name from where the banner is placed and attach the banner id. They send the banner's log_extra
 * twice: once as a single object, and once flattened by parseMap into top-level string parameters.
 * They then submit through V3Utils. Banners that carry an ad also fire ad reporter events and C2S
 * tracking first. The methods keep no state, so they can be called in any order.
 */
package com.ss.android.ugc.live.banner;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.basegraph.GraphFacade;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.tools.utils.TrackUrlUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerEventHelper {

    /**
     * Flattens a log-extra object into string pairs by turning it into text and parsing that text
     * back as a Map<String, String>. A null object yields null, and callers hand that result
     * straight to put(Map).
     */
    private static Map<String, String> parseMap(JsonObject jsonObject) {
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        return JsonUtils.parse(jsonObject.toString(), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Returns 0 for a null banner. For example, a banner with id 0 and an ad with id 42 reports
     * 42, while a banner with id 7 reports 7 whatever its ad is.
     */
    public static long getBannerId(FeedBanner banner) {
        if (banner == null) {
            return 0;
        }
        // ad banners without an id of their own use the ad's id
        if (banner.getAd() != null && banner.getId() <= 0) {
            return banner.getAd().getId();
        }

        return banner.getId();
    }

    /**
     * Only feed items whose payload is a FeedBanner are reported; a null item or any other payload
     * type is ignored.
     */
    public static void mocMarketBannerClick(FeedItem item) {
        if (item != null) {
            if (item.item != null && item.item instanceof FeedBanner) {
                FeedBanner banner = (FeedBanner)item.item;
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "").putIfNotNull("log_extra", banner.getLogExtra()).put(parseMap(banner.getLogExtra())).submit("pm_feed_embedbanner_click");
            }
        }
    }

    /**
     * Impression counterpart of mocMarketBannerClick with the same filtering, submitted as
     * pm_feed_embedbanner_show.
     */
    public static void mocMarketBannerShow(FeedItem item) {
        if (item != null) {
            if (item.item != null && item.item instanceof FeedBanner) {
                FeedBanner banner = (FeedBanner)item.item;
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "").putIfNotNull("log_extra", banner.getLogExtra()).put(parseMap(banner.getLogExtra())).submit("pm_feed_embedbanner_show");
            }
        }
    }

    /**
     * Notification banners take their log extra from the item's content, so an item without
     * content sends nothing.
     */
    public static void mocNotificationBannerClick(NotificationItem item) {
        if (item != null) {
            if (item.getContent() != null) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "").putIfNotNull("log_extra", item.getContent().getLogExtra()).put(parseMap(item.getContent().getLogExtra())).submit("pm_message_banner_click");
            }
        }
    }

    public static void mocNotificationBannerShow(NotificationItem item) {
        if (item != null) {
            if (item.getContent() != null) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "").putIfNotNull("log_extra", item.getContent().getLogExtra()).put(parseMap(item.getContent().getLogExtra())).submit("pm_message_banner_show");
            }
        }
    }

    /**
     * Click handling runs in two independent stages: ad reporting first, then at most one generic
     * placement event.
     */
    public static void mocBannerClick(FeedBanner banner, String categoryName, long authorType) {
        if (banner == null) {
            return;
        }

        // The ad stage fires whenever the banner has an ad, even if no placement name matches
        // below. It uses show position 1 and the "banner" tag, and it hands the ad's click track
        // URLs to the C2S tracker.
        if (banner.getAd() != null) {
            JSONObject logExtra = banner.getAd().buildEventCommonParams(1, "banner");
            AdEventReporter3.onEvent(ResourceUtils.getContext(), "discovery_ad", "click", banner.getAd().getId(), 0L, logExtra);

            SSAdEventData.Builder eventBuilder = AdEventReporter2.getCommonTrackEventBuilder(banner.getAd().getId(), "click", banner.getAd().getLogExtraByShowPosition(1), null);
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, banner.getAd().getClickTrackUrlList(), eventBuilder.build());
        }

        String eventName = "";
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, "");
        // authorType 5, 4 and 1 choose the feed, live and attention names before categoryName is
        // examined; only other types reach the category checks.
        if (authorType == 5) {
            eventName = "pm_feed_banner_click";
        } else if (authorType == 4) {
            eventName = "pm_live_banner_click";
        } else if (authorType == 1) {
            eventName = "pm_attention_banner_click";
        } else {
            // The search test comes before the square test. So authorType 1701 with category
            // search_discover gives pm_search_banner_click, while 1701 with any other category
            // gives pm_square_banner_click.
            boolean isFromSearchDiscover = TextUtils.equals(categoryName, "search_discover");
            if (isFromSearchDiscover) {
                eventName = "pm_search_banner_click";
                // Search clicks also submit a separate search_banner_click event that carries only
                // banner_id, alongside the pm_search_banner_click event sent at the end.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "search_discover").put("banner_id", getBannerId(banner)).submit("search_banner_click");
            } else if (authorType == 17 || authorType >= 1700) {
                // square banners
                eventName = "pm_square_banner_click";
            } else {
                boolean isDiscoverBottomBanner = TextUtils.equals(categoryName, "circle_discovery");
                if (isDiscoverBottomBanner) {
                    eventName = "pm_circlediscovery_banner_click";
                } else if (TextUtils.equals(categoryName, "poi_bottom_banner")) {
                    eventName = "pm_poi_banner_click";
                }
            }
        }

        // An empty name means no placement matched, for example authorType 3 with an unrecognised
        // category. In that case no generic event is sent, though any ad events above have already
        // fired.
        if (!TextUtils.isEmpty(eventName)) {
            eventBuilder.put("banner_id", getBannerId(banner)).putIfNotNull("log_extra", banner.getLogExtra()).put(parseMap(banner.getLogExtra())).submit(eventName);
        }
    }

    /**
     * Impression twin of mocBannerClick with the same name selection, but authorType comes before
     * categoryName here. The ad stage reports an expose with the ad's track URLs and also calls
     * AdOpenHelper.preloadMiniApp for that ad.
     */
    public static void mocBannerShow(FeedBanner banner, long authorType, String categoryName) {
        if (banner != null && banner.getAd() != null) {
            JSONObject logExtra = banner.getAd().buildEventCommonParams(1, "banner");
            AdEventReporter3.onEvent(ResourceUtils.getContext(), "discovery_ad", "show", banner.getAd().getId(), 0L, logExtra);

            SSAdEventData.Builder eventBuilder = AdEventReporter2.getCommonTrackEventBuilder(banner.getAd().getId(), "show", banner.getAd().getLogExtraByShowPosition(1), null);
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SExpose(null, banner.getAd().getTrackUrlList(), eventBuilder.build());
            AdOpenHelper.preloadMiniApp(banner.getAd());
        }

        String eventName = "";
        V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "");
        if (authorType == 5) {
            eventName = "pm_feed_banner_show";
        } else if (authorType == 4) {
            eventName = "pm_live_banner_show";
        } else if (authorType == 1) {
            eventName = "pm_attention_banner_show";
        } else {
            boolean isFromSearchDiscover = TextUtils.equals(categoryName, "search_discover");
            // As with clicks, search_discover takes priority over the square authorType range and
            // fires an extra search_banner_show event.
            if (isFromSearchDiscover) {
                eventName = "pm_search_banner_show";
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_discover").put("banner_id", getBannerId(banner)).submit("search_banner_show");
            } else if (authorType == 17 || authorType >= 1700) {
                // square banners
                eventName = "pm_square_banner_show";
            } else {
                boolean isDiscoverBottomBanner = TextUtils.equals(categoryName, "circle_discovery");
                if (isDiscoverBottomBanner) {
                    eventName = "pm_circlediscovery_banner_show";
                    eventBuilder.put("banner_id", getBannerId(banner));
                } else if (TextUtils.equals(categoryName, "poi_bottom_banner")) {
                    eventName = "pm_poi_banner_show";
                }
            }
        }

        // Banner track URLs are sent through TrackUrlUtils only when a placement matched, after
        // the generic event is submitted.
        if (!TextUtils.isEmpty(eventName)) {
            eventBuilder.put("banner_id", getBannerId(banner)).putIfNotNull("log_extra", banner.getLogExtra()).put(parseMap(banner.getLogExtra())).submit(eventName);
            TrackUrlUtils.sendBannerTrackUrl(false, banner, GraphFacade.depends().context());
        }
    }

    /**
     * Sends an EventFactory event built from category and label, using the banner's own id (not
     * getBannerId). banner must be non-null because it is read without a check.
     */
    public static void mocNewSearchFindPadgeBannerEvent(String category, String label, String refer, FeedBanner banner, JSONObject object) {
        JSONObject extra = new JSONObject();
        try {
            // log_extra is always set, refer only when it is non-empty, and ad_extra_data only
            // when object is given. A JSONException keeps whatever fields were already added, and
            // the event is still submitted.
            extra.put("log_extra", banner.getLogExtra());
            if (!TextUtils.isEmpty(refer)) {
                extra.put("refer", refer);
            }
            if (object != null) {
                extra.put("ad_extra_data", object);
            }
        } catch (JSONException e) {
        }

        EventFactory.newEvent(category, label, banner.getId()).replace(extra).submit();
    }
}
