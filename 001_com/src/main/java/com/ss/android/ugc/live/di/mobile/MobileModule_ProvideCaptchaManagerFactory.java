/*
 * Dagger factory for the captcha manager. get() goes through the static helper, which calls
 * MobileModule.provideCaptchaManager and throws a NullPointerException if it returns null.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileModule_ProvideCaptchaManagerFactory implements Factory<ICaptchaManager> {
  private final MobileModule module;

  public MobileModule_ProvideCaptchaManagerFactory(MobileModule module) {
    this.module = module;
  }

  @Override
  public ICaptchaManager get() {
    // No instance is kept here, so each call yields a new CaptchaManagerImpl from the module.
    return provideCaptchaManager(module);
  }

  public static MobileModule_ProvideCaptchaManagerFactory create(MobileModule module) {
    return new MobileModule_ProvideCaptchaManagerFactory(module);
  }

  public static ICaptchaManager provideCaptchaManager(MobileModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCaptchaManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
