/*
 * Represents one feed item parsed from JSON by Gson or fastjson; each serialized top-level field
 * carries the same key for both parsers, and nested holder classes cover ads, activity, location
 * display, follow tags and tags. The item serves Item, IPlayable, ICommentable and IAtableDescItem
 * through the overridden methods that read author, text, description and the VideoModel. Some
 * answers are derived rather than stored: getMixId and getPlayKey fall back to the id, isValid
 * combines the server flag with a local deleted flag, and several boolean checks test whether
 * nested data is present. update merges a fresher copy into this object, and equals and hashCode
 * use the id alone.
 */
package com.ss.android.ugc.core.model.media;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.poi.LocationTopic;
import com.ss.android.ugc.core.model.poi.PoiStruct;
import com.ss.android.ugc.core.model.user.FlameInfo;
import com.ss.android.ugc.core.model.user.PopUpShop;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.ArrayList;
import java.util.List;

public class Media implements Item, IPlayable, ICommentable, IAtableDescItem {
    /**
     * Starts true, so a payload that omits is_valid counts as valid, provided the parser builds
     * the object through the no-argument constructor. The field is public, so reading it directly
     * skips the deleted check that isValid adds.
     */
    @SerializedName("is_valid")
    @JSONField(name = "is_valid")
    public boolean valid = true;

    /**
     * The item's identity: equals and hashCode compare only this. getMixId and getPlayKey fall
     * back to its decimal text when their own values are empty.
     */
    @SerializedName("id")
    @JSONField(name = "id")
    public long id;

    /**
     * Public, so code reading the field directly sees null or empty when the key is missing, while
     * getMixId substitutes the id.
     */
    @SerializedName("mix_id")
    @JSONField(name = "mix_id")
    public String mixId;

    /**
     * Bound to the JSON key title although the field is named text; title() and getText both
     * return it, and update overwrites it even with null.
     */
    @SerializedName("title")
    @JSONField(name = "title")
    public String text;

    /**
     * Replaced by update on every merge, together with the digg, bury and self-see ints.
     */
    @SerializedName("status")
    @JSONField(name = "status")
    public int status;

    /**
     * update keeps the current author when the incoming one is null. author() and getAuthorImage
     * read this field, and getAuthorImage returns null without an author.
     */
    @SerializedName("author")
    @JSONField(name = "author")
    public User author;

    @SerializedName("hashtag")
    @JSONField(name = "hashtag")
    public HashTag hashTag;

    /**
     * Source for getVideoUrl, getPlayKey, isBitRate and both cover getters, each of which
     * tolerates null; update replaces it only with a non-null model.
     */
    @SerializedName("video")
    @JSONField(name = "video")
    public VideoModel videoModel;

    @SerializedName("create_time")
    @JSONField(name = "create_time")
    public long createTime;

    @SerializedName("create_time_tag")
    @JSONField(name = "create_time_tag")
    public String createTimeTag;

    @SerializedName("user_digg")
    @JSONField(name = "user_digg")
    public int userDigg;

    @SerializedName("user_bury")
    @JSONField(name = "user_bury")
    public int userBury;

    @SerializedName("user_self_see")
    @JSONField(name = "user_self_see")
    public int userSelfSee;

    @SerializedName("comment_prompts")
    @JSONField(name = "comment_prompts")
    public String commentPrompts;

    @SerializedName("song")
    @JSONField(name = "song")
    public Music music;

    @SerializedName("karaoke_song")
    @JSONField(name = "karaoke_song")
    public Music karaokeSong;

    @SerializedName("karaoke")
    @JSONField(name = "karaoke")
    public int karaoke;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    public String shareUrl;

    @SerializedName("share_text")
    @JSONField(name = "share_text")
    public String shareText;

    @SerializedName("share_title")
    @JSONField(name = "share_title")
    public String shareTitle;

    @SerializedName("share_description")
    @JSONField(name = "share_description")
    public String shareDesc;

    @SerializedName("share_prompts")
    @JSONField(name = "share_prompts")
    public String sharePrompts;

    /**
     * Read through getShareEnable rather than an is-prefixed getter; it reads false when the key
     * is absent.
     */
    @SerializedName("share_enable")
    @JSONField(name = "share_enable")
    public boolean shareEnable;

    @SerializedName("share_strong_guide")
    @JSONField(name = "share_strong_guide")
    public int shareStrongGuide;

