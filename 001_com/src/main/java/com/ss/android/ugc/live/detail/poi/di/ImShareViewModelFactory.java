/*
 * Builds the ImShareViewModel binding by fetching an AtFriendDataSource, a RecentAtUserDataSource
 * and an IUserCenter from their providers. All three go to
 * PoiFragmentModule.provideImShareViewModel. The static create and provideImShareViewModel methods
 * let callers either keep a factory or build the view model directly from values they have already
 * resolved.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareViewModelFactory implements Factory<ViewModel> {
    private final PoiFragmentModule module;

    /**
     * Supplies the AtFriendDataSource, which is passed first to the module method.
     */
    private final Provider<AtFriendDataSource> imServiceProvider;

    /**
     * Supplies the RecentAtUserDataSource, which is passed second to the module method.
     */
    private final Provider<RecentAtUserDataSource> shareServiceProvider;

    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public ViewModel get() {
        // All three providers are queried on each call, in argument order, and nothing is cached
        // here.
        return provideImShareViewModel(module, imServiceProvider.get(), shareServiceProvider.get(), userCenterProvider.get());
    }

    public static ImShareViewModelFactory create(
            PoiFragmentModule module,
            Provider<AtFriendDataSource> imServiceProvider,
            Provider<RecentAtUserDataSource> shareServiceProvider,
            Provider<IUserCenter> userCenterProvider) {
        return new ImShareViewModelFactory(module, imServiceProvider, shareServiceProvider, userCenterProvider);
    }

    public ImShareViewModelFactory(
            PoiFragmentModule module,
            Provider<AtFriendDataSource> imServiceProvider,
            Provider<RecentAtUserDataSource> shareServiceProvider,
            Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.imServiceProvider = imServiceProvider;
        this.shareServiceProvider = shareServiceProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static ViewModel provideImShareViewModel(PoiFragmentModule instance,
                                                    AtFriendDataSource imService, RecentAtUserDataSource shareService, IUserCenter userCenter) {
        // A null view model from the module is turned into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideImShareViewModel(imService, shareService, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }

}
