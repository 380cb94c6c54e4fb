/*
 * Dagger factory for the map entry built with obtainCacheView true. get() resolves both
 * dependencies on each call and passes them to the module's provideFeedVideoOptFactory, whose
 * holders try the async inflater before inflating synchronously.
 */
package com.ss.android.ugc.live.profile.like.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFeedVideoOptFactory implements Factory<ViewHolderFactory> {
	private final LikeViewHolderModule module;

	private final Provider<DetailIntentFactory> detailConfig;

	private final Provider<IPreloadService> preloadService;

	@Override
	public ViewHolderFactory get() {
		return provideFeedVideoOptFactory(this.module, this.detailConfig.get(), this.preloadService.get());
	}

	public static ProvideFeedVideoOptFactory create(LikeViewHolderModule module, Provider<DetailIntentFactory> detailConfig, Provider<IPreloadService> preloadService) {
		return new ProvideFeedVideoOptFactory(module, detailConfig, preloadService);
	}

	public ProvideFeedVideoOptFactory(LikeViewHolderModule module, Provider<DetailIntentFactory> detailConfig, Provider<IPreloadService> preloadService) {
		this.module = module;
		this.detailConfig = detailConfig;
		this.preloadService = preloadService;
	}

	/**
	 * Callable without a factory instance; a null from the module throws with the quoted message.
	 */
	public static ViewHolderFactory provideFeedVideoOptFactory(LikeViewHolderModule instance, DetailIntentFactory detailConfig, IPreloadService pService) {
		return Preconditions.checkNotNull(instance.provideFeedVideoOptFactory(detailConfig, pService), "Cannot return null from a non-@Nullable @Provides method");
	}
}
