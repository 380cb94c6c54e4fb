/*
 * Dagger module that binds the web back-press service interface to a new BackPressRegistry, marked
 * application-scoped.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.jsbridge.request.BackPressRegistry;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.web.IWebBackPressService;

import dagger.Module;
import dagger.Provides;

@Module
public class WebBackPressModule
{
  @PerApplication
  @Provides
  public IWebBackPressService provideWebBackPressService()
  {
    return new BackPressRegistry();
  }
}
