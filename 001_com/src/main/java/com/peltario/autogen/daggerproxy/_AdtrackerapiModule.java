/*
 * Supplies ad-tracker objects to Dagger. Each @Provides method looks up the AdtrackerapiService
 * implementation with Graph.as and returns the object from its matching accessor.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.graph.Graph;
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

import dagger.Module;
import dagger.Provides;

@Module
public class _AdtrackerapiModule {
  /**
   * Dagger binds this by its return type, AdTrackerInitializer; the method name plays no part in
   * the binding.
   */
  @Provides
  public AdTrackerInitializer provideIAdTrackerSDKInitService() {
    // The lookup runs on every provision, because this module caches nothing.
    AdtrackerapiService service = Graph.as(AdtrackerapiService.class);
    AdTrackerInitializer object = service.provideIAdTrackerSDKInitService();
    return object;
  }

  @Provides
  public C2SAdTracker provideIC2STrackerService() {
    AdtrackerapiService service = Graph.as(AdtrackerapiService.class);
    C2SAdTracker object = service.provideIC2STrackerService();
    return object;
  }
}
