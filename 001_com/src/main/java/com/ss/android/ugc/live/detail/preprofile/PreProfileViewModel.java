/*
 * View model that starts the prefetch of one user's profile and published list at most once per
 * instance and forwards visibility changes to the repository.
 */
package com.ss.android.ugc.live.detail.preprofile;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PreProfileViewModel extends RxViewModel {
    private PreProfileRepository repository;
    private PreProfileMonitor prefetcher;
    private boolean prefetchStarted;

    public PreProfileViewModel(PreProfileRepository repository, PreProfileMonitor prefetcher) {
        this.repository = repository;
        this.prefetcher = prefetcher;
    }

    /**
     * Returns the repository as a LifecycleObserver either way; for userId 0 or below, or after
     * the first start, nothing is recorded or queried.
     */
    public LifecycleObserver startPreProfile(long userId, String secUserId) {
        if (userId > 0 && !prefetchStarted) {
            prefetchStarted = true;
            prefetcher.doPrefetchUser(userId);
            prefetcher.doPrefetchList(userId);
            return repository.init(userId, secUserId).queryUser().queryList();
        }
        return repository;
    }

    public void onUserVisible(boolean visible) {
        if (repository != null) {
            repository.onUserVisible(visible);
        }
    }
}
