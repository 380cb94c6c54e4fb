/*
 * Dagger factory that supplies the debate info ViewModel, typed only as ViewModel, by handing the
 * DebateInfoRepository from its provider to the module's provideDebateInfoViewModel. Each get()
 * call asks the provider for the repository again and returns the module's result after a null
 * check.
 */
package com.ss.android.ugc.live.community.debate.info.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.debate.info.repository.DebateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebateInfoViewModelFactory implements Factory<ViewModel> {
    private final DebateInfoModule module;
    private final Provider<DebateInfoRepository> repositoryProvider;

    public DebateInfoViewModelFactory(DebateInfoModule module, Provider<DebateInfoRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel get() {
        return provideDebateInfoViewModel(module, repositoryProvider.get());
    }

    public static DebateInfoViewModelFactory create(DebateInfoModule module, Provider<DebateInfoRepository> provider) {
        return new DebateInfoViewModelFactory(module, provider);
    }

    public static ViewModel provideDebateInfoViewModel(DebateInfoModule module, DebateInfoRepository repository) {
        // If the module returns null, a NullPointerException with this message is thrown instead
        // of injecting null.
        return Preconditions.checkNotNull(module.provideDebateInfoViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
