/*
 * Declares three accessors for the mobile manager, the ID manager and the captcha manager, each
 * returned by the implementation without arguments.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.depend.mobile.IIDManager;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;

/**
 * Declares three accessors returning the mobile manager, the ID manager and the captcha manager,
 * each taking no arguments.
 */
public interface MobileapiService {
  /**
   * get mobile service
   */
  IMobileManager provideIMobileManager();

  IIDManager provideIIDManager();

  ICaptchaManager provideICaptchaManager();
}
