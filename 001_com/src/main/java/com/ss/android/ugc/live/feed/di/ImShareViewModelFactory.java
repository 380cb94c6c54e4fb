/*
 * Produces a ViewModel by resolving an AtFriendDataSource, a RecentAtUserDataSource and the user
 * center, then passing them to FeedViewHolderModule.provideImShareViewModel. Providers are stored
 * at construction and resolved only in get, which delegates to the static provideImShareViewModel.
 * That static method turns a null result into an exception.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get resolves all three providers again and asks the module for a new ViewModel; nothing is
 * cached here.
 */
public final class ImShareViewModelFactory implements Factory<ViewModel> {
  private final FeedViewHolderModule module;

  private final Provider<AtFriendDataSource> imShareDependencyProvider;

  private final Provider<RecentAtUserDataSource> imShareRepositoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public ImShareViewModelFactory(FeedViewHolderModule module, Provider<AtFriendDataSource> imShareDependencyProvider, Provider<RecentAtUserDataSource> imShareRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.imShareDependencyProvider = imShareDependencyProvider;
    this.imShareRepositoryProvider = imShareRepositoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Resolution follows parameter order: friend data source, then recent-user data source, then
    // user center. An exception from one leaves the later providers uncalled.
    return provideImShareViewModel(module, imShareDependencyProvider.get(), imShareRepositoryProvider.get(), userCenterProvider.get());
  }

  public static ImShareViewModelFactory create(FeedViewHolderModule module, Provider<AtFriendDataSource> imShareDependencyProvider, Provider<RecentAtUserDataSource> imShareRepositoryProvider, Provider<IUserCenter> userCenterProvider) {
    return new ImShareViewModelFactory(module, imShareDependencyProvider, imShareRepositoryProvider, userCenterProvider);
  }

  /**
   * Accepts data sources already resolved. A null ViewModel from the module raises
   * NullPointerException with this message, and a null module fails on the call.
   */
  public static ViewModel provideImShareViewModel(FeedViewHolderModule instance, AtFriendDataSource imShareDependencyProvider, RecentAtUserDataSource imShareRepositoryProvider, IUserCenter userCenterProvider) {
    return Preconditions.checkNotNull(instance.provideImShareViewModel(imShareDependencyProvider, imShareRepositoryProvider, userCenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
