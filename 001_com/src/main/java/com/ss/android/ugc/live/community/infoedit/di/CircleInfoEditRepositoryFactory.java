/*
 * Dagger factory that supplies CircleInfoEditRepositoryImpl. It gets a CircleInfoEditApi from its
 * provider and passes it to CircleInfoEditModule.provideCircleInfoEditRepository. This class
 * itself caches nothing.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditApi;
import com.ss.android.ugc.live.community.infoedit.repository.CircleInfoEditRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleInfoEditRepositoryFactory implements Factory<CircleInfoEditRepositoryImpl> {
  private final CircleInfoEditModule module;

  private final Provider<CircleInfoEditApi> apiProvider;

  public CircleInfoEditRepositoryFactory(CircleInfoEditModule module,
      Provider<CircleInfoEditApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleInfoEditRepositoryImpl get() {
    // Resolving apiProvider inside get() means the API is fetched only when a repository is
    // actually requested.
    return provideCircleInfoEditRepository(module, apiProvider.get());
  }

  public static CircleInfoEditRepositoryFactory create(CircleInfoEditModule module,
      Provider<CircleInfoEditApi> apiProvider) {
    return new CircleInfoEditRepositoryFactory(module, apiProvider);
  }

  public static CircleInfoEditRepositoryImpl provideCircleInfoEditRepository(
      CircleInfoEditModule instance, CircleInfoEditApi api) {
    // If the module returns null, this throws NullPointerException with this message. It never
    // returns null.
    return Preconditions.checkNotNull(instance.provideCircleInfoEditRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
