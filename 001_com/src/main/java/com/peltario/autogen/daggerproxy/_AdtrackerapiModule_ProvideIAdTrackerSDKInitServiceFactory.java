/*
 * Wraps _AdtrackerapiModule as a Dagger Factory for AdTrackerInitializer. get passes the held
 * module to the static provide method, which calls the module's @Provides method and rejects a
 * null result. create and the constructor build the same factory.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _AdtrackerapiModule_ProvideIAdTrackerSDKInitServiceFactory implements Factory<AdTrackerInitializer> {
  private final _AdtrackerapiModule module;

  @Override
  public AdTrackerInitializer get() {
    // Each get calls the module again; the factory keeps no instance between calls.
    return provideIAdTrackerSDKInitService(module);
  }

  public _AdtrackerapiModule_ProvideIAdTrackerSDKInitServiceFactory(_AdtrackerapiModule module) {
    this.module = module;
  }

  public static _AdtrackerapiModule_ProvideIAdTrackerSDKInitServiceFactory create(_AdtrackerapiModule module) {
    return new _AdtrackerapiModule_ProvideIAdTrackerSDKInitServiceFactory(module);
  }

  /**
   * Static so generated code can provide the value from a module instance without building a
   * factory.
   */
  public static AdTrackerInitializer provideIAdTrackerSDKInitService(_AdtrackerapiModule instance) {
    AdTrackerInitializer object = instance.provideIAdTrackerSDKInitService();
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the @Provides method is not marked @Nullable; otherwise it returns the object
    // unchanged.
    return Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
  }
}
