/*
 * Dagger factory that builds a ViewModel with FlameViewHolderModule.proFlameAuthorReplyViewModel,
 * feeding it a FlamePannelApi taken from the injected provider.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.flamepannel.FlamePannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProFlameAuthorReplyViewModelFactory implements Factory<ViewModel> {
    private final FlameViewHolderModule module;

    private final Provider<FlamePannelApi> apiProvider;

    @Override
	public ViewModel get() {
        // The API is fetched from its provider on each get(), before the module runs. Each view
        // model built here therefore gets the instance the provider yields at that call.
        return proFlameAuthorReplyViewModel(module, apiProvider.get());
    }

    public ProFlameAuthorReplyViewModelFactory(FlameViewHolderModule module, Provider<FlamePannelApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProFlameAuthorReplyViewModelFactory create(FlameViewHolderModule module, Provider<FlamePannelApi> apiProvider) {
        return new ProFlameAuthorReplyViewModelFactory(module, apiProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown, instead of
     * being returned.
     */
    public static ViewModel proFlameAuthorReplyViewModel(FlameViewHolderModule module, FlamePannelApi api) {
        return Preconditions.checkNotNull(module.proFlameAuthorReplyViewModel(api), "Cannot return null from a non-@Nullable @Provides method");
    }


}
