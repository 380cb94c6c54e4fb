/*
 * Dagger module that binds the web notification center interface to a new WebViewNotifier, marked
 * application-scoped.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.browser.live.jsbridge.request.WebViewNotifier;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.web.WebNotificationCenter;

import dagger.Module;
import dagger.Provides;

@Module
public class WebNotificationModule
{
  @PerApplication
  @Provides
  public WebNotificationCenter provideWebNotificationService()
  {
    return new WebViewNotifier();
  }
}
