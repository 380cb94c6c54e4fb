/*
 * Contract for deciding when a feed's related-search word should be refreshed: it exposes a stream
 * of refresh signals, a refresh counter, search-start flags, a video-play counter, a strategy
 * choice and a persisted "shown before" marker.
 */
package com.ss.android.ugc.live.feed.repository;

import io.reactivex.Observable;

public interface FeedSearchRefresh {
    Observable<Boolean> getNeedRefreshWord();

    int getRefreshTime();

    boolean getStartSearch();

    boolean getUseNewStrategy();

    void resetRefreshTime();

    void increaseRefreshTime();

    void increaseVideoPlayNum();

    int getRefreshStrategy();

    void recordShow();

    boolean showedBefore();

    void startSearch();

    void setStartSearch(boolean b);

    void setNeedRefreshWord(Boolean b);
}
