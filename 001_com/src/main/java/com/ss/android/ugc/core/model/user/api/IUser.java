/*
 * Declares the read and write surface of a user profile: identity, avatars and images, counts and
 * stats, verification, push and privacy switches, block and follow state, live data and
 * account-type flags. Most members are getters, and setters appear only for a subset of values.
 * Several methods return concrete model classes, including User itself, UserStats and
 * SimpleRoomStruct, so this interface depends on its own implementation type.
 */
package com.ss.android.ugc.core.model.user.api;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.FlashAreaRank;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.AuthorCenter;
import com.ss.android.ugc.core.model.user.BorderInfo;
import com.ss.android.ugc.core.model.user.CircleListStruct;
import com.ss.android.ugc.core.model.user.CommentFlameCommander;
import com.ss.android.ugc.core.model.user.CommonFriends;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.FamilyInfo;
import com.ss.android.ugc.core.model.user.FlameABExpirementStruct;
import com.ss.android.ugc.core.model.user.FlameDecoration;
import com.ss.android.ugc.core.model.user.FlameInfo;
import com.ss.android.ugc.core.model.user.FlameRankInfo;
import com.ss.android.ugc.core.model.user.FlashCellInfo;
import com.ss.android.ugc.core.model.user.FlashContributeRankStruct;
import com.ss.android.ugc.core.model.user.FlashInfo;
import com.ss.android.ugc.core.model.user.HonorVerify;
import com.ss.android.ugc.core.model.user.LiveFollowIcon;
import com.ss.android.ugc.core.model.user.MinorControlInfo;
import com.ss.android.ugc.core.model.user.OrgEntBindInfo;
import com.ss.android.ugc.core.model.user.OrgEntInfo;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.RocketInfo;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.SimpleRoomStruct;
import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserFollowInfo;
import com.ss.android.ugc.core.model.user.UserLevelStruct;
import com.ss.android.ugc.core.model.user.UserSocialRelation;
import com.ss.android.ugc.core.model.user.UserStats;
import com.ss.android.ugc.core.model.user.VigoTopImageStruct;

import java.util.List;

public interface IUser {
    long getId();

    String getIdStr();

    String getNickName();

    String getGenderString();

    String getSignature();

    String getHotSoonVerifiedReason();

    boolean isHotSoonVerified();

    ImageModel getUserCover();

    ImageModel getAvatarLarge();

    ImageModel getAvatarMedium();

    ImageModel getAvatarThumb();

    ImageModel getAvatarBorder();

    String getAvatarUrl();

    /**
     * Returns the concrete UserStats rather than IUserStats, so callers also get its setters and
     * its long diamond count.
     */
    UserStats getStats();

    int getGender();

    /**
     * The birthday is a long with a separate isBirthdayValid check, so the number alone does not
     * tell whether it is usable.
     */
    long getBirthday();

    boolean isBirthdayValid();

    String getConstellation();

    long getNowTime();

    String getCity();

    String getShareUrl();

    String getShareDesc();

    String getShareTitle();

    String getRequestId();

    long getFanTicketCount();

    AuthorCenter getAuthorCenter();

    /**
     * Returns SimpleRoomStruct, whose streamUrl can be null when the JSON lacked it, so chained
     * calls down to the pull address need a check.
     */
    SimpleRoomStruct getSimpleRoom();

    UserSocialRelation getUserSocialRelation();

    int getRealNameVerifyStatus();

    List<Room> getLatestRooms();

    List<ImageModel> getUserBadges();

    List<ImageModel> getNewUserBadges();

    /**
     * The fan lists hold User objects rather than IUser, which ties this interface to that class.
     */
    List<User> getTopFans();

    List<User> getTopFansWeekly();

    long getTotalFansCount();

    boolean isRealNameVerified();

    boolean isReceiveChatPush();

    void setReceiveChatPush(boolean isReceiveChatPush);

    String getPayGradeExplanationUrl();

    long getPayScores();

    long getOldUserId();

    String getSecOldUserId();

    int getGradeLevel();

    ImageModel getGradeIcon();

    String getSimpleLabel();

    String getAgeLevelDescription();

    ImageModel getMedal();

    BorderInfo getBorder();

    /**
     * The market border images are the only ImageModel values here with setters, so they can be
     * replaced on an instance.
     */
    void setMarketBorderDetail(ImageModel imageModel);

    ImageModel getMarketBorderDetail();

    void setMarketBorderProfile(ImageModel imageModel);

    ImageModel getMarketBorderProfile();

    /**
     * Following, follower and follow status each have a getter and a setter, and notFollowed is a
     * separate query. The interface does not say how the int status relates to the two booleans.
     */
    boolean isFollowing();

