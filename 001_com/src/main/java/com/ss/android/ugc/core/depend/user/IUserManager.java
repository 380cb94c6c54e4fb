/*
 * Manages the signed-in user: its ban state and out-of-date flag, profile queries for the own or
 * another user, and observers of user updates. Edits go through an Updater. update() hands one
 * out, each setter returns an Updater so calls chain, and applyUpdate ends the chain with a
 * UserManagerTaskCallback. Queries by numeric id, sec id, or id with room id report through the
 * same callback type.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.CommentFlameCommander;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface IUserManager {

    interface UserObserver {
        void onUserUpdate(IUser user);
    }

    /**
     * Every setter returns an Updater, so one edit reads
     * update().setNickName(name).setGender(gender).applyUpdate(callback); hasAnyUpdate can be
     * asked before applying.
     */
    interface Updater {
        boolean hasAnyUpdate();

        Updater setAvatarUrl(String url);

        Updater setCommentCommander(CommentFlameCommander commentCommander);

        Updater setHotsoonId(String hotsoonId);

        Updater setNickName(String nickName);

        Updater setSignature(String signature);

        Updater setSimpleLabel(String simpleLabel);

        Updater setUserSetCity(String userSetCity);

        Updater setVerifiedReason(String verifiedReason);

        Updater setAllowDownloadVideo(boolean b);

        Updater setAllowFindByContacts(boolean b);

        Updater setAllowShowAds(boolean b);

        Updater setAllowShowInGossip(boolean b);

        Updater setAllowShowLocation(boolean b);

        Updater setAllowShowMyAction(boolean b);

        Updater setAllowStrangeComment(boolean b);

        Updater setAllowSyncToOtherPlatform(boolean b);

        Updater setAllowUnFollowerComment(boolean b);

        Updater setAtUsers(List<TextExtraStruct> atUsers);

        Updater setBirthday(long birthday);

        Updater setBlockStatus(int blockStatus);

        Updater setEnableChatImage(int enable);

        Updater setEnableCommentPush(boolean b);

        Updater setEnableDiggPush(boolean b);

        Updater setEnableFollowPush(boolean b);

        Updater setEnableLivePush(boolean b);

        Updater setEnableVideoRecommendFollowPush(boolean b);

        Updater setEnableVideoRecommendPush(boolean b);

        Updater setFoldStrangerChat(boolean b);

        Updater setFollowStatus(int followStatus);

        Updater setGender(int gender);

        Updater setHideVisitProfileHistory(boolean b);

        Updater setInputUrl(HashMap<String, String> inputUrl);

        Updater setIsFollower(boolean isFollower);

        Updater setReceiveChatPush(boolean receiveChatPush);

        Updater setRefuseSyncPlatformDialog(boolean b);

        Updater setRoomAttrsAdminFlag(int roomAttrsAdminFlag);

        Updater setTsDisableCommentUtil(int tsDisableCommentUntil);

        Updater setUserStatsFollowerCount(int followerCount);

        Updater setUserStatsFollowingCount(int followingCount);

        Updater setUserStatsRecordCount(int recordCount);

        Updater setVerified(boolean isVerified);

        Updater setVerifyStatus(int verifiedStatus);

        /**
         * Ends the chain and returns nothing; the outcome arrives on finalCallback, whose
         * onUserManagerTaskFail does nothing unless it is overridden.
         */
        void applyUpdate(UserManagerTaskCallback finalCallback);
    }

    boolean isBanned();

    void setBanned(boolean banned, String prompt);

    boolean isOutOfDate();

    void markAsOutOfDate(boolean isOutOfDate);

    IUser getCurUser();

    long getCurUserId();

    Updater update();

    void queryUserAndWallet();

    void clearUser();

    boolean isVerifiedMobile();

    /**
     * Pairs with removeUserUpdateListener; each observer is handed an IUser through onUserUpdate.
     */
    void addUserUpdateListener(UserObserver observer);

    void removeUserUpdateListener(UserObserver observer);

    /**
     * Observable forms of the profile query; queryUserWithId gives the callback forms.
     */
    Observable<IUser> queryProfileWithId(long userId);

    Observable<IUser> queryProfileWithId(String secUserId);

    void updateCurUserWithOutNotify(IUser user);

    void updateCurUserWithServer(IUser serverUser);

    void queryUser(UserManagerTaskCallback taskCallback, String from);

    void queryUserWithId(UserManagerTaskCallback taskCallback, long userId);

    void queryUserWithId(UserManagerTaskCallback taskCallback, String secUserId);

    void queryUserWithIdAndRoomId(UserManagerTaskCallback taskCallback, long userId, long roomId);
}
