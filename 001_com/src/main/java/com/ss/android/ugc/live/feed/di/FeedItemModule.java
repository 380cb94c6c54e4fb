/*
 * Contributes feed row builders into an integer-keyed map of ViewHolderFactory entries, plus a
 * per-fragment LocationFeedAdapter that receives that whole map. Each row builder is a lambda that
 * inflates a layout through Xml2Code against the parent and wraps the view in one holder class.
 * The video and live builders read optional positional payloads: slot 0 may be a FeedDataHolder
 * that carries the feed key and an event bundle, and slot 1 may be a PublishSubject for events.
 * The included modules add more entries to the same map.
 */
package com.ss.android.ugc.live.feed.di;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.di.DislikeModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.ad.feed.viewholder.FeedAdViewHolderModule;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.adapter.LocalVideoViewHolder;
import com.ss.android.ugc.live.feed.adapter.LocationFeedAdapter;
import com.ss.android.ugc.live.feed.adapter.LocationVideoViewHolder1;
import com.ss.android.ugc.live.feed.adapter.NearbyAvatarViewHolder;
import com.ss.android.ugc.live.feed.adapter.VideoCoverViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.CityCellViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.LocationLiveViewHolder1;
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.market.di.MarketViewHolderModule;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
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
 * Contributions from every included module merge into the one Integer-keyed map that
 * provideFeedAdapter receives; Dagger rejects the graph if two entries share a key.
 */
