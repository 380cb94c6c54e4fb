/*
 * Dagger factory for IFollowServiceCreateFactory: get resolves FollowApi and IUserCenter from
 * their providers and hands them to FollowModule.provideIFollowServiceCreateFactory, which builds
 * a FollowRepositoryImpl. The class keeps no instance, so each get call reaches the module again.
 */
package com.ss.android.ugc.user.follow.refactor;

import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowServiceFactoryProvider implements Factory<IFollowServiceCreateFactory> {
  private final FollowModule module;
  private final Provider<FollowApi> apiProvider;
  private final Provider<IUserCenter> centerProvider;

  public FollowServiceFactoryProvider(FollowModule module,
      Provider<FollowApi> apiProvider,
      Provider<IUserCenter> centerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.centerProvider = centerProvider;
  }

  @Override
  public IFollowServiceCreateFactory get() {
    // Both providers are resolved on every call, API first and user center second, matching the
    // static method's parameter order.
    return provideIFollowServiceCreateFactory(module, apiProvider.get(), centerProvider.get());
  }

  public static FollowServiceFactoryProvider create(FollowModule module,
      Provider<FollowApi> apiProvider,
      Provider<IUserCenter> centerProvider) {
    return new FollowServiceFactoryProvider(module, apiProvider, centerProvider);
  }

  public static IFollowServiceCreateFactory provideIFollowServiceCreateFactory(FollowModule instance, FollowApi api, IUserCenter userCenter) {
    // Rejects a null from the module with a NullPointerException holding this message rather than
    // returning null.
    return Preconditions.checkNotNull(instance.provideIFollowServiceCreateFactory(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
