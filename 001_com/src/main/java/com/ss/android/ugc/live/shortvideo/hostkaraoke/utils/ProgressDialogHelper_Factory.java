/*
 * Dagger factory for ProgressDialogHelper. get builds a new helper on every call from the
 * provider's current IUIService, so no instance is cached here.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressDialogHelper_Factory implements Factory<ProgressDialogHelper> {
  private final Provider<IUIService> uiServiceProvider;

  public ProgressDialogHelper_Factory(Provider<IUIService> uiServiceProvider) {
    this.uiServiceProvider = uiServiceProvider;
  }

  @Override
  public ProgressDialogHelper get() {
    return new ProgressDialogHelper(uiServiceProvider.get());
  }

  public static ProgressDialogHelper_Factory create(Provider<IUIService> uiServiceProvider) {
    return new ProgressDialogHelper_Factory(uiServiceProvider);
  }

  /**
   * Skips the provider and wraps an IUIService the caller already holds.
   */
  public static ProgressDialogHelper newInstance(IUIService uiService) {
    return new ProgressDialogHelper(uiService);
  }
}
