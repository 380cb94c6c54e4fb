/*
 * Store of the signed-in user and of other users' profiles. Changes to the current user flow out
 * as UserEvents on currentUserStateChange, and each event pairs a Status with the user. Users are
 * looked up by numeric id or encrypted id, and they can be cached and deleted one by one. Follow
 * state changes come as FollowPairs, either for all users or for one id. Out-of-date flags are
 * kept for the current user and for the own profile.
 */
package com.ss.android.ugc.core.depend.user;

import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface IUserCenter {

    /**
     * The four kinds of change a UserEvent can carry.
     */
    enum Status {
        Login, Logout, Update, Switch
    }

    /**
     * Where a SearchResult's user came from: the local cache or the network.
     */
    enum DataSource {
        Cache, Net
    }

    /**
     * Immutable pair of a status and the user it concerns; each is-method compares against a
     * different constant, so for a non-null status exactly one of them returns true.
     */
    class UserEvent {
        public final Status status;
        public final IUser user;

        public UserEvent(Status status, IUser user) {
            this.status = status;
            this.user = user;
        }

        public Status getStatus() {
            return status;
        }

        public IUser getUser() {
            return user;
        }

        public boolean isLogin() {
            return status == Status.Login;
        }

        public boolean isLogOut() {
            return status == Status.Logout;
        }

        public boolean isUpdate() {
            return status == Status.Update;
        }

        public boolean isSwitch() {
            return status == Status.Switch;
        }
    }

    /**
     * Immutable result of a user lookup; dataSource lets a caller tell a cached user from one
     * fetched over the network.
     */
    class SearchResult {
        public final DataSource dataSource;
        public final IUser user;

        public SearchResult(DataSource dataSource, IUser user) {
            this.dataSource = dataSource;
            this.user = user;
        }

        public DataSource getDataSource() {
            return dataSource;
        }

        public IUser getUser() {
            return user;
        }
    }

    Observable<FollowPair> followStateChanged();

    Observable<FollowPair> followStateChanged(long userId);

    boolean isMyProfileOutOfDate();

    Observable<IUser> observerUser();

    Observable<IUser> observerUser(long userId);

    IUser currentUser();

    boolean isOutOfDate();

    /**
     * A Flowable, so subscribers can apply back-pressure when user events come in bursts.
     */
    Flowable<UserEvent> currentUserStateChange();

    IUserUpdater getCurrentUserUpdater();

    String currentEncryptedId();

    long currentUserId();

    boolean isLogin();

    void removeCurrentUser();

    void tryRefreshUser();

    void setCurrentUser(IUser user);

    void updateUserFollowStatus(FollowPair followPair);

    IUser getCacheUser(long userId);

    boolean getPreQuery(long userId);

    void setPreQuery(long userId);

    void markMyProfileOutOfDate(boolean myProfileOutOfDate);

    void markOutOfDate(boolean outOfDate);

    void notifyUserLogin(IUser user);

    void notifyUserStatus(IUser user, Status status);

    /**
     * Each emission carries its DataSource, so callers can treat cached and network results apart.
     */
    Observable<SearchResult> search(long userId);

    Observable<SearchResult> search(long userId, String userSecId);

    void cache(IUser user);

    void deleteCacheUser(long userId);

    IUserUpdater getUserUpdater(long userId);

    Single<IUser> queryProfileWithId(long userId);

    Single<IUser> queryProfileWithId(String encryptedId);

    void update(IUser user);

    void updateUserCommentFlameCommander(long userId);

    void updateUserBlockStatus(long userId, int blockStatus);

    void updateUserNeedRemindStatus(long userId, boolean needRemind);

    Single<IUser> getSimpleUser(long userId, String secUserId);
}