    @SerializedName("extra_share_url")
    @JSONField(name = "extra_share_url")
    public String extraShareUrl;

    @SerializedName("extra_scheme_url")
    @JSONField(name = "extra_scheme_url")
    public String extraSchemeUrl;

    @SerializedName("location")
    @JSONField(name = "location")
    public String location;

    @SerializedName("position")
    @JSONField(name = "position")
    public int position;

    @SerializedName("video_pic_num")
    @JSONField(name = "video_pic_num")
    public int videoPicNum;

    /**
     * Like the other allow flags below, a primitive that reads false when its key is absent, so a
     * sparse payload turns off share, dislike, comment, comment display and download. Of these,
     * update refreshes only allowComment.
     */
    @SerializedName("allow_share")
    @JSONField(name = "allow_share")
    public boolean allowShare;

    @SerializedName("allow_dislike")
    @JSONField(name = "allow_dislike")
    public boolean allowDislike;

    @SerializedName("allow_comment")
    @JSONField(name = "allow_comment")
    public boolean allowComment;

    @SerializedName("allow_display_comment")
    @JSONField(name = "allow_display_comment")
    public boolean allowDisplayComment;

    @SerializedName("allow_download")
    @JSONField(name = "allow_download")
    public boolean allowDownload;

    /**
     * cellWidth and cellHeight both read 0 when absent.
     */
    @SerializedName("cell_width")
    @JSONField(name = "cell_width")
    public int cellWidth;

    @SerializedName("cell_height")
    @JSONField(name = "cell_height")
    public int cellHeight;

    /**
     * Returned by subtitle() and overwritten by update even when the incoming value is null.
     */
    @SerializedName("description")
    @JSONField(name = "description")
    public String description;

    /**
     * update assigns this straight from the incoming media, so merging a copy without stats clears
     * it to null.
     */
    @SerializedName("stats")
    @JSONField(name = "stats")
    public MediaItemStats itemStats;

    @SerializedName("recommend_reason")
    @JSONField(name = "recommend_reason")
    public MediaRecommendReason mediaRecommendReason;

    /**
     * Its presence alone makes isCircle true; nothing inside the circle is inspected.
     */
    @SerializedName("circle")
    @JSONField(name = "circle")
    public Circle circle;

    @SerializedName("circle_topic_info")
    @JSONField(name = "circle_topic_info")
    public CircleDebate circleDebate;

    @SerializedName("moment")
    @JSONField(name = "moment")
    public Moment moment;

    /**
     * This is the nested Media.AdInfo with a title and a schema url, not the SSAd type used by the
     * two fields that follow.
     */
    @SerializedName("ad_info")
    @JSONField(name = "ad_info")
    public AdInfo adInfo;

    /**
     * Non-null makes isNativeAd true; isFakeNativeAd and isRealNativeAd also need its ad model.
     */
    @SerializedName("native_ad_info")
    @JSONField(name = "native_ad_info")
    public SSAd nativeAdInfo;

    /**
     * Non-null makes isPromotionMediaAd true.
     */
    @SerializedName("ad_pack_info")
    @JSONField(name = "ad_pack_info")
    public SSAd adPackInfo;

    @SerializedName("ad_status")
    @JSONField(name = "ad_status")
    public int adStatus;

    @SerializedName("sticker_id")
    @JSONField(name = "sticker_id")
    public String stickerId;

    @SerializedName("mv_template_id")
    @JSONField(name = "mv_template_id")
    public String mvTemplateId;

    /**
     * A raw int with no values defined in the shown code; autoPlay and canDuet below are ints too,
     * not booleans.
     */
    @SerializedName("media_type")
    @JSONField(name = "media_type")
    public int mediaType;

    @SerializedName("comment_delay")
    @JSONField(name = "comment_delay")
    public int commentDelay;

    @SerializedName("share_source_info")
    @JSONField(name = "share_source_info")
    public ShareSourceInfo shareSourceInfo;

    @SerializedName("tips")
    @JSONField(name = "tips")
    public String tips;

    @SerializedName("tips_url")
    @JSONField(name = "tips_url")
    public String tipsUrl;

    @SerializedName("auto_play")
    @JSONField(name = "auto_play")
    public int autoPlay;

    @SerializedName("can_duet")
    @JSONField(name = "can_duet")
    public int canDuet;

    @SerializedName("duet_item_id")
    @JSONField(name = "duet_item_id")
    public long duetItemId;

