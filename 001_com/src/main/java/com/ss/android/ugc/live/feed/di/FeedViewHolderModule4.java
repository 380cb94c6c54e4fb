/*
 * Provides the fragment's FeedAdapter and registers view-holder factories in the integer-keyed map
 * that the adapter receives. Each entry is keyed by a layout id or a fixed number, and builds its
 * item view and holder when create is called. The extra args passed to create are positional. Slot
 * 0 may carry a FeedDataHolder that supplies the FeedDataKey, and later slots may carry
 * PublishSubjects. A slot that is absent or of the wrong type becomes null instead of failing. The
 * included modules add their own entries to the same map.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.ad.feed.viewholder.FeedAdViewHolderModule;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.live.feed.adapter.flash.FeedFlashAuthorRankViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.VideoLiveViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.market.di.MarketViewHolderModule;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@Module(includes = {DislikeModule.class, FeedAdViewHolderModule.class, BannerViewHolderModule.class, MarketViewHolderModule.class, VideoWithFollowCardModule.class, FeedViewHolderModule3.class})
public class FeedViewHolderModule4 {
    // One adapter exists per fragment scope. factoryMap holds providers, so each factory is built
    // only when its view type is first requested, and the preload service is wrapped in Lazy so it
    // is not resolved until the adapter uses it.
    @PerFragment
    @Provides
    public FeedAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap, Lazy<IPreloadService> preloadService, FeedDataManager feedRepository) {
        return new FeedAdapter(factoryMap, preloadService, feedRepository);
    }

    // Contributes the video holder factory under R.layout.hpm. The same id is passed in as the
    // layout to build, which keeps the map key and the created view in step.
    @Provides
    @IntoMap
    @IntKey(R.layout.hpm)
    ViewHolderFactory provideVideoViewHolderFactory(FeedDataManager feedRepository,
                                                    DislikeRepository dislikeRepository,
                                                    TabRepository tabRepository,
                                                    FeedVideoMonitor feedMonitor,
                                                    DetailIntentFactory detailRepository,
                                                    ILaunchMonitor launchMonitor,
                                                    IPreloadService preloadService,
                                                    BootService bootService,
                                                    MinorStatusManager sharedSettings) {

        // The dependencies are resolved once, when this provider method runs, and every holder
        // this factory creates shares them.
        return new FeedViewHolderFactory(R.layout.hpm, feedRepository, dislikeRepository, tabRepository, feedMonitor, detailRepository, launchMonitor, preloadService, bootService, sharedSettings);
    }


    // Contributes the live-item holder factory under R.layout.hpj. The lambda captures the six
    // injected dependencies and reuses them for every holder it creates.
    @Provides
    @IntoMap
    @IntKey(R.layout.hpj)
    ViewHolderFactory provideVideoLiveHolder(DislikeRepository dislikeRepository,
                                             FeedDataManager feedRepository,
                                             TabRepository tabRepository,
                                             LiveAudioPreviewPresenter liveAudioPreviewPresenter,
                                             IHSLiveService liveService,
                                             IHSHostConfig hostConfig) {
        return (parent, args) -> {
            // Passing false means the new view is not attached to parent. It only takes its layout
            // parameters from parent, and the caller decides when to add it.
            View itemView = FeedInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hpj, parent, false);
            FeedDataKey feedIndex = null;
            PublishSubject roomEvent = null;
            // Only slots 0 and 1 are read. For example, args = {dataHolder, subject} fills both
            // values, while args = {subject} leaves both null, because slot 0 is not a
            // FeedDataHolder and there is no slot 1.
            if (args != null) {
                if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                    feedIndex = ((FeedDataHolder) args[0]).feedDataKey();
                }
                if (args.length > 1 && args[1] instanceof PublishSubject) {
                    roomEvent = (PublishSubject) args[1];
                }
            }
            return new VideoLiveViewHolder(itemView, dislikeRepository, feedRepository, feedIndex, tabRepository, liveAudioPreviewPresenter, roomEvent, liveService ,hostConfig);
        };
    }

    // Keyed by the number 20003 rather than a layout id, so only a view-type lookup with exactly
    // 20003 reaches this factory.
    @Provides
    @IntoMap
    @IntKey(20003)
    ViewHolderFactory provideFlashAuthorRankHolder(MembersInjector<FeedFlashAuthorRankViewHolder> injector) {
        return (parent, args) -> {
            // Inflates R.layout.br6 even though the map key is not that id. The members injector
            // is passed through to the holder rather than applied here.
            View itemView = FeedInflaterHelper.createInflater(parent.getContext()).inflate(R.layout.br6, parent, false);
            return new FeedFlashAuthorRankViewHolder(itemView, injector);
        };
    }

    // A non-static inner class, so each instance also keeps a reference to the enclosing module.
    // It stores everything VideoViewHolder needs apart from the per-call args.
    private class FeedViewHolderFactory implements ViewHolderFactory {
        private int layoutId;
        private FeedDataManager feedRepository;
        private DislikeRepository dislikeRepository;
        private TabRepository tabRepository;
        private FeedVideoMonitor feedMonitor;
        private DetailIntentFactory detailRepository;
        private ILaunchMonitor launchMonitor;
        private final IPreloadService preloadService;
        private final BootService bootService;
        private MinorStatusManager sharedSettings;

        FeedViewHolderFactory(int layoutId,
                              FeedDataManager feedRepository,
                              DislikeRepository dislikeRepository,
                              TabRepository tabRepository,
                              FeedVideoMonitor feedMonitor,
                              DetailIntentFactory detailRepository,
                              ILaunchMonitor launchMonitor,
                              IPreloadService preloadService,
                              BootService bootService,
                              MinorStatusManager sharedSettings) {
            this.layoutId = layoutId;
            this.feedRepository = feedRepository;
            this.dislikeRepository = dislikeRepository;
            this.tabRepository = tabRepository;
            this.feedMonitor = feedMonitor;
            this.detailRepository = detailRepository;
            this.launchMonitor = launchMonitor;
            this.preloadService = preloadService;
            this.bootService = bootService;
            this.sharedSettings = sharedSettings;

        }

        @Override
        public BaseViewHolder2 create(ViewGroup parent, Object... args) {
            // The item view comes from Xml2Code.getFeedView for the stored layoutId, not from
            // FeedInflaterHelper as in the other factories of this module.
            View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), layoutId, parent);
            FeedDataKey feedIndex = null;
            PublishSubject roomEvent = null;
            PublishSubject keyEvent = null;
            PublishSubject attentionEvent = null;
            PublishSubject scrollDistanceEvent = null;

            // Slot mapping: 0 is a FeedDataHolder and gives feedIndex, 1 is roomEvent, 2 is
            // keyEvent, 3 is attentionEvent. Slot 5 is read below, and slot 4 is not read. For
            // example, a four-element args fills the first four values but leaves
            // scrollDistanceEvent null, because the length > 5 check fails.
            if (args != null) {
                if (args.length > 0 && args[0] instanceof FeedDataHolder) {
                    feedIndex = ((FeedDataHolder) args[0]).feedDataKey();
                }
                if (args.length > 1 && args[1] instanceof PublishSubject) {
                    roomEvent = (PublishSubject) args[1];
                }
                if (args.length > 2 && args[2] instanceof PublishSubject) {
                    keyEvent = (PublishSubject) args[2];
                }
                if (args.length > 3 && args[3] instanceof PublishSubject) {
                    attentionEvent = (PublishSubject) args[3];
                }
            }
            if (args != null) {
                if (args.length > 5 && args[5] instanceof PublishSubject) {
                    scrollDistanceEvent = (PublishSubject) args[5];
                }
            }
            // Arguments are positional, so this order must match VideoViewHolder's constructor. In
            // particular, scrollDistanceEvent and sharedSettings come after bootService.
            return new VideoViewHolder(itemView,
                    feedIndex,
                    roomEvent,
                    keyEvent,
                    attentionEvent,
                    feedRepository,
                    dislikeRepository,
                    tabRepository,
                    feedMonitor,
                    detailRepository,
                    launchMonitor,
                    preloadService,
                    bootService, scrollDistanceEvent, sharedSettings);
        }
    }
}
