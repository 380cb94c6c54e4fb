/*
 * Dagger factory that turns a UserCircleEventRepository into the user circle event view model
 * through the data module. It returns the base ViewModel type, so callers receive it without its
 * concrete class. Each get() asks the repository provider anew before building.
 */
package com.ss.android.ugc.live.profile.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.moment.repository.UserCircleEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCircleEventViewModelFactory implements Factory<ViewModel> {
    private final UserCircleEventDataModule module;

    private final Provider<UserCircleEventRepository> repositoryProvider;

    public UserCircleEventViewModelFactory(UserCircleEventDataModule module,
            Provider<UserCircleEventRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel get() {
        return provideUserCircleEventViewModel(module, repositoryProvider.get());
    }

    public static UserCircleEventViewModelFactory create(UserCircleEventDataModule module,
            Provider<UserCircleEventRepository> repositoryProvider) {
        return new UserCircleEventViewModelFactory(module, repositoryProvider);
    }

    public static ViewModel provideUserCircleEventViewModel(UserCircleEventDataModule instance,
            UserCircleEventRepository repository) {
        // checkNotNull throws NullPointerException if the module's provides method returns null.
        return Preconditions.checkNotNull(instance.provideUserCircleEventViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
