/*
 * Implements every IUser accessor with a constant default, so a subclass overrides only the
 * members it really carries. Numeric getters return 0, boolean getters return false, String
 * getters return "" and object and list getters return null. Every setter discards its argument,
 * so a later getter still returns the default unless a subclass overrides both sides of the pair.
 * String results here are never null, but object, list and boxed results must be null-checked.
 * Through ShareableUser, such a user shares with id 0, an empty URL, and a description built from
 * a publish count of 0.
 */
package com.ss.android.ugc.core.model.user;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.FlashAreaRank;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.user.api.UserHonor;

import java.util.List;

public abstract class BaseShadowUser implements IUser {
    public long getId() {
        return 0;
    }

    /**
     * The string id defaults to "" rather than "0", so it does not mirror getId().
     */
    public String getIdStr() {
        return "";
    }

    /**
     * The empty nickname still goes into ShareableUser's fallback title format, giving the
     * resource text with a blank name.
     */
    public String getNickName() {
        return "";
    }

    public String getGenderString() {
        return "";
    }

    public String getSignature() {
        return "";
    }

    public String getHotSoonVerifiedReason() {
        return "";
    }

    public boolean isHotSoonVerified() {
        return false;
    }

    /**
     * All ImageModel getters, from the cover through the avatar border, default to null; any
     * caller that draws a picture must handle the missing image.
     */
    public ImageModel getUserCover() {
        return null;
    }

    public ImageModel getAvatarLarge() {
        return null;
    }

    /**
     * ShareableUser passes this null medium avatar straight to ImageLoadUtils.getImageUrl for the
     * share thumbnail.
     */
    public ImageModel getAvatarMedium() {
        return null;
    }

    public ImageModel getAvatarThumb() {
        return null;
    }

    public ImageModel getAvatarBorder() {
        return null;
    }

    /**
     * The avatar URL string defaults to "" while the avatar ImageModel getters default to null, so
     * the two kinds of avatar check differ.
     */
    public String getAvatarUrl() {
        return "";
    }

    /**
     * A null stats object makes ShareableUser.getDesc use a publish count of 0.
     */
    public UserStats getStats() {
        return null;
    }

    public int getGender() {
        return 0;
    }

    public long getBirthday() {
        return 0;
    }

    /**
     * Reporting the birthday as invalid goes together with the 0 birthday value above.
     */
    public boolean isBirthdayValid() {
        return false;
    }

    public String getConstellation() {
        return "";
    }

    public long getNowTime() {
        return 0;
    }

    public String getCity() {
        return "";
    }

    /**
     * The three share text getters return "", which TextUtils.isEmpty treats as absent, so
     * ShareableUser switches to its resource-based title and description.
     */
    public String getShareUrl() {
        return "";
    }

    public String getShareDesc() {
        return "";
    }

    public String getShareTitle() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public long getFanTicketCount() {
        return 0;
    }

    public AuthorCenter getAuthorCenter() {
        return null;
    }

    public SimpleRoomStruct getSimpleRoom() {
        return null;
    }

    public UserSocialRelation getUserSocialRelation() {
        return null;
    }

    public int getRealNameVerifyStatus() {
        return 0;
    }

    /**
     * List getters return null rather than empty lists, so callers must check for null before
     * iterating or calling size().
     */
    public List<Room> getLatestRooms() {
        return null;
    }

    public List<ImageModel> getUserBadges() {
        return null;
    }

    public List<ImageModel> getNewUserBadges() {
        return null;
    }

    public List<User> getTopFans() {
        return null;
    }

    public List<User> getTopFansWeekly() {
        return null;
    }

    /**
     * The total fan count is 0 while the top-fan lists are null; a count check alone does not make
     * the lists safe to use.
     */
    public long getTotalFansCount() {
        return 0;
    }

    public boolean isRealNameVerified() {
        return false;
    }

    public boolean isReceiveChatPush() {
        return false;
    }

    /**
     * Stores nothing: isReceiveChatPush() keeps returning false after this call.
     */
    public void setReceiveChatPush(boolean isReceiveChatPush) {
    }

    public String getPayGradeExplanationUrl() {
        return "";
    }

    public long getPayScores() {
        return 0;
    }

    public long getOldUserId() {
        return 0;
    }

    public String getSecOldUserId() {
        return "";
    }

    public int getGradeLevel() {
        return 0;
    }

    public ImageModel getGradeIcon() {
        return null;
    }

    public String getSimpleLabel() {
        return "";
    }

    public String getAgeLevelDescription() {
        return "";
    }

    public ImageModel getMedal() {
        return null;
    }

    public BorderInfo getBorder() {
        return null;
    }

