/*
 * Gson factory for FeedItem and its subtypes. On read, the delegate fills the item, and its raw
 * data is then parsed into the Item class chosen by type2Cls. Ads and lotteries get extra
 * processing. Type 3 media may carry an SSAdV2 map that is converted and then finished by
 * updateNativeAdInfo. Type 5 is a standalone SSAd that updateNormalAdInfo gives a VideoModel. Type
 * 7 lotteries get a timestamped mix id. Afterwards the cover image records the item type, and a
 * setting can drop the raw data. Any exception turns the item into null.
 */
package com.ss.android.ugc.live.network.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.Lottery;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdV2;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdV2Converter;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.model.RecommendUserCardItem;
import com.ss.android.ugc.live.feed.util.FeedItemKt;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUsersItem;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class FeedItemAdapterFactory implements TypeAdapterFactory {
    public FeedItemAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        if (!FeedItem.class.isAssignableFrom(type.getRawType())) {
            return null;
        } else {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<T> wrapper = new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                @MeasureFunction(message = "FeedItemAdapterFactory-read", tag = "launch-profile")
                public T read(JsonReader in) throws IOException {
                    FeedItem item;
                    try {
                        item = (FeedItem) delegate.read(in);
                        // The raw data is always parsed, even for types that fall to the default
                        // class. For example, type 3 has no case in type2Cls and becomes Media,
                        // which the type 3 branch below relies on when it casts item.item.
                        item.item = gson.fromJson(item.data, FeedItemAdapterFactory.this.type2Cls(item.type));
                        if (item.type == 3) {
                            String field;
                            if (AdHelper.isNativeAd(item)) {
                                // The JSON key that holds the ad depends on which commerce API
                                // produced the item. The converted SSAdV2 is handed to
                                // AdV2Converter together with the media's already parsed native ad
                                // info.
                                field = AdHelper.isNewCommerceApi(item) ? "ad_pack_info" : "native_ad_info";
                                JsonObject jsonObject = item.data.getAsJsonObject(field);
                                AdV2Converter.v2Map2SSAd(gson.fromJson(jsonObject, SSAdV2.class), ((Media) item.item).getNativeAdInfo());
                            } else if (AdHelper.isPromotionAd(item)) {
                                field = "ad_pack_info";
                                JsonObject jsonObject = item.data.getAsJsonObject(field);
                                AdV2Converter.v2Map2SSAd(gson.fromJson(jsonObject, SSAdV2.class), ((Media) item.item).getAdPackInfo());
                            }
                            // This runs for every type 3 item, whether or not it is an ad.
                            // updateNativeAdInfo decides from the media's own flags.
                            updateNativeAdInfo((Media) item.item);
                        } else if (item.type == 5) {
                            AdV2Converter.v2Map2SSAd(gson.fromJson(item.data, SSAdV2.class), (SSAd) item.item);
                            updateNormalAdInfo((SSAd) item.item);
                        } else if (item.type == 7) {
                            updateLotteryInfo((Lottery) item.item);
                        }

                        ImageModel imageModel = FeedItemKt.getCover(item);
                        if (imageModel != null) {
                            imageModel.setItemType(item.type);
                        }
                        // When this setting is on, item.data is null for every later user of the
                        // item. All parsing of data must therefore happen above this point.
                        if (SettingKeys2.CLEAR_FEED_ITEM_DATA.getValue()) {
                            item.data = null;
                        }
                    } catch (Exception e) {
                        item = null;
                    }
                    return (T) item;
                }
            };
            return wrapper.nullSafe();
        }
    }

    /**
     * Stamps the lottery with the current time and builds mixId as tempId, an underscore and that
     * time. For example, tempId 42 read at 123456 ms gives 42_123456, so the same lottery parsed
     * twice gets distinct ids.
     */
    public static void updateLotteryInfo(Lottery lottery) {
        if (lottery != null) {
            lottery.setTimeStamp(System.currentTimeMillis());
            lottery.setMixId(lottery.getTempId() + "_" + lottery.getTimeStamp());
        }
    }

    /**
     * For native ads, the media's ad model is marked real or fake native according to
     * isRealAuthor. For promotion ads, it is marked as neither. The ad's comment, dislike and
     * share permissions are then copied onto the media, and the media's video model is shared with
     * the ad. Video info is filled from the video model when it is absent, and its duration is
     * taken from the model when it is zero or negative.
     */
    public static void updateNativeAdInfo(Media media) {
        if (media != null) {
            boolean nativeAd = media.isNativeAd();
            SSAd ssAd = null;
            if (nativeAd) {
                ssAd = media.getNativeAdInfo();
                if (ssAd.getAdModel() != null) {
                    if (ssAd.isRealAuthor()) {
                        ssAd.getAdModel().setRealNative(true);
                        ssAd.getAdModel().setFakeNative(false);
                    } else {
                        ssAd.getAdModel().setRealNative(false);
                        ssAd.getAdModel().setFakeNative(true);
                    }
                    // The item id is set on the ad only when an ad model exists.
                    ssAd.setItemId(media.getId());
                }
            } else if (media.isPromotionMediaAd()) {
                ssAd = media.getAdPackInfo();
                if (ssAd.getAdModel() != null) {
                    ssAd.getAdModel().setRealNative(false);
                    ssAd.getAdModel().setFakeNative(false);
                }
            }

            // Quality limiting runs for every media passed in, ad or not. The steps below run only
            // when an ad was found.
            limitVideoQuality(media);
            if (ssAd != null) {
                media.setSubId(System.currentTimeMillis());
                media.setAllowComment(ssAd.isAllowComment());
                media.setAllowDislike(ssAd.isAllowDislike());
                media.setAllowShare(ssAd.isAllowShare());
                ssAd.setVideoModel(media.getVideoModel());
                if (!media.isAllowShare() && media.isFakeNativeAd()) {
                    // The share prompt is set only when sharing is disallowed and the ad is a fake
                    // native one.
                    media.setSharePrompts(ResourceUtils.getString(R.string.ikd));
                }
                if (ssAd.getVideoInfo() == null && media.getVideoModel() != null) {
                    ssAd.setVideoInfoFromVideoModel(media.getVideoModel());
                }
                if (ssAd.getVideoInfo() != null && media.getVideoModel() != null && ssAd.getVideoInfo().getVideoDuration() <= 0.0) {
                    ssAd.getVideoInfo().setVideoDuration(media.getVideoModel().getDuration());
                }

                logTopViewFeedAd(ssAd);
            }
        }
    }

    private static void limitVideoQuality(Media media) {
        //海外只取最低码率，其他地区直接返回
        if (AppConfig2.IS_I18N
                && media != null
                && media.videoModel != null) {
            // Trimming also requires that the data saver setting and the current user's data saver
            // are both non-zero, and that the device is not on Wi-Fi.
            if ((SettingKeys2.DATA_SAVER_AB.getValue() != 0 && GraphProvider.combinationGraph().provideIUserCenter().currentUser().getDataSaver() != 0) && !NetworkUtils.isWifi(ResourceUtils.getContext())){
                List<QualityModel> qualityModels = media.videoModel.getQualityInfo();
                // Lists with zero or one entries are left untouched.
                if (qualityModels != null && !qualityModels.isEmpty() && qualityModels.size()!= 1) {
                    // The list returned by getQualityInfo is sorted by ascending bit rate and
                    // shrunk in place from index 1 until one entry remains. For example, bit rates
                    // 800, 300 and 500 end as just 300.
                    Collections.sort(qualityModels, (a, b) -> Integer.compare(a.getBitRate(), b.getBitRate()));
                    while (qualityModels.size() > 1) {
                        qualityModels.remove(1);
                    }
                }

            }
        }
    }

    /**
     * Gives a standalone ad a fresh subId in milliseconds. When the ad has video info, it also
     * builds a new VideoModel from that info, with the ad image as cover and caching allowed.
     */
    public static void updateNormalAdInfo(SSAd ssAd) {
        if (ssAd != null) {
            ssAd.setSubId(System.currentTimeMillis());
            if (ssAd.getVideoInfo() != null) {
                // A group id of 0 is replaced by the ad's own id before the video model is built.
                if (ssAd.getVideoInfo().getVideoGroupId() == 0L) {
                    ssAd.getVideoInfo().setVideoGroupId(ssAd.getId());
                }
                VideoModel videoModel = new VideoModel();
                videoModel.setUrlList(ssAd.getVideoInfo().getUrlList());
                videoModel.setDuration(ssAd.getVideoInfo().getVideoDuration());
                videoModel.setHeight(ssAd.getVideoInfo().getHeight());
                videoModel.setWidth(ssAd.getVideoInfo().getWidth());
                videoModel.setUri(ssAd.getVideoInfo().getVideoId());
                videoModel.setCoverModel(ssAd.getImageModel());
                videoModel.setAllowCache(true);
                ssAd.setVideoModel(videoModel);
            }
            logTopViewFeedAd(ssAd);
        }
    }

    /**
     * Logs only ads that carry splash info, using the ad's toString.
     */
    public static void logTopViewFeedAd(SSAd ssAd) {
        if (ssAd != null && ssAd.getSplashInfo() != null) {
            TopViewSplashHelper.logTopViewEvent("receive top view feed ad " + ssAd.toString());
        }
    }

    /**
     * Maps a feed type code to the class its data is parsed into, and several codes share a class.
     * For example, 1 and 201 both give Room, and 2 and 10001 give FollowUserItem. Any unlisted
     * code, including 3, falls back to Media.
     */
    @SuppressWarnings("rawtypes")
    public Class<? extends Item> type2Cls(int type) {
        Class cls;
        switch (type) {
            case 1:
            case 201:
                cls = Room.class;
                break;
            case 2:
            case 10001:
                cls = FollowUserItem.class;
                break;
            case 4:
                cls = FeedBanner.class;
                break;
            case 5:
                cls = SSAd.class;
                break;
            case 7:
                cls = Lottery.class;
                break;
            case 100:
                cls = RecommendUsersItem.class;
                break;
            case 101:
                cls = Circle.class;
                break;
            case 202:
                cls = RecommendUserCardItem.class;
                break;
            default:
                cls = Media.class;
        }

        return cls;
    }
}
