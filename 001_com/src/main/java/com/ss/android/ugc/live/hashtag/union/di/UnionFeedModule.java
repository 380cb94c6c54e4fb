/*
 * Declares how the union feed's adapter and its video cell view holders are built for injection.
 * The view-holder factory is added to an int-keyed map, which the adapter receives as a map of
 * providers. The adapter is scoped per fragment.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import android.os.Bundle;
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
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionFeedViewHolder;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@Module
public class UnionFeedModule {

    @Provides
    @IntoMap
    @IntKey(2131690148)
    ViewHolderFactory createFeedViewHolderFactory(DetailIntentFactory detailIntentFactory, IPreloadService iPreloadService) {
        // The returned factory reads optional extras by position. args[0] must be a FeedDataHolder
        // to supply the data key and event bundle, args[1] is the click subject and args[5] is the
        // refresh subject. A missing argument or one of the wrong type leaves that value null
        // rather than failing.
        return (parent, args) -> {
            // The cell is inflated against the parent for layout params but not attached, since
            // the RecyclerView attaches it itself.
            View itemView = ViewInflaterUtil.createInflater(parent.getContext()).inflate(R.layout.hq1, parent, false);
            FeedDataKey feedDataKey = null;
            Bundle eventBundle = null;
            if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                FeedDataHolder dataHolder = (FeedDataHolder) args[0];
                feedDataKey = dataHolder.feedDataKey();
                eventBundle = dataHolder.eventBundle();
            }
            PublishSubject<FeedItem> feedClickSubject = null;
            if (args.length > 1 && args[1] instanceof PublishSubject) {
                feedClickSubject = (PublishSubject<FeedItem>) args[1];
            }
            PublishSubject<Object> refreshSubject = null;
            if (args.length > 5 && args[5] instanceof PublishSubject) {
                refreshSubject = (PublishSubject<Object>) args[5];
            }
            return new MusicUnionFeedViewHolder(itemView, feedDataKey, feedClickSubject, detailIntentFactory, iPreloadService, eventBundle, refreshSubject);
        };
    }

    /**
     * The fragment scope means one adapter per fragment component, so every injection inside it
     * shares that adapter.
     */
    @PerFragment
    @Provides
    public MusicUnionAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> iPreloadService, FeedDataManager ad) {
        return new MusicUnionAdapter(viewHolderFactories, iPreloadService, ad);
    }
}
