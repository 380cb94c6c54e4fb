/*
 * Supplies the CircleJoinApi from JoinCircleModule, passing the ServiceFactory taken from its
 * provider to provideJoinCircleApi on every get. CircleJoinApi is the input type that
 * JoinCircleRepositoryFactory takes.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.join.repository.CircleJoinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinCircleApiFactory implements Factory<CircleJoinApi> {
  private final JoinCircleModule module;

  private final Provider<ServiceFactory> retrofit;

  public JoinCircleApiFactory(JoinCircleModule module, Provider<ServiceFactory> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  @Override
  public CircleJoinApi get() {
    return provideJoinCircleApi(module, retrofit.get());
  }

  public static JoinCircleApiFactory create(JoinCircleModule module,
      Provider<ServiceFactory> retrofit) {
    return new JoinCircleApiFactory(module, retrofit);
  }

  public static CircleJoinApi provideJoinCircleApi(JoinCircleModule module,
      ServiceFactory retrofit) {
    // The module may not return null. checkNotNull turns a null into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideJoinCircleApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