    /**
     * Non-null makes isVideoChatTopic true.
     */
    @SerializedName("videochat_topic")
    @JSONField(name = "videochat_topic")
    public VideoChatTopicInfo videoChatTopicInfo;

    /**
     * Bound to the key qi_lucky_video; the accessors follow the field name.
     */
    @SerializedName("qi_lucky_video")
    @JSONField(name = "qi_lucky_video")
    public boolean koiVideo;

    @SerializedName("poi_info")
    @JSONField(name = "poi_info")
    public PoiStruct poiInfo;

    @SerializedName("location_topic")
    @JSONField(name = "location_topic")
    public LocationTopic locationTopic;

    @SerializedName("location_display")
    @JSONField(name = "location_display")
    public LocationDisplayStruct locationDisplayStruct;

    @SerializedName("private_info")
    @JSONField(name = "private_info")
    public MediaDebugInfo debugInfo;

    @SerializedName("private_status")
    @JSONField(name = "private_status")
    public int privateStatus;

    /**
     * Bound to the key at_users; update replaces this list reference with the incoming one, null
     * included.
     */
    @SerializedName("at_users")
    @JSONField(name = "at_users")
    public List<TextExtraStruct> aiteUserItems;

    @SerializedName("pic_text")
    @JSONField(name = "pic_text")
    public PicTextModel picTextModel;

    @SerializedName("vote_info")
    @JSONField(name = "vote_info")
    public VoteInfo voteInfo;

    /**
     * Because ItemComment equality is by id, contains and indexOf on this list match comments by
     * id.
     */
    @SerializedName("item_comments")
    @JSONField(name = "item_comments")
    public List<ItemComment> itemComments;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
     */
    @SerializedName("out_show_comments")
    @JSONField(name = "out_show_comments")
    public ArrayList<ItemComment> outShowComments;

    @SerializedName("comment_info")
    @JSONField(name = "comment_info")
    public CommentInfo commentInfo;

    @SerializedName("has_sync_aweme")
    @JSONField(name = "has_sync_aweme")
    public boolean hasSyncAweme;

    /**
     * isGoodsVideo is true only when this list is non-null and holds at least one entry.
     */
    @SerializedName("goods_infos")
    @JSONField(name = "goods_infos")
    public List<VideoCommodity> goodsInfos;

    @SerializedName("activity")
    @JSONField(name = "activity")
    public MediaActivity activity;

    @SerializedName("market_activity_type")
    @JSONField(name = "market_activity_type")
    public int marketActivityType;

    /**
     * Bound to is_pin; the accessor is isPin. disableWaterMark and fakeAccount follow the same
     * pattern with their own keys.
     */
    @SerializedName("is_pin")
    @JSONField(name = "is_pin")
    public boolean pin;

    @SerializedName("feature_delay")
    @JSONField(name = "feature_delay")
    public int featureDelay;

    /**
     * hasEnterprisePhoneInfo needs this object and a non-empty telephone string.
     */
    @SerializedName("enterprise_info")
    @JSONField(name = "enterprise_info")
    public EnterpriseInfo enterpriseInfo;

    @SerializedName("tag_list")
    @JSONField(name = "tag_list")
    public List<TagInfo> tagList;

    @SerializedName("like_lottery_info")
    @JSONField(name = "like_lottery_info")
    public LikeLotteryInfo likeLotteryInfo;

    @SerializedName("follow_tab_video_tag")
    @JSONField(name = "follow_tab_video_tag")
    public FollowTabVideoTag followTabVideoTag;

    @SerializedName("follow_status_tag")
    @JSONField(name = "follow_status_tag")
    public String followStatusTag;

    @SerializedName("follow_display")
    @JSONField(name = "follow_display")
    public boolean followDisplay;

    @SerializedName("prefetch_profile")
    @JSONField(name = "prefetch_profile")
    public boolean prefetchProfile;

    /**
     * Its getter is prefetchComment(), with no is or get prefix.
     */
    @SerializedName("prefetch_comment")
    @JSONField(name = "prefetch_comment")
    public boolean prefetchComment;

    @SerializedName("flash_share_info")
    @JSONField(name = "flash_share_info")
    public FlashShareInfo flashShareInfo;

    @SerializedName("promoter_info")
    @JSONField(name = "promoter_info")
    public PromoterInfo promoterInfo;

