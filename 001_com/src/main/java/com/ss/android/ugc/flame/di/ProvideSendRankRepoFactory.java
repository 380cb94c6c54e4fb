/*
 * Dagger factory that turns a FlameRankApi into a SendFlameRankRequest through
 * FlameViewHolderModule.providSendRankRepo. It takes the same API type as
 * ProvideReceRankRepoFactory.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.model.api.FlameRankApi;
import com.ss.android.ugc.flame.model.api.SendFlameRankRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSendRankRepoFactory implements Factory<SendFlameRankRequest> {
    private final FlameViewHolderModule module;

    private final Provider<FlameRankApi> apiProvider;

    @Override
	public SendFlameRankRequest get() {
        // The API is fetched on each get(), before the module runs, so each request object is
        // built from the instance the provider yields then.
        return providSendRankRepo(module, apiProvider.get());
    }

    public ProvideSendRankRepoFactory(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProvideSendRankRepoFactory create(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        return new ProvideSendRankRepoFactory(module, apiProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown.
     */
    public static SendFlameRankRequest providSendRankRepo(FlameViewHolderModule module, FlameRankApi api) {
        return Preconditions.checkNotNull(module.providSendRankRepo(api), "Cannot return null from a non-@Nullable @Provides method");
    }


}
