/*
 * Keeps in-memory counters and flags for the related-search refresh flow and persists only the
 * "shown before" marker in shared preferences. Callers count plays with increaseVideoPlayNum, and
 * then startSearch compares that count with a remote setting to decide whether the new strategy
 * applies. setNeedRefreshWord pushes values to anyone observing getNeedRefreshWord. refreshTime is
 * only a counter that callers bump and reset; nothing here reads it to make a decision.
 */
package com.ss.android.ugc.live.feed.repository;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FeedSearchRefreshImpl implements FeedSearchRefresh {
    private int refreshTime;
    private boolean searchStarted;
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext, so a refresh
     * signal sent before anyone subscribes is dropped rather than replayed.
     */
    private PublishSubject<Boolean> needRefreshWordSubject = PublishSubject.create();
    private int videoPlayCount;
    private Context context;
    private SharedPrefHelper sharedPrefHelper;
    private boolean useNewStrategy;

    @Override
    public Observable<Boolean> getNeedRefreshWord() {
        return this.needRefreshWordSubject;
    }

    @Override
    public int getRefreshTime() {
        return this.refreshTime;
    }

    @Override
    public boolean getStartSearch() {
        return this.searchStarted;
    }

    @Override
    public boolean getUseNewStrategy() {
        return this.useNewStrategy;
    }

    @Override
    public void resetRefreshTime() {
        this.refreshTime = 0;
    }

    @Override
    public void increaseRefreshTime() {
        this.refreshTime += 1;
    }

    @Override
    public void increaseVideoPlayNum() {
        this.videoPlayCount++;
    }

    @Override
    public int getRefreshStrategy() {
        return SettingKeys2.FEED_RELATE_SEARCH_STRATEGY.getValue();
    }

    @Override
    public void recordShow() {
        // Writes under the same key that showedBefore reads, so the marker persists across
        // instances that share these preferences.
        this.sharedPrefHelper.putEnd("feed_refresh_strategy_used_before", true);
    }

    @Override
    public boolean showedBefore() {
        return this.sharedPrefHelper.getBoolean("feed_refresh_strategy_used_before", false);
    }

    @Override
    public void startSearch() {
        // A setting of 0 means no play threshold. Otherwise the new strategy is chosen only while
        // the play count has not passed the setting: with a setting of 3, two plays enable it and
        // four plays leave the flag as it was. Nothing in this class ever sets the flag back to
        // false.
        if (SettingKeys2.FEED_RELATE_SEARCH_VV.getValue() == 0 || SettingKeys2.FEED_RELATE_SEARCH_VV.getValue() >= this.videoPlayCount) {
            useNewStrategy = true;
        }
        this.searchStarted = true;
    }

    @Override
    public void setStartSearch(boolean b) {
        this.searchStarted = b;
    }

    @Override
    public void setNeedRefreshWord(Boolean b) {
        this.needRefreshWordSubject.onNext(b);
    }

    /**
     * The preference helper is created once here from the given context, so recordShow and
     * showedBefore need no further setup.
     */
    public FeedSearchRefreshImpl(Context context) {
        this.context = context;
        this.sharedPrefHelper = SharedPrefHelper.from(context);
    }
}
