/*
 * Dagger factory for the ProgressDialogHelper binding. create() captures the module and the
 * IUIService provider, and each get() resolves an IUIService from the provider and passes it to
 * the module's provide method.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KaraokeServiceModule_ProvideProgressDialogHelperFactory implements Factory<ProgressDialogHelper> {
  private final KaraokeServiceModule module;

  private final Provider<IUIService> uiServiceProvider;

  public KaraokeServiceModule_ProvideProgressDialogHelperFactory(KaraokeServiceModule module,
      Provider<IUIService> uiServiceProvider) {
    this.module = module;
    this.uiServiceProvider = uiServiceProvider;
  }

  @Override
  public ProgressDialogHelper get() {
    return provideProgressDialogHelper(module, uiServiceProvider.get());
  }

  public static KaraokeServiceModule_ProvideProgressDialogHelperFactory create(KaraokeServiceModule module,
      Provider<IUIService> uiServiceProvider) {
    return new KaraokeServiceModule_ProvideProgressDialogHelperFactory(module, uiServiceProvider);
  }

  public static ProgressDialogHelper provideProgressDialogHelper(KaraokeServiceModule instance,
      IUIService uiService) {
    // The static form lets generated components call the module directly. If the module returns
    // null, Preconditions.checkNotNull throws a NullPointerException with this message, so null is
    // never injected.
    return Preconditions.checkNotNull(instance.provideProgressDialogHelper(uiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
