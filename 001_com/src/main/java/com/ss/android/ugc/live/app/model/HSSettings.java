/*
 * Holds the app-wide settings the server sends as JSON, decoded by fastjson into one HSSettings
 * object. Each @JSONField name binds a JSON key to a field or, where the field has no annotation,
 * to its setter. Keys absent from the JSON leave a field at its Java default or at the initializer
 * written beside it. Instance getters and setters only read and write their field; the one
 * exception is the invite schema getter, which turns null into an empty string. The class extends
 * LiveSettings and overrides its audience ping interval and sp accessors, so code holding a
 * LiveSettings reference reads the values decoded here.
 */
package com.ss.android.ugc.live.app.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.commerce.promotion.model.VideoPromotionConfig;
import com.ss.android.ugc.live.core.depend.login.LoginSetting;
import com.ss.android.ugc.live.core.model.commerce.CommerceConfig;
import com.ss.android.ugc.live.core.model.live.ChatSDKSetting;
import com.ss.android.ugc.live.core.model.live.ChatSetting;
import com.ss.android.ugc.live.core.model.live.LiveSettings;
import com.ss.android.ugc.live.core.model.live.SpModel;
import com.ss.android.ugc.live.core.model.mobile.HyperLink;
import com.ss.android.ugc.live.core.model.shortvideo.ToutiaoFansIconModel;
import com.ss.android.ugc.live.flame.model.FlameAlertModel;
import com.ss.android.ugc.live.flame.model.FlameButtonModel;
import com.ss.android.ugc.live.redpacket.model.RedPacketUIAB;
import com.ss.android.ugc.live.share.model.DegradeModel;
import com.ss.android.ugc.live.shortvideo.VideoRecordParam;
import com.ss.android.ugc.live.upload.model.VideoUploadSDKConf;

import java.util.List;

/**
 * A plain data holder: no method here validates, clamps or converts a value, so a number or string
 * from the server reaches callers exactly as decoded. Fields without an initializer read 0, false
 * or null until a matching key arrives, and callers must treat that as the not-configured case.
 */
public class HSSettings extends LiveSettings {
    /**
     * Icon type codes 1 to 3, named after the feed_live_icon_type key that is stored in
     * liveIconType. That field has no initializer, so when the key is missing it reads 0, which
     * matches none of these three codes.
     */
    public static final int FEED_LIVE_ICON_TYPE_DEFAULT = 1;
    public static final int FEED_LIVE_ICON_TYPE_BIG = 2;
    public static final int FEED_LIVE_ICON_TYPE_SMALL = 3;

    /**
     * Button style codes named after the feed_ad_button_style key. feedAdButtonStyle has no
     * initializer, so a missing key reads 0, which compares equal to FEED_AD_BUTTON_STYLE_NONE and
     * not to CELL.
     */
    public static final int FEED_AD_BUTTON_STYLE_NONE = 0;
    public static final int FEED_AD_BUTTON_STYLE_CELL = 1;

    /**
     * Open-type codes 1 and 2, named after the commerce_open_taobao_type key.
     * commerceOpenTaobaoType starts at 0, so without that key neither APP nor H5 matches.
     */
    public static final int COMMERCE_OPEN_TAOBAO_TYPE_APP = 1;
    public static final int COMMERCE_OPEN_TAOBAO_TYPE_H5 = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nested upload configuration decoded from its own JSON object. It stays null when
     * video_upload_sdk_conf is absent. Its accessors appear much later in the class, next to the
     * i18n login accessors.
     */
    @JSONField(name = "video_upload_sdk_conf")
    private VideoUploadSDKConf videoUploadSdkConf;

    /**
     * Reads toutiaoFansModel, which is declared just below. Java allows a member to be used before
     * its declaration, so the order of these lines does not matter.
     */
    public ToutiaoFansIconModel getToutiaoFansModel() {
        return toutiaoFansModel;
    }

    public void setToutiaoFansModel(ToutiaoFansIconModel toutiaoFansModel) {
        this.toutiaoFansModel = toutiaoFansModel;
    }

    /**
     * Null when toutiao_fans_icon is missing; the getter above returns that null unchanged.
     */
    @JSONField(name = "toutiao_fans_icon")
    private ToutiaoFansIconModel toutiaoFansModel;

    /**
     * An int flag rather than a boolean: the JSON number is stored as sent. An explicit 0 and a
     * missing close_quick_search key both read 0, so the two cases cannot be told apart here.
     */
    @JSONField(name = "close_quick_search")
    private int closeQuickSearch;
    public int getCloseQuickSearch() {
        return closeQuickSearch;
    }

    public void setCloseQuickSearch(int closeQuickSearch) {
        this.closeQuickSearch = closeQuickSearch;
    }

    /**
     * This field and the four *_tips_style fields after it each hold the raw style number from
     * their key. None has an initializer, so each reads 0 when its key is absent, and nothing
     * limits the range.
     */
    @JSONField(name = "swip_up_tips_style")
    private int swipUpTipsStyle;
    public int getSwipUpTipsStyle() {
        return swipUpTipsStyle;
    }

    public void setSwipUpTipsStyle(int swipUpTipsStyle) {
        this.swipUpTipsStyle = swipUpTipsStyle;
    }

    @JSONField(name = "video_shot_tips_style")
    private int videoShotTipsStyle;
    public int getVideoShotTipsStyle() {
        return videoShotTipsStyle;
    }

    public void setVideoShotTipsStyle(int videoShotTipsStyle) {
        this.videoShotTipsStyle = videoShotTipsStyle;
    }

    @JSONField(name = "swip_left_to_profile_tips_style")
    private int swipLeftToProfileTipsStyle;
    public int getSwipLeftToProfileTipsStyle() {
        return swipLeftToProfileTipsStyle;
    }

    public void setSwipLeftToProfileTipsStyle(int swipLeftToProfileTipsStyle) {
        this.swipLeftToProfileTipsStyle = swipLeftToProfileTipsStyle;
    }

    @JSONField(name = "click_to_profile_tips_style")
    private int clickToProfileTipsStyle;

    public int getClickToProfileTipsStyle() {
        return clickToProfileTipsStyle;
    }

    public void setClickToProfileTipsStyle(int clickToProfileTipsStyle) {
        this.clickToProfileTipsStyle = clickToProfileTipsStyle;
    }

    @JSONField(name = "detail_to_follow_tips_style")
    private int detailToFollowTipsStyle;
    public int getDetailToFollowTipsStyle() {
        return detailToFollowTipsStyle;
    }

    public void setDetailToFollowTipsStyle(int detailToFollowTipsStyle) {
        this.detailToFollowTipsStyle = detailToFollowTipsStyle;
    }

