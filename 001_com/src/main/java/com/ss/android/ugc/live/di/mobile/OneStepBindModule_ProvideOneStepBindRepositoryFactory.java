/*
 * Dagger factory for the one-step bind repository. get() first pulls an API object from its
 * provider, then passes it to the module, which wraps it in a new OneStepBindRepository. The
 * static helper throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.livemobile.api.OneStepBindApi;
import com.ss.android.ugc.livemobile.present.IOneStepBindRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OneStepBindModule_ProvideOneStepBindRepositoryFactory
    implements Factory<IOneStepBindRepository> {
  private final OneStepBindModule module;

  private final Provider<OneStepBindApi> oneStepBindApiProvider;

  public OneStepBindModule_ProvideOneStepBindRepositoryFactory(
      OneStepBindModule module, Provider<OneStepBindApi> oneStepBindApiProvider) {
    this.module = module;
    this.oneStepBindApiProvider = oneStepBindApiProvider;
  }

  @Override
  public IOneStepBindRepository get() {
    // The API is fetched on each call. If that provider is the API factory, each repository gets
    // its own newly created API object.
    return provideOneStepBindRepository(module, oneStepBindApiProvider.get());
  }

  public static OneStepBindModule_ProvideOneStepBindRepositoryFactory create(
      OneStepBindModule module, Provider<OneStepBindApi> oneStepBindApiProvider) {
    return new OneStepBindModule_ProvideOneStepBindRepositoryFactory(module, oneStepBindApiProvider);
  }

  public static IOneStepBindRepository provideOneStepBindRepository(
      OneStepBindModule instance, OneStepBindApi oneStepBindApi) {
    return Preconditions.checkNotNull(
        instance.provideOneStepBindRepository(oneStepBindApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
