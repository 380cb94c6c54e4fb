/*
 * Supplies LiveStatus with no dependencies: get() calls
 * ProfileLiveMonitorModule.provideProfileLiveMonitor, which returns a new LiveStatusImpl each
 * time. The module method is @PerApplication, but this factory itself caches nothing.
 */
package com.ss.android.ugc.live.profile.publish.di;

import com.ss.android.ugc.live.profile.publish.live.LiveStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLiveMonitorFactory implements Factory<LiveStatus> {

  private final ProfileLiveMonitorModule module;

  public ProfileLiveMonitorFactory(ProfileLiveMonitorModule module) {
    this.module = module;
  }

  @Override
  public LiveStatus get() {
    return providerProfileLiveMonitor(module);
  }

  public static ProfileLiveMonitorFactory create(ProfileLiveMonitorModule module) {
    return new ProfileLiveMonitorFactory(module);
  }

  public static LiveStatus providerProfileLiveMonitor(
      ProfileLiveMonitorModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideProfileLiveMonitor(), "Cannot return null from a non-@Nullable @Provides method");

  }
}
