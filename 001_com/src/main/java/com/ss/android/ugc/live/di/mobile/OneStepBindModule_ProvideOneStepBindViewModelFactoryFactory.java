/*
 * Dagger factory for the one-step bind view model factory. It keeps the module and a repository
 * provider, and get() passes the fetched repository to the module's provides method through the
 * static helper.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.livemobile.present.IOneStepBindRepository;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Top of the one-step bind chain: one get() here pulls a repository, which in turn pulls an API
 * object from the ServiceProvider.
 */
public final class OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory
    implements Factory<OneStepBindViewModelFactory> {
  private final OneStepBindModule module;

  private final Provider<IOneStepBindRepository> oneStepBindRepositoryProvider;

  public OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory(OneStepBindModule module,
      Provider<IOneStepBindRepository> oneStepBindRepositoryProvider) {
    this.module = module;
    this.oneStepBindRepositoryProvider = oneStepBindRepositoryProvider;
  }

  @Override
  public OneStepBindViewModelFactory get() {
    // Nothing shown here caches, so two calls give two view model factories, each over its own
    // repository unless the repository provider reuses one.
    return provideOneStepBindViewModelFactory(module, oneStepBindRepositoryProvider.get());
  }

  public static OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory create(
      OneStepBindModule module,
      Provider<IOneStepBindRepository> oneStepBindRepositoryProvider) {
    return new OneStepBindModule_ProvideOneStepBindViewModelFactoryFactory(module, oneStepBindRepositoryProvider);
  }

  public static OneStepBindViewModelFactory provideOneStepBindViewModelFactory(
      OneStepBindModule instance, IOneStepBindRepository oneStepBindRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null;
    // otherwise it returns the value as is.
    return Preconditions.checkNotNull(
        instance.provideOneStepBindViewModelFactory(oneStepBindRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
