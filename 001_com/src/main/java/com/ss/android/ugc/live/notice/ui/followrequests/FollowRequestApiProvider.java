/*
 * A Dagger factory that produces the FollowRequestApi. On each get() it pulls a ServiceFactory
 * from its provider and hands it to FollowRequestsModule, which builds the API from it. The static
 * provideFollowRequestsApi lets callers that already hold both arguments skip the factory object.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRequestApiProvider implements Factory<FollowRequestApi> {
   private final FollowRequestsModule module;
   private final Provider<ServiceFactory> dependencyProvider;

   @Override
   public FollowRequestApi get() {
      return provideFollowRequestsApi(this.module, this.dependencyProvider.get());
   }

   public FollowRequestApiProvider(FollowRequestsModule module, Provider<ServiceFactory> dependencyProvider) {
      this.module = module;
      this.dependencyProvider = dependencyProvider;
   }

   public static FollowRequestApiProvider create(FollowRequestsModule module, Provider<ServiceFactory> dependencyProvider) {
      return new FollowRequestApiProvider(module, dependencyProvider);
   }

   public static FollowRequestApi provideFollowRequestsApi(FollowRequestsModule instance, ServiceFactory dependency) {
      // A null API is rejected here with NullPointerException instead of being passed on to the
      // classes that consume it.
      return Preconditions.checkNotNull(instance.provideFollowRequestsApi(dependency), "Cannot return null from a non-@Nullable @Provides method");
   }
}
