/*
 * Wraps InjectorModule's provideEmptyInjector as a Dagger Factory. It calls the module again on
 * every get() and turns a null result into a NullPointerException.
 */
package com.ss.android.ugc.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyInjectorFactory implements Factory<EmptyInjector> {
  private final InjectorModule module;

  public EmptyInjectorFactory(InjectorModule module) {
    this.module = module;
  }

  @Override 
  public EmptyInjector get() {
    return Preconditions.checkNotNull(
        module.provideEmptyInjector(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EmptyInjectorFactory create(InjectorModule module) {
    return new EmptyInjectorFactory(module);
  }

  /**
   * Applies the same null check as get(), for a caller that holds a module instance but no
   * factory.
   */
  public static EmptyInjector provideEmptyInjector(InjectorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEmptyInjector(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
