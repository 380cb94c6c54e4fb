/*
 * Supplies a ViewHolderFactory for normal location items by calling
 * LocationProvidersModule.provideLocationNormalItemHolder with a Context from the injected
 * provider. The static create builds the factory. The static provideLocationNormalItemHolder runs
 * the provision directly and throws through Preconditions.checkNotNull if the module returns null.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.content.Context;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationNormalItemHolderFactory implements Factory<ViewHolderFactory> {
  private final LocationProvidersModule module;

  private final Provider<Context> contextProvider;

  public LocationNormalItemHolderFactory(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both the context provider and the module are called on every get(), and nothing is cached
    // here.
    return provideLocationNormalItemHolder(module, contextProvider.get());
  }

  public static LocationNormalItemHolderFactory create(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    return new LocationNormalItemHolderFactory(module, contextProvider);
  }

  public static ViewHolderFactory provideLocationNormalItemHolder(LocationProvidersModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideLocationNormalItemHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
