/*
 * Supplies the AdTrackerInitializer binding by calling AdTrackerModule's provider method and
 * turning a null result into an error rather than an injected null.
 */
package com.ss.android.ugc.live.adtracker.di;

import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideIAdTrackerInitServiceFactory implements Factory<AdTrackerInitializer> {
  private final AdTrackerModule module;

  public ProvideIAdTrackerInitServiceFactory(AdTrackerModule module) {
    this.module = module;
  }

  @Override
  public AdTrackerInitializer get() {
    // Asks the module on every call; this factory keeps no instance of its own, so any reuse comes
    // from the scope around it.
    return provideIAdTrackerInitService(module);
  }

  public static ProvideIAdTrackerInitServiceFactory create(AdTrackerModule module) {
    return new ProvideIAdTrackerInitServiceFactory(module);
  }

  public static AdTrackerInitializer provideIAdTrackerInitService(AdTrackerModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideIAdTrackerInitService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
