/*
 * Holds one user profile received from the server and serves it through the IUser interface. Gson
 * reads and writes the protected fields by their @SerializedName keys. The getters and setters
 * repeat the same keys through fastjson's @JSONField, so both libraries map one wire name onto one
 * field. Nested objects and lists can also be handed in as unparsed JSON text through setters
 * whose names end in Str; the matching getter parses that text on first use while the object field
 * is still null, and keeps the result there. The static from method builds a User from any IUser,
 * either by a serialize-and-parse round trip or by copying each keyed field through the interface
 * getters.
 */
package com.ss.android.ugc.core.model.user;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.FlashAreaRank;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.user.api.UserHonor;
import com.ss.android.ugc.core.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Abstract, so instances come only from concrete subclasses. State is the flat set of protected
 * fields below plus private Str companions. No method here validates or normalizes a value, and
 * setters store exactly what they receive.
 */
public abstract class BaseUser implements IUser {
    /**
     * Primitive fields such as this one hold 0 or false when their key is absent from the payload,
     * so a missing value reads the same as an explicit zero. favoritePermission is the only boxed
     * field and can therefore stay null.
     */
    @SerializedName("account_type")
    protected int accountType;
    @SerializedName("allow_access_contacts")
    protected boolean allowAccessContacts;
    @SerializedName("allow_be_located")
    protected boolean allowBeLocated;
    @SerializedName("allow_find_by_contacts")
    protected boolean allowFindByContacts;
    @SerializedName("allow_others_download_video")
    protected boolean allowOthersDownloadVideo;
    @SerializedName("allow_others_download_when_sharing_video")
    protected boolean allowOthersDownloadWhenSharingVideo;
    @SerializedName("allow_share_show_profile")
    protected boolean allowShareShowProfile;
    @SerializedName("allow_show_ads")
    protected boolean allowShowAds;
    @SerializedName("allow_show_follow_fans_list")
    protected boolean allowShowFollowFansList;
    @SerializedName("allow_show_in_gossip")
    protected boolean allowShowInGossip;
    @SerializedName("allow_show_my_action")
    protected boolean allowShowMyAction;
    @SerializedName("allow_show_vcd_grant")
    protected boolean allowShowVcdGrant;
    @SerializedName("allow_status")
    protected int allowStatus;
    @SerializedName("allow_strange_comment")
    protected boolean allowStrangeComment;
    @SerializedName("allow_sync_to_other_platform")
    protected boolean allowSyncToOtherPlatform;
    @SerializedName("allow_unfollower_comment")
    protected boolean allowUnfollowerComment;
    @SerializedName("allow_use_linkmic")
    protected boolean allowUseLinkmic;
    @SerializedName("allow_video_status")
    protected int allowVideoStatus;
    /**
     * Object form of author_center. getAuthorCenter returns it as soon as it is non-null and looks
     * at authorCenterStr only otherwise.
     */
    @SerializedName("author_center")
    protected AuthorCenter authorCenter;
    /**
     * Unparsed JSON for authorCenter, with no wire key of its own. It is written only by
     * setAuthorCenterStr and read only inside getAuthorCenter.
     */
    private String authorCenterStr;
    @SerializedName("author_flame_rank")
    protected FlameDecoration authorFlameRank;
    /**
     * Text that getFlameDecoration parses into authorFlameRank. The getter name differs from the
     * field name, so trace it by the field.
     */
    private String authorFlameRankStr;
    @SerializedName("author_flash_rank")
    protected FlashAreaRank authorFlashRank;
    /**
     * Text behind getFlashAreaRank; once parsed into a FlashAreaRank it is cached in
     * authorFlashRank.
     */
    private String authorFlashRankStr;
    @SerializedName("avatar_border")
    protected ImageModel avatarBorder;
    /**
     * Text behind getAvatarBorder. Each ImageModel field has its own companion text, so setting
     * one never fills another.
     */
    private String avatarBorderStr;
    @SerializedName("avatar_large")
    protected ImageModel avatarLarge;
    /**
     * Text behind getAvatarLarge, consulted only while avatarLarge is null.
     */
    private String avatarLargeStr;
    @SerializedName("avatar_medium")
    protected ImageModel avatarMedium;
    /**
     * Text behind getAvatarMedium, consulted only while avatarMedium is null.
     */
    private String avatarMediumStr;
    @SerializedName("avatar_thumb")
    protected ImageModel avatarThumb;
    /**
     * Text behind getAvatarThumb. from reads avatars through the getters, so on a BaseUser source
     * this text is parsed before the copy receives the object.
     */
    private String avatarThumbStr;
    /**
     * A plain string key with no companion text and no lazy parsing, unlike the ImageModel avatar
     * fields above it.
     */
    @SerializedName("avatar_url")
    protected String avatarUrl;
    @SerializedName("aweme_bind_info")
    protected PlatformBindInfo awemeBindInfo;
    /**
     * Text behind getAwemeBindInfo. It parses into the same PlatformBindInfo type as
     * toutaioBindInfoStr, but the two results are cached in separate fields.
     */
    private String awemeBindInfoStr;
    @SerializedName("aweme_hotsoon_auth")
    protected int awemeHotsoonAuth;
    @SerializedName("aweme_hotsoon_auth_relation")
    protected int awemeHotsoonAuthRelation;
    @SerializedName("bind_enterprise")
    protected OrgEntBindInfo bindEnterprise;
    /**
     * Text behind getOrgEntBindInfo; once parsed it is stored in bindEnterprise.
     */
    private String bindEnterpriseStr;
    @SerializedName("birthday")
    protected long birthday;
    @SerializedName("birthday_description")
    protected String birthdayDescription;
    @SerializedName("birthday_valid")
    protected boolean birthdayValid;
    @SerializedName("block_status")
    protected int blockStatus;
    @SerializedName("blocked_by_status")
    protected int blockedByStatus;
    @SerializedName("border")
    protected BorderInfo border;
    /**
     * Text behind getBorder, parsed into a BorderInfo.
     */
    private String borderStr;
    @SerializedName("city")
    protected String city;
    @SerializedName("click_follow_fans_toast")
    protected String clickFollowFansToast;
    @SerializedName("cluster_follower_count")
    protected int clusterFollowerCount;
    @SerializedName("comment_recommend_commander")
    protected CommentFlameCommander commentRecommendCommander;
    /**
     * Text behind getCommentFlameCommander, cached in commentRecommendCommander.
     */
    private String commentRecommendCommanderStr;
    @SerializedName("comment_restrict")
    protected int commentRestrict;
    @SerializedName("commerce_info")
    protected EnterpriseAccountInfo commerceInfo;
    /**
     * Text behind getCommerceInfo, parsed into an EnterpriseAccountInfo.
     */
    private String commerceInfoStr;
    @SerializedName("common_friends")
    protected CommonFriends commonFriends;
    /**
     * Text behind getCommonFriends, parsed into a CommonFriends.
     */
    private String commonFriendsStr;
    @SerializedName("constellation")
    protected String constellation;
    @SerializedName("create_time")
    protected long createTime;
    @SerializedName("data_saver")
    protected int dataSaver;
    @SerializedName("description_at_users")
    protected List<TextExtraStruct> descriptionAtUsers;
    /**
     * JSON array text that getAtUsers turns into the descriptionAtUsers list.
     */
    private String descriptionAtUsersStr;
    @SerializedName("disable_ichat")
    protected int disableIchat;
    @SerializedName("do_not_sell_data")
    protected boolean doNotSellData;
    @SerializedName("enable_generate_useful_vote")
    protected boolean enableGenerateUsefulVote;
    @SerializedName("enable_ichat_img")
    protected int enableIchatImg;
    @SerializedName("enable_pre_upload")
    protected String enablePreUpload;
    @SerializedName("enable_wallet_bubble")
    protected boolean enableWalletBubble;
    @SerializedName("encrypted_id")
    protected String encryptedId;
    @SerializedName("enterprise_info")
    protected OrgEntInfo enterpriseInfo;
    /**
     * Text behind getOrgEntInfo, cached in enterpriseInfo.
     */
    private String enterpriseInfoStr;
    @SerializedName("fan_ticket_count")
    protected long fanTicketCount;
    @SerializedName("favorite_circle_list")
    protected CircleListStruct favoriteCircleList;
    /**
     * Text behind getFavoriteCircleList, parsed into a CircleListStruct.
     */
    private String favoriteCircleListStr;
    /**
     * Boxed so that null can mean no value yet. getFavoritePermission tries favoritePermissionStr
     * only while this is null.
     */
    @SerializedName("favorite_permission")
    protected Integer favoritePermission;
    /**
     * Text that getFavoritePermission parses as an Integer. Text that does not parse as a number
     * fails, the failure is dropped, and the getter keeps returning null.
     */
    private String favoritePermissionStr;
    @SerializedName("flame_exp_info")
    protected FlameABExpirementStruct flameExpInfo;
    /**
     * Text behind getFlameAbExpirment, cached in flameExpInfo.
     */
    private String flameExpInfoStr;
    @SerializedName("flame_info")
    protected FlameInfo flameInfo;
    /**
     * Text behind getFlameInfo.
     */
    private String flameInfoStr;
    @SerializedName("flame_rank_info")
    protected FlameRankInfo flameRankInfo;
    /**
     * Text behind getFlameRankInfo.
     */
    private String flameRankInfoStr;
    @SerializedName("flash_cell_info")
    protected FlashCellInfo flashCellInfo;
    /**
     * Text behind getFlashCellInfo.
     */
    private String flashCellInfoStr;
    @SerializedName("flash_contribute_rank_info")
    protected FlashContributeRankStruct flashContributeRankInfo;
    /**
     * Text behind getFlashContributeRankStruct, cached in flashContributeRankInfo.
     */
    private String flashContributeRankInfoStr;
    @SerializedName("flash_info")
    protected FlashInfo flashInfo;
    /**
     * Text behind getFlashInfo.
     */
    private String flashInfoStr;
    @SerializedName("follow_icon")
    protected LiveFollowIcon followIcon;
    /**
     * Text behind getLiveFollowIcon, cached in followIcon.
     */
    private String followIconStr;
    @SerializedName("follow_info")
    protected UserFollowInfo followInfo;
    /**
     * Text behind getUserFollowInfo, cached in followInfo.
     */
    private String followInfoStr;
    @SerializedName("follow_status")
    protected int followStatus;
    @SerializedName("following_follower_permission")
    protected int followingFollowerPermission;
    @SerializedName("gender")
    protected int gender;
    @SerializedName("grade_icon")
    protected ImageModel gradeIcon;
    /**
     * Text behind getGradeIcon.
     */
    private String gradeIconStr;
    @SerializedName("grade_level")
    protected int gradeLevel;
    @SerializedName("has_circle_item")
    protected boolean hasCircleItem;
    @SerializedName("header_image")
    protected ImageModel headerImage;
    /**
     * Text behind getHeaderImage.
     */
    private String headerImageStr;
    @SerializedName("hide_circle_in_profile")
    protected boolean hideCircleInProfile;
    @SerializedName("hide_visit_profile_history")
    protected boolean hideVisitProfileHistory;
    @SerializedName("honor_verify")
    protected HonorVerify honorVerify;
    /**
     * Text behind getHonorVerify.
     */
    private String honorVerifyStr;
    @SerializedName("hotsoon_verified")
    protected boolean hotsoonVerified;
    @SerializedName("hotsoon_verified_reason")
    protected String hotsoonVerifiedReason;
    @SerializedName("ichat_restrict_type")
    protected int ichatRestrictType;
    /**
     * The numeric id and idStr arrive as two separate keys. Nothing here keeps them in step, and
     * setId does not touch idStr.
     */
    @SerializedName("id")
    protected long id;
    /**
     * Despite the Str ending, this is the id_str wire value itself and not a lazy companion;
     * getIdStr returns it directly.
     */
    @SerializedName("id_str")
    protected String idStr;
    @SerializedName("is_author")
    protected boolean isAuthor;
    @SerializedName("is_follower")
    protected boolean isFollower;
    @SerializedName("is_following")
    protected boolean isFollowing;
    @SerializedName("is_media_enabled")
    protected boolean isMediaEnabled;
    @SerializedName("is_new_user")
    protected boolean isNewUser;
    @SerializedName("language")
    protected String language;
    @SerializedName("last_live_time")
    protected long lastLiveTime;
    @SerializedName("latest_rooms")
    protected List<Room> latestRooms;
    /**
     * JSON array text that getLatestRooms turns into a List of Room.
     */
    private String latestRoomsStr;
    @SerializedName("level")
    protected int level;
    @SerializedName("level_info")
    protected UserLevelStruct levelInfo;
    /**
     * Text behind getUserLevelStruct, cached in levelInfo.
     */
    private String levelInfoStr;
    @SerializedName("link_mic_stats")
    protected int linkMicStats;
    @SerializedName("linkmic_share_percent")
    protected int linkmicSharePercent;
    @SerializedName("live_room_id")
    protected long liveRoomId;
    @SerializedName("manager_level")
    protected int managerLevel;
    @SerializedName("market_border_detail")
    protected ImageModel marketBorderDetail;
    /**
     * Text behind getMarketBorderDetail.
     */
    private String marketBorderDetailStr;
    @SerializedName("market_border_profile")
    protected ImageModel marketBorderProfile;
    /**
     * Text behind getMarketBorderProfile.
     */
    private String marketBorderProfileStr;
    @SerializedName("medal")
    protected ImageModel medal;
    /**
     * Text behind getMedal.
     */
    private String medalStr;
    @SerializedName("message_permission")
    protected int messagePermission;
    @SerializedName("minor_control")
    protected MinorControlInfo minorControl;
    /**
     * Text behind getMinorControlInfo, cached in minorControl.
     */
    private String minorControlStr;
    @SerializedName("need_modify_nickname")
    protected boolean needModifyNickname;
    @SerializedName("need_profile_guide")
    protected boolean needProfileGuide;
    @SerializedName("need_remind")
    protected boolean needRemind;
    @SerializedName("new_real_time_icons")
    protected List<ImageModel> newRealTimeIcons;
    /**
     * JSON array text behind getNewUserBadges. It is kept apart from realTimeIconsStr even though
     * both become a List of ImageModel.
     */
    private String newRealTimeIconsStr;
    @SerializedName("nickname")
    protected String nickname;
    @SerializedName("now_time")
    protected long nowTime;
    /**
     * Read through getUserHonor. Its companion text payGradeStr is declared two fields further
     * down, after payGradeDetailUrl.
     */
    @SerializedName("pay_grade")
    protected UserHonor payGrade;
    @SerializedName("pay_grade_detail_url")
    protected String payGradeDetailUrl;
    /**
     * Text behind getUserHonor, cached in payGrade.
     */
    private String payGradeStr;
    @SerializedName("pay_scores")
    protected long payScores;
    @SerializedName("prf_second_review_time")
    protected long prfSecondReviewTime;
    @SerializedName("profession_code")
    protected String professionCode;
    @SerializedName("profession_name")
    protected String professionName;
    @SerializedName("profile_guide_prompts")
    protected String profileGuidePrompts;
    /**
     * Kept as an int even though its getter, isEnableLiveFraternityPush, has a boolean-style name.
     * Callers receive the raw number.
     */
    @SerializedName("push_brotherhood_new_follower")
    protected int pushBrotherhoodNewFollower;
    @SerializedName("push_comment_status")
    protected boolean pushCommentStatus;
    @SerializedName("push_digg")
    protected boolean pushDigg;
    @SerializedName("push_follow")
    protected boolean pushFollow;
    @SerializedName("push_friend_action")
    protected boolean pushFriendAction;
    @SerializedName("push_ichat")
    protected boolean pushIchat;
    @SerializedName("push_relative_status")
    protected boolean pushRelativeStatus;
    @SerializedName("push_status")
    protected boolean pushStatus;
    @SerializedName("push_video_post")
    protected boolean pushVideoPost;
    @SerializedName("push_video_recommend")
    protected boolean pushVideoRecommend;
    @SerializedName("real_time_icons")
    protected List<ImageModel> realTimeIcons;
    /**
     * Text behind getUserBadges, cached in realTimeIcons.
     */
    private String realTimeIconsStr;
    @SerializedName("realname_verify_status")
    protected int realnameVerifyStatus;
    @SerializedName("register_from")
    protected String registerFrom;
    @SerializedName("rocket_info")
    protected RocketInfo rocketInfo;
    /**
     * Text behind getRocketInfo.
     */
    private String rocketInfoStr;
    /**
     * Read through getSimpleRoom. Its companion roomStr is declared after roomAutoGiftThanks
     * rather than directly below.
     */
    @SerializedName("room")
    protected SimpleRoomStruct room;
    @SerializedName("room_auto_gift_thanks")
    protected boolean roomAutoGiftThanks;
    /**
     * Text behind getSimpleRoom, cached in room.
     */
    private String roomStr;
    /**
     * Stored as an int and exposed through getPrivateAccount and setPrivateAccount. The raw number
     * passes through unchanged and is never reduced to a boolean.
     */
    @SerializedName("secret")
    protected int secret;
    @SerializedName("share_desc")
    protected String shareDesc;
    @SerializedName("share_title")
    protected String shareTitle;
    @SerializedName("share_url")
    protected String shareUrl;
    /**
     * The wire value of short_id_str, returned by getShortId. It is not a lazy companion despite
     * the Str ending.
     */
    @SerializedName("short_id_str")
    protected String shortIdStr;
    @SerializedName("signature")
    protected String signature;
    @SerializedName("simple_label")
    protected String simpleLabel;
    @SerializedName("social_medias")
    protected List<SocialMedia> socialMedias;
    /**
     * JSON array text behind getSocialMediaList.
     */
    private String socialMediasStr;
    @SerializedName("social_relation")
    protected UserSocialRelation socialRelation;
    /**
     * Text behind getUserSocialRelation, cached in socialRelation.
     */
    private String socialRelationStr;
    @SerializedName("special_id")
    protected String specialId;
    @SerializedName("start_time")
    protected long startTime;
    @SerializedName("stats")
    protected UserStats stats;
    /**
     * Text behind getStats. from reads getStats, so a source that holds only this text hands over
     * a parsed UserStats.
     */
    private String statsStr;
    @SerializedName("sync_to_other_platform_refresh_count")
    protected int syncToOtherPlatformRefreshCount;
    @SerializedName("third_name")
    protected String thirdName;
    @SerializedName("top_fans")
    protected List<User> topFans;
    /**
     * JSON array text behind getTopFans. Each element is parsed as a whole User, with all of that
     * user's own fields.
     */
    private String topFansStr;
    @SerializedName("top_fans_weekly")
    protected List<User> topFansWeekly;
    /**
     * JSON array text behind getTopFansWeekly, independent of topFansStr.
     */
    private String topFansWeeklyStr;
    @SerializedName("top_vip_no")
    protected int topVipNo;
    @SerializedName("total_fans_count")
    protected long totalFansCount;
    @SerializedName("toutaio_bind_info")
    protected PlatformBindInfo toutaioBindInfo;
    /**
     * Text behind getToutiaoBindInfo. The field keeps the toutaio spelling of its wire key.
     */
    private String toutaioBindInfoStr;
    @SerializedName("toutiao_info")
    protected ToutiaoInfo toutiaoInfo;
    /**
     * Text behind getToutiaoInfo.
     */
    private String toutiaoInfoStr;
    @SerializedName("ts_disable_comment_until")
    protected int tsDisableCommentUntil;
    @SerializedName("ugc_verify")
    protected String ugcVerify;
    @SerializedName("user_cover")
    protected ImageModel userCover;
    /**
     * Text behind getUserCover.
     */
    private String userCoverStr;
    @SerializedName("user_profile_status")
    protected int userProfileStatus;
    @SerializedName("verified")
    protected boolean verified;
    @SerializedName("verified_mobile")
    protected boolean verifiedMobile;
    @SerializedName("verified_reason")
    protected String verifiedReason;
    @SerializedName("verify_status")
    protected int verifyStatus;
    @SerializedName("vigo_family")
    protected FamilyInfo vigoFamily;
    /**
     * Text behind getFamilyInfo, cached in vigoFamily.
     */
    private String vigoFamilyStr;
    @SerializedName("vigo_user_top_image")
    protected VigoTopImageStruct vigoUserTopImage;
    /**
     * Text behind getVigoTopImageInfo, cached in vigoUserTopImage.
     */
    private String vigoUserTopImageStr;
    @SerializedName("with_gossip_tab")
    protected boolean withGossipTab;

