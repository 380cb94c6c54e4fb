/*
 * Builds a ProgressDialogHelper by resolving an IUIService from its provider and passing it to
 * ShortVideoOwnModule.provideProgressDialogHelper(); the lookup repeats on every get().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortVideoOwnModule_ProvideProgressDialogHelperFactory implements Factory<ProgressDialogHelper> {
  private final ShortVideoOwnModule module;

  /**
   * Held as a Provider rather than a value so the IUIService is fetched only when a helper is
   * requested, and fetched again for each one.
   */
  private final Provider<IUIService> uiServiceProvider;

  public ShortVideoOwnModule_ProvideProgressDialogHelperFactory(ShortVideoOwnModule module,
      Provider<IUIService> uiServiceProvider) {
    this.module = module;
    this.uiServiceProvider = uiServiceProvider;
  }

  @Override
  public ProgressDialogHelper get() {
    return provideProgressDialogHelper(module, uiServiceProvider.get());
  }

  public static ShortVideoOwnModule_ProvideProgressDialogHelperFactory create(
      ShortVideoOwnModule module, Provider<IUIService> uiServiceProvider) {
    return new ShortVideoOwnModule_ProvideProgressDialogHelperFactory(module, uiServiceProvider);
  }

  /**
   * The module builds the helper from the given UI service; a null helper leads to a
   * NullPointerException with the message shown.
   */
  public static ProgressDialogHelper provideProgressDialogHelper(ShortVideoOwnModule instance,
      IUIService uiService) {
    return Preconditions.checkNotNull(instance.provideProgressDialogHelper(uiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
