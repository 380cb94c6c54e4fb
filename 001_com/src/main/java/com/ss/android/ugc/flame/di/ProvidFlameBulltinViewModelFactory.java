/*
 * Dagger factory that builds a ViewModel with FlameViewHolderModule.providFlameBulltinViewModel,
 * feeding it a FlameRankApi from the injected provider. It uses the same API type that the send
 * and receive rank request factories take.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.model.api.FlameRankApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidFlameBulltinViewModelFactory implements Factory<ViewModel> {
    private final FlameViewHolderModule module;

    private final Provider<FlameRankApi> apiProvider;

    @Override
	public ViewModel get() {
        // The API is fetched on each get(), before the module is called, so each view model gets
        // the instance the provider yields then.
        return providFlameBulltinViewModel(module, apiProvider.get());
    }

    public ProvidFlameBulltinViewModelFactory(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ProvidFlameBulltinViewModelFactory create(FlameViewHolderModule module, Provider<FlameRankApi> apiProvider) {
        return new ProvidFlameBulltinViewModelFactory(module, apiProvider);
    }

    /**
     * A null from the module throws a NullPointerException with the message shown.
     */
    public static ViewModel providFlameBulltinViewModel(FlameViewHolderModule module, FlameRankApi api) {
        return Preconditions.checkNotNull(module.providFlameBulltinViewModel(api), "Cannot return null from a non-@Nullable @Provides method");
    }


}
