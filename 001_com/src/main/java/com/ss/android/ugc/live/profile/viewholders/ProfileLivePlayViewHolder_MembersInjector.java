/*
 * Dagger members injector that writes an IHSLiveService and an ActivityMonitor into the
 * liveService and activityMonitor fields of a ProfileLivePlayViewHolder, taking both from
 * providers passed at construction.
 */
package com.ss.android.ugc.live.profile.viewholders;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileLivePlayViewHolder_MembersInjector implements MembersInjector<ProfileLivePlayViewHolder> {
  private final Provider<IHSLiveService> liveServiceProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  public ProfileLivePlayViewHolder_MembersInjector(Provider<IHSLiveService> liveServiceProvider,
      Provider<ActivityMonitor> activityMonitorProvider) {
    this.liveServiceProvider = liveServiceProvider;
    this.activityMonitorProvider = activityMonitorProvider;
  }

  @Override
  public void injectMembers(ProfileLivePlayViewHolder instance) {
    // Calls each Provider's get on every injection, live service first, so whether instances are
    // shared depends on the providers.
    injectLiveService(instance, liveServiceProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
  }

  /**
   * Factory equivalent to the constructor.
   */
  public static MembersInjector<ProfileLivePlayViewHolder> create(Provider<IHSLiveService> liveServiceProvider, Provider<ActivityMonitor> activityMonitorProvider) {
    return new ProfileLivePlayViewHolder_MembersInjector(liveServiceProvider, activityMonitorProvider);
  }

  /**
   * These static setters let single fields be injected directly without going through the
   * providers.
   */
  public static void injectActivityMonitor(ProfileLivePlayViewHolder instance, ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectLiveService(ProfileLivePlayViewHolder instance, IHSLiveService liveService) {
    instance.liveService = liveService;
  }
}
