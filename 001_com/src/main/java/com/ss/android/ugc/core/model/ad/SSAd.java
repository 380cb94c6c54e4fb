/*
 * Holds one ad whose fields are filled from JSON through Gson @SerializedName keys, and answers
 * the feed, draw, comment, playback and logging questions of the interfaces it implements. Many
 * display checks (fake draw, native, landing, show type, landscape, log extra) go to an attached
 * SSAdV2 instance when isNewCommerceApi is true and that instance is non-null; otherwise they read
 * the local fields. So setmV2Instance has to run before those checks if the delegate is meant to
 * answer. A few derived values are cached on the object after first use: the User built from
 * adAuthor, the play key, and the open url with its back-url placeholder filled in. Logging
 * parameters are built as JSONObject maps whose log_extra is picked by display position.
 */
package com.ss.android.ugc.core.model.ad;

import android.graphics.Color;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.LikeLotteryInfo;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
  Class Name: SSAd
  Description: Ad Object with necessary info
 */
@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public class SSAd implements IAdModel, SSAdConstant, IAtableDescItem, ICommentable, IPlayable, Item{
    // Default value for matchStyle; isMatchFullScreen treats 1 as the only other recognised mode.
    @SerializedName("match_style")
    public static final int MATCH_NORMAL = 0;

    //region [Field]
    //BasicInfo
    @SerializedName("id")
    private long id;
    // Ad kind string; isAppAd compares it with "app", and isPureshow checks it against "web",
    // "form" and "dial".
    @SerializedName("type")
    private String type;
    // Log payload returned by getLogExtra only when no V2 delegate applies; getReplacedOpenUrl
    // always puts this raw field into the back url, whatever the delegate holds.
    @SerializedName("log_extra")
    private String logExtra;

    // AD Label / Title / Content.
    @SerializedName("label")
    private String label;
    // Body text, returned both by getText and by getDescription for the description interface.
    @SerializedName("text")
    private String text;
    @SerializedName("cell_style")
    private int cellStyle;

    // Cell Data
    @SerializedName("cell_width")
    private int cellWidth;
    // Together with cellWidth, used by getCellWidth and getCellHeight only when the new commerce
    // API is off or no first image exists; otherwise the first image's own size wins.
    @SerializedName("cell_height")
    private int cellHeight;
    // Only the first entry matters to this class: it is the cover for getImageModel, cover,
    // getVideoCoverImage and getCoverImageUrl, and a null or empty list means no cover.
    @SerializedName("image_list")
    private List<ImageModel> imageList;
    // setBackground normalises values to #AARRGGBB order, but a value written straight from JSON
    // into this field is not passed through that setter.
    @SerializedName("background")
    private String background;
    // Source of the User returned by author(); replacing it after author() has run does not change
    // that cached User until resetAuthor is called.
    @SerializedName("author")
    private SSAdAuthor adAuthor;
    // Deep link that may contain the __back_url__ placeholder; getReplacedOpenUrl fills it and
    // caches the result.
    @SerializedName("open_url")
    private String openUrl;
    // An empty web url is one of the conditions that makes an origin web, form or dial ad
    // pure-show.
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("web_title")
    private String webTitle;
    // enableLeftSlide returns false when this equals 1.
    @SerializedName("web_url_type")
    private int webUrlType;
    @SerializedName("package")
    private String packageName;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("hide_if_exists")
    private int hideIfExists;

    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("track_url_list")
    private List<String> trackUrlList;
    @SerializedName("click_track_url_list")
    private List<String> clickTrackUrlList;

    // Held in seconds as received; getCardShowDelay returns it multiplied by 1000.
    @SerializedName("card_show_seconds")
    private float cardShowDelay;
    @SerializedName("allow_comment")
    private boolean allowComment;
    // Raw switch; isAllowCommentConvert also requires that the ad is not pure-show.
    @SerializedName("comment_area_switch")
    private boolean isAllowCommentConvert;
    @SerializedName("comment_area")
    private SSAdComment commentInfo;

    @SerializedName("allow_dislike")
    private boolean allowDislike;
    @SerializedName("allow_share")
    private boolean allowShare;

    // share_info
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_description")
    private String shareDescription;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_icon")
    private ImageModel shareIcon;

    // video_info
    @SerializedName("video_info")
    private SSAdVideoModel videoInfo;

    @SerializedName("context_track_url_list")
    private List<String> contextTrackUrlList;

    // Log payload used in place of logExtra for show positions 6, 12 and 15 (see
    // getLogExtraByShowPosition).
    @SerializedName("draw_log_extra")
    private String drawLogExtra;
    @SerializedName("draw_label_type")
    private int drawLabelType;
    @SerializedName("digg_count")
    private int diggCount;
    private int userDigg;
    @SerializedName("ad_label")
    private SSAdLabel adLabel;
    @SerializedName("tag")
    private SSAdLabel tagLabel;
    // Read by showDrawOnly, showFeedOnly and showBoth only when no V2 delegate applies.
    @SerializedName("show_type")
    private int showType;// 0 draw only / 1 feed only / 2 both
    @SerializedName("phone_number")
    private String phoneNumber;
    // getDislikeReason copies these into a fresh list, so a null value reaches callers as an empty
    // list.
    @SerializedName("filter_words")
    private List<SSAdDislikeReason> filterWords;
    @SerializedName("music")
    private Music music;

    // Required by both branches of isPureshow.
    @SerializedName("is_origin")
    private boolean isOrigin;
    @SerializedName("title")
    private String title;
    @SerializedName("new_cell_style")
    private int newCellStyle;
    private float normalCoverScale = 0.0f;
    @SerializedName("preload_web")
    private int preloadWeb;
    @SerializedName("aggregation_sdk")
    private JsonObject aggregationSdk;
    // Kept as a raw Gson JsonObject; toString prints "{}" for it when it is null.
    @SerializedName("dynamic_ad")
    private JsonObject dynamicAdInfo;

    // Raw VAST text; the parsed form lives in vastInfo, which is set separately through
    // setVastInfo.
    @SerializedName("vast")
    private String vast;
    // vastInfoReady needs this to be non-null and not a wrapper.
    private SSVast vastInfo;

    // 广告在进入 Detail 界面后，底部评论区域默认是否展开。
    @SerializedName("enable_down_comment")
    private boolean enableBottomComment;

    @SerializedName("avatar_icon")
    private List<ImageModel> avatarIcon;

    @SerializedName("avatar_button_text")
    private String avatarButtonText;
    @SerializedName("ad_tag_position")
    private int adTagPosition;

    @SerializedName("phone_key")
    private String phoneKey;
    @SerializedName("instance_phone_id")
    private long instanceId;
    @SerializedName("is_real_author")
    private boolean isRealAuthor;

    // 用以按钮颜色显示
    @SerializedName("show_button_color_seconds")
    private int v2ShowButtonColorSeconds;
    // Defaults such as this 2 survive when the JSON omits the key, because Gson builds the object
    // through the implicit no-arg constructor, which runs the field initialisers.
    @SerializedName("feed_ad_title_lines")
    private int feedAdTitleLines = 2;
    @SerializedName("app_install")
    private String appInstall;
    @SerializedName("app_like")
    private float appLike = 0.0f;
    //分类文案
    @SerializedName("app_category")
    private String appCategory;
    // Read and written through isAdx and setAdx.
    @SerializedName("is_external_video")
    private boolean isAdx;
    // isLandScapeVideo treats 2 and 3 as landscape when no V2 delegate applies.
    @SerializedName("display_type")
    private int displayType;
    // Seconds as a float; getDetailButtonDelayTime turns it into whole milliseconds.
    @SerializedName("show_button_seconds")
    private float detailButtonDelayTime = 0;
    // Seconds as a float; getButtonSlideUpDelay applies the same truncating conversion to
    // milliseconds.
    @SerializedName("button_slide_up_seconds")
    private float buttonSlideUpDelay = 0;
    @SerializedName("show_mask_times")
    private int guideShowLoop = 1;
    // 提示mask样式
    @SerializedName("mask_type")
    private int maskType = 0;
    @SerializedName("mask_shot_url")
    private String maskShotUrl;
    @SerializedName("ad_label_style")
    private int labelStyle = 0;
    // 卡片数据
    @SerializedName("card_data")
    private SSAdCardInfo.NativeCardInfo cardData;

    // isLanding returns this when no V2 delegate applies.
    @SerializedName("use_compound_land_page")
    private boolean useCompoundLandPage;
    // Values 2 and 3 drive the fake-draw checks: 2 makes isFakeDrawFixed true and allowSlide
    // false, 3 makes isFakeDrawSlide true and forces getAdUIStyle to report 3; setLandingType
    // writes this field.
    @SerializedName("compound_land_page_style")
    private int compoundLandPageStyle = 0;
    @SerializedName("tips_type")
    private int tipsType = 0;

    // Defaults to true when the key is absent.
    @SerializedName("hide_nickname")
    private boolean hideNickName = true;
    @SerializedName("auto_open")
    private int linkMode;

    private int symphonyType = 0;
    // Default of 4 is kept when the JSON omits vast_wrapper_count.
    @SerializedName("vast_wrapper_count")
    private int vastWrapperCount = 4;

    //小程序路径
    @SerializedName("mp_url")
    private String mpUrl;
    // Gate for the V2 path: the IAdModel checks consult mV2Instance only while this is true and
    // the instance is set, and getCellWidth and getCellHeight switch to the first image's size
    // while it is true.
    @SerializedName("is_new_pack")
    private boolean isNewCommerceApi = false;
    // Second half of getMixId; it stays 0 unless setSubId is called.
    private long subId = 0;
    @SerializedName("item_id")
    private long itemId;

    // The v2-prefixed play fields are only returned by their own getters; getEffectivePlayTime and
    // the play track list getters of the interface read videoInfo instead.
    @SerializedName("effective_play_time")
    private int v2EffectivePlayTime;
    @SerializedName("play_track_url_list")
    private List<String> v2PlayTrackUrlList;
    @SerializedName("playover_track_url_list")
    private List<String> v2PlayOverTrackUrlList;
    @SerializedName("mma_effective_show_track_url_list")
    private List<String> mmaEffectiveShowTrackUrlList;
    @SerializedName("mma_effective_play_track_url_list")
    private List<String> mmaEffectivePlayTrackUrlList;
    @SerializedName("effective_play_track_url_list")
    private List<String> v2EffectivePlayTrackUrlList;
    // isUesOpenUrl is true only when this equals 1.
    @SerializedName("open_url_action_type")
    private int openUrlActionType;
    // Starts at 0; getLocalId returns it and setLocalId replaces it.
    private long localCommentId = 0;
    // Defaults to true when the key is absent.
    @SerializedName("disable_full_screen_web")
    private boolean disableFullScreenWeb = true;
    @SerializedName("feed_type")
    private int v2FeedType;

    // Filled lazily by getPlayKey unless setPlayKey stored a non-empty value first.
    private String playKey = null;
    private String playingUrl;
    // isDrawUIStyle tests it for 3 and isFeedUIStyle for 0; getAdUIStyle reports 3 instead of it
    // when the fake-draw slide style is active.
    @SerializedName("ui_style")
    private int adUIStyle = 0;
    // AD 扶梯位置适配模式  0 普通模式  1 全屏
    private int matchStyle = MATCH_NORMAL;
    private int currentDisplayPosition = 0;
    // Inspire Info Data
    @SerializedName("inspire_data")
    private SSAdInspireData inspireData;
    @SerializedName("inspire_type")
    private int inspireType = 0;

    @SerializedName("native_card_info")
    private SSAdCardInfo.NativeCardInfo nativeCardInfo;

    @SerializedName("native_card_type")
    private int nativeCardType;

    // Keyed by pop type; getCardInfoByPopType gives null when the map is null or the key is
    // missing, and isSurveyCard looks up key "3".
    @SerializedName("card_infos")
    Map<String, SSAdCardInfo> cardInfos;

    // Initial value depends on the build: 4 when AppConfig2.IS_I18N is true, 0 otherwise, and it
    // stays that way when button_type is absent.
    @SerializedName("button_type")
    private int detailStyle = AppConfig2.IS_I18N ? 4 : 0;

    // Default 1 makes isSupportMultiple true unless the JSON gives 0 or a negative number.
    @SerializedName("support_multiple")
    private int supportMultiple = 1;
    @SerializedName("enable_fire_inspire")
    private boolean enableFlame;
    @SerializedName("disable_progress_bar")
    private boolean disableProgressBar;
    @SerializedName("disable_show_ad_link")
    private boolean disableShowAdLink;
    @SerializedName("enable_short_button")
    private boolean enableShortButton;
    @SerializedName("forbid_web_jump")
    private boolean forbidWebJump;
    @SerializedName("templet_url")
    private String feedAdUrl;
    // May lack the leading #; getLearnMoreBgColor adds it and writes the result back here.
    @SerializedName("learn_more_bg_color")
    private String learnMoreBgColor;

    @SerializedName("report_reasons")
    List<SSAdReportReason> reportReasons;
    @SerializedName("label_icon_list")
    private List<SSAdIndustryLabelIcon> industryLabelIcons;
    private int timerStatus;

    @SerializedName("label_show_time")
    private long labelShowTime;
    // With maskLimitTime, decides isAutoJumpWithoutMonglia: true when the limit time is 0 and this
    // position is not 0, e.g. limit 0 and position 2 give true, limit 3 gives false.
    @SerializedName("mask_tip_position")
    private int maskTipPosition;
    @SerializedName("mask_limit_time")
    private int maskLimitTime;

    @SerializedName("show_sound_time")
    private long showSoundTime;
    @SerializedName("left_draw_action")
    private int leftDrawAction;
    @SerializedName("fire_inspire_num")
    private int flameCount;

    @SerializedName("like_lottery_info")
    private LikeLotteryInfo likeLotteryInfo;
    // isBitRate and isVideoAd read this field; setVideoInfoFromVideoModel can derive videoInfo
    // from such a model.
    private VideoModel videoModel;

    // Exactly two entries make isDoubleButton true; getLeftBtn and getRightBtn read indexes 0 and
    // 1.
    @SerializedName("button_list")
    private List<SSAdConvert> buttonList;
    @SerializedName("allow_feed_auto_play")
    private boolean allowFeedAutoPlay;
    // isFeedPlayMuteType is true for 0, which is also the value when the key is absent.
    @SerializedName("allow_feed_play_type")
    private int allowFeedPlayType;

    @SerializedName("interactive_button_style")
    private int interactiveButtonStyle = 1;
    @SerializedName("pause_download_button_style")
    private int pauseDownloadButtonStyle = 2;
    @SerializedName("preload_web_url")
    private int preloadWebUrl;

    //region [TopViewConfig]
    @SerializedName("feed_display_info")
    private FeedLandScapeTransBtnInfo transBtnInfo;
    //endregion

    @SerializedName("webview_type")
    private int webType = 0;

    // pauseVideoWhenWebViewShow returns true only for 1.
    @SerializedName("video_pause")
    private int videoPuase = 0;

    // Defaults to -1, the value isDrawUIStyle and isFeedUIStyle require outside the V2 path;
    // isPromotionAd is true only for 1.
    @SerializedName("system_origin")
    private int systemOrigin = -1;

    @SerializedName("download_mode")
    private int downloadMode;

    // isDownloadProcessTextValid needs this strictly between 0 and 100 together with non-empty
    // text, so the defaults 0 and "" make it false.
    @SerializedName("download_process_limit")
    private int downloadProcessLimit = 0;
    @SerializedName("download_process_text")
    private String downloadProcessText = "";
    @SerializedName("gesture_data")
    private FingerInteractionData fingerInteractionData;
    //region [DrawInteractionField]
    @SerializedName("interesting_play")
    private DrawInteractionEggModel mEggModel;
    //endregion

    @SerializedName("preload_extra_web")
    private int preloadLightWeb = 0;
    // 轻量化网页高度，0.0-1.0
    @SerializedName("light_web_height")
    private float lightWebHeight = 0.6f;

    // Any non-empty value makes isLightWeb true, which also turns off enableLeftSlide.
    @SerializedName("light_web_url")
    private String lightWebUrl;

    @SerializedName("enable_cache")
    private int enableDrawCache;

    @SerializedName("splash_info")
    private SplashInfo splashInfo;

    // Untyped object passed through setSdkAdInfo and getSdkAdInfo without inspection.
    private Object sdkAdInfo;

    // Delegate for the new commerce API; consulted by the checks only while isNewCommerceApi is
    // true, and returned by getAdModel in place of this ad when that flag is set outside IS_I18N
    // builds.
    private SSAdV2 mV2Instance;

    // Built lazily from adAuthor by author() and refreshed in place by resetAuthor.
    private User fakeUser;

    // Neighbour contexts set from outside through setPrevContext and setNextContext; each holds
    // only a mix id and a share url.
    private SSAdContext prevContext;
    private SSAdContext nextContext;

    private boolean isLiveAd = false;
    private boolean isSurveyCardSelected = false;
    private boolean isSurveyCardCloseByUser = false;
    // isRealNative and isFakeNative return these two flags only when no V2 delegate applies.
    private boolean isRealNative = false;
    private boolean isFakeNative = false;
    private boolean isPromotionAd = false;

    //endregion

    @Override
    public boolean isBitRate() {
        // True only when a video model is set and its quality info list has at least one entry.
        return getVideoModel() != null &&
                getVideoModel().getQualityInfo() != null &&
                getVideoModel().getQualityInfo().size() > 0;
    }

    public int getSymphonyType() {
        return symphonyType;
    }

    @Override
    public float getNormalCoverScale() {
        return normalCoverScale;
    }

    @Override
    public void setNormalCoverScale(float normalCoverScale) {
        this.normalCoverScale = normalCoverScale;
    }

    public int getVastWrapperCount() {
        return vastWrapperCount;
    }

    public int getNewCellStyle() {
        return newCellStyle;
    }

    public void setNewCellStyle(int newCellStyle) {
        this.newCellStyle = newCellStyle;
    }

    public void setLandingType(int landingType) {
        this.compoundLandPageStyle = landingType;
    }

    @Override
    public boolean isFakeDraw() {
        // Without a delegate, styles 2 and 3 both count as fake draw, so the result equals
        // isFakeDrawFixed() or isFakeDrawSlide() in that case.
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isFakeDraw() : ((compoundLandPageStyle == 2) || (compoundLandPageStyle == 3));
    }

    @Override
    public boolean isDrawUIStyle() {
        // Outside the V2 path, IS_I18N builds always report draw style; other builds need
        // adUIStyle 3 or landing style 3 while systemOrigin is still -1. Example: adUIStyle 0,
        // compoundLandPageStyle 3 and systemOrigin -1 give true.
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isDrawUIStyle() : (AppConfig2.IS_I18N ? true : ((adUIStyle == 3
                || compoundLandPageStyle == 3)
                && systemOrigin == -1));
    }

    @Override
    public boolean isFakeDrawFixed() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isFakeDrawFixed() : compoundLandPageStyle == 2;
    }

    @Override
    public boolean isFakeDrawSlide() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isFakeDrawSlide() : compoundLandPageStyle == 3;
    }

    @Override
    public boolean isFeedUIStyle() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.isFeedUIStyle();
        }
        // The returned value is computed from local fields: false in IS_I18N builds, otherwise
        // true for adUIStyle 0 (unless landing style is 3) or for landing style 2, always with
        // systemOrigin -1. Example: adUIStyle 3 with landing style 2 still gives true here.
        return !AppConfig2.IS_I18N && ((adUIStyle == 0 && compoundLandPageStyle != 3) || compoundLandPageStyle == 2) && systemOrigin == -1;
    }

    public int getAdUIStyle() {
        // Reports 3 whenever isFakeDrawSlide holds, which on the V2 path follows the delegate
        // rather than the adUIStyle field.
        return isFakeDrawSlide() ? 3 : adUIStyle;
    }

    public void setAdUIStyle(int adUIStyle) {
        this.adUIStyle = adUIStyle;
    }

    @Override
    public String getDescription() {
        return text;
    }

    public boolean isSupportMultiple() {
        return supportMultiple > 0;
    }

    @Override
    public ImageModel cover() {
        return getImageModel();
    }

    @Override
    public List<Long> getMiniManagerIdList() {
        // A new empty list on each call, so a caller that changes it touches nothing on the ad.
        return new ArrayList<>();
    }

    @Override
    public String getDrawLogExtra() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.getDrawLogExtra();
        }
        return drawLogExtra;
    }

    @Override
    public void setDrawLogExtra(String drawLogExtra) {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.setDrawLogExtra(drawLogExtra);
        }
        // The local copy is updated in both paths, so a later read through the local field sees
        // the same value the delegate received.
        this.drawLogExtra = drawLogExtra;
    }

    public List<ImageModel> getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(List<ImageModel> avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public SSAdAuthor getAdAuthor() {
        return adAuthor;
    }

    public String getText() {
        return text;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getLogExtra() {
        // With the new commerce API and a delegate, the delegate's value wins over the local
        // field.
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.getLogExtra() : logExtra;
    }

    @Override
    public void setLogExtra(String logExtra) {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.setLogExtra(logExtra);
        }
        // The local field is written even when the delegate took the value, so the local path
        // stays in step.
        this.logExtra = logExtra;
    }

    public String getLabel() {
        return label;
    }

    public int getCellStyle() {
        return cellStyle;
    }

    public boolean isAppAd() {
        // TextUtils.equals handles null, so an ad without a type is not an app ad.
        return TextUtils.equals("app", getType());
    }

    public ImageModel getImageModel() {
        if (imageList == null || imageList.isEmpty()) {
            return null;
        }
        return imageList.get(0);
    }

    public int getCellWidth() {
        // When the new API is on and a first image exists, its width replaces cell_width; e.g. an
        // image 720 wide with cell_width 360 gives 720, and getCellHeight follows the same rule
        // with heights.
        return (isNewCommerceApi && (getImageModel() != null)) ? getImageModel().getWidth() : cellWidth;
    }

    public int getCellHeight() {
        return (isNewCommerceApi && (getImageModel() != null)) ? getImageModel().getHeight() : cellHeight;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        // Null or empty input stores opaque white, #ffffffff, so getBackground never returns empty
        // after this setter.
        if (TextUtils.isEmpty(background)) {
            this.background = "#ffffffff";
        } else {
            if (background.length() == 9) {// move alpha to the front: #RRGGBBAA -> #AARRGGBB
                // Example: "#11223344" splits into "#", "44" and "112233", giving "#44112233".
                background = background.substring(0, 1)
                        + background.substring(7, 9)
                        + background.substring(1, 7);
            }
            // Lengths other than 9, such as a seven-character #RRGGBB value, are stored unchanged.
            this.background = background;
        }
    }

    public void setClickTrackUrlList(List<String> clickTrackUrlList) {
        this.clickTrackUrlList = clickTrackUrlList;
    }

    public SSAdCardInfo getCardInfoByPopType(String popType) {
        return cardInfos == null ? null : cardInfos.get(popType);
    }

    public boolean pauseVideoWhenWebViewShow() {
        return videoPuase == 1;
    }

    public void setVideoPuase(int videoPuase) {
        this.videoPuase = videoPuase;
    }

    public void setWebUrlType(int webUrlType) {
        this.webUrlType = webUrlType;
    }

    public boolean enableLeftSlide() {
        // Left slide is off for any half web view type (1, 2 or 3), for a light web page, and when
        // webUrlType is 1.
        return !isHalfWebView() && !isLightWeb() && getWebUrlType() != 1;
    }

    public List<String> getContextTrackUrlList() {
        return contextTrackUrlList;
    }

    public List<String> getClickTrackUrlList() {
        return clickTrackUrlList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ImageModel getShareIcon() {
        return shareIcon;
    }

    public boolean isAllowDislike() {
        return allowDislike;
    }

    public boolean isAdx() {
        return isAdx;
    }

    public List<SSAdDislikeReason> getFilterWords() {
        return filterWords;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        // Always a new list; SSAdDislikeReason entries are added as DislikeReason, and null or
        // empty filter words give an empty list.
        List<DislikeReason> result = new ArrayList<>();
        if (filterWords != null && filterWords.size() > 0) {
            result.addAll(filterWords);
        }
        return result;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean showAdLink() {
        return !disableShowAdLink;
    }

    @Override
    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isAllowCommentConvert() {
        return isAllowCommentConvert && !isPureshow();
    }

    /**
     * Pure-show ads: web, form or dial ads without a web url that are origin ads,
     * or origin ads carrying a survey card.
     */
    public boolean isPureshow() {
        // Example: type "form", empty webUrl and isOrigin true give true; the same origin ad with
        // a web url is pure-show only if it carries a survey card, that is pop type "3" with card
        // type 7.
        return (TextUtils.isEmpty(webUrl) && (TextUtils.equals(getType(), "web") ||
                TextUtils.equals(getType(), "form") || TextUtils.equals(getType(), "dial"))
                && isOrigin()) || (isOrigin() && isSurveyCard());
    }

    @Override
    public boolean prefetchComment() {
        return false;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public boolean getDisableFullScreenWeb() {
        return disableFullScreenWeb;
    }

    @Override
    public ImageModel get360PCoverImage() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public String title() {
        return getTitle();
    }

    public JSONObject buildEventCommonParams(int showPosition) {
        // The shorter overloads pass duration 0 and an empty refer, both of which the full version
        // leaves out of the JSON.
        return buildEventCommonParams(showPosition, 0L, "");
    }

    public JSONObject buildEventCommonParams(int showPosition, long duration) {
        return buildEventCommonParams(showPosition, duration, "");
    }

    public JSONObject buildEventCommonParams(int showPosition, String refer) {
        return buildEventCommonParams(showPosition, 0L, refer);
    }

    public JSONObject buildEventCommonParams(int showPosition, long duration, String refer) {
        JSONObject params = new JSONObject();
        try {
            // is_ad_event is always 1, and log_extra is picked by show position rather than read
            // directly.
            params.put("is_ad_event", 1);
            params.put("log_extra", getLogExtraByShowPosition(showPosition));
            // Zero or negative durations are left out instead of being written.
            if (duration > 0) {
                params.put("duration", duration);
            }

            if (!TextUtils.isEmpty(refer)) {
                params.put("refer", refer);
            }
        } catch (JSONException e) {
        }
        // The object is returned even when a put threw, holding whatever keys were added before
        // the failure.
        return params;
    }

    public JSONObject buildEventCommonParamsWithExtraData(int showPosition, long duration, String refer, JSONObject extraData) {
        JSONObject params = buildEventCommonParams(showPosition, duration, refer);
        try {
            // On Android's JSONObject a null extraData removes the key instead of adding it, so
            // the result then carries only the common parameters.
            params.put("ad_extra_data", extraData);
        } catch (JSONException e) {
        }
        return params;
    }

    //use showPosition to get log_extra
    public String getLogExtraByShowPosition(int showPosition) {
        String result;
        // Only positions 6, 12 and 15 take the draw log extra; every other value, including the
        // listed cases 1, 7, 8, 10, 11 and 13, ends in getLogExtra.
        switch (showPosition) {
            case 1:
            case 7:
            case 8:
            case 10:
            case 11:
            case 13:
                result = getLogExtra();
                break;
            case 6:
            case 12:
            case 15:
                result = getDrawLogExtra();
                break;
            default:
                result = getLogExtra();
                break;
        }
        return result;
    }

    public void setMatchStyle(int matchStyle) {
        this.matchStyle = matchStyle;
    }

    public int getMatchStyle() {
        return matchStyle;
    }

    public boolean isMatchFullScreen() {
        return matchStyle == 1;
    }

    public int getCurrentDisplayPosition() {
        return currentDisplayPosition;
    }

    public void setCurrentDisplayPosition(int position) {
        this.currentDisplayPosition = position;
    }

    public String getFeedAdUrl() {
        return feedAdUrl;
    }

    public void setFeedAdUrl(String feedAdUrl) {
        this.feedAdUrl = feedAdUrl;
    }

    public String getPhoneKey() {
        return phoneKey;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public IAdModel getAdModel() {
        // Unlike the per-check delegation this does not test mV2Instance for null, so it can
        // return null when the flag is on outside IS_I18N; showInFeed and showInDraw treat a null
        // model as not shown.
        return (isNewCommerceApi && !AppConfig2.IS_I18N) ? mV2Instance : this;
    }

    public SSAdV2 getmV2Instance() {
        return mV2Instance;
    }

    public void setmV2Instance(SSAdV2 mV2Instance) {
        this.mV2Instance = mV2Instance;
    }

    public int getPreloadWeb() {
        return preloadWeb;
    }

    public int getTimerStatus() {
        return timerStatus;
    }

    public void setTimerStatus(int timerStatus) {
        this.timerStatus = timerStatus;
    }

    public long getLabelShowTime() {
        return labelShowTime;
    }

    public int getMaskTipPosition() {
        return maskTipPosition;
    }

    public int getMaskLimitTime() {
        return maskLimitTime;
    }

    public long getShowSoundTime() {
        return showSoundTime;
    }

    public boolean isForbidWebJump() {
        return forbidWebJump;
    }

    public boolean isEnableFlame() {
        return enableFlame;
    }

    public SplashInfo getSplashInfo() {
        return splashInfo;
    }

    public void setNextContext(SSAdContext nextContext) {
        this.nextContext = nextContext;
    }

    public void setPrevContext(SSAdContext prevContext) {
        this.prevContext = prevContext;
    }

    public boolean isLightWeb(){
        // Any non-empty light web url counts; getLightWebHeight supplies the height such a page
        // uses.
        return !TextUtils.isEmpty(lightWebUrl);
    }

    public boolean isSimpleLandingMask() {
        return maskType == 4;
    }

    public boolean isAvatarLandingMask() {
        return maskType == 5;
    }

    public boolean isOriginLandingMask() {
        return maskType == 0;
    }

    public boolean isAutoJumpWithoutMonglia() {
        return getMaskLimitTime() == 0 && getMaskTipPosition() != 0;
    }

    public boolean isUesOpenUrl() {
        return openUrlActionType == 1;
    }

    public int getLeftDrawAction() {
        return leftDrawAction;
    }

    public int getWebUrlType(){
        return webUrlType;
    }

    public void setEnableShortButton(boolean enableShortButton) {
        this.enableShortButton = enableShortButton;
    }

    public boolean isEnableShortButton() {
        return enableShortButton;
    }

    public void setDetailButtonDelayTime(float detailButtonDelayTime) {
        this.detailButtonDelayTime = detailButtonDelayTime;
    }

    public long getDetailButtonDelayTime() {
        // Truncates to whole milliseconds: 2.5 seconds gives 2500, and 0.0004 seconds gives 0.
        return (long) (detailButtonDelayTime * 1000);
    }

    public void setButtonSlideUpDelay(float buttonSlideUpDelay) {
        this.buttonSlideUpDelay = buttonSlideUpDelay;
    }

    public long getButtonSlideUpDelay() {
        return (long) (buttonSlideUpDelay * 1000);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public void setLabelStyle(int labelStyle) {
        this.labelStyle = labelStyle;
    }

    public int getLabelStyle() {
        return labelStyle;
    }

    public void setCardData(SSAdCardInfo.NativeCardInfo data) {
        this.cardData = data;
    }

    public void setCardShowDelay(float delay) {
        this.cardShowDelay = delay;
    }

    public float getCardShowDelay() {
        // Unlike the other delay getters this keeps a float: 0.25 seconds gives 250.0.
        return cardShowDelay * 1000;
    }

    public boolean isHideNickName() {
        return hideNickName;
    }

    public void setHideNickName(boolean hide) {
        hideNickName = hide;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public void setSymphonyType(int symphonyType) {
        this.symphonyType = symphonyType;
    }

    public String getMpUrl() {
        return mpUrl;
    }

    public boolean isPromotionAd() {
        // Decided from systemOrigin alone.
        return systemOrigin == 1;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setAllowCommentConvert(boolean allowCommentConvert) {
        isAllowCommentConvert = allowCommentConvert;
    }

    public void setHideIfExists(int hideIfExists) {
        this.hideIfExists = hideIfExists;
    }

    public int getHideIfExists() {
        return hideIfExists;
    }

    public void setDetailStyle(int detailStyle) {
        this.detailStyle = detailStyle;
    }

    public int getDetailStyle() {
        return detailStyle;
    }

    public List<SSAdReportReason> getReportReasons() {
        return reportReasons;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public long getSubId() {
        return subId;
    }

    @Override
    public int getEffectivePlayTime() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.getEffectivePlayTime();
        }
        // The returned value comes from videoInfo, or 0 when videoInfo is null; the three play
        // track list getters below follow the same rule but give null.
        return getVideoInfo() != null ? getVideoInfo().getEffectivePlayTime() : 0;
    }

    @Override
    public List<String> getPlayTrackUrlList() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.getPlayTrackUrlList();
        }
        return getVideoInfo() != null ? getVideoInfo().getPlayTrackUrlList() : null;
    }

    @Override
    public List<String> getPlayOverTrackUrlList() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.getPlayOverTrackUrlList();
        }
        return getVideoInfo() != null ? getVideoInfo().getPlayOverTrackUrlList() : null;
    }

    @Override
    public List<String> getEffectivePlayTrackUrlList() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.getEffectivePlayTrackUrlList();
        }
        return getVideoInfo() != null ? getVideoInfo().getEffectivePlayTrackUrlList() : null;
    }

    public void setAllowDislike(boolean allowDislike) {
        this.allowDislike = allowDislike;
    }

    @Override
    public long getLocalId() {
        return localCommentId;
    }

    public void setLocalId(long id) {
        localCommentId = id;
    }

    public int getNativeCardType() {
        return nativeCardType;
    }

    public SSAdCardInfo.NativeCardInfo getNativeCardInfo() {
        return nativeCardInfo;
    }

    public SSAdCardInfo.NativeCardInfo getCardData() {
        return cardData;
    }

    public SSAdInspireData getInspireData() {
        return inspireData;
    }

    public int getInspireType() {
        return inspireType;
    }

    public void setInspireType(int inspireType) {
        this.inspireType = inspireType;
    }

    public int getAdTagPosition() {
        return adTagPosition;
    }

    public void setAdTagPosition(int adTagPosition) {
        this.adTagPosition = adTagPosition;
    }

    public LikeLotteryInfo getLikeLotteryInfo() {
        return likeLotteryInfo;
    }

    public void setLikeLotteryInfo(LikeLotteryInfo likeLotteryInfo) {
        this.likeLotteryInfo = likeLotteryInfo;
    }

    public boolean isEnableBottomComment() {
        return enableBottomComment;
    }

    public boolean isDisableProgressBar() {
        return disableProgressBar;
    }

    public List<SSAdIndustryLabelIcon> getIndustryLabelIcons() {
        return industryLabelIcons;
    }

    public SSAdLabel getTagLabel() {
        return tagLabel;
    }

    public boolean isRealAuthor() {
        return isRealAuthor;
    }

    public SSAdLabel getAdLabel() {
        return adLabel;
    }

    public long getItemId() {
        return itemId;
    }

    public int isEnableDrawCache() {
        return enableDrawCache;
    }

    @Override
    public void setFakeNative(boolean fakeNative) {
        isFakeNative = fakeNative;
    }

    @Override
    public void setRealNative(boolean realNative) {
        isRealNative = realNative;
    }

    public void setAdx(boolean adx) {
        isAdx = adx;
    }

    @Override
    public ImageModel getAuthorImage() {
        // Goes through author(), so this call may be the one that builds the User; a missing
        // author gives null.
        return author() == null ? null : author().getAvatarThumb();
    }

    @Override
    public VideoModel getVideoModel() {
        return videoModel;
    }

    public SSVast getVastInfo() {
        return vastInfo;
    }

    public void setVastInfo(SSVast vastInfo) {
        this.vastInfo = vastInfo;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setAppInstall(String appInstall) {
        this.appInstall = appInstall;
    }

    public void setAppLike(float appLike) {
        this.appLike = appLike;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setDisableProgressBar(boolean disable) {
        this.disableProgressBar = disable;
    }

    public int getDisplayType() {
        return displayType;
    }

    public boolean useCompoundLandPage() {
        return useCompoundLandPage;
    }

    // 轻量化网页高度，0.0-1.0
    public float getLightWebHeight() {
        // Values below 0.1, including zero and negatives, fall back to 0.6: 0.05 gives 0.6 while
        // 0.8 stays 0.8.
        return lightWebHeight < 0.1f ? 0.6f : lightWebHeight;
    }

    public void setInstanceId(long instanceId) {
        this.instanceId = instanceId;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public void setMpUrl(String mpUrl) {
        this.mpUrl = mpUrl;
    }

    public void setAdLabel(SSAdLabel adLabel) {
        this.adLabel = adLabel;
    }

    public void setNativeCardInfo(SSAdCardInfo.NativeCardInfo nativeCardInfo) {
        this.nativeCardInfo = nativeCardInfo;
    }

    public void setNativeCardType(int nativeCardType) {
        this.nativeCardType = nativeCardType;
    }

    public void setCardInfoes(Map<String, SSAdCardInfo> cardInfoes) {
        this.cardInfos = cardInfoes;
    }

    @Override
    public String getPlayKey() {
        // Double-checked: the outer read skips the lock once a key exists, and the inner check
        // stops two threads from both generating one. Example: id 42 at millis 1000 gives
        // "42-1000"; an empty key set through setPlayKey is replaced on the next call.
        if (TextUtils.isEmpty(playKey)) {
            synchronized (this) {
                if (TextUtils.isEmpty(playKey)) {
                    playKey = getId() + "-" + System.currentTimeMillis();
                }
            }
        }
        return playKey;
    }

    public void setOrigin(boolean origin) {
        isOrigin = origin;
    }

    @Override
    public long getManagerOwnerId() {
        return 0;
    }

    @Override
    public String getMixId() {
        // Example: id 42 with the default subId 0 gives "42_0".
        return getId() + "_" + getSubId();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isHalfWebViewFixed() {
        return webType == 1;
    }

    public boolean isHalfWebViewMax() {
        return webType == 3;
    }

    public boolean isHalfWebViewSlide() {
        return webType == 2;
    }

    public boolean isHalfWebView() {
        // Covers webType 1, 2 and 3; the default 0 and any other value mean no half web view.
        return isHalfWebViewFixed() || isHalfWebViewSlide() || isHalfWebViewMax();
    }

    public boolean isNewCommerceApi() {
        return isNewCommerceApi;
    }

    public int getWebType() {
        return webType;
    }

    public boolean isSurveyCardSelected() {
        return isSurveyCardSelected;
    }

    public void setSurveyCardSelected(boolean surveyCardSelected) {
        isSurveyCardSelected = surveyCardSelected;
    }

    public boolean isSurveyCardCloseByUser() {
        return isSurveyCardCloseByUser;
    }

    public void setSurveyCardCloseByUser(boolean surveyCardCloseByUser) {
        isSurveyCardCloseByUser = surveyCardCloseByUser;
    }

    public boolean isSurveyCard() {
        // Survey cards are the card stored under pop type "3" whose card type is 7; any other
        // card, or none, gives false.
        SSAdCardInfo cardInfo = getCardInfoByPopType("3");
        return cardInfo != null && cardInfo.getCardType() == 7;
    }

    public String getDownloadProcessText() {
        return downloadProcessText;
    }

    public int getDownloadProcessLimit() {
        return downloadProcessLimit;
    }

    public boolean isDownloadProcessTextValid() {
        return downloadProcessLimit > 0 && downloadProcessLimit < 100 &&
                !TextUtils.isEmpty(downloadProcessText);
    }

    public DrawInteractionEggModel getEggModel() {
        return mEggModel;
    }

    public int getPauseDownloadButtonStyle() {
        return pauseDownloadButtonStyle;
    }

    public FingerInteractionData getFingerInteractionData() {
        return fingerInteractionData;
    }

    public boolean isFeedPlayMuteType() {
        return allowFeedPlayType == 0;
    }

    public int getFeedPlayMuteType() {
        return allowFeedPlayType;
    }

    public int getDrawLabelType(){
        return drawLabelType;
    }

    public JsonObject getDynamicAdInfo() {
        return dynamicAdInfo;
    }

    public int getInteractiveButtonStyle() {
        return interactiveButtonStyle;
    }

    public boolean isLiveAd() {
        return isLiveAd;
    }

    public void setLiveAd(boolean liveAd) {
        isLiveAd = liveAd;
    }

    public int getGuideShowLoop() {
        return guideShowLoop;
    }

    public SSAdContext getNextContext() {
        return nextContext;
    }

    public SSAdContext getPrevContext() {
        return prevContext;
    }

    public int getMaskType() {
        return maskType;
    }

    public int getOpenUrlActionType() {
        return openUrlActionType;
    }

    public FeedLandScapeTransBtnInfo getTransBtnInfo() {
        return transBtnInfo;
    }

    public void setTransBtnInfo(FeedLandScapeTransBtnInfo transBtnInfo) {
        this.transBtnInfo = transBtnInfo;
    }

    public boolean vastInfoReady() {
        // A non-null wrapper still counts as not ready, as does a missing vastInfo.
        return vastInfo != null && !vastInfo.isWrapper();
    }

    @Override
    public boolean allowSlide() {
        if (isNewCommerceApi && mV2Instance != null) {
            mV2Instance.allowSlide();
        }
        // The returned value is computed locally: every landing style except 2 allows sliding.
        return compoundLandPageStyle != 2;
    }

    public void resetAuthor() {
        // The existing User is reused, so references already handed out by author() see the new
        // name and avatars; with a null adAuthor the User is created but left empty, and author()
        // then returns that empty User instead of null.
        if (fakeUser == null) {
            fakeUser = new User();
        }

        if (adAuthor != null) {
            fakeUser.setNickName(adAuthor.getNickName());
            // The one author image fills all three avatar sizes.
            fakeUser.setAvatarThumb(adAuthor.getImageModel());
            fakeUser.setAvatarMedium(adAuthor.getImageModel());
            fakeUser.setAvatarLarge(adAuthor.getImageModel());
        }
    }

    @Override
    public boolean isRealNative() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isRealNative() : isRealNative;
    }

    @Override
    public boolean isFakeNative() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isFakeNative() : isFakeNative;
    }

    @Override
    public boolean isLanding() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isLanding() : useCompoundLandPage;
    }

    @Override
    public boolean showFeedOnly() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.showFeedOnly() : showType == 1;
    }

    public boolean showInFeed() {
        // Asks getAdModel, so outside IS_I18N with the new API the V2 model answers; a null model
        // means not shown.
        IAdModel adModel = getAdModel();
        return adModel != null && (adModel.showFeedOnly() || adModel.showBoth());
    }

    public boolean showInDraw() {
        IAdModel adModel = getAdModel();
        return adModel != null && (adModel.showDrawOnly() || adModel.showBoth());
    }

    public boolean isVideoAd() {
        // Any set video model counts, whether or not it has quality info.
        return getVideoModel() != null;
    }

    @Override
    public boolean showDrawOnly() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.showDrawOnly() : showType == 0;
    }

    @Override
    public boolean showBoth() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.showBoth() : showType == 2;
    }

    @Override
    public boolean isLandScapeVideo() {
        return (isNewCommerceApi && mV2Instance != null) ? mV2Instance.isLandScapeVideo() : getDisplayType() == 2
                || getDisplayType() == 3;
    }

    @Override
    public IUser author() {
        // Built once from adAuthor; while adAuthor is null and resetAuthor has not run, this
        // returns null.
        if (fakeUser == null && adAuthor != null) {
            fakeUser = new User();
            fakeUser.setNickName(adAuthor.getNickName());
            fakeUser.setAvatarThumb(adAuthor.getImageModel());
            fakeUser.setAvatarMedium(adAuthor.getImageModel());
            fakeUser.setAvatarLarge(adAuthor.getImageModel());
        }
        return fakeUser;
    }

    public String getNickName() {
        // Empty string rather than null when there is no author.
        return adAuthor == null ? "" : adAuthor.getNickName();
    }

    public void setAdAuthor(SSAdAuthor ssAdAuthor) {
        this.adAuthor = ssAdAuthor;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getAvatarButtonText() {
        return avatarButtonText;
    }

    public void setAvatarButtonText(String avatarButtonText) {
        this.avatarButtonText = avatarButtonText;
    }

    public int getSystemOrigin() {
        return systemOrigin;
    }

    @Override
    public String getVideoUrl() {
        // First url of videoInfo, or null when videoInfo is null or its url list is null or empty.
        return getVideoInfo() != null && !Lists.isEmpty(getVideoInfo().getUrlList()) ?
                getVideoInfo().getUrlList().get(0) : null;
    }

    public String getCoverImageUrl() {
        // First url of the cover image, or null when there is no cover or it has no urls.
        return getImageModel() != null && !Lists.isEmpty(getImageModel().getUrls()) ?
                getImageModel().getUrls().get(0) : null;
    }

    @Override
    public ImageModel getVideoCoverImage() {
        return cover();
    }

    public SSAdVideoModel getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(SSAdVideoModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoInfoFromVideoModel(VideoModel model) {
        // Never replaces an existing videoInfo, and a null model leaves it unchanged.
        if (videoInfo == null && model != null) {
            videoInfo = SSAdVideoModel.fromVideoModel(model);
        }
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    // Falls back to the default blue when the colour is missing or cannot be parsed.
    public int getLearnMoreBgColor() {
        if (TextUtils.isEmpty(learnMoreBgColor)) {
            return Color.parseColor("#1c83eb");
        }
        if (!learnMoreBgColor.startsWith("#")) {
            // The # is written back into the field, so later calls skip this step; e.g. "ff0000"
            // becomes "#ff0000".
            learnMoreBgColor = TextUtils.concat("#", learnMoreBgColor).toString();
        }
        try {
            // Color.parseColor throws on strings it does not know, such as "#xyz", and that case
            // also falls to the default.
            return Color.parseColor(learnMoreBgColor);
        } catch (Exception e) {
            return Color.parseColor("#1c83eb");
        }
    }

    public void setLearnMoreBgColor(String learnMoreBgColor) {
        this.learnMoreBgColor = learnMoreBgColor;
    }

    @Override
    public List<TextExtraStruct> getAiteUserItems() {
        return null;
    }

    @Override
    public int getCommentDelay() {
        return 0;
    }

    @Override
    public String getCommentPrompts() {
        return "";
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    public JsonObject getAggregationSdk() {
        return aggregationSdk;
    }

    public void setAggregationSdk(JsonObject aggregationSdk) {
        this.aggregationSdk = aggregationSdk;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public String getAppInstall() {
        return appInstall;
    }

    public float getAppLike() {
        return appLike;
    }

    public List<SSAdConvert> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<SSAdConvert> buttonList) {
        this.buttonList = buttonList;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Map<String, SSAdCardInfo> getCardInfos() {
        return cardInfos;
    }

    public SSAdComment getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(SSAdComment commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getFeedAdTitleLines() {
        return feedAdTitleLines;
    }

    public void setFeedAdTitleLines(int feedAdTitleLines) {
        this.feedAdTitleLines = feedAdTitleLines;
    }

    public int getFlameCount() {
        return flameCount;
    }

    public void setFlameCount(int flameCount) {
        this.flameCount = flameCount;
    }

    public List<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageModel> imageList) {
        this.imageList = imageList;
    }

    public String getLightWebUrl() {
        return lightWebUrl;
    }

    public void setLightWebUrl(String lightWebUrl) {
        this.lightWebUrl = lightWebUrl;
    }

    public String getMaskShotUrl() {
        return maskShotUrl;
    }

    public void setMaskShotUrl(String maskShotUrl) {
        this.maskShotUrl = maskShotUrl;
    }

    public List<String> getMmaEffectivePlayTrackUrlList() {
        return mmaEffectivePlayTrackUrlList;
    }

    public void setMmaEffectivePlayTrackUrlList(List<String> mmaEffectivePlayTrackUrlList) {
        this.mmaEffectivePlayTrackUrlList = mmaEffectivePlayTrackUrlList;
    }

    public List<String> getMmaEffectiveShowTrackUrlList() {
        return mmaEffectiveShowTrackUrlList;
    }

    public void setMmaEffectiveShowTrackUrlList(List<String> mmaEffectiveShowTrackUrlList) {
        this.mmaEffectiveShowTrackUrlList = mmaEffectiveShowTrackUrlList;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void setPlayingUrl(String playingUrl) {
        this.playingUrl = playingUrl;
    }

    public int getPreloadLightWeb() {
        return preloadLightWeb;
    }

    public void setPreloadLightWeb(int preloadLightWeb) {
        this.preloadLightWeb = preloadLightWeb;
    }

    public int getPreloadWebUrl() {
        return preloadWebUrl;
    }

    public void setPreloadWebUrl(int preloadWebUrl) {
        this.preloadWebUrl = preloadWebUrl;
    }

    public Object getSdkAdInfo() {
        return sdkAdInfo;
    }

    public void setSdkAdInfo(Object sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public int getSupportMultiple() {
        return supportMultiple;
    }

    public void setSupportMultiple(int supportMultiple) {
        this.supportMultiple = supportMultiple;
    }

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTrackUrlList() {
        return trackUrlList;
    }

    public void setTrackUrlList(List<String> trackUrlList) {
        this.trackUrlList = trackUrlList;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getV2EffectivePlayTime() {
        return v2EffectivePlayTime;
    }

    public List<String> getV2EffectivePlayTrackUrlList() {
        return v2EffectivePlayTrackUrlList;
    }

    public int getV2FeedType() {
        return v2FeedType;
    }

    public List<String> getV2PlayOverTrackUrlList() {
        return v2PlayOverTrackUrlList;
    }

    public List<String> getV2PlayTrackUrlList() {
        return v2PlayTrackUrlList;
    }

    public int getV2ShowButtonColorSeconds() {
        return v2ShowButtonColorSeconds;
    }

    public String getVast() {
        return vast;
    }

    public void setVast(String vast) {
        this.vast = vast;
    }

    public int getVideoPuase() {
        return videoPuase;
    }

    public boolean isAllowFeedAutoPlay() {
        return allowFeedAutoPlay;
    }

    public void setAllowFeedAutoPlay(boolean allowFeedAutoPlay) {
        this.allowFeedAutoPlay = allowFeedAutoPlay;
    }

    public void setAllowFeedPlayType(int allowFeedPlayType) {
        this.allowFeedPlayType = allowFeedPlayType;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellStyle(int cellStyle) {
        this.cellStyle = cellStyle;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setContextTrackUrlList(List<String> contextTrackUrlList) {
        this.contextTrackUrlList = contextTrackUrlList;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setDisableFullScreenWeb(boolean disableFullScreenWeb) {
        this.disableFullScreenWeb = disableFullScreenWeb;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setDownloadProcessLimit(int downloadProcessLimit) {
        this.downloadProcessLimit = downloadProcessLimit;
    }

    public void setDownloadProcessText(String downloadProcessText) {
        this.downloadProcessText = downloadProcessText;
    }

    public void setDrawLabelType(int drawLabelType) {
        this.drawLabelType = drawLabelType;
    }

    public void setDynamicAdInfo(JsonObject dynamicAdInfo) {
        this.dynamicAdInfo = dynamicAdInfo;
    }

    public void setEnableBottomComment(boolean enableBottomComment) {
        this.enableBottomComment = enableBottomComment;
    }

    public void setEnableDrawCache(int enableDrawCache) {
        this.enableDrawCache = enableDrawCache;
    }

    public void setEnableFlame(boolean enableFlame) {
        this.enableFlame = enableFlame;
    }

    public void setFilterWords(List<SSAdDislikeReason> filterWords) {
        this.filterWords = filterWords;
    }

    public void setFingerInteractionData(FingerInteractionData fingerInteractionData) {
        this.fingerInteractionData = fingerInteractionData;
    }

    public void setForbidWebJump(boolean forbidWebJump) {
        this.forbidWebJump = forbidWebJump;
    }

    public void setGuideShowLoop(int guideShowLoop) {
        this.guideShowLoop = guideShowLoop;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndustryLabelIcons(List<SSAdIndustryLabelIcon> industryLabelIcons) {
        this.industryLabelIcons = industryLabelIcons;
    }

    public void setInspireData(SSAdInspireData inspireData) {
        this.inspireData = inspireData;
    }

    public void setInteractiveButtonStyle(int interactiveButtonStyle) {
        this.interactiveButtonStyle = interactiveButtonStyle;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelShowTime(long labelShowTime) {
        this.labelShowTime = labelShowTime;
    }

    public void setLeftDrawAction(int leftDrawAction) {
        this.leftDrawAction = leftDrawAction;
    }

    public void setLightWebHeight(float lightWebHeight) {
        this.lightWebHeight = lightWebHeight;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    public void setMaskLimitTime(int maskLimitTime) {
        this.maskLimitTime = maskLimitTime;
    }

    public void setMaskTipPosition(int maskTipPosition) {
        this.maskTipPosition = maskTipPosition;
    }

    public void setOpenUrlActionType(int openUrlActionType) {
        this.openUrlActionType = openUrlActionType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPauseDownloadButtonStyle(int pauseDownloadButtonStyle) {
        this.pauseDownloadButtonStyle = pauseDownloadButtonStyle;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlayKey(String playKey) {
        this.playKey = playKey;
    }

    public void setPreloadWeb(int preloadWeb) {
        this.preloadWeb = preloadWeb;
    }

    public void setRealAuthor(boolean realAuthor) {
        isRealAuthor = realAuthor;
    }

    public void setReportReasons(List<SSAdReportReason> reportReasons) {
        this.reportReasons = reportReasons;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setShareIcon(ImageModel shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowSoundTime(long showSoundTime) {
        this.showSoundTime = showSoundTime;
    }

    public void setSplashInfo(SplashInfo splashInfo) {
        this.splashInfo = splashInfo;
    }

    public void setSystemOrigin(int systemOrigin) {
        this.systemOrigin = systemOrigin;
    }

    public void setTagLabel(SSAdLabel tagLabel) {
        this.tagLabel = tagLabel;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseCompoundLandPage(boolean useCompoundLandPage) {
        this.useCompoundLandPage = useCompoundLandPage;
    }

    public void setVastWrapperCount(int vastWrapperCount) {
        this.vastWrapperCount = vastWrapperCount;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public void setWebType(int webType) {
        this.webType = webType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        // Only a subset of fields is printed, and log extra, phone number and urls appear as raw
        // text.
        String dynamicAdjsonString = dynamicAdInfo != null ? dynamicAdInfo.toString() : "{}";
        return "SSAd{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", logExtra='" + logExtra + '\'' +
                ", label='" + label + '\'' +
                ", text='" + text + '\'' +
                ", cellStyle=" + cellStyle +
                ", cellWidth=" + cellWidth +
                ", cellHeight=" + cellHeight +
                ", imageList=" + imageList +
                ", background='" + background + '\'' +
                ", adAuthor=" + adAuthor +
                ", openUrl='" + openUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", webTitle='" + webTitle + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", hideIfExists=" + hideIfExists +
                ", buttonText='" + buttonText + '\'' +
                ", trackUrlList=" + trackUrlList +
                ", clickTrackUrlList=" + clickTrackUrlList +
                ", allowComment=" + allowComment +
                ", allowDislike=" + allowDislike +
                ", allowShare=" + allowShare +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareIcon=" + shareIcon +
                ", videoInfo=" + videoInfo +
                ", drawLogExtra='" + drawLogExtra + '\'' +
                ", diggCount=" + diggCount +
                ", showType=" + showType +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", filterWords=" + filterWords +
                ", itemId=" + itemId +
                ", isOrigin=" + isOrigin +
                ", title='" + title + '\'' +
                ", newCellStyle=" + newCellStyle +
                ", preloadWeb=" + preloadWeb +
                ", dynamic_ad=" + dynamicAdjsonString +
                '}';
    }

    // Empty marker annotations with no retention or target given, so they default to class-file
    // retention and carry no values.
    public @interface SSAdDisplayPosition {
    }

    public @interface SSAdHideIfExists {
    }

    public @interface SSAdShowType {
    }

    public @interface SSadTimerStatus {
    }

    private @interface SSAdType {
    }

    // Maps a display position to the show parameter of the back url: e.g. 7 gives openurldetail,
    // 14 gives openexciting, and an unlisted value such as 2 falls back to openurlfeed like 1 and
    // 13.
    public static String getDeeplinkParamsShowType(int position) {
        String openurlfeed = "openurlfeed";
        String openurldetail = "openurldetail";
        String openurlh5 = "openurlh5";
        String openurlsplash = "openurlsplash";
        String openurlbanner = "openurlbanner";
        String openlivedetail = "openlivedetail";
        String openurlconvert = "openurlconvert";
        String openexciting = "openexciting";
        String name;
        switch (position) {
            case 1:
            case 13:
                name = openurlfeed;
                break;
            case 6:
            case 7:
            case 15:
                name = openurldetail;
                break;
            case 8:
                name = openurlh5;
                break;
            case 9:
                name = openurlsplash;
                break;
            case 10:
                name = openurlbanner;
                break;
            case 11:
                name = openlivedetail;
                break;
            case 12:
                name = openurlconvert;
                break;
            case 14:
                name = openexciting;
                break;
            default:
                name = openurlfeed;
                break;
        }
        return name;
    }

    public String getReplacedOpenUrl(int position) {
        // No open url means nothing to replace, and null is returned.
        if (TextUtils.isEmpty(openUrl)) {
            return null;
        }
        // A cached result is reused only once its placeholder has been filled; otherwise work
        // restarts from openUrl, so the position of the first successful call fixes the show value
        // for later calls.
        if (!TextUtils.isEmpty(replacedOpenUrl) && !replacedOpenUrl.contains("__back_url__")) {
            return replacedOpenUrl;
        } else {
            replacedOpenUrl = openUrl;
        }// REPLACE BACK URL THE FIRST TIME ENTER METHOD
        try {
            if (replacedOpenUrl.contains("__back_url__")) {
                // Back url is the snssdk scheme joined with the app id, host open_url_back_flow,
                // with show, adId and the raw logExtra appended as parameters.
                String backUrl = TextUtils.concat("snssdk", String.valueOf(AppConfig2.AID), "://", "open_url_back_flow").toString();
                UrlBuilder builder = new UrlBuilder(backUrl);
                builder.addParam("show", getDeeplinkParamsShowType(position));
                builder.addParam("adId", id);
                builder.addParam("log_extra", logExtra);
                String url = builder.build();
                // The whole back url is URL-encoded as UTF-8 so its own query string survives
                // inside the outer link, and every occurrence of the placeholder is replaced.
                replacedOpenUrl = replacedOpenUrl.replace("__back_url__", URLEncoder.encode(url, "UTF-8"));
            }
        } catch (Exception e) {
        }
        // If building or encoding throws, openUrl comes back with the placeholder still in it, and
        // the next call tries the substitution again.
        return replacedOpenUrl;
    }

    // Cache for getReplacedOpenUrl, filled on its first call with a non-empty openUrl.
    private String replacedOpenUrl;

    public boolean isDoubleButton() {
        // Exactly two buttons count; a null list or any other size gives false.
        return buttonList != null && buttonList.size() == 2;
    }

    public SSAdConvert getRightBtn() {
        return buttonList != null ? buttonList.get(1) : null;
    }

    public SSAdConvert getLeftBtn() {
        return buttonList != null ? buttonList.get(0) : null;
    }

    // Small holder for a neighbouring item's mix id and share url, stored on the ad as prevContext
    // or nextContext.
    public static class SSAdContext {

        public String getMixId() {
            return mixId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setMixId(String mixId) {
            this.mixId = mixId;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        String mixId;
        private String shareUrl;
    }
}
