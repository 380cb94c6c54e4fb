/*
 * Creates a ViewModel through DetailBlockModule.provideImShareViewModel from three inputs: an
 * AtFriendDataSource, a RecentAtUserDataSource and an IUserCenter. get() resolves the three
 * providers in that order and hands their values to the static method. The static method calls the
 * module and rejects a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;
import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImShareViewModelFactory implements Factory<ViewModel> {
    private final DetailBlockModule module;
    private final Provider<AtFriendDataSource> imShareModel;
    private final Provider<RecentAtUserDataSource> imShareRepository;
    private final Provider<IUserCenter> userCenter;

    @Override
    public ViewModel get() {
        // The three provider lookups run left to right, then the module call. An exception from an
        // earlier lookup prevents the later ones and the module call from running.
        return provideImShareViewModel(this.module, this.imShareModel.get(), this.imShareRepository.get(), this.userCenter.get());
    }

    public static ImShareViewModelFactory create(DetailBlockModule module, Provider<AtFriendDataSource> imShareModel, Provider<RecentAtUserDataSource> imShareRepository, Provider<IUserCenter> userCenter) {
        return new ImShareViewModelFactory(module, imShareModel, imShareRepository, userCenter);
    }

    /**
     * The field names do not describe what is stored: imShareModel holds an AtFriendDataSource and
     * imShareRepository holds a RecentAtUserDataSource. The constructor stores them unchecked.
     */
    public ImShareViewModelFactory(DetailBlockModule module, Provider<AtFriendDataSource> imShareModel, Provider<RecentAtUserDataSource> imShareRepository, Provider<IUserCenter> userCenter) {
        this.module = module;
        this.imShareModel = imShareModel;
        this.imShareRepository = imShareRepository;
        this.userCenter = userCenter;
    }

    /**
     * The arguments reach the module in the same order as the parameters. A null ViewModel from
     * the module turns into NullPointerException here.
     */
    public static ViewModel provideImShareViewModel(DetailBlockModule instance, AtFriendDataSource imShareModel, RecentAtUserDataSource imShareRepository, IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.provideImShareViewModel(imShareModel, imShareRepository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
