/*
 * Dagger-style provider that builds a ViewModel by passing a repository to the module's
 * provideHashShareViewModel method, and rejects a null result. The repository comes from
 * repositoryProvider. The static create and provideHashShareViewModel methods let component code
 * either build this factory or call the module directly without an instance.
 */
package com.ss.android.ugc.live.hashtag.union.share;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashShareViewModelFactory implements Factory<ViewModel> {
    private final HashTagShareModule module;
    private final Provider<HashTagShareInfoRepository> repositoryProvider;

    public HashShareViewModelFactory(HashTagShareModule module, Provider<HashTagShareInfoRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel get() {
        // Each call asks repositoryProvider for a repository before building, so whether the
        // repository is shared or new is decided by that provider, not here.
        return provideHashShareViewModel(module, repositoryProvider.get());
    }

    public static HashShareViewModelFactory create(HashTagShareModule module, Provider<HashTagShareInfoRepository> repositoryProvider) {
        return new HashShareViewModelFactory(module, repositoryProvider);
    }

    public static ViewModel provideHashShareViewModel(HashTagShareModule module, HashTagShareInfoRepository shareInfoRepository) {
        return Preconditions.checkNotNull(module.provideHashShareViewModel(shareInfoRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