    /**
     * Title list from filter_search_song_titles. A missing key leaves it null rather than empty.
     * The getter returns the stored list itself, so any edit a caller makes, where the list allows
     * it, is seen by every later caller.
     */
    @JSONField(name = "filter_search_song_titles")
    private List<String> filterSongTitles;
    public List<String> getFilterSongTitles() {
        return filterSongTitles;
    }

    public void setFilterSongTitles(List<String> filterSongTitles) {
        this.filterSongTitles = filterSongTitles;
    }

    /**
     * Same shape as the titles list: null when filter_search_song_authors is absent, so callers
     * need a null check before iterating.
     */
    @JSONField(name = "filter_search_song_authors")
    private List<String> filterSongAuthors;
    public List<String> getFilterSongAuthors() {
        return filterSongAuthors;
    }

    public void setFilterSongAuthors(List<String> filterSongAuthors) {
        this.filterSongAuthors = filterSongAuthors;
    }

    /**
     * Raw icon type number; compare it with the FEED_LIVE_ICON_TYPE constants. A missing key gives
     * 0.
     */
    @JSONField(name = "feed_live_icon_type")
    private int liveIconType;

    public int getLiveIconType() {
        return liveIconType;
    }

    public void setLiveIconType(int liveIconType) {
        this.liveIconType = liveIconType;
    }

    /**
     * Raw int from video_use_16bit_align, 0 when absent. Nothing here restricts it to 0 and 1.
     */
    @JSONField(name = "video_use_16bit_align")
    private int use16BitAlign;

    public int getUse16BitAlign() {
        return use16BitAlign;
    }

    public void setUse16BitAlign(int use16BitAlign) {
        this.use16BitAlign = use16BitAlign;
    }

    /**
     * The explicit false is the same as Java's default, so a missing compose_hardware key and an
     * explicit false give the same value. The accessors keep the m prefix in their names:
     * ismComposeHardware and setmComposeHardware.
     */
    @JSONField(name = "compose_hardware")
    private boolean mComposeHardware = false;

    public boolean ismComposeHardware() {
        return mComposeHardware;
    }

    public void setmComposeHardware(boolean mComposeHardware) {
        this.mComposeHardware = mComposeHardware;
    }

    /**
     * Stays 1000 when compose_rate_control is missing. Any value in the JSON, including 0 or a
     * negative number, replaces it without a check.
     */
    @JSONField(name = "compose_rate_control")
    private int mComposeRateControl = 1000;

    public int getmComposeRateControl() {
        return mComposeRateControl;
    }

    public void setmComposeRateControl(int mComposeRateControl) {
        this.mComposeRateControl = mComposeRateControl;
    }

    @JSONField(name = "video_updown_slide")
    private int detailVerticalSliceOp;

    public int getDetailVerticalSliceOp() {
        return detailVerticalSliceOp;
    }

    public void setDetailVerticalSliceOp(int detailVerticalSliceOp) {
        this.detailVerticalSliceOp = detailVerticalSliceOp;
    }

    /**
     * Maximum description length from item_post_desc_max_length. With the key missing this reads
     * 0, and this class applies no fallback limit.
     */
    @JSONField(name = "item_post_desc_max_length")
    private int maxVideoTextLengh;

    public int getMaxVideoTextLengh() {
        return maxVideoTextLengh;
    }

    public void setMaxVideoTextLengh(int maxVideoTextLengh) {
        this.maxVideoTextLengh = maxVideoTextLengh;
    }

    /**
     * Nested wallet configuration object; null when wallet_config is missing.
     */
    @JSONField(name = "wallet_config")
    private WalletProtocolConfig walletProtocolConfig;
    public WalletProtocolConfig getWalletProtocolConfig() {
        return walletProtocolConfig;
    }

    public void setWalletProtocolConfig(WalletProtocolConfig walletProtocolConfig) {
        this.walletProtocolConfig = walletProtocolConfig;
    }

    /**
     * Holds an int even though its getter uses the is prefix. Callers get the raw number from
     * hypstar_show_play_icon, not a boolean.
     */
    @JSONField(name = "hypstar_show_play_icon")
    private int hystartVideoIsShowPlayIcon;

    public int isHystartVideoIsShowPlayIcon() {
        return hystartVideoIsShowPlayIcon;
    }

    public void setHystartVideoIsShowPlayIcon(int hystartVideoIsShowPlayIcon) {
        this.hystartVideoIsShowPlayIcon = hystartVideoIsShowPlayIcon;
    }

    /**
     * Also an int: 0 when is_support_effect is absent, and any other number passes through
     * unchanged.
     */
    @JSONField(name = "is_support_effect")
    private int isSupportEffect;

    public int getIsSupportEffect() {
        return isSupportEffect;
    }

    public void setIsSupportEffect(int isSupportEffect) {
        this.isSupportEffect = isSupportEffect;
    }

    /**
     * Hash string from shangtang_md5, stored exactly as sent. Nothing in this class computes or
     * compares it.
     */
    @JSONField(name = "shangtang_md5")
    private String licenseMd5;


    public String getLicenseMd5() {
        return licenseMd5;
    }

    public void setLicenseMd5(String licenseMd5) {
        this.licenseMd5 = licenseMd5;
    }

    /**
     * Nested objects for effect_sdk and, below, video_shooting_conf. Each is null when its key is
     * absent, and the two are independent of each other.
     */
    @JSONField(name = "effect_sdk")
    private EffectSdkStruct effectSdkStruct;

    public EffectSdkStruct getEffectSdkStruct() {
        return effectSdkStruct;
    }

    public void setEffectSdkStruct(EffectSdkStruct effectSdkStruct) {
        this.effectSdkStruct = effectSdkStruct;
    }

    @JSONField(name = "video_shooting_conf")
    private VideoShootingConfStruct videoShootingConfStruct;

    public VideoShootingConfStruct getVideoShootingConfStruct() {
        return videoShootingConfStruct;
    }

    public void setVideoShootingConfStruct(VideoShootingConfStruct videoShootingConfStruct) {
        this.videoShootingConfStruct = videoShootingConfStruct;
    }

    @JSONField(name = "interact_add_text")
    private int interactAddText;

    public int getInteractAddText() {
        return interactAddText;
    }

    public void setInteractAddText(int interactAddText) {
        this.interactAddText = interactAddText;
    }

    /**
     * The default of 1 remains when item_title_guide is absent, because the decoder overwrites
     * only fields whose key appears. An explicit 0 in the JSON still replaces it.
     */
    @JSONField(name = "item_title_guide")
    private int titleGuideType = 1;

    public int getTitleGuideType() {
        return titleGuideType;
    }

    public void setTitleGuideType(int titleGuideType) {
        this.titleGuideType = titleGuideType;
    }