    @SerializedName("friend_action_list")
    @JSONField(name = "friend_action_list")
    public FriendActionList friendActionList;

    @SerializedName("operate_info")
    @JSONField(name = "operate_info")
    public OperateInfo operateInfo;

    @SerializedName("family_label")
    @JSONField(name = "family_label")
    public FamilyLabel familyLabel;

    @SerializedName("micro_app_info")
    @JSONField(name = "micro_app_info")
    public MicroAppInfo microAppInfo;

    @SerializedName("find_page_admin_info")
    @JSONField(name = "find_page_admin_info")
    public FindPageAdminInfo findPageAdminInfo;

    @SerializedName("tiktok_label")
    @JSONField(name = "tiktok_label")
    public TikTokLabel tikTokLabel;

    @SerializedName("pop_up_shop")
    @JSONField(name = "pop_up_shop")
    public PopUpShop popUpShop;

    @SerializedName("flame_info")
    @JSONField(name = "flame_info")
    public FlameInfo flameInfo;

    @SerializedName("video_warning_text")
    @JSONField(name = "video_warning_text")
    public String videoWarningText;

    @SerializedName("disable_water_mark")
    @JSONField(name = "disable_water_mark")
    public boolean disableWaterMark;

    @SerializedName("is_fake_account")
    @JSONField(name = "is_fake_account")
    public boolean fakeAccount;

    @SerializedName("source_label")
    @JSONField(name = "source_label")
    public String sourceLabel;

    @SerializedName("source_icon_url")
    @JSONField(name = "source_icon_url")
    public String sourceIconUrl;

    @SerializedName("manager_owner_id")
    @JSONField(name = "manager_owner_id")
    public long managerOwnerId;

    /**
     * Holds boxed Long values, so unboxing an entry that is null throws.
     */
    @SerializedName("mini_manager_id_list")
    @JSONField(name = "mini_manager_id_list")
    public List<Long> miniManagerIdList;

    @SerializedName("dislike_reason")
    @JSONField(name = "dislike_reason")
    public List<DislikeReason> dislikeReason;

    /**
     * The transient fields from here on are local state. Gson skips transient fields by default,
     * so none of them travel in JSON, and each starts at 0 or false.
     */
    public transient long subId;

    public transient long localId;

    public transient long apiTime;

    public transient boolean local;

    /**
     * Set locally; while true, isValid reports false whatever the server flag says.
     */
    public transient boolean deleted;

    public transient boolean noNeedQuery;

    public transient boolean needForceUpdate;

    public transient boolean needShowLivePreview;

    public transient boolean useCoverNormal;

    /**
     * A float that stays 0 until set.
     */
    public transient float normalCoverScale;

    public long getId() {
        return id;
    }

