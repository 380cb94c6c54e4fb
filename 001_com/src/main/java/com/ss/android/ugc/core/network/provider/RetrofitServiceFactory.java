/*
 * Supplies the ServiceFactory that NetworkModule2.retrofit reads from NetworkComponent. Each get()
 * repeats the lookup, and a null result throws NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<ServiceFactory> {
  private final NetworkModule2 module;
  @Override
  public ServiceFactory get() {
    return retrofit(module);
  }
  public RetrofitServiceFactory(NetworkModule2 module) {
    this.module = module;
  }
  public static RetrofitServiceFactory create(NetworkModule2 module) {
    return new RetrofitServiceFactory(module);
  }
  /**
   * Builds nothing itself, unlike RetrofitDelegateFactory, which produces the same type through
   * NetworkModule.
   */
  public static ServiceFactory retrofit(NetworkModule2 module) {
    return Preconditions.checkNotNull(module.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
