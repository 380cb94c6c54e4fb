/*
 * A Dagger factory that supplies FollowRequestsViewModelFactory, the object FollowRequestsActivity
 * receives through its members injector. On each get() it asks the repository provider for a
 * FollowRequestRepository and passes it to FollowRequestsModule. The view-model factory is
 * therefore built on the repository, which in turn is built on the API.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRequestsViewModelFactoryProvider implements Factory<FollowRequestsViewModelFactory> {
   private final FollowRequestsModule module;
   private final Provider<FollowRequestRepository> repositoryProvider;

   @Override
   public FollowRequestsViewModelFactory get() {
      return provideFollowRequestsViewModelFactory(this.module, this.repositoryProvider.get());
   }

   public FollowRequestsViewModelFactoryProvider(FollowRequestsModule module, Provider<FollowRequestRepository> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static FollowRequestsViewModelFactoryProvider create(FollowRequestsModule module, Provider<FollowRequestRepository> repositoryProvider) {
      return new FollowRequestsViewModelFactoryProvider(module, repositoryProvider);
   }

   public static FollowRequestsViewModelFactory provideFollowRequestsViewModelFactory(FollowRequestsModule instance, FollowRequestRepository repository) {
      // A null result from the module throws NullPointerException instead of being injected.
      return Preconditions.checkNotNull(instance.provideFollowRequestsViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
   }
}
