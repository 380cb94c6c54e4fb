/*
 * Creates the ViewModel returned by VideoChatModule.provideImShareViewModel from three providers.
 * get() resolves each provider in constructor order and passes the values to the static provider
 * method, which throws if the module returns null. No result is cached, so each get() calls the
 * module again.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareViewModelFactory implements Factory<ViewModel> {
    private final VideoChatModule module;

    /**
     * Holds an AtFriendDataSource provider; its value reaches the module as the imShareService
     * argument.
     */
    private final Provider<AtFriendDataSource> imShareServiceProvider;

    /**
     * Holds a RecentAtUserDataSource provider; its value is passed as imShareRepository.
     */
    private final Provider<RecentAtUserDataSource> imShareRepositoryProvider;

    private final Provider<IUserCenter> userCenterProvider;

    public ImShareViewModelFactory(VideoChatModule module,
            Provider<AtFriendDataSource> imShareServiceProvider,
            Provider<RecentAtUserDataSource> imShareRepositoryProvider,
            Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.imShareServiceProvider = imShareServiceProvider;
        this.imShareRepositoryProvider = imShareRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static ImShareViewModelFactory create(VideoChatModule module,
            Provider<AtFriendDataSource> imShareServiceProvider,
            Provider<RecentAtUserDataSource> imShareRepositoryProvider,
            Provider<IUserCenter> userCenterProvider) {
        return new ImShareViewModelFactory(module, imShareServiceProvider, imShareRepositoryProvider, userCenterProvider);
    }

    /**
     * Takes resolved values directly, so it can run without the factory or its providers.
     */
    public static ViewModel provideImShareViewModel(VideoChatModule instance,
            AtFriendDataSource imShareService, RecentAtUserDataSource imShareRepository,
            IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.provideImShareViewModel(imShareService, imShareRepository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        return provideImShareViewModel(module, imShareServiceProvider.get(), imShareRepositoryProvider.get(), userCenterProvider.get());
    }
}