    /**
     * The market border setters and getters form pairs whose setters discard the image, so both
     * getters stay null.
     */
    public void setMarketBorderDetail(ImageModel imageModel) {
    }

    public ImageModel getMarketBorderDetail() {
        return null;
    }

    public void setMarketBorderProfile(ImageModel imageModel) {
    }

    public ImageModel getMarketBorderProfile() {
        return null;
    }

    public boolean isFollowing() {
        return false;
    }

    /**
     * The follow setters keep no state, so isFollowing, isFollower and getFollowStatus keep
     * returning false, false and 0 after any update.
     */
    public void setFollowing(boolean following) {
    }

    public boolean isFollower() {
        return false;
    }

    public void setFollower(boolean follower) {
    }

    public int getFollowStatus() {
        return 0;
    }

    public void setFollowStatus(int followStatus) {
    }

    public boolean isVerified() {
        return false;
    }

    public String getVerifiedReason() {
        return "";
    }

    public String getProfessionName() {
        return "";
    }

    public String getProfessionCode() {
        return "";
    }

    public int getLevel() {
        return 0;
    }

    public UserLevelStruct getUserLevelStruct() {
        return null;
    }

    public ImageModel getHeaderImage() {
        return null;
    }

    public List<TextExtraStruct> getAtUsers() {
        return null;
    }

    /**
     * The mention list passed here is dropped, and getAtUsers() stays null.
     */
    public void setAtUsers(List<TextExtraStruct> atUsers) {
    }

    public String getLanguage() {
        return "";
    }

    public UserHonor getUserHonor() {
        return null;
    }

    public String getProfileGuidePrompts() {
        return "";
    }

    public boolean isNeedProfileGuide() {
        return false;
    }

    public PlatformBindInfo getToutiaoBindInfo() {
        return null;
    }

    public FlashInfo getFlashInfo() {
        return null;
    }

    public FlashCellInfo getFlashCellInfo() {
        return null;
    }

    public List<SocialMedia> getSocialMediaList() {
        return null;
    }

    public void setSocialMediaList(List<SocialMedia> socialMediaList) {
    }

    public String getUgcVerify() {
        return "";
    }

    public int getAccountType() {
        return 0;
    }

    public boolean isNewUser() {
        return false;
    }

    public HonorVerify getHonorVerify() {
        return null;
    }

    public MinorControlInfo getMinorControlInfo() {
        return null;
    }

    public PlatformBindInfo getAwemeBindInfo() {
        return null;
    }

    public boolean isHasMomentItem() {
        return false;
    }

    public boolean isAuthor() {
        return false;
    }

    public CommonFriends getCommonFriends() {
        return null;
    }

    /**
     * Each push-setting setter below discards its value, so every matching push flag stays false.
     */
    public boolean isEnableCommentPush() {
        return false;
    }

    public void setEnableCommentPush(boolean enableCommentPush) {
    }

    public boolean isEnableDiggPush() {
        return false;
    }

    public void setEnableDiggPush(boolean enableDiggPush) {
    }

    public boolean isEnableFollowPush() {
        return false;
    }

    public void setEnableFollowPush(boolean enableFollowPush) {
    }

    public boolean isEnableFriendActionPush() {
        return false;
    }

    public void setEnableFriendActionPush(boolean enableFriendActionPush) {
    }

    public boolean isEnableVideoRecommendPush() {
        return false;
    }

    public void setEnableVideoRecommendPush(boolean enableVideoRecommendPush) {
    }

    public boolean isEnableVideoRecommendFollowPush() {
        return false;
    }

    public void setEnableVideoRecommendFollowPush(boolean enablePush) {
    }

    public boolean isEnableLivePush() {
        return false;
    }

    public void setEnableLivePush(boolean enableLivePush) {
    }

    /**
     * Despite its is- prefix, this push setting is an int that defaults to 0, and its setter also
     * takes an int.
     */
    public int isEnableLiveFraternityPush() {
        return 0;
    }

    public void setEnableLiveFraternityPush(int enableLiveFraternityPush) {
    }

    public boolean isEnableRelativeLivePush() {
        return false;
    }

    /**
     * Each privacy and permission flag below defaults to false, and their setters keep nothing.
     */
    public boolean isAllowShowFollowFansList() {
        return false;
    }

    public boolean isAllowDownloadVideo() {
        return false;
    }

    public void setAllowDownloadVideo(boolean allowDownloadVideo) {
    }

    public boolean isAllowFindByContacts() {
        return false;
    }

    public void setAllowFindByContacts(boolean allowFindByContacts) {
    }

    public boolean isAllowShowLocation() {
        return false;
    }

