/*
 * Follow feed adapter that adds one key-value store as the last object of every payload it sets,
 * so values put in through appendToPayloadDataStore reach the bound items.
 */
package com.ss.android.ugc.live.feed.adapter;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.DataStore;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class FollowFeedAdapter extends FeedAdapter3 {
    private final DataStore dataStore = new DataStore();

    @Inject
    public FollowFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewProviders, Lazy<IPreloadService> preloadService, FeedDataManager dataService) {
        super(viewProviders, preloadService, dataService);
        // The store is in the payload from construction on. dataStore is already set here, because
        // field initializers run when super() returns.
        setPayload();
    }

    @Override
    public void setPayload(Object... objects) {
        // copyOf pads with null: two caller objects give a three-slot array, and its last slot
        // then takes the store.
        Object[] withStore = Arrays.copyOf(objects, objects.length + 1);
        withStore[objects.length] = dataStore;
        super.setPayload(withStore);
    }

    public void appendToPayloadDataStore(String key, Object value) {
        dataStore.put(key, value);
    }
}