    /**
     * Same rule as titleGuideType: it starts at 1 and changes only if item_title_remind is sent.
     */
    @JSONField(name = "item_title_remind")
    private int remindEditType = 1;

    public int getRemindEditType() {
        return remindEditType;
    }

    public void setRemindEditType(int remindEditType) {
        this.remindEditType = remindEditType;
    }


    /**
     * The back_refresh_feed int here and the back_refresh_timeout long below both read 0 when
     * their keys are absent. This class does not link the two values.
     */
    @JSONField(name = "back_refresh_feed")
    private int mainBackRefresh;

    /**
     * Boolean fields whose names start with is. Their accessors are isNewNextIcon/setNewNextIcon
     * and isNewDraftIcon/setNewDraftIcon. The annotation fixes the JSON key no matter how a name
     * would be derived from those accessors.
     */
    @JSONField(name = "is_new_next_icon")
    private boolean isNewNextIcon;

    @JSONField(name = "is_new_draft_icon")
    private boolean isNewDraftIcon;

    public int getMainBackRefresh() {
        return mainBackRefresh;
    }

    public boolean isNewNextIcon() {
        return isNewNextIcon;
    }

    public void setNewNextIcon(boolean newNextIcon) {
        isNewNextIcon = newNextIcon;
    }

    public boolean isNewDraftIcon() {
        return isNewDraftIcon;
    }

    public void setNewDraftIcon(boolean newDraftIcon) {
        isNewDraftIcon = newDraftIcon;
    }

    public void setMainBackRefresh(int mainBackRefresh) {
        this.mainBackRefresh = mainBackRefresh;
    }

    @JSONField(name = "back_refresh_timeout")
    private long mainRefreshTimeOut;

    public long getMainRefreshTimeOut() {
        return mainRefreshTimeOut;
    }

    public void setMainRefreshTimeOut(long mainRefreshTimeOut) {
        this.mainRefreshTimeOut = mainRefreshTimeOut;
    }

    @JSONField(name = "guide_live_title")
    private String liveGuideTitle;

    public String getLiveGuideTitle() {
        return liveGuideTitle;
    }

    public void setLiveGuideTitle(String liveGuideTitle) {
        this.liveGuideTitle = liveGuideTitle;
    }

    /**
     * Starts true, so only an explicit false for register_with_profile turns it off; a missing key
     * keeps it true.
     */
    @JSONField(name = "register_with_profile")
    private boolean registerWithProfile = true;

    public boolean isRegisterWithProfile() {
        return registerWithProfile;
    }

    public void setRegisterWithProfile(boolean registerWithProfile) {
        this.registerWithProfile = registerWithProfile;
    }

    /**
     * Count from push_popup_deny_threshold, 0 when absent. The push_popup_freq and
     * push_popup_candidate_freq fields below are separate ints, and this class does not tie them
     * together.
     */
    @JSONField(name = "push_popup_deny_threshold")
    private int rejectTimes;

    public int getRejectTimes() {
        return rejectTimes;
    }

    public void setRejectTimes(int rejectTimes) {
        this.rejectTimes = rejectTimes;
    }

    /**
     * Accessors for enablePushNotice, whose field and enable_push_notice key are declared further
     * down with the other enable flags.
     */
    public boolean isEnablePushNotice() {
        return enablePushNotice;
    }

    public void setEnablePushNotice(boolean enablePushNotice) {
        this.enablePushNotice = enablePushNotice;
    }

    @JSONField(name = "push_popup_freq")
    private int initPushFre;

    public int getInitPushFre() {
        return initPushFre;
    }

    public void setInitPushFre(int initPushFre) {
        this.initPushFre = initPushFre;
    }

    @JSONField(name = "push_popup_candidate_freq")
    private int changePushFre;

    public int getChangePushFre() {
        return changePushFre;
    }

    public void setChangePushFre(int changePushFre) {
        this.changePushFre = changePushFre;
    }

    /**
     * False unless enable_cal_fps is sent as true.
     */
    @JSONField(name = "enable_cal_fps")
    private boolean enableCalFPS;

    public boolean isEnableCalFPS() {
        return enableCalFPS;
    }

    public void setEnableCalFPS(boolean enableCalFPS) {
        this.enableCalFPS = enableCalFPS;
    }

    /**
     * The field and its accessors keep the underscore spelling of the key, as in
     * getVideo_follow_guide.
     */
    @JSONField(name = "video_follow_guide")
    private int video_follow_guide;

    public int getVideo_follow_guide() {
        return video_follow_guide;
    }

    public void setVideo_follow_guide(int video_follow_guide) {
        this.video_follow_guide = video_follow_guide;
    }

    private int mNoticeInterval;

    private boolean mShowTimeline;

    private boolean mUseSenseTime;

    private String atTooManyPeople;

    /**
     * 10000 stays in place unless video_rate_control arrives through the annotated setter below.
     */
    private int mVideoRateControl = 10000;

    /**
     * The explicit false is the same as the default; only video_is_hardware sent as true changes
     * it.
     */
    private boolean mVideoIsHardware = false;

    private int mEnableAntiSpamSdk;

    private long mMaxDrawMoney;

    /**
     * Starts at 15 * 1000 = 15000. Because the field name begins with set, its getter is
     * getSetVideoDurationUpperLimit, and the JSON key comes from the setter just below.
     */
    private int setVideoDurationUpperLimit = 15 * 1000;

    @JSONField(name = "video_duration_upper_limit")
    public void setVideoDurationUpperLimit(int interval) {
        this.setVideoDurationUpperLimit = interval;
    }


    public int getNoticeInterval() {
        return mNoticeInterval;
    }

    @JSONField(name = "notice_interval")
    public void setNoticeInterval(int mNoticeInterval) {
        this.mNoticeInterval = mNoticeInterval;
    }

    public boolean isShowTimeline() {
        return mShowTimeline;
    }

    public boolean isUseSenseTime() {
        return mUseSenseTime;
    }

    public int getVideoRateControl() {
        return mVideoRateControl;
    }

    public boolean isVideoIsHardware() {
        return mVideoIsHardware;
    }

    public int getSetVideoDurationUpperLimit() {
        return setVideoDurationUpperLimit;
    }

    @JSONField(name = "show_timeline")
    public void setShowTimeline(boolean showTimeline) {
        this.mShowTimeline = showTimeline;
    }

    @JSONField(name = "use_shangtang")
    public void setUseSenseTime(boolean useSenseTime) {
        this.mUseSenseTime = useSenseTime;
    }

    /**
     * Annotated on the getter as well as the setter, so both reading from JSON and writing to it
     * use at_too_many_once for this string.
     */
    @JSONField(name = "at_too_many_once")
    public String getAtTooManyPeople() {
        return atTooManyPeople;
    }

