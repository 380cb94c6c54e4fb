/*
 * Supplies a ViewHolderFactory for split items by calling
 * LocationProvidersModule.provideSplitItemHolder with a Context from the injected provider. The
 * static create builds the factory. The static provideSplitItemHolder runs the provision directly
 * and throws through Preconditions.checkNotNull if the module returns null.
 */
package com.ss.android.ugc.live.profile.location.injection;

import android.content.Context;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplitItemHolderFactory implements Factory<ViewHolderFactory> {
  private final LocationProvidersModule module;

  private final Provider<Context> contextProvider;

  public SplitItemHolderFactory(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Both the context provider and the module are called on every get(), and nothing is cached
    // here.
    return provideSplitItemHolder(module, contextProvider.get());
  }

  public static SplitItemHolderFactory create(LocationProvidersModule module,
      Provider<Context> contextProvider) {
    return new SplitItemHolderFactory(module, contextProvider);
  }

  public static ViewHolderFactory provideSplitItemHolder(LocationProvidersModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideSplitItemHolder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
