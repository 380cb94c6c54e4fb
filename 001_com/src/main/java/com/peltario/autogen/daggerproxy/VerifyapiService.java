/*
 * Declares three verification accessors returning OnlineSignService, RealNameVerifier and
 * VerifyService; the method names do not follow these types.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.OnlineSignService;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.verify.VerifyService;

public interface VerifyapiService {
  OnlineSignService provideIOnlineSignService();

  RealNameVerifier provideIRealNameVerifyManager();

  VerifyService provideIVerify();
}
