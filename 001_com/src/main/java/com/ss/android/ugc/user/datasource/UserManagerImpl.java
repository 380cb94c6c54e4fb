/*
 * Holds the signed-in user in memory, loads it from a local data source at construction, and
 * refreshes it from an API data source. Every server reply that concerns the current user goes
 * through updateCurUserWithServer, which merges, stores and persists it under mMutex and then
 * notifies registered observers outside the lock. Profile edits are batched in a UserUpdater:
 * local-only values are applied to the in-memory user and persisted right away, while server
 * values are sent in one async request whose reply is merged the same way. Ban state and its
 * prompt are kept in the "live_user" shared preferences so they survive a restart.
 */
package com.ss.android.ugc.user.datasource;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.bytedance.ies.api.ApiRequestHandler;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.user.ITTAccountUser;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserDataSource;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.BorderInfo;
import com.ss.android.ugc.core.model.user.CommentFlameCommander;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserStats;
import com.ss.android.ugc.core.model.user.UserUpdateChecker;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.user.usercenter.BlankUser;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerImpl implements IUserManager {
    private final Context context;
    /**
     * Volatile so readers outside the lock see the latest reference. Writes are mostly made while
     * holding mMutex, and most replace the whole object rather than editing it. It can be null
     * after a failed local load.
     */
    public volatile User mCurUser;
    public final UserDataSource mLocalSource;
    public final UserDataSource mApiSource;
    /**
     * Copy-on-write so notifyCurrentUserChanged iterates over a snapshot, and listeners added or
     * removed during a notification do not disturb the loop.
     */
    private final CopyOnWriteArrayList<IUserManager.UserObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Lock guarding replacement of mCurUser, the outOfDate flag, and the matching write to
     * mLocalSource. It is re-entered by nested calls from the callbacks, which works because Java
     * monitors are reentrant.
     */
    public final Object mMutex = new Object();
    /**
     * Read from the "live_user" preferences in loadLocalState and written back there by setBanned.
     */
    private boolean banned;
    private String bannedPrompt;
    /**
     * Set by markAsOutOfDate. It is reset to false by loadLocalState, clearUser and each server
     * update that reaches the lock.
     */
    private boolean outOfDate;

    // Holds the callback weakly so a pending request does not keep the caller alive.
    private static class CallbackWrapper implements UserManagerTaskCallback {
        private WeakReference<UserManagerTaskCallback> callbackRef;

        CallbackWrapper(UserManagerTaskCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        /**
         * If the caller has already been collected, the result is dropped without error.
         * Subclasses still run their own logic before calling super, so updates to the current
         * user happen either way.
         */
        @Override
        public void onUserManagerTaskFail(Exception e, String errorMsg) {
            UserManagerTaskCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onUserManagerTaskFail(e, errorMsg);
            }
        }

        @Override
        public void onUserManagerTaskSuccess(IUser user, String userName) {
            UserManagerTaskCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onUserManagerTaskSuccess(user, userName);
            }
        }
    }

    @Override
    public boolean isBanned() {
        return this.banned;
    }

    @Override
    public boolean isOutOfDate() {
        return this.outOfDate;
    }

    /**
     * Loading the local state is timed in milliseconds and reported as a "createUser" entry to the
     * performance monitor log. The cost of reading the stored user therefore shows up in
     * monitoring.
     */
    public UserManagerImpl(UserDataSource localSource, UserDataSource networkDataSource, Context context, ApiRequestHandler apiRequestHandler) {
        this.mLocalSource = localSource;
        this.mApiSource = networkDataSource;
        this.context = context;
        long startTime = System.currentTimeMillis();
        loadLocalState();
        long offset = System.currentTimeMillis() - startTime;

        JSONObject log = new JSONObject();
        try {
            log.put("task", "createUser");
            log.put("duration", offset);
            log.put("service", "createUser");
        } catch (JSONException e) {
        }
        // The log is sent even if one of the puts threw, because the exception is swallowed.
        MonitorUtils.monitorCommonLog("hotsoon_performance_log", log);
    }

    @Override
    public IUser getCurUser() {
        // The account ids are copied into mCurUser on every read, so callers always get the ids
        // the account center currently reports.
        syncAccountIds();
        return this.mCurUser;
    }

    @Override
    public IUserManager.Updater update() {
        return new UserUpdater();
    }

    @Override
    public long getCurUserId() {
        return getCurUser().getId();
    }

    /**
     * Called after the current user changes, from updateCurUserWithServer and applyUpdate. It
     * reads the large avatar of the current user; any loading that read triggers lies in the user
     * model.
     */
    public void prefetchImageIfNeed() {
        IUser user = getCurUser();
        if (user != null) {
            user.getAvatarLarge();
        }
    }

    @Override
    public void queryUserAndWallet() {
        // The wrapped callback is null, so the super calls forward nothing. This request exists
        // only for its side effects: the wallet sync on both outcomes, and the user merge on
        // success.
        this.mApiSource.loadUserAsync(new CallbackWrapper(null) {
            @Override
            public void onUserManagerTaskFail(Exception e, String errorMsg) {
                GraphProvider.combinationGraph().provideIWallet().syncWithoutAntispam();
                super.onUserManagerTaskFail(e, errorMsg);
            }

            @Override
            public void onUserManagerTaskSuccess(IUser user, String userId) {
                GraphProvider.combinationGraph().provideIWallet().syncWithoutAntispam();
                UserManagerImpl.this.updateCurUserWithServer(user);
                super.onUserManagerTaskSuccess(user, userId);
            }
        });
    }

    @Override
    public void clearUser() {
        // The user is replaced with one built from a BlankUser rather than set to null, so
        // getCurUser keeps returning an object. Observers are not notified here.
        synchronized (this.mMutex) {
            this.outOfDate = false;
            this.mCurUser = User.from(new BlankUser());
            this.mLocalSource.clearUser();
        }
    }

    @Override
    public boolean isVerifiedMobile() {
        return getCurUser() != null && getCurUser().isVerifiedMobile();
    }

    /**
     * Passes the same mCurUser reference to each listener. Callers invoke this outside mMutex, so
     * listeners may call back into this manager.
     */
    public void notifyCurrentUserChanged() {
        for (IUserManager.UserObserver observer : this.observers) {
            observer.onUserUpdate(this.mCurUser);
        }
    }

    /**
     * Runs only from the constructor. On any exception the user becomes null, the "live_user"
     * preferences are wiped (the ban state with them), and the error message is reported as an
     * event. Construction therefore continues after a failed local load.
     */
    private void loadLocalState() {
        this.outOfDate = false;
        try {
            this.mCurUser = this.mLocalSource.loadUser();
            SharedPrefHelper prefHelper = SharedPrefHelper.from(this.context, "live_user");
            this.banned = prefHelper.getBoolean("user_id_banned", false);
            this.bannedPrompt = prefHelper.getString("user_banned_prompt", "");
        } catch (Exception e) {
            this.mCurUser = null;
            SharedPrefHelper.from(this.context, "live_user").clear();
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "UserManager").put("rd_load_user_error", e.getMessage()).submit("rd_load_user_event");
        }
    }

    /**
     * Ids are copied only when the account center reports valid info and the in-memory user has an
     * id above zero. A user whose id is zero or negative is left as is. The four ids (plain,
     * encrypted, old, and old encrypted) all come from the account user.
     */
    private void syncAccountIds() {
        ITTAccountUser ttAccountUser = GraphProvider.combinationGraph().provideITTAccountUserCenter().getCurrentTTAccountUser();
        if (ttAccountUser.checkInfo() && this.mCurUser.getId() > 0) {
            this.mCurUser.setId(ttAccountUser.getUserId());
            this.mCurUser.setEncryptedId(ttAccountUser.getSecUserId());
            this.mCurUser.setOldUserId(ttAccountUser.getOldUserId());
            this.mCurUser.setSecOldUserId(ttAccountUser.getOldSecUserId());
        }
    }

    @Override
    public void addUserUpdateListener(IUserManager.UserObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public void removeUserUpdateListener(IUserManager.UserObserver observer) {
        this.observers.remove(observer);
    }

    @Override
    public void markAsOutOfDate(boolean isOutOfDate) {
        synchronized (this.mMutex) {
            this.outOfDate = isOutOfDate;
        }
    }

    @Override
    public Observable<IUser> queryProfileWithId(long userId) {
        // Runs the synchronous lookup inside an Observable. The result is not merged into the
        // current user, unlike queryUserWithId.
        return RxUtil.create(() -> {
            return this.mApiSource.loadUserWithId(userId);
        });
    }

    @Override
    public Observable<IUser> queryProfileWithId(String secUserId) {
        return RxUtil.create(() -> {
            return this.mApiSource.loadUserWithId(secUserId);
        });
    }

    @Override
    public void updateCurUserWithOutNotify(IUser iUser) {
        // Replaces and persists the user without touching outOfDate and without notifying
        // observers. Callers that need listeners to react must notify them themselves.
        synchronized (this.mMutex) {
            this.mCurUser = User.from(iUser);
            this.mLocalSource.saveUser(this.mCurUser);
        }
    }

    @Override
    public void updateCurUserWithServer(IUser serverUser) {
        boolean shouldNotify = false;
        // Non-User implementations are converted first. If User.from gives null, the method
        // returns before taking the lock and nothing changes.
        User user = serverUser instanceof User ? (User) serverUser : User.from(serverUser);
        if (user == null) {
            return;
        }
        synchronized (this.mMutex) {
            this.outOfDate = false;
            // With no current user, any non-null server user is accepted. Otherwise the decision
            // to replace is left to UserUpdateChecker.updateIfNeed, after the missing fields have
            // been filled from the old user.
            if (this.mCurUser == null && user != null) {
                shouldNotify = true;
            } else if (this.mCurUser != null) {
                preserveServerOnlyFields(this.mCurUser, user);
                shouldNotify = UserUpdateChecker.updateIfNeed(this.mCurUser, user);
            }
            // The stored user is replaced and persisted only when the new one was accepted. A
            // rejected reply leaves mCurUser as it was, though outOfDate has still been cleared.
            if (shouldNotify) {
                this.mCurUser = user;
                this.mLocalSource.saveUser(this.mCurUser);
            }
        }
        // Prefetch and notification run after the lock is released, so observer code never runs
        // while mMutex is held.
        if (shouldNotify) {
            prefetchImageIfNeed();
            notifyCurrentUserChanged();
        }
    }

    @Override
    public void queryUser(UserManagerTaskCallback taskCallback, String from) {
        this.mApiSource.loadUserAsync(new CallbackWrapper(taskCallback) {
            @Override
            public void onUserManagerTaskFail(Exception e, String errorMsg) {
                // The caller receives the from tag in the errorMsg slot instead of the message
                // from the data source.
                super.onUserManagerTaskFail(e, from);
            }

            @Override
            public void onUserManagerTaskSuccess(IUser user, String userId) {
                UserManagerImpl.this.updateCurUserWithServer(user);
                // The user is merged before the caller is told, so a caller reading getCurUser in
                // its callback sees the merged state. The success callback carries from instead of
                // the id from the data source.
                super.onUserManagerTaskSuccess(user, from);
            }
        });
    }

    @Override
    public void queryUserWithId(UserManagerTaskCallback taskCallback, long userId) {
        this.mApiSource.loadUserWithIdAsync(userId, new CallbackWrapper(taskCallback) {
            @Override
            public void onUserManagerTaskSuccess(IUser user, String userId) {
                if (user != null) {
                    // The id comparison and the merge happen under one lock, so the current user
                    // cannot change between the check. Only a reply for the signed-in user updates
                    // it; another user's profile is just forwarded. Failures are forwarded
                    // unchanged by the wrapper.
                    synchronized (UserManagerImpl.this.mMutex) {
                        if (user.getId() == UserManagerImpl.this.getCurUserId()) {
                            UserManagerImpl.this.updateCurUserWithServer(user);
                        }
                    }
                }
                super.onUserManagerTaskSuccess(user, userId);
            }
        });
    }

    @Override
    public void queryUserWithId(UserManagerTaskCallback taskCallback, String secUserId) {
        this.mApiSource.loadUserWithIdAsync(secUserId, new CallbackWrapper(taskCallback) {
            @Override
            public void onUserManagerTaskSuccess(IUser user, String userName) {
                if (user != null) {
                    // Same rule as the numeric-id overload: the reply replaces the current user
                    // only when its numeric id matches getCurUserId.
                    synchronized (UserManagerImpl.this.mMutex) {
                        if (user.getId() == UserManagerImpl.this.getCurUserId()) {
                            UserManagerImpl.this.updateCurUserWithServer(user);
                        }
                    }
                }
                super.onUserManagerTaskSuccess(user, userName);
            }
        });
    }

    /**
     * Copies stats and top fans from the old user into the new one when the server reply lacks
     * them. For example, a reply with null stats keeps the old counts instead of clearing them.
     * The only caller passes mCurUser as from, so reading stats from mCurUser reads the same
     * object.
     */
    private void preserveServerOnlyFields(User from, User to) {
        if (from.getStats() != null && to.getStats() == null) {
            to.setStats(this.mCurUser.getStats());
        }
        if (from.getTopFans() != null && to.getTopFans() == null) {
            to.setTopFans(from.getTopFans());
        }
    }

    @Override
    public void setBanned(boolean banned, String prompt) {
        // Preferences are written only when the flag or the prompt actually changed. For example,
        // going from false to true with an unchanged prompt writes both keys once. Calling it
        // again with the same values writes nothing.
        boolean shouldUpdate = false;
        if (this.banned != banned) {
            this.banned = banned;
            shouldUpdate = true;
        }
        if (!StringUtils.equal(this.bannedPrompt, prompt)) {
            this.bannedPrompt = prompt;
            shouldUpdate = true;
        }
        if (shouldUpdate) {
            // Uses the same keys that loadLocalState reads, so the stored state is restored by the
            // next construction.
            SharedPrefHelper.from(this.context, "live_user").put("user_id_banned", this.banned).putEnd("user_banned_prompt", prompt);
        }
    }

    @Override
    public void queryUserWithIdAndRoomId(UserManagerTaskCallback taskCallback, long userId, long roomId) {
        this.mApiSource.loadUserWithIdAndRoomIdAsync(userId, roomId, new CallbackWrapper(taskCallback) {
            @Override
            public void onUserManagerTaskSuccess(IUser user, String userName) {
                // Same current-user rule as queryUserWithId: the reply is merged only when it is
                // for the signed-in user.
                if (user != null) {
                    synchronized (UserManagerImpl.this.mMutex) {
                        if (user.getId() == UserManagerImpl.this.getCurUserId()) {
                            UserManagerImpl.this.updateCurUserWithServer(user);
                        }
                    }
                }
                super.onUserManagerTaskSuccess(user, userName);
            }
        });
    }

    /**
     * Collects edits through fluent setters and sends them together in applyUpdate. Each setter
     * overwrites any earlier value under the same key. A single instance holds its maps across
     * calls; update returns a new one each time.
     */
    private class UserUpdater implements IUserManager.Updater {
        // Sent to the server.
        private final Map<String, Object> stringValues = new HashMap();
        // Applied to the local user only.
        private final Map<String, Object> otherValues = new HashMap();

        UserUpdater() {
        }

        @Override
        public boolean hasAnyUpdate() {
            // True when either map holds at least one key, even if the stored value equals the
            // current one.
            return (this.otherValues.isEmpty() && this.stringValues.isEmpty()) ? false : true;
        }

        @Override
        public IUserManager.Updater setAvatarUrl(String url) {
            this.stringValues.put("avatar_uri", url);
            return this;
        }

        @Override
        public IUserManager.Updater setCommentCommander(CommentFlameCommander commentCommander) {
            this.otherValues.put("comment_commander", commentCommander);
            return this;
        }

        @Override
        public IUserManager.Updater setHotsoonId(String hotsoonId) {
            this.stringValues.put("unique_id", hotsoonId);
            return this;
        }

        @Override
        public IUserManager.Updater setNickName(String nickName) {
            this.stringValues.put("nickname", nickName);
            return this;
        }

        @Override
        public IUserManager.Updater setSignature(String signature) {
            this.stringValues.put("signature", signature);
            return this;
        }

        @Override
        public IUserManager.Updater setSimpleLabel(String simpleLabel) {
            this.otherValues.put("simple_label", simpleLabel);
            return this;
        }

        @Override
        public IUserManager.Updater setUserSetCity(String userSetCity) {
            this.stringValues.put("user_set_city", userSetCity);
            return this;
        }

        @Override
        public IUserManager.Updater setVerifiedReason(String verifiedReason) {
            this.otherValues.put("weibo_verified_reason", verifiedReason);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowDownloadVideo(boolean b) {
            this.otherValues.put("allow_others_download_video", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowFindByContacts(boolean b) {
            this.otherValues.put("allow_find_by_contacts", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowShowAds(boolean b) {
            this.otherValues.put("allow_show_ads", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowShowInGossip(boolean b) {
            this.otherValues.put("allow_show_gossip", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowShowLocation(boolean b) {
            this.otherValues.put("allow_show_location", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowShowMyAction(boolean b) {
            this.otherValues.put("allow_show_my_action", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowStrangeComment(boolean b) {
            this.otherValues.put("allow_strange_comment", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowSyncToOtherPlatform(boolean b) {
            this.otherValues.put("allow_sync_to_other_platform", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAllowUnFollowerComment(boolean b) {
            this.otherValues.put("allow_unfollower_comment", b);
            return this;
        }

        @Override
        public IUserManager.Updater setAtUsers(List<TextExtraStruct> atUsers) {
            // The list is stored as one JSON string, so the server part receives only string
            // values here.
            this.stringValues.put("description_at_users", JsonUtils.toJSONString(atUsers));
            return this;
        }

        @Override
        public IUserManager.Updater setBirthday(long birthday) {
            // Stored as the decimal string of the long, e.g. 19900101 becomes "19900101".
            this.stringValues.put("birthday", String.valueOf(birthday));
            return this;
        }

        @Override
        public IUserManager.Updater setBlockStatus(int blockStatus) {
            this.otherValues.put("block_status", blockStatus);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableChatImage(int enable) {
            this.otherValues.put("enable_chat_image", enable);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableCommentPush(boolean b) {
            this.otherValues.put("comment_push", b);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableDiggPush(boolean b) {
            this.otherValues.put("push_digg", b);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableFollowPush(boolean b) {
            this.otherValues.put("push_follow", b);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableLivePush(boolean b) {
            this.otherValues.put("live_push", b);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableVideoRecommendFollowPush(boolean b) {
            this.otherValues.put("push_video_follow_recommend", b);
            return this;
        }

        @Override
        public IUserManager.Updater setEnableVideoRecommendPush(boolean b) {
            this.otherValues.put("push_video_recommend", b);
            return this;
        }

        @Override
        public IUserManager.Updater setFoldStrangerChat(boolean b) {
            this.otherValues.put("fold_stranger_chat", b);
            return this;
        }

        @Override
        public IUserManager.Updater setFollowStatus(int followStatus) {
            this.otherValues.put("follow_status", followStatus);
            return this;
        }

        @Override
        public IUserManager.Updater setGender(int gender) {
            this.stringValues.put("gender", String.valueOf(gender));
            return this;
        }

        @Override
        public IUserManager.Updater setHideVisitProfileHistory(boolean b) {
            this.otherValues.put("hide_visit_profile_history", b);
            return this;
        }

        /**
         * Maps the platform names tiktok, instagram, facebook, youtube and twitter to their server
         * keys. Unknown names and null values are skipped. For example, {"instagram": "a",
         * "other": "b"} adds only ins_uri = "a". A null map adds nothing.
         */
        @Override
        public IUserManager.Updater setInputUrl(HashMap<String, String> inputUrl) {
            if (inputUrl != null) {
                for (String str : inputUrl.keySet()) {
                    switch (str) {
                        case "tiktok":
                            if (inputUrl.get(str) != null) {
                                this.stringValues.put("tiktok_uri", inputUrl.get(str));
                            }
                            break;
                        case "instagram":
                            if (inputUrl.get(str) != null) {
                                this.stringValues.put("ins_uri", inputUrl.get(str));
                            }
                            break;
                        case "facebook":
                            if (inputUrl.get(str) != null) {
                                this.stringValues.put("facebook_uri", inputUrl.get(str));
                            }
                            break;
                        case "youtube":
                            if (inputUrl.get(str) != null) {
                                this.stringValues.put("youtube_uri", inputUrl.get(str));
                            }
                            break;
                        case "twitter":
                            if (inputUrl.get(str) != null) {
                                this.stringValues.put("twitter_uri", inputUrl.get(str));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return this;
        }

        @Override
        public IUserManager.Updater setIsFollower(boolean isFollower) {
            this.otherValues.put("is_follower", isFollower);
            return this;
        }

        @Override
        public IUserManager.Updater setReceiveChatPush(boolean receiveChatPush) {
            this.otherValues.put("receive_chat_push", receiveChatPush);
            return this;
        }

        @Override
        public IUserManager.Updater setRefuseSyncPlatformDialog(boolean b) {
            this.otherValues.put("refuse_sync_platform_dialog", b);
            return this;
        }

        @Override
        public IUserManager.Updater setRoomAttrsAdminFlag(int roomAttrsAdminFlag) {
            this.otherValues.put("room_attrs_admin_flag", roomAttrsAdminFlag);
            return this;
        }

        /**
         * The value goes under "ts_disable_comment_until", the key that applyLocalOverrides reads,
         * even though the method name differs.
         */
        @Override
        public IUserManager.Updater setTsDisableCommentUtil(int tsDisableCommentUntil) {
            this.otherValues.put("ts_disable_comment_until", tsDisableCommentUntil);
            return this;
        }

        @Override
        public IUserManager.Updater setUserStatsFollowerCount(int followerCount) {
            this.otherValues.put("user_stats_follower_count", followerCount);
            return this;
        }

        @Override
        public IUserManager.Updater setUserStatsFollowingCount(int followingCount) {
            this.otherValues.put("user_stats_following_count", followingCount);
            return this;
        }

        @Override
        public IUserManager.Updater setUserStatsRecordCount(int recordCount) {
            this.otherValues.put("user_stats_record_count", recordCount);
            return this;
        }

        @Override
        public IUserManager.Updater setVerified(boolean isVerified) {
            this.otherValues.put("weibo_verified", isVerified);
            return this;
        }

        @Override
        public IUserManager.Updater setVerifyStatus(int verifiedStatus) {
            this.otherValues.put("verify_status", verifiedStatus);
            return this;
        }

        /**
         * Takes one of three paths. With nothing pending, it reports success at once with the
         * current user and a null name. Local values are applied and persisted synchronously.
         * Server values go out in one async request. When both kinds are pending, the caller hears
         * only once, after the server replies, and observers are notified twice: after the local
         * step and after the reply.
         */
        @Override
        public void applyUpdate(UserManagerTaskCallback finalCallback) {
            User user;
            if (!hasAnyUpdate()) {
                if (finalCallback != null) {
                    finalCallback.onUserManagerTaskSuccess(UserManagerImpl.this.getCurUser(), null);
                }
                return;
            }
            if (!this.otherValues.isEmpty()) {
                synchronized (UserManagerImpl.this.mMutex) {
                    // Builds a new User from the current one and edits that, then swaps the
                    // reference. This keeps to the pattern of replacing mCurUser rather than
                    // changing it in place for readers outside the lock.
                    user = User.from(UserManagerImpl.this.mCurUser);
                    applyLocalOverrides(user);
                    UserManagerImpl.this.mCurUser = user;
                    // The raw pending map is handed to the local source, which persists only these
                    // keys rather than the whole user.
                    UserManagerImpl.this.mLocalSource.updateUser(this.otherValues);
                }
                UserManagerImpl.this.prefetchImageIfNeed();
                // When a server request follows, the caller is not told yet, so it does not get
                // two success callbacks.
                if (this.stringValues.isEmpty() && finalCallback != null) {
                    finalCallback.onUserManagerTaskSuccess(user, null);
                }
                UserManagerImpl.this.notifyCurrentUserChanged();
            }
            if (!this.stringValues.isEmpty()) {
                UserManagerImpl.this.mApiSource.updateUserAsync(this.stringValues, new CallbackWrapper(finalCallback) {
                    @Override
                    public void onUserManagerTaskSuccess(IUser user, String userId) {
                        IUser curUser;
                        synchronized (UserManagerImpl.this.mMutex) {
                            // The merge and the read of the result happen under one lock. The
                            // caller then receives the user as it stands after merging, with
                            // synced ids, not the raw server reply. A failed request is forwarded
                            // by the wrapper, and local changes already applied stay in place.
                            UserManagerImpl.this.updateCurUserWithServer(user);
                            curUser = UserManagerImpl.this.getCurUser();
                        }
                        super.onUserManagerTaskSuccess(curUser, userId);
                        UserManagerImpl.this.notifyCurrentUserChanged();
                    }
                });
            }
        }

        /**
         * A null user is left untouched. Stats are created first when missing, so the stats
         * setters below cannot hit a null. Each field takes the pending value for its key, or else
         * its own current value, so fields with no pending edit keep what they had.
         */
        private void applyLocalOverrides(User user) {
            if (user != null) {
                if (user.getStats() == null) {
                    user.setStats(new UserStats());
                }
                user.setVerifyStatus(readOverride("verify_status", Integer.class, Integer.valueOf(user.getVerifyStatus())).intValue());
                user.setFollowStatus(readOverride("follow_status", Integer.class, Integer.valueOf(user.getFollowStatus())).intValue());
                user.setVerified(readOverride("weibo_verified", Boolean.class, Boolean.valueOf(user.isVerified())).booleanValue());
                user.setVerifiedReason(readOverride("weibo_verified_reason", String.class, user.getVerifiedReason()));
                user.setFollower(readOverride("is_follower", Boolean.class, Boolean.valueOf(user.isFollower())).booleanValue());
                user.setSimpleLabel(readOverride("simple_label", String.class, user.getSimpleLabel()));
                user.setEnableLivePush(readOverride("live_push", Boolean.class, Boolean.valueOf(user.isEnableLivePush())).booleanValue());
                user.setEnableLiveFraternityPush(readOverride("push_brotherhood_new_follower", Integer.class, Integer.valueOf(user.isEnableLiveFraternityPush())).intValue());
                user.setEnableCommentPush(readOverride("comment_push", Boolean.class, Boolean.valueOf(user.isEnableCommentPush())).booleanValue());
                user.setEnableDiggPush(readOverride("push_digg", Boolean.class, Boolean.valueOf(user.isEnableDiggPush())).booleanValue());
                user.setEnableFollowPush(readOverride("push_follow", Boolean.class, Boolean.valueOf(user.isEnableFollowPush())).booleanValue());
                user.setEnableFriendActionPush(readOverride("push_friend_action", Boolean.class, Boolean.valueOf(user.isEnableFriendActionPush())).booleanValue());
                user.setEnableVideoRecommendPush(readOverride("push_video_recommend", Boolean.class, Boolean.valueOf(user.isEnableVideoRecommendPush())).booleanValue());
                user.setEnableVideoRecommendFollowPush(readOverride("push_video_follow_recommend", Boolean.class, Boolean.valueOf(user.isEnableVideoRecommendFollowPush())).booleanValue());
                user.setAllowDownloadVideo(readOverride("allow_others_download_video", Boolean.class, Boolean.valueOf(user.isAllowDownloadVideo())).booleanValue());
                user.setAllowOthersDownloadWhenSharingVideo(readOverride("allow_others_download_when_sharing_video", Boolean.class, Boolean.valueOf(user.isAllowOthersDownloadWhenSharingVideo())).booleanValue());
                user.setAllowFindByContacts(readOverride("allow_find_by_contacts", Boolean.class, Boolean.valueOf(user.isAllowFindByContacts())).booleanValue());
                user.setAllowSyncToOtherPlatform(readOverride("allow_sync_to_other_platform", Boolean.class, Boolean.valueOf(user.isAllowSyncToOtherPlatform())).booleanValue());
                user.setHasMomentItem(readOverride("has_moment_item", Boolean.class, Boolean.valueOf(user.isHasMomentItem())).booleanValue());
                user.setAllowShowInGossip(readOverride("allow_show_gossip", Boolean.class, Boolean.valueOf(user.isAllowShowInGossip())).booleanValue());
                user.setAllowShowAds(readOverride("allow_show_ads", Boolean.class, Boolean.valueOf(user.isAllowShowAds())).booleanValue());
                user.setAllowShowMyAction(readOverride("allow_show_my_action", Boolean.class, Boolean.valueOf(user.isAllowShowMyAction())).booleanValue());
                user.setAllowShowLocation(readOverride("allow_show_location", Boolean.class, Boolean.valueOf(user.isAllowShowLocation())).booleanValue());
                user.setHideVisitProfileHistory(readOverride("hide_visit_profile_history", Boolean.class, Boolean.valueOf(user.isHideVisitProfileHistory())).booleanValue());
                user.setAllowStrangeComment(readOverride("allow_strange_comment", Boolean.class, Boolean.valueOf(user.isAllowStrangeComment())).booleanValue());
                user.setAllowUnFollowerComment(readOverride("allow_unfollower_comment", Boolean.class, Boolean.valueOf(user.isAllowUnFollowerComment())).booleanValue());
                user.setReceiveChatPush(readOverride("receive_chat_push", Boolean.class, Boolean.valueOf(user.isReceiveChatPush())).booleanValue());
                user.setEnableChatImage(readOverride("enable_chat_image", Integer.class, Integer.valueOf(user.getEnableChatImage())).intValue());
                user.setBlockStatus(readOverride("block_status", Integer.class, Integer.valueOf(user.getBlockStatus())).intValue());
                user.setRefuseSyncPlatformDialog(readOverride("refuse_sync_platform_dialog", Boolean.class, Boolean.valueOf(user.isRefuseSyncPlatformDialog())).booleanValue());
                // Follower, following and record counts are written into the user's stats object,
                // which may be the one just created above.
                user.getStats().setFollowingCount(readOverride("user_stats_following_count", Integer.class, Integer.valueOf(user.getStats().getFollowingCount())).intValue());
                user.getStats().setFollowerCount(readOverride("user_stats_follower_count", Integer.class, Integer.valueOf(user.getStats().getFollowerCount())).intValue());
                user.getStats().setRecordCount(readOverride("user_stats_record_count", Integer.class, Integer.valueOf(user.getStats().getRecordCount())).intValue());
                user.setTsDisableCommentUntil(readOverride("ts_disable_comment_until", Integer.class, Integer.valueOf(user.getTsDisableCommentUntil())).intValue());
                user.setNeedRemind(readOverride("is_need_live_remind", Boolean.class, Boolean.valueOf(user.isNeedRemind())).booleanValue());
                user.setCommentFlameCommander(readOverride("comment_commander", CommentFlameCommander.class, user.getCommentFlameCommander()));
                user.setBorder(readOverride("border", BorderInfo.class, user.getBorder()));
            }
        }

        // Returns the pending local value for key if it has the given type, else the default.
        private <T> T readOverride(String key, Class<T> type, T defaultValue) {
            // The type check compares against the runtime class of the stored value. Setters that
            // take int or boolean autobox to Integer or Boolean, so those values match. A value of
            // another type, such as a String under "follow_status", is ignored and the default is
            // kept. A missing key also yields the default.
            return (this.otherValues.containsKey(key) && type.isAssignableFrom(this.otherValues.get(key).getClass())) ? type.cast(this.otherValues.get(key)) : defaultValue;
        }
    }
}
