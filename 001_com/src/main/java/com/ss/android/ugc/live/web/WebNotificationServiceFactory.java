/*
 * Provider for the web notification center that delegates to the stored module instance on each
 * get(). The module builds a new notifier per call, so this class shares nothing between calls.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.WebNotificationCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebNotificationServiceFactory implements Factory<WebNotificationCenter>
{
  private final WebNotificationModule module;

  public WebNotificationServiceFactory(WebNotificationModule module)
  {
    this.module = module;
  }

  public static WebNotificationServiceFactory create(WebNotificationModule module)
  {
    return new WebNotificationServiceFactory(module);
  }

  public static WebNotificationCenter provideWebNotificationService(WebNotificationModule module)
  {
    // A null returned by the module throws a NullPointerException here.
    return Preconditions.checkNotNull(module.provideWebNotificationService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WebNotificationCenter get()
  {
    return provideWebNotificationService(this.module);
  }
}
