/*
 * Provider for the back-press service: it keeps the module from create() and calls the module's
 * method on each get(). That method constructs a new registry, and a null result is rejected with
 * a NullPointerException.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.IWebBackPressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebBackPressServiceFactory implements Factory<IWebBackPressService>
{
  private final WebBackPressModule module;

  public WebBackPressServiceFactory(WebBackPressModule module)
  {
    this.module = module;
  }

  public static WebBackPressServiceFactory create(WebBackPressModule module)
  {
    return new WebBackPressServiceFactory(module);
  }

  public static IWebBackPressService provideWebBackPressService(WebBackPressModule module)
  {
    // This class does no caching of its own; each call reaches the module.
    return Preconditions.checkNotNull(module.provideWebBackPressService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IWebBackPressService get()
  {
    return provideWebBackPressService(this.module);
  }
}
