/*
 * Tells whether a profile belongs to the logged-in user and signals its fragment to reload when
 * that user's publish or favorite count changes. start(userId) must come first: it saves baseline
 * counts and listens to the user-center state stream. A count change pushes a signal through
 * refreshSubject, which the fragment observes through refresh().
 */
package com.ss.android.ugc.live.profile.feed.vm;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class ProfileFeedViewModel extends RxViewModel {

    private IUserCenter userCenter;
    private PublishSubject<Object> refreshSubject = PublishSubject.create();
    private boolean started;
    private long userId;
    private int publishCount;
    private int favoriteCount;

    public PublishSubject<Object> getRefresh() {
        return refreshSubject;
    }

    public Observable<Object> refresh() {
        // subscribeOn moves only the act of subscribing to the main thread; a PublishSubject hands
        // each item over on the thread that calls onNext.
        return refreshSubject.subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isInSelf() {
        if (!started) {
            // Guards against use before the user id is known.
            throw new IllegalStateException("call start first");
        }
        return userCenter.currentUser() != null && this.userId == userCenter.currentUser().getId();
    }

    public ProfileFeedViewModel(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public void start(long userId) {
        if (started) {
            return;
        }
        started = true;

        this.userId = userId;
        // Baseline counts are taken only for the user's own profile; otherwise both stay 0.
        if (userId == userCenter.currentUserId() && userCenter.currentUser().getStats() != null) {
            publishCount = userCenter.currentUser().getStats().getPublishCount();
            favoriteCount = userCenter.currentUser().getStats().getFavoriteItemCount();
        }

        // Refresh when the own profile's publish or favorite count changes
        register(userCenter.currentUserStateChange()
                .filter(event -> (event.getStatus() == IUserCenter.Status.Update
                        || event.getStatus() == IUserCenter.Status.Login) && userId == userCenter.currentUserId())
                .filter(event -> userCenter.currentUser().getStats() != null)
                .map(event -> userCenter.currentUser().getStats())
                .filter(stats -> stats.getPublishCount() != publishCount || stats.getFavoriteItemCount() != favoriteCount)
                .subscribe(stats -> {
                    // Example: with a baseline of 5 published and 2 favorites, an update reporting
                    // 6 signals once and sets the baseline to 6, so a repeat of 6 and 2 is
                    // filtered out.
                    refreshSubject.onNext(RxUtils.__);
                    publishCount = stats.getPublishCount();
                    favoriteCount = stats.getFavoriteItemCount();
                }, throwable -> {
                }));
    }
}
