/*
 * A Dagger factory that exposes the follow-requests view model typed only as ViewModel, so
 * consumers see the base type. It uses the same kind of repository provider as
 * FollowRequestsViewModelFactoryProvider. On each get() it resolves a repository and has
 * FollowRequestsModule create the view model from it.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRequestsViewModelProvider implements Factory<ViewModel> {
   private final FollowRequestsModule module;
   private final Provider<FollowRequestRepository> repositoryProvider;

   @Override
   public ViewModel get() {
      return provideFollowRequestsViewModel(this.module, this.repositoryProvider.get());
   }

   public FollowRequestsViewModelProvider(FollowRequestsModule module, Provider<FollowRequestRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static FollowRequestsViewModelProvider create(FollowRequestsModule module, Provider<FollowRequestRepository> repositoryProvider) {
      return new FollowRequestsViewModelProvider(module, repositoryProvider);
   }

   public static ViewModel provideFollowRequestsViewModel(FollowRequestsModule instance, FollowRequestRepository repository) {
      // If the module returns null, this is turned into a NullPointerException.
      return Preconditions.checkNotNull(instance.provideFollowRequestsViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
   }
}