    /**
     * Changing the id changes equals, hashCode and the fallbacks in getMixId and getPlayKey, so do
     * not call this while the media is a key in a hash-based collection.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeTag() {
        return createTimeTag;
    }

    public void setCreateTimeTag(String createTimeTag) {
        this.createTimeTag = createTimeTag;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getUserBury() {
        return userBury;
    }

    public void setUserBury(int userBury) {
        this.userBury = userBury;
    }

    public int getUserSelfSee() {
        return userSelfSee;
    }

    public void setUserSelfSee(int userSelfSee) {
        this.userSelfSee = userSelfSee;
    }

    public String getCommentPrompts() {
        return commentPrompts;
    }

    public void setCommentPrompts(String commentPrompts) {
        this.commentPrompts = commentPrompts;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public Music getKaraokeSong() {
        return karaokeSong;
    }

    public void setKaraokeSong(Music karaokeSong) {
        this.karaokeSong = karaokeSong;
    }

    public int getKaraoke() {
        return karaoke;
    }

    public void setKaraoke(int karaoke) {
        this.karaoke = karaoke;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getSharePrompts() {
        return sharePrompts;
    }

    public void setSharePrompts(String sharePrompts) {
        this.sharePrompts = sharePrompts;
    }

    public boolean getShareEnable() {
        return shareEnable;
    }

    public void setShareEnable(boolean shareEnable) {
        this.shareEnable = shareEnable;
    }

    public int getShareStrongGuide() {
        return shareStrongGuide;
    }

    public void setShareStrongGuide(int shareStrongGuide) {
        this.shareStrongGuide = shareStrongGuide;
    }

    public String getExtraShareUrl() {
        return extraShareUrl;
    }

    public void setExtraShareUrl(String extraShareUrl) {
        this.extraShareUrl = extraShareUrl;
    }

    public String getExtraSchemeUrl() {
        return extraSchemeUrl;
    }

    public void setExtraSchemeUrl(String extraSchemeUrl) {
        this.extraSchemeUrl = extraSchemeUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getVideoPicNum() {
        return videoPicNum;
    }

    public void setVideoPicNum(int videoPicNum) {
        this.videoPicNum = videoPicNum;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public boolean isAllowDislike() {
        return allowDislike;
    }

    public void setAllowDislike(boolean allowDislike) {
        this.allowDislike = allowDislike;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isAllowDisplayComment() {
        return allowDisplayComment;
    }

    public void setAllowDisplayComment(boolean allowDisplayComment) {
        this.allowDisplayComment = allowDisplayComment;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaItemStats getItemStats() {
        return itemStats;
    }

    public void setItemStats(MediaItemStats itemStats) {
        this.itemStats = itemStats;
    }

    public MediaRecommendReason getMediaRecommendReason() {
        return mediaRecommendReason;
    }

    public void setMediaRecommendReason(MediaRecommendReason mediaRecommendReason) {
        this.mediaRecommendReason = mediaRecommendReason;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public CircleDebate getCircleDebate() {
        return circleDebate;
    }

    public void setCircleDebate(CircleDebate circleDebate) {
        this.circleDebate = circleDebate;
    }

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public SSAd getNativeAdInfo() {
        return nativeAdInfo;
    }

    public void setNativeAdInfo(SSAd nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }

    public SSAd getAdPackInfo() {
        return adPackInfo;
    }

    public void setAdPackInfo(SSAd adPackInfo) {
        this.adPackInfo = adPackInfo;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getMvTemplateId() {
        return mvTemplateId;
    }

    public void setMvTemplateId(String mvTemplateId) {
        this.mvTemplateId = mvTemplateId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getCommentDelay() {
        return commentDelay;
    }

    public void setCommentDelay(int commentDelay) {
        this.commentDelay = commentDelay;
    }

    public ShareSourceInfo getShareSourceInfo() {
        return shareSourceInfo;
    }

    public void setShareSourceInfo(ShareSourceInfo shareSourceInfo) {
        this.shareSourceInfo = shareSourceInfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getCanDuet() {
        return canDuet;
    }

    public void setCanDuet(int canDuet) {
        this.canDuet = canDuet;
    }

    public long getDuetItemId() {
        return duetItemId;
    }

    public void setDuetItemId(long duetItemId) {
        this.duetItemId = duetItemId;
    }

    public VideoChatTopicInfo getVideoChatTopicInfo() {
        return videoChatTopicInfo;
    }

    public void setVideoChatTopicInfo(VideoChatTopicInfo videoChatTopicInfo) {
        this.videoChatTopicInfo = videoChatTopicInfo;
    }

    public boolean isKoiVideo() {
        return koiVideo;
    }

    public void setKoiVideo(boolean koiVideo) {
        this.koiVideo = koiVideo;
    }

    public PoiStruct getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiStruct poiInfo) {
        this.poiInfo = poiInfo;
    }

    public LocationTopic getLocationTopic() {
        return locationTopic;
    }

    public void setLocationTopic(LocationTopic locationTopic) {
        this.locationTopic = locationTopic;
    }

    public LocationDisplayStruct getLocationDisplayStruct() {
        return locationDisplayStruct;
    }

    public void setLocationDisplayStruct(LocationDisplayStruct locationDisplayStruct) {
        this.locationDisplayStruct = locationDisplayStruct;
    }

    public MediaDebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(MediaDebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    public int getPrivateStatus() {
        return privateStatus;
    }

    public void setPrivateStatus(int privateStatus) {
        this.privateStatus = privateStatus;
    }

    public List<TextExtraStruct> getAiteUserItems() {
        return aiteUserItems;
    }

    public void setAiteUserItems(List<TextExtraStruct> aiteUserItems) {
        this.aiteUserItems = aiteUserItems;
    }

    public PicTextModel getPicTextModel() {
        return picTextModel;
    }

    public void setPicTextModel(PicTextModel picTextModel) {
        this.picTextModel = picTextModel;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public List<ItemComment> getItemComments() {
        return itemComments;
    }

    public void setItemComments(List<ItemComment> itemComments) {
        this.itemComments = itemComments;
    }

    public ArrayList<ItemComment> getOutShowComments() {
        return outShowComments;
    }

    public void setOutShowComments(ArrayList<ItemComment> outShowComments) {
        this.outShowComments = outShowComments;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public boolean isHasSyncAweme() {
        return hasSyncAweme;
    }

    public void setHasSyncAweme(boolean hasSyncAweme) {
        this.hasSyncAweme = hasSyncAweme;
    }

    public List<VideoCommodity> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<VideoCommodity> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public MediaActivity getActivity() {
        return activity;
    }

    public void setActivity(MediaActivity activity) {
        this.activity = activity;
    }

    public int getMarketActivityType() {
        return marketActivityType;
    }

    public void setMarketActivityType(int marketActivityType) {
        this.marketActivityType = marketActivityType;
    }

    public boolean isPin() {
        return pin;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public int getFeatureDelay() {
        return featureDelay;
    }

    public void setFeatureDelay(int featureDelay) {
        this.featureDelay = featureDelay;
    }

    public EnterpriseInfo getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(EnterpriseInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public List<TagInfo> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagInfo> tagList) {
        this.tagList = tagList;
    }

    public LikeLotteryInfo getLikeLotteryInfo() {
        return likeLotteryInfo;
    }

    public void setLikeLotteryInfo(LikeLotteryInfo likeLotteryInfo) {
        this.likeLotteryInfo = likeLotteryInfo;
    }

    public FollowTabVideoTag getFollowTabVideoTag() {
        return followTabVideoTag;
    }

    public void setFollowTabVideoTag(FollowTabVideoTag followTabVideoTag) {
        this.followTabVideoTag = followTabVideoTag;
    }

    public String getFollowStatusTag() {
        return followStatusTag;
    }

    public void setFollowStatusTag(String followStatusTag) {
        this.followStatusTag = followStatusTag;
    }

    public boolean isFollowDisplay() {
        return followDisplay;
    }

    public void setFollowDisplay(boolean followDisplay) {
        this.followDisplay = followDisplay;
    }

    public boolean isPrefetchProfile() {
        return prefetchProfile;
    }

    public void setPrefetchProfile(boolean prefetchProfile) {
        this.prefetchProfile = prefetchProfile;
    }

    public FlashShareInfo getFlashShareInfo() {
        return flashShareInfo;
    }

    public void setFlashShareInfo(FlashShareInfo flashShareInfo) {
        this.flashShareInfo = flashShareInfo;
    }

    public PromoterInfo getPromoterInfo() {
        return promoterInfo;
    }

    public void setPromoterInfo(PromoterInfo promoterInfo) {
        this.promoterInfo = promoterInfo;
    }

    public FriendActionList getFriendActionList() {
        return friendActionList;
    }

    public void setFriendActionList(FriendActionList friendActionList) {
        this.friendActionList = friendActionList;
    }

    public OperateInfo getOperateInfo() {
        return operateInfo;
    }

    public void setOperateInfo(OperateInfo operateInfo) {
        this.operateInfo = operateInfo;
    }

    public FamilyLabel getFamilyLabel() {
        return familyLabel;
    }

    public void setFamilyLabel(FamilyLabel familyLabel) {
        this.familyLabel = familyLabel;
    }

    public MicroAppInfo getMicroAppInfo() {
        return microAppInfo;
    }

    public void setMicroAppInfo(MicroAppInfo microAppInfo) {
        this.microAppInfo = microAppInfo;
    }

    public FindPageAdminInfo getFindPageAdminInfo() {
        return findPageAdminInfo;
    }

    public void setFindPageAdminInfo(FindPageAdminInfo findPageAdminInfo) {
        this.findPageAdminInfo = findPageAdminInfo;
    }

    public TikTokLabel getTikTokLabel() {
        return tikTokLabel;
    }

    public void setTikTokLabel(TikTokLabel tikTokLabel) {
        this.tikTokLabel = tikTokLabel;
    }

    public PopUpShop getPopUpShop() {
        return popUpShop;
    }

    public void setPopUpShop(PopUpShop popUpShop) {
        this.popUpShop = popUpShop;
    }

    public FlameInfo getFlameInfo() {
        return flameInfo;
    }

    public void setFlameInfo(FlameInfo flameInfo) {
        this.flameInfo = flameInfo;
    }

    public String getVideoWarningText() {
        return videoWarningText;
    }

    public void setVideoWarningText(String videoWarningText) {
        this.videoWarningText = videoWarningText;
    }

    public boolean isDisableWaterMark() {
        return disableWaterMark;
    }

    public void setDisableWaterMark(boolean disableWaterMark) {
        this.disableWaterMark = disableWaterMark;
    }

    public boolean isFakeAccount() {
        return fakeAccount;
    }

    public void setFakeAccount(boolean fakeAccount) {
        this.fakeAccount = fakeAccount;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public String getSourceIconUrl() {
        return sourceIconUrl;
    }

    public void setSourceIconUrl(String sourceIconUrl) {
        this.sourceIconUrl = sourceIconUrl;
    }

    public long getManagerOwnerId() {
        return managerOwnerId;
    }

    public void setManagerOwnerId(long managerOwnerId) {
        this.managerOwnerId = managerOwnerId;
    }

    public List<Long> getMiniManagerIdList() {
        return miniManagerIdList;
    }

    public void setMiniManagerIdList(List<Long> miniManagerIdList) {
        this.miniManagerIdList = miniManagerIdList;
    }

    public List<DislikeReason> getDislikeReason() {
        return dislikeReason;
    }

    public void setDislikeReason(List<DislikeReason> dislikeReason) {
        this.dislikeReason = dislikeReason;
    }

    public long getSubId() {
        return subId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getApiTime() {
        return apiTime;
    }

    public void setApiTime(long apiTime) {
        this.apiTime = apiTime;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * Also serves as IPlayable's isDeleted; it reports only the local flag, which isValid also
     * checks.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isNoNeedQuery() {
        return noNeedQuery;
    }

    public void setNoNeedQuery(boolean noNeedQuery) {
        this.noNeedQuery = noNeedQuery;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setNeedForceUpdate(boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public boolean isUseCoverNormal() {
        return useCoverNormal;
    }

    public void setUseCoverNormal(boolean useCoverNormal) {
        this.useCoverNormal = useCoverNormal;
    }

    public float getNormalCoverScale() {
        return normalCoverScale;
    }

    public void setNormalCoverScale(float normalCoverScale) {
        this.normalCoverScale = normalCoverScale;
    }

    /**
     * Example: mixId null or empty with id 123 gives "123"; a non-empty mixId is returned
     * unchanged.
     */
    public String getMixId() {
        return TextUtils.isEmpty(mixId) ? String.valueOf(id) : mixId;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public boolean prefetchComment() {
        return prefetchComment;
    }

    public void setPrefetchComment(boolean prefetchComment) {
        this.prefetchComment = prefetchComment;
    }

    public boolean needShowLivePreview() {
        return needShowLivePreview;
    }

    public void setNeedShowLivePreview(boolean needShowLivePreview) {
        this.needShowLivePreview = needShowLivePreview;
    }

    /**
     * Example: valid true and deleted true gives false; valid false gives false whatever deleted
     * holds.
     */
    public boolean isValid() {
        return valid && !deleted;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isCircle() {
        return circle != null;
    }

    public boolean isNativeAd() {
        return nativeAdInfo != null;
    }

    public boolean isPromotionMediaAd() {
        return adPackInfo != null;
    }

    /**
     * The checks run left to right and stop at the first false, so a missing ad or ad model
     * returns false without dereferencing null; isRealNativeAd below uses the same guard.
     */
    public boolean isFakeNativeAd() {
        return isNativeAd() && nativeAdInfo.getAdModel() != null && nativeAdInfo.getAdModel().isFakeNative();
    }

    public boolean isRealNativeAd() {
        return isNativeAd() && nativeAdInfo.getAdModel() != null && nativeAdInfo.getAdModel().isRealNative();
    }

    /**
     * Example: an empty list and a null list both give false; one entry gives true.
     */
    public boolean isGoodsVideo() {
        return goodsInfos != null && !goodsInfos.isEmpty();
    }

    public boolean isVideoChatTopic() {
        return videoChatTopicInfo != null;
    }

    public boolean hasEnterprisePhoneInfo() {
        // TextUtils.isEmpty treats a null and an empty telephone the same.
        return enterpriseInfo != null && !TextUtils.isEmpty(enterpriseInfo.getTelephone());
    }

    /**
     * Merges newer data from another instance into this one; a null argument or this same object
     * returns at once. Stats, digg, bury, status, self-see, allowComment, text, description and
     * the at_users list are copied as they are, nulls included. Author and videoModel change only
     * when the source has one, so a partial copy cannot blank them. The method does not compare
     * ids, and fields it does not name keep their values.
     */
    public void update(Media media) {
        if (media == null || media == this) {
            return;
        }
        this.itemStats = media.itemStats;
        this.userDigg = media.userDigg;
        this.userBury = media.userBury;
        this.status = media.status;
        this.userSelfSee = media.userSelfSee;
        this.allowComment = media.allowComment;
        this.text = media.text;
        this.description = media.description;
        this.aiteUserItems = media.aiteUserItems;
        if (media.author != null) {
            this.author = media.author;
        }
        if (media.videoModel != null) {
            this.videoModel = media.videoModel;
        }
    }

    /**
     * Returns the User field as an IUser for the interface; null without an author.
     */
    @Override
    public IUser author() {
        return author;
    }

    /**
     * Delegates to getVideoCoverImage, so it is null when there is no video model.
     */
    @Override
    public ImageModel cover() {
        return getVideoCoverImage();
    }

    @Override
    public String title() {
        return text;
    }

    @Override
    public String subtitle() {
        return description;
    }

    @Override
    public String getVideoUrl() {
        // No model, no list or an empty list each give null; otherwise the first url in the list
        // is returned.
        if (videoModel == null || videoModel.getUrlList() == null || videoModel.getUrlList().isEmpty()) {
            return null;
        }
        return videoModel.getUrlList().get(0);
    }

    @Override
    public String getPlayKey() {
        // Prefers the video uri; when the model is missing or its uri is null or empty, the id's
        // text is used instead, for example "456" for id 456.
        return videoModel != null && !TextUtils.isEmpty(videoModel.getUri()) ? videoModel.getUri() : String.valueOf(id);
    }

    @Override
    public boolean isBitRate() {
        // True only when the model has a non-null, non-empty quality info list.
        return videoModel != null && videoModel.getQualityInfo() != null && !videoModel.getQualityInfo().isEmpty();
    }

    @Override
    public ImageModel getAuthorImage() {
        return author != null ? author.getAvatarThumb() : null;
    }

    @Override
    public ImageModel get360PCoverImage() {
        // Medium cover from the video model; null without one.
        return videoModel != null ? videoModel.getCoverMediumModel() : null;
    }

    @Override
    public ImageModel getVideoCoverImage() {
        return videoModel != null ? videoModel.getCoverModel() : null;
    }

    /**
     * Two Media objects with equal ids are equal whatever else differs, so a set or map keyed by
     * Media keeps one entry per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Media && ((Media) o).id == id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode formula: the high 32 bits are XORed into the low 32, then the result is
        // cast to int; id 7 hashes to 7.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Holder for the ad_info key. Only Gson SerializedName names are declared, and with no setters
     * the values come only from the parser.
     */
    public static class AdInfo {
        @SerializedName("title")
        private String title;
        @SerializedName("schema_url")
        private String schemaUrl;

        public String getTitle() {
            return title;
        }

        public String getSchemaUrl() {
            return schemaUrl;
        }
    }

    /**
     * An activity id and a fast hot flag, read-only once parsed.
     */
    public static class MediaActivity {
        @SerializedName("activity_id")
        private long activityId;
        @SerializedName("fast_hot_activity")
        private boolean fastHotActivity;

        public long getActivityId() {
            return activityId;
        }

        public boolean isFastHotActivity() {
            return fastHotActivity;
        }
    }

    /**
     * Public fields with no accessors; readers use icon and text directly.
     */
    public static class LocationDisplayStruct {
        @SerializedName("icon")
        public ImageModel icon;
        @SerializedName("text")
        public String text;
    }

    /**
     * Read-only pair of a raw int type and a message; the shown code gives the type no values.
     */
    public static class FollowTabVideoTag {
        @SerializedName("type")
        private int type;
        @SerializedName("message")
        private String message;

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * extraInfo is a string-to-string map as parsed; the class keeps that reference and offers no
     * accessors.
     */
    public static class TagInfo {
        @SerializedName("text")
        public String text;
        @SerializedName("schema_url")
        public String schemaUrl;
        @SerializedName("extra_info")
        public java.util.Map<String, String> extraInfo;
    }
}
