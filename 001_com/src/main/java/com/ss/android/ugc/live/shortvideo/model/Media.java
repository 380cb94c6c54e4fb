/*
 * Holds one video item decoded from a server JSON object and exposes it through the IMedia
 * interface. Every field carries a Gson @SerializedName and a fastjson @JSONField with the same
 * key, so either library maps the same JSON onto the same field. Several of those keys differ from
 * the Java field names. Nested objects such as the author, video, song, stats, ad info and
 * recommendation reason are other model types filled in the same parse. The getters and setters
 * store and return references as they are, with no checks or copies.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.MediaDebugInfo;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMedia;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one is what the parsers use to
 * create instances. Any JSON key that is absent leaves its field at the Java default: 0, false or
 * null.
 */
public class Media implements IMedia {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    /**
     * The JSON key "title" fills the text field, which getText returns. The separate "description"
     * key fills its own field further down.
     */
    @SerializedName("title")
    @JSONField(name = "title")
    private String text;

    @SerializedName("status")
    @JSONField(name = "status")
    private int status;

    @SerializedName("author")
    @JSONField(name = "author")
    private User author;

    @SerializedName("hashtag")
    @JSONField(name = "hashtag")
    private HashTag hashTag;

    @SerializedName("video")
    @JSONField(name = "video")
    private VideoModel videoModel;

    @SerializedName("create_time")
    @JSONField(name = "create_time")
    private long createTime;

    /**
     * The digg and bury flags are kept as the parsed int values. Callers decide what the numbers
     * mean; nothing here maps them to booleans.
     */
    @SerializedName("user_digg")
    @JSONField(name = "user_digg")
    private int userDigg;

    @SerializedName("user_bury")
    @JSONField(name = "user_bury")
    private int userBury;

    @SerializedName("comment_prompts")
    @JSONField(name = "comment_prompts")
    private String commentPrompts;

    /**
     * The JSON key "song" fills the music field that getMusic returns.
     */
    @SerializedName("song")
    @JSONField(name = "song")
    private Music music;

    @SerializedName("mark")
    @JSONField(name = "mark")
    private VideoMark mark;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    @SerializedName("share_text")
    @JSONField(name = "share_text")
    private String shareText;

    @SerializedName("share_title")
    @JSONField(name = "share_title")
    private String shareTitle;

    @SerializedName("weibo_share_title")
    @JSONField(name = "weibo_share_title")
    private String weiboShareTitle;

    @SerializedName("show_security_tips")
    @JSONField(name = "show_security_tips")
    private String showSecurityTips;

    /**
     * The JSON key "share_description" fills shareDesc, which getShareDesc returns.
     */
    @SerializedName("share_description")
    @JSONField(name = "share_description")
    private String shareDesc;

    @SerializedName("share_tips")
    @JSONField(name = "share_tips")
    private String shareTips;

    @SerializedName("share_prompts")
    @JSONField(name = "share_prompts")
    private String sharePrompts;

    @SerializedName("location")
    @JSONField(name = "location")
    private String location;

    @SerializedName("position")
    @JSONField(name = "position")
    private String position;

    @SerializedName("video_pic_num")
    @JSONField(name = "video_pic_num")
    private int videoPicNum;

    /**
     * This is separate from shareEnable, which comes from "share_enable" and is declared near the
     * end of the class. Each has its own getter, and callers choose which one to read.
     */
    @SerializedName("allow_share")
    @JSONField(name = "allow_share")
    private boolean allowShare;

    @SerializedName("allow_dislike")
    @JSONField(name = "allow_dislike")
    private boolean allowDislike;

    @SerializedName("allow_comment")
    @JSONField(name = "allow_comment")
    private boolean allowComment;

    /**
     * Cell width and height are parsed ints, stored unscaled. An absent key leaves 0 for both.
     */
    @SerializedName("cell_width")
    @JSONField(name = "cell_width")
    private int cellWidth;

    @SerializedName("cell_height")
    @JSONField(name = "cell_height")
    private int cellHeight;

    /**
     * cellStyle and newCellStyle come from two distinct keys and are exposed separately. Neither
     * field is derived from the other.
     */
    @SerializedName("cell_style")
    @JSONField(name = "cell_style")
    private int cellStyle;

    @SerializedName("new_cell_style")
    @JSONField(name = "new_cell_style")
    private int newCellStyle;

    @SerializedName("guide_card_id")
    @JSONField(name = "guide_card_id")
    private int guideCardId;

    @SerializedName("description")
    @JSONField(name = "description")
    private String description;

    /**
     * The JSON key "stats" fills itemStats, a MediaItemStats holding the counters of this item. It
     * stays null when the key is missing.
     */
    @SerializedName("stats")
    @JSONField(name = "stats")
    private MediaItemStats itemStats;

    /**
     * The JSON key "recommend_reason" fills this MediaRecommendReason object.
     */
    @SerializedName("recommend_reason")
    @JSONField(name = "recommend_reason")
    private MediaRecommendReason mediaRecommendReason;

    @SerializedName("circle")
    @JSONField(name = "circle")
    private Circle circle;

