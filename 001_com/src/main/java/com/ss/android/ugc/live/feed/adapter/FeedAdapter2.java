package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.FeedLiveFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

/**
 * Same as FeedAdapter, but it also keeps the FeedLiveFragment it was built for.
 */
public class FeedAdapter2 extends FeedAdapter3 {
    /**
     * Final and set once by the constructor, so the reference lasts as long as the adapter.
     */
    private final FeedLiveFragment fragment;

    public FeedAdapter2(Map<Integer, Provider<ViewHolderFactory>> viewProviders, Lazy<IPreloadService> preloadService, FeedDataManager dataService, FeedLiveFragment fragment) {
        super(viewProviders, preloadService, dataService);
        this.fragment = fragment;
    }
}
