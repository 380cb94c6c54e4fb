/*
 * Dagger factory that turns a FlameRankApi into a ReceiveFlameRankRequest through
 * FlameViewHolderModule.providReceRankRepo. It takes the same API type as
 * ProvideSendRankRepoFactory and ProvidFlameBulltinViewModelFactory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.model.api.FlameRankApi;
import com.ss.android.ugc.flame.model.api.ReceiveFlameRankRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideReceRankRepoFactory implements Factory<ReceiveFlameRankRequest> {
    private final FlameViewHolderModule module;

    private final Provider<FlameRankApi> apiProvider;

    @Override
	public ReceiveFlameRankRequest get() {
        // The API is fetched on each get(), before the module runs, so each request object is
        // built from the instance the provider yields then.
        return providReceRankRepo(module, apiProvider.get());
    }

    public ProvideReceRankRepoFactory(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProvideReceRankRepoFactory create(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        return new ProvideReceRankRepoFactory(module, apiProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown.
     */
    public static ReceiveFlameRankRequest providReceRankRepo(FlameViewHolderModule module, FlameRankApi api) {
        return Preconditions.checkNotNull(module.providReceRankRepo(api), "Cannot return null from a non-@Nullable @Provides method");
    }


}
