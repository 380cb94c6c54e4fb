/*
 * Dagger bindings for the hot feed screen, split into two nested modules that
 * KSongSubcomponentModule installs. The block module registers KSongHotBoardBlock's members
 * injector in a map keyed by block class. It also creates a fragment-scoped FeedApi from
 * ServiceFactory. The view holder module provides the fragment-scoped adapter and registers, under
 * R.layout.hqd, the factory that inflates that layout and builds KSongHotFeedViewHolder from
 * positional arguments.
 */
package com.ss.android.ugc.live.ksong.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.ksong.adapter.KSongHotFeedAdapter;
import com.ss.android.ugc.live.ksong.adapter.KSongHotFeedViewHolder;
import com.ss.android.ugc.live.ksong.block.KSongHotBoardBlock;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@Module
public abstract class KSongHotFeedModule {

    @Module
    public static class KSongHotFeedBlockModule {
        @Provides
        @IntoMap
        @BlockKey(KSongHotBoardBlock.class)
        public MembersInjector provideKSongHotFeedListBlock(MembersInjector<KSongHotBoardBlock> injector) {
            return injector;
        }

        @Provides
        @PerFragment
        public FeedApi provideHashTagFeedApi(ServiceFactory factory) {
            // Because of @PerFragment, one FeedApi is shared within a subcomponent instance rather
            // than created per request.
            return factory.create(FeedApi.class);
        }
    }

    @Module
    public static class KSongHotFeedViewHolderModule {

        @PerFragment
        @Provides
        public KSongHotFeedAdapter provideKSongHotFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> lazy, FeedDataManager feedDataManager) {
            return new KSongHotFeedAdapter(viewHolderFactories, lazy, feedDataManager);
        }

        @Provides
        @IntoMap
        @IntKey(R.layout.hqd)
        ViewHolderFactory provideKSongVideoViewHolderFactory(DetailIntentFactory detailRouter, IPreloadService service) {
            return (parent, args) -> {
                // attachToRoot false leaves adding the view to the caller; the parent supplies
                // only layout params.
                View view = LayoutInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hqd, parent, false);
                // args[0] must be a FeedDataHolder to supply the data key; otherwise the holder
                // gets null.
                FeedDataKey feedDataKey = args.length > 0 && args[0] instanceof FeedDataHolder ? ((FeedDataHolder) args[0]).feedDataKey() : null;
                // args[1] is used only if it is a PublishSubject. The cast is unchecked, so its
                // element type is not verified.
                PublishSubject<FeedItem> clickSubject = args.length > 1 && args[1] instanceof PublishSubject ? (PublishSubject<FeedItem>) args[1] : null;
                return new KSongHotFeedViewHolder(view, feedDataKey, clickSubject, detailRouter, service);
            };
        }
    }
}
