/*
 * Dagger factory for the profile view model binding. It holds the module and one provider per
 * dependency, and each get() resolves those providers and asks the module for a view model. A null
 * result from the module becomes an exception instead of being returned.
 */
package com.ss.android.ugc.live.profile.edit.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideEditProfileViewModelFactory implements Factory<ViewModel> {
    private final EditProfileModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<IUserManager> userManagerProvider;
    private final Provider<AvatarPicker> dependencyProvider;

    /**
     * Resolves the providers on every call, in this order: user center, user manager, avatar
     * picker. The module method then builds a new instance each time.
     */
    public ViewModel get() {
        return provideEditProfileViewModel(this.module, this.userCenterProvider.get(), this.userManagerProvider.get(), this.dependencyProvider.get());
    }

    public static ProvideEditProfileViewModelFactory create(EditProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<AvatarPicker> dependencyProvider) {
        return new ProvideEditProfileViewModelFactory(module, userCenterProvider, userManagerProvider, dependencyProvider);
    }

    public ProvideEditProfileViewModelFactory(EditProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<IUserManager> userManagerProvider, Provider<AvatarPicker> dependencyProvider) {
        this.module = module;

        this.userCenterProvider = userCenterProvider;

        this.userManagerProvider = userManagerProvider;

        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Can be called without a factory instance. Preconditions.checkNotNull throws with the given
     * message if the module returns null.
     */
    public static ViewModel provideEditProfileViewModel(EditProfileModule instance, IUserCenter mIUserCenter, IUserManager userManager, AvatarPicker dependency) {
        return Preconditions.checkNotNull(instance.provideEditProfileViewModel(mIUserCenter, userManager, dependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
