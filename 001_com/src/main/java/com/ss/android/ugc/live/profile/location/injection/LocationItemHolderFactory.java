/*
 * Supplies a ViewHolderFactory for location items by calling
 * LocationProvidersModule.provideLocationItemHolder with a Context from the injected provider. The
 * static create builds the factory. The static provideLocationItemHolder runs the provision
 * directly and throws through Preconditions.checkNotNull if the module returns null.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.content.Context;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationItemHolderFactory implements Factory<ViewHolderFactory> {
  private final LocationProvidersModule module;

  private final Provider<Context> contextProvider;

  public LocationItemHolderFactory(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both the context provider and the module are called on every get(), and nothing is cached
    // here.
    return provideLocationItemHolder(module, contextProvider.get());
  }

  public static LocationItemHolderFactory create(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    return new LocationItemHolderFactory(module, contextProvider);
  }

  public static ViewHolderFactory provideLocationItemHolder(LocationProvidersModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideLocationItemHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
