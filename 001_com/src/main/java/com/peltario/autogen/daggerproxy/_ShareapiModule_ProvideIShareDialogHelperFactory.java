/*
 * Dagger Factory for ShareDialogBuilder. create() wraps a _ShareapiModule, and get() asks it
 * through provideIShareDialogHelper each time without storing the result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.share.ShareDialogBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ShareapiModule_ProvideIShareDialogHelperFactory implements Factory<ShareDialogBuilder> {
  /**
   * The factory's only state: fixed at construction and read on every get().
   */
  private final _ShareapiModule module;

  @Override
  public ShareDialogBuilder get() {
    return provideIShareDialogHelper(module);
  }

  public _ShareapiModule_ProvideIShareDialogHelperFactory(_ShareapiModule module) {
    this.module = module;
  }

  public static _ShareapiModule_ProvideIShareDialogHelperFactory create(_ShareapiModule module) {
    return new _ShareapiModule_ProvideIShareDialogHelperFactory(module);
  }

  public static ShareDialogBuilder provideIShareDialogHelper(_ShareapiModule instance) {
    // A null ShareDialogBuilder from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIShareDialogHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
