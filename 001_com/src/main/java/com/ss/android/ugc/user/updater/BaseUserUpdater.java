/*
 * Base for updaters that change one held User field by field. update maps a key string to a
 * private setter, casting the value to that setter's type, and each setter returns this, so calls
 * can be chained before a subclass's applyUpdate. Subclasses set user in initUserKey; while it is
 * null, every update is ignored. Some setters also push follow and block changes to the user
 * center taken from GraphProvider.
 */
package com.ss.android.ugc.user.updater;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public abstract class BaseUserUpdater implements IUserUpdater {
    /**
     * Setters change this object in place, so any other holder of the same reference sees the
     * change at once.
     */
    protected User user;

    @Override
    public boolean hasAnyUpdate() {
        // Always false here, whatever updates were made.
        return false;
    }

    private boolean hasUser(){
        return user!=null;
    }

    /**
     * Reached by the birthday key; like setNickname, setGender, setCity, setAvatarUrl,
     * setSignature and setDescriptionAtUsers, it returns the updater without touching the user.
     */
    private IUserUpdater byUserId(long userId) {
        return this;
    }

    private IUserUpdater setSignature(String signature) {
        return this;
    }

    private IUserUpdater setAvatarUrl(String avatarUrl) {
        return this;
    }

    private IUserUpdater setCity(String city) {
        return this;
    }

    private IUserUpdater setGender(int gender) {
        return this;
    }

    private IUserUpdater setNickname(String nickname) {
        return this;
    }

    private IUserUpdater setFollowingFollowerPermission(int followingFollowerPermission) {
        // From here on, values are set straight on user with no further checks; user is non-null
        // because update checks hasUser first.
        user.setFollowingFollowerPermission(followingFollowerPermission);
        return this;
    }

    private IUserUpdater setMessagePermission(int messagePermission) {
        user.setMessagePermission(messagePermission);
        return this;
    }

    private IUserUpdater setAwemeHotsoonAuth(int hotsoonAuth) {
        user.setAwemeHotsoonAuth(hotsoonAuth);
        return this;
    }

    private IUserUpdater setAwemeHotsoonAuthRelation(int hotsoonAuthRelation) {
        user.setAwemeHotsoonAuthRelation(hotsoonAuthRelation);
        return this;
    }

    private IUserUpdater setFavoritePermission(int shareFavoritePermission) {
        user.setFavoritePermission(shareFavoritePermission);
        return this;
    }

    private IUserUpdater setDoNotSellData(boolean doNotSellData) {
        user.setDoNotSellData(doNotSellData);
        return this;
    }

    private IUserUpdater setHideCircleInProfile(boolean hideCircleInProfile) {
        user.setHideCircleInProfile(hideCircleInProfile);
        return this;
    }

    /**
     * Takes Integer, so a null value reaches User.setDataSaver instead of failing an unboxing
     * cast.
     */
    private IUserUpdater setDataSaver(Integer dataSaver) {
        user.setDataSaver(dataSaver);
        return this;
    }

    private IUserUpdater setAllowSyncToOtherPlatform(boolean allowSyncToOtherPlatform) {
        // When no bind info exists, a new PlatformBindInfo is created, so the allow-sync flag is
        // stored either way.
        PlatformBindInfo toutiaoBindInfo = user.getToutiaoBindInfo();
        if (toutiaoBindInfo == null) {
            toutiaoBindInfo = new PlatformBindInfo();
        }
        toutiaoBindInfo.setAllowSync(allowSyncToOtherPlatform);
        user.setToutiaoBindInfo(toutiaoBindInfo);
        return this;
    }

    private IUserUpdater setPrivateAccount(int secret) {
        user.setPrivateAccount(secret);
        // A value of 1 also clears AwemeBindInfo; any other value only sets the flag.
        if (secret == 1 && user.getAwemeBindInfo() != null) {
            user.setAwemeBindInfo(null);
        }
        return this;
    }

    private IUserUpdater setDescriptionAtUsers(List<TextExtraStruct> descriptionAtUsers) {
        return this;
    }

    private IUserUpdater setBlockStatus(int blockStatus) {
        // Blocking (1) a user whose follow status is, say, 2 first resets the local follow status
        // to 0 and following to false, then tells the user center through a FollowPair with status
        // 0, and finally reports the block status; other values skip the follow reset.
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        user.setBlockStatus(blockStatus);
        if (blockStatus == 1 && user.getFollowStatus() != 0) {
            user.setFollowStatus(0);
            user.setFollowing(false);
            FollowPair followPair = new FollowPair();
            followPair.followStatus = 0;
            followPair.setUserId(user.getId());
            userCenter.updateUserFollowStatus(followPair);
        }
        userCenter.updateUserBlockStatus(user.getId(), blockStatus);
        return this;
    }

    private IUserUpdater setFollowStatus(int followStatus) {
        // Every call reports the new follow status for this user to the user center; for status 1
        // or 4 it also passes that value to updateUserBlockStatus and sets the local block status
        // to 0.
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        FollowPair followPair = new FollowPair();
        followPair.followStatus = followStatus;
        followPair.setUserId(user.getId());
        userCenter.updateUserFollowStatus(followPair);
        if (followStatus == 4 || followStatus == 1) {
            userCenter.updateUserBlockStatus(user.getId(), followStatus);
            user.setBlockStatus(0);
        }
        return this;
    }

    private IUserUpdater setMinorControl(int minorControl) {
        // The minor-control and password statuses both take the same value, but only when minor
        // control info exists; a value of 0 also clears AwemeBindInfo.
        if (user.getMinorControlInfo() != null) {
            user.getMinorControlInfo().setMinorControlStatus(minorControl);
            user.getMinorControlInfo().setPasswordStatus(minorControl);
        }
        if (minorControl == 0 && user.getAwemeBindInfo() != null) {
            user.setAwemeBindInfo(null);
        }
        return this;
    }

    private IUserUpdater setAllowAccessContacts(boolean allowAccessContacts) {
        user.setAllowAccessContacts(allowAccessContacts);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> IUserUpdater update(String fieldKey, T fieldValue) {
        // Empty keys and a missing user return at once; unknown keys fall through to the final
        // return.
        if (!TextUtils.isEmpty(fieldKey) && hasUser()) {
            // A value of the wrong type, or null for a primitive key, fails the cast; the
            // exception is swallowed and the updater returned, so update("gender", "1") changes
            // nothing.
            try {
                switch (fieldKey) {
                    case "nickname":
                        return setNickname((String) fieldValue);
                    case "gender":
                        return setGender((int) fieldValue);
                    case "city":
                        return setCity((String) fieldValue);
                    case "avatar_url":
                        return setAvatarUrl((String) fieldValue);
                    case "signature":
                        return setSignature((String) fieldValue);
                    case "birthday":
                        return byUserId((long) fieldValue);
                    case "description_at_users":
                        return setDescriptionAtUsers((List<TextExtraStruct>) fieldValue);
                    case "secret":
                        return setPrivateAccount((int) fieldValue);
                    case "block_status":
                        return setBlockStatus((int) fieldValue);
                    case "follow_status":
                        return setFollowStatus((int) fieldValue);
                    case "minor_control":
                        return setMinorControl((int) fieldValue);
                    case "allow_access_contacts":
                        return setAllowAccessContacts((boolean) fieldValue);
                    case "following_follower_permission":
                        return setFollowingFollowerPermission((int) fieldValue);
                    case "message_permission":
                        return setMessagePermission((int) fieldValue);
                    case "aweme_hotsoon_auth":
                        return setAwemeHotsoonAuth((int) fieldValue);
                    case "aweme_hotsoon_auth_relation":
                        return setAwemeHotsoonAuthRelation((int) fieldValue);
                    case "favorite_permission":
                        return setFavoritePermission((int) fieldValue);
                    case "do_not_sell_data":
                        return setDoNotSellData((boolean) fieldValue);
                    case "hide_circle_in_profile":
                        return setHideCircleInProfile((boolean) fieldValue);
                    case "data_saver":
                        return setDataSaver((Integer) fieldValue);
                    case "allow_sync_to_other_platform":
                        return setAllowSyncToOtherPlatform((boolean) fieldValue);
                }
            } catch (Exception e) {
                return this;
            }
        }

        return this;
    }
}
