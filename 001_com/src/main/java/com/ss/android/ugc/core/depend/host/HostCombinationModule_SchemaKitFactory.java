/*
 * Dagger factory that adapts HostCombinationModule.schemaKit to Factory, so each get call asks the
 * module again.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.route.schema.SchemaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_SchemaKitFactory implements Factory<SchemaKit> {
  private final HostCombinationModule module;

  public HostCombinationModule_SchemaKitFactory(HostCombinationModule module) {
    this.module = module;
  }

  @Override
  public SchemaKit get() {
    return schemaKit(module);
  }

  public static HostCombinationModule_SchemaKitFactory create(HostCombinationModule module) {
    return new HostCombinationModule_SchemaKitFactory(module);
  }

  public static SchemaKit schemaKit(HostCombinationModule instance) {
    return Preconditions.checkNotNull(instance.schemaKit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
