/*
 * Builds the top-level ISchemaHook: get pulls the full set of contributed SchemaHook handlers from
 * its provider and passes it to SchemaHookModule.provideSchemaHook, which wraps the set in a
 * SchemaHookSet.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class SchemaHookFactory implements Factory<ISchemaHook> {
  private final SchemaHookModule module;

  private final Provider<Set<SchemaHook>> hookSetProvider;

  public SchemaHookFactory(SchemaHookModule module, Provider<Set<SchemaHook>> hookSetProvider) {
    this.module = module;
    this.hookSetProvider = hookSetProvider;
  }

  @Override
  public ISchemaHook get() {
    return provideSchemaHook(module, hookSetProvider.get());
  }

  public static SchemaHookFactory create(SchemaHookModule module,
      Provider<Set<SchemaHook>> hookSetProvider) {
    return new SchemaHookFactory(module, hookSetProvider);
  }

  public static ISchemaHook provideSchemaHook(SchemaHookModule instance,
      Set<SchemaHook> hookSet) {
    // A null result fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSchemaHook(hookSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
