/*
 * Supplies the FeatureSwitch binding. create() hands out one shared, stateless INSTANCE. Each
 * get() calls HostModule.provideHostFeatureSwitch, which builds a LiveStartInterceptor, and then
 * null-checks the result.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.FeatureSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFeatureSwitchFactory implements Factory<FeatureSwitch> {
  private static final HostFeatureSwitchFactory INSTANCE = new HostFeatureSwitchFactory();

  public static HostFeatureSwitchFactory create() {
    return INSTANCE;
  }

  @Override
  public FeatureSwitch get() {
    // Nothing is cached here, so two get() calls yield two separate objects.
    return provideHostFeatureSwitch();
  }

  public static FeatureSwitch provideHostFeatureSwitch() {
    return Preconditions.checkNotNull(HostModule.provideHostFeatureSwitch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
