/*
 * Produces the flame panel ViewModel. It passes a FlamePannelApi and a MembersInjector for
 * FlamePannelViewModel to FlameViewModelModule.provideFlamePanViewModel. Both come from providers
 * that are read only inside get(), so constructing the factory does no work.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.flamepannel.FlamePannelApi;
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlamePannelViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlamePanViewModelFactory implements Factory<ViewModel> {
    private final FlameViewModelModule module;

    private final Provider<FlamePannelApi> flamePannelApiProvider;

    /**
     * Kept behind a Provider like the API, so the MembersInjector is fetched on each get() rather
     * than once when the factory is built.
     */
    private final Provider<MembersInjector<FlamePannelViewModel>> membersInjectorProvider;

    public FlamePanViewModelFactory(FlameViewModelModule module,
            Provider<FlamePannelApi> flamePannelApiProvider,
            Provider<MembersInjector<FlamePannelViewModel>> membersInjectorProvider) {
        this.module = module;
        this.flamePannelApiProvider = flamePannelApiProvider;
        this.membersInjectorProvider = membersInjectorProvider;
    }

    @Override
    public ViewModel get() {
        // On every call both providers are queried, the API first, and the module method runs
        // again. Nothing is kept between calls.
        return provideFlamePanViewModel(module, flamePannelApiProvider.get(), membersInjectorProvider.get());
    }

    public static FlamePanViewModelFactory create(FlameViewModelModule module,
            Provider<FlamePannelApi> flamePannelApiProvider,
            Provider<MembersInjector<FlamePannelViewModel>> membersInjectorProvider) {
        return new FlamePanViewModelFactory(module, flamePannelApiProvider, membersInjectorProvider);
    }

    public static ViewModel provideFlamePanViewModel(FlameViewModelModule instance,
            FlamePannelApi flamePannelApi,
            MembersInjector<FlamePannelViewModel> membersInjector) {
        // A null ViewModel from the module throws NullPointerException with the message, so get()
        // never returns null.
        return Preconditions.checkNotNull(instance.provideFlamePanViewModel(flamePannelApi, membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
