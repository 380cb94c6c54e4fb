/*
 * Dagger factory that wraps a FlameIntimateRankPager into a ViewModel through
 * FlameViewHolderModule.provideFlameCloseRankViewModel. The pager type is the one
 * ProvideFlameCloseRankRepoFactory produces.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.model.api.FlameIntimateRankPager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFlameCloseRankViewModelFactory implements Factory<ViewModel> {
    private final FlameViewHolderModule module;

    private final Provider<FlameIntimateRankPager> repoProvider;

    @Override
	public ViewModel get() {
        // The pager comes from its provider on each get(). Each view model built here is given the
        // pager that provider yields at that moment, shared or new depending on its binding.
        return provideFlameCloseRankViewModel(module, repoProvider.get());
    }

    public ProvideFlameCloseRankViewModelFactory(FlameViewHolderModule module, Provider<FlameIntimateRankPager> repoProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
    }

    public static ProvideFlameCloseRankViewModelFactory create(FlameViewHolderModule module, Provider<FlameIntimateRankPager> repoProvider) {
        return new ProvideFlameCloseRankViewModelFactory(module, repoProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown.
     */
    public static ViewModel provideFlameCloseRankViewModel(FlameViewHolderModule module, FlameIntimateRankPager repo) {
        return Preconditions.checkNotNull(module.provideFlameCloseRankViewModel(repo), "Cannot return null from a non-@Nullable @Provides method");
    }


}
