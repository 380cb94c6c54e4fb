/*
 * Dagger bindings for the private feed. It provides one adapter per fragment scope and adds the
 * private video cell factory to the shared ViewHolderFactory map under the key that
 * PrivateFeedAdapter returns for feed type 3. The factory captures the detail router and the
 * preload service at binding time, then builds each cell from the arguments given at creation.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@dagger.Module
public class PrivateFeedModule {

    @Provides
    @PerFragment
    PrivateFeedAdapter providePrivateFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
        return new PrivateFeedAdapter(viewHolderFactories, preloadService, feedDataManager);
    }

    @Provides
    @IntoMap
    @IntKey(2131690186)
    ViewHolderFactory provideFeedVideoFactory(final DetailIntentFactory detailRouter, final IPreloadService preloadService) {
        return (parent, args) -> {
            LayoutInflater layoutInflater = ModuleInflaterProvider.createInflater(parent.getContext());
            View view = layoutInflater
                    .inflate(R.layout.hqv, parent, false);
            // Extra arguments are read by position and type; if one is missing or of another type,
            // the cell gets null for it.
            FeedDataKey feedDataKey = null;
            if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                feedDataKey = ((FeedDataHolder) args[0]).feedDataKey();
            }
            PublishSubject<FeedItem> itemSubject = null;
            // The generic type is erased at runtime, so the check only confirms a PublishSubject
            // and the cast is unchecked.
            if (args.length > 1 && args[1] instanceof PublishSubject) {
                itemSubject = (PublishSubject<FeedItem>) args[1];
            }
            return new PrivateVideoViewHolder(view, feedDataKey, itemSubject, detailRouter, preloadService);
        };
    }


}
