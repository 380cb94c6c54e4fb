/*
 * Dagger factory that builds a MainWindowRedDotRepository through RedDotModule. It hands the
 * module a Lazy view of the api provider instead of an api instance, so building the repository
 * does not create the api.
 */
package com.ss.android.ugc.live.profile.reddot.di;

import com.ss.android.ugc.live.profile.reddot.api.MainWindowRedDotApi;
import com.ss.android.ugc.live.profile.reddot.repository.MainWindowRedDotRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainWindowRedDotRepositoryFactory implements Factory<MainWindowRedDotRepository> {
  private final RedDotModule module;

  private final Provider<MainWindowRedDotApi> apiProvider;

  public MainWindowRedDotRepositoryFactory(RedDotModule module,
      Provider<MainWindowRedDotApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainWindowRedDotRepository get() {
    // DoubleCheck.lazy defers asking the provider until the repository first calls get on the
    // Lazy. Later calls on that Lazy then return the same api instance.
    return provideMainWindowRedDotRepository(module, DoubleCheck.lazy(apiProvider));
  }

  public static MainWindowRedDotRepositoryFactory create(RedDotModule module,
      Provider<MainWindowRedDotApi> apiProvider) {
    return new MainWindowRedDotRepositoryFactory(module, apiProvider);
  }

  public static MainWindowRedDotRepository provideMainWindowRedDotRepository(RedDotModule instance,
      Lazy<MainWindowRedDotApi> api) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideMainWindowRedDotRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
