/*
 * Supplies the PushStatusRepository binding to the Dagger graph. get() pulls an
 * AppSettingRepository from its provider and hands it, with the module, to the static helper. The
 * helper calls providePushStatusRepository on that module instance and throws a
 * NullPointerException with the given message if it returns null.
 */
package com.ss.android.ugc.live.main.permission.push;

import com.ss.android.ugc.live.main.permission.appsetting.AppSettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushStatusRepositoryFactory implements Factory<PushStatusRepository> {
  private final PushStatusModule module;
  private final Provider<AppSettingRepository> repositoryProvider;

  public PushStatusRepositoryFactory(PushStatusModule module,
      Provider<AppSettingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PushStatusRepository get() {
    // The provider is resolved on each get(), so the wrapped AppSettingRepository is whatever that
    // provider currently supplies.
    return providePushStatusRepository(module, repositoryProvider.get());
  }

  public static PushStatusRepositoryFactory create(PushStatusModule module,
      Provider<AppSettingRepository> repositoryProvider) {
    return new PushStatusRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Static, so callers that already hold both arguments can obtain the repository without a
   * factory instance.
   */
  public static PushStatusRepository providePushStatusRepository(PushStatusModule instance,
      AppSettingRepository repository) {
    return Preconditions.checkNotNull(
        instance.providePushStatusRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
