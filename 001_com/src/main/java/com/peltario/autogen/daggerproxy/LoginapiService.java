/*
 * Declares six no-argument accessors for login-related objects: login monitoring, third-party SDK
 * access, risk management, logout cancellation, privacy checks and the ILogin itself. An
 * implementation supplies each one.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ICancelLogout;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.ILoginLiveMonitor;
import com.ss.android.ugc.core.depend.ILoginRiskManager;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.depend.IThirdSDK;

public interface LoginapiService {
  ILoginLiveMonitor provideILoginLiveMonitor();

  IThirdSDK provideIThirdSDK();

  ILoginRiskManager provideILoginRiskManager();

  ICancelLogout provideICancelLogout();

  IPrivacyCheck provideIPrivacyCheck();

  ILogin provideILogin();
}
