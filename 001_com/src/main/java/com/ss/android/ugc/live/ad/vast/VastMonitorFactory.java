/*
 * Dagger factory that builds the AdEventListener by pulling a Context from its provider on each
 * get call and delegating to VastMonitorModule, so every call yields a new VastMonitorImpl.
 */
package com.ss.android.ugc.live.ad.vast;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VastMonitorFactory implements Factory<AdEventListener> {
  private final Provider<Context> contextProvider;

  public VastMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdEventListener get() {
    return provideVastMonitorService(contextProvider.get());
  }

  public static VastMonitorFactory create(Provider<Context> contextProvider) {
    return new VastMonitorFactory(contextProvider);
  }

  /**
   * Rejects a null result with a NullPointerException carrying the given message, because the
   * module method is not marked nullable.
   */
  public static AdEventListener provideVastMonitorService(Context context) {
    return Preconditions.checkNotNull(VastMonitorModule.provideVastMonitorService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
