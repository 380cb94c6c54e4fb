/*
 * Dagger factory for the IFlutter binding. get delegates to the static provideIFlutter, which
 * calls the stored module's method and passes the result through Preconditions.checkNotNull, so a
 * null from the module raises an error instead of being returned.
 */
package com.ss.android.ugc.live.flutter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlutterModule_ProvideIFlutterFactory implements Factory<IFlutter> {
  private final FlutterModule module;

  @Override
  public IFlutter get() {
    return provideIFlutter(module);
  }

  public FlutterModule_ProvideIFlutterFactory(FlutterModule module) {
    this.module = module;
  }

  public static FlutterModule_ProvideIFlutterFactory create(FlutterModule module) {
    return new FlutterModule_ProvideIFlutterFactory(module);
  }

  public static IFlutter provideIFlutter(FlutterModule instance) {
    // Each call invokes the module again, so with FlutterModule as shown every call builds a new
    // FlutterImpl.
    return Preconditions.checkNotNull(instance.provideIFlutter(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
