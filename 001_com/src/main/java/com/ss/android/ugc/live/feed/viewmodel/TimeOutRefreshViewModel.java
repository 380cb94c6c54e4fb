/*
 * Decides whether a feed should refresh itself when the user comes back to it. Callers report
 * lifecycle moments through start, onLeave, onEnterDetail and onReturn. Login and minor-status
 * changes arrive from subscriptions made in the constructor. The state gathered between returns
 * (leave time, detail entry time and pending flags) is judged in onReturn, which emits at most one
 * refresh type or a clear signal and then resets it all. start must be called with the feed key
 * before any login event, since the login handler reads that key.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class TimeOutRefreshViewModel extends RxViewModel {
    /**
     * Emits the reason for an automatic refresh. As a PublishSubject, it delivers only to
     * subscribers present at the time.
     */
    private PublishSubject<RefreshType> refreshSubject = PublishSubject.create();

    /**
     * Signals that unread items should be cleared instead of refreshed after a long detail visit,
     * when the cache-delete setting is on.
     */
    private PublishSubject<Object> clearSubject = PublishSubject.create();

    public Observable<Object> clearUnReadItem() {
        return clearSubject;
    }

    public Observable<RefreshType> timeOutRefresh() {
        return refreshSubject;
    }

    enum Status {
        RETURN_OTHER,
        ENTER_DETAIL,
        LEAVE,
        RETURN_DETAIL,
    }

    /**
     * Timeouts are read from settings on each call and compared against millisecond differences
     * from System.currentTimeMillis.
     */
    private static long getMainRefreshTimeOut() {
        return SettingKeys2.MAIN_REFRESH_TIME_OUT.getValue().intValue();
    }

    private static long getDetailRefreshTimeOut() {
        return SettingKeys2.MAIN_REFRESH_GO_DETAIL_TIME_OUT.getValue().intValue();
    }

    private static boolean isLoginRefreshEnabled() {
        return SettingKeys2.FEED_LOGIN_REFRESH.getValue().intValue() == 1;
    }

    private Status status;

    /**
     * Long.MAX_VALUE means no time is recorded, so only the first leave since the last return sets
     * leaveTime.
     */
    public void onLeave() {
        status = Status.LEAVE;
        if (leaveTime == Long.MAX_VALUE) {
            leaveTime = System.currentTimeMillis();
        }
    }

    private void onLoginStateChanged() {
        // Login refresh applies only to the feed whose key id is 5. The flag is set first, so a
        // login while away or in detail refreshes on return. If the feed is showing and the
        // setting is on, it refreshes now and clears the flag.
        if (feedKey.getId() == 5L) {
            loginRefreshPending = true;
            if (status != Status.LEAVE && status != Status.ENTER_DETAIL && isLoginRefreshEnabled()) {
                refreshSubject.onNext(RefreshType.LOGIN);
                loginRefreshPending = false;
            }
        }
    }


    private boolean minorStatusChanged;
    private boolean loginRefreshPending;
    private long detailEnterTime = Long.MAX_VALUE;
    private long leaveTime = Long.MAX_VALUE;

    private FeedDataKey feedKey;

    /**
     * A return right after entering detail counts as a detail return. Anything else counts as
     * other, including a first return with no status yet.
     */
    public void onReturn() {
        if (status == Status.ENTER_DETAIL) {
            status = Status.RETURN_DETAIL;
        } else {
            status = Status.RETURN_OTHER;
        }

        // Checks run in priority order: pending login, then a minor status change, then the
        // timeout for the kind of return. Only one outcome is emitted.
        if (loginRefreshPending && isLoginRefreshEnabled()) {
            refreshSubject.onNext(RefreshType.LOGIN);
        } else if (minorStatusChanged) {
            refreshSubject.onNext(RefreshType.MINOR);
        } else if (status == Status.RETURN_DETAIL) {
            // A detail timeout of zero or less disables this case. Example: with a timeout of
            // 30000, detail entered at 1000 and a return at 40000, the gap is 39000, which is over
            // 30000, so it fires.
            if (detailEnterTime != Long.MAX_VALUE
                    && getDetailRefreshTimeOut() > 0
                    && System.currentTimeMillis() - detailEnterTime > getDetailRefreshTimeOut()) {
                if (SettingKeys2.FEED_CACHE_DELETE.getValue().intValue() > 0) {
                    clearSubject.onNext(RxUtils.lock);
                } else {
                    refreshSubject.onNext(RefreshType.DETAIL);
                }
            }
        } else {
            // Fires when the time since the first recorded leave exceeds the main timeout. With no
            // recorded leave, nothing happens.
            if (leaveTime != Long.MAX_VALUE
                    && System.currentTimeMillis() - leaveTime > getMainRefreshTimeOut()) {
                refreshSubject.onNext(RefreshType.LEAVE);
            }
        }
        // All gathered state is reset on every return, so each leave-and-return cycle is judged on
        // its own.
        detailEnterTime = Long.MAX_VALUE;
        leaveTime = Long.MAX_VALUE;
        loginRefreshPending = false;
        minorStatusChanged = false;
    }

    public void start(FeedDataKey feedKey) {
        this.feedKey = feedKey;
    }

    public void onEnterDetail(FeedDataKey feedKey, FeedItem item) {
        // Status always moves to detail. The entry time is recorded only for feed id 5 with a
        // non-ad item of type 3, so other detail visits never trigger the detail timeout. Each
        // qualifying entry overwrites the earlier time.
        status = Status.ENTER_DETAIL;
        if (feedKey != null
                && feedKey.getId() == 5L
                    && item != null
                        && item.type == 3
                            && !AdHelper.isAD(item)) {
            detailEnterTime = System.currentTimeMillis();
        }
    }

    public enum RefreshType {
        DETAIL,
        LEAVE,
        MINOR,
        LOGIN,
    }

    /**
     * The change is only flagged here. The minor refresh is emitted on the next return.
     */
    private void onMinorStatusChanged() {
        minorStatusChanged = true;
    }


    /**
     * Events whose isLogin is false are filtered out before the login handler. Errors from both
     * streams are dropped by no-op consumers.
     */
    TimeOutRefreshViewModel(IUserCenter userCenter, MinorStatusManager publishStatusProvider) {
        register(userCenter.currentUserStateChange()
                .filter(IUserCenter.UserEvent::isLogin)
                .subscribe(event -> onLoginStateChanged(),
                        NoOpThrowableConsumer.INSTANCE));
        register(publishStatusProvider.minorStatusChanged()
            .subscribe(integer -> onMinorStatusChanged(),
                NoOpErrorConsumer.INSTANCE));
    }
}