@Module(
   includes = {DislikeModule.class, BannerViewHolderModule.class, MarketViewHolderModule.class, FeedAdViewHolderModule.class, FeedViewHolderModule3.class, VideoWithFollowCardModule.class}
)
public class FeedItemModule {
   @Provides
   @IntKey(2131690171)
   @IntoMap
   ViewHolderFactory provideNearbyAvatarFactory() {
      // The lambda runs each time a row is created, not once per injection, so every holder gets a
      // freshly inflated view; payloads are ignored for this row type.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.bu0, parent);
         return new NearbyAvatarViewHolder(itemView);
      };
   }

   @Provides
   @IntKey(2131690108)
   @IntoMap
   ViewHolderFactory provideLiveFeedFactory(CityService cityService) {
      // The CityService captured when this builder is provided is shared by every
      // CityCellViewHolder the lambda creates.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.btp, parent);
         return new CityCellViewHolder(itemView, cityService);
      };
   }

   // The map holds providers, so no row builder is made until its entry's get() is called.
   // Lazy<IPreloadService> defers creating the preload service until its first get(), and
   // @PerFragment keeps one adapter per fragment scope.
   @PerFragment
   @Provides
   public LocationFeedAdapter provideFeedAdapter(Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> preloadService, FeedDataManager feedData) {
      return new LocationFeedAdapter(viewHolderFactories, preloadService, feedData);
   }

   @Provides
   @IntKey(2131690173)
   @IntoMap
   ViewHolderFactory provideLocalVideoFactory(FeedDataManager feedData, DislikeRepository dislikeRepository, TabRepository tabManager, FeedVideoMonitor feedVideoMonitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
      // Payloads are positional and type-checked. A missing slot or a value of the wrong type
      // leaves key null, enterFrom at its default and eventSubject null, and the holder is still
      // built. For example, payloads {holder, "x"} give the holder's key and enter_from value but
      // a null subject, and an empty array gives none of them.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.bu1, parent);
         FeedDataKey key = null;
         PublishSubject eventSubject = null;
         String enterFrom = "";
         if (payloads.length > 0 && payloads[0] instanceof FeedDataHolder) {
            FeedDataHolder holder = (FeedDataHolder) payloads[0];
            key = holder.feedDataKey();
            // With no event bundle, enterFrom keeps its default. With a bundle it takes whatever
            // getString("enter_from") returns.
            enterFrom = holder.eventBundle() != null ? holder.eventBundle().getString("enter_from") : "";
         }
         if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
            eventSubject = (PublishSubject) payloads[1];
         }
         return new LocalVideoViewHolder(itemView, key, enterFrom, eventSubject, feedData, dislikeRepository, tabManager, feedVideoMonitor, detailIntentFactory, preloadService, cityService);
      };
   }

   @Provides
   @IntKey(2131690174)
   @IntoMap
   ViewHolderFactory provideVideoCoverFactory(FeedDataManager feedData, DislikeRepository dislikeRepository, TabRepository tabManager, FeedVideoMonitor feedVideoMonitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
      // Payload handling is the same as in provideLocalVideoFactory. Only the inflated layout and
      // the holder class, VideoCoverViewHolder, differ, and both builders receive the same seven
      // dependencies in the same order.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.bu2, parent);
         FeedDataKey key = null;
         PublishSubject eventSubject = null;
         String enterFrom = "";
         if (payloads.length > 0 && payloads[0] instanceof FeedDataHolder) {
            FeedDataHolder holder = (FeedDataHolder) payloads[0];
            key = holder.feedDataKey();
            enterFrom = holder.eventBundle() != null ? holder.eventBundle().getString("enter_from") : "";
         }
         if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
            eventSubject = (PublishSubject) payloads[1];
         }
         return new VideoCoverViewHolder(itemView, key, enterFrom, eventSubject, feedData, dislikeRepository, tabManager, feedVideoMonitor, detailIntentFactory, preloadService, cityService);
      };
   }

   @Provides
   @IntKey(2131690172)
   @IntoMap
   ViewHolderFactory provideLocationVideoFactory(FeedDataManager feedData, DislikeRepository dislikeRepository, TabRepository tabManager, FeedVideoMonitor feedVideoMonitor, DetailIntentFactory detailIntentFactory, IPreloadService preloadService, CityService cityService) {
      // The same payload handling again, building LocationVideoViewHolder1 over its own layout
      // with the identical dependency list.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hqk, parent);
         FeedDataKey key = null;
         PublishSubject eventSubject = null;
         String enterFrom = "";
         if (payloads.length > 0 && payloads[0] instanceof FeedDataHolder) {
            FeedDataHolder holder = (FeedDataHolder) payloads[0];
            key = holder.feedDataKey();
            enterFrom = holder.eventBundle() != null ? holder.eventBundle().getString("enter_from") : "";
         }
         if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
            eventSubject = (PublishSubject) payloads[1];
         }
         return new LocationVideoViewHolder1(itemView, key, enterFrom, eventSubject, feedData, dislikeRepository, tabManager, feedVideoMonitor, detailIntentFactory, preloadService, cityService);
      };
   }

   @Provides
   @IntKey(2131690127)
   @IntoMap
   ViewHolderFactory provideLocationLiveFactory(DislikeRepository dislikeRepository, FeedDataManager feedData, TabRepository tabManager, LiveAudioPreviewPresenter livePresenter, IHSLiveService liveService, IHSHostConfig hostConfig, DetailIntentFactory detailIntentFactory, CityService cityService) {
      // Unlike the three video builders, this one never reads enter_from from the event bundle.
      // Only the feed key from slot 0 and the subject from slot 1 are taken from payloads.
      return (parent, payloads) -> {
         View itemView = Xml2Code.INSTANCE.getFeedView(parent.getContext(), R.layout.hph, parent);
         FeedDataKey key = null;
         PublishSubject eventSubject = null;
         if (payloads.length > 0 && payloads[0] instanceof FeedDataHolder) {
            FeedDataHolder holder = (FeedDataHolder) payloads[0];
            key = holder.feedDataKey();
         }
         if (payloads.length > 1 && payloads[1] instanceof PublishSubject) {
            eventSubject = (PublishSubject) payloads[1];
         }
         // The argument order follows LocationLiveViewHolder1's constructor: dislikeRepository and
         // feedData come before the key, and the subject sits after the presenter. The video
         // holders use a different order.
         return new LocationLiveViewHolder1(
                 itemView, dislikeRepository, feedData, key, tabManager,
                 livePresenter, eventSubject, liveService, hostConfig,
                 detailIntentFactory, cityService);
      };
   }
}
