/*
 * Dagger factory for the map entry built with obtainCacheView false. get() resolves the detail
 * intent factory and preload service on each call and hands them to the module's
 * provideFeedVideoFactory.
 */
package com.ss.android.ugc.live.profile.like.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFeedVideoFactory implements Factory<ViewHolderFactory> {
	private final LikeViewHolderModule module;

	private final Provider<DetailIntentFactory> detailConfig;

	private final Provider<IPreloadService> preloadService;

	@Override
	public ViewHolderFactory get() {
		return provideFeedVideoFactory(this.module, this.detailConfig.get(), this.preloadService.get());
	}

	public static ProvideFeedVideoFactory create(LikeViewHolderModule module, Provider<DetailIntentFactory> detailConfig, Provider<IPreloadService> preloadService) {
		return new ProvideFeedVideoFactory(module, detailConfig, preloadService);
	}

	public ProvideFeedVideoFactory(LikeViewHolderModule module, Provider<DetailIntentFactory> detailConfig, Provider<IPreloadService> preloadService) {
		this.module = module;
		this.detailConfig = detailConfig;
		this.preloadService = preloadService;
	}

	/**
	 * Callable without a factory instance; a null from the module throws with the quoted message.
	 */
	public static ViewHolderFactory provideFeedVideoFactory(LikeViewHolderModule instance, DetailIntentFactory detailConfig, IPreloadService pService) {
		return Preconditions.checkNotNull(instance.provideFeedVideoFactory(detailConfig, pService), "Cannot return null from a non-@Nullable @Provides method");
	}
}
