/*
 * Supplies the app-open schema hook: get and the static provideAppOpenHook both call
 * HookModule.provideAppOpenHook, which returns a new AppOpenSchemeHandler each time. A null result
 * throws a NullPointerException carrying the given message.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppOpenHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  public AppOpenHookFactory(HookModule module) {
    this.module = module;
  }

  @Override
  public SchemaHook get() {
    return provideAppOpenHook(module);
  }

  public static AppOpenHookFactory create(HookModule module) {
    return new AppOpenHookFactory(module);
  }

  public static SchemaHook provideAppOpenHook(HookModule instance) {
    return Preconditions.checkNotNull(instance.provideAppOpenHook(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
