/*
 * Creates the send ViewModel through FlameSendModule.provideFlameSendViewModel, fed with a
 * FlamePannelApi from a provider. Unlike the FlameViewModelModule factories, this one is bound to
 * FlameSendModule.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.flamepannel.FlamePannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlameSendViewModelFactory implements Factory<ViewModel> {
    private final FlameSendModule module;

    /**
     * Queried on each get() call and never at construction, so each ViewModel is built with the
     * API the provider gives at that time.
     */
    private final Provider<FlamePannelApi> flamePannelApiProvider;

    public FlameSendViewModelFactory(FlameSendModule module,
            Provider<FlamePannelApi> flamePannelApiProvider) {
        this.module = module;
        this.flamePannelApiProvider = flamePannelApiProvider;
    }

    @Override
    public ViewModel get() {
        // Every call builds a fresh result through the module, and nothing is stored in this
        // factory.
        return provideFlameSendViewModel(module, flamePannelApiProvider.get());
    }

    public static FlameSendViewModelFactory create(FlameSendModule module,
            Provider<FlamePannelApi> flamePannelApiProvider) {
        return new FlameSendViewModelFactory(module, flamePannelApiProvider);
    }

    public static ViewModel provideFlameSendViewModel(FlameSendModule instance,
            FlamePannelApi flamePannelApi) {
        // A null ViewModel from the module is turned into a NullPointerException carrying the
        // message.
        return Preconditions.checkNotNull(instance.provideFlameSendViewModel(flamePannelApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
