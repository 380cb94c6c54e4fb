/*
 * Dagger factory for the like adapter. get() resolves the view-holder factory map and the feed
 * data manager and wraps the preload provider in DoubleCheck.lazy. It passes them to
 * LikeViewHolderModule.provideFeedAdapter, which builds a new LikeVideoAdapter on each call.
 */
package com.ss.android.ugc.live.profile.like.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProvideFeedAdapterFactory implements Factory<LikeVideoAdapter> {
	private final LikeViewHolderModule module;

	private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories;

	private final Provider<IPreloadService> preloadService;

	private final Provider<FeedDataManager> feedDataHolder;

	@Override
	public LikeVideoAdapter get() {
		// DoubleCheck.lazy defers the IPreloadService lookup until the adapter first asks for it
		// and then reuses that instance.
		return provideFeedAdapter(this.module, this.viewHolderFactories.get(), DoubleCheck.lazy(this.preloadService), feedDataHolder.get());
	}

	public static ProvideFeedAdapterFactory create(LikeViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories, Provider<IPreloadService> preloadService, Provider<FeedDataManager> feedDataHolder) {
		return new ProvideFeedAdapterFactory(module, viewHolderFactories, preloadService, feedDataHolder);
	}

	public ProvideFeedAdapterFactory(LikeViewHolderModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories, Provider<IPreloadService> preloadService, Provider<FeedDataManager> feedDataHolder) {
		this.module = module;
		this.viewHolderFactories = viewHolderFactories;
		this.preloadService = preloadService;
		this.feedDataHolder = feedDataHolder;
	}

	public static LikeVideoAdapter provideFeedAdapter(LikeViewHolderModule instance, Map<Integer, Provider<ViewHolderFactory>> factories, Lazy<IPreloadService> serviceLazy, FeedDataManager feedDataManager) {
		// A null result from the module fails here with the quoted message instead of reaching the
		// fragment.
		return Preconditions.checkNotNull(instance.provideFeedAdapter(factories, serviceLazy, feedDataManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