    public void setAllowShowLocation(boolean allowShowLocation) {
    }

    public boolean isAllowOthersDownloadWhenSharingVideo() {
        return false;
    }

    public void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo) {
    }

    public int getVerifyStatus() {
        return 0;
    }

    public boolean isAllowShowInGossip() {
        return false;
    }

    public void setAllowShowInGossip(boolean allowShowInGossip) {
    }

    public boolean isAllowShowMyAction() {
        return false;
    }

    public void setAllowShowMyAction(boolean allowShowMyAction) {
    }

    public boolean isAllowSyncToOtherPlatform() {
        return false;
    }

    /**
     * The comment restriction stays 0 because setCommentRestrict stores nothing.
     */
    public int getCommentRestrict() {
        return 0;
    }

    public void setCommentRestrict(int commentRestrict) {
    }

    public boolean isAllowUnFollowerComment() {
        return false;
    }

    public void setAllowUnFollowerComment(boolean allowUnFollowerComment) {
    }

    public boolean isAllowStrangeComment() {
        return false;
    }

    public void setAllowStrangeComment(boolean allowStrangeComment) {
    }

    public boolean isAllowShareWithAvatar() {
        return false;
    }

    public int getAwemeHotsoonAuth() {
        return 0;
    }

    public int getAwemeHotsoonAuthRelation() {
        return 0;
    }

    public void setShareWithAvatar(boolean shareWithAvatar) {
    }

    public boolean isAllowShowAds() {
        return false;
    }

    public void setAllowShowAds(boolean shouldShowAds) {
    }

    public void setHideVisitProfileHistory(boolean hideVisitProfileHistory) {
    }

    public boolean isHideVisitProfileHistory() {
        return false;
    }

    public boolean isCurrentUserBlockedByUser() {
        return false;
    }

    public boolean isCurrentUserBlockUser() {
        return false;
    }

    public FlameInfo getFlameInfo() {
        return null;
    }

    public boolean notFollowed() {
        return false;
    }

    /**
     * The block type is discarded. Both getBlockStatus and getBlockedByStatus stay 0 whatever type
     * was set.
     */
    public void setBlockStatus(int type) {
    }

    public int getBlockStatus() {
        return 0;
    }

    public int getBlockedByStatus() {
        return 0;
    }

    public FamilyInfo getFamilyInfo() {
        return null;
    }

    public boolean isNeedRemind() {
        return false;
    }

    public void setNeedRemind(boolean needRemind) {
    }

    public boolean allowAccessContacts() {
        return false;
    }

    public boolean allowShowVcdGrant() {
        return false;
    }

    public String getShortId() {
        return "";
    }

    /**
     * The log string is dropped here, and getLogPb() keeps returning "".
     */
    public void setLogPb(String logPb) {
    }

    public String getLogPb() {
        return "";
    }

    public int getCircleManagerLevel() {
        return 0;
    }

    public boolean isEnterpriseVerifiedAccount() {
        return false;
    }

    public int getHasPrivateItem() {
        return 0;
    }

    public int getPrivateAccount() {
        return 0;
    }

    public boolean childrenManagerForbidCreateLiveRoom() {
        return false;
    }

    public boolean childrenManagerForbidWalletFunctions() {
        return false;
    }

    public ToutiaoInfo getToutiaoInfo() {
        return null;
    }

    /**
     * The request id is dropped, so getRequestId() keeps returning "".
     */
    public void setRequestId(String requestId) {
    }

    public EnterpriseAccountInfo getCommerceInfo() {
        return null;
    }

    public boolean isEnableShowCommerceSaleLive() {
        return false;
    }

    public boolean isEnableShowCommerceSaleItem() {
        return false;
    }

    public String getClickFollowFansToast() {
        return "";
    }

    public boolean isRegisterFromHotsoon() {
        return false;
    }

    public String getRegisterFrom() {
        return "";
    }

    public FlameABExpirementStruct getFlameAbExpirment() {
        return null;
    }

    public CommentFlameCommander getCommentFlameCommander() {
        return null;
    }

    public RocketInfo getRocketInfo() {
        return null;
    }

    /**
     * Rocket info passed here is discarded, and getRocketInfo() stays null.
     */
    public void setRocketInfo(RocketInfo rocketInfo) {
    }

    public OrgEntInfo getOrgEntInfo() {
        return null;
    }

    public OrgEntBindInfo getOrgEntBindInfo() {
        return null;
    }

    /**
     * The enterprise, organization and merchant account checks all report false, as do the bind
     * checks further down.
     */
    public boolean isEntAccount() {
        return false;
    }

    public boolean isOrganizationAccount() {
        return false;
    }

    public boolean isMerchantAccount() {
        return false;
    }

    public int getChatRestriction() {
        return 0;
    }

    /**
     * The chat restriction is not stored and reads back as 0.
     */
    public void setChatRestriction(int chatRestriction) {
    }

    public boolean isFoldStrangerChat() {
        return false;
    }

    public VigoTopImageStruct getVigoTopImageInfo() {
        return null;
    }

    public boolean withGossipTab() {
        return false;
    }

    public long getCreateTime() {
        return 0;
    }

    public boolean isShowWalletInviteTips() {
        return false;
    }

    public boolean isOrgEntAccount() {
        return false;
    }

    /**
     * A default user is neither a visitor account nor verified by mobile.
     */
    public boolean isVisitorAccount() {
        return false;
    }

    public boolean isVerifiedMobile() {
        return false;
    }

    public UserFollowInfo getUserFollowInfo() {
        return null;
    }

    /**
     * Follow info passed here is discarded, and getUserFollowInfo() stays null.
     */
    public void setUserFollowInfo(UserFollowInfo userFollowInfo) {
    }

    public long getLiveRoomId() {
        return 0;
    }

    public long getLastLiveTime() {
        return 0;
    }

    public LiveFollowIcon getLiveFollowIcon() {
        return null;
    }

    /**
     * The following and follower counts are both 0, independent of getTotalFansCount().
     */
    public long getFollowingCount() {
        return 0;
    }

    public long getFollowerCount() {
        return 0;
    }

    public int getFollowingFollowerPermission() {
        return 0;
    }

    /**
     * This getter returns a boxed Integer that is null. Unboxing it straight into an int throws
     * NullPointerException, so compare it with null first.
     */
    public Integer getFavoritePermission() {
        return null;
    }

    public long getStartTime() {
        return 0;
    }

    public int getTopVipNo() {
        return 0;
    }

    public boolean isRefuseSyncPlatformDialog() {
        return false;
    }

    public boolean doNotSellData() {
        return false;
    }

    public CircleListStruct getFavoriteCircleList() {
        return null;
    }

    public boolean isBindOrgEnt() {
        return false;
    }

    public boolean isEnableGenerateUsefulVote() {
        return false;
    }

    public boolean isHideCircleInProfile() {
        return false;
    }

    public int getEnableChatImage() {
        return 0;
    }

    /**
     * The chat image setting is discarded and reads back as 0.
     */
    public void setEnableChatImage(int enableChatImage) {
    }

    public int getLinkMicStats() {
        return 0;
    }

    public int getLinkMicPercent() {
        return 0;
    }

    public int getDataSaver() {
        return 0;
    }

    public int getUserProfileStatus() {
        return 0;
    }

    /**
     * The profile status is not kept, and getUserProfileStatus() stays 0.
     */
    public void setUserProfileStatus(int status) {
    }

    public int getDisableIchat() {
        return 0;
    }

    public int getTsDisableCommentUntil() {
        return 0;
    }

    public int getMessagePermission() {
        return 0;
    }

    public int getAllowStatus() {
        return 0;
    }

    public int getAllowVideoStatus() {
        return 0;
    }

    public boolean isAllowUseLinkMic() {
        return false;
    }

    /**
     * The cluster follower count is dropped and reads back as 0.
     */
    public void setClusterFollowerCount(int clusterFollowerCount) {
    }

    public int getClusterFollowerCount() {
        return 0;
    }

    public boolean isRoomAutoGiftThanks() {
        return false;
    }

    public String getEncryptedId() {
        return "";
    }

    public String getSpecialId() {
        return "";
    }

    public boolean isNeedModifyProfile() {
        return false;
    }

    public long getPrfSecondReviewTime() {
        return 0;
    }

    public boolean enableEditSocialMedia() {
        return false;
    }

    public FlashAreaRank getFlashAreaRank() {
        return null;
    }

    public FlashContributeRankStruct getFlashContributeRankStruct() {
        return null;
    }

    public String getThirdName() {
        return "";
    }

    public boolean isBindEnt() {
        return false;
    }

    public boolean isBindOrg() {
        return false;
    }

    public FlameRankInfo getFlameRankInfo() {
        return null;
    }

    public FlameDecoration getFlameDecoration() {
        return null;
    }

    /**
     * The commander is discarded, so getCommentFlameCommander() keeps returning null.
     */
    public void setCommentFlameCommander(CommentFlameCommander commander) {
    }

    public String getPreUpload() {
        return "";
    }

    /**
     * This refresh count defaults to 0, like every other int getter here.
     */
    public int getSyncToOtherPlatformRefreshCount() {
        return 0;
    }
}