    @Override
    @JSONField(name = "allow_access_contacts")
    public boolean allowAccessContacts() {
        return allowAccessContacts;
    }

    @Override
    @JSONField(name = "allow_show_vcd_grant")
    public boolean allowShowVcdGrant() {
        return allowShowVcdGrant;
    }

    @Override
    @JSONField(name = "do_not_sell_data")
    public boolean doNotSellData() {
        return doNotSellData;
    }

    /**
     * Returns isMediaEnabled. The getter name and the field name differ, and the key
     * is_media_enabled keeps the output aligned with the field.
     */
    @Override
    @JSONField(name = "is_media_enabled")
    public boolean enableEditSocialMedia() {
        return isMediaEnabled;
    }

    @Override
    @JSONField(name = "account_type")
    public int getAccountType() {
        return accountType;
    }

    /**
     * Returns birthdayDescription under its wire key, although the method calls it an age level
     * description.
     */
    @Override
    @JSONField(name = "birthday_description")
    public String getAgeLevelDescription() {
        return birthdayDescription;
    }

    @Override
    @JSONField(name = "allow_status")
    public int getAllowStatus() {
        return allowStatus;
    }

    @Override
    @JSONField(name = "allow_video_status")
    public int getAllowVideoStatus() {
        return allowVideoStatus;
    }

    @Override
    @JSONField(name = "avatar_url")
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    @JSONField(name = "aweme_hotsoon_auth")
    public int getAwemeHotsoonAuth() {
        return awemeHotsoonAuth;
    }

    @Override
    @JSONField(name = "aweme_hotsoon_auth_relation")
    public int getAwemeHotsoonAuthRelation() {
        return awemeHotsoonAuthRelation;
    }

    @Override
    @JSONField(name = "birthday")
    public long getBirthday() {
        return birthday;
    }

    @Override
    @JSONField(name = "block_status")
    public int getBlockStatus() {
        return blockStatus;
    }

    @Override
    @JSONField(name = "blocked_by_status")
    public int getBlockedByStatus() {
        return blockedByStatus;
    }

    /**
     * Returns ichatRestrictType, the int read from ichat_restrict_type.
     */
    @Override
    @JSONField(name = "ichat_restrict_type")
    public int getChatRestriction() {
        return ichatRestrictType;
    }

    /**
     * Returns managerLevel. The circle wording exists only in the method name.
     */
    @Override
    @JSONField(name = "manager_level")
    public int getCircleManagerLevel() {
        return managerLevel;
    }

    @Override
    @JSONField(name = "city")
    public String getCity() {
        return city;
    }

    @Override
    @JSONField(name = "click_follow_fans_toast")
    public String getClickFollowFansToast() {
        return clickFollowFansToast;
    }

    @Override
    @JSONField(name = "cluster_follower_count")
    public int getClusterFollowerCount() {
        return clusterFollowerCount;
    }

    @Override
    @JSONField(name = "comment_restrict")
    public int getCommentRestrict() {
        return commentRestrict;
    }

    @Override
    @JSONField(name = "constellation")
    public String getConstellation() {
        return constellation;
    }

