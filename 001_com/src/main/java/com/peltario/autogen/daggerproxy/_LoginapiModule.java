/*
 * Exposes six login-related interfaces to Dagger. Each @Provides method forwards to the method of
 * the same name on the object that Graph.as returns for LoginapiService. The module keeps no
 * fields, so every call repeats that lookup. None of the methods is scoped, so Dagger may call
 * them once for each injection.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ICancelLogout;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.ILoginLiveMonitor;
import com.ss.android.ugc.core.depend.ILoginRiskManager;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.depend.IThirdSDK;
import com.ss.android.ugc.graph.Graph;

import dagger.Provides;

@dagger.Module
public class _LoginapiModule {

  @Provides
  public ICancelLogout provideICancelLogout() {
    return Graph.as(LoginapiService.class).provideICancelLogout();
  }

  @Provides
  public ILogin provideILogin() {
    return Graph.as(LoginapiService.class).provideILogin();
  }

  @Provides
  public ILoginLiveMonitor provideILoginLiveMonitor() {
    return Graph.as(LoginapiService.class).provideILoginLiveMonitor();
  }

  @Provides
  public ILoginRiskManager provideILoginRiskManager() {
    return Graph.as(LoginapiService.class).provideILoginRiskManager();
  }

  @Provides
  public IPrivacyCheck provideIPrivacyCheck() {
    return Graph.as(LoginapiService.class).provideIPrivacyCheck();
  }

  @Provides
  public IThirdSDK provideIThirdSDK() {
    return Graph.as(LoginapiService.class).provideIThirdSDK();
  }
}
