/*
 * Builds ProgressDialogHelper for Dagger from two inputs, the ShortVideoModule2 instance and a
 * Provider of IUIService. get() first resolves the IUIService, then hands it to the module, which
 * constructs a new ProgressDialogHelper around it.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressDialogHelperFactory implements Factory<ProgressDialogHelper> {
  private final ShortVideoModule2 module;

  private final Provider<IUIService> uiServiceProvider;

  public ProgressDialogHelperFactory(ShortVideoModule2 module, Provider<IUIService> uiServiceProvider) {
    this.module = module;
    this.uiServiceProvider = uiServiceProvider;
  }

  @Override
  public ProgressDialogHelper get() {
    // The service is fetched from its provider on each call, so whatever scoping that provider
    // applies decides which IUIService instance is used.
    return provideProgressDialogHelper(module, uiServiceProvider.get());
  }

  public static ProgressDialogHelperFactory create(ShortVideoModule2 module, Provider<IUIService> uiServiceProvider) {
    return new ProgressDialogHelperFactory(module, uiServiceProvider);
  }

  /** Proxies {@link ShortVideoModule2#progressDialogHelper(IUIService)} */
  public static ProgressDialogHelper provideProgressDialogHelper(
      ShortVideoModule2 instance, IUIService service) {
    // Null results are rejected with NullPointerException.
    return Preconditions.checkNotNull(
        instance.progressDialogHelper(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