    @SerializedName("ad_info")
    @JSONField(name = "ad_info")
    private MediaAdInfo adInfo;

    @SerializedName("display_style")
    @JSONField(name = "display_style")
    private int displayStyle;

    /**
     * The JSON key "circle_topic_info" fills circleDebateInfo, which is read through
     * getCircleDebateInfo.
     */
    @SerializedName("circle_topic_info")
    @JSONField(name = "circle_topic_info")
    private DebateModel circleDebateInfo;

    /**
     * This field is public, unlike most fields, so code can read or write it without going through
     * getStickerId or setStickerId. The parsers fill it from "sticker_id" like the others.
     */
    @SerializedName("sticker_id")
    @JSONField(name = "sticker_id")
    public String stickerId;

    @SerializedName("media_type")
    @JSONField(name = "media_type")
    private int mediaType;

    @SerializedName("comment_delay")
    @JSONField(name = "comment_delay")
    private int commentDelay;

    @SerializedName("share_source_info")
    @JSONField(name = "share_source_info")
    private ShareSourceInfo shareSourceInfo;

    @SerializedName("tips")
    @JSONField(name = "tips")
    private String tips;

    @SerializedName("tips_url")
    @JSONField(name = "tips_url")
    private String tipsUrl;

    @SerializedName("hide_nickname")
    @JSONField(name = "hide_nickname")
    private boolean hideNickName;

    @SerializedName("auto_play")
    @JSONField(name = "auto_play")
    private int autoPlay;

    @SerializedName("feed_tips_type")
    @JSONField(name = "feed_tips_type")
    private int feedTipsType;

    /**
     * Also public, and held as an int rather than a boolean. getCanDuet returns this same field.
     */
    @SerializedName("can_duet")
    @JSONField(name = "can_duet")
    public int canDuet;

    @SerializedName("enable_send_flame")
    @JSONField(name = "enable_send_flame")
    private boolean enableSendFlame;

    @SerializedName("has_free_flame")
    @JSONField(name = "has_free_flame")
    private boolean hasFreeFlame;

    @SerializedName("feed_tips")
    @JSONField(name = "feed_tips")
    private String feedTips;

    @SerializedName("videochat_topic")
    @JSONField(name = "videochat_topic")
    private VideoChatTopicInfo videoChatTopicInfo;

    /**
     * The JSON key "qi_lucky_video" fills isKoiVideo. The accessor methods are isKoiVideo and
     * setKoiVideo.
     */
    @SerializedName("qi_lucky_video")
    @JSONField(name = "qi_lucky_video")
    private boolean isKoiVideo;

    @SerializedName("commerce")
    @JSONField(name = "commerce")
    private CommerceInfo commerce;

    /**
     * The JSON key "qi_game_id" fills gameId.
     */
    @SerializedName("qi_game_id")
    @JSONField(name = "qi_game_id")
    private String gameId;

    @SerializedName("poi_info")
    @JSONField(name = "poi_info")
    private Poi poiInfo;
    /**
     * The JSON key "private_info" fills debugInfo.
     */
    @SerializedName("private_info")
    @JSONField(name = "private_info")
    private MediaDebugInfo debugInfo;

    /**
     * The JSON key "at_users" fills aiteUserItems. The list is null when the key is absent and is
     * never replaced by an empty list here.
     */
    @SerializedName("at_users")
    @JSONField(name = "at_users")
    private List<TextExtraStruct> aiteUserItems;