    @JSONField(name = "at_too_many_once")
    public void setAtTooManyPeople(String atTooManyPeople) {
        this.atTooManyPeople = atTooManyPeople;
    }


    @JSONField(name = "video_rate_control")
    public void setVideoRateControl(int videoRateControl) {
        this.mVideoRateControl = videoRateControl;
    }

    @JSONField(name = "video_is_hardware")
    public void setVideoIsHardware(boolean videoIsHardware) {
        this.mVideoIsHardware = videoIsHardware;
    }

    /**
     * Returns the int from antispam_sdk_enable despite the is prefix; the raw number is passed
     * through.
     */
    public int isEnableAntiSpamSdk() {
        return mEnableAntiSpamSdk;
    }

    @JSONField(name = "antispam_sdk_enable")
    public void setEnableAntiSpamSdk(int enableAntiSpamSdk) {
        this.mEnableAntiSpamSdk = enableAntiSpamSdk;
    }

    public long getMaxDrawMoney() {
        return mMaxDrawMoney;
    }

    /**
     * A long, so max_draw_money values beyond the int range fit. No sign or range check is made.
     */
    @JSONField(name = "max_draw_money")
    public void setMaxDrawMoney(long maxDrawMoney) {
        this.mMaxDrawMoney = maxDrawMoney;
    }

    //能否分享
    @JSONField(name = "allow_share")
    private boolean allowShare;

    /**
     * This field and the other enable_* booleans here have no initializer, so each is false unless
     * its key carries true.
     */
    @JSONField(name = "enable_monitor")
    private boolean enableMonitor;

    @JSONField(name = "enable_media_proxy")
    private boolean enableProxy;

    @JSONField(name = "enable_slide")
    private boolean enableVideoSlide;

    @JSONField(name = "enable_push_notice")
    private boolean enablePushNotice;

    //上滑预加载
    @JSONField(name = "enable_swip_before_preload")
    private boolean enablePreloadBefore;

    //上传重试次数
    private int mHttpRetryCount;

    //Http上传超时时间
    private long mHttpTimeOut;

    //Http 请求的重试间隔
    private long mHttpRetryInterval;

    /**
     * Filled through the overriding setAudiencePingInterval, which carries the
     * audience_ping_interval key. The three http fields above likewise get their keys from setters
     * further down.
     */
    private int mAudiencePingInterval;

    /**
     * Raw int from feed_preload, 0 when absent. The field and accessor names spell it Proload.
     */
    @JSONField(name = "feed_preload")
    private int feedProload;

    @JSONField(name = "slide_act")
    private int detailSlideOp;

    @JSONField(name = "enable_appsee")
    private boolean enableAppsee;

    /**
     * A long from feed_refresh_live_by_watch_duration, 0 when absent. No unit conversion happens
     * here.
     */
    @JSONField(name = "feed_refresh_live_by_watch_duration")
    private long feedRefreshLiveByWatchDuration;

    @JSONField(name = "anonymous_show_publish_button")
    private int guestModeShowPublishButton;

    /**
     * Nested object from activity_luckymoney; null when absent.
     */
    @JSONField(name = "activity_luckymoney")
    private RedPacketUIAB redPacketUIAB;

    /**
     * May be null after decoding. The getter further down replaces null with an empty string.
     */
    @JSONField(name = "invite_instead_search")
    private String inviteMainPageSchema;

    @JSONField(name = "anonymous_login_button_style")
    private int guestModeLoginStyle;

    @JSONField(name = "video_player_type")
    private int videoPlayerType;

    /**
     * No annotation here; setSpModel below carries the sp key and overrides the LiveSettings
     * setter.
     */
    private SpModel mSpModel;

    @JSONField(name = "follow_guide_type")
    private int followGuideType;

    @JSONField(name = "follow_guide_value")
    private long followGuideValue;

    @JSONField(name = "network_lib_upgrade")
    private boolean useCronetClient;

    @JSONField(name = "enable_baidu_music_sdk")
    private boolean enableBaiduSdk;

    /**
     * Package-private rather than private, so other classes in this package can read or write
     * these two directly without the accessors. No ordering between flame_query_min and
     * flame_query_max is enforced here.
     */
    @JSONField(name = "flame_query_min")
    int flameQueryMin;

    @JSONField(name = "flame_query_max")
    int flameQueryMax;

    @JSONField(name = "follow_bubble_abtest")
    private int followBubbleABTest;

    /**
     * A public field, so it can be read or written without getVideoPlayFinishShareType and its
     * setter.
     */
    @JSONField(name = "video_play_finish_share_threshold")
    public int mVideoPlayFinishShareType;

    /**
     * Package-private int from room_title_limit; 0 when absent.
     */
    @JSONField(name = "room_title_limit")
    int roomTitleLimit;

    @JSONField(name = "preload_video_size")
    private int preloadVideoSize;

    /**
     * Chat settings and chat SDK settings come from separate keys, and either can be null while
     * the other is set.
     */
    @JSONField(name = "ichat_conf")
    private ChatSetting chatSetting;

    @JSONField(name = "ichat_sdk_conf")
    private ChatSDKSetting chatSDKSetting;

    @JSONField(name = "enable_video_share")
    private int enableChatVideoShare;

    @JSONField(name = "enable_hashtag")
    private int enableHashtag;

    @JSONField(name = "user_guide_card_id")
    private int userGuideCardId;

    @JSONField(name = "need_realname_verify")
    private int needRealNameVerify;

    /**
     * List of HyperLink objects; null when hyperlinks is absent. The getter returns the same list
     * instance.
     */
    @JSONField(name = "hyperlinks")
    private List<HyperLink> hyperlinks;

    @JSONField(name = "realname_verify_prompt_text")
    private String realNamePromptText;

    /**
     * A long from feed_unread_threshold, 0 when absent.
     */
    @JSONField(name = "feed_unread_threshold")
    private long timeForUnread;

    @JSONField(name = "sync_to_other_platform_content")
    private String syncToOtherPlatformContent;

    /**
     * Four FlameAlertModel fields, each filled from its own key, so any of them can be null on its
     * own.
     */
    @JSONField(name = "first_receive_flame_alert")
    private FlameAlertModel firstGetFlameAlert;

    @JSONField(name = "first_send_flame_alert")
    private FlameAlertModel firstSendFlameAlert;

    @JSONField(name = "flame_detail_alert")
    private FlameAlertModel detailFlameAlert;

    @JSONField(name = "first_exchange_flame_alert")
    private FlameAlertModel firstExchangeFlameAlert;

