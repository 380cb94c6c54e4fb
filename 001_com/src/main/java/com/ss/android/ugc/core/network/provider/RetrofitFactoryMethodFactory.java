/*
 * Supplies the ServiceProvider that NetworkModule2.retrofitFactory reads from NetworkComponent,
 * failing with NullPointerException if that value is null.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.retrofit.ServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unlike RetrofitFactoryFactory, this one builds nothing and only forwards the component's
 * existing object on every get().
 */
public final class RetrofitFactoryMethodFactory implements Factory<ServiceProvider> {
  private final NetworkModule2 module;
  @Override
  public ServiceProvider get() {
    return retrofitFactory(module);
  }
  public RetrofitFactoryMethodFactory(NetworkModule2 module) {
    this.module = module;
  }
  public static RetrofitFactoryMethodFactory create(NetworkModule2 module) {
    return new RetrofitFactoryMethodFactory(module);
  }
  public static ServiceProvider retrofitFactory(NetworkModule2 module) {
    return Preconditions.checkNotNull(module.retrofitFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
