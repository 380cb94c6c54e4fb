/*
 * Supplies the commerce schema hook: get delegates to the static provideCommerceHook, which asks
 * HookModule for a fresh CommerceSchemeHandler on every call. If the module returns null, a
 * NullPointerException with the given message is thrown.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommerceHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  public CommerceHookFactory(HookModule module) {
    this.module = module;
  }

  @Override
  public SchemaHook get() {
    return provideCommerceHook(module);
  }

  public static CommerceHookFactory create(HookModule module) {
    return new CommerceHookFactory(module);
  }

  public static SchemaHook provideCommerceHook(HookModule instance) {
    return Preconditions.checkNotNull(instance.provideCommerceHook(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
