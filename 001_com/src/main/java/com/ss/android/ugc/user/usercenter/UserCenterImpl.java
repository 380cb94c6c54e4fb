/*
 * Keeps the current user, a cache of users by id, and streams announcing user changes,
 * follow-state changes and login, logout and update events. update is the central write path. It
 * replaces the current user when ids match, refreshes the cache and publishes the user. search,
 * the refresh callback, the manager's update listener and the block, remind and flame setters all
 * route through it. currentUser re-syncs ids from the account user on every call. Two out-of-date
 * flags, the manager's own and myProfileOutOfDate, are kept in step by the mark methods and the
 * refresh callback.
 */
package com.ss.android.ugc.user.usercenter;

import android.text.TextUtils;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.user.ITTAccountUser;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.CommentFlameCommander;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

public class UserCenterImpl implements IUserCenter {
    /**
     * Stands in for no user, so the constructor, setCurrentUser and removeCurrentUser never store
     * null. notifyUserLogin and notifyUserStatus store their argument as given.
     */
    private static final IUser EMPTY_USER = new BlankUser();
    private IUser curUser;
    private IUserManager userManager;
    private ExtraCache<Long, IUser> userCache;
    /**
     * Ids recorded by setPreQuery and checked by getPreQuery.
     */
    private Set<Long> preQueryUsers = new HashSet<>();
    /**
     * Carries Login, Logout, Update and status events. Being a publish processor, it does not
     * replay past events to late subscribers.
     */
    private final PublishProcessor<UserEvent> userEventProcessor = PublishProcessor.create();
    /**
     * Receives every user passed to update, whether or not it is the current user.
     */
    private final PublishSubject<IUser> userSubject = PublishSubject.create();
    private final PublishSubject<FollowPair> followSubject = PublishSubject.create();

    private IUserUpdater currentUserUpdater;
    private IUserUpdater otherUserUpdater;

    @Override
    public Observable<FollowPair> followStateChanged() {
        return followSubject;
    }

    @Override
    public boolean isMyProfileOutOfDate() {
        return myProfileOutOfDate;
    }

    @Override
    public Observable<IUser> observerUser() {
        return this.userSubject;
    }

    @Override
    public IUser currentUser() {
        // Each read first copies ids from the account user center into the current User object, so
        // callers see the latest ids.
        syncTTAccountInfo();
        return curUser;
    }

    @Override
    public boolean isOutOfDate() {
        return userManager.isOutOfDate();
    }

