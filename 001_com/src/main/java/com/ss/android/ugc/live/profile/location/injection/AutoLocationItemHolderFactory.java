/*
 * Supplies a ViewHolderFactory for auto-location items by calling
 * LocationProvidersModule.provideAutoLocationItemHolder with a Context taken from the injected
 * provider. The static create method builds the factory. The static provideAutoLocationItemHolder
 * runs the provision directly and throws through Preconditions.checkNotNull if the module returns
 * null.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.content.Context;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoLocationItemHolderFactory implements Factory<ViewHolderFactory> {
  private final LocationProvidersModule module;

  private final Provider<Context> contextProvider;

  public AutoLocationItemHolderFactory(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both the context provider and the module are called on every get(), and nothing is cached
    // here.
    return provideAutoLocationItemHolder(module, contextProvider.get());
  }

  public static AutoLocationItemHolderFactory create(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    return new AutoLocationItemHolderFactory(module, contextProvider);
  }

  public static ViewHolderFactory provideAutoLocationItemHolder(LocationProvidersModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideAutoLocationItemHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
