/*
 * Dagger factory that turns a FlameIntimateUserApi into a FlameIntimateRankPager through
 * FlameViewHolderModule.provideFlameCloseRankRepo. Its types link a chain:
 * ProvideFlameCloseUserApiFactory yields the API type consumed here, and
 * ProvideFlameCloseRankViewModelFactory consumes the pager type produced here.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.model.api.FlameIntimateRankPager;
import com.ss.android.ugc.flame.model.api.FlameIntimateUserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFlameCloseRankRepoFactory implements Factory<FlameIntimateRankPager> {
    private final FlameViewHolderModule module;

    private final Provider<FlameIntimateUserApi> apiProvider;

    @Override
	public FlameIntimateRankPager get() {
        // Each get() reads the API provider first, so if that read fails, the module is never
        // called.
        return provideFlameCloseRankRepo(module, apiProvider.get());
    }

    public ProvideFlameCloseRankRepoFactory(FlameViewHolderModule module, Provider<FlameIntimateUserApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProvideFlameCloseRankRepoFactory create(FlameViewHolderModule module, Provider<FlameIntimateUserApi> apiProvider) {
        return new ProvideFlameCloseRankRepoFactory(module, apiProvider);
    }

    /**
     * A null pager from the module throws a NullPointerException with the message shown.
     */
    public static FlameIntimateRankPager provideFlameCloseRankRepo(FlameViewHolderModule module, FlameIntimateUserApi api) {
        return Preconditions.checkNotNull(module.provideFlameCloseRankRepo(api), "Cannot return null from a non-@Nullable @Provides method");
    }


}
