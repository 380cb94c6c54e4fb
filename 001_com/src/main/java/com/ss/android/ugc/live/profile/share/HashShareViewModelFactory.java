/*
 * Supplies a ViewModel by asking ProfileShareModule to build it from a ProfileShareInfoRepository,
 * the type HashTagShareInfoRepositoryFactory produces. get() pulls a repository from its provider
 * on every call and passes it, with the stored module, to the static provider method, which
 * rejects a null result.
 */
package com.ss.android.ugc.live.profile.share;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashShareViewModelFactory implements Factory<ViewModel> {
    private final ProfileShareModule module;
    private final Provider<ProfileShareInfoRepository> repositoryProvider;

    public HashShareViewModelFactory(ProfileShareModule module, Provider<ProfileShareInfoRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static HashShareViewModelFactory create(ProfileShareModule module, Provider<ProfileShareInfoRepository> repositoryProvider) {
        return new HashShareViewModelFactory(module, repositoryProvider);
    }

    public static ViewModel provideHashShareViewModel(ProfileShareModule instance, ProfileShareInfoRepository repository) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideHashShareViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        return provideHashShareViewModel(this.module, this.repositoryProvider.get());
    }
}