    /**
     * Returns null when the JSON had no "ad_info" object, so callers must check before reading the
     * title or URL.
     */
    @Override
    public MediaAdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(MediaAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    @Override
    public int getVideoPicNum() {
        return videoPicNum;
    }

    public void setVideoPicNum(int videoPicNum) {
        this.videoPicNum = videoPicNum;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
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

    @Override
    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    @Override
    public int getUserBury() {
        return userBury;
    }

    public void setUserBury(int userBury) {
        this.userBury = userBury;
    }

    @Override
    public String getCommentPrompts() {
        return commentPrompts;
    }

    public void setCommentPrompts(String commentPrompts) {
        this.commentPrompts = commentPrompts;
    }

    @Override
    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    @Override
    public VideoMark getMark() {
        return mark;
    }

    public void setMark(VideoMark mark) {
        this.mark = mark;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String getWeiboShareTitle() {
        return weiboShareTitle;
    }

    public void setWeiboShareTitle(String weiboShareTitle) {
        this.weiboShareTitle = weiboShareTitle;
    }

    public String getShowSecurityTips() {
        return showSecurityTips;
    }

    public void setShowSecurityTips(String showSecurityTips) {
        this.showSecurityTips = showSecurityTips;
    }

    @Override
    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    @Override
    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    @Override
    public String getSharePrompts() {
        return sharePrompts;
    }

    public void setSharePrompts(String sharePrompts) {
        this.sharePrompts = sharePrompts;
    }

    /**
     * Reads shareEnable, which is declared after most of the accessors. Java allows the field to
     * be used before its declaration in the class body.
     */
    @Override
    public boolean isShareEnable() {
        return shareEnable;
    }

    public void setShareEnable(boolean shareEnable) {
        this.shareEnable = shareEnable;
    }

    @Override
    public boolean isAllowShare() {
        return allowShare;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    @Override
    public boolean isAllowDislike() {
        return allowDislike;
    }

    public void setAllowDislike(boolean allowDislike) {
        this.allowDislike = allowDislike;
    }

    @Override
    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    @Override
    public int getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public MediaItemStats getItemStats() {
        return itemStats;
    }

    public void setItemStats(MediaItemStats itemStats) {
        this.itemStats = itemStats;
    }

    @Override
    public MediaRecommendReason getMediaRecommendReason() {
        return mediaRecommendReason;
    }

    public void setMediaRecommendReason(MediaRecommendReason mediaRecommendReason) {
        this.mediaRecommendReason = mediaRecommendReason;
    }

    @Override
    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public DebateModel getCircleDebateInfo() {
        return circleDebateInfo;
    }

    public void setCircleDebateInfo(DebateModel circleDebateInfo) {
        this.circleDebateInfo = circleDebateInfo;
    }

    @Override
    public ShareSourceInfo getShareSourceInfo() {
        return shareSourceInfo;
    }

    public void setShareSourceInfo(ShareSourceInfo shareSourceInfo) {
        this.shareSourceInfo = shareSourceInfo;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int getCommentDelay() {
        return commentDelay;
    }

    public void setCommentDelay(int commentDelay) {
        this.commentDelay = commentDelay;
    }

    @Override
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    @Override
    public int getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public int getFeedTipsType() {
        return feedTipsType;
    }

    public void setFeedTipsType(int feedTipsType) {
        this.feedTipsType = feedTipsType;
    }

    @Override
    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    @Override
    public int getCellStyle() {
        return cellStyle;
    }

    public void setCellStyle(int cellStyle) {
        this.cellStyle = cellStyle;
    }

    @Override
    public int getNewCellStyle() {
        return newCellStyle;
    }

    public void setNewCellStyle(int newCellStyle) {
        this.newCellStyle = newCellStyle;
    }

    @Override
    public boolean isEnableSendFlame() {
        return enableSendFlame;
    }

    public void setEnableSendFlame(boolean enableSendFlame) {
        this.enableSendFlame = enableSendFlame;
    }

    @Override
    public boolean isHasFreeFlame() {
        return hasFreeFlame;
    }

    public void setHasFreeFlame(boolean hasFreeFlame) {
        this.hasFreeFlame = hasFreeFlame;
    }

    @Override
    public String getFeedTips() {
        return feedTips;
    }

    public void setFeedTips(String feedTips) {
        this.feedTips = feedTips;
    }

    /**
     * Returns the stored list instance itself, so changes a caller makes to it are seen by every
     * other holder of this Media.
     */
    @Override
    public List<TextExtraStruct> getAiteUserItems() {
        return aiteUserItems;
    }

    /**
     * Stores the caller's list by reference. Later edits to that list show through
     * getAiteUserItems.
     */
    public void setAiteUserItems(List<TextExtraStruct> aiteUserItems) {
        this.aiteUserItems = aiteUserItems;
    }

    @Override
    public int getGuideCardId() {
        return guideCardId;
    }

    public void setGuideCardId(int guideCardId) {
        this.guideCardId = guideCardId;
    }
    @Override
    public VideoChatTopicInfo getVideoChatTopicInfo() {
        return videoChatTopicInfo;
    }

    public void setVideoChatTopicInfo(VideoChatTopicInfo videoChatTopicInfo) {
        this.videoChatTopicInfo = videoChatTopicInfo;
    }

    /**
     * The method and the boolean field share the name isKoiVideo. Java keeps fields and methods in
     * separate namespaces, so they do not collide.
     */
    public boolean isKoiVideo() {
        return isKoiVideo;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setKoiVideo(boolean koiVideo) {
        isKoiVideo = koiVideo;
    }

    public void setDebugInfo(MediaDebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    @Override
    public MediaDebugInfo getDebugInfo() {
        return debugInfo;
    }

    /**
     * Backs isShareEnable and setShareEnable. It is read the same way whichever parser fills it.
     */
    @SerializedName("share_enable")
    @JSONField(name = "share_enable")
    private boolean shareEnable;

    @Override
    public CommerceInfo getCommerce() {
        return commerce;
    }

    public void setCommerce(CommerceInfo commerce) {
        this.commerce = commerce;
    }

    /**
     * Returns the public canDuet field. A direct write to the field changes what this getter
     * returns.
     */
    @Override
    public int getCanDuet() {
        return canDuet;
    }

    public void setCanDuet(int canDuet) {
        this.canDuet = canDuet;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public Poi getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(Poi poiInfo) {
        this.poiInfo = poiInfo;
    }

    /**
     * Returns the value parsed from "hide_nickname", or false when that key is absent.
     */
    @Override
    public boolean isHideNickName() {
        return hideNickName;
    }

    public void setHideNickName(boolean hideNickName) {
        this.hideNickName = hideNickName;
    }

}
