/*
 * Answers ad questions about feed items with static checks, most of which share one path. fromFeed
 * pulls the SSAd out of a FeedItem, getAdModel takes that ad's model, and each such check returns
 * false when either one is missing. fromFeed uses the item itself when the type is 5. For a type 3
 * Media it uses the native ad info when the Media reports a real or fake native ad, and the ad
 * pack info when it reports a promotion ad. For a type 1 promotion live item it uses the Room's ad
 * pack info. Some checks also read global settings or DetailStyleHelper, so their answer can
 * change while the item stays the same.
 */
package com.ss.android.ugc.live.feed.ad;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class AdHelper {
    /**
     * Returns null when no SSAd can be resolved, so callers need only one null check. It calls
     * fromFeed itself, so methods that call both resolve the ad twice.
     */
    public static IAdModel getAdModel(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd == null ? null : ssAd.getAdModel();
    }

    /**
     * Unlike isAD, this always counts promotion ads, whatever the AD_INCLUDE_PROMOTION setting is.
     */
    public static boolean isAdExt(FeedItem feedItem) {
        return isAD(feedItem) || isPromotionAd(feedItem);
    }

    /**
     * Type 5 items are the only ones whose item field is treated as an SSAd itself, both here and
     * in fromFeed.
     */
    public static boolean isCustomAd(FeedItem feedItem) {
        return feedItem != null && feedItem.type == 5 && feedItem.item != null;
    }

    public static boolean isFakeDraw(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.isFakeDraw();
    }

    public static boolean isFakeDrawFixed(FeedItem feedItem) {
        IAdModel model = getAdModel(feedItem);
        return model != null && model.isFakeDrawFixed();
    }

    public static boolean isFakeDrawSlide(FeedItem feedItem) {
        IAdModel model = getAdModel(feedItem);
        return model != null && model.isFakeDrawSlide();
    }

    /**
     * Only mask type 1 counts here; any other value, or no ad at all, gives false.
     */
    public static boolean isGuideWithDetail(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.getMaskType() == 1;
    }

    public static boolean isHalfWebView(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.isHalfWebView();
    }

    public static boolean isLandscapeFeedAd(FeedItem feedItem) {
        IAdModel model = getAdModel(feedItem);
        return model == null ? false : model.isLandScapeVideo();
    }

    public static boolean isLightWeb(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.isLightWeb();
    }

    public static boolean isMatchFullScreen(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd == null ? false : ssAd.isMatchFullScreen();
    }

    /**
     * Combines the real and fake native checks, both of which require type 3 and cast the item to
     * Media.
     */
    public static boolean isNativeAd(FeedItem feedItem) {
        return isRealNativeAd(feedItem) || isFakeNativeAd(feedItem);
    }

    public static boolean isNewCommerceApi(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd == null ? false : ssAd.isNewCommerceApi();
    }

    public static boolean isPureShow(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd == null ? false : ssAd.isPureshow();
    }

    public static boolean isSurveyCardStyle(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd == null ? false : ssAd.isSurveyCard();
    }

    public static boolean isSymphonySDKAd(FeedItem feedItem) {
        return isSymphonySDKAd(fromFeed(feedItem));
    }

    public static boolean isTopViewdAd(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.getSplashInfo() != null;
    }

    /**
     * Full-screen adaptation must be on first. Then either a feed-style ad, or a draw-style ad
     * that does not already match the full screen, leaves a black area. A draw-style ad that does
     * match full screen gives false.
     */
    public static boolean hasBlackArea(FeedItem feedItem) {
        return DetailStyleHelper.adaptFullScreen() && (isFeedUIStyle(feedItem) || (isDrawUIStyle(feedItem) && !isMatchFullScreen(feedItem)));
    }

    /**
     * All three isAd overloads follow one rule: an SSAd instance is always an ad, a Media is one
     * only when it reports itself native, and anything else, including null, is not.
     */
    public static boolean isAd(ICommentable commentable) {
        if (commentable != null) {
            if (commentable instanceof SSAd) return true;
            else if (commentable instanceof Media) return ((Media) commentable).isNativeAd();
        }
        return false;
    }

    /**
     * 是否支持广告开启评论入口。
     *
     * @param feedItem {@link FeedItem}
     */
    public static boolean isAdEnableBottomComment(FeedItem feedItem) {
        // Promotion ads are turned away before the ad's own flag is read, so that flag is never
        // consulted for them.
        if (isPromotionAd(feedItem)) {
            return false;
        }
        SSAd ad = fromFeed(feedItem);
        return ad != null && ad.isEnableBottomComment();
    }

    /**
     * Needs both the ad and its model. The full-screen flag comes from the SSAd, while the draw
     * style comes from the model.
     */
    public static boolean isBottomActionBtn(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        IAdModel model = getAdModel(feedItem);
        return ssAd != null && model != null && ssAd.isMatchFullScreen() && model.isDrawUIStyle();
    }

    /**
     * Native card types 1 and 2 both count as a download card.
     */
    public static boolean isDownloadCardStyle(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && (ssAd.getNativeCardType() == 2 || ssAd.getNativeCardType() == 1);
    }

    /**
     * A promotion ad is never draw-style, even when its model says it is.
     */
    public static boolean isDrawUIStyle(FeedItem feedItem) {
        IAdModel model = getAdModel(feedItem);
        return model != null && !isPromotionAd(feedItem) ? model.isDrawUIStyle() : false;
    }

    /**
     * When the learn-color setting is on, every detail style counts; otherwise only style 4 does.
     */
    public static boolean isDynamicColorStyle(int detailStyle) {
        return detailStyle == 4 || AdSettingKeys.CN_AD_USE_LEARN_COLOR.getValue();
    }

    /**
     * Only the type is checked before the item is cast to Media, so every type 3 item is expected
     * to be a Media.
     */
    public static boolean isFakeAccount(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null && feedItem.type == 3) {
            return ((Media) feedItem.item).isFakeAccount();
        }
        return false;
    }

    public static boolean isFakeNativeAd(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null && feedItem.type == 3) {
            return ((Media) feedItem.item).isFakeNativeAd();
        }
        return false;
    }

    /**
     * Also false for every promotion ad and whenever AppConfig2.IS_I18N is set, whatever the model
     * says.
     */
    public static boolean isFeedUIStyle(FeedItem feedItem) {
        IAdModel model = getAdModel(feedItem);
        return model != null && !isPromotionAd(feedItem) && !AppConfig2.IS_I18N ? model.isFeedUIStyle() : false;
    }

    public static boolean isFormCardStyle(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        boolean isFormCard = false;
        if (ssAd != null) {
            // Only the card stored under pop type "3" is examined, and it must have card type 1.
            SSAdCardInfo cardInfo = ssAd.getCardInfoByPopType("3");
            isFormCard = cardInfo != null && cardInfo.getCardType() == 1;
        }
        return isFormCard;
    }

    public static boolean isGoodsAd(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        // Native card type 3 counts only when native card info is also present.
        return ssAd != null && ssAd.getNativeCardType() == 3 && ssAd.getNativeCardInfo() != null;
    }

    public static boolean isGoodsVideo(FeedItem feedItem) {
        // Uses instanceof instead of the type field, so any Media item is examined, whatever its
        // type.
        if (feedItem != null && feedItem.item instanceof Media) {
            return ((Media) feedItem.item).isGoodsVideo();
        }
        return false;
    }

    public static boolean isLightWebPreload(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        // Needs the light-web flag and a preload value of exactly 1.
        return ssAd != null && isLightWeb(feedItem) && ssAd.getPreloadLightWeb() == 1;
    }

    public static boolean isLiveAd(FeedItem feedItem) {
        // Only items that are SSAd instances themselves are checked. Native and promotion ads held
        // inside a Media never count.
        if (feedItem != null && feedItem.item instanceof SSAd) return ((SSAd) feedItem.item).isLiveAd();
        return false;
    }

    /**
     * The long and short button checks share the same preconditions: an ad exists, it is not feed
     * style and it is not a promotion. They split on isEnableShortButton, so at most one of the
     * two is true for an item.
     */
    public static boolean isLongDynamicColorButton(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && !isFeedUIStyle(feedItem) && !isPromotionAd(feedItem) && !ssAd.isEnableShortButton();
    }

    /**
     * Muting applies only to ads that have a video model.
     */
    public static boolean isMutedItem(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && ssAd.getVideoModel() != null && ssAd.isFeedPlayMuteType();
    }

    public static boolean isPromotionAd(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null && feedItem.type == 3) {
            return ((Media) feedItem.item).isPromotionMediaAd();
        }
        return false;
    }

    public static boolean isPromotionLiveAd(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null && feedItem.type == 1) {
            return ((Room) feedItem.item).isPromotionLiveAd();
        }
        return false;
    }

    public static boolean isRealNativeAd(FeedItem feedItem) {
        if (feedItem != null && feedItem.item != null && feedItem.type == 3) {
            return ((Media) feedItem.item).isRealNativeAd();
        }
        return false;
    }

    public static boolean isShortDynamicColorButton(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        return ssAd != null && !isFeedUIStyle(feedItem) && !isPromotionAd(feedItem) ? ssAd.isEnableShortButton() : false;
    }

    public static boolean isSupportDynamicLayout(FeedItem feedItem) {
        SSAd ssAd = fromFeed(feedItem);
        IAdModel model = getAdModel(feedItem);
        // Requires dynamic ad info and a non-null ad model, then reads the draw-style flag from
        // the SSAd itself rather than from the model.
        return ssAd != null && ssAd.getDynamicAdInfo() != null && model != null && ssAd.isDrawUIStyle();
    }

    public static boolean isSymphonySDKAd(SSAd ad) {
        if (ad != null) {
            // Symphony type 2 counts only when SDK ad info is also present.
            return ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null;
        } else {
            return false;
        }
    }

    public static boolean validAD(FeedItem feedItem) {
        // Only checks that the item has a positive id, not that it is an ad.
        return feedItem != null && feedItem.item != null && feedItem.item.getId() > 0;
    }

    public static SSAd fromFeed(FeedItem feedItem) {
        // Order matters here. The native check runs before the promotion check, so a Media that
        // reports both yields its native ad info. An item that matches none of the four cases, or
        // a null item, gives null.
        return isCustomAd(feedItem) ? (SSAd) feedItem.item : isNativeAd(feedItem) ? ((Media) feedItem.item)
            .getNativeAdInfo() : isPromotionAd(feedItem) ? ((Media) feedItem.item)
            .getAdPackInfo() : isPromotionLiveAd(feedItem) ? ((Room) feedItem.item).adPackInfo : null;
    }

    public static boolean isAD(FeedItem feedItem) {
        // Promotion ads join the result only when AD_INCLUDE_PROMOTION is on. With it off, a
        // promotion Media counts only if it is also native.
        boolean result = isCustomAd(feedItem) || isNativeAd(feedItem);
        if (SettingKeys2.AD_INCLUDE_PROMOTION.getValue()) {
            result |= isPromotionAd(feedItem);
        }
        return result;
    }

    public static boolean isAd(IPlayable playable) {
        if (playable != null) {
            if (playable instanceof SSAd) return true;
            else if (playable instanceof Media) return ((Media) playable).isNativeAd();
        }
        return false;
    }

    public static boolean isAdNewStyle(FeedItem feedItem) {
        boolean newStyle = false;
        // Custom and fake native ads decide by their own detail style, 3 or 4. Real native ads
        // follow the global DetailStyleHelper setting instead. Everything else is not new style.
        if (isCustomAd(feedItem) || isFakeNativeAd(feedItem)) {
            SSAd ssAd = fromFeed(feedItem);
            newStyle = ssAd != null && (ssAd.getDetailStyle() == 3 || ssAd.getDetailStyle() == 4);
        } else if (isRealNativeAd(feedItem)) {
            newStyle = DetailStyleHelper.isNew() || DetailStyleHelper.isNewVertical();
        }
        return newStyle;
    }

    public static boolean isDynamicColorStyle(FeedItem feedItem) {
        // Only type 5 items are considered, and their detail style goes through the int overload
        // above.
        if (isCustomAd(feedItem)) {
            SSAd ssAd = (SSAd) feedItem.item;
            return isDynamicColorStyle(ssAd.getDetailStyle());
        }
        return false;
    }

    public static boolean isPromotionWithConvert(FeedItem feedItem) {
        if (isPromotionAd(feedItem)) {
            SSAd ssAd = fromFeed(feedItem);
            // A promotion ad converts when its native card type is 4 and it has either card data
            // or native card info.
            return ssAd != null && ssAd.getNativeCardType() == 4 && (ssAd.getCardData() != null || ssAd.getNativeCardInfo() != null);
        }
        return false;
    }

    public static boolean isAd(Item item) {
        if (item != null) {
            if (item instanceof SSAd) return true;
            else if (item instanceof Media) return ((Media) item).isNativeAd();
        }
        return false;
    }

    public static boolean isValidInLineVastAd(SSAd ad){
        if (ad != null) {
            SSVast vastInfo = ad.getVastInfo();
            // The conditions short-circuit in order, so getCreatives().get(0) runs only once the
            // list is known to be non-empty, and getUrlList only once the video model is known to
            // exist. A wrapper VAST, an empty title or a missing first creative each give false.
            return vastInfo != null
                    && !vastInfo.isWrapper()
                    && !TextUtils.isEmpty(vastInfo.getTitle())
                    && !Lists.isEmpty(vastInfo.getCreatives())
                    && vastInfo.getCreatives().get(0) != null
                    && ad.getVideoModel() != null
                    && !Lists.isEmpty(ad.getVideoModel().getUrlList());
        }
        return false;
    }
}
