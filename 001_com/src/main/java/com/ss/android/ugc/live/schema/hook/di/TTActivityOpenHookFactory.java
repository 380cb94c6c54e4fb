/*
 * Supplies the schema hook from HookModule.provideTTActivityOpenHook, which returns a new
 * TtOpenSchemeHandler per get call. create only wraps the module, and the static provide method
 * lets callers skip the factory instance. A null module result throws a NullPointerException.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TTActivityOpenHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  public TTActivityOpenHookFactory(HookModule module) {
    this.module = module;
  }

  @Override
  public SchemaHook get() {
    return provideTTActivityOpenHook(module);
  }

  public static TTActivityOpenHookFactory create(HookModule module) {
    return new TTActivityOpenHookFactory(module);
  }

  public static SchemaHook provideTTActivityOpenHook(HookModule instance) {
    return Preconditions.checkNotNull(instance.provideTTActivityOpenHook(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
