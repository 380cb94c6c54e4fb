/*
 * Dagger factory for the ViewModel built by MyProfileModule.provideUserProfileViewModel. get
 * resolves three dependencies from their providers and passes them in order: the user center, the
 * UserProfileRepository and a PreProfileMonitor. The repository can come from a binding such as
 * ProvideRecUserRepositoryFactory's, which is why it is injected as a provider rather than built
 * here. The result is typed only as ViewModel.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserProfileViewModelFactory implements Factory<ViewModel> {
    private final MyProfileModule module;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<UserProfileRepository> userProfileRepositoryProvider;
    /**
     * Despite its name, this provider yields a PreProfileMonitor, and the module receives that
     * value as its third argument.
     */
    private final Provider<PreProfileMonitor> preProfileRepositoryProvider;

    public ProvideUserProfileViewModelFactory(MyProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<PreProfileMonitor> preProfileRepositoryProvider) {
        this.module = module;
        this.userCenterProvider = userCenterProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        this.preProfileRepositoryProvider = preProfileRepositoryProvider;
    }

    @Override
    public ViewModel get() {
        // The three get calls run left to right on each invocation, so a failure while building
        // the repository stops the call before the monitor is resolved.
        return provideUserProfileViewModel(this.module, this.userCenterProvider.get(), this.userProfileRepositoryProvider.get(), this.preProfileRepositoryProvider.get());
    }

    public static ProvideUserProfileViewModelFactory create(MyProfileModule module, Provider<IUserCenter> userCenterProvider, Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<PreProfileMonitor> preProfileRepositoryProvider) {
        return new ProvideUserProfileViewModelFactory(module, userCenterProvider, userProfileRepositoryProvider, preProfileRepositoryProvider);
    }

    public static ViewModel provideUserProfileViewModel(MyProfileModule instance, IUserCenter userCenter, UserProfileRepository userProfileRepository, PreProfileMonitor preProfileRepository) {
        // If the module returns null, the null check throws at once and the ViewModel is never
        // handed to the injection site.
        return Preconditions.checkNotNull(instance.provideUserProfileViewModel(userCenter, userProfileRepository, preProfileRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