    void setFollowing(boolean following);

    boolean isFollower();

    void setFollower(boolean follower);

    int getFollowStatus();

    void setFollowStatus(int followStatus);

    boolean isVerified();

    String getVerifiedReason();

    String getProfessionName();

    String getProfessionCode();

    int getLevel();

    UserLevelStruct getUserLevelStruct();

    ImageModel getHeaderImage();

    List<TextExtraStruct> getAtUsers();

    void setAtUsers(List<TextExtraStruct> atUsers);

    String getLanguage();

    /**
     * UserHonor comes from this same api package, and its diamond figures are stored independently
     * rather than derived from each other.
     */
    UserHonor getUserHonor();

    String getProfileGuidePrompts();

    boolean isNeedProfileGuide();

    PlatformBindInfo getToutiaoBindInfo();

    FlashInfo getFlashInfo();

    FlashCellInfo getFlashCellInfo();

    /**
     * The entries are the SocialMedia class from this package and can be replaced as a whole list
     * through the setter.
     */
    List<SocialMedia> getSocialMediaList();

    void setSocialMediaList(List<SocialMedia> socialMediaList);

    String getUgcVerify();

    int getAccountType();

    boolean isNewUser();

    HonorVerify getHonorVerify();

    MinorControlInfo getMinorControlInfo();

    PlatformBindInfo getAwemeBindInfo();

    boolean isHasMomentItem();

    boolean isAuthor();

    CommonFriends getCommonFriends();

    /**
     * Each push enable flag from comment through live has a setter. isEnableLiveFraternityPush and
     * its setter use an int instead of a boolean, and isEnableRelativeLivePush is read-only.
     */
    boolean isEnableCommentPush();

    void setEnableCommentPush(boolean enableCommentPush);

    boolean isEnableDiggPush();

    void setEnableDiggPush(boolean enableDiggPush);

    boolean isEnableFollowPush();

    void setEnableFollowPush(boolean enableFollowPush);

    boolean isEnableFriendActionPush();

    void setEnableFriendActionPush(boolean enableFriendActionPush);

    boolean isEnableVideoRecommendPush();

    void setEnableVideoRecommendPush(boolean enableVideoRecommendPush);

    boolean isEnableVideoRecommendFollowPush();

    void setEnableVideoRecommendFollowPush(boolean enablePush);

    boolean isEnableLivePush();

    void setEnableLivePush(boolean enableLivePush);

    int isEnableLiveFraternityPush();

    void setEnableLiveFraternityPush(int enableLiveFraternityPush);

    boolean isEnableRelativeLivePush();

    /**
     * Most privacy and sharing switches come with a setter, but isAllowShowFollowFansList,
     * isAllowSyncToOtherPlatform and isAllowShareWithAvatar have no setter of the same name.
     */
    boolean isAllowShowFollowFansList();

    boolean isAllowDownloadVideo();

    void setAllowDownloadVideo(boolean allowDownloadVideo);

    boolean isAllowFindByContacts();

    void setAllowFindByContacts(boolean allowFindByContacts);

    boolean isAllowShowLocation();

    void setAllowShowLocation(boolean allowShowLocation);

    boolean isAllowOthersDownloadWhenSharingVideo();

