/*
 * Declares a service that preloads and caches video for IPlayable items, cancels preloads one at a
 * time, as a set or all at once, reports cache hits to listeners, and exposes its Idle or Busy
 * state and preload completions as RxJava Observables.
 */
package com.ss.android.ugc.core.player;

import android.util.Pair;

import com.ss.android.ugc.core.model.feed.IPlayable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public interface IPreloadService {

    void preloadFeedIdle(List<IPlayable> iPlayables);

    void preloadFeed(IPlayable iPlayable);

    void cancelPreload(IPlayable iPlayable);

    void preloadDraw(List<IPlayable> iPlayables);

    void preloadDrawCache(IPlayable iPlayable);

    void cancelAllPreload();

    void cancelPreload(Set<IPlayable> iPlayables);

    String getPreloadVideoFileWhileComplete(IPlayable iPlayable);

    String getPreloadKey(IPlayable iPlayable);

    String getPreloadUrl(String... urls);

    String getPreloadError(String preloadKey);

    long getPreloadSize(IPlayable iPlayable);

    Observable<State> observeServiceState();

    void addOnVideoCacheHitListener(CacheHitListener cacheHitListener);

    void removeOnVideoCacheHitListener(CacheHitListener cacheHitListener);

    VideoPreloader getPreloader();

    Observable<Pair<IPlayable, Boolean>> preloadDone();

    void deleteCache(IPlayable iPlayable);

    List<PlayItem> getAllPlayItems(IPlayable iPlayable);

    void cancelAllExcept(IPlayable iPlayable);

    /**
     * Values emitted by observeServiceState.
     */
    enum State {
        Idle, Busy
    }

    /**
     * Added and removed through addOnVideoCacheHitListener and removeOnVideoCacheHitListener; it
     * receives the key, a completion flag and two sizes.
     */
    public interface CacheHitListener {
        void onCacheHit(String preloadKey, boolean completed, long preloadSize, long videoSize);
    }
}