    /**
     * FlameButtonModel from flame_rank_button, stored under a field named for a dialog tip. It is
     * null when absent.
     */
    @JSONField(name = "flame_rank_button")
    private FlameButtonModel flameDialogLeftTip;

    @JSONField(name = "mobile_verify_content")
    String mobileVerifyContent;

    /**
     * Package-private int from video_play_finish_share_frequence, 0 when absent.
     */
    @JSONField(name = "video_play_finish_share_frequence")
    int sharePopFrequency;

    @JSONField(name = "free_flow")
    private FreeFlowModel freeFlowModel;

    @JSONField(name = "i18n_api_domain")
    String i18nApiDomain;

    /**
     * Stores an int read from youtube_token. The twitter_sharetoken and facebook_sharetoken fields
     * further down follow the same int pattern, and all three read 0 when absent.
     */
    @JSONField(name = "youtube_token")
    private int isYoutubeShareExpired;

    @JSONField(name = "flame_tips_color")
    private int flameTipsColor;

    public int getFollowGuideType() {
        return followGuideType;
    }

    public void setFollowGuideType(int followGuideType) {
        this.followGuideType = followGuideType;
    }

    public long getFollowGuideValue() {
        return followGuideValue;
    }

    public void setFollowGuideValue(long followGuideValue) {
        this.followGuideValue = followGuideValue;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public boolean isEnableMonitor() {
        return enableMonitor;
    }

    public void setEnableMonitor(boolean enableMonitor) {
        this.enableMonitor = enableMonitor;
    }

    public boolean isEnableProxy() {
        return enableProxy;
    }

    public void setEnableProxy(boolean enableProxy) {
        this.enableProxy = enableProxy;
    }

    public boolean isEnableVideoSlide() {
        return enableVideoSlide;
    }

    public void setEnableVideoSlide(boolean enableVideoSlide) {
        this.enableVideoSlide = enableVideoSlide;
    }

    public boolean isEnablePreloadBefore() {
        return enablePreloadBefore;
    }

    public void setEnablePreloadBefore(boolean enablePreloadBefore) {
        this.enablePreloadBefore = enablePreloadBefore;
    }

    /**
     * The getter and setter names differ from the field: both reach mHttpRetryCount, and the
     * setter's annotation binds http_retry_count.
     */
    public int getVideoUploadRetryCount() {
        return mHttpRetryCount;
    }

    @JSONField(name = "http_retry_count")
    public void setVideoUploadRetryCount(int retryCount) {
        this.mHttpRetryCount = retryCount;
    }

    public long getHttpTimeOut() {
        return mHttpTimeOut;
    }

    @JSONField(name = "http_timeout")
    public void setHttpTimeOut(long httpTimeOut) {
        this.mHttpTimeOut = httpTimeOut;
    }

    public long getHttpRetryInterval() {
        return mHttpRetryInterval;
    }

    @JSONField(name = "http_retry_interval")
    public void setHttpRetryInterval(long httpRetryInterval) {
        this.mHttpRetryInterval = httpRetryInterval;
    }

    /**
     * Overrides the LiveSettings getter, so callers typed as LiveSettings get
     * mAudiencePingInterval from this class instead of the parent's implementation.
     */
    @Override
    public int getAudiencePingInterval() {
        return mAudiencePingInterval;
    }

    /**
     * The annotation on this overriding setter is what binds audience_ping_interval to
     * mAudiencePingInterval.
     */
    @Override
    @JSONField(name = "audience_ping_interval")
    public void setAudiencePingInterval(int ms) {
        this.mAudiencePingInterval = ms;
    }

    public int getFeedProload() {
        return feedProload;
    }

    public void setFeedProload(int feedProload) {
        this.feedProload = feedProload;
    }

    public int getDetailSlideOp() {
        return detailSlideOp;
    }

    public void setDetailSlideOp(int detailSlideOp) {
        this.detailSlideOp = detailSlideOp;
    }

    public boolean isEnableAppsee() {
        return enableAppsee;
    }

    public void setEnableAppsee(boolean enableAppsee) {
        this.enableAppsee = enableAppsee;
    }

    public long getFeedRefreshLiveByWatchDuration() {
        return feedRefreshLiveByWatchDuration;
    }

    public void setFeedRefreshLiveByWatchDuration(long feedRefreshLiveByWatchDuration) {
        this.feedRefreshLiveByWatchDuration = feedRefreshLiveByWatchDuration;
    }

    public int getGuestModeShowPublishButton() {
        return guestModeShowPublishButton;
    }

    public void setGuestModeShowPublishButton(int guestModeShowPublishButton) {
        this.guestModeShowPublishButton = guestModeShowPublishButton;
    }

    public RedPacketUIAB getRedPacketUIAB() {
        return redPacketUIAB;
    }

    public void setRedPacketUIAB(RedPacketUIAB redPacketUIAB) {
        this.redPacketUIAB = redPacketUIAB;
    }

    /**
     * Replaces null with an empty string and stores it back. The first read after decoding without
     * invite_instead_search, or after setInviteMainPageSchema(null), sets the field to "", and
     * later reads return that non-null value.
     */
    public String getInviteMainPageSchema() {
        if (inviteMainPageSchema == null) {
            inviteMainPageSchema = "";
        }
        return inviteMainPageSchema;
    }

    /**
     * Accepts null; the getter converts it on the next read.
     */
    public void setInviteMainPageSchema(String inviteMainPageSchema) {
        this.inviteMainPageSchema = inviteMainPageSchema;
    }

    public int getGuestModeLoginStyle() {
        return guestModeLoginStyle;
    }

    public void setGuestModeLoginStyle(int guestModeLoginStyle) {
        this.guestModeLoginStyle = guestModeLoginStyle;
    }

    public int getVideoPlayerType() {
        return videoPlayerType;
    }

    public void setVideoPlayerType(int videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    /**
     * Overrides the parent getter to return the SpModel decoded into this object.
     */
    @Override
    public SpModel getSpModel() {
        return mSpModel;
    }

    /**
     * Binds the sp key to mSpModel. Because this setter overrides the parent's, assignment through
     * a LiveSettings reference also lands here.
     */
    @Override
    @JSONField(name = "sp")
    public void setSpModel(SpModel spModel) {
        mSpModel = spModel;
    }

    public boolean isUseCronetClient() {
        return useCronetClient;
    }

    public void setUseCronetClient(boolean useCronetClient) {
        this.useCronetClient = useCronetClient;
    }

    public boolean isEnableBaiduSdk() {
        return enableBaiduSdk;
    }

    public void setEnableBaiduSdk(boolean enableBaiduSdk) {
        this.enableBaiduSdk = enableBaiduSdk;
    }

    public int getFlameQueryMin() {
        return flameQueryMin;
    }

    public void setFlameQueryMin(int flameQueryMin) {
        this.flameQueryMin = flameQueryMin;
    }

    public int getFlameQueryMax() {
        return flameQueryMax;
    }

    public void setFlameQueryMax(int flameQueryMax) {
        this.flameQueryMax = flameQueryMax;
    }

    public int getFollowBubbleABTest() {
        return followBubbleABTest;
    }

    public void setFollowBubbleABTest(int followBubbleABTest) {
        this.followBubbleABTest = followBubbleABTest;
    }

    public int getVideoPlayFinishShareType() {
        return mVideoPlayFinishShareType;
    }

    public void setVideoPlayFinishShareType(int videoPlayFinishShareType) {
        this.mVideoPlayFinishShareType = videoPlayFinishShareType;
    }

    public int getRoomTitleLimit() {
        return roomTitleLimit;
    }

    public void setRoomTitleLimit(int roomTitleLimit) {
        this.roomTitleLimit = roomTitleLimit;
    }

    public int getPreloadVideoSize() {
        return preloadVideoSize;
    }

    public void setPreloadVideoSize(int preloadVideoSize) {
        this.preloadVideoSize = preloadVideoSize;
    }

    public ChatSetting getChatSetting() {
        return chatSetting;
    }

    public void setChatSetting(ChatSetting chatSetting) {
        this.chatSetting = chatSetting;
    }

    public ChatSDKSetting getChatSDKSetting() {
        return chatSDKSetting;
    }

    public void setChatSDKSetting(ChatSDKSetting chatSDKSetting) {
        this.chatSDKSetting = chatSDKSetting;
    }

    public int getEnableChatVideoShare() {
        return enableChatVideoShare;
    }

    public void setEnableChatVideoShare(int enableChatVideoShare) {
        this.enableChatVideoShare = enableChatVideoShare;
    }

    public int getEnableHashtag() {
        return enableHashtag;
    }

    public void setEnableHashtag(int enableHashtag) {
        this.enableHashtag = enableHashtag;
    }

    public int getUserGuideCardId() {
        return userGuideCardId;
    }

    public void setUserGuideCardId(int userGuideCardId) {
        this.userGuideCardId = userGuideCardId;
    }

    public int getNeedRealNameVerify() {
        return needRealNameVerify;
    }

    public void setNeedRealNameVerify(int needRealNameVerify) {
        this.needRealNameVerify = needRealNameVerify;
    }

    public List<HyperLink> getHyperlinks() {
        return hyperlinks;
    }

    public void setHyperlinks(List<HyperLink> hyperlinks) {
        this.hyperlinks = hyperlinks;
    }

    public String getRealNamePromptText() {
        return realNamePromptText;
    }

    public void setRealNamePromptText(String realNamePromptText) {
        this.realNamePromptText = realNamePromptText;
    }

    public long getTimeForUnread() {
        return timeForUnread;
    }

    public void setTimeForUnread(long timeForUnread) {
        this.timeForUnread = timeForUnread;
    }

    public String getSyncToOtherPlatformContent() {
        return syncToOtherPlatformContent;
    }

    public void setSyncToOtherPlatformContent(String syncToOtherPlatformContent) {
        this.syncToOtherPlatformContent = syncToOtherPlatformContent;
    }

    /**
     * Static helper that returns FEED_LIVE_ICON_TYPE_DEFAULT, which is 1. It does not read
     * liveIconType, so it returns 1 whatever the server sent.
     */
    public static int getFeedLiveIconTypeDefault() {
        return FEED_LIVE_ICON_TYPE_DEFAULT;
    }

    public FlameAlertModel getFirstGetFlameAlert() {
        return firstGetFlameAlert;
    }

    public void setFirstGetFlameAlert(FlameAlertModel firstGetFlameAlert) {
        this.firstGetFlameAlert = firstGetFlameAlert;
    }

    public FlameAlertModel getFirstSendFlameAlert() {
        return firstSendFlameAlert;
    }

    public void setFirstSendFlameAlert(FlameAlertModel firstSendFlameAlert) {
        this.firstSendFlameAlert = firstSendFlameAlert;
    }

    public FlameAlertModel getDetailFlameAlert() {
        return detailFlameAlert;
    }

    public void setDetailFlameAlert(FlameAlertModel detailFlameAlert) {
        this.detailFlameAlert = detailFlameAlert;
    }

    public FlameAlertModel getFirstExchangeFlameAlert() {
        return firstExchangeFlameAlert;
    }

    public void setFirstExchangeFlameAlert(FlameAlertModel firstExchangeFlameAlert) {
        this.firstExchangeFlameAlert = firstExchangeFlameAlert;
    }

    public FlameButtonModel getFlameDialogLeftTip() {
        return flameDialogLeftTip;
    }

    public void setFlameDialogLeftTip(FlameButtonModel flameDialogLeftTip) {
        this.flameDialogLeftTip = flameDialogLeftTip;
    }

    public String getMobileVerifyContent() {
        return mobileVerifyContent;
    }

    public void setMobileVerifyContent(String mobileVerifyContent) {
        this.mobileVerifyContent = mobileVerifyContent;
    }

    public int getSharePopFrequency() {
        return sharePopFrequency;
    }

    public void setSharePopFrequency(int sharePopFrequency) {
        this.sharePopFrequency = sharePopFrequency;
    }

    public FreeFlowModel getFreeFlowModel() {
        return freeFlowModel;
    }

    public void setFreeFlowModel(FreeFlowModel freeFlowModel) {
        this.freeFlowModel = freeFlowModel;
    }

    /**
     * Package-private array from i18n_share_order, null when absent. The getter returns the array
     * itself, so writing into it changes the stored order.
     */
    @JSONField(name = "i18n_share_order")
    String[] shareOrder;

    public String[] getShareOrder() {
        return shareOrder;
    }

    public void setShareOrder(String[] shareOrder) {
        this.shareOrder = shareOrder;
    }

    public String getI18nApiDomain() {
        return i18nApiDomain;
    }

    public void setI18nApiDomain(String i18nApiDomain) {
        this.i18nApiDomain = i18nApiDomain;
    }

    /**
     * Starts at 1; only an enable_preload_speed key changes it.
     */
    @JSONField(name = "enable_preload_speed")
    private int enablePreload = 1;

    public int getEnablePreload() {
        return enablePreload;
    }

    public void setEnablePreload(int enablePreload) {
        this.enablePreload = enablePreload;
    }

    /**
     * The explicit 0 equals the int default. Its accessors appear much later, after the danmaku
     * accessors.
     */
    @JSONField(name = "login_style")
    private int loginStyle = 0;

    public int getIsYoutubeShareExpired() {
        return isYoutubeShareExpired;
    }

    public void setIsYoutubeShareExpired(int isYoutubeShareExpired) {
        this.isYoutubeShareExpired = isYoutubeShareExpired;
    }

    public int getFlameTipsColor() {
        return flameTipsColor;
    }

    public void setFlameTipsColor(int flameTipsColor) {
        this.flameTipsColor = flameTipsColor;
    }

    @JSONField(name = "twitter_sharetoken")
    private int twitterTokenExpired;

    public int getTwitterTokenExpired() {
        return twitterTokenExpired;
    }

    public void setTwitterTokenExpired(int twitterTokenExpired) {
        this.twitterTokenExpired = twitterTokenExpired;
    }

    @JSONField(name = "facebook_sharetoken")
    private int facebookTokenExpired;

    public int getFacebookTokenExpired() {
        return facebookTokenExpired;
    }

    public void setFacebookTokenExpired(int facebookTokenExpired) {
        this.facebookTokenExpired = facebookTokenExpired;
    }

    /**
     * A float from gif_set_pts, 0.0 when absent. gif_fps and gif_width below are ints that also
     * read 0 when absent.
     */
    @JSONField(name = "gif_set_pts")
    private float gifPts;

    public float getGifPts() {
        return gifPts;
    }

    public void setGifPts(float gifPts) {
        this.gifPts = gifPts;
    }

    @JSONField(name = "gif_fps")
    private int gifFps;

    public int getGifFps() {
        return gifFps;
    }

    public void setGifFps(int gifFps) {
        this.gifFps = gifFps;
    }

    @JSONField(name = "gif_width")
    private int gifWith;

    public int getGifWith() {
        return gifWith;
    }

    public void setGifWith(int gifWith) {
        this.gifWith = gifWith;
    }

    /**
     * The same key sits on the field, the getter and the setter, so reading and writing agree on
     * use_cache_in_feed.
     */
    @JSONField(name = "use_cache_in_feed")
    private boolean useCacheInFeed;

    @JSONField(name = "use_cache_in_feed")
    public boolean isUseCacheInFeed() {
        return useCacheInFeed;
    }

    @JSONField(name = "use_cache_in_feed")
    public void setUseCacheInFeed(boolean useCacheInFeed) {
        this.useCacheInFeed = useCacheInFeed;
    }

    /**
     * Three package-private ints for the i18n login keys, each 0 when its key is absent.
     */
    @JSONField(name = "i18n_login_style")
    int i18nLoginStyle;

    @JSONField(name = "i18n_login_word_style")
    int i18nLoginWordStyle;

    @JSONField(name = "i18n_login_lang_select")
    int i18nLoginLangSelect;

    public int getI18nLoginStyle() {
        return i18nLoginStyle;
    }

    public void setI18nLoginStyle(int i18nLoginStyle) {
        this.i18nLoginStyle = i18nLoginStyle;
    }

    public int getI18nLoginWordStyle() {
        return i18nLoginWordStyle;
    }

    public void setI18nLoginWordStyle(int i18nLoginWordStyle) {
        this.i18nLoginWordStyle = i18nLoginWordStyle;
    }

    public int getI18nLoginLangSelect() {
        return i18nLoginLangSelect;
    }

    public void setI18nLoginLangSelect(int i18nLoginLangSelect) {
        this.i18nLoginLangSelect = i18nLoginLangSelect;
    }

    public VideoUploadSDKConf getVideoUploadSdkConf() {
        return videoUploadSdkConf;
    }

    public void setVideoUploadSdkConf(VideoUploadSDKConf videoUploadSdkConf) {
        this.videoUploadSdkConf = videoUploadSdkConf;
    }

    @JSONField(name = "refresh_icon_num")
    private int refreshIconNum;

    public int getRefreshIconNum() {
        return refreshIconNum;
    }

    public void setRefreshIconNum(int refreshIconNum) {
        this.refreshIconNum = refreshIconNum;
    }

    @JSONField(name = "feed_ad_button_style")
    private int feedAdButtonStyle;

    public int getFeedAdButtonStyle() {
        return feedAdButtonStyle;
    }

    public void setFeedAdButtonStyle(int feedAdButtonStyle) {
        this.feedAdButtonStyle = feedAdButtonStyle;
    }

    /**
     * Accessors for frontEndAlert, whose field and front_end_alert key are declared just below
     * them.
     */
    public FrontEndAlert getFrontEndAlert() {
        return frontEndAlert;
    }

    public void setFrontEndAlert(FrontEndAlert frontEndAlert) {
        this.frontEndAlert = frontEndAlert;
    }

    @JSONField(name = "front_end_alert")
    private FrontEndAlert frontEndAlert;


    /**
     * Two independent LoginSetting objects, one from login_priority and one from
     * login_priority_redpack. Either can be null while the other is set.
     */
    @JSONField(name = "login_priority")
    private LoginSetting normalLoginPriority;

    @JSONField(name = "login_priority_redpack")
    private LoginSetting redpacketLoginPriority;

    public void setNormalLoginPriority(LoginSetting normalLoginPriority) {
        this.normalLoginPriority = normalLoginPriority;
    }

    public void setRedpacketLoginPriority(LoginSetting redpacketLoginPriority) {
        this.redpacketLoginPriority = redpacketLoginPriority;
    }

    public LoginSetting getNormalLoginPriority() {
        return normalLoginPriority;
    }

    public LoginSetting getRedpacketLoginPriority() {
        return redpacketLoginPriority;
    }

    /**
     * Array from share_app_list, separate from the i18n_share_order array. Null when absent, and
     * returned without copying.
     */
    @JSONField(name = "share_app_list")
    private String[] shareList;

    public String[] getShareList() {
        return shareList;
    }

    public void setShareList(String[] shareList) {
        this.shareList = shareList;
    }

    /**
     * Two DegradeModel objects from separate keys; each is null when its own key is missing.
     */
    @JSONField(name = "degrade_redpack_share")
    private DegradeModel degradeRedPack;

    @JSONField(name = "degrade_normal_share")
    private DegradeModel degradeNormal;

    public DegradeModel getDegradeRedPack() {
        return degradeRedPack;
    }

    public void setDegradeRedPack(DegradeModel degradeRedPack) {
        this.degradeRedPack = degradeRedPack;
    }

    public DegradeModel getDegradeNormal() {
        return degradeNormal;
    }

    public void setDegradeNormal(DegradeModel degradeNormal) {
        this.degradeNormal = degradeNormal;
    }

    @JSONField(name = "enable_new_gossip_style")
    private int enableNewGossipStyle;

    public int getEnableNewGossipStyle() {
        return enableNewGossipStyle;
    }

    public void setEnableNewGossipStyle(int enableNewGossipStyle) {
        this.enableNewGossipStyle = enableNewGossipStyle;
    }

    /**
     * DanmakuAB object decoded from screen_comment; null when absent.
     */
    @JSONField(name = "screen_comment")
    private DanmakuAB danmakuAB;

    public DanmakuAB getDanmakuAB() {
        return danmakuAB;
    }

    public void setDanmakuAB(DanmakuAB danmakuAB) {
        this.danmakuAB = danmakuAB;
    }


    public int getLoginStyle() {
        return loginStyle;
    }

    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }

    /**
     * False unless enable_show_commerce_goods is sent as true.
     */
    @JSONField(name = "enable_show_commerce_goods")
    private boolean enableShowCommerceGoods;

    public boolean isEnableShowCommerceGoods() {
        return enableShowCommerceGoods;
    }

    public void setEnableShowCommerceGoods(boolean enableShowCommerceGoods) {
        this.enableShowCommerceGoods = enableShowCommerceGoods;
    }

    @JSONField(name = "commerce_open_taobao_type")
    private int commerceOpenTaobaoType;

    public int getCommerceOpenTaobaoType() {
        return commerceOpenTaobaoType;
    }

    public void setCommerceOpenTaobaoType(int commerceOpenTaobaoType) {
        this.commerceOpenTaobaoType = commerceOpenTaobaoType;
    }

    /**
     * Raw int from comment_panel_style, stored under a field named commentScroll; 0 when absent.
     */
    @JSONField(name = "comment_panel_style")
    private int commentScroll;

    public int getCommentScroll() {
        return commentScroll;
    }

    public void setCommentScroll(int commentScroll) {
        this.commentScroll = commentScroll;
    }

    @JSONField(name = "commerce_goods_detail_button_text")
    private String commerceGoodsDetailButtonText;

    public String getCommerceGoodsDetailButtonText() {
        return commerceGoodsDetailButtonText;
    }

    public void setCommerceGoodsDetailButtonText(String commerceGoodsDetailButtonText) {
        this.commerceGoodsDetailButtonText = commerceGoodsDetailButtonText;
    }

    /**
     * Nested goods display configuration; null when commerce_goods_show_config is absent.
     */
    @JSONField(name = "commerce_goods_show_config")
    private CommerceGoodsShowConfig commerceGoodsShowConfig;

    public CommerceGoodsShowConfig getCommerceGoodsShowConfig() {
        return commerceGoodsShowConfig;
    }

    public void setCommerceGoodsShowConfig(CommerceGoodsShowConfig commerceGoodsShowConfig) {
        this.commerceGoodsShowConfig = commerceGoodsShowConfig;
    }

    //广告超级推荐
    @JSONField(name = "commerce_hot")
    private VideoPromotionConfig commerceHotConfig;

    public VideoPromotionConfig getCommerceHotConfig() {
        return commerceHotConfig;
    }

    public void setCommerceHotConfig(VideoPromotionConfig commerceHotConfig) {
        this.commerceHotConfig = commerceHotConfig;
    }

    @JSONField(name = "enable_pic_video")
    private int enablePicVideo;

    public int getEnablePicVideo() {
        return enablePicVideo;
    }

    public void setEnablePicVideo(int enablePicVideo) {
        this.enablePicVideo = enablePicVideo;
    }

    //区域编码
    @JSONField(name = "region")
    private String region;

    //地区编码
    public String getRegion() {
        return region;
    }

    //地区编码
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Nested object from fantasy; null when absent.
     */
    @JSONField(name = "fantasy")
    private FantasyConfig fantasyConfig;

    public FantasyConfig getFantasyConfig() {
        return fantasyConfig;
    }

    public void setFantasyConfig(FantasyConfig fantasyConfig) {
        this.fantasyConfig = fantasyConfig;
    }


    @JSONField(name = "music_search_i18n_switch")
    private boolean i18nMusicSearchSwitch;

    public boolean isI18nMusicSearchSwitch() {
        return i18nMusicSearchSwitch;
    }

    public void setI18nMusicSearchSwitch(boolean i18nMusicSearchSwitch) {
        this.i18nMusicSearchSwitch = i18nMusicSearchSwitch;
    }

    /**
     * Starts true, so a missing is_share_icon_large key keeps it true; only an explicit false
     * changes it.
     */
    @JSONField(name = "is_share_icon_large")
    private boolean isShareIconLarge = true;

    /**
     * Nested record parameters from video_record; null when absent.
     */
    @JSONField(name = "video_record")
    private VideoRecordParam videoRecord;

    public boolean isShareIconLarge() {
        return isShareIconLarge;
    }

    public VideoRecordParam getVideoRecord() {
        return videoRecord;
    }

    public void setVideoRecord(VideoRecordParam videoRecord) {
        this.videoRecord = videoRecord;
    }

    public void setShareIconLarge(boolean shareIconLarge) {
        isShareIconLarge = shareIconLarge;
    }

    @JSONField(name = "share_logo_style")
    private int shareIconStyle;

    public int getShareIconStyle() {
        return shareIconStyle;
    }

    public void setShareIconStyle(int shareIconStyle) {
        this.shareIconStyle = shareIconStyle;
    }

    /**
     * Starts true like isShareIconLarge: only an explicit false for
     * video_detail_slide_up_guide_is_new turns it off.
     */
    @JSONField(name = "video_detail_slide_up_guide_is_new")
    private boolean slideUpGuideIsNew = true;

    public boolean isSlideUpGuideIsNew() {
        return slideUpGuideIsNew;
    }

    public void setSlideUpGuideIsNew(boolean slideUpGuideIsNew) {
        this.slideUpGuideIsNew = slideUpGuideIsNew;
    }

    @JSONField(name = "i18n_record_icon")
    private boolean i18nRecordIcon;

    public boolean isI18nRecordIcon() {
        return i18nRecordIcon;
    }

    public void setI18nRecordIcon(boolean i18nRecordIcon) {
        this.i18nRecordIcon = i18nRecordIcon;
    }

    /**
     * Nested commerce configuration, separate from the commerce_goods_* fields above; null when
     * commerce_config is absent.
     */
    @JSONField(name = "commerce_config")
    private CommerceConfig commerceConfig;

    public CommerceConfig getCommerceConfig() {
        return commerceConfig;
    }

    public void setCommerceConfig(CommerceConfig commerceConfig) {
        this.commerceConfig = commerceConfig;
    }

    /**
     * A boolean read through a get-prefixed accessor; it is false unless read_clipboard is sent as
     * true.
     */
    @JSONField(name = "read_clipboard")
    private boolean enableClipboard;

    public boolean getEnableClipboard() {
        return enableClipboard;
    }

    public void setEnableClipboard(boolean enableClipboard) {
        this.enableClipboard = enableClipboard;
    }

}
