/*
 * A Dagger factory for FollowRequestRepository, the link between FollowRequestApi and the
 * view-model factories in this package. On each get() it resolves the API from its provider and
 * has FollowRequestsModule wrap it in a repository. Because the API provider is called on every
 * get(), whether the same API instance is reused depends on how that provider is scoped.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRequestRepositoryProvider implements Factory<FollowRequestRepository> {
   private final FollowRequestsModule module;
   private final Provider<FollowRequestApi> followRequestApiProvider;

   @Override
   public FollowRequestRepository get() {
      return provideFollowRequestRepository(this.module, this.followRequestApiProvider.get());
   }

   public FollowRequestRepositoryProvider(FollowRequestsModule module, Provider<FollowRequestApi> followRequestApiProvider) {
      this.module = module;
      this.followRequestApiProvider = followRequestApiProvider;
   }

   public static FollowRequestRepositoryProvider create(FollowRequestsModule module, Provider<FollowRequestApi> followRequestApiProvider) {
      return new FollowRequestRepositoryProvider(module, followRequestApiProvider);
   }

   public static FollowRequestRepository provideFollowRequestRepository(FollowRequestsModule instance, FollowRequestApi followRequestApi) {
      return Preconditions.checkNotNull(instance.provideFollowRequestRepository(followRequestApi), "Cannot return null from a non-@Nullable @Provides method");
   }
}
