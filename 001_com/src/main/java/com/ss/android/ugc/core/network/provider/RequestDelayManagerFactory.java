/*
 * Builds the RequestDelayPolicy from NetworkModule using a BootService fetched on each get(); the
 * two Retrofit factories in this package take this same policy type. Results are not cached here,
 * and a null from the module raises NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.network.legacyclient.RequestDelayPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestDelayManagerFactory implements Factory<RequestDelayPolicy> {
  private final NetworkModule module;
  private final Provider<BootService> bootServiceProvider;
  @Override
  public RequestDelayPolicy get() {
    return provideRequestDelayManager(module, bootServiceProvider.get());
  }
  public RequestDelayManagerFactory(NetworkModule module,
      Provider<BootService> bootServiceProvider) {
    this.module = module;
    this.bootServiceProvider = bootServiceProvider;
  }
  public static RequestDelayManagerFactory create(NetworkModule module,
      Provider<BootService> bootServiceProvider) {
    return new RequestDelayManagerFactory(module,
    bootServiceProvider);
  }
  public static RequestDelayPolicy provideRequestDelayManager(NetworkModule module, BootService bootService) {
    return Preconditions.checkNotNull(module.provideRequestDelayManager(bootService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