    void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo);

    int getVerifyStatus();

    boolean isAllowShowInGossip();

    void setAllowShowInGossip(boolean allowShowInGossip);

    boolean isAllowShowMyAction();

    void setAllowShowMyAction(boolean allowShowMyAction);

    boolean isAllowSyncToOtherPlatform();

    /**
     * Comment restriction is an int code with a setter, declared between boolean comment switches;
     * its allowed values are not defined here.
     */
    int getCommentRestrict();

    void setCommentRestrict(int commentRestrict);

    boolean isAllowUnFollowerComment();

    void setAllowUnFollowerComment(boolean allowUnFollowerComment);

    boolean isAllowStrangeComment();

    void setAllowStrangeComment(boolean allowStrangeComment);

    boolean isAllowShareWithAvatar();

    int getAwemeHotsoonAuth();

    int getAwemeHotsoonAuthRelation();

    void setShareWithAvatar(boolean shareWithAvatar);

    boolean isAllowShowAds();

    void setAllowShowAds(boolean shouldShowAds);

    void setHideVisitProfileHistory(boolean hideVisitProfileHistory);

    boolean isHideVisitProfileHistory();

    /**
     * Block state appears in two forms: a boolean for each direction, and int codes through
     * setBlockStatus, getBlockStatus and getBlockedByStatus. Only getBlockStatus has a setter.
     */
    boolean isCurrentUserBlockedByUser();

    boolean isCurrentUserBlockUser();

    FlameInfo getFlameInfo();

    boolean notFollowed();

    void setBlockStatus(int type);

    int getBlockStatus();

    int getBlockedByStatus();

    FamilyInfo getFamilyInfo();

    boolean isNeedRemind();

    void setNeedRemind(boolean needRemind);

    boolean allowAccessContacts();

    boolean allowShowVcdGrant();

    String getShortId();

    /**
     * The log and request identifiers have setters, so they can be attached to an instance after
     * it is built.
     */
    void setLogPb(String logPb);

    String getLogPb();

    int getCircleManagerLevel();

    boolean isEnterpriseVerifiedAccount();

    int getHasPrivateItem();

    int getPrivateAccount();

    boolean childrenManagerForbidCreateLiveRoom();

    boolean childrenManagerForbidWalletFunctions();

    ToutiaoInfo getToutiaoInfo();

    void setRequestId(String requestId);

    EnterpriseAccountInfo getCommerceInfo();

    boolean isEnableShowCommerceSaleLive();

    boolean isEnableShowCommerceSaleItem();

    String getClickFollowFansToast();

    boolean isRegisterFromHotsoon();

    String getRegisterFrom();

    FlameABExpirementStruct getFlameAbExpirment();

    CommentFlameCommander getCommentFlameCommander();

    RocketInfo getRocketInfo();

    void setRocketInfo(RocketInfo rocketInfo);

    OrgEntInfo getOrgEntInfo();

    OrgEntBindInfo getOrgEntBindInfo();

    /**
     * isEntAccount, isOrganizationAccount, isMerchantAccount and isOrgEntAccount are separate
     * booleans; this interface does not say whether more than one can be true at once.
     */
    boolean isEntAccount();

    boolean isOrganizationAccount();

    boolean isMerchantAccount();

    int getChatRestriction();

    void setChatRestriction(int chatRestriction);

    boolean isFoldStrangerChat();

    VigoTopImageStruct getVigoTopImageInfo();

    boolean withGossipTab();

    long getCreateTime();

    boolean isShowWalletInviteTips();

    boolean isOrgEntAccount();

    boolean isVisitorAccount();

    boolean isVerifiedMobile();

    UserFollowInfo getUserFollowInfo();

    void setUserFollowInfo(UserFollowInfo userFollowInfo);

    long getLiveRoomId();

    long getLastLiveTime();

    LiveFollowIcon getLiveFollowIcon();

    /**
     * Returned as a long, while UserStats and IUserStats expose the same-named counts as int, so
     * code moving a value between them must narrow it.
     */
    long getFollowingCount();

    long getFollowerCount();

    int getFollowingFollowerPermission();

    /**
     * Returns a boxed Integer, the only one in this interface, so a null result is possible and
     * unboxing it without a check throws NullPointerException.
     */
    Integer getFavoritePermission();

    long getStartTime();

    int getTopVipNo();

    boolean isRefuseSyncPlatformDialog();

    boolean doNotSellData();

    CircleListStruct getFavoriteCircleList();

    boolean isBindOrgEnt();

    boolean isEnableGenerateUsefulVote();

    boolean isHideCircleInProfile();

    /**
     * Chat image permission is an int with a setter, like getChatRestriction and
     * getUserProfileStatus.
     */
    int getEnableChatImage();

    void setEnableChatImage(int enableChatImage);

    int getLinkMicStats();

    int getLinkMicPercent();

    int getDataSaver();

    int getUserProfileStatus();

    void setUserProfileStatus(int status);

    int getDisableIchat();

    int getTsDisableCommentUntil();

    int getMessagePermission();

    int getAllowStatus();

    int getAllowVideoStatus();

    boolean isAllowUseLinkMic();

    void setClusterFollowerCount(int clusterFollowerCount);

    int getClusterFollowerCount();

    boolean isRoomAutoGiftThanks();

    String getEncryptedId();

    String getSpecialId();

    boolean isNeedModifyProfile();

    long getPrfSecondReviewTime();

    boolean enableEditSocialMedia();

    FlashAreaRank getFlashAreaRank();

    FlashContributeRankStruct getFlashContributeRankStruct();

    String getThirdName();

    boolean isBindEnt();

    boolean isBindOrg();

    FlameRankInfo getFlameRankInfo();

    FlameDecoration getFlameDecoration();

    /**
     * The setter for the value that getCommentFlameCommander returns, declared apart from that
     * getter.
     */
    void setCommentFlameCommander(CommentFlameCommander commander);

    String getPreUpload();

    /**
     * Shares its name with the count in UserModel.Extra, as getNowTime does with Extra.getNowTime;
     * the interface does not say that one is copied from the other.
     */
    int getSyncToOtherPlatformRefreshCount();
}
