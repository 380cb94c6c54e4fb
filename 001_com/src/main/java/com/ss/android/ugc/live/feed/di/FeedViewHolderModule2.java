/*
 * Declares, for Dagger, the view-holder factories of the live feed and the adapter that uses them.
 * Each @IntoMap method contributes one ViewHolderFactory under its @IntKey number. Dagger gathers
 * these into the Map<Integer, Provider<ViewHolderFactory>> that provideFeedAdapter passes to
 * FeedAdapter2. Every factory lambda inflates its layout through ViewInflaterHelper.createInflater
 * without attaching it to parent. Lambdas that need extras read them from the data varargs by
 * position: index 0 is a FeedDataHolder, index 1 a pause subject, and indexes 2 to 4 further
 * PublishSubjects. An absent or wrongly typed extra becomes null instead of throwing.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.feed.FeedLiveFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter2;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.FeedEmptyViewHolder;
import com.ss.android.ugc.live.feed.adapter.FeedItemViewHolder;
import com.ss.android.ugc.live.feed.adapter.LiveFollowViewHolder;
import com.ss.android.ugc.live.feed.adapter.LiveRankViewHolder;
import com.ss.android.ugc.live.feed.adapter.LiveTabViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.LiveLargeViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.LiveSmallViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

/**
 * Installing this module also installs DislikeModule and BannerViewHolderModule, so a component
 * only needs to list this one.
 */
