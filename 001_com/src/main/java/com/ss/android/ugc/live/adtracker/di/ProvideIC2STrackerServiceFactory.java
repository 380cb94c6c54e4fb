/*
 * Supplies the C2SAdTracker binding: get delegates to AdTrackerModule's provider method and
 * rejects a null result with an exception.
 */
package com.ss.android.ugc.live.adtracker.di;

import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideIC2STrackerServiceFactory implements Factory<C2SAdTracker> {
  private final AdTrackerModule module;

  public ProvideIC2STrackerServiceFactory(AdTrackerModule module) {
    this.module = module;
  }

  @Override
  public C2SAdTracker get() {
    return provideIC2STrackerService(module);
  }

  public static ProvideIC2STrackerServiceFactory create(AdTrackerModule module) {
    return new ProvideIC2STrackerServiceFactory(module);
  }

  /**
   * Static, so the module method can be invoked without a factory object; get reuses it with the
   * stored module.
   */
  public static C2SAdTracker provideIC2STrackerService(AdTrackerModule instance) {
    return Preconditions.checkNotNull(instance.provideIC2STrackerService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