    @Override
    @JSONField(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    @Override
    @JSONField(name = "data_saver")
    public int getDataSaver() {
        return dataSaver;
    }

    @Override
    @JSONField(name = "disable_ichat")
    public int getDisableIchat() {
        return disableIchat;
    }

    /**
     * Returns the int enableIchatImg, not a boolean, despite the enable-style name.
     */
    @Override
    @JSONField(name = "enable_ichat_img")
    public int getEnableChatImage() {
        return enableIchatImg;
    }

    @Override
    @JSONField(name = "encrypted_id")
    public String getEncryptedId() {
        return encryptedId;
    }

    @Override
    @JSONField(name = "fan_ticket_count")
    public long getFanTicketCount() {
        return fanTicketCount;
    }

    @Override
    @JSONField(name = "follow_status")
    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    @JSONField(name = "following_follower_permission")
    public int getFollowingFollowerPermission() {
        return followingFollowerPermission;
    }

    @Override
    @JSONField(name = "gender")
    public int getGender() {
        return gender;
    }

    @Override
    @JSONField(name = "grade_level")
    public int getGradeLevel() {
        return gradeLevel;
    }

    @Override
    @JSONField(name = "hotsoon_verified_reason")
    public String getHotSoonVerifiedReason() {
        return hotsoonVerifiedReason;
    }

    @Override
    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @Override
    @JSONField(name = "id_str")
    public String getIdStr() {
        return idStr;
    }

    @Override
    @JSONField(name = "language")
    public String getLanguage() {
        return language;
    }

    @Override
    @JSONField(name = "last_live_time")
    public long getLastLiveTime() {
        return lastLiveTime;
    }

    @Override
    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    /**
     * Returns linkmicSharePercent as stored. No range is enforced here, so values outside 0 to 100
     * pass through.
     */
    @Override
    @JSONField(name = "linkmic_share_percent")
    public int getLinkMicPercent() {
        return linkmicSharePercent;
    }

    @Override
    @JSONField(name = "link_mic_stats")
    public int getLinkMicStats() {
        return linkMicStats;
    }

    @Override
    @JSONField(name = "live_room_id")
    public long getLiveRoomId() {
        return liveRoomId;
    }

    @Override
    @JSONField(name = "message_permission")
    public int getMessagePermission() {
        return messagePermission;
    }

    @Override
    @JSONField(name = "nickname")
    public String getNickName() {
        return nickname;
    }

    @Override
    @JSONField(name = "now_time")
    public long getNowTime() {
        return nowTime;
    }

    /**
     * Returns payGradeDetailUrl. The explanation wording exists only in the method name.
     */
    @Override
    @JSONField(name = "pay_grade_detail_url")
    public String getPayGradeExplanationUrl() {
        return payGradeDetailUrl;
    }

    @Override
    @JSONField(name = "pay_scores")
    public long getPayScores() {
        return payScores;
    }

    /**
     * Returns the String enablePreUpload as received; it is not parsed into a flag.
     */
    @Override
    @JSONField(name = "enable_pre_upload")
    public String getPreUpload() {
        return enablePreUpload;
    }

    @Override
    @JSONField(name = "prf_second_review_time")
    public long getPrfSecondReviewTime() {
        return prfSecondReviewTime;
    }

    /**
     * Returns the int secret field that backs the private-account setting.
     */
    @Override
    @JSONField(name = "secret")
    public int getPrivateAccount() {
        return secret;
    }

    @Override
    @JSONField(name = "profession_code")
    public String getProfessionCode() {
        return professionCode;
    }

    @Override
    @JSONField(name = "profession_name")
    public String getProfessionName() {
        return professionName;
    }

    @Override
    @JSONField(name = "profile_guide_prompts")
    public String getProfileGuidePrompts() {
        return profileGuidePrompts;
    }

    @Override
    @JSONField(name = "realname_verify_status")
    public int getRealNameVerifyStatus() {
        return realnameVerifyStatus;
    }

    @Override
    @JSONField(name = "register_from")
    public String getRegisterFrom() {
        return registerFrom;
    }

    @Override
    @JSONField(name = "share_desc")
    public String getShareDesc() {
        return this.shareDesc;
    }

    @Override
    @JSONField(name = "share_title")
    public String getShareTitle() {
        return this.shareTitle;
    }

    @Override
    @JSONField(name = "share_url")
    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Returns shortIdStr, the string form of the short id sent under short_id_str.
     */
    @Override
    @JSONField(name = "short_id_str")
    public String getShortId() {
        return shortIdStr;
    }

    @Override
    @JSONField(name = "signature")
    public String getSignature() {
        return signature;
    }

    @Override
    @JSONField(name = "simple_label")
    public String getSimpleLabel() {
        return simpleLabel;
    }

    @Override
    @JSONField(name = "special_id")
    public String getSpecialId() {
        return specialId;
    }

    @Override
    @JSONField(name = "start_time")
    public long getStartTime() {
        return startTime;
    }

    @Override
    @JSONField(name = "sync_to_other_platform_refresh_count")
    public int getSyncToOtherPlatformRefreshCount() {
        return syncToOtherPlatformRefreshCount;
    }

    @Override
    @JSONField(name = "third_name")
    public String getThirdName() {
        return this.thirdName;
    }

    @Override
    @JSONField(name = "top_vip_no")
    public int getTopVipNo() {
        return topVipNo;
    }

    @Override
    @JSONField(name = "total_fans_count")
    public long getTotalFansCount() {
        return totalFansCount;
    }

    @Override
    @JSONField(name = "ts_disable_comment_until")
    public int getTsDisableCommentUntil() {
        return tsDisableCommentUntil;
    }

    @Override
    @JSONField(name = "ugc_verify")
    public String getUgcVerify() {
        return this.ugcVerify;
    }

    @Override
    @JSONField(name = "user_profile_status")
    public int getUserProfileStatus() {
        return userProfileStatus;
    }

    @Override
    @JSONField(name = "verified_reason")
    public String getVerifiedReason() {
        return verifiedReason;
    }

    @Override
    @JSONField(name = "verify_status")
    public int getVerifyStatus() {
        return verifyStatus;
    }

    @Override
    @JSONField(name = "allow_others_download_video")
    public boolean isAllowDownloadVideo() {
        return allowOthersDownloadVideo;
    }

    @Override
    @JSONField(name = "allow_find_by_contacts")
    public boolean isAllowFindByContacts() {
        return allowFindByContacts;
    }

    @Override
    @JSONField(name = "allow_others_download_when_sharing_video")
    public boolean isAllowOthersDownloadWhenSharingVideo() {
        return allowOthersDownloadWhenSharingVideo;
    }

    /**
     * Returns allowShareShowProfile under the key allow_share_show_profile.
     */
    @Override
    @JSONField(name = "allow_share_show_profile")
    public boolean isAllowShareWithAvatar() {
        return allowShareShowProfile;
    }

    @Override
    @JSONField(name = "allow_show_ads")
    public boolean isAllowShowAds() {
        return allowShowAds;
    }

    @Override
    @JSONField(name = "allow_show_follow_fans_list")
    public boolean isAllowShowFollowFansList() {
        return allowShowFollowFansList;
    }

    @Override
    @JSONField(name = "allow_show_in_gossip")
    public boolean isAllowShowInGossip() {
        return allowShowInGossip;
    }

    /**
     * Returns allowBeLocated. The location wording exists only in the method name.
     */
    @Override
    @JSONField(name = "allow_be_located")
    public boolean isAllowShowLocation() {
        return allowBeLocated;
    }

    @Override
    @JSONField(name = "allow_show_my_action")
    public boolean isAllowShowMyAction() {
        return allowShowMyAction;
    }

    @Override
    @JSONField(name = "allow_strange_comment")
    public boolean isAllowStrangeComment() {
        return allowStrangeComment;
    }

    @Override
    @JSONField(name = "allow_sync_to_other_platform")
    public boolean isAllowSyncToOtherPlatform() {
        return allowSyncToOtherPlatform;
    }

    @Override
    @JSONField(name = "allow_unfollower_comment")
    public boolean isAllowUnFollowerComment() {
        return allowUnfollowerComment;
    }

    @Override
    @JSONField(name = "allow_use_linkmic")
    public boolean isAllowUseLinkMic() {
        return allowUseLinkmic;
    }

    @Override
    @JSONField(name = "is_author")
    public boolean isAuthor() {
        return isAuthor;
    }

    @Override
    @JSONField(name = "birthday_valid")
    public boolean isBirthdayValid() {
        return birthdayValid;
    }

    @Override
    @JSONField(name = "push_comment_status")
    public boolean isEnableCommentPush() {
        return pushCommentStatus;
    }

    @Override
    @JSONField(name = "push_digg")
    public boolean isEnableDiggPush() {
        return pushDigg;
    }

    @Override
    @JSONField(name = "push_follow")
    public boolean isEnableFollowPush() {
        return pushFollow;
    }

    @Override
    @JSONField(name = "push_friend_action")
    public boolean isEnableFriendActionPush() {
        return pushFriendAction;
    }

    @Override
    @JSONField(name = "enable_generate_useful_vote")
    public boolean isEnableGenerateUsefulVote() {
        return enableGenerateUsefulVote;
    }

    /**
     * Returns an int although the is prefix suggests a boolean. The value comes from
     * push_brotherhood_new_follower.
     */
    @Override
    @JSONField(name = "push_brotherhood_new_follower")
    public int isEnableLiveFraternityPush() {
        return pushBrotherhoodNewFollower;
    }

    @Override
    @JSONField(name = "push_status")
    public boolean isEnableLivePush() {
        return pushStatus;
    }

    @Override
    @JSONField(name = "push_relative_status")
    public boolean isEnableRelativeLivePush() {
        return pushRelativeStatus;
    }

    /**
     * Returns pushVideoPost from push_video_post, despite the recommend-follow wording of the
     * method.
     */
    @Override
    @JSONField(name = "push_video_post")
    public boolean isEnableVideoRecommendFollowPush() {
        return pushVideoPost;
    }

    @Override
    @JSONField(name = "push_video_recommend")
    public boolean isEnableVideoRecommendPush() {
        return pushVideoRecommend;
    }

    @Override
    @JSONField(name = "is_follower")
    public boolean isFollower() {
        return isFollower;
    }

    @Override
    @JSONField(name = "is_following")
    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * Returns hasCircleItem. The moment wording exists only in the method name.
     */
    @Override
    @JSONField(name = "has_circle_item")
    public boolean isHasMomentItem() {
        return hasCircleItem;
    }

    @Override
    @JSONField(name = "hide_circle_in_profile")
    public boolean isHideCircleInProfile() {
        return hideCircleInProfile;
    }

    @Override
    @JSONField(name = "hide_visit_profile_history")
    public boolean isHideVisitProfileHistory() {
        return hideVisitProfileHistory;
    }

    @Override
    @JSONField(name = "hotsoon_verified")
    public boolean isHotSoonVerified() {
        return hotsoonVerified;
    }

    /**
     * Returns needModifyNickname, so the profile named by the method means the nickname flag
     * alone.
     */
    @Override
    @JSONField(name = "need_modify_nickname")
    public boolean isNeedModifyProfile() {
        return needModifyNickname;
    }

    @Override
    @JSONField(name = "need_profile_guide")
    public boolean isNeedProfileGuide() {
        return needProfileGuide;
    }

    @Override
    @JSONField(name = "need_remind")
    public boolean isNeedRemind() {
        return needRemind;
    }

    @Override
    @JSONField(name = "is_new_user")
    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * Returns pushIchat from push_ichat.
     */
    @Override
    @JSONField(name = "push_ichat")
    public boolean isReceiveChatPush() {
        return pushIchat;
    }

    @Override
    @JSONField(name = "room_auto_gift_thanks")
    public boolean isRoomAutoGiftThanks() {
        return roomAutoGiftThanks;
    }

    /**
     * Returns enableWalletBubble from enable_wallet_bubble.
     */
    @Override
    @JSONField(name = "enable_wallet_bubble")
    public boolean isShowWalletInviteTips() {
        return enableWalletBubble;
    }

    @Override
    @JSONField(name = "verified")
    public boolean isVerified() {
        return verified;
    }

    @Override
    @JSONField(name = "verified_mobile")
    public boolean isVerifiedMobile() {
        return verifiedMobile;
    }

    @Override
    @JSONField(name = "with_gossip_tab")
    public boolean withGossipTab() {
        return withGossipTab;
    }

    /**
     * Parses authorCenterStr into an AuthorCenter only when authorCenter is null and the text is
     * non-empty, then keeps the result in authorCenter, so a second call returns the cached object
     * without parsing. Trace: authorCenter is null and the text holds a JSON object, so the first
     * call parses and stores it; with null or zero-length text the call returns null without
     * parsing. Any exception from JsonUtils.parse is caught and dropped; authorCenter then stays
     * null and the next call tries again. No lock guards the check and the store.
     */
    @Override
    @JSONField(name = "author_center")
    public AuthorCenter getAuthorCenter() {
        try {
            if (authorCenter == null && !TextUtils.isEmpty(authorCenterStr)) {
                authorCenter = JsonUtils.parse(authorCenterStr, AuthorCenter.class);
            }
        } catch (Exception e) {

        }
        return authorCenter;
    }

    /**
     * Same lazy pattern for the border image: avatarBorderStr is parsed at most once per success
     * and the result is then returned from avatarBorder. If setAvatarBorder supplied an object,
     * the text is never read. With avatarBorder and avatarBorderStr both null, the call returns
     * null without trying to parse.
     */
    @Override
    @JSONField(name = "avatar_border")
    public ImageModel getAvatarBorder() {
        try {
            if (avatarBorder == null && !TextUtils.isEmpty(avatarBorderStr)) {
                avatarBorder = JsonUtils.parse(avatarBorderStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return avatarBorder;
    }

    /**
     * Returns avatarLarge, first filling it from avatarLargeStr when it is null and the text is
     * non-empty. A parse failure is swallowed, so the caller sees null exactly as if no avatar had
     * been sent, and the next call retries the parse.
     */
    @Override
    @JSONField(name = "avatar_large")
    public ImageModel getAvatarLarge() {
        try {
            if (avatarLarge == null && !TextUtils.isEmpty(avatarLargeStr)) {
                avatarLarge = JsonUtils.parse(avatarLargeStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return avatarLarge;
    }

    /**
     * Fills avatarMedium from avatarMediumStr on demand. The check and the assignment are not
     * synchronized; two threads making the first call together can each parse the text, and the
     * object kept is whichever assignment runs last.
     */
    @Override
    @JSONField(name = "avatar_medium")
    public ImageModel getAvatarMedium() {
        try {
            if (avatarMedium == null && !TextUtils.isEmpty(avatarMediumStr)) {
                avatarMedium = JsonUtils.parse(avatarMediumStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return avatarMedium;
    }

    /**
     * Lazily parses avatarThumbStr into avatarThumb. from copies this getter's result, so calling
     * from on a BaseUser whose thumbnail exists only as text also caches the parsed ImageModel on
     * that source.
     */
    @Override
    @JSONField(name = "avatar_thumb")
    public ImageModel getAvatarThumb() {
        try {
            if (avatarThumb == null && !TextUtils.isEmpty(avatarThumbStr)) {
                avatarThumb = JsonUtils.parse(avatarThumbStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return avatarThumb;
    }

    /**
     * Parses awemeBindInfoStr into a PlatformBindInfo the first time it is needed.
     * getToutiaoBindInfo parses the same type, but each getter reads only its own text and caches
     * into its own field, so the two bindings never overwrite each other.
     */
    @Override
    @JSONField(name = "aweme_bind_info")
    public PlatformBindInfo getAwemeBindInfo() {
        try {
            if (awemeBindInfo == null && !TextUtils.isEmpty(awemeBindInfoStr)) {
                awemeBindInfo = JsonUtils.parse(awemeBindInfoStr, PlatformBindInfo.class);
            }
        } catch (Exception e) {

        }
        return awemeBindInfo;
    }

    /**
     * Returns border, parsing borderStr into a BorderInfo while border is still null. Once a parse
     * succeeds the text is not read again, even if setBorderStr later stores different text.
     */
    @Override
    @JSONField(name = "border")
    public BorderInfo getBorder() {
        try {
            if (border == null && !TextUtils.isEmpty(borderStr)) {
                border = JsonUtils.parse(borderStr, BorderInfo.class);
            }
        } catch (Exception e) {

        }
        return border;
    }

    /**
     * Backed by commentRecommendCommander and commentRecommendCommanderStr; the getter name
     * matches neither field. The parse runs only while the object is null, and an exception leaves
     * it null so a later call retries.
     */
    @Override
    @JSONField(name = "comment_recommend_commander")
    public CommentFlameCommander getCommentFlameCommander() {
        try {
            if (commentRecommendCommander == null && !TextUtils.isEmpty(commentRecommendCommanderStr)) {
                commentRecommendCommander = JsonUtils.parse(commentRecommendCommanderStr,
                        CommentFlameCommander.class);
            }
        } catch (Exception e) {

        }
        return commentRecommendCommander;
    }

    /**
     * Turns commerceInfoStr into an EnterpriseAccountInfo the first time it is needed, then serves
     * commerceInfo directly. Null or zero-length text skips the parse and returns null.
     */
    @Override
    @JSONField(name = "commerce_info")
    public EnterpriseAccountInfo getCommerceInfo() {
        try {
            if (commerceInfo == null && !TextUtils.isEmpty(commerceInfoStr)) {
                commerceInfo = JsonUtils.parse(commerceInfoStr, EnterpriseAccountInfo.class);
            }
        } catch (Exception e) {

        }
        return commerceInfo;
    }

    /**
     * Lazily parses commonFriendsStr into a CommonFriends and caches it in commonFriends. An
     * object passed to setCommonFriends always takes priority over the text.
     */
    @Override
    @JSONField(name = "common_friends")
    public CommonFriends getCommonFriends() {
        try {
            if (commonFriends == null && !TextUtils.isEmpty(commonFriendsStr)) {
                commonFriends = JsonUtils.parse(commonFriendsStr, CommonFriends.class);
            }
        } catch (Exception e) {

        }
        return commonFriends;
    }

    /**
     * Reads vigoFamily, filling it from vigoFamilyStr when it is null. The key vigo_family on this
     * getter ties the serialized name to the field rather than to the method name.
     */
    @Override
    @JSONField(name = "vigo_family")
    public FamilyInfo getFamilyInfo() {
        try {
            if (vigoFamily == null && !TextUtils.isEmpty(vigoFamilyStr)) {
                vigoFamily = JsonUtils.parse(vigoFamilyStr, FamilyInfo.class);
            }
        } catch (Exception e) {

        }
        return vigoFamily;
    }

    /**
     * Parses favoriteCircleListStr into a CircleListStruct on demand and caches it in
     * favoriteCircleList. Any parse exception is discarded and null is returned.
     */
    @Override
    @JSONField(name = "favorite_circle_list")
    public CircleListStruct getFavoriteCircleList() {
        try {
            if (favoriteCircleList == null && !TextUtils.isEmpty(favoriteCircleListStr)) {
                favoriteCircleList = JsonUtils.parse(favoriteCircleListStr, CircleListStruct.class);
            }
        } catch (Exception e) {

        }
        return favoriteCircleList;
    }

    /**
     * The one lazy getter whose target is a boxed number: favoritePermissionStr is parsed as an
     * Integer. Example: text holding a JSON number yields that Integer and caches it; text holding
     * an object fails, the failure is swallowed, and null is returned. A caller that unboxes the
     * result into an int must handle that null itself.
     */
    @Override
    @JSONField(name = "favorite_permission")
    public Integer getFavoritePermission() {
        try {
            if (favoritePermission == null && !TextUtils.isEmpty(favoritePermissionStr)) {
                favoritePermission = JsonUtils.parse(favoritePermissionStr, Integer.class);
            }
        } catch (Exception e) {

        }
        return favoritePermission;
    }

    /**
     * Lazily builds flameExpInfo from flameExpInfoStr as a FlameABExpirementStruct. The method is
     * getFlameAbExpirment while the field is flameExpInfo, so search by both names when tracing
     * it.
     */
    @Override
    @JSONField(name = "flame_exp_info")
    public FlameABExpirementStruct getFlameAbExpirment() {
        try {
            if (flameExpInfo == null && !TextUtils.isEmpty(flameExpInfoStr)) {
                flameExpInfo = JsonUtils.parse(flameExpInfoStr, FlameABExpirementStruct.class);
            }
        } catch (Exception e) {

        }
        return flameExpInfo;
    }

    /**
     * Backed by authorFlameRank and its text authorFlameRankStr. Returns the cached
     * FlameDecoration, or parses the text once when the field is null and the text is non-empty.
     */
    @Override
    @JSONField(name = "author_flame_rank")
    public FlameDecoration getFlameDecoration() {
        try {
            if (authorFlameRank == null && !TextUtils.isEmpty(authorFlameRankStr)) {
                authorFlameRank = JsonUtils.parse(authorFlameRankStr, FlameDecoration.class);
            }
        } catch (Exception e) {

        }
        return authorFlameRank;
    }

    /**
     * Parses flameInfoStr into a FlameInfo on the first successful call. After that, flameInfo is
     * returned without touching the text.
     */
    @Override
    @JSONField(name = "flame_info")
    public FlameInfo getFlameInfo() {
        try {
            if (flameInfo == null && !TextUtils.isEmpty(flameInfoStr)) {
                flameInfo = JsonUtils.parse(flameInfoStr, FlameInfo.class);
            }
        } catch (Exception e) {

        }
        return flameInfo;
    }

    /**
     * Same pattern for FlameRankInfo: the field first, then flameRankInfoStr if the field is null,
     * with exceptions swallowed.
     */
    @Override
    @JSONField(name = "flame_rank_info")
    public FlameRankInfo getFlameRankInfo() {
        try {
            if (flameRankInfo == null && !TextUtils.isEmpty(flameRankInfoStr)) {
                flameRankInfo = JsonUtils.parse(flameRankInfoStr, FlameRankInfo.class);
            }
        } catch (Exception e) {

        }
        return flameRankInfo;
    }

    /**
     * Reads authorFlashRank and falls back to parsing authorFlashRankStr. FlashAreaRank comes from
     * the media package but is cached here like the other types.
     */
    @Override
    @JSONField(name = "author_flash_rank")
    public FlashAreaRank getFlashAreaRank() {
        try {
            if (authorFlashRank == null && !TextUtils.isEmpty(authorFlashRankStr)) {
                authorFlashRank = JsonUtils.parse(authorFlashRankStr, FlashAreaRank.class);
            }
        } catch (Exception e) {

        }
        return authorFlashRank;
    }

    /**
     * Parses flashCellInfoStr into a FlashCellInfo while flashCellInfo is null. An object set
     * through setFlashCellInfo takes priority.
     */
    @Override
    @JSONField(name = "flash_cell_info")
    public FlashCellInfo getFlashCellInfo() {
        try {
            if (flashCellInfo == null && !TextUtils.isEmpty(flashCellInfoStr)) {
                flashCellInfo = JsonUtils.parse(flashCellInfoStr, FlashCellInfo.class);
            }
        } catch (Exception e) {

        }
        return flashCellInfo;
    }

    /**
     * Caches a parsed FlashContributeRankStruct in flashContributeRankInfo. If the text is
     * malformed, every call repeats the failed parse, because the field stays null.
     */
    @Override
    @JSONField(name = "flash_contribute_rank_info")
    public FlashContributeRankStruct getFlashContributeRankStruct() {
        try {
            if (flashContributeRankInfo == null && !TextUtils.isEmpty(flashContributeRankInfoStr)) {
                flashContributeRankInfo = JsonUtils.parse(flashContributeRankInfoStr,
                        FlashContributeRankStruct.class);
            }
        } catch (Exception e) {

        }
        return flashContributeRankInfo;
    }

    /**
     * Returns flashInfo, or parses flashInfoStr into a FlashInfo when flashInfo is null and the
     * text is non-empty.
     */
    @Override
    @JSONField(name = "flash_info")
    public FlashInfo getFlashInfo() {
        try {
            if (flashInfo == null && !TextUtils.isEmpty(flashInfoStr)) {
                flashInfo = JsonUtils.parse(flashInfoStr, FlashInfo.class);
            }
        } catch (Exception e) {

        }
        return flashInfo;
    }

    /**
     * Lazily parses gradeIconStr into an ImageModel. from copies gradeIcon through this getter,
     * next to gradeLevel, which is a plain int and needs no parsing.
     */
    @Override
    @JSONField(name = "grade_icon")
    public ImageModel getGradeIcon() {
        try {
            if (gradeIcon == null && !TextUtils.isEmpty(gradeIconStr)) {
                gradeIcon = JsonUtils.parse(gradeIconStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return gradeIcon;
    }

    /**
     * Returns headerImage, parsing headerImageStr the first time if needed. Null or zero-length
     * text gives null.
     */
    @Override
    @JSONField(name = "header_image")
    public ImageModel getHeaderImage() {
        try {
            if (headerImage == null && !TextUtils.isEmpty(headerImageStr)) {
                headerImage = JsonUtils.parse(headerImageStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return headerImage;
    }

    /**
     * Fills honorVerify from honorVerifyStr on demand. Parse exceptions are dropped and the field
     * stays null.
     */
    @Override
    @JSONField(name = "honor_verify")
    public HonorVerify getHonorVerify() {
        try {
            if (honorVerify == null && !TextUtils.isEmpty(honorVerifyStr)) {
                honorVerify = JsonUtils.parse(honorVerifyStr, HonorVerify.class);
            }
        } catch (Exception e) {

        }
        return honorVerify;
    }

    /**
     * Backed by followIcon and followIconStr under key follow_icon. The text is parsed into a
     * LiveFollowIcon only while the field is null.
     */
    @Override
    @JSONField(name = "follow_icon")
    public LiveFollowIcon getLiveFollowIcon() {
        try {
            if (followIcon == null && !TextUtils.isEmpty(followIconStr)) {
                followIcon = JsonUtils.parse(followIconStr, LiveFollowIcon.class);
            }
        } catch (Exception e) {

        }
        return followIcon;
    }

    /**
     * Parses marketBorderDetailStr into an ImageModel on first need and caches it in
     * marketBorderDetail.
     */
    @Override
    @JSONField(name = "market_border_detail")
    public ImageModel getMarketBorderDetail() {
        try {
            if (marketBorderDetail == null && !TextUtils.isEmpty(marketBorderDetailStr)) {
                marketBorderDetail = JsonUtils.parse(marketBorderDetailStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return marketBorderDetail;
    }

    /**
     * The profile border is parsed independently of the detail border. Filling one leaves the
     * other null until its own text or object is supplied.
     */
    @Override
    @JSONField(name = "market_border_profile")
    public ImageModel getMarketBorderProfile() {
        try {
            if (marketBorderProfile == null && !TextUtils.isEmpty(marketBorderProfileStr)) {
                marketBorderProfile = JsonUtils.parse(marketBorderProfileStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return marketBorderProfile;
    }

    /**
     * Returns medal, parsing medalStr into an ImageModel when medal is null.
     */
    @Override
    @JSONField(name = "medal")
    public ImageModel getMedal() {
        try {
            if (medal == null && !TextUtils.isEmpty(medalStr)) {
                medal = JsonUtils.parse(medalStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return medal;
    }

    /**
     * Backed by minorControl and minorControlStr. The text becomes a MinorControlInfo on the first
     * call that finds the field null.
     */
    @Override
    @JSONField(name = "minor_control")
    public MinorControlInfo getMinorControlInfo() {
        try {
            if (minorControl == null && !TextUtils.isEmpty(minorControlStr)) {
                minorControl = JsonUtils.parse(minorControlStr, MinorControlInfo.class);
            }
        } catch (Exception e) {

        }
        return minorControl;
    }

    /**
     * Reads bindEnterprise and falls back to parsing bindEnterpriseStr into an OrgEntBindInfo.
     */
    @Override
    @JSONField(name = "bind_enterprise")
    public OrgEntBindInfo getOrgEntBindInfo() {
        try {
            if (bindEnterprise == null && !TextUtils.isEmpty(bindEnterpriseStr)) {
                bindEnterprise = JsonUtils.parse(bindEnterpriseStr, OrgEntBindInfo.class);
            }
        } catch (Exception e) {

        }
        return bindEnterprise;
    }

    /**
     * Reads enterpriseInfo and falls back to parsing enterpriseInfoStr into an OrgEntInfo. This
     * object and the binding above are cached independently.
     */
    @Override
    @JSONField(name = "enterprise_info")
    public OrgEntInfo getOrgEntInfo() {
        try {
            if (enterpriseInfo == null && !TextUtils.isEmpty(enterpriseInfoStr)) {
                enterpriseInfo = JsonUtils.parse(enterpriseInfoStr, OrgEntInfo.class);
            }
        } catch (Exception e) {

        }
        return enterpriseInfo;
    }

    /**
     * Parses rocketInfoStr into a RocketInfo on demand and caches it in rocketInfo.
     */
    @Override
    @JSONField(name = "rocket_info")
    public RocketInfo getRocketInfo() {
        try {
            if (rocketInfo == null && !TextUtils.isEmpty(rocketInfoStr)) {
                rocketInfo = JsonUtils.parse(rocketInfoStr, RocketInfo.class);
            }
        } catch (Exception e) {

        }
        return rocketInfo;
    }

    /**
     * Reads room, parsing roomStr into a SimpleRoomStruct when room is null. This is separate from
     * latestRooms, which is a list of Room with its own text.
     */
    @Override
    @JSONField(name = "room")
    public SimpleRoomStruct getSimpleRoom() {
        try {
            if (room == null && !TextUtils.isEmpty(roomStr)) {
                room = JsonUtils.parse(roomStr,
                        SimpleRoomStruct.class);
            }
        } catch (Exception e) {

        }
        return room;
    }

    /**
     * Returns stats, or parses statsStr into a UserStats once when stats is null. Later changes to
     * statsStr are ignored after a successful parse.
     */
    @Override
    @JSONField(name = "stats")
    public UserStats getStats() {
        try {
            if (stats == null && !TextUtils.isEmpty(statsStr)) {
                stats = JsonUtils.parse(statsStr, UserStats.class);
            }
        } catch (Exception e) {

        }
        return stats;
    }

    /**
     * Backed by toutaioBindInfo and toutaioBindInfoStr. It parses the same PlatformBindInfo type
     * as getAwemeBindInfo but never shares its result.
     */
    @Override
    @JSONField(name = "toutaio_bind_info")
    public PlatformBindInfo getToutiaoBindInfo() {
        try {
            if (toutaioBindInfo == null && !TextUtils.isEmpty(toutaioBindInfoStr)) {
                toutaioBindInfo = JsonUtils.parse(toutaioBindInfoStr, PlatformBindInfo.class);
            }
        } catch (Exception e) {

        }
        return toutaioBindInfo;
    }

    /**
     * Parses toutiaoInfoStr into a ToutiaoInfo while toutiaoInfo is null.
     */
    @Override
    @JSONField(name = "toutiao_info")
    public ToutiaoInfo getToutiaoInfo() {
        try {
            if (toutiaoInfo == null && !TextUtils.isEmpty(toutiaoInfoStr)) {
                toutiaoInfo = JsonUtils.parse(toutiaoInfoStr, ToutiaoInfo.class);
            }
        } catch (Exception e) {

        }
        return toutiaoInfo;
    }

    /**
     * Returns userCover, parsing userCoverStr into an ImageModel when needed.
     */
    @Override
    @JSONField(name = "user_cover")
    public ImageModel getUserCover() {
        try {
            if (userCover == null && !TextUtils.isEmpty(userCoverStr)) {
                userCover = JsonUtils.parse(userCoverStr, ImageModel.class);
            }
        } catch (Exception e) {

        }
        return userCover;
    }

    /**
     * Backed by followInfo and followInfoStr. The text becomes a UserFollowInfo on the first call
     * that finds followInfo null.
     */
    @Override
    @JSONField(name = "follow_info")
    public UserFollowInfo getUserFollowInfo() {
        try {
            if (followInfo == null && !TextUtils.isEmpty(followInfoStr)) {
                followInfo = JsonUtils.parse(followInfoStr, UserFollowInfo.class);
            }
        } catch (Exception e) {

        }
        return followInfo;
    }

    /**
     * Backed by payGrade and payGradeStr. The text is parsed into a UserHonor only while payGrade
     * is null, with failures swallowed.
     */
    @Override
    @JSONField(name = "pay_grade")
    public UserHonor getUserHonor() {
        try {
            if (payGrade == null && !TextUtils.isEmpty(payGradeStr)) {
                payGrade = JsonUtils.parse(payGradeStr, UserHonor.class);
            }
        } catch (Exception e) {

        }
        return payGrade;
    }

    /**
     * Backed by levelInfo and levelInfoStr, parsed into a UserLevelStruct. It is unrelated to the
     * plain int level and to gradeLevel.
     */
    @Override
    @JSONField(name = "level_info")
    public UserLevelStruct getUserLevelStruct() {
        try {
            if (levelInfo == null && !TextUtils.isEmpty(levelInfoStr)) {
                levelInfo = JsonUtils.parse(levelInfoStr, UserLevelStruct.class);
            }
        } catch (Exception e) {

        }
        return levelInfo;
    }

    /**
     * Parses socialRelationStr into a UserSocialRelation while socialRelation is null.
     */
    @Override
    @JSONField(name = "social_relation")
    public UserSocialRelation getUserSocialRelation() {
        try {
            if (socialRelation == null && !TextUtils.isEmpty(socialRelationStr)) {
                socialRelation = JsonUtils.parse(socialRelationStr,
                        UserSocialRelation.class);
            }
        } catch (Exception e) {

        }
        return socialRelation;
    }

    /**
     * Backed by vigoUserTopImage and vigoUserTopImageStr, parsed into a VigoTopImageStruct on
     * first need.
     */
    @Override
    @JSONField(name = "vigo_user_top_image")
    public VigoTopImageStruct getVigoTopImageInfo() {
        try {
            if (vigoUserTopImage == null && !TextUtils.isEmpty(vigoUserTopImageStr)) {
                vigoUserTopImage = JsonUtils.parse(vigoUserTopImageStr,
                    VigoTopImageStruct.class);
            }
        } catch (Exception e) {

        }
        return vigoUserTopImage;
    }

    /**
     * List getters need the element type at parse time, and a plain Class would lose it, so a Type
     * from JsonUtils.TypeHolder for a List of TextExtraStruct is passed instead. The parsed list
     * is cached in descriptionAtUsers and returned itself, not a copy, so a caller that changes it
     * changes this user's state.
     */
    @Override
    @JSONField(name = "description_at_users")
    public List<TextExtraStruct> getAtUsers() {
        try {
            if (descriptionAtUsers == null && !TextUtils.isEmpty(descriptionAtUsersStr)) {
                Type type = new JsonUtils.TypeHolder<List<TextExtraStruct>>().getType();
                descriptionAtUsers = JsonUtils.parse(descriptionAtUsersStr, type);
            }
        } catch (Exception e) {

        }
        return descriptionAtUsers;
    }

    /**
     * Parses latestRoomsStr into a List of Room using a TypeHolder Type, caching it in
     * latestRooms. Null or zero-length text gives null, not an empty list.
     */
    @Override
    @JSONField(name = "latest_rooms")
    public List<Room> getLatestRooms() {
        try {
            if (latestRooms == null && !TextUtils.isEmpty(latestRoomsStr)) {
                latestRooms = JsonUtils.parse(latestRoomsStr, new JsonUtils.TypeHolder<List<Room>>().getType());
            }
        } catch (Exception e) {

        }
        return latestRooms;
    }

    /**
     * Backed by newRealTimeIcons and newRealTimeIconsStr. This parses its own text even when
     * getUserBadges already holds a list.
     */
    @Override
    @JSONField(name = "new_real_time_icons")
    public List<ImageModel> getNewUserBadges() {
        try {
            if (newRealTimeIcons == null && !TextUtils.isEmpty(newRealTimeIconsStr)) {
                newRealTimeIcons = JsonUtils.parse(newRealTimeIconsStr, new JsonUtils.TypeHolder<List<ImageModel>>().getType());
            }
        } catch (Exception e) {

        }
        return newRealTimeIcons;
    }

    /**
     * Parses socialMediasStr into a List of SocialMedia while socialMedias is null. The returned
     * list is the stored field.
     */
    @Override
    @JSONField(name = "social_medias")
    public List<SocialMedia> getSocialMediaList() {
        try {
            if (socialMedias == null && !TextUtils.isEmpty(socialMediasStr)) {
                socialMedias = JsonUtils.parse(socialMediasStr, new JsonUtils.TypeHolder<List<SocialMedia>>().getType());
            }
        } catch (Exception e) {

        }
        return socialMedias;
    }

    /**
     * Each element of topFansStr is parsed as a full User, so the parse cost grows with the number
     * and size of the nested users. The result is cached in topFans.
     */
    @Override
    @JSONField(name = "top_fans")
    public List<User> getTopFans() {
        try {
            if (topFans == null && !TextUtils.isEmpty(topFansStr)) {
                topFans = JsonUtils.parse(topFansStr, new JsonUtils.TypeHolder<List<User>>().getType());
            }
        } catch (Exception e) {

        }
        return topFans;
    }

    /**
     * Weekly top fans come from their own text and field. Setting or parsing one list never
     * affects topFans.
     */
    @Override
    @JSONField(name = "top_fans_weekly")
    public List<User> getTopFansWeekly() {
        try {
            if (topFansWeekly == null && !TextUtils.isEmpty(topFansWeeklyStr)) {
                topFansWeekly = JsonUtils.parse(topFansWeeklyStr, new JsonUtils.TypeHolder<List<User>>().getType());
            }
        } catch (Exception e) {

        }
        return topFansWeekly;
    }

    /**
     * Parses realTimeIconsStr into a List of ImageModel, cached in realTimeIcons, separate from
     * the new badges list.
     */
    @Override
    @JSONField(name = "real_time_icons")
    public List<ImageModel> getUserBadges() {
        try {
            if (realTimeIcons == null && !TextUtils.isEmpty(realTimeIconsStr)) {
                realTimeIcons = JsonUtils.parse(realTimeIconsStr, new JsonUtils.TypeHolder<List<ImageModel>>().getType());
            }
        } catch (Exception e) {

        }
        return realTimeIcons;
    }

    @JSONField(name = "account_type")
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Writes birthdayDescription, the field read by getAgeLevelDescription.
     */
    @JSONField(name = "birthday_description")
    public void setAgeLevelDescription(String birthdayDescription) {
        this.birthdayDescription = birthdayDescription;
    }

    @JSONField(name = "allow_access_contacts")
    public void setAllowAccessContacts(boolean allowAccessContacts) {
        this.allowAccessContacts = allowAccessContacts;
    }

    @Override
    @JSONField(name = "allow_others_download_video")
    public void setAllowDownloadVideo(boolean allowOthersDownloadVideo) {
        this.allowOthersDownloadVideo = allowOthersDownloadVideo;
    }

    @Override
    @JSONField(name = "allow_find_by_contacts")
    public void setAllowFindByContacts(boolean allowFindByContacts) {
        this.allowFindByContacts = allowFindByContacts;
    }

    @Override
    @JSONField(name = "allow_others_download_when_sharing_video")
    public void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo) {
        this.allowOthersDownloadWhenSharingVideo = allowOthersDownloadWhenSharingVideo;
    }

    /**
     * Writes allowShareShowProfile, the field read by isAllowShareWithAvatar.
     */
    @JSONField(name = "allow_share_show_profile")
    public void setAllowShareWithAvatar(boolean allowShareShowProfile) {
        this.allowShareShowProfile = allowShareShowProfile;
    }

    @Override
    @JSONField(name = "allow_show_ads")
    public void setAllowShowAds(boolean allowShowAds) {
        this.allowShowAds = allowShowAds;
    }

    @JSONField(name = "allow_show_follow_fans_list")
    public void setAllowShowFollowFansList(boolean allowShowFollowFansList) {
        this.allowShowFollowFansList = allowShowFollowFansList;
    }

    @Override
    @JSONField(name = "allow_show_in_gossip")
    public void setAllowShowInGossip(boolean allowShowInGossip) {
        this.allowShowInGossip = allowShowInGossip;
    }

    /**
     * Writes allowBeLocated, the field read by isAllowShowLocation.
     */
    @Override
    @JSONField(name = "allow_be_located")
    public void setAllowShowLocation(boolean allowBeLocated) {
        this.allowBeLocated = allowBeLocated;
    }

    @Override
    @JSONField(name = "allow_show_my_action")
    public void setAllowShowMyAction(boolean allowShowMyAction) {
        this.allowShowMyAction = allowShowMyAction;
    }

    @JSONField(name = "allow_show_vcd_grant")
    public void setAllowShowVcdGrant(boolean allowShowVcdGrant) {
        this.allowShowVcdGrant = allowShowVcdGrant;
    }

    @JSONField(name = "allow_status")
    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    @Override
    @JSONField(name = "allow_strange_comment")
    public void setAllowStrangeComment(boolean allowStrangeComment) {
        this.allowStrangeComment = allowStrangeComment;
    }

    @JSONField(name = "allow_sync_to_other_platform")
    public void setAllowSyncToOtherPlatform(boolean allowSyncToOtherPlatform) {
        this.allowSyncToOtherPlatform = allowSyncToOtherPlatform;
    }

    @Override
    @JSONField(name = "allow_unfollower_comment")
    public void setAllowUnFollowerComment(boolean allowUnfollowerComment) {
        this.allowUnfollowerComment = allowUnfollowerComment;
    }

    @JSONField(name = "allow_use_linkmic")
    public void setAllowUseLinkMic(boolean allowUseLinkmic) {
        this.allowUseLinkmic = allowUseLinkmic;
    }

    @JSONField(name = "allow_video_status")
    public void setAllowVideoStatus(int allowVideoStatus) {
        this.allowVideoStatus = allowVideoStatus;
    }

    /**
     * Replaces the list reference. A non-null list hides descriptionAtUsersStr from getAtUsers,
     * and null lets the getter parse the text again.
     */
    @Override
    @JSONField(name = "description_at_users")
    public void setAtUsers(List<TextExtraStruct> descriptionAtUsers) {
        this.descriptionAtUsers = descriptionAtUsers;
    }

    public void setAtUsersStr(String descriptionAtUsersStr) {
        this.descriptionAtUsersStr = descriptionAtUsersStr;
    }

    @JSONField(name = "is_author")
    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    /**
     * A non-null object here wins over any authorCenterStr. Passing null makes getAuthorCenter
     * fall back to parsing the text on its next call.
     */
    @JSONField(name = "author_center")
    public void setAuthorCenter(AuthorCenter authorCenter) {
        this.authorCenter = authorCenter;
    }

    /**
     * Stores text only. It has no effect on getAuthorCenter while authorCenter is non-null.
     */
    public void setAuthorCenterStr(String authorCenterStr) {
        this.authorCenterStr = authorCenterStr;
    }

    /**
     * Setting the object here overrides avatarBorderStr; setting null re-enables the text
     * fallback.
     */
    @JSONField(name = "avatar_border")
    public void setAvatarBorder(ImageModel avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    /**
     * Text for getAvatarBorder, used only while avatarBorder is null.
     */
    public void setAvatarBorderStr(String avatarBorderStr) {
        this.avatarBorderStr = avatarBorderStr;
    }

    @JSONField(name = "avatar_large")
    public void setAvatarLarge(ImageModel avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setAvatarLargeStr(String avatarLargeStr) {
        this.avatarLargeStr = avatarLargeStr;
    }

    @JSONField(name = "avatar_medium")
    public void setAvatarMedium(ImageModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public void setAvatarMediumStr(String avatarMediumStr) {
        this.avatarMediumStr = avatarMediumStr;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    /**
     * Text for getAvatarThumb. If avatarThumb was already parsed or set, this new text is ignored.
     */
    public void setAvatarThumbStr(String avatarThumbStr) {
        this.avatarThumbStr = avatarThumbStr;
    }

    @JSONField(name = "avatar_url")
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @JSONField(name = "aweme_bind_info")
    public void setAwemeBindInfo(PlatformBindInfo awemeBindInfo) {
        this.awemeBindInfo = awemeBindInfo;
    }

    public void setAwemeBindInfoStr(String awemeBindInfoStr) {
        this.awemeBindInfoStr = awemeBindInfoStr;
    }

    @JSONField(name = "aweme_hotsoon_auth")
    public void setAwemeHotsoonAuth(int awemeHotsoonAuth) {
        this.awemeHotsoonAuth = awemeHotsoonAuth;
    }

    @JSONField(name = "aweme_hotsoon_auth_relation")
    public void setAwemeHotsoonAuthRelation(int awemeHotsoonAuthRelation) {
        this.awemeHotsoonAuthRelation = awemeHotsoonAuthRelation;
    }

    @JSONField(name = "birthday")
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    @JSONField(name = "birthday_valid")
    public void setBirthdayValid(boolean birthdayValid) {
        this.birthdayValid = birthdayValid;
    }

    @Override
    @JSONField(name = "block_status")
    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    @JSONField(name = "blocked_by_status")
    public void setBlockedByStatus(int blockedByStatus) {
        this.blockedByStatus = blockedByStatus;
    }

    @JSONField(name = "border")
    public void setBorder(BorderInfo border) {
        this.border = border;
    }

    public void setBorderStr(String borderStr) {
        this.borderStr = borderStr;
    }

    /**
     * Writes ichatRestrictType, the field read by getChatRestriction.
     */
    @Override
    @JSONField(name = "ichat_restrict_type")
    public void setChatRestriction(int ichatRestrictType) {
        this.ichatRestrictType = ichatRestrictType;
    }

    /**
     * Writes managerLevel, the field read by getCircleManagerLevel.
     */
    @JSONField(name = "manager_level")
    public void setCircleManagerLevel(int managerLevel) {
        this.managerLevel = managerLevel;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "click_follow_fans_toast")
    public void setClickFollowFansToast(String clickFollowFansToast) {
        this.clickFollowFansToast = clickFollowFansToast;
    }

    @Override
    @JSONField(name = "cluster_follower_count")
    public void setClusterFollowerCount(int clusterFollowerCount) {
        this.clusterFollowerCount = clusterFollowerCount;
    }

    @Override
    @JSONField(name = "comment_recommend_commander")
    public void setCommentFlameCommander(CommentFlameCommander commentRecommendCommander) {
        this.commentRecommendCommander = commentRecommendCommander;
    }

    public void setCommentFlameCommanderStr(String commentRecommendCommanderStr) {
        this.commentRecommendCommanderStr = commentRecommendCommanderStr;
    }

    @Override
    @JSONField(name = "comment_restrict")
    public void setCommentRestrict(int commentRestrict) {
        this.commentRestrict = commentRestrict;
    }

    @JSONField(name = "commerce_info")
    public void setCommerceInfo(EnterpriseAccountInfo commerceInfo) {
        this.commerceInfo = commerceInfo;
    }

    public void setCommerceInfoStr(String commerceInfoStr) {
        this.commerceInfoStr = commerceInfoStr;
    }

    @JSONField(name = "common_friends")
    public void setCommonFriends(CommonFriends commonFriends) {
        this.commonFriends = commonFriends;
    }

    public void setCommonFriendsStr(String commonFriendsStr) {
        this.commonFriendsStr = commonFriendsStr;
    }

    @JSONField(name = "constellation")
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    @JSONField(name = "create_time")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @JSONField(name = "data_saver")
    public void setDataSaver(int dataSaver) {
        this.dataSaver = dataSaver;
    }

    @JSONField(name = "disable_ichat")
    public void setDisableIchat(int disableIchat) {
        this.disableIchat = disableIchat;
    }

    @JSONField(name = "do_not_sell_data")
    public void setDoNotSellData(boolean doNotSellData) {
        this.doNotSellData = doNotSellData;
    }

    @Override
    @JSONField(name = "enable_ichat_img")
    public void setEnableChatImage(int enableIchatImg) {
        this.enableIchatImg = enableIchatImg;
    }

    @Override
    @JSONField(name = "push_comment_status")
    public void setEnableCommentPush(boolean pushCommentStatus) {
        this.pushCommentStatus = pushCommentStatus;
    }

    @Override
    @JSONField(name = "push_digg")
    public void setEnableDiggPush(boolean pushDigg) {
        this.pushDigg = pushDigg;
    }

    @Override
    @JSONField(name = "push_follow")
    public void setEnableFollowPush(boolean pushFollow) {
        this.pushFollow = pushFollow;
    }

    @Override
    @JSONField(name = "push_friend_action")
    public void setEnableFriendActionPush(boolean pushFriendAction) {
        this.pushFriendAction = pushFriendAction;
    }

    @JSONField(name = "enable_generate_useful_vote")
    public void setEnableGenerateUsefulVote(boolean enableGenerateUsefulVote) {
        this.enableGenerateUsefulVote = enableGenerateUsefulVote;
    }

    /**
     * Takes an int and stores it in pushBrotherhoodNewFollower, matching the int that
     * isEnableLiveFraternityPush returns.
     */
    @Override
    @JSONField(name = "push_brotherhood_new_follower")
    public void setEnableLiveFraternityPush(int pushBrotherhoodNewFollower) {
        this.pushBrotherhoodNewFollower = pushBrotherhoodNewFollower;
    }

    @Override
    @JSONField(name = "push_status")
    public void setEnableLivePush(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    @JSONField(name = "push_relative_status")
    public void setEnableRelativeLivePush(boolean pushRelativeStatus) {
        this.pushRelativeStatus = pushRelativeStatus;
    }

    @Override
    @JSONField(name = "push_video_post")
    public void setEnableVideoRecommendFollowPush(boolean pushVideoPost) {
        this.pushVideoPost = pushVideoPost;
    }

    @Override
    @JSONField(name = "push_video_recommend")
    public void setEnableVideoRecommendPush(boolean pushVideoRecommend) {
        this.pushVideoRecommend = pushVideoRecommend;
    }

    @JSONField(name = "encrypted_id")
    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    @JSONField(name = "vigo_family")
    public void setFamilyInfo(FamilyInfo vigoFamily) {
        this.vigoFamily = vigoFamily;
    }

    public void setFamilyInfoStr(String vigoFamilyStr) {
        this.vigoFamilyStr = vigoFamilyStr;
    }

    @JSONField(name = "fan_ticket_count")
    public void setFanTicketCount(long fanTicketCount) {
        this.fanTicketCount = fanTicketCount;
    }

    @JSONField(name = "favorite_circle_list")
    public void setFavoriteCircleList(CircleListStruct favoriteCircleList) {
        this.favoriteCircleList = favoriteCircleList;
    }

    public void setFavoriteCircleListStr(String favoriteCircleListStr) {
        this.favoriteCircleListStr = favoriteCircleListStr;
    }

    /**
     * Accepts null. Null restores the fallback to favoritePermissionStr on the next
     * getFavoritePermission call.
     */
    @JSONField(name = "favorite_permission")
    public void setFavoritePermission(Integer favoritePermission) {
        this.favoritePermission = favoritePermission;
    }

    /**
     * Text parsed as an Integer by getFavoritePermission while the boxed field is null.
     */
    public void setFavoritePermissionStr(String favoritePermissionStr) {
        this.favoritePermissionStr = favoritePermissionStr;
    }

    @JSONField(name = "flame_exp_info")
    public void setFlameAbExpirment(FlameABExpirementStruct flameExpInfo) {
        this.flameExpInfo = flameExpInfo;
    }

    public void setFlameAbExpirmentStr(String flameExpInfoStr) {
        this.flameExpInfoStr = flameExpInfoStr;
    }

    @JSONField(name = "author_flame_rank")
    public void setFlameDecoration(FlameDecoration authorFlameRank) {
        this.authorFlameRank = authorFlameRank;
    }

    public void setFlameDecorationStr(String authorFlameRankStr) {
        this.authorFlameRankStr = authorFlameRankStr;
    }

    @JSONField(name = "flame_info")
    public void setFlameInfo(FlameInfo flameInfo) {
        this.flameInfo = flameInfo;
    }

    public void setFlameInfoStr(String flameInfoStr) {
        this.flameInfoStr = flameInfoStr;
    }

    @JSONField(name = "flame_rank_info")
    public void setFlameRankInfo(FlameRankInfo flameRankInfo) {
        this.flameRankInfo = flameRankInfo;
    }

    public void setFlameRankInfoStr(String flameRankInfoStr) {
        this.flameRankInfoStr = flameRankInfoStr;
    }

    @JSONField(name = "author_flash_rank")
    public void setFlashAreaRank(FlashAreaRank authorFlashRank) {
        this.authorFlashRank = authorFlashRank;
    }

    public void setFlashAreaRankStr(String authorFlashRankStr) {
        this.authorFlashRankStr = authorFlashRankStr;
    }

    @JSONField(name = "flash_cell_info")
    public void setFlashCellInfo(FlashCellInfo flashCellInfo) {
        this.flashCellInfo = flashCellInfo;
    }

    public void setFlashCellInfoStr(String flashCellInfoStr) {
        this.flashCellInfoStr = flashCellInfoStr;
    }

    @JSONField(name = "flash_contribute_rank_info")
    public void setFlashContributeRankStruct(FlashContributeRankStruct flashContributeRankInfo) {
        this.flashContributeRankInfo = flashContributeRankInfo;
    }

    public void setFlashContributeRankStructStr(String flashContributeRankInfoStr) {
        this.flashContributeRankInfoStr = flashContributeRankInfoStr;
    }

    @JSONField(name = "flash_info")
    public void setFlashInfo(FlashInfo flashInfo) {
        this.flashInfo = flashInfo;
    }

    public void setFlashInfoStr(String flashInfoStr) {
        this.flashInfoStr = flashInfoStr;
    }

    @Override
    @JSONField(name = "follow_status")
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    @JSONField(name = "is_follower")
    public void setFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }

    @Override
    @JSONField(name = "is_following")
    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    @JSONField(name = "following_follower_permission")
    public void setFollowingFollowerPermission(int followingFollowerPermission) {
        this.followingFollowerPermission = followingFollowerPermission;
    }

    @JSONField(name = "gender")
    public void setGender(int gender) {
        this.gender = gender;
    }

    @JSONField(name = "grade_icon")
    public void setGradeIcon(ImageModel gradeIcon) {
        this.gradeIcon = gradeIcon;
    }

    public void setGradeIconStr(String gradeIconStr) {
        this.gradeIconStr = gradeIconStr;
    }

    @JSONField(name = "grade_level")
    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    @JSONField(name = "has_circle_item")
    public void setHasMomentItem(boolean hasCircleItem) {
        this.hasCircleItem = hasCircleItem;
    }

    @JSONField(name = "header_image")
    public void setHeaderImage(ImageModel headerImage) {
        this.headerImage = headerImage;
    }

    public void setHeaderImageStr(String headerImageStr) {
        this.headerImageStr = headerImageStr;
    }

    @JSONField(name = "hide_circle_in_profile")
    public void setHideCircleInProfile(boolean hideCircleInProfile) {
        this.hideCircleInProfile = hideCircleInProfile;
    }

    @Override
    @JSONField(name = "hide_visit_profile_history")
    public void setHideVisitProfileHistory(boolean hideVisitProfileHistory) {
        this.hideVisitProfileHistory = hideVisitProfileHistory;
    }

    @JSONField(name = "honor_verify")
    public void setHonorVerify(HonorVerify honorVerify) {
        this.honorVerify = honorVerify;
    }

    public void setHonorVerifyStr(String honorVerifyStr) {
        this.honorVerifyStr = honorVerifyStr;
    }

    @JSONField(name = "hotsoon_verified")
    public void setHotSoonVerified(boolean hotsoonVerified) {
        this.hotsoonVerified = hotsoonVerified;
    }

    @JSONField(name = "hotsoon_verified_reason")
    public void setHotSoonVerifiedReason(String hotsoonVerifiedReason) {
        this.hotsoonVerifiedReason = hotsoonVerifiedReason;
    }

    /**
     * Sets only the numeric id. idStr and shortIdStr keep their previous values.
     */
    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "id_str")
    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    /**
     * Writes isMediaEnabled, the field read by enableEditSocialMedia.
     */
    @JSONField(name = "is_media_enabled")
    public void setIsMediaEnabled(boolean isMediaEnabled) {
        this.isMediaEnabled = isMediaEnabled;
    }

    @JSONField(name = "language")
    public void setLanguage(String language) {
        this.language = language;
    }

    @JSONField(name = "last_live_time")
    public void setLastLiveTime(long lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    @JSONField(name = "latest_rooms")
    public void setLatestRooms(List<Room> latestRooms) {
        this.latestRooms = latestRooms;
    }

    public void setLatestRoomsStr(String latestRoomsStr) {
        this.latestRoomsStr = latestRoomsStr;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "linkmic_share_percent")
    public void setLinkMicPercent(int linkmicSharePercent) {
        this.linkmicSharePercent = linkmicSharePercent;
    }

    @JSONField(name = "link_mic_stats")
    public void setLinkMicStats(int linkMicStats) {
        this.linkMicStats = linkMicStats;
    }

    @JSONField(name = "follow_icon")
    public void setLiveFollowIcon(LiveFollowIcon followIcon) {
        this.followIcon = followIcon;
    }

    public void setLiveFollowIconStr(String followIconStr) {
        this.followIconStr = followIconStr;
    }

    @JSONField(name = "live_room_id")
    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    @Override
    @JSONField(name = "market_border_detail")
    public void setMarketBorderDetail(ImageModel marketBorderDetail) {
        this.marketBorderDetail = marketBorderDetail;
    }

    public void setMarketBorderDetailStr(String marketBorderDetailStr) {
        this.marketBorderDetailStr = marketBorderDetailStr;
    }

    @Override
    @JSONField(name = "market_border_profile")
    public void setMarketBorderProfile(ImageModel marketBorderProfile) {
        this.marketBorderProfile = marketBorderProfile;
    }

    public void setMarketBorderProfileStr(String marketBorderProfileStr) {
        this.marketBorderProfileStr = marketBorderProfileStr;
    }

    @JSONField(name = "medal")
    public void setMedal(ImageModel medal) {
        this.medal = medal;
    }

    public void setMedalStr(String medalStr) {
        this.medalStr = medalStr;
    }

    @JSONField(name = "message_permission")
    public void setMessagePermission(int messagePermission) {
        this.messagePermission = messagePermission;
    }

    @JSONField(name = "minor_control")
    public void setMinorControlInfo(MinorControlInfo minorControl) {
        this.minorControl = minorControl;
    }

    public void setMinorControlInfoStr(String minorControlStr) {
        this.minorControlStr = minorControlStr;
    }

    /**
     * Writes needModifyNickname, the field read by isNeedModifyProfile.
     */
    @JSONField(name = "need_modify_nickname")
    public void setNeedModifyProfile(boolean needModifyNickname) {
        this.needModifyNickname = needModifyNickname;
    }

    @JSONField(name = "need_profile_guide")
    public void setNeedProfileGuide(boolean needProfileGuide) {
        this.needProfileGuide = needProfileGuide;
    }

    @Override
    @JSONField(name = "need_remind")
    public void setNeedRemind(boolean needRemind) {
        this.needRemind = needRemind;
    }

    @JSONField(name = "is_new_user")
    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @JSONField(name = "new_real_time_icons")
    public void setNewUserBadges(final List<ImageModel> newRealTimeIcons) {
        this.newRealTimeIcons = newRealTimeIcons;
    }

    public void setNewUserBadgesStr(String newRealTimeIconsStr) {
        this.newRealTimeIconsStr = newRealTimeIconsStr;
    }

    @JSONField(name = "nickname")
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    @JSONField(name = "now_time")
    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    @JSONField(name = "bind_enterprise")
    public void setOrgEntBindInfo(OrgEntBindInfo bindEnterprise) {
        this.bindEnterprise = bindEnterprise;
    }

    public void setOrgEntBindInfoStr(String bindEnterpriseStr) {
        this.bindEnterpriseStr = bindEnterpriseStr;
    }

    @JSONField(name = "enterprise_info")
    public void setOrgEntInfo(OrgEntInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public void setOrgEntInfoStr(String enterpriseInfoStr) {
        this.enterpriseInfoStr = enterpriseInfoStr;
    }

    @JSONField(name = "pay_grade_detail_url")
    public void setPayGradeExplanationUrl(String payGradeDetailUrl) {
        this.payGradeDetailUrl = payGradeDetailUrl;
    }

    @JSONField(name = "pay_scores")
    public void setPayScores(long payScores) {
        this.payScores = payScores;
    }

    @JSONField(name = "enable_pre_upload")
    public void setPreUpload(String enablePreUpload) {
        this.enablePreUpload = enablePreUpload;
    }

    @JSONField(name = "prf_second_review_time")
    public void setPrfSecondReviewTime(long prfSecondReviewTime) {
        this.prfSecondReviewTime = prfSecondReviewTime;
    }

    /**
     * Writes the int secret, the field read by getPrivateAccount.
     */
    @JSONField(name = "secret")
    public void setPrivateAccount(int secret) {
        this.secret = secret;
    }

    @JSONField(name = "profession_code")
    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    @JSONField(name = "profession_name")
    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    @JSONField(name = "profile_guide_prompts")
    public void setProfileGuidePrompts(String profileGuidePrompts) {
        this.profileGuidePrompts = profileGuidePrompts;
    }

    @JSONField(name = "realname_verify_status")
    public void setRealNameVerifyStatus(int realnameVerifyStatus) {
        this.realnameVerifyStatus = realnameVerifyStatus;
    }

    @Override
    @JSONField(name = "push_ichat")
    public void setReceiveChatPush(boolean pushIchat) {
        this.pushIchat = pushIchat;
    }

    @JSONField(name = "register_from")
    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    @Override
    @JSONField(name = "rocket_info")
    public void setRocketInfo(RocketInfo rocketInfo) {
        this.rocketInfo = rocketInfo;
    }

    public void setRocketInfoStr(String rocketInfoStr) {
        this.rocketInfoStr = rocketInfoStr;
    }

    @JSONField(name = "room_auto_gift_thanks")
    public void setRoomAutoGiftThanks(boolean roomAutoGiftThanks) {
        this.roomAutoGiftThanks = roomAutoGiftThanks;
    }

    @JSONField(name = "share_desc")
    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    @JSONField(name = "share_title")
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @JSONField(name = "share_url")
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Writes the wire value shortIdStr directly. Unlike the other Str setters, it feeds no lazy
     * parse.
     */
    @JSONField(name = "short_id_str")
    public void setShortId(String shortIdStr) {
        this.shortIdStr = shortIdStr;
    }

    @JSONField(name = "enable_wallet_bubble")
    public void setShowWalletInviteTips(boolean enableWalletBubble) {
        this.enableWalletBubble = enableWalletBubble;
    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @JSONField(name = "simple_label")
    public void setSimpleLabel(String simpleLabel) {
        this.simpleLabel = simpleLabel;
    }

    /**
     * Object form of the room. A non-null value hides roomStr from getSimpleRoom.
     */
    @JSONField(name = "room")
    public void setSimpleRoom(SimpleRoomStruct room) {
        this.room = room;
    }

    /**
     * Text for getSimpleRoom, parsed only while room is null.
     */
    public void setSimpleRoomStr(String roomStr) {
        this.roomStr = roomStr;
    }

    @Override
    @JSONField(name = "social_medias")
    public void setSocialMediaList(List<SocialMedia> socialMedias) {
        this.socialMedias = socialMedias;
    }

    public void setSocialMediaListStr(String socialMediasStr) {
        this.socialMediasStr = socialMediasStr;
    }

    @JSONField(name = "special_id")
    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    @JSONField(name = "start_time")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @JSONField(name = "stats")
    public void setStats(UserStats stats) {
        this.stats = stats;
    }

    public void setStatsStr(String statsStr) {
        this.statsStr = statsStr;
    }

    @JSONField(name = "sync_to_other_platform_refresh_count")
    public void setSyncToOtherPlatformRefreshCount(int syncToOtherPlatformRefreshCount) {
        this.syncToOtherPlatformRefreshCount = syncToOtherPlatformRefreshCount;
    }

    @JSONField(name = "third_name")
    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    /**
     * Replaces the topFans list reference. The list is stored as given and later returned as the
     * same object.
     */
    @JSONField(name = "top_fans")
    public void setTopFans(List<User> topFans) {
        this.topFans = topFans;
    }

    /**
     * Text for getTopFans. Each array element becomes a User when parsed.
     */
    public void setTopFansStr(String topFansStr) {
        this.topFansStr = topFansStr;
    }

    @JSONField(name = "top_fans_weekly")
    public void setTopFansWeekly(List<User> topFansWeekly) {
        this.topFansWeekly = topFansWeekly;
    }

    public void setTopFansWeeklyStr(String topFansWeeklyStr) {
        this.topFansWeeklyStr = topFansWeeklyStr;
    }

    @JSONField(name = "top_vip_no")
    public void setTopVipNo(int topVipNo) {
        this.topVipNo = topVipNo;
    }

    @JSONField(name = "total_fans_count")
    public void setTotalFansCount(long totalFansCount) {
        this.totalFansCount = totalFansCount;
    }

    @JSONField(name = "toutaio_bind_info")
    public void setToutiaoBindInfo(PlatformBindInfo toutaioBindInfo) {
        this.toutaioBindInfo = toutaioBindInfo;
    }

    public void setToutiaoBindInfoStr(String toutaioBindInfoStr) {
        this.toutaioBindInfoStr = toutaioBindInfoStr;
    }

    @JSONField(name = "toutiao_info")
    public void setToutiaoInfo(ToutiaoInfo toutiaoInfo) {
        this.toutiaoInfo = toutiaoInfo;
    }

    public void setToutiaoInfoStr(String toutiaoInfoStr) {
        this.toutiaoInfoStr = toutiaoInfoStr;
    }

    @JSONField(name = "ts_disable_comment_until")
    public void setTsDisableCommentUntil(int tsDisableCommentUntil) {
        this.tsDisableCommentUntil = tsDisableCommentUntil;
    }

    @JSONField(name = "ugc_verify")
    public void setUgcVerify(String ugcVerify) {
        this.ugcVerify = ugcVerify;
    }

    @JSONField(name = "real_time_icons")
    public void setUserBadges(List<ImageModel> realTimeIcons) {
        this.realTimeIcons = realTimeIcons;
    }

    /**
     * Text for getUserBadges, ignored once realTimeIcons is non-null.
     */
    public void setUserBadgesStr(String realTimeIconsStr) {
        this.realTimeIconsStr = realTimeIconsStr;
    }

    @JSONField(name = "user_cover")
    public void setUserCover(ImageModel userCover) {
        this.userCover = userCover;
    }

    public void setUserCoverStr(String userCoverStr) {
        this.userCoverStr = userCoverStr;
    }

    @Override
    @JSONField(name = "follow_info")
    public void setUserFollowInfo(UserFollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public void setUserFollowInfoStr(String followInfoStr) {
        this.followInfoStr = followInfoStr;
    }

    /**
     * Writes payGrade, the field read by getUserHonor. A non-null value hides payGradeStr.
     */
    @JSONField(name = "pay_grade")
    public void setUserHonor(UserHonor payGrade) {
        this.payGrade = payGrade;
    }

    /**
     * Text for getUserHonor, parsed into a UserHonor while payGrade is null.
     */
    public void setUserHonorStr(String payGradeStr) {
        this.payGradeStr = payGradeStr;
    }

    @JSONField(name = "level_info")
    public void setUserLevelStruct(UserLevelStruct levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setUserLevelStructStr(String levelInfoStr) {
        this.levelInfoStr = levelInfoStr;
    }

    @Override
    @JSONField(name = "user_profile_status")
    public void setUserProfileStatus(int userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    @JSONField(name = "social_relation")
    public void setUserSocialRelation(UserSocialRelation socialRelation) {
        this.socialRelation = socialRelation;
    }

    public void setUserSocialRelationStr(String socialRelationStr) {
        this.socialRelationStr = socialRelationStr;
    }

    @JSONField(name = "verified")
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @JSONField(name = "verified_mobile")
    public void setVerifiedMobile(boolean verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    @JSONField(name = "verified_reason")
    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    @JSONField(name = "verify_status")
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    @JSONField(name = "vigo_user_top_image")
    public void setVigoTopImageInfo(VigoTopImageStruct vigoUserTopImage) {
        this.vigoUserTopImage = vigoUserTopImage;
    }

    /**
     * Text for getVigoTopImageInfo, parsed while vigoUserTopImage is null.
     */
    public void setVigoTopImageInfoStr(String vigoUserTopImageStr) {
        this.vigoUserTopImageStr = vigoUserTopImageStr;
    }

    @JSONField(name = "with_gossip_tab")
    public void setWithGossipTab(boolean withGossipTab) {
        this.withGossipTab = withGossipTab;
    }

    // A User is copied through a JSON round trip; any other IUser is copied field by field.
    public static User from(IUser user) {
        // Holds the copy built by one of the three branches below; it is null only in the
        // null-input case.
        User result;
        // Checked first because instanceof is false for null, and the field-by-field branch would
        // otherwise call getId on a null reference.
        if (user == null) {
            result = null;
        } else if (user instanceof User) {
            // The copy holds only what JsonUtils writes and then reads back, so any field that one
            // side skips is lost. Unlike the lazy getters, this branch does not catch exceptions
            // from toJSONString or parse; they reach the caller.
            result = JsonUtils.parse(JsonUtils.toJSONString(user), User.class);
        } else {
            // Any other IUser is rebuilt on a fresh User. Each line reads one interface getter, so
            // a BaseUser source runs its lazy parses and hands over parsed objects rather than Str
            // text. The Str fields of result stay unset.
            result = new User();
            // Identity values are copied first. Each of id, encryptedId, idStr and, further down,
            // shortIdStr comes from its own getter, with nothing deriving one from another.
            result.id = user.getId();
            result.encryptedId = user.getEncryptedId();
            result.nickname = user.getNickName();
            // For a BaseUser source, this call may parse and cache avatarThumbStr on the source
            // before the ImageModel is assigned here.
            result.avatarThumb = user.getAvatarThumb();
            result.idStr = user.getIdStr();
            result.syncToOtherPlatformRefreshCount = user.getSyncToOtherPlatformRefreshCount();
            result.verifyStatus = user.getVerifyStatus();
            result.fanTicketCount = user.getFanTicketCount();
            result.shortIdStr = user.getShortId();
            result.allowStatus = user.getAllowStatus();
            result.followStatus = user.getFollowStatus();
            result.isFollower = user.isFollower();
            result.isFollowing = user.isFollowing();
            result.avatarUrl = user.getAvatarUrl();
            result.avatarMedium = user.getAvatarMedium();
            result.avatarLarge = user.getAvatarLarge();
            result.city = user.getCity();
            result.birthday = user.getBirthday();
            result.gender = user.getGender();
            result.doNotSellData = user.doNotSellData();
            result.signature = user.getSignature();
            result.level = user.getLevel();
            result.roomAutoGiftThanks = user.isRoomAutoGiftThanks();
            result.accountType = user.getAccountType();
            result.awemeHotsoonAuth = user.getAwemeHotsoonAuth();
            result.awemeHotsoonAuthRelation = user.getAwemeHotsoonAuthRelation();
            result.allowShowVcdGrant = user.allowShowVcdGrant();
            result.registerFrom = user.getRegisterFrom();
            result.simpleLabel = user.getSimpleLabel();
            result.constellation = user.getConstellation();
            result.birthdayDescription = user.getAgeLevelDescription();
            // For a BaseUser source, whose getters return the fields themselves, result and source
            // share this UserStats and the other nested objects and lists below; a change made
            // through one is seen through the other.
            result.stats = user.getStats();
            result.allowAccessContacts = user.allowAccessContacts();
            // The fan lists are assigned by reference. For a BaseUser source, both users then hold
            // the same List instances.
            result.topFans = user.getTopFans();
            result.topFansWeekly = user.getTopFansWeekly();
            result.birthdayValid = user.isBirthdayValid();
            result.verified = user.isVerified();
            result.isAuthor = user.isAuthor();
            result.verifiedReason = user.getVerifiedReason();
            result.hotsoonVerified = user.isHotSoonVerified();
            result.professionName = user.getProfessionName();
            result.hotsoonVerifiedReason = user.getHotSoonVerifiedReason();
            result.pushStatus = user.isEnableLivePush();
            // The int from isEnableLiveFraternityPush goes into the int pushBrotherhoodNewFollower
            // with no conversion.
            result.pushBrotherhoodNewFollower = user.isEnableLiveFraternityPush();
            result.pushCommentStatus = user.isEnableCommentPush();
            result.pushRelativeStatus = user.isEnableRelativeLivePush();
            result.pushDigg = user.isEnableDiggPush();
            result.pushFollow = user.isEnableFollowPush();
            result.pushFriendAction = user.isEnableFriendActionPush();
            result.pushVideoRecommend = user.isEnableVideoRecommendPush();
            result.pushVideoPost = user.isEnableVideoRecommendFollowPush();
            result.topVipNo = user.getTopVipNo();
            result.allowVideoStatus = user.getAllowVideoStatus();
            result.ugcVerify = user.getUgcVerify();
            result.shareUrl = user.getShareUrl();
            result.shareTitle = user.getShareTitle();
            result.shareDesc = user.getShareDesc();
            result.allowOthersDownloadVideo = user.isAllowDownloadVideo();
            result.allowOthersDownloadWhenSharingVideo = user.isAllowOthersDownloadWhenSharingVideo();
            result.allowFindByContacts = user.isAllowFindByContacts();
            result.isNewUser = user.isNewUser();
            result.thirdName = user.getThirdName();
            result.gradeIcon = user.getGradeIcon();
            result.gradeLevel = user.getGradeLevel();
            result.createTime = user.getCreateTime();
            result.enableWalletBubble = user.isShowWalletInviteTips();
            result.allowSyncToOtherPlatform = user.isAllowSyncToOtherPlatform();
            result.allowShowInGossip = user.isAllowShowInGossip();
            result.hideCircleInProfile = user.isHideCircleInProfile();
            result.allowShowMyAction = user.isAllowShowMyAction();
            result.needProfileGuide = user.isNeedProfileGuide();
            // isNeedModifyProfile feeds needModifyNickname, matching the field that the getter
            // reads on a BaseUser source.
            result.needModifyNickname = user.isNeedModifyProfile();
            result.allowBeLocated = user.isAllowShowLocation();
            result.hideVisitProfileHistory = user.isHideVisitProfileHistory();
            result.verifiedMobile = user.isVerifiedMobile();
            result.profileGuidePrompts = user.getProfileGuidePrompts();
            result.liveRoomId = user.getLiveRoomId();
            result.allowStrangeComment = user.isAllowStrangeComment();
            result.allowUnfollowerComment = user.isAllowUnFollowerComment();
            result.commentRestrict = user.getCommentRestrict();
            result.followInfo = user.getUserFollowInfo();
            result.pushIchat = user.isReceiveChatPush();
            result.disableIchat = user.getDisableIchat();
            result.blockStatus = user.getBlockStatus();
            result.blockedByStatus = user.getBlockedByStatus();
            result.allowUseLinkmic = user.isAllowUseLinkMic();
            result.linkmicSharePercent = user.getLinkMicPercent();
            result.linkMicStats = user.getLinkMicStats();
            result.realnameVerifyStatus = user.getRealNameVerifyStatus();
            result.commonFriends = user.getCommonFriends();
            result.realTimeIcons = user.getUserBadges();
            result.newRealTimeIcons = user.getNewUserBadges();
            result.payGradeDetailUrl = user.getPayGradeExplanationUrl();
            result.latestRooms = user.getLatestRooms();
            result.toutiaoInfo = user.getToutiaoInfo();
            result.clusterFollowerCount = user.getClusterFollowerCount();
            result.nowTime = user.getNowTime();
            result.startTime = user.getStartTime();
            result.enableIchatImg = user.getEnableChatImage();
            result.payGrade = user.getUserHonor();
            result.toutaioBindInfo = user.getToutiaoBindInfo();
            result.awemeBindInfo = user.getAwemeBindInfo();
            result.userProfileStatus = user.getUserProfileStatus();
            result.commerceInfo = user.getCommerceInfo();
            result.minorControl = user.getMinorControlInfo();
            result.allowShareShowProfile = user.isAllowShareWithAvatar();
            result.tsDisableCommentUntil = user.getTsDisableCommentUntil();
            result.lastLiveTime = user.getLastLiveTime();
            result.needRemind = user.isNeedRemind();
            result.enterpriseInfo = user.getOrgEntInfo();
            result.bindEnterprise = user.getOrgEntBindInfo();
            result.socialMedias = user.getSocialMediaList();
            result.ichatRestrictType = user.getChatRestriction();
            result.border = user.getBorder();
            result.specialId = user.getSpecialId();
            result.avatarBorder = user.getAvatarBorder();
            result.commentRecommendCommander = user.getCommentFlameCommander();
            result.medal = user.getMedal();
            result.hasCircleItem = user.isHasMomentItem();
            // The mention list is copied through getAtUsers, so a source that holds it only as
            // text has it parsed at this point.
            result.descriptionAtUsers = user.getAtUsers();
            result.payScores = user.getPayScores();
            result.marketBorderDetail = user.getMarketBorderDetail();
            result.marketBorderProfile = user.getMarketBorderProfile();
            result.totalFansCount = user.getTotalFansCount();
            result.rocketInfo = user.getRocketInfo();
            result.flashInfo = user.getFlashInfo();
            result.flameInfo = user.getFlameInfo();
            result.flameRankInfo = user.getFlameRankInfo();
            result.flashContributeRankInfo = user.getFlashContributeRankStruct();
            result.flashCellInfo = user.getFlashCellInfo();
            result.authorFlameRank = user.getFlameDecoration();
            // enableEditSocialMedia feeds isMediaEnabled, the field behind that getter.
            result.isMediaEnabled = user.enableEditSocialMedia();
            result.enableGenerateUsefulVote = user.isEnableGenerateUsefulVote();
            result.managerLevel = user.getCircleManagerLevel();
            result.authorCenter = user.getAuthorCenter();
            result.allowShowAds = user.isAllowShowAds();
            result.room = user.getSimpleRoom();
            result.levelInfo = user.getUserLevelStruct();
            result.authorFlashRank = user.getFlashAreaRank();
            result.socialRelation = user.getUserSocialRelation();
            result.honorVerify = user.getHonorVerify();
            result.flameExpInfo = user.getFlameAbExpirment();
            result.headerImage = user.getHeaderImage();
            result.language = user.getLanguage();
            result.followIcon = user.getLiveFollowIcon();
            result.professionCode = user.getProfessionCode();
            result.prfSecondReviewTime = user.getPrfSecondReviewTime();
            result.vigoFamily = user.getFamilyInfo();
            result.favoriteCircleList = user.getFavoriteCircleList();
            result.userCover = user.getUserCover();
            // getPrivateAccount feeds the int secret.
            result.secret = user.getPrivateAccount();
            // Integer to Integer with no unboxing, so a null favorite permission passes through
            // without a NullPointerException.
            result.favoritePermission = user.getFavoritePermission();
            result.followingFollowerPermission = user.getFollowingFollowerPermission();
            result.allowShowFollowFansList = user.isAllowShowFollowFansList();
            result.messagePermission = user.getMessagePermission();
            result.clickFollowFansToast = user.getClickFollowFansToast();
            result.dataSaver = user.getDataSaver();
            result.enablePreUpload = user.getPreUpload();
            result.withGossipTab = user.withGossipTab();
            // The last keyed field copied; every field with a @SerializedName key has now been
            // assigned, and the result's getters return exactly these values because its Str
            // companions are empty.
            result.vigoUserTopImage = user.getVigoTopImageInfo();
        }
        // Null only when the input was null. Otherwise this is a new User distinct from the input
        // object.
        return result;
    }
}