@Module(includes = {
    DislikeModule.class,
    BannerViewHolderModule.class
})
public class FeedViewHolderModule2 {
    // Builds FeedItemViewHolder, the only factory here that reads all five data positions. The
    // data key and the pager binder both come from the same FeedDataHolder at index 0, so without
    // that holder both stay null.
    @Provides
    @IntKey(2131691421)
    @IntoMap
    ViewHolderFactory provideFeedItemHolderFactory() {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            // Passing false means parent only supplies layout params, and the view is returned
            // unattached.
            View view = inflater.inflate(R.layout.iec, parent, false);
            FeedDataKey feedDataKey = null;
            BannerSwipeRefreshLayout.ViewPagerBinder viewPagerBinder = null;

            // The length is checked before indexing, so a shorter array never throws. For example,
            // data = {holder} sets the key and the binder and leaves all three subjects null.
            if (data.length > 0 && data[0] instanceof FeedDataHolder) {
                final FeedDataHolder holder = (FeedDataHolder) data[0];
                feedDataKey = holder.feedDataKey();
                viewPagerBinder = holder.bindListener();
            }
            PublishSubject<Boolean> visibleSubject = null;
            // instanceof sees only the raw PublishSubject type, so the caller must put a subject
            // of Boolean at this index.
            if (data.length > 2 && data[2] instanceof PublishSubject) {
                visibleSubject = (PublishSubject<Boolean>) data[2];
            }
            // This one is kept as a raw PublishSubject, so its element type is not fixed by this
            // code.
            PublishSubject dialogChangeSubject = null;
            if (data.length > 3 && data[3] instanceof PublishSubject) {
                dialogChangeSubject = (PublishSubject) data[3];
            }

            // Only this factory reads index 4; the other factories read nothing past index 1.
            PublishSubject<Boolean> nestedScrollSubject = null;
            if (data.length > 4 && data[4] instanceof PublishSubject) {
                nestedScrollSubject = (PublishSubject<Boolean>) data[4];
            }
            return new FeedItemViewHolder(
                    view,
                    viewPagerBinder,
                    feedDataKey,
                    visibleSubject,
                    dialogChangeSubject,
                    nestedScrollSubject
            );
        };
    }

    // Ignores data entirely: FeedEmptyViewHolder gets only the inflated view.
    @Provides
    @IntKey(2131691423)
    @IntoMap
    ViewHolderFactory provideFeedEmptyHolderFactory() {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.iee, parent, false);
            return new FeedEmptyViewHolder(view);
        };
    }

    // Reads only index 1. Index 0 is skipped even when present, so this holder gets no
    // FeedDataKey.
    @Provides
    @IntKey(2131691422)
    @IntoMap
    ViewHolderFactory provideLiveFollowHolderFactory(
            LiveAudioPreviewPresenter liveAudioPreviewPresenter, IHSLiveService liveService) {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.ied, parent, false);
            PublishSubject<Boolean> pauseSubject = null;
            if (data.length > 1 && data[1] instanceof PublishSubject) {
                pauseSubject = (PublishSubject<Boolean>) data[1];
            }

            return new LiveFollowViewHolder(view, liveAudioPreviewPresenter, pauseSubject, liveService);
        };
    }

    // LiveRankViewHolder here, and LiveTabViewHolder below, take only module-level dependencies.
    // Those are captured once per provider call, not once per holder.
    @Provides
    @IntKey(2131691424)
    @IntoMap
    ViewHolderFactory provideLiveRankHolderFactory(IHSLiveService liveService) {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.ief, parent, false);
            return new LiveRankViewHolder(view, liveService);
        };
    }

    // The fragment captured here is the one Dagger resolves when this map entry is created, and
    // every LiveTabViewHolder built by the lambda shares it.
    @Provides
    @IntKey(2131691425)
    @IntoMap
    ViewHolderFactory provideLiveTabHolderFactory(FeedLiveFragment feedLiveFragment) {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.ieg, parent, false);
            return new LiveTabViewHolder(view, feedLiveFragment);
        };
    }

    // @PerFragment makes Dagger return one FeedAdapter2 per fragment-scoped component. The Lazy
    // keeps IPreloadService from being built until the adapter first calls get() on it.
    @Provides
    @PerFragment
    public FeedAdapter2 provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactoryMap, Lazy<IPreloadService> preloadService, FeedDataManager feedData, FeedLiveFragment feedLiveFragment) {
        return new FeedAdapter2(viewHolderFactoryMap, preloadService, feedData, feedLiveFragment);
    }

    // Uses the same data layout as the small-card factory below: FeedDataKey from index 0 and the
    // pause subject from index 1. The two differ only in layout and holder class.
    @Provides
    @IntKey(2131690126)
    @IntoMap
    ViewHolderFactory provideLiveLargeHolderFactory(
            final DislikeRepository dislikeManager,
            final FeedDataManager feedDataManager,
            final TabRepository tabRepository,
            final LiveAudioPreviewPresenter liveModel,
            final IHSLiveService liveService,
            final IHSHostConfig iHsHostConfig
    ) {
        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hpg, parent, false);
            FeedDataKey feedDataKey = null;
            // Unlike the feed item factory, this one takes only the data key from the holder;
            // bindListener is not read.
            if (data.length > 0 && data[0] instanceof FeedDataHolder) {
                final FeedDataHolder holder = (FeedDataHolder) data[0];
                feedDataKey = holder.feedDataKey();
            }
            PublishSubject<Boolean> pauseSubject = null;
            if (data.length > 1 && data[1] instanceof PublishSubject) {
                pauseSubject = (PublishSubject<Boolean>) data[1];
            }
            return new LiveLargeViewHolder(view,
                    dislikeManager,
                    feedDataManager,
                    feedDataKey,
                    tabRepository,
                    liveModel,
                    pauseSubject,
                    liveService,
                    iHsHostConfig
            );
        };
    }

    @Provides
    @IntKey(2131690128)
    @IntoMap
    ViewHolderFactory provideLiveSmallHolderFactory(
            final DislikeRepository dislikeManager,
            final FeedDataManager feedDataManager,
            final TabRepository tabRepository,
            final LiveAudioPreviewPresenter liveModel,
            final IHSLiveService liveService,
            final IHSHostConfig iHsHostConfig
    ) {

        return (parent, data) -> {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(parent.getContext());
            View view = inflater.inflate(R.layout.hpi, parent, false);
            FeedDataKey feedDataKey = null;
            if (data.length > 0 && data[0] instanceof FeedDataHolder) {
                final FeedDataHolder holder = (FeedDataHolder) data[0];
                feedDataKey = holder.feedDataKey();
            }
            PublishSubject<Boolean> pauseSubject = null;
            if (data.length > 1 && data[1] instanceof PublishSubject) {
                pauseSubject = (PublishSubject<Boolean>) data[1];
            }
            // The arguments follow the same order as LiveLargeViewHolder, with the possibly-null
            // key and subject in third and seventh place.
            return new LiveSmallViewHolder(view,
                    dislikeManager,
                    feedDataManager,
                    feedDataKey,
                    tabRepository,
                    liveModel,
                    pauseSubject,
                    liveService,
                    iHsHostConfig
            );
        };
    }

}
