/*
 * Supplies the CircleMemberApi binding by passing the injected ServiceFactory to
 * FragmentProvidesModule.createApi. The static helper is named provideApi but calls createApi,
 * which is package-private in the module, so this class must stay in the same package. A null api
 * from the module throws instead of being injected.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMemberApiFactory implements Factory<CircleMemberApi> {
  private final FragmentProvidesModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleMemberApiFactory(FragmentProvidesModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleMemberApi get() {
    return provideApi(module, this.retrofitProvider.get());
  }

  public static CircleMemberApiFactory create(FragmentProvidesModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleMemberApiFactory(module, retrofitProvider);
  }

  public static CircleMemberApi provideApi(FragmentProvidesModule instance,
      ServiceFactory retrofit) {
    // Fails with NullPointerException and this message if createApi returns null.
    return Preconditions.checkNotNull(instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
