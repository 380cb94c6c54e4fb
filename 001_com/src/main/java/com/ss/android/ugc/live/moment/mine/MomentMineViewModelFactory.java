/*
 * Supplies a ViewModel by passing a resolved MomentMineService to
 * MomentMineModule.provideMomentMineViewModel, closing the chain that runs from the API through
 * the service to the ViewModel.
 */
package com.ss.android.ugc.live.moment.mine;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.moment.mine.model.MomentMineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineViewModelFactory
        implements Factory<ViewModel> {
    private final MomentMineModule module;

    private final Provider<MomentMineService> repositoryProvider;

    public MomentMineViewModelFactory(
            MomentMineModule module,
            Provider<MomentMineService> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel get() {
        // The service is fetched on every call, and the result is typed only as the ViewModel base
        // class, so callers must cast to reach any subclass methods.
        return provideMomentMineViewModel(module, repositoryProvider.get());
    }

    public static MomentMineViewModelFactory create(
            MomentMineModule module,
            Provider<MomentMineService> repositoryProvider) {
        return new MomentMineViewModelFactory(module, repositoryProvider);
    }

    /**
     * A null from the module is rejected with a NullPointerException carrying this message, so
     * get() never returns null.
     */
    public static ViewModel provideMomentMineViewModel(MomentMineModule instance, MomentMineService repository) {
        return Preconditions.checkNotNull(instance.provideMomentMineViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
