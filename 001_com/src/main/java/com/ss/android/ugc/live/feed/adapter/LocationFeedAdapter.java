/*
 * Location feed adapter that adds nothing of its own. It passes the view-holder factories, the
 * lazy preload service and the data manager straight to FeedAdapter3, and it is built directly
 * rather than injected.
 */
package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class LocationFeedAdapter extends FeedAdapter3 {
    public LocationFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewProviders, Lazy<IPreloadService> preloadService, FeedDataManager dataService) {
        super(viewProviders, preloadService, dataService);
    }
}
