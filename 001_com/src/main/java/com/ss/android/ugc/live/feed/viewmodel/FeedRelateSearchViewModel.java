/*
 * Exposes the feed search box's refresh state to the UI and delegates counters and flags to a
 * FeedSearchRefresh repository. The constructor subscribes to the repository's need-refresh stream
 * and republishes each value through LiveData on the main thread. Errors from that stream go to a
 * no-op consumer. Besides the thin wrappers, backFromSearch consumes a one-shot started-search
 * flag, and recordAndCheckNeedRefreshWord counts refreshes against a configured threshold.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedRelateSearchViewModel extends RxViewModel {
    private FeedSearchRefresh repository;
    private MutableLiveData<Boolean> refreshWordLiveData;

    public LiveData<Boolean> needRefreshWord() {
        return refreshWordLiveData;
    }

    public void increaseVideoPlayNum() {
        repository.increaseVideoPlayNum();
    }

    public boolean showedBefore() {
        return repository.showedBefore();
    }

    public void startSearch() {
        repository.startSearch();
    }

    /**
     * The method reads and clears the flag, so a second call returns false until the flag is set
     * again.
     */
    public boolean backFromSearch() {
        if (repository.getStartSearch()) {
            repository.setStartSearch(false);
            return true;
        }
        return false;
    }

    /**
     * This is true only when the box hasn't been shown before and the effective strategy is 1.
     */
    public boolean needAutoRefresh() {
        return !showedBefore()
                && getRefreshStrategy() == 1;
    }

    public void noNeedRefreshWord() {
        repository.setNeedRefreshWord(false);
    }

    public void setNeedRefreshWord() {
        repository.setNeedRefreshWord(true);
    }

    public int getRefreshStrategy() {
        // The strategy is 0 whenever the new strategy is off, whatever the repository stores.
        return repository.getUseNewStrategy() ? repository.getRefreshStrategy() : 0;
    }

    public boolean recordAndCheckNeedRefreshWord() {
        repository.increaseRefreshTime();
        // With a threshold of 3, the third call returns true and restarts the count from zero.
        if (repository.getRefreshTime() >= SettingKeys2.FETCH_SEARCH_BOX_TIME.getValue()) {
            repository.resetRefreshTime();
            return true;
        }
        return false;
    }

    public FeedRelateSearchViewModel(FeedSearchRefresh repository) {
        this.repository = repository;
        refreshWordLiveData = new MutableLiveData<>();
        // setValue must run on the main thread, which is why observeOn comes before subscribe.
        register(repository.getNeedRefreshWord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> refreshWordLiveData.setValue(value), NoOpEventConsumer.INSTANCE)
        );
    }
}
