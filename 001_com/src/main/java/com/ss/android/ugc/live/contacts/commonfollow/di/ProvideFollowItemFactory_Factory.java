/*
 * Dagger factory that yields the user-row ViewHolderFactory. It passes the user center and
 * activity monitor from its providers to CommonFollowModule.provideFollowItemViewHolderFactory.
 * Each get() returns a new lambda that captures the values resolved at that call. A null result
 * throws through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFollowItemFactory_Factory implements Factory<ViewHolderFactory> {
  private final CommonFollowModule module;

  private final Provider<IUserCenter> centerProvider;

  private final Provider<ActivityMonitor> monitorProvider;

  @Override
  public ViewHolderFactory get() {
    return provideFollowItemFactory(module, centerProvider.get(), monitorProvider.get());
  }

  public static ProvideFollowItemFactory_Factory create(CommonFollowModule module,
      Provider<IUserCenter> centerProvider, Provider<ActivityMonitor> monitorProvider) {
    return new ProvideFollowItemFactory_Factory(module, centerProvider, monitorProvider);
  }

  public ProvideFollowItemFactory_Factory(CommonFollowModule module,
      Provider<IUserCenter> centerProvider, Provider<ActivityMonitor> monitorProvider) {
    this.module = module;
    this.centerProvider = centerProvider;
    this.monitorProvider = monitorProvider;
  }

  public static ViewHolderFactory provideFollowItemFactory(CommonFollowModule instance,
      IUserCenter center, ActivityMonitor monitor) {
    // The returned builder keeps this center and monitor for every row it creates.
    return Preconditions.checkNotNull(instance.provideFollowItemViewHolderFactory(center, monitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