    @Override
    public Flowable<UserEvent> currentUserStateChange() {
        // Events are delivered on the main thread regardless of where onNext was called.
        return userEventProcessor.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public IUserUpdater getCurrentUserUpdater() {
        return getUserUpdater(currentUserId());
    }

    @Override
    public String currentEncryptedId() {
        // Falls back to "" only when the current user is null, which can happen after
        // notifyUserLogin or notifyUserStatus with null.
        return currentUser() != null ? currentUser().getEncryptedId() : "";
    }

    @Override
    public long currentUserId() {
        // -1 when the current user is null.
        return currentUser() != null ? currentUser().getId() : -1;
    }

    @Override
    public boolean isLogin() {
        // A positive id is required, so a user object with id 0 or below counts as logged out.
        return currentUser() != null && currentUser().getId() > 0;
    }

    @Override
    public void removeCurrentUser() {
        // Clears the manager first, then swaps in the blank user and announces Logout with no
        // user.
        userManager.clearUser();
        curUser = orEmptyUser(null);
        userEventProcessor.onNext(new UserEvent(Status.Logout, null));
    }

    @Override
    public void tryRefreshUser() {
        // isUserUpdating lets only one refresh run at a time; taskCallback resets it on success or
        // failure.
        if (!isUserUpdating) {
            isUserUpdating = true;
            userManager.queryUserWithId(taskCallback, currentUserId());
        }
    }
    private void syncTTAccountInfo() {
        ITTAccountUser ttAccountUser = GraphProvider.combinationGraph().provideITTAccountUserCenter().getCurrentTTAccountUser();
        // Patches only a User instance with a positive id, and only when the account info passes
        // checkInfo.
        if (curUser instanceof User
                && ttAccountUser.checkInfo()
                && curUser.getId() > 0) {
            ((User) curUser).setId(ttAccountUser.getUserId());
            ((User) curUser).setEncryptedId(ttAccountUser.getSecUserId());
            ((User) curUser).setOldUserId(ttAccountUser.getOldUserId());
            ((User) curUser).setSecOldUserId(ttAccountUser.getOldSecUserId());
        }
    }
    private static IUser orEmptyUser(IUser user) {
        return user == null ? EMPTY_USER : user;
    }

    @Override
    public void setCurrentUser(IUser user) {
        this.curUser = orEmptyUser(user);
    }

    @Override
    public void updateUserFollowStatus(FollowPair followPair) {
        followSubject.onNext(followPair);
    }

    @Override
    public Observable<FollowPair> followStateChanged(long userId) {
        // Filters the shared follow stream to pairs for userId. Pairs published before subscribing
        // are not replayed.
        return followSubject.filter(followPair -> followPair.getUserId() == userId );
    }

    @Override
    public IUser getCacheUser(long userId) {
        return userCache.get(userId);
    }

    @Override
    public boolean getPreQuery(long userId) {
        return preQueryUsers.contains(userId);
    }

    @Override
    public void markMyProfileOutOfDate(boolean myProfileOutOfDate) {
        this.myProfileOutOfDate = myProfileOutOfDate;
        //如果标记我的资料过期，不代表要请求，保持之前的状态就好了
        if (!myProfileOutOfDate) {
            userManager.markAsOutOfDate(false);
        }
    }


    @Override
    public void markOutOfDate(boolean outOfDate) {
        userManager.markAsOutOfDate(outOfDate);
        // Marking stale also marks my profile stale, but marking fresh leaves myProfileOutOfDate
        // unchanged.
        if (outOfDate) {
            myProfileOutOfDate = true;
        }
    }

    @Override
    public void notifyUserLogin(IUser user) {
        // Stored as given, even null, then announced as Login.
        this.curUser = user;
        userEventProcessor.onNext(new UserEvent(Status.Login, user));
    }

    @Override
    public Observable<IUser> observerUser(long userId) {
        return this.userSubject.filter(user -> user != null && user.getId() == userId);
    }

    @Override
    public Observable<SearchResult> search(long userId) {
        // Emits the cached user first when present, tagged Cache. The network result follows,
        // tagged Net, after update has refreshed the cache and broadcast it. Errors and completion
        // are forwarded. Example: a cached id yields two items, while an uncached one yields only
        // the network item.
        return Observable.create(emitter -> {
            IUser cache = userCache.get(userId);
            if (cache != null) {
                emitter.onNext(new SearchResult(DataSource.Cache, cache));
            }
            userManager.queryProfileWithId(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IUser>() {
                        @Override
                        public void onComplete() {
                            emitter.onComplete();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(e);
                        }

                        @Override
                        public void onNext(IUser user) {
                            update(user);
                            emitter.onNext(new SearchResult(DataSource.Net, user));
                        }
                    });
        });
    }

    @Override
    public void setPreQuery(long userId) {
        this.preQueryUsers.add(userId);
    }

    @Override
    public void cache(IUser user) {
        // Inserts only if absent, so an existing entry is never overwritten here; update is the
        // path that replaces entries.
        if (user != null && userCache.get(user.getId()) == null) {
            userCache.put(user.getId(), user);
        }
    }

    @Override
    public void deleteCacheUser(long userId) {
        // Non-positive ids are ignored.
        if (userId > 0) {
            userCache.delete(userId);
        }
    }

    @Override
    public IUserUpdater getUserUpdater(long userId) {
        // The current user's id gets the current-user updater and any other id gets the other one.
        // Either way, the updater is keyed to userId before being returned.
        return userId == currentUserId() ? currentUserUpdater.initUserKey(userId) : otherUserUpdater.initUserKey(userId);
    }

    @Override
    public Single<IUser> queryProfileWithId(long userId) {
        // Unlike search, the result is not passed to update, so the cache and streams are
        // untouched. Single.fromObservable fails if the query emits no item or more than one.
        return Single.fromObservable(userManager.queryProfileWithId(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Single<IUser> queryProfileWithId(String encryptedId) {
        // Same as the id form, but keyed by encrypted id.
        return Single.fromObservable(userManager.queryProfileWithId(encryptedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));

    }

    @Override
    public void update(IUser user) {
        if (user != null) {
            if (curUser != null) {
                // The current user is replaced and announced as Update only when ids match. Other
                // users only reach the cache and userSubject.
                if (currentUser().getId() == user.getId()) {
                    curUser = user;
                    userManager.updateCurUserWithOutNotify(curUser);
                    userEventProcessor.onNext(new UserEvent(Status.Update, user));
                }
            }
            // Always overwrites the cache entry, unlike cache.
            userCache.put(user.getId(), user);
            userSubject.onNext(user);
        }
    }

    @Override
    public void updateUserCommentFlameCommander(long userId) {
        // Only the current user gets a flame commander; other ids are ignored. A fresh commander
        // carrying the id is attached, then update republishes the user.
        if (currentUser() != null && currentUser().getId() == userId) {
            CommentFlameCommander flame = new CommentFlameCommander();
            flame.setCommanderId(userId);
            currentUser().setCommentFlameCommander(flame);
            this.update(currentUser());
        }
    }

    @Override
    public void notifyUserStatus(IUser user, Status status) {
        // Sets the current user as given and emits an event with the caller's status.
        this.curUser = user;
        userEventProcessor.onNext(new UserEvent(status, user));
    }

    public UserCenterImpl(ExtraCache<Long, IUser> userCache, IUserManager userManager, IUserUpdater currentUserUpdater, IUserUpdater otherUserUpdater) {
        this.userCache = userCache;
        this.userManager = userManager;
        this.currentUserUpdater = currentUserUpdater;
        this.otherUserUpdater = otherUserUpdater;
        // Starts from the manager's stored user, or the blank user when the manager has none.
        this.curUser = orEmptyUser(userManager.getCurUser());
        // Manager updates for the current user's id are routed through update so the cache and
        // streams follow. Updates for other ids are ignored.
        userManager.addUserUpdateListener(user -> {
            if (currentUser() != null) {
                if (user != null && currentUser().getId() == user.getId()) {
                    update(user);
                }
            }
        });

    }

    @Override
    public Observable<SearchResult> search(long userId, String userSecId) {
        // The cache lookup is by userId, but the network query uses userSecId when it is non-empty
        // and falls back to userId otherwise. Emission order matches the single-id search.
        return Observable.create(emitter -> {
            IUser cache = userCache.get(userId);
            if (cache != null) {
                emitter.onNext(new SearchResult(DataSource.Cache, cache));
            }
            (TextUtils.isEmpty(userSecId) ? userManager.queryProfileWithId(userId) : userManager.queryProfileWithId(userSecId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IUser>() {
                        @Override
                        public void onComplete() {
                            emitter.onComplete();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            emitter.onError(e);
                        }

                        @Override
                        public void onNext(IUser user) {
                            update(user);
                            emitter.onNext(new SearchResult(DataSource.Net, user));
                        }
                    });
        });
    }

    @Override
    public void updateUserBlockStatus(long userId, int blockStatus) {
        // Only users already in the cache are changed. The cached object is modified in place and
        // republished through update.
        IUser user = userCache.get(userId);
        if (user != null) {
            user.setBlockStatus(blockStatus);
            update(user);
        }
    }

    @Override
    public void updateUserNeedRemindStatus(long userId, boolean needRemind) {
        // Same pattern as the block status: cached users only, modified in place, then update.
        IUser user = userCache.get(userId);
        if (user != null) {
            user.setNeedRemind(needRemind);
            update(user);
        }
    }

    @Override
    public Single<IUser> getSimpleUser(long userId, String secUserId) {
        // A cache hit is returned directly. A miss queries by secUserId rather than userId, and
        // that result is not cached. Both paths subscribe on io and deliver on main.
        IUser user = getCacheUser(userId);
        Single<IUser> singleIUser = user == null ?
                Single.fromObservable(userManager.queryProfileWithId(secUserId)) :
                Single.create(emitter -> emitter.onSuccess(user));

        return singleIUser.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Set by tryRefreshUser and cleared by taskCallback. It is public, so it can be read or
     * written from outside.
     */
    public boolean isUserUpdating = false;
    private UserManagerTaskCallback taskCallback = new UserManagerTaskCallback() {
        @Override
        public void onUserManagerTaskFail(Exception error, String extra) {
            // A failed refresh releases the guard and marks both profile flags stale.
            isUserUpdating = false;
            markOutOfDate(true);
        }

        @Override
        public void onUserManagerTaskSuccess(IUser user, String extra) {
            // update publishes the fresh user before the manager's flag is cleared.
            // myProfileOutOfDate stays as it was, because markOutOfDate(false) does not touch it.
            update(user);
            markOutOfDate(false);
            isUserUpdating = false;
        }
    };
    /**
     * Starts true, so isMyProfileOutOfDate reports stale until markMyProfileOutOfDate(false) is
     * called.
     */
    private boolean myProfileOutOfDate = true;
}
